/*
 * Holds one article for a list shown by a multi-item adapter, and several of its getters adjust
 * values on read instead of returning them as stored. The logo getters turn relative paths into
 * full ones using the shared static prefix Fileurl, the label getter keeps only the first
 * comma-separated label, the title passes through TextFilter, and the two getters ending in 2
 * format large counts in units of ten thousand. Setters store values unchanged, so every
 * conversion runs again on each read.
 */
package com.syvavel.user.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.user.tools.TextFilter;

import java.math.BigDecimal;
import java.util.Date;

public class ArticleList implements MultiItemEntity {
    /**
     * Static and shared by every instance; it starts empty, so until it is assigned, relative logo
     * paths come back unchanged, and changing it affects the logo getters of all articles at once.
     */
    public static String Fileurl = "";
    private String id;

    private String typeId;

    private String articleTitle;
    private String articleLogo1;
    private String articleLogo2;
    private String articleLogo3;
    private String articleLabel;
    private String articleContent;
    private String articleAudioUrl;
    private String articleVideoUrl;
    private String articleKeyWords;
    /**
     * Count fields are ints and read as 0 until they are set.
     */
    private int articleTotalShare;
    private int articleTotalLike;
    /**
     * Date getters return the stored object itself, not a copy.
     */
    private Date articleCreateTime;
    private String articleCreateId;
    private Date articleUpdateTime;
    private String articleUpdateId;
    private int articleRecommend;
    private String articleDescribe;//文章摘要
    private int articleOnline;
    private int articleTotalComment;
    private int articleTotalView;//浏览量
    private Date articleReleaseTime;
    /**
     * 设置
     *
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 获取
     *
     * @return id
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置
     *
     * @param typeId
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * 获取
     *
     * @return typeId
     */
    public String getTypeId() {
        return this.typeId;
    }

    /**
     * 设置
     *
     * @param articleTitle
     */
    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    /**
     * 获取
     *
     * @return articleTitle
     */
    public String getArticleTitle() {
        // The title goes through TextFilter.StringFilter on every read, while the field keeps the
        // raw text as it was set.
        return TextFilter.StringFilter(this.articleTitle);
    }

    /**
     * 设置
     *
     * @param articleLogo1
     */
    public void setArticleLogo1(String articleLogo1) {
        this.articleLogo1 = articleLogo1;
    }

    /**
     * 获取
     *
     * @return articleLogo1
     */
    public String getArticleLogo1() {
        // A value containing "http" anywhere is treated as absolute and returned as is; otherwise
        // Fileurl is put in front with no separator, e.g. Fileurl "X" and logo "a.png" give
        // "Xa.png". The logo must be non-null, since contains is called on it.
        if (articleLogo1.contains("http"))
            return this.articleLogo1;
        else
            return Fileurl + articleLogo1;
    }

    /**
     * 设置
     *
     * @param articleLogo2
     */
    public void setArticleLogo2(String articleLogo2) {
        this.articleLogo2 = articleLogo2;
    }

    /**
     * 获取
     *
     * @return articleLogo2
     */
    public String getArticleLogo2() {
        // Same rule as getArticleLogo1, applied to the second logo.
        if (articleLogo2.contains("http"))
            return this.articleLogo2;
        else
            return Fileurl + articleLogo2;
    }

    /**
     * 设置
     *
     * @param articleLogo3
     */
    public void setArticleLogo3(String articleLogo3) {
        this.articleLogo3 = articleLogo3;
    }

    /**
     * 获取
     *
     * @return articleLogo3
     */
    public String getArticleLogo3() {
        // Same rule as getArticleLogo1, applied to the third logo.
        if (articleLogo3.contains("http"))
            return this.articleLogo3;
        else
            return Fileurl + articleLogo3;
    }

    /**
     * 设置
     *
     * @param articleLabel
     */
    public void setArticleLabel(String articleLabel) {
        this.articleLabel = articleLabel;
    }

    /**
     * 获取
     *
     * @return articleContent
     */
    public String getArticleContent() {
        return this.articleContent;
    }

    /**
     * 设置
     *
     * @param articleContent
     */
    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getArticleAudioUrl() {
        return this.articleAudioUrl;
    }

    public void setArticleAudioUrl(String articleAudioUrl) {
        this.articleAudioUrl = articleAudioUrl;
    }

    /**
     * 设置
     *
     * @param articleVideoUrl
     */
    public void setArticleVideoUrl(String articleVideoUrl) {
        this.articleVideoUrl = articleVideoUrl;
    }

    /**
     * 获取
     *
     * @return articleVideoUrl
     */
    public String getArticleVideoUrl() {
        return this.articleVideoUrl;
    }

    /**
     * 获取
     *
     * @return articleKeyWords
     */
    public String getArticleKeyWords() {
        return this.articleKeyWords;
    }

    /**
     * 设置
     *
     * @param articleKeyWords
     */
    public void setArticleKeyWords(String articleKeyWords) {
        this.articleKeyWords = articleKeyWords;
    }

    /**
     * 获取
     *
     * @return articleTotalShare
     */
    public int getArticleTotalShare() {
        return this.articleTotalShare;
    }

    /**
     * 设置
     *
     * @param articleTotalShare
     */
    public void setArticleTotalShare(int articleTotalShare) {
        this.articleTotalShare = articleTotalShare;
    }

    /**
     * 获取
     *
     * @return articleTotalLike
     */
    public int getArticleTotalLike() {
        return this.articleTotalLike;
    }

    /**
     * 设置
     *
     * @param articleTotalLike
     */
    public void setArticleTotalLike(int articleTotalLike) {
        this.articleTotalLike = articleTotalLike;
    }

    /**
     * 获取
     *
     * @return articleCreateTime
     */
    public Date getArticleCreateTime() {
        return this.articleCreateTime;
    }

    /**
     * 设置
     *
     * @param articleCreateTime
     */
    public void setArticleCreateTime(Date articleCreateTime) {
        this.articleCreateTime = articleCreateTime;
    }

    /**
     * 获取
     *
     * @return articleCreateId
     */
    public String getArticleCreateId() {
        return this.articleCreateId;
    }

    /**
     * 设置
     *
     * @param articleCreateId
     */
    public void setArticleCreateId(String articleCreateId) {
        this.articleCreateId = articleCreateId;
    }

    /**
     * 获取
     *
     * @return articleUpdateTime
     */
    public Date getArticleUpdateTime() {
        return this.articleUpdateTime;
    }

    /**
     * 设置
     *
     * @param articleUpdateTime
     */
    public void setArticleUpdateTime(Date articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

    /**
     * 获取
     *
     * @return articleUpdateId
     */
    public String getArticleUpdateId() {
        return this.articleUpdateId;
    }

    /**
     * 设置
     *
     * @param articleUpdateId
     */
    public void setArticleUpdateId(String articleUpdateId) {
        this.articleUpdateId = articleUpdateId;
    }

    public int getArticleRecommend() {
        return articleRecommend;
    }

    public void setArticleRecommend(int articleRecommend) {
        this.articleRecommend = articleRecommend;
    }

    public String getArticleDescribe() {
        return articleDescribe;
    }

    public void setArticleDescribe(String articleDescribe) {
        this.articleDescribe = articleDescribe;
    }

    public String getArticleLabel() {
        // Only the part before the first comma is returned, e.g. "a,b,c" gives "a"; a label
        // without commas, including the empty string, comes back whole. articleLabel must be
        // non-null, because contains is called on it.
        if (articleLabel.contains(",")) {
            return articleLabel.split(",")[0];
        } else {
            return articleLabel;
        }
    }

    public void setArticleOnline(int articleOnline) {
        this.articleOnline = articleOnline;
    }

    public int getArticleOnline() {
        return articleOnline;
    }

    public void setArticleTotalComment(int articleTotalComment) {
        this.articleTotalComment = articleTotalComment;
    }

    public int getArticleTotalComment() {
        return articleTotalComment;
    }

    /**
     * Returns the comment count as display text; the plain int is still available from
     * getArticleTotalComment.
     */
    public String getArticleTotalComment2() {
        // Counts below 10000, including zero and negatives, come back as plain digits, e.g. 9999
        // gives "9999".
        if (articleTotalComment < 10000) {
            return articleTotalComment + "";
        }

        // Dividing by 10000 is exact, so divide without a rounding mode cannot throw; setScale(1,
        // ROUND_DOWN) then truncates to one decimal, e.g. 12345 becomes 1.2345, then 1.2, giving
        // "1.2万", and 10000 gives "1.0万" because doubleValue prints 1.0.
        return new BigDecimal("" + articleTotalComment).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "万";
    }

    public void setArticleTotalView(int articleTotalView) {
        this.articleTotalView = articleTotalView;
    }

    public int getArticleTotalView() {
        return articleTotalView;
    }

    public String getArticleTotalView2() {
        // Same threshold as in getArticleTotalComment2, applied to the view count.
        if (articleTotalView < 10000) {
            return articleTotalView + "";
        }

        // The same truncation as for comments: 99999 gives 9.9999, which is cut to 9.9, so "9.9万";
        // the value never rounds up to 10.
        return new BigDecimal("" + articleTotalView).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_DOWN).doubleValue() + "万";
    }

    public void setArticleReleaseTime(Date articleReleaseTime) {
        this.articleReleaseTime = articleReleaseTime;
    }

    public Date getArticleReleaseTime() {
        return articleReleaseTime;
    }

    @Override
    public int getItemType() {
        // Every article reports view type 0, so a multi-item adapter gives all of them the same
        // layout.
        return 0;
    }
}
