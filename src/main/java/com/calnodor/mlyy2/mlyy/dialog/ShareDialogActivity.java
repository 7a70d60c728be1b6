/*
 * Shows a share card built from the stored user and the latest weight record, and sends it to
 * WeChat as a web-page message. onCreate fills the views and sets weightChange and user_dj. Those
 * two fields then feed the URL that share() builds when a share button is clicked. onMainTvClick
 * routes the three bound buttons: two share to different scenes and then close the screen, and the
 * third only closes it. share() relies on iwxapi having been created and registered in onCreate.
 */
package com.calnodor.mlyy2.mlyy.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

public class ShareDialogActivity extends BaseActivity {
    @BindView(com.calnodor.mlyy2.R.id.im_user_hz)
    ImageView imUserHz;
    @BindView(com.calnodor.mlyy2.R.id.im_share_titel)
    ImageView im_share_titel;
    @BindView(com.calnodor.mlyy2.R.id.tv_contnet_infi)
    TextView tvContnetInfi;
    @BindView(com.calnodor.mlyy2.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(com.calnodor.mlyy2.R.id.btn_det)
    Button btn_det;
    @BindView(com.calnodor.mlyy2.R.id.im_user_hg)
    ImageView imUserHg;
    @BindView(com.calnodor.mlyy2.R.id.im_head_icon)
    RoundedImageView imHeadIcon;
    /**
     * WeChat API handle. It is created and registered with APP_ID in onCreate and used by share()
     * to send the request.
     */
    private IWXAPI iwxapi;
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Weight lost, as text. It is "0" unless the latest weight is below the user's stored weight,
     * and it is sent as the thin query parameter.
     */
    String weightChange;
    /**
     * User level read from the database. It picks the badge images and is sent as the lvl query
     * parameter.
     */
    int user_dj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnodor.mlyy2.R.layout.activity_share_dialog);
        ButterKnife.bind(this);
        // The handle must be registered before share() calls sendReq on it.
        iwxapi = WXAPIFactory.createWXAPI(ShareDialogActivity.this, APP_ID,false);
        iwxapi.registerApp(APP_ID);
        User user= DbController.getInstance(this).getUser();
        user_dj=user.getUser_dj();

        // Levels 1 to 6 pick the matching pair of hg/hz icons; any other value leaves the images
        // the layout supplies.
        switch (user_dj){
            case 1:
                imUserHg.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hg_1);
                imUserHz.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hz_1);
                break;
            case 2:
                imUserHg.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hg_2);
                imUserHz.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hz_2);
                break;
            case 3:
                imUserHg.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hg_3);
                imUserHz.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hz_3);
                break;
            case 4:
                imUserHg.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hg_4);
                imUserHz.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hz_4);
                break;
            case 5:
                imUserHg.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hg_5);
                imUserHz.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hz_5);
                break;
            case 6:
                imUserHg.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hg_6);
                imUserHz.setImageResource(com.calnodor.mlyy2.R.mipmap.icon_hz_6);
                break;
        }

        tvUserName.setText(MLYYSDK.getInstance().getMLYYInfo().getUser_name());

        Glide.with(ShareDialogActivity.this).load(MLYYSDK.getInstance().getMLYYInfo().getIconUrl()).into(imHeadIcon);

        Weight weight1= DbController.getInstance(this).getWeight();
        // Latest weight minus the user's stored weight, rounded to two decimals with mode 4
        // (ROUND_HALF_UP). For example, 68.456 − 70 gives −1.544, which rounds to −1.54.
        Double mmm=new BigDecimal(weight1.getWeight()-user.getWeight()).setScale(2,4).doubleValue();
        weightChange="0";
        // A gain and no change both show "0" with the same title image. Only a loss shows its
        // absolute value with the other image, so −1.54 becomes "1.54".
        if(mmm>0){
            weightChange="0";
            im_share_titel.setImageResource(com.calnodor.mlyy2.R.mipmap.mlyy_share_nl);
        }else if(mmm==0){
            weightChange="0";
            im_share_titel.setImageResource(com.calnodor.mlyy2.R.mipmap.mlyy_share_nl);
        }else {
            weightChange=Math.abs(mmm)+"";
            im_share_titel.setImageResource(com.calnodor.mlyy2.R.mipmap.mlyy_share_sl);
        }
        // The text reads "you have lost N kg", using the weightChange computed above.
        tvContnetInfi.setText("您已瘦" + weightChange + "公斤");
    }



    /**
     * Handles clicks from all three bound buttons. Both share buttons send first and then close
     * this activity through AppManager; btn_det only closes it.
     */
    @OnClick({com.calnodor.mlyy2.R.id.btn_share_hy,com.calnodor.mlyy2.R.id.btn_share_pyq,com.calnodor.mlyy2.R.id.btn_det})
    public void onMainTvClick(View v) {
        if (v.getId() == com.calnodor.mlyy2.R.id.btn_share_hy) {
            share(0);
            AppManager.getInstance().finishActivity(this);
        } else if (v.getId() == com.calnodor.mlyy2.R.id.btn_share_pyq) {
            share(1);
            AppManager.getInstance().finishActivity(this);
        } else if (v.getId() == com.calnodor.mlyy2.R.id.btn_det) {
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * shareType goes straight into req.scene. 0 is WeChat's chat-session scene and 1 is the
     * timeline scene.
     */
    private void share(int shareType) {

        WXWebpageObject webPage = new WXWebpageObject();
        // Name and avatar URL are escaped with Uri.encode so that spaces, '&' or non-ASCII text
        // cannot break the query string. weightChange and user_dj are appended as they are, for
        // example thin=1.54&lvl=3.
        webPage.webpageUrl = Api.BASE_URL + "/share/index.html?thin=" + weightChange + "&name=" + Uri.encode(MLYYSDK.getInstance().getMLYYInfo().getUser_name()) + "&avatar=" + Uri.encode(MLYYSDK.getInstance().getMLYYInfo().getIconUrl()) + "&lvl=" + user_dj;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "美丽腰约";
        msg.description = "美丽腰约瘦身法，打造健康易瘦体质。";
        // The logo is decoded on every share and turned into PNG bytes for the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(),com.calnodor.mlyy2.R. mipmap.mlyy_logo);
        msg.thumbData = bmpToByteArray(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "Req" followed by the current milliseconds, so successive
        // requests carry different tags.
        req.transaction = buildTransaction("Req");
        req.message = msg;
        req.scene = shareType;

        iwxapi.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG into an in-memory stream and returns the bytes. The stream's
     * starting capacity is the bitmap's raw byte count; PNG is lossless, so the quality value of
     * 100 has no effect.
     */
    public byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream(bmp.getByteCount());
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        return output.toByteArray();
    }

    /**
     * A null type gives just the millisecond digits; otherwise the type is used as a prefix before
     * the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
