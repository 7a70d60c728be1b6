/*
 * Presents an activation agreement screen. On creation, the presenter is asked for the protocol
 * with id "userIntegralProtocol", which fills the title and web view, and for a QR image that goes
 * into imKf. The user must tick the agreement row before submitting; ischeak holds that tick and
 * the checkbox icon mirrors it. On submit, any user whose role name is not the fixed ordinary-user
 * string gets an alert whose button closes the screen. An ordinary user is instead switched from
 * the first panel to the second.
 */
package com.syvavel.shop.ui.activate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.ui.web.WebTools;
import com.syvavel.user.been.User;
import com.syvavel.shop.tools.SPUtil;
import com.norroto.syvavel.R;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

@Route(path = "/shop/ActivateActivity")
public class ActivateActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.ll_bg_head)
    RelativeLayout llBgHead;
    @BindView(R.id.btn_cheak)
    ImageView btnCheak;
    @BindView(R.id.btn_zjs)
    TextView btnZjs;
    @BindView(R.id.ll_xz)
    LinearLayout llXz;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.im_kf)
    ImageView imKf;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.my_web)
    WebTools myWeb;
    @BindView(R.id.tv_titel)
    TextView tvTitel;
    /**
     * Starts false, so submit is refused until the agreement row has been tapped once; each later
     * tap flips it back and forth.
     */
    boolean ischeak = false;
    ActivatePresenter presenter;
    User user;
    PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_activate);
        ButterKnife.bind(this);
        presenter = new ActivatePresenter(this);
        presenter.getSupId("userIntegralProtocol");
        // Read after the protocol request has started; getQRCodeType reads the stored user on its
        // own rather than using this field.
        user= SPUtil.getInstance().getUser();
        presenter.getQRCodeType();
         // Only the submit branch uses this dialog, so creating it last in onCreate is enough.
         promptDialog=new PromptDialog(this);
    }

    /**
     * btn_zjs is routed here but matches no branch, so a tap on it does nothing.
     */
    @OnClick({R.id.btn_back, R.id.ll_xz,R.id.btn_zjs,R.id.btn_up})
    public void click(View view) {
        if (view.getId() == com.syvavel.shop.R.id.btn_back) {
            this.finish();
        } else if (view.getId() == com.syvavel.shop.R.id.ll_xz) {
            if (ischeak) {
                ischeak = false;
                // The icon is swapped on every toggle so the checkbox image always matches
                // ischeak.
                btnCheak.setImageResource(com.syvavel.shop.R.mipmap.icon_fp_cheak2);
            } else {
                ischeak = true;
                btnCheak.setImageResource(com.syvavel.shop.R.mipmap.icon_fp_cheak1);
            }

        }else if (view.getId() == com.syvavel.shop.R.id.btn_up) {
            if (!ischeak) {
                showMessage("请阅读并同意本协议");
            }else{
                // Only an exact match with the fixed role string switches panels; any other role
                // name takes the alert path.
                if (!user.getUserRoleName().equals("普通用户")) {
                    promptDialog.showWarnAlert("仙草系统激活申请提交成功，请耐心等待", new PromptButton("确定", new PromptButtonListener() {
                        @Override
                        public void onClick(PromptButton button) {
                            finish();
                        }
                    }));
                }else {
                    ll1.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
