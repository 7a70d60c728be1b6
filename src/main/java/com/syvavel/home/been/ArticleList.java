/*
 * Article record used as a list item, with raw fields set through setters and some getters that
 * derive display values. Three logo slots each get the class-wide Fileurl prefixed when relative,
 * and the title goes through TextFilter. The label getter keeps only the first comma-separated
 * entry, and comment and view counts have a second getter that shortens large numbers to units of
 * 万.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.user.tools.TextFilter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Like AlbumList it implements the adapter library's MultiItemEntity, but it is not Serializable.
 */
public class ArticleList implements MultiItemEntity {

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
    private int articleTotalShare;
    private int articleTotalLike;
    private Date articleCreateTime;
    private String articleCreateId;
    private Date articleUpdateTime;
    private String articleUpdateId;
    private int articleRecommend;
    private String articleDescribe;
    private int articleOnline;
    private int articleTotalComment;
    private int articleTotalView;
    private Date articleReleaseTime;
    /**
     * This Fileurl belongs only to ArticleList; assigning AlbumList.Fileurl or BannerList.Fileurl
     * does not change it. It starts as "", so relative logos are returned bare until it is set.
     */
    public static String Fileurl="";

    @Override
    public int getItemType() {
        return 0;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
    public String getTypeId() {
        return typeId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }
    public String getArticleTitle() {
        // The field keeps the unfiltered title; only this read applies TextFilter.StringFilter.
        return TextFilter.StringFilter(articleTitle);
    }

    public void setArticleLogo1(String articleLogo1) {
        this.articleLogo1 = articleLogo1;
    }
    /**
     * Each of the three logo getters applies the same rule separately: a value containing http is
     * returned as is, otherwise Fileurl is put in front. A slot left null throws on contains, so
     * all three need a value before they are read.
     */
    public String getArticleLogo1() {
        if (articleLogo1.contains("http")){
            return articleLogo1;
        }else {
            return Fileurl + articleLogo1;
        }
    }

    public void setArticleLogo2(String articleLogo2) {
        this.articleLogo2 = articleLogo2;
    }
    public String getArticleLogo2() {
        if (articleLogo2.contains("http")){
            return articleLogo2;
        }else {
            return Fileurl + articleLogo2;
        }
    }

    public void setArticleLogo3(String articleLogo3) {
        this.articleLogo3 = articleLogo3;
    }
    public String getArticleLogo3() {
        if (articleLogo3.contains("http")){
            return articleLogo3;
        }else {
            return Fileurl + articleLogo3;
        }
    }

    /**
     * The setter stores the whole comma-separated label string; splitting happens only when
     * getArticleLabel reads it.
     */
    public void setArticleLabel(String articleLabel) {
        this.articleLabel = articleLabel;
    }
    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getArticleAudioUrl() {
        return articleAudioUrl;
    }

    public void setArticleAudioUrl(String articleAudioUrl) {
        this.articleAudioUrl = articleAudioUrl;
    }

    public String getArticleVideoUrl() {
        return articleVideoUrl;
    }

    public void setArticleVideoUrl(String articleVideoUrl) {
        this.articleVideoUrl = articleVideoUrl;
    }

    public String getArticleKeyWords() {
        return articleKeyWords;
    }

    public void setArticleKeyWords(String articleKeyWords) {
        this.articleKeyWords = articleKeyWords;
    }

    public int getArticleTotalShare() {
        return articleTotalShare;
    }

    public void setArticleTotalShare(int articleTotalShare) {
        this.articleTotalShare = articleTotalShare;
    }

    public int getArticleTotalLike() {
        return articleTotalLike;
    }

    public void setArticleTotalLike(int articleTotalLike) {
        this.articleTotalLike = articleTotalLike;
    }

    public Date getArticleCreateTime() {
        return articleCreateTime;
    }

    public void setArticleCreateTime(Date articleCreateTime) {
        this.articleCreateTime = articleCreateTime;
    }

    public String getArticleCreateId() {
        return articleCreateId;
    }

    public void setArticleCreateId(String articleCreateId) {
        this.articleCreateId = articleCreateId;
    }

    public Date getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public void setArticleUpdateTime(Date articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

    public String getArticleUpdateId() {
        return articleUpdateId;
    }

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
        // Only the first entry is returned: "news,tech" gives "news", and "news," gives "news"
        // because split drops trailing empty strings. A label without a comma comes back
        // unchanged, and a null label throws here.
        if (articleLabel.contains(",")){
            String[] arrays = articleLabel.split(",");

            return arrays[0];
        }
        else {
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
     * Same shortening as the view count: 9999 gives "9999" and 25000 gives 2.5, printed as "2.5万".
     * Tenths are cut, not rounded, so 19999 gives "1.9万".
     */
    public String getArticleTotalComment2(){
        if (articleTotalComment<10000){
            return articleTotalComment+"";
        }
        else {
            return (new BigDecimal(articleTotalComment+"").divide(new BigDecimal(10000)).setScale(1,BigDecimal.ROUND_DOWN).doubleValue())+"万";
        }
    }

    /**
     * The raw int stays available through getArticleTotalView; getArticleTotalView2 derives its
     * display text from that same field on each call.
     */
    public void setArticleTotalView(int articleTotalView) {
        this.articleTotalView = articleTotalView;
    }
    public int getArticleTotalView() {
        return articleTotalView;
    }
    public String getArticleTotalView2(){
        if (articleTotalView<10000){
            return articleTotalView+"";
        }
        else {
            // Exact division by 10000, then truncation to one decimal, then printing through
            // double: 30000 gives "3.0万" and 15678 gives "1.5万".
            return (new BigDecimal(articleTotalView+"").divide(new BigDecimal(10000)).setScale(1,BigDecimal.ROUND_DOWN).doubleValue())+"万";
        }
    }
    public void setArticleReleaseTime(Date articleReleaseTime) {
        this.articleReleaseTime = articleReleaseTime;
    }
    public Date getArticleReleaseTime() {
        return articleReleaseTime;
    }

}
