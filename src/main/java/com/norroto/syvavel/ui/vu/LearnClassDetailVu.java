/*
 * Builds the learning-class detail screen: it inflates the layout, binds the widgets through
 * ButterKnife and fills them from one HistoryClassDetail. inflateLayout must run first, because it
 * creates the root view and assigns every bound field that the other methods use.
 * registerClickListener then routes all six share items to one caller-supplied listener.
 * setClassDetailInfo shows the title, renders the HTML description in the WebView and fills a
 * horizontal image strip, hiding the strip when there is no image string.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.binddata.adapter.LearnClassDetailImgAdapter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.http.AppRequest;

public class LearnClassDetailVu implements Vu {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.contentView)
    WebView contentView;
    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.weChatCircle)
    LinearLayout weChatCircle;
    @BindView(R.id.syvaVel)
    LinearLayout syvaVel;
    @BindView(R.id.sina)
    LinearLayout sina;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.qqZone)
    LinearLayout qqZone;

    /**
     * Horizontal strip of the detail's images; it is set up in initWidget and shown only when the
     * detail carries an image string.
     */
    @BindView(R.id.imgView)
    RecyclerView imgView;

    private Context context;
    private View view;

    /**
     * Replaced on every setClassDetailInfo call that has images; it stays null until the first
     * such call.
     */
    private LearnClassDetailImgAdapter adapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_learn_class_detail, container, false);
        // Binding has to come before initWidget, which configures imgView and would otherwise hit
        // a null field.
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

    @Override
    public void registerClickListener(View.OnClickListener listener) {
        // The same listener receives clicks from all six share items; shareLayout itself gets no
        // listener. Calling this before inflateLayout fails because the fields are still null.
        weChat.setOnClickListener(listener);
        weChatCircle.setOnClickListener(listener);
        syvaVel.setOnClickListener(listener);
        sina.setOnClickListener(listener);
        qq.setOnClickListener(listener);
        qqZone.setOnClickListener(listener);
    }

    private void initWidget() {
        imgView.setItemAnimator(new DefaultItemAnimator());
        // The false argument keeps the normal order, so the first image in the list sits at the
        // start of the row.
        imgView.setLayoutManager(new LinearLayoutManager(imgView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /***
    * Description: 学习课堂详情
    */
    public void setClassDetailInfo(HistoryClassDetail detailInfo) {
        // A null detail leaves whatever the screen already shows unchanged.
        if (null != detailInfo) {
            titleBarLayout.setTitle(detailInfo.getTitle());
            // The description is HTML; AppRequest.httpclient is passed as the base URL so relative
            // links and images inside it resolve against it, and no history URL is recorded.
            contentView.loadDataWithBaseURL(AppRequest.httpclient,
                    detailInfo.getDescription(), "text/html", "utf-8", null);
            // 图片
            if (TextUtils.isEmpty(detailInfo.getImg())) {
                // TextUtils.isEmpty treats both null and "" as empty; GONE also frees the strip's
                // space in the layout.
                imgView.setVisibility(View.GONE);
            } else {
                imgView.setVisibility(View.VISIBLE);
                // The image string is turned into a list by Helper.convertImgStr2List, and a fresh
                // adapter replaces any earlier one, so repeated calls do not mix images from
                // different details.
                adapter = new LearnClassDetailImgAdapter(imgView.getContext(), Helper.convertImgStr2List(detailInfo.getImg()));
                imgView.setAdapter(adapter);
            }
        }
    }

}
