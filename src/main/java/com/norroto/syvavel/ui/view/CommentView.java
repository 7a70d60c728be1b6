/*
 * Builds a comment bar with a write icon, an input field, comment, share and collect buttons and a
 * count label. Nothing is handled locally: button taps post a CommentViewClickEvent carrying the
 * view id, and the keyboard Send action posts a SendCommentEvent, both on the default EventBus.
 * The host then pulls the text with getComment, and drives the view back through clearComment,
 * setCommentNum, setCollected and hideSoftInput.
 */
package com.norroto.syvavel.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.event.CommentViewClickEvent;
import com.norroto.syvavel.mode.event.SendCommentEvent;
import com.norroto.syvavel.tool.util.Util;

import java.util.Formatter;

import org.greenrobot.eventbus.EventBus;

/**
 * 写评论区域自定义View
 * 点击事件通过EventBus交给宿主组件处理。
 */
public class CommentView extends LinearLayout {
    @BindView(R.id.writeIcon)
    ImageView writeIcon;
    @BindView(R.id.editComment)
    EditText editComment;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.collect)
    TextView collect;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.operateLayout)
    FrameLayout operateLayout;
    /**
     * Kept for inflation and for loading drawables in setDrawableTop.
     */
    private Context context;

    public CommentView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * 第一个参数是Context，在xml布局文件中使用自定义view的时候，这个值由系统传给我们
     * 第二个参数是xml布局文件中给自定义view设置的属性的集合
     */
    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        // Views must be bound before the listener below reads editComment.
        ButterKnife.bind(this, this);
        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Send action so the keyboard's default handling does
                // not run; any other action returns false.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Empty input only shows a toast; SendCommentEvent carries no text, so the
                    // receiver reads it with getComment.
                    if (TextUtils.isEmpty(editComment.getText())) {
                        Util.showToast(MyApplication.getContext().getString(R.string.please_input_comment));
                    } else {
                        //发送评论
                        EventBus.getDefault().post(new SendCommentEvent());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.comment, R.id.share, R.id.collect})
    public void onClick(View v) {
        // One event type serves all three buttons; receivers tell them apart by the view id.
        EventBus.getDefault().post(new CommentViewClickEvent(v.getId()));
    }

    public EditText getEditComment() {
        return editComment;
    }

    public String getComment() {
        // Empty text gives "" rather than whatever an empty Editable would stringify to.
        return TextUtils.isEmpty(editComment.getText()) ? "" : editComment.getText().toString();
    }


    public void setCommentNum(long num) {
        // Negative counts clamp to 0.
        if (num < 0) num = 0;
        String n = null;
        // Examples: 9999 shows "9999", 12345 shows "1.2万" (12345 / 10000 = 1.2345 rounded to one
        // decimal), and 100000 or more shows "10万+"; the Formatter uses the default locale, so the
        // decimal mark follows it.
        if (num < 10000) {
            n = String.format("%s", num + "");
        } else if (num >= 10000 && num < 100000) {
            n = new Formatter().format("%.1f", num / 10000d) + "万";
        } else if (num >= 100000) {
            n = "10万+";
        }
        if (n != null) this.num.setText(n);
    }

    public void clearComment() {
        editComment.setText("");
    }

    public void setCollected(boolean collected) {
        setDrawableTop(collect, collected ? R.drawable.icon_collect_selected : R.drawable.icon_collect);
    }


    private void setDrawableTop(TextView textView, int resourceId) {
        // setCompoundDrawables draws nothing without bounds, so they are set explicitly to the
        // drawable's minimum size.
        Drawable drawable = context.getResources().getDrawable(resourceId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public void hideSoftInput() {
        // The window token comes from editComment, so hiding works only while this view is
        // attached; a null input service does nothing.
        InputMethodManager input = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
        }
    }
}
