/*
 * Shows a main-channel screen: a MainChannelView built from a list of channels, the current
 * channel's name and time text, its HTML description in a see-through WebView, and a font-size
 * radio group. inflateLayout must come first, since it creates the view and binds every field.
 * setData passes the channel list to MainChannelView, and setMainChannelInfo fills the texts,
 * rotates that view to the given channel's id and loads the description. Font choices go to a
 * caller-supplied listener, which in turn is expected to call setFontSize. releaseMainChannelView
 * hands cleanup to MainChannelView when the screen goes away.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.MainChannelView;
import com.norroto.syvavel.util.http.AppRequest;

import java.util.List;

public class MainChannelVu implements Vu {
    @BindView(R.id.channel)
    TextView channel;
    @BindView(R.id.mainChannelTime)
    TextView mainChannelTime;

    @BindView(R.id.fontSmall)
    RadioButton fontSmall;
    @BindView(R.id.fontNormal)
    RadioButton fontNormal;
    @BindView(R.id.fontMiddle)
    RadioButton fontMiddle;
    @BindView(R.id.fontBig)
    RadioButton fontBig;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.fontSizeGroup)
    RadioGroup fontSizeGroup;

    @BindView(R.id.mainChannelView)
    MainChannelView mainChannelView;

    private Context context;
    private View view;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_main_channel, container, false);
        ButterKnife.bind(this, view);
        // A colour of 0 is fully transparent, so whatever lies behind the WebView shows through
        // the page.
        webView.setBackgroundColor(0);
        // The WebView may have no background drawable, so the null check prevents a crash before
        // the alpha is forced to 0.
        if (null != webView.getBackground()) {
            webView.getBackground().setAlpha(0);
        }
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

    }

    /**
     * Only the group's checked changes are passed on; which button maps to which text size is
     * decided by the caller.
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        fontSizeGroup.setOnCheckedChangeListener(listener);
    }

    /***
    * Description: 设置主时空汇数据
    */
    public void setData(List<MainChannel> mainChannelList) {
        mainChannelView.setData(mainChannelList);
    }

    /***
    * Description: 设置主时空详情
    */
    public void setMainChannelInfo(MainChannel mainChannel) {
        // A null channel leaves the current texts, rotation and page untouched.
        if (null != mainChannel) {
            channel.setText(mainChannel.getName());
            // The main_channel_time format takes two values in this order, first the two-hour
            // period and then the hour description, so the arguments must match its placeholders.
            // The string is read through the application context, not the stored one.
            mainChannelTime.setText(String.format(MyApplication.getContext()
                    .getString(R.string.main_channel_time), //前面的时辰，括号里的时间
                    mainChannel.getTwohour(),
                    mainChannel.getHourDesc()));

            // The channel's id is handed to MainChannelView, which turns to the matching entry.
            mainChannelView.rotateAnim(mainChannel.getId());// 旋转到当前的
            // 主时空内容
            webView.loadDataWithBaseURL(AppRequest.httpclient,
                    mainChannel.getDescription(), "text/html", "utf-8", null);
        }
    }

    /***
    * Description: 设置字体大小
    */
    public void setFontSize(WebSettings.TextSize textSize) {
        // The size applies to the WebView's current and later pages.
        webView.getSettings().setTextSize(textSize);
    }

    public void releaseMainChannelView() {
        // Meant for teardown; it forwards to MainChannelView's own release.
        mainChannelView.release();
    }
}
