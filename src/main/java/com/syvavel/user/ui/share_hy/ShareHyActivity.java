/*
 * Shows the user's share link as a generated image and shares it through WxTools. onCreate builds
 * the screen and starts ShareHyPresenter.initNetData, which fetches the link. When the request
 * succeeds, the presenter calls back into upURL. upURL fills the shared `path` field, decides
 * whether the invite code is shown, and draws the image. The share button only works once upURL
 * has set `path`.
 */
package com.syvavel.user.ui.share_hy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.tools.CodeUtilTools;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.syvavel.home.tools.WxTools;
import com.norroto.syvavel.R;

import org.greenrobot.eventbus.EventBus;

public class ShareHyActivity extends BaseActivity {

    @BindView(R.mipmap.boy_200_100)
    ImageView imCode;
    @BindView(R.mipmap.guide1)
    TextView tvCode;


    /**
     * Holds the most recent image built from `path` in upURL. It is replaced each time upURL runs.
     */
    Bitmap mBitmap;
    ShareHyPresenter presenter;
    /**
     * Starts empty and is set only by upURL, so an empty value means the link has not arrived yet.
     */
    String path="";

    WxTools wxTools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_share_hy);
        // Setting the navigation bar colour needs API 21 (LOLLIPOP) or higher, so older devices
        // keep the default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(Color.parseColor("#D82020"));
        }
        // Must run before tvCode is used on the lines below, because the bound views are null
        // until then.
        ButterKnife.bind(this);
        // Broadcasts the plain string event "closeWindow" on the default EventBus as soon as this
        // screen opens.
        EventBus.getDefault().post("closeWindow");
        presenter=new ShareHyPresenter(this);
        String inviteCode = SPUtil.getInstance().getInviteCode();
        // The invite code text stays hidden until upURL knows whether the link includes the code.
        tvCode.setVisibility(View.INVISIBLE);
        tvCode.setText("邀请码 : "+inviteCode);
        // The request is started before wxTools exists, but its callback only sets path, tvCode
        // and imCode; sharing is still blocked until path is non-empty.
        presenter.initNetData();
        wxTools=new WxTools(this);

        StatusBarUtils.StatusBarLightMode(this,false);

    }


    /**
     * Handles the back and share buttons; each branch checks the view's id.
     */
    @OnClick({2131492918, 2131492952})
    @Nullable
    public void click(View view){
        if(view.getId()==com.syvavel.user.R.id.btn_back){
            finish();
        }else if(view.getId()==com.syvavel.user.R.id.btn_share){
            // An empty path means upURL has not run yet. The user gets a please-wait message
            // instead of sharing an empty link.
            if(path.equals("")){
                showMessage("请稍后");
                return;
            }
            showMessage("正在分享，请稍后");
            wxTools.share(0,path,"海量中医课程免费听，你要的这里都有～","下载好郎中APP 承包你的生活养生难题");
        }
    }

    /**
     * Receives the "data" string from ShareHyPresenter and parses it as a JSON object with "url"
     * and "isAllow" fields.
     */
    public void upURL(String body){
        JSONObject jsonObject = JSON.parseObject(body);
        String url = jsonObject.getString("url");
        String isAllow = jsonObject.getString("isAllow");
        // "0" means the invite link carries the user id and invite code
        if(isAllow.equals("0")){
           // Example: url U, stored user id 5 and invite code AB12 give U?parentId=5&code=AB12.
           path=url+"?parentId="+ SPUtil.getInstance().getUser().getId()+"&code="+SPUtil.getInstance().getInviteCode();
            tvCode.setVisibility(View.VISIBLE);
        }else{
            path=url;
            tvCode.setVisibility(View.INVISIBLE);
        }
        // Draws the image from whichever path was chosen above, passing the icon_code bitmap as
        // well. Width and height are both 128dp, converted to pixels.
        mBitmap = CodeUtilTools.createImage(path,
                DensityUtils.dip2px(ShareHyActivity.this,128), DensityUtils.dip2px(ShareHyActivity.this,128),
                BitmapFactory.decodeResource(getResources(), com.syvavel.user.R.mipmap.icon_code));
        imCode.setImageBitmap(mBitmap);
    }
}
