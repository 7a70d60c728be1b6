/*
 * Fragment that shows an album's introduction. initView creates the presenter and starts the first
 * request with whatever articleId was stored beforehand. initNetData here only records the id, so
 * it must be called before the view is built for the first request to carry it. upView repeats the
 * request with the stored id, and it needs initView to have run so that presenter exists.
 */
package com.syvavel.home.ui.fragment.zykc.jianjie;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syvavel.home.BaseFragment;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.view.NoScrollWebView;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

public  class ZykcJianJieFrament extends BaseFragment  {
    @BindView(R.id.web_view)
    NoScrollWebView web_view;
    @BindView(R.id.im_head_bg)
    RoundedImageView imHeadBg;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    @BindView(R.id.tv_msg)
    TextView tvDes;
    @BindView(R.id.rl_ly_grop)
    RelativeLayout rl_ly_grop;
    String articleId="";

    JianJieFriamentPresenter presenter;

    @Override
    protected void initData() {
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_zykc_jian_jie;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view) {
         presenter=new JianJieFriamentPresenter(this);
         presenter.initNetData(articleId);

         rl_ly_grop.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // Opens the author's page only after a reply has set album and the author name is
                 // not the empty string.
                 if (presenter.album!=null&&!"".equals(presenter.albumAuthor.getAlbumAuthorName())){
                     AppManager.getInstance().goZjUserActivity(getActivity(),presenter.albumAuthor.getId());
                 }
             }
         });

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void initNetData(String articleId) {
        this.articleId=articleId;
    }

    public void upView() {
         presenter.initNetData(articleId);
    }
}
