/*
 * Shows a course page in a WebView, under a top bar with back, favorite and share buttons. The
 * favorite icon's first state comes from the "isfavorite" intent extra. Tapping it sends an
 * add-favorite request through CollectPersenter with the course id, which is read from the loaded
 * page's URL once loading reaches 100 percent. At that same moment the page title becomes the bar
 * title and the share name. Both the bar's back button and the hardware back key call a page
 * script to stop audio before finishing; the hardware key first steps back through the WebView
 * history.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AddCollectView;
import com.norroto.syvavel.View.DelCollectView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AddCollectBean;
import com.norroto.syvavel.bean.DelCollectBean;
import com.norroto.syvavel.persenter.CollectPersenter;
import com.norroto.syvavel.share.ShareUtil;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.WebInit;
import com.norroto.syvavel.util.view.OnDialog;

/**
 * 课程详情
 */

public class CourseDetailActivity extends BaseActivity implements AddCollectView, DelCollectView {

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.web_progressbar)
    ProgressBar webProgressbar;
    @BindView(R.id.web)
    WebView web;

    /**
     * htmlurl is the page to load and share. id is the course id taken from the page URL, and
     * idQuery holds the raw result of that lookup. name is the page title used for sharing.
     */
    private String htmlurl = "", idQuery, id, name = "";

    /**
     * 0 means not yet favorited; any other value, including the default -1, shows the filled icon.
     */
    private int isfavorite;
    ///收藏功能
    private CollectPersenter collectPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail);
        ButterKnife.bind(this);


    }

    @Override
    protected void initView() {
        //初始化顶部标题样式
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        // This icon pair is replaced by the isfavorite branch below.
        myTitleView.setRightLayout(R.drawable.img_collect, R.drawable.img_share);

        collectPersenter = new CollectPersenter(mActivity, this, this);

        //获取上个页面传过来的状态值
        htmlurl = getIntent().getStringExtra("url");
        isfavorite = getIntent().getIntExtra("isfavorite", -1);

        if (isfavorite == 0) {
            myTitleView.setRightLayout(R.drawable.img_collect, R.drawable.img_share);
        } else {
            myTitleView.setRightLayout(R.drawable.img_collect_true, R.drawable.img_share);
        }

        //初始化webview
        if (htmlurl != null && htmlurl.length() > 0) {
            WebInit.initView(web, htmlurl);
        }
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webProgressbar.setProgress(newProgress);//设置进度值
                // Title, name and id are captured only on a full load. Until then name is empty
                // and id is null, so a favorite tap sends nothing.
                if (newProgress == 100) {
                    webProgressbar.setVisibility(View.GONE);//加载完网页进度条消失
                    myTitleView.setTitleText(web.getTitle());
                    name = web.getTitle();
                    try {
                        // Reads the value of the "id" query parameter. For example, ".../detail?id=42&x=1"
                        // gives "42". When the URL has no "id" parameter, id keeps its previous value.
                        idQuery = Uri.parse(web.getUrl()).getQueryParameter("id");
                        if (idQuery != null) {
                            id = idQuery;
                        }
                    } catch (Exception e) {
                        LogUtil.e("转换URL异常：" + e.getMessage());
                    }
                }
            }
        });
    }

    /*
  点击事件
   */
    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Calls the page's stopAudioPlay function before leaving so playback does not
                    // go on.
                    web.loadUrl("javascript:stopAudioPlay()");
                    finshActivity();
                }
            }
        });

        //添加收藏
        myTitleView.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // The favorite request is sent only when getUserId_2 returns a non-empty
                    // value; otherwise a login prompt is shown.
                    if (getUserId_2() != null && !getUserId_2().equals("")) {
                        if (id != null) {
                            collectPersenter.addCollect("3", id, "", "", "");
                        }
                    } else {
                        showToast("请先登录");
                    }
                }
            }
        });

        //分享
        myTitleView.getImageViewB().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {

                    // The shared link is htmlurl with "&isOpenApp=1" appended, and name is used
                    // for both the title and the text.
                    new ShareUtil(mActivity).showShare(name, name, htmlurl + "&isOpenApp=1", R.drawable.ic_launcher);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so the share SDK gets the results of the
        // screens it launched.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps back through the WebView history; only when there is none does it
            // stop audio and close the screen.
            if (web.canGoBack()) {
                web.goBack();
            } else {
                web.loadUrl("javascript:stopAudioPlay()");
                finshActivity();
            }
            // Returning true consumes the back key so the system does not also handle it.
            return true;
        }
        return false;
    }

    /**
     * 删除收藏
     */
    @Override
    public void onSuccess(DelCollectBean bean) {

    }

    /**
     * 添加收藏
     */
    @Override
    public void onSuccess(AddCollectBean bean) {
        // The message is shown in both cases, but the icon changes to favorited only when isData
        // is true.
        if (bean.isData()) {
            showToast(bean.getMessage());
            myTitleView.setRightLayout(R.drawable.img_collect_true, R.drawable.img_share);
        } else {
            showToast(bean.getMessage());
        }
    }

    @Override
    public void onFailure(String messger, String code) {

        // Shows the error message in a dialog; dismissing it also hides the revolving loading
        // dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
