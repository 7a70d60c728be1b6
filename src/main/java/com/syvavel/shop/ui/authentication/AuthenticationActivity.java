/*
 * Screen where a user verifies identity with an ID card: each side is photographed through the
 * Baidu OCR camera and recognised, and the recognised text fills the form. onCreate asks the
 * presenter for any stored record, which arrives later through upUi, and starts the OCR
 * access-token request. A camera result sets img1 or img2 and calls recIDCard, whose callback
 * fills the fields and sets the isIDCardFRONT and isIDCardBACK flags that the submit handler
 * checks. Submitting sets isNet, shows the loading dialog and hands the fields to the presenter,
 * whose callback clears isNet again.
 */
package com.syvavel.shop.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.FileUtil;
import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.InvoiceGR;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.norroto.syvavel.R;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

@Route(path = "/shop/myMessageActivity")
public class AuthenticationActivity extends BaseActivity {
    //    身份证正反面照片路径
    String img1 = "";
    String img2 = "";
    /**
     * Review status from the last loaded record; upUi switches the form on it.
     */
    int CheckYn;
    @BindView(R.mipmap.bg_td_1)
    ImageView btnFm;
    @BindView(R.mipmap.boy_180_65)
    ImageView btnZm;
    @BindView(R.mipmap.boy_160_70)
    Button btnUp;
    @BindView(R.mipmap.candan_clos_button)
    EditText etName;
    @BindView(com.calnodor.mlyy2.R.mipmap.car_bg_bottom_)
    EditText etNum;
    @BindView(com.calnodor.mlyy2.R.mipmap.card_icon_shan_1)
    EditText etSex;
    @BindView(com.calnodor.mlyy2.R.mipmap.card_icon_shan_2)
    EditText etTime;
    @BindView(R.mipmap.girl_180_85)
    ImageView imSh;
    @BindView(R.mipmap.handslipping_38)
    LinearLayout ll_img_grop;
    @BindView(R.mipmap.icon_err_gr)
    RelativeLayout rl_btn_grop;
    @BindView(R.mipmap.icon_right_1)
    TextView tv_message;
    /**
     * True while a submission is in flight. It is set by the submit branch and cleared in the
     * presenter's onFinished, so repeated taps are ignored in the meantime.
     */
    boolean isNet=false;
    AuthenPresenter presenter;
    PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_authentication);
        ButterKnife.bind(this);
        presenter = new AuthenPresenter(this);
        promptDialog=new PromptDialog(this);
        // Both calls are asynchronous. The stored record reaches the screen later through upUi,
        // and until it does, fileUrl is empty.
        presenter.getNetDateGR();
        initAccessToken();
    }
   @OnClick({2131492936, 2131493010, 2131493023, 2131492954})
    public void click(View v){
        if(v.getId()==com.syvavel.shop.R.id.btn_back){
            finish();
        }else if(v.getId()==com.syvavel.shop.R.id.btn_up){
            if(isNet){
                return;
            }
            String name = etName.getText().toString();
            String sex = etSex.getText().toString();
            String num = etNum.getText().toString();
            String time = etTime.getText().toString();
//            添加身份需要看是否要上传照片
            if (presenter.fileUrl.equals("")) {
                // 图片非空检查
                if (img1.equals("")){
                    showMessage("未识别正面身份证,请重新上传!");
                    return;
                }
                if (img2.equals("")){
                    showMessage("未识别反面身份证,请重新上传!");
                    return;
                }
            }
          // The recognition flags are checked even when a record exists, so an update still needs
          // both sides recognised in this session. For example, editing only the name without
          // taking new photos stops at the front-side message.
          if (!isIDCardFRONT) {
                showMessage("未识别正面身份证,请重新上传!");
                return;
            }
            if (!isIDCardBACK) {
                showMessage("未识别反面身份证,请重新上传!");
                return;
            }
            // Set before the request starts so that a second tap during it returns early.
            isNet=true;
            promptDialog.showLoading("提交中");
// 第一次上传的判断
            if (presenter.fileUrl.equals("")) {
                // An empty fileUrl means no stored record, so the add endpoint is used. Once
                // getNetDateGR has loaded a record, the same tap calls the update endpoint with
                // that record's id.
                presenter.addNetImg(name, sex, num, time,true);
            } else {
                presenter.addNetImg(name, sex, num, time,false);
            }
        }else if(v.getId() == com.syvavel.shop.R.id.btn_zm){
            openPhotoCard("IDCardFront");
        } else if(v.getId() == com.syvavel.shop.R.id.btn_fm){
            openPhotoCard("IDCardBack");
        }
   }

    /**
     * One request code serves both sides; the contentType extra written by openPhotoCard tells
     * them apart in onActivityResult.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            // The photo path is rebuilt with FileUtil.getSaveFile using the same name that
            // openPhotoCard passed as outputFilePath, so both point at the file the camera wrote.
            String contentType = data.getStringExtra("contentType");
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    String filePath = FileUtil.getSaveFile(getApplicationContext(), "IDCardFront").getAbsolutePath();
                    img1 = filePath;
                    btnZm.setImageBitmap(BitmapFactory.decodeFile(img1));
                    // Recognition runs asynchronously, so the flags are not yet updated when this
                    // returns. A submit tapped before the callback arrives still sees the old
                    // flag.
                    recIDCard("front", filePath);
                } else if ("IDCardBack".equals(contentType)) {
                    String filePath = FileUtil.getSaveFile(getApplicationContext(), "IDCardBack").getAbsolutePath();
                    recIDCard("back", filePath);
//                    显示图片
                    img2 = filePath;
                    btnFm.setImageBitmap(BitmapFactory.decodeFile(img2));
                }
            }
        }
    }

    /**
     * @param idCardSide 身份证正反面类型
     * @param filePath   图片路径
     */
    private void recIDCard(final String idCardSide, String filePath) {
        // The side string is tested only for "front" in the callback; any other value is handled
        // as the back of the card.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result changes neither the fields nor the flags.
                if (result != null) {
                    // For the front side, each non-null field fills its EditText. The front flag
                    // is true only when a non-empty name was read, even if the number or gender is
                    // missing.
                    if (idCardSide.equals("front")) {
                        if (result.getIdNumber() != null) {
                            etNum.setText(result.getIdNumber().toString());
                        }
                        if (result.getName() != null) {
                            etName.setText(result.getName().toString());
                        }
                        if (result.getGender() != null) {
                            etSex.setText(result.getGender().toString());
                        }
//                        判断是否识别出的名字
                        if (result.getName() == null || result.getName().toString().equals("")) {
                            isIDCardFRONT = false;
                        } else {
                            isIDCardFRONT = true;
                        }

                    } else {
                        //                        判断是否识别出的签发日期
                        if ((result.getSignDate() != null) && (result.getExpiryDate() != null)) {
                            // The two dates are joined with a hyphen, so a sign date "X" and an
                            // expiry "Y" show as "X-Y". The back flag then depends only on the
                            // sign date being non-empty.
                            etTime.setText(result.getSignDate().toString() + "-" + result.getExpiryDate().toString());
                            isIDCardBACK = !result.getSignDate().toString().equals("");
                        } else {
                            isIDCardBACK = false;
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.e("error",error.getMessage());
                isIDCardFRONT = true;
                isIDCardBACK = true;

            }
        });
    }

    //    身份证正反面是否识别成功

    boolean isIDCardFRONT = false;
    boolean isIDCardBACK = false;
    /**
     * Asks for storage and camera permissions first. Only when all of them are granted does it
     * open CameraActivity with the output path and contentType; the picture then returns through
     * onActivityResult with REQUEST_CODE_CAMERA.
     */
    private void openPhotoCard(final String photoType){
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                .start(this, new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] permissions) {
                        Intent intent = new Intent(AuthenticationActivity.this, CameraActivity.class);
                        intent.putExtra("outputFilePath",
                                FileUtil.getSaveFile(getApplication(), photoType).getAbsolutePath());
                        intent.putExtra("contentType", photoType);
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                    }

                    @Override
                    public void onDeined(String[] permissions) {
                        showMessage("请授权!");
                    }
                });
    }

    //  更新用户填写信息的界面
    public void upUi(InvoiceGR userInvoicegR) {
        // Status 0 locks every field and photo button and disables submit. Status 1 hides the
        // submit group, the photo group and the status image, and locks the fields. Status 2
        // unlocks the photos and submit and shows the server's remark. Any other value skips the
        // switch, and only the data fill below runs.
        CheckYn = userInvoicegR.getIsCheckedYn();
        switch (CheckYn){
            case 0:
                btnUp.setEnabled(false);
                btnUp.setBackgroundResource(com.syvavel.shop.R.mipmap.btn_tijiao_2);
                imSh.setBackgroundResource(com.syvavel.shop.R.mipmap.icon_shz_gr);
                tv_message.setText("审核中,工作人员会在一个工作日内处理,请耐心等待");
                etName.setFocusable(false);
                etName.setFocusableInTouchMode(false);
                etSex.setFocusable(false);
                etSex.setFocusableInTouchMode(false);
                etNum.setFocusable(false);
                etNum.setFocusableInTouchMode(false);
                etTime.setFocusable(false);
                etTime.setFocusableInTouchMode(false);
                btnZm.setEnabled(false);
                btnFm.setEnabled(false);
                break;
            case 1:
                rl_btn_grop.setVisibility(View.GONE);
                ll_img_grop.setVisibility(View.GONE);
                imSh.setVisibility(View.GONE);
                etName.setFocusable(false);
                etName.setFocusableInTouchMode(false);
                etSex.setFocusable(false);
                etSex.setFocusableInTouchMode(false);
                etNum.setFocusable(false);
                etNum.setFocusableInTouchMode(false);
                etTime.setFocusable(false);
                etTime.setFocusableInTouchMode(false);
                tv_message.setText("");
                btnZm.setEnabled(false);
                btnFm.setEnabled(false);
                break;
            case 2:
                btnZm.setEnabled(true);
                btnFm.setEnabled(true);
                btnUp.setEnabled(true);
                btnUp.setBackgroundResource(com.syvavel.shop.R.mipmap.btn_tijiao_1);
                imSh.setBackgroundResource(com.syvavel.shop.R.mipmap.icon_err_gr);
                tv_message.setText(userInvoicegR.getRemark());
                break;
        }
        // Stored image paths are prefixed with the presenter's fileUrl, which the presenter sets
        // before calling upUi; the placeholder shows until the load completes.
        Glide.with(this).load(presenter.fileUrl+userInvoicegR.getFrontIdCardPic()).placeholder(com.syvavel.shop.R.mipmap.bg_sfz2).into(btnZm);
        Glide.with(this).load(presenter.fileUrl+userInvoicegR.getBackIdCardPic()).placeholder(com.syvavel.shop.R.mipmap.bg_sfz1).into(btnFm);
        // These values overwrite any text that OCR has already put in the fields.
        etName.setText(userInvoicegR.getUserRealName());
        etSex.setText(userInvoicegR.getUserRealSex());
        etNum.setText(userInvoicegR.getUserIdCard());
        etTime.setText(userInvoicegR.getUserIdCardValidity());
    }

    /**
     * Starts the OCR SDK's access-token request. The returned token is read into a local variable
     * and not kept.
     */
    private void initAccessToken() {
        // 初始化OCR的AccessToken
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                isIDCardFRONT = false;
            }
        }, getApplicationContext());
    }
}
