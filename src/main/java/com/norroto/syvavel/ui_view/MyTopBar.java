/*
 * Top bar that inflates its own layout into this RelativeLayout and keeps references to the left
 * area, the title, the right text and two right icons. Setters fill in text and show or hide
 * icons, with resource id 0 meaning hide. Getters hand out the layouts and icons so callers can
 * attach click handlers. The right-hand popup is built on first show and reused. Its items post a
 * PopupWindowClickEvent on the default EventBus and close the popup. The Activity window is dimmed
 * while the popup is open and restored when it is dismissed.
 */
package com.norroto.syvavel.ui_view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.event.PopupWindowClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 顶部标题栏：左边（文字+图标）、中间标题、右边（文字或一到两个图标）
 */
public class MyTopBar extends RelativeLayout {
    private LinearLayout leftLayout;
    private TextView leftText;
    private ImageView leftImg;
    private TextView titleText;
    private LinearLayout rightLayout;
    private TextView rightText;
    private ImageView imageView;
    private ImageView imageViewB;
    private PopupWindow popupWindow;

    public MyTopBar(Context context) {
        this(context, null);
    }

    public MyTopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the bar's children directly under it, so the
        // findViewById calls below must run after this line.
        LayoutInflater.from(context).inflate(R.layout.my_top_bar, this);
        leftLayout = (LinearLayout) findViewById(R.id.topBarLeftLayout);
        leftText = (TextView) findViewById(R.id.topBarLeftText);
        leftImg = (ImageView) findViewById(R.id.topBarLeftImg);
        titleText = (TextView) findViewById(R.id.topBarTitle);
        rightLayout = (LinearLayout) findViewById(R.id.topBarRightLayout);
        rightText = (TextView) findViewById(R.id.topBarRightText);
        imageView = (ImageView) findViewById(R.id.topBarRightImg);
        imageViewB = (ImageView) findViewById(R.id.topBarRightImgB);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    //左边：文字和图标（图标为0时不显示）
    public void setLiteLayout(String text, int imgRes) {
        leftText.setText(text);
        setImg(leftImg, imgRes);
    }

    public void setLeftImgRes(int imgRes) {
        setImg(leftImg, imgRes);
    }

    //右边只有文字
    public void setRightLayout(String text) {
        rightText.setText(text);
        // Unlike the two-argument overload, this always makes the text visible, even when it is
        // empty.
        rightText.setVisibility(VISIBLE);
    }

    //右边文字加一个图标
    public void setRightLayout(String text, int imgRes) {
        rightText.setText(text);
        // Null, empty or whitespace-only text hides the text view, so setRightLayout("", icon)
        // shows only the icon.
        rightText.setVisibility(text == null || text.trim().length() == 0 ? GONE : VISIBLE);
        // The icon goes into the second right slot, imageViewB, not the first.
        setImg(imageViewB, imgRes);
    }

    //右边两个图标
    public void setRightLayout(int imgRes, int imgResB) {
        // imgRes fills the first right icon and imgResB the second; passing 0 for either hides
        // that icon.
        setImg(imageView, imgRes);
        setImg(imageViewB, imgResB);
    }

    public void setTileRightImg(int imgRes) {
        setImg(imageViewB, imgRes);
    }

    /**
     * Shared rule for every icon setter: id 0 hides the icon with GONE, which frees its space; any
     * other id sets the image and makes it visible.
     */
    private void setImg(ImageView img, int res) {
        if (res == 0) {
            img.setVisibility(GONE);
        } else {
            img.setImageResource(res);
            img.setVisibility(VISIBLE);
        }
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public LinearLayout getRightlayout() {
        return rightLayout;
    }

    /**
     * getImageView and getRightBack return the same first right icon; getImageViewB and
     * getRightImg return the same second one.
     */
    public ImageView getImageView() {
        return imageView;
    }

    public ImageView getImageViewB() {
        return imageViewB;
    }

    //右边第一个图标（收藏）
    public ImageView getRightBack() {
        return imageView;
    }

    //右边第二个图标（分享）
    public ImageView getRightImg() {
        return imageViewB;
    }

    /**
     * 右上角弹窗：加入群、创建群、扫一扫，点击后发 PopupWindowClickEvent(1/2/3)
     */
    public void showPopupWindow() {
        // The popup and its click bindings are created only once; later calls reuse it and just
        // show it again.
        if (popupWindow == null) {
            // Inflated with no parent because the view becomes the PopupWindow's content rather
            // than part of this bar.
            View popupView = LayoutInflater.from(getContext()).inflate(R.layout.chat_fragment_add_popupwindow_layout, null);
            bindPopupItem(popupView, R.id.joinChatGroupLayout, 1);
            bindPopupItem(popupView, R.id.createChatGroupLayout, 2);
            bindPopupItem(popupView, R.id.scanQRCodeLayout, 3);
            // The popup is 120 by 138 dp, converted to pixels for the screen density; the last
            // argument true makes it focusable so it takes touches and the back key.
            popupWindow = new PopupWindow(popupView, dp(120), dp(138), true);
            // A touch outside closes the popup, which also runs the dismiss listener below.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restoring full opacity in the dismiss listener covers every way the popup
                    // closes: item click, outside touch or back key.
                    setWindowAlpha(1.0f);
                }
            });
        }
        // Placed at the window's top-right, 5 dp from the right edge and 15 dp below the bar's
        // measured height, which puts it under the bar when the bar sits at the window top.
        popupWindow.showAtLocation(this, Gravity.RIGHT | Gravity.TOP, dp(5), getMeasuredHeight() + dp(15));
        // The window is dimmed after the popup is shown; the dismiss listener sets the alpha back
        // to 1.0.
        setWindowAlpha(0.7f);
    }

    /**
     * type is final so the anonymous listener can capture it. The popupWindow field is still unset
     * when this runs, but clicks can only arrive after the popup is shown, and by then the field
     * is assigned.
     */
    private void bindPopupItem(View popupView, int id, final int type) {
        popupView.findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PopupWindowClickEvent(type));
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Changes the alpha of the whole Activity window; if the context is not an Activity, nothing
     * is dimmed.
     */
    private void setWindowAlpha(float alpha) {
        if (getContext() instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) getContext()).getWindow().setAttributes(lp);
        }
    }

    /**
     * Converts dp to pixels by the display density, truncating the result; for example, 15 dp at
     * density 2.0 gives 30 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
