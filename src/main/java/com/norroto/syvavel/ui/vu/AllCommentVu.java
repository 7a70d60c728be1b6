/*
 * Builds and drives a screen for one main comment: a header with that comment, a pull-to-refresh
 * list of replies and a bottom box for typing a reply. inflateLayout inflates the layout, binds
 * the views, converts the portrait sizes to pixels and sets up the list, so it must run before any
 * other method touches a view. init must supply the Context before setComment or
 * praiseMainCommentSuc run, because both read colors and drawables through it. Clicks on the
 * header and send views go to the one listener given to registerClickListener. The keyboard's send
 * action instead posts a SendCommentEvent on the default EventBus, and the receiver reads the text
 * back through getComment.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.Comment;
import com.norroto.syvavel.mode.event.SendCommentEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.CommentAdapter;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoDataView;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.ScreenHelper;
import com.norroto.syvavel.util.Utils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AllCommentVu implements Vu {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.portraitImg)
    ImageView portraitImg;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.replyNum)
    TextView replyNum;
    @BindView(R.id.likeNum)
    TextView likeNum;
    @BindView(R.id.clearComment)
    TextView clearComment;
    @BindView(R.id.commentView)
    RecyclerView commentView;
    @BindView(R.id.fom_refresh_layout)
    TwinklingRefreshLayout fomRefreshLayout;
    @BindView(R.id.noDataView)
    NoDataView noDataView;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.commentEdit)
    EditText commentEdit;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.commentLayout)
    RelativeLayout commentLayout;
    @BindView(R.id.initComment)
    TextView initComment;
    private View view;
    private Context context;

    /**
     * Pixel width of the larger portrait used for the one special account. Together with
     * portraitHeight (38dp) it gives a box that is not square.
     */
    private int portraitWidth;

    private int portraitHeight;

    /**
     * Pixel side of the square portrait used for every other account.
     */
    private int portraitWidthNormal;

    /**
     * Created in initWidget with the mode argument 1. setData only forwards to it, so setData must
     * not run before inflateLayout.
     */
    private CommentAdapter adapter;
    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.activity_all_comment, viewGroup, false);
        ButterKnife.bind(this, view);
        // Sizes are converted once here with the application context. setComment skips resizing
        // while a size is still 0, which is the case if this line has not run.
        portraitWidth = ScreenHelper.dp2px(MyApplication.getContext(), 40);
        portraitHeight = ScreenHelper.dp2px(MyApplication.getContext(), 38);
        portraitWidthNormal = ScreenHelper.dp2px(MyApplication.getContext(), 36);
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

    @Override
    public void registerClickListener(View.OnClickListener listener) {
        clearComment.setOnClickListener(listener);
        replyNum.setOnClickListener(listener);
        likeNum.setOnClickListener(listener);
        send.setOnClickListener(listener);
    }

    private void initWidget() {
        fomRefreshLayout.setHeaderView(MyApplication.getContext().getHeaderView());
        // With auto load-more on, each load-more the layout starts must be closed with
        // finishRefreshAndLoad(true).
        fomRefreshLayout.setAutoLoadMore(true);
        commentView.setItemAnimator(new DefaultItemAnimator());
        commentView.setLayoutManager(new LinearLayoutManager(commentView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new CommentAdapter(commentView.getContext(), 1);
        commentView.setAdapter(adapter);
        // A send action on empty text only shows a toast. Otherwise it posts the event and leaves
        // the actual sending to a subscriber. Both branches return true to consume the send
        // action, and any other action returns false so default handling still runs.
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (TextUtils.isEmpty(commentEdit.getText())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.please_input_comment));
                    } else {
                        EventBus.getDefault().post(new SendCommentEvent());
                    }
                    return true;
                }
                return false;
            }
        });
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // send is null-checked because the binding's unbind sets it to null, and a text
                // callback can still arrive after that. Typing "a" enables send, and deleting it
                // again disables send.
                if (send != null) {
                    send.setEnabled(charSequence != null && charSequence.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A null comment leaves every view unchanged. context must already be set, or the color
     * lookups below fail.
     */
    public void setComment(Comment comment, boolean isPinnedItems) {
        if (comment != null) {
            // params can be null before the portrait is attached to a parent, and then the size is
            // left as the layout gives it.
            ViewGroup.LayoutParams params = portraitImg.getLayoutParams();
            // one special account gets a larger, uncropped portrait and a red nick
            if (99710L == comment.getUserId()) {
                if (params != null && portraitWidth != 0) {
                    params.width = portraitWidth;
                    params.height = portraitHeight;
                    portraitImg.setLayoutParams(params);
                }
                GlideUtil.loadImg(portraitImg, comment.getUserImageUrl());
                nick.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
            } else {
                if (params != null && portraitWidthNormal != 0) {
                    params.width = portraitWidthNormal;
                    params.height = portraitWidthNormal;
                    portraitImg.setLayoutParams(params);
                }
                GlideUtil.loadCircleImg(portraitImg, comment.getUserImageUrl());
                nick.setTextColor(ContextCompat.getColor(context, R.color.comment_nick_color));
            }
            nick.setText(comment.getUserName());
            // Puts the main comment's author into the reply box's hint, so a reply is addressed to
            // that author.
            setReplyInfo(comment.getUserName());
            // setDrawableLeft sets both the icon and the text color: liked gives normal_red, not
            // liked gives comment_not_praise.
            setDrawableLeft(likeNum, comment.isPraised() ? R.drawable.like_icon : R.drawable.not_like_icon );
            // A fixed locale keeps the praise count in plain digits whatever the device locale is.
            likeNum.setText(String.format(Locale.CHINA, "%d", comment.getPraise()));
            this.comment.setText(comment.getContent());
            // A pinned item shows the original content and hides the reply count. Any other item
            // does the reverse.
            initComment.setVisibility(isPinnedItems ? View.VISIBLE : View.GONE);
            initComment.setText(comment.getOriginalContent());
            time.setText(comment.getCreateTimeStr());
            replyNum.setVisibility(isPinnedItems ? View.GONE : View.VISIBLE);
            // A reply count of 0 is passed as an empty string, so the template shows no number.
            // For example, 5 gives "5" in the template and 0 gives "".
            replyNum.setText(String.format(context.getString(R.string.reply_num),
                    "" + (comment.getReplyNum() == 0 ? "" : comment.getReplyNum())));
            // The id is turned into a string and compared with Utils.getUId(). The clear view is
            // shown only when they are equal, meaning the current user wrote the comment.
            clearComment.setVisibility(TextUtils.isEmpty("" + comment.getUserId())
                    || !("" + comment.getUserId()).equals(Utils.getUId()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Called after a praise succeeds. It forces the liked icon and shows the count it is given,
     * without reading any Comment.
     */
    public void praiseMainCommentSuc(int praise) {
        setDrawableLeft(likeNum, R.drawable.like_icon);
        likeNum.setText(String.format(Locale.CHINA, "%d", praise));
    }

    private void setDrawableLeft(TextView attention, int resId) {
        // The bounds must be set to the drawable's minimum size, because setCompoundDrawables
        // draws a drawable only within the bounds it already has.
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        attention.setCompoundDrawables(drawable, null, null, null);
        if (resId == R.drawable.like_icon) {
            attention.setTextColor(ContextCompat.getColor(context, R.color.normal_red));
        } else {
            attention.setTextColor(ContextCompat.getColor(context, R.color.comment_not_praise));
        }
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        fomRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * false closes a pull-to-refresh and true closes a load-more. The caller must pass the kind
     * that was actually started.
     */
    public void finishRefreshAndLoad(boolean isLoadMore) {
        if (!isLoadMore) {
            fomRefreshLayout.finishRefreshing();
        } else {
            fomRefreshLayout.finishLoadmore();
        }
    }

    public void hideSoftInput() {
        // Null-checked so a call after unbind does nothing.
        if (fomRefreshLayout != null) {
            AppUtil.popDownKeybBoard(fomRefreshLayout);
        }
    }

    public void showNoDataView(boolean isShow) {
        noDataView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setData(List<Comment> commentList, long type) {
        adapter.setData(commentList, type);
    }

    /**
     * Showing the box raises the keyboard on the edit field and clears any earlier text. Hiding it
     * closes the keyboard.
     */
    public void showCommentLayout(boolean isShow) {
        commentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            AppUtil.popUpKeyBorad(commentEdit);
            if (commentEdit != null) {
                commentEdit.setText("");
            }
        } else {
            hideSoftInput();
        }
    }

    /**
     * An empty user name clears the typed text. The hint is set in every case with the name put
     * into the reply_info template.
     */
    public void setReplyInfo(String user) {
        if (TextUtils.isEmpty(user)) {
            commentEdit.setText("");
        }
        commentEdit.setHint(String.format(Helper.getStr(R.string.reply_info), user));
    }

    /**
     * Returns the trimmed text, or "" when the field is empty. For example "  hi " gives "hi", and
     * "   " passes the send action's emptiness check yet comes back as "".
     */
    public String getComment() {
        return TextUtils.isEmpty(commentEdit.getText()) ? "" : commentEdit.getText().toString().trim();
    }
}
