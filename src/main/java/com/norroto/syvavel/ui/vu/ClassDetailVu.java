/*
 * Builds and fills the class detail screen, which shows a video, audio or article lesson with its
 * tags, related classes, comments, like count and share buttons. inflateLayout must run first: it
 * inflates the layout, binds the views and sets up the four lists. init must supply an Activity
 * context before setClassDetailInfo, which reads resources from that context and casts it for the
 * video player. setClassDetailInfo fills the shared parts, then by class type shows one of three
 * top sections and either starts a PlayerView or loads the AudioView. Search terms are marked in
 * red in the synopsis text and in the HTML description shown in the WebView, and the stored class
 * type also steers scrollToCommentList.
 */
package com.norroto.syvavel.ui.vu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.dou361.ijkplayer.widget.PlayerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.binddata.adapter.ClassTagAdapter;
import com.norroto.syvavel.binddata.adapter.VideoSceneItemAdapter;
import com.norroto.syvavel.binddata.adapter.WaterfallFlowItemAdapter;
import com.norroto.syvavel.mode.entity.ClassRecordInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.CommentAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.AudioView;
import com.norroto.syvavel.ui.view.CommentView;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.MediaManager;
import com.norroto.syvavel.util.http.AppRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ClassDetailVu implements Vu {

    @BindView(R.id.backImg)
    ImageView backImg;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.contentLayout)
    NestedScrollView contentLayout;

    @BindView(R.id.videoTopLayout)
    LinearLayout videoTopLayout;

    @BindView(R.id.audioTopLayout)
    LinearLayout audioTopLayout;

    @BindView(R.id.textTopLayout)
    LinearLayout textTopLayout;

    // 视频
    @BindView(R.id.videoLayout)
    FrameLayout videoLayout;

    @BindView(R.id.classTitle)
    TextView classTitle;

    @BindView(R.id.desc)
    TextView desc;

    // 音频
    @BindView(R.id.audioParentFL)
    FrameLayout audioParentFL;

    @BindView(R.id.audioClassTitle)
    TextView audioClassTitle;

    @BindView(R.id.audioView)
    AudioView audioView;

    @BindView(R.id.audioImg)
    ImageView audioImg;

    //文章
    @BindView(R.id.textClassTitle)
    TextView textClassTitle;

    @BindView(R.id.scanNum)
    TextView scanNum;

    @BindView(R.id.publishTime)
    TextView publishTime;

    // 公用
    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.listenNum)
    TextView listenNum;

    @BindView(R.id.tagView)
    RecyclerView tagView;

    @BindView(R.id.info)
    TextView info;

    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;

    @BindView(R.id.likeNum)
    TextView likeNum;

    @BindView(R.id.likeImg)
    ImageView likeImg;

    @BindView(R.id.detailTopParentFL)
    FrameLayout detailTopParentFL;

    @BindView(R.id.selectionsLayout)
    LinearLayout selectionsLayout;

    @BindView(R.id.sceneView)
    RecyclerView sceneView;

    @BindView(R.id.relatedClassLayout)
    LinearLayout relatedClassLayout;

    @BindView(R.id.classView)
    RecyclerView classView;

    @BindView(R.id.commentParentLL)
    LinearLayout commentParentLL;

    @BindView(R.id.commentListView)
    RecyclerView commentListView;

    @BindView(R.id.commentView)
    CommentView commentView;

    @BindView(R.id.commentNum)
    TextView commentNum;

    @BindView(R.id.video_view)
    IjkVideoView videoView;

    @BindView(R.id.contentView)
    WebView contentView;

    /**
     * Pinned frame that takes the audio view while fixAudioView(true) is in effect; its bottom
     * edge also shortens the comment scroll target for audio classes.
     */
    @BindView(R.id.fixedLayout)
    FrameLayout fixedLayout;

    /**
     * Set only by init; setClassDetailInfo reads resources from it and casts it to Activity for
     * the video player, so it must be an Activity and be set first.
     */
    private Context context;
    private View view;
    private VideoSceneItemAdapter sceneAdapter;
    private CommentAdapter commentAdapter;
    private ClassTagAdapter tagAdapter;
    /**
     * Stays null until a class of type 1 is shown, so getPlayerView can return null and
     * setOnInfoListener does nothing before then.
     */
    private PlayerView playerView;

    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    private WaterfallFlowItemAdapter classAdapter;
    /**
     * Saved by setClassDetailInfo so scrollToCommentList can tell when the pinned audio bar covers
     * the top of the content.
     */
    private int classType;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the caller adds the view returned by
        // getView.
        this.view = inflater.inflate(R.layout.activity_class_detail, container, false);
        // Binding must come before initWidget, which uses the bound lists and refresh layout.
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @BindView(R.id.syvaVel)
    LinearLayout syvaVel;

    @BindView(R.id.weChatCircle)
    LinearLayout weChatCircle;

    @BindView(R.id.weChat)
    LinearLayout weChat;


    @BindView(R.id.qqZone)
    LinearLayout qqZone;

    @BindView(R.id.qq)
    LinearLayout qq;

    @BindView(R.id.sina)
    LinearLayout sina;

    /**
     * One listener serves the back button, the like button and all six share entries, so the
     * listener has to tell them apart by the clicked view.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {
        backImg.setOnClickListener(listener);
        likeImg.setOnClickListener(listener);
        weChat.setOnClickListener(listener);
        weChatCircle.setOnClickListener(listener);
        syvaVel.setOnClickListener(listener);

        sina.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qqZone.setOnClickListener(listener);
    }

    /**
     * 设置回收布局刷新样式
     */
    private void initWidget() {
        // 设置回收布局刷新样式
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // With auto load more on, the refresh layout starts loading when the end is reached;
        // finishRefreshAndLoad(true) must then be called to end it.
        fomRefreshLayout.setAutoLoadMore(true);

        tagView.setItemAnimator(new DefaultItemAnimator());
        // Tags run in a single horizontal row.
        tagView.setLayoutManager(new LinearLayoutManager(tagView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new ClassTagAdapter(tagView.getContext());
        tagView.setAdapter(tagAdapter);

        sceneView.setItemAnimator(new DefaultItemAnimator());
        sceneView.setLayoutManager(new LinearLayoutManager(sceneView.getContext(), LinearLayoutManager.VERTICAL, false));
        sceneAdapter = new VideoSceneItemAdapter(sceneView.getContext());
        sceneView.setAdapter(sceneAdapter);
        // Nested scrolling is off for the inner vertical lists so that they scroll with the outer
        // NestedScrollView rather than on their own.
        sceneView.setNestedScrollingEnabled(false);

        classView.setItemAnimator(new DefaultItemAnimator());
        classView.setLayoutManager(new LinearLayoutManager(classView.getContext(), LinearLayoutManager.VERTICAL, false));
        classView.setNestedScrollingEnabled(false);
        classAdapter = new WaterfallFlowItemAdapter(classView.getContext());
        classView.setAdapter(classAdapter);

        commentListView.setNestedScrollingEnabled(false);
        commentListView.setHasFixedSize(false);
        commentListView.setItemAnimator(new DefaultItemAnimator());
        commentListView.setLayoutManager(new LinearLayoutManager(commentListView.getContext(), LinearLayoutManager.VERTICAL, false));
        commentAdapter = new CommentAdapter(commentListView.getContext(), 0);
        commentListView.setAdapter(commentAdapter);

    }

    public void setGetSelections(boolean getSelections) {
        selectionsLayout.setVisibility(getSelections ? View.VISIBLE : View.GONE);
    }

    /**
     * 回收列表刷新监听
     */
    public void setOnRefreshListener(RefreshListenerAdapter refreshListenerAdapter) {
        fomRefreshLayout.setOnRefreshListener(refreshListenerAdapter);
    }

    /**
     * Ends whichever action the listener started: true ends a load-more, false ends a
     * pull-to-refresh.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (isLoadMore) {
            fomRefreshLayout.finishLoadmore();
        } else {
            fomRefreshLayout.finishRefreshing();
        }
    }

    public int getTitleLayoutHeight() {
        // Returns 0 until the title bar has been measured by a layout pass.
        return titleBarLayout.getMeasuredHeight();
    }

    public void setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener onScrollChangeListener) {
        contentLayout.setOnScrollChangeListener(onScrollChangeListener);
    }

    /**
     * Moves the audio player between its place in the content and the pinned frame. Each branch
     * checks the current parent first, because adding a view that already has a parent throws;
     * this makes repeated calls with the same flag do nothing.
     */
    public void fixAudioView(boolean fixed) {
        if (fixed) {
            if (audioView.getParent() != fixedLayout) {
                audioParentFL.removeView(audioView);
                fixedLayout.addView(audioView);
                fixedLayout.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
        } else {
            if (audioView.getParent() != audioParentFL) {
                fixedLayout.removeView(audioView);
                audioParentFL.addView(audioView);
                // Zero is a fully transparent colour, so the pinned frame no longer shows once
                // empty.
                fixedLayout.setBackgroundColor(0);
            }
        }
    }

    public void setSelections(List<HistoryClass> selections) {
        sceneAdapter.setData(selections);
    }

    /**
     * Only takes effect if a video class has already created the player; call it after
     * setClassDetailInfo.
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        if (playerView != null) {
            playerView.setOnInfoListener(onInfoListener);
        }
    }

    /**
     * Does nothing when data is null. The shared fields are filled first, then the switch picks
     * the top section: 1 shows the video player and hides the title bar, 2 the audio player, 3 the
     * article header. Any other type leaves the top sections and title bar as they were.
     */
    public void setClassDetailInfo(HistoryClassDetail data, int classType, boolean isSameClass, String searchinfo) {
        if (data != null) {
            this.classType = classType;
            SpannableStringBuilder styledtitel = new SpannableStringBuilder(data.getTitle());
            classTitle.setText(styledtitel);
            // The synopsis gets the search term coloured with red_font_color; searchinfo must not
            // be null, since getTextsColor calls equals on it.
            desc.setText(getTextsColor(data.getSynopsis(), searchinfo, context.getResources().getColor(R.color.red_font_color)));
            time.setText(data.getOnlineTimeStr());
            setCommentNum(data.getReplyNum());
            listenNum.setText(String.format(MyApplication.getContext().getString(R.string.listen_num), Helper.formatNum(data.getViewNum())));
            tagAdapter.setData(data.getLabels());
            info.setText(String.format(context.getString(R.string.video_info), data.getOnlineTimeStr(), Helper.formatNum(data.getViewNum())));
            setLike(data.isVideoPraised(), data.getVideoPraise());
            data.getDescription();
            contentView.getSettings().setJavaScriptEnabled(true);
            // The highlighted HTML is loaded with the request host as base URL, so relative links
            // and images in the description resolve against it.
            contentView.loadDataWithBaseURL(AppRequest.httpclient, getwebText(data.getDescription(), searchinfo), "text/html", "utf-8", null);
            setCollect(data.isFavorite());
            setClassData(data.getCorrelationList());
            switch (classType) {

                // 视频
                case 1:
                    titleBarLayout.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.VISIBLE);

                    videoTopLayout.setVisibility(View.VISIBLE);
                    audioTopLayout.setVisibility(View.GONE);
                    textTopLayout.setVisibility(View.GONE);
                    // A new player is built and started each time a video class is shown; it plays
                    // data.getVideoUrl() straight away with its own controls hidden.
                    playerView = new PlayerView((Activity) context)
                            .setTitle("")
                            .hideHideTopBar(true)
                            .setScaleType(0)
                            .forbidTouch(false)
                            .hideMenu(true)
                            .hideSteam(true)
                            .hideBack(true)
                            .hideRotation(true)
                            .hideCenterPlayer(true)
                            .setPlaySource(data.getVideoUrl())
                            .startPlay();
                    break;
                // 音频
                case 2:
                    titleBarLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);

                    videoTopLayout.setVisibility(View.GONE);
                    audioTopLayout.setVisibility(View.VISIBLE);
                    textTopLayout.setVisibility(View.GONE);

                    audioClassTitle.setText(styledtitel);
                    // For the same class as before, a playing track is kept and only the view
                    // refreshed; otherwise the track is reloaded with the saved record's duration
                    // value, or 0 when no record exists. A different class always loads with 0.
                    if (isSameClass) {
                        if (MediaManager.getInstance() != null && MediaManager.getInstance().isPlaying()) {
                            audioView.refreshView();
                        } else {

                            ClassRecordInfo classRecordInfo = Helper.getClassRecordInfo();
                            audioView.setAudioUri(data.getAudioUrl(), classRecordInfo != null ? classRecordInfo.getDuration() : 0);
                        }
                    } else {
                        audioView.setAudioUri(data.getAudioUrl(), 0);
                    }

                    break;
                // 文章
                case 3:
                    titleBarLayout.setVisibility(View.VISIBLE);
                    videoLayout.setVisibility(View.GONE);

                    videoTopLayout.setVisibility(View.GONE);
                    audioTopLayout.setVisibility(View.GONE);
                    textTopLayout.setVisibility(View.VISIBLE);

                    textClassTitle.setText(styledtitel);
                    // The article view count is formatted raw here, unlike listenNum, which goes
                    // through Helper.formatNum.
                    scanNum.setText(String.format(Helper.getStr(R.string.scan_class_num), data.getViewNum()));
                    publishTime.setText(data.getOnlineTimeStr());
                    break;
            }
        }
    }

    public void setLike(boolean isPraised, int likeCount) {
        // Guards calls made before the views are bound.
        if (likeImg == null || likeNum == null) {
            return;
        }
        likeImg.setImageResource(isPraised ? R.drawable.like_course_clicked : R.drawable.like_course_normal);
        likeNum.setText(getFormatLikeNum(likeCount));
    }

    private String getFormatLikeNum(int likeCount) {
        // Counts of 10000 or more are shown in units of ten thousand with the remainder dropped by
        // integer division: 25000 gives "2万+", 9999 stays "9999".
        return likeCount >= 10000 ? (likeCount / 10000) + "万+" : likeCount + "";
    }

    public void setClassData(List<HistoryClass> list) {
        // The related section is hidden for a null or empty list, but the list is still handed to
        // the adapter.
        relatedClassLayout.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        classAdapter.setData(list);
    }

    public void setComment(List<Comment> comments) {
        commentAdapter.setData(comments);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public AudioView getAudioView() {
        return audioView;
    }

    /**
     * Returns the frame that normally holds the audio player.
     */
    public FrameLayout getVideoParentLayout() {
        return audioParentFL;
    }

    /**
     * When the content is visible the video area is screen width by the video_height dimension;
     * when the content is hidden it takes the full screen height.
     */
    public void showView(int documentVisibility) {
        contentLayout.setVisibility(documentVisibility);
        setViewSize(videoLayout, Util.getScreenWidth(), documentVisibility == View.VISIBLE ?
                (int) Helper.getDimen(R.dimen.video_height) : Util.getScreenHeight());
    }

    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public EditText getCommentEdit() {
        return commentView.getEditComment();
    }

    public void setCommentNum(long commentNumInt) {
        commentNum.setText(String.format(MyApplication.getContext().getString(R.string.comment_num_info), commentNumInt));
        commentView.setCommentNum(commentNumInt);
    }

    public void setCollect(boolean isCollect) {
        commentView.setCollected(isCollect);
    }

    public void hideSoftInput() {
        commentView.hideSoftInput();
    }

    /**
     * Counts calls to scrollToCommentList; its parity decides the direction of the next scroll.
     */
    private int isScrollCommentListCount;

    /**
     * 交替滚动到评论列表和顶部
     */
    public void scrollToCommentList() {
        // Returns early unless every view used for the offset is bound and attached to a parent.
        if (contentLayout == null || commentParentLL == null || commentParentLL.getParent() == null ||
                detailTopParentFL == null || detailTopParentFL.getParent() == null ||
                fixedLayout == null || fixedLayout.getParent() == null) {
            return;
        }
        int y = 0;
        // Even counts scroll to the comments, odd counts back to the top (y stays 0). The comment
        // block's top is relative to its own parent, so the top section's bottom is added. For
        // audio the pinned bar's bottom is subtracted so comments are not hidden under it: 1200 +
        // 400 - 150 gives 1450.
        if (isScrollCommentListCount % 2 == 0) {
            y = commentParentLL.getTop() + detailTopParentFL.getBottom();
            if (classType == 2) {
                y -= fixedLayout.getBottom();
            }
        }
        isScrollCommentListCount++;
        // A negative target, possible after the audio subtraction, is clamped to 0.
        contentLayout.scrollTo(0, y < 0 ? 0 : y);
    }

    public SpannableStringBuilder getTextsColor(String contenr, String searchinfo, int color) {

        SpannableStringBuilder styledtitel;

        // An empty search term returns the text with no spans.
        if (searchinfo.equals("")) {

            styledtitel = new SpannableStringBuilder(contenr);
        } else {
            String sentence = contenr;
            String sTexts = searchinfo;
            List<Integer> sTextsStartList = new ArrayList<>();

            int sTextLength = sTexts.length();
            String rest = sentence;

            int lengthFront = 0;
            int start = -1;
            // Collects the start of each non-overlapping match in order, searching the rest of the
            // string after each hit and adding back the consumed length. For "abab ab" and "ab"
            // the starts are 0, 2 and 5; for "aaa" and "aa" only 0, since the next search begins
            // after the first match.
            do {
                start = rest.indexOf(sTexts);
                if (start != -1) {
                    start = lengthFront + start;
                    sTextsStartList.add(start);

                    lengthFront = start + sTextLength;
                    rest = sentence.substring(lengthFront);
                }
            } while (start != -1);

            styledtitel = new SpannableStringBuilder(contenr);
            // Each match gets its own span object, because a single span instance can cover only
            // one range.
            for (Integer i : sTextsStartList) {
                styledtitel.setSpan(new ForegroundColorSpan(color),
                        i, i + sTextLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styledtitel;
    }


    public String getwebText(String contenr, String searchinfo) {

        // Marking is skipped for an empty term or one that parses as a plain number, and the HTML
        // comes back unchanged.
        if (!("".equals(searchinfo)) && !isNumericzidai(searchinfo)) {
            // The term is HTML-encoded first so it matches text as it is written in the HTML.
            // "a&b" is searched as "a&amp;b".
            String sTexts = TextUtils.htmlEncode(searchinfo);

            String fontOpenTag = "<font color=\"red\">";
            String fontCloseTag = "</font>";
            // quote treats the term literally, and quoteReplacement keeps "$" or "\" in it from
            // being read as group references. Tags are matched as a whole and kept as they are,
            // so only text outside markup is wrapped.
            Matcher m = Pattern.compile("<[^>]*>|" + Pattern.quote(sTexts)).matcher(contenr);
            StringBuffer sb = new StringBuffer();
            // Each tag is written back as found and each term match is wrapped: "<p>cat</p>" with
            // "cat" becomes "<p><font color="red">cat</font></p>". Matching is case-sensitive.
            while (m.find()) {
                String found = m.group();
                m.appendReplacement(sb, Matcher.quoteReplacement(found.startsWith("<") ? found : fontOpenTag + sTexts + fontCloseTag));
            }
            m.appendTail(sb);
            return sb.toString();
        }
        return contenr;
    }

    /**
     * Returns true only when the string parses as a BigDecimal and its plain form fits the
     * pattern: "12.50" and "-3" give true, "abc" fails to parse and gives false.
     */
    public static boolean isNumericzidai(String str) {
        boolean is = false;
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        String bigStr;
        try {
            // Scientific input is normalised here and then fails the pattern: "1e3" becomes
            // "1E+3", so the result is false.
            bigStr = new BigDecimal(str).toString();
        } catch (Exception e) {
            return is;//异常 说明包含非数字。
        }
        Matcher isNum = pattern.matcher(bigStr);
        if (isNum.matches()) {
            is = true;
        }
        return is;
    }

}
