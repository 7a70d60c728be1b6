/*
 * Shows an empty-state panel inflated from view_no_data in one of two modes: no results or network
 * error. Callers make it visible through show, which picks the picture and message for the mode.
 * They can also register an OnRefreshData callback that runs when the picture is tapped.
 */
package com.norroto.syvavel.ui_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norroto.syvavel.R;

/**
 * Description：无数据View，用于处理
 */
public class NoDataView extends LinearLayout {

    /**
     * 无数据类型显示或网络错误类型
     */
    public static final int T_NO_DATA = 0;
    public static final int T_NET_ERROR = 1;

    private Context context;

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the bind on the next line can find img, msg and noDataLayout among
        // them.
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this);
        ButterKnife.bind(this, this);
    }

    /**
     * @param type    显示类型（网络错误、无数据）
     */
    public void show(int type) {
        // Visibility is set before the switch, so a type other than the two constants still shows
        // the view with whatever picture and text it already had.
        this.setVisibility(VISIBLE);
        switch (type) {
            case T_NO_DATA:
                img.setImageResource(R.drawable.no_data);
                msg.setText("抱歉，没有找到合适的结果");
                break;
            case T_NET_ERROR:
                img.setImageResource(R.drawable.net_error);
                msg.setText("网络不给力，再试试吧，点击图片刷新");
                break;
        }
    }

    /**
     * 刷新数据接口
     */
    public interface OnRefreshData {
        void onRefreshData();
    }

    /**
     * Null until setOnRefreshData is called; while it is null, taps on the picture do nothing.
     */
    private OnRefreshData onRefreshData;

    /**
     * 设置刷新数据
     *
     * @param onRefreshData 刷新数据接口
     */
    public void setOnRefreshData(OnRefreshData onRefreshData) {
        this.onRefreshData = onRefreshData;
    }

    @OnClick(R.id.img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                if (onRefreshData != null)
                    onRefreshData.onRefreshData();
                break;
        }
    }
}
