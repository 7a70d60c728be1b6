/*
 * Shows the tracking history of one shipment. The carrier name and waybill number come from the
 * intent extras "name" and "code", and the waybill number is passed to
 * LogisticsPresenter.getNetDate. The presenter's reply replaces mList, calls setList on
 * logisticsMyBaseAdapter and shows rl_null for an empty result, so those must exist before the
 * request goes out. Each row draws one trace entry and turns every run of eleven digits in its
 * text into a tappable span through searchAllIndex. A tap on such a span opens the phone dialer
 * with that number.
 */
package com.syvavel.shop.ui.logistics;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.Logistics;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.view.MyListView;
import com.syvavel.user.R;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogisticsActivity extends BaseActivity {

    /**
     * Starts empty; when the response arrives the presenter assigns a new list to this field and
     * to the adapter.
     */
    List<Logistics> mList = new ArrayList<>();
    @BindView(R.mipmap.icon_account)
    MyListView myListView;
    @BindView(com.syvavel.shop.R.mipmap.icon_right_row)
    TextView tvName;
    @BindView(com.norroto.syvavel.R.mipmap.icon_row_m2)
    TextView tvNum;
    @BindView(com.norroto.syvavel.R.mipmap.icon_gouwuche)
    RelativeLayout rl_null;
    MyBaseAdapter<Logistics> logisticsMyBaseAdapter;
    LogisticsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_logistics);
        ButterKnife.bind(this);
        //物流公司
        String name = getIntent().getStringExtra("name");
        //运单号
        String code = getIntent().getStringExtra("code");
        //拼接后文本
        tvName.setText("物流公司 : " + name);
        // As with the carrier label, a missing extra is concatenated into the label as the text
        // "null".
        tvNum.setText("运单号 : " + code);
        presenter = new LogisticsPresenter(this);
        logisticsMyBaseAdapter = new com.syvavel.shop.tools.MyBaseAdapter<Logistics>(this, com.syvavel.shop.R.layout.item_logistics, mList) {
            @Override
            protected void initialData(int position, View itemView, ViewGroup parent) {
                Logistics logistics = getList().get(position);
                TextView tvMess = (TextView) itemView.findViewById(com.syvavel.shop.R.id.tv_mess);
                TextView tvTime = (TextView) itemView.findViewById(com.syvavel.shop.R.id.tv_time);
                ImageView imIcon = (ImageView) itemView.findViewById(com.syvavel.shop.R.id.im_icon);
                TextView tvBottom = (TextView) itemView.findViewById(com.syvavel.shop.R.id.tv_bottom);
                TextView tvTop = (TextView) itemView.findViewById(com.syvavel.shop.R.id.tv_top);
                tvMess.setText(logistics.getDesc());

                // The first row hides its top view with INVISIBLE, which keeps its space, and gets
                // icon_wl_1. The last row removes its bottom view with GONE. A list of one row
                // takes both branches.
                if (position == 0) {
                    tvTop.setVisibility(View.INVISIBLE);
                    imIcon.setImageResource(com.syvavel.shop.R.mipmap.icon_wl_1);
                } else {
                    tvTop.setVisibility(View.VISIBLE);
                    imIcon.setImageResource(com.syvavel.shop.R.mipmap.icon_wl_2);
                }
                if (position == getList().size() - 1) {
                    tvBottom.setVisibility(View.GONE);
                } else {
                    tvBottom.setVisibility(View.VISIBLE);
                }
                //电话超链接
               tvMess.setText(  searchAllIndex(logistics.getDesc()));
                // The plain text set earlier is replaced by the spanned copy. The
                // LinkMovementMethod is what lets the MyClick spans receive taps.
                tvMess.setMovementMethod(LinkMovementMethod.getInstance());
                // Scan time is shown as year-month-day and 24-hour time in the device's default
                // time zone.
                tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(logistics.getScanDate()));
            }
        };
        myListView.setAdapter(logisticsMyBaseAdapter);
        // Called last, after the adapter is attached, because the reply writes to
        // logisticsMyBaseAdapter and rl_null.
        presenter.getNetDate(code);
    }

    @OnClick({com.norroto.syvavel.R.id.btn_back})
    public void click(View view) {
        switch (view.getId()) {
            case com.syvavel.shop.R.id.btn_back://返回
                finish();
                break;
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);
    }

    /**
     * Span that carries one matched digit string and opens the dialer with it on tap.
     */
    class MyClick extends ClickableSpan {
        String phone;

        public MyClick(String phone) {
            this.phone = phone;
        }

        @Override
        public void onClick(View widget) {

            //激活点击事件
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // ACTION_DIAL only fills the number into the dialer and does not place the call.
            // NEW_TASK is set on the intent before it is started.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        //自定义ClickableSpan，TextPaint可设置字体的颜色、大小、字体格式、删除线、下划线等
        @Override
        public void updateDrawState(TextPaint ds) {
            // Takes the link color already on the paint, so the number looks like a link but
            // without an underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);    //去掉下划线
        }
    }

    /**
     * 文本中获取手机号设置超链接
     */
    private SpannableString searchAllIndex(String text) {
        // Empty text skips the matching and is returned without spans.
        SpannableString spannableString = new SpannableString(text);
        if (text != null && text.length() > 0) {
            // Matches runs of exactly eleven digits; a twelve-digit run yields one match for its
            // first eleven. Each match is found again with indexOf, searching past the previous
            // position, and wrapped in a MyClick span. For example, in "x12345678901y" the match
            // is at index 1 and the span covers 1 to 12.
            String regex = "\\d{11}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            int start = -1;
            while (matcher.find()) {
                String mobile = matcher.group();
                if (start == -1) {
                    start = text.indexOf(mobile);
                } else {
                    start = text.indexOf(mobile, start + 1);
                }
                MyClick myClick = new MyClick(mobile);
                spannableString.setSpan(myClick, start, start + mobile.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }
}
