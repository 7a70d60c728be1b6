/*
 * Title bar that inflates title_bar_layout into itself, binds a back button, title, operate button
 * and divider, and applies the TitleBarLayout styleable attributes at construction. Clicks on back
 * or operate are posted on the default EventBus as a TitleBarClickEvent carrying the clicked
 * view's id, and while backDef is true a back click also finishes the hosting Activity.
 * showPopupWindow builds a popup menu near the operate button on first use and dims the window
 * while it shows, and dismissing restores full opacity. Each menu entry posts a
 * PopupWindowClickEvent with code 1, 2 or 3 and then closes the popup.
 */
package com.norroto.syvavel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.event.PopupWindowClickEvent;
import com.norroto.syvavel.mode.event.TitleBarClickEvent;
import com.norroto.syvavel.tool.util.Util;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：抽取的TitleBar
 */

public class TitleBarLayout extends RelativeLayout {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.operate)
    ImageView operate;
    @BindView(R.id.dividerLine)
    View dividerLine;
    private Context context;
    /**
     * Created on the first showPopupWindow call and reused after that.
     */
    private PopupWindow popupWindow;
    /**
     * 是否使用默认返回实现，默认为true
     */
    private boolean backDef = true;

    /**
     * The other two constructors reach this one with null attrs and a zero style.
     */
    public TitleBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    public TitleBarLayout(@NonNull Context context) {
        this(context, null);
    }

    public TitleBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this);
        ButterKnife.bind(this, this);

        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarLayout, 0, 0);

        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            // Raw indices 0 to 6 follow the order of R.styleable.TitleBarLayout: title, back
            // image, back visibility, backDef, operate visibility, operate image, divider
            // visibility.
            switch (typedArray.getIndex(i)) {
                case 0:
                    title.setText(typedArray.getString(typedArray.getIndex(i)));
                    break;
                case 1:
                    // If the reference cannot be resolved, black_back_icon is used. The same
                    // fallback applies to the operate image below.
                    back.setImageResource(typedArray.getResourceId(typedArray.getIndex(i), R.drawable.black_back_icon));
                    break;
                case 2:
                    back.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
                case 3:
                    backDef = typedArray.getBoolean(typedArray.getIndex(i), true);
                    break;
                case 4:
                    operate.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), false) ? VISIBLE : GONE);
                    break;
                case 5:
                    operate.setImageResource(typedArray.getResourceId(typedArray.getIndex(i), R.drawable.black_back_icon));
                    break;
                case 6:
                    dividerLine.setVisibility(typedArray.getBoolean(typedArray.getIndex(i), true) ? VISIBLE : GONE);
                    break;
            }
        }

        typedArray.recycle();
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        // Yields "" rather than null when the title has no text.
        return TextUtils.isEmpty(title.getText()) ? "" : title.getText().toString();
    }

    public void showOperate(boolean show) {
        operate.setVisibility(show ? VISIBLE : GONE);
    }


    private void showView(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? VISIBLE : GONE);
        }
    }

    private void setOperateImg(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    @OnClick({R.id.back, R.id.operate})
    public void onClick(View view) {
        // The event is posted before the back handling, so subscribers hear about both buttons
        // even when the Activity then finishes. They tell the buttons apart by the view id.
        EventBus.getDefault().post(new TitleBarClickEvent(view.getId()));

        // Finishing happens only when backDef is true, the click came from back, and the view's
        // context is an Activity. Otherwise the click just posts the event.
        if (backDef && back.getId() == view.getId()) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Returns the bound back view itself, so changes made by callers apply directly to the bar.
     */
    public ImageView getBack() {
        return back;
    }


    /**
     * Inflated with no parent, so the content takes its size from the PopupWindow's width and
     * height, which are 120 by 138 dp.
     */
    private void initPopupWindow() {
        View popupView = LayoutInflater.from(context).inflate(R.layout.chat_fragment_add_popupwindow_layout, null);
        popupView.findViewById(R.id.joinChatGroupLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 1, 2 and 3 belong to the views joinChatGroupLayout, createChatGroupLayout
                // and scanQRCodeLayout. Each listener dismisses the popup after posting.
                EventBus.getDefault().post(new PopupWindowClickEvent(1));
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.createChatGroupLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PopupWindowClickEvent(2));
                popupWindow.dismiss();
            }
        });

        popupView.findViewById(R.id.scanQRCodeLayout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PopupWindowClickEvent(3));
                popupWindow.dismiss();
            }
        });

        // Prevents a second window from being built; showPopupWindow calls this only when none
        // exists.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, Util.dp2px(120), Util.dp2px(138), false);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_bg));
            // Being outside-touchable with a background set lets a touch outside the popup dismiss
            // it, and that runs the listener below.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.7 alpha that showPopupWindow applies to the window.
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to dim, so for any other context this does
        // nothing.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public void showPopupWindow() {
        if (popupWindow == null) {
            initPopupWindow();
        }
        // Offsets are measured from the top-right of the window that holds operate: 5 dp in from
        // the right and 15 dp below the bar's measured height. The bar should therefore be
        // measured before this is called.
        popupWindow.showAtLocation(operate, Gravity.RIGHT | Gravity.TOP, Util.dp2px(5),
                this.getMeasuredHeight() + Util.dp2px(15));
        // The dimming applies after the popup is shown and lasts until dismissal.
        setWindowAlpha(0.7f);
    }
}
