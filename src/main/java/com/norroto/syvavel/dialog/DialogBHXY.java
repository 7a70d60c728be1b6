/*
 * Builds a new dialog from R.layout.dialog_bhxy on each show call and keeps it in builder for the
 * button listeners. Each agreement name found in the body text becomes a ClickableSpan that hands
 * a key string to AppManager.toWebTextActivity.
 */
package com.norroto.syvavel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.syvavel.user.tools.AppManager;

/**
 * 隐私保护协议：首次使用时请用户阅读《用户服务协议》《隐私政策》。
 * 同意后才回调 MyClick（由调用方进入主界面）；不同意则关闭对话框并退出当前界面。
 */
public class DialogBHXY {
    Activity activity;
    /**
     * Set by show; the button listeners read it when clicked.
     */
    Dialog builder;

    public interface MyClick {
        void onClick();
    }

    public DialogBHXY(Activity activity) {
        this.activity = activity;
    }

    public void show(final MyClick myClick) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_bhxy, null);
        builder = new Dialog(activity);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Must run before setContentView, since Android rejects window features requested after
        // content is added.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //只能通过按钮关闭
        builder.setCancelable(false);
        builder.setContentView(view);

        TextView tvContent = view.findViewById(R.id.tv_content);
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.bhxy_content));
        link(text, activity.getString(R.string.bhxy_user_agreement), "userAgreement");
        link(text, activity.getString(R.string.bhxy_privacy), "userPrivacyProtocol");
        tvContent.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                activity.finish();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                myClick.onClick();
            }
        });
        builder.show();
    }

    //协议名称可点击，打开协议全文
    private void link(SpannableStringBuilder text, String name, final String supId) {
        // Only the first occurrence gets a span, and a name missing from the text is skipped; e.g.
        // body "Read A and B" with name "A" gives start 5 and a span over [5, 6).
        int start = text.toString().indexOf(name);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Each span passes its own key, userAgreement or userPrivacyProtocol, captured
                // when link was called.
                AppManager.getInstance().toWebTextActivity(activity, supId);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
