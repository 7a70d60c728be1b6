/*
 * Screen for entering a new withdrawal bank card or editing an existing one. When the intent
 * carries a BankState, the form is prefilled from it; otherwise the card can be typed in, picked
 * through BankPresenter's bank and region pickers, or photographed and read by the OCR SDK. On
 * save, the fields are checked against their empty or prompt texts, a loading dialog is shown, and
 * the presenter either adds a card (no BankState) or checks and then updates the existing one. The
 * activity and presenter share state directly: the presenter writes tvDq, tv_address and
 * promptDialog, and the activity writes presenter.num, opt1tx and opt2tx.
 */
package com.syvavel.shop.ui.bank_add;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.util.FileUtil;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.BankState;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.KeyboardUtils;
import com.jaeger.library.StatusBarUtil;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.norroto.syvavel.R;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class BankAddActivity extends BaseActivity {
    @BindView(com.syvavel.user.R.mipmap.camera_ic_light)
    EditText et_bank_admin;
    @BindView(com.syvavel.user.R.mipmap.camera_ic_light_on)
    EditText et_bank_info;
    @BindView(R.mipmap.candan_clos_button)
    TextView etName;
    @BindView(R.mipmap.icon_not_clos)
    TextView tv_address;
    @BindView(R.mipmap.handslipping_57)
    RelativeLayout ll_view_grop;
    @BindView(R.mipmap.icon_phb3)
    TextView tvDq;
    /**
     * Created before initView, because initView copies the saved province and city into its opt1tx
     * and opt2tx.
     */
    BankPresenter presenter;
    PromptDialog promptDialog;
    /**
     * Bank choices shown by the bank picker; their order matters because presenter.num stores an
     * index into this list and the OCR result sets index 4 by hand.
     */
    List<String> fetypes = new ArrayList<>();
    /**
     * Null means a new card is being added; non-null means the existing card is being edited,
     * which decides the save path and which fields initView fills.
     */
    BankState bankState =null;
    String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_bank_add);
        username=getIntent().getStringExtra("username");
        bankState = (BankState) getIntent().getSerializableExtra("BankState");
        // Binding must happen before initView, which writes into the bound views.
        ButterKnife.bind(this);
        //1.识别银行卡
        initAccessToken();
        presenter = new BankPresenter(this);
        fetypes.add("中国工商银行");
        fetypes.add("中国银行");
        fetypes.add("中国建设银行");
        fetypes.add("中国农业银行");
        fetypes.add("中国邮政储蓄银行");
        fetypes.add("交通银行");
        initView();


        promptDialog = new PromptDialog(this);
        // The ll_view_grop overlay is shown only while the soft keyboard is up; tapping it hides
        // the keyboard (see the ll_view_grop branch in click).
        KeyboardUtils.setListener(this, new KeyboardUtils.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ll_view_grop.setVisibility(View.VISIBLE);
            }
            @Override
            public void keyBoardHide(int height) {
                ll_view_grop.setVisibility(View.GONE);

            }
        });
    }

    private void initView() {
        etName.setText(username);
        // Without a saved card only the user name is shown, so every other field keeps its layout
        // text.
        if (bankState==null){
            return;
        }
        bankState.getOpenBankName();
        et_bank_admin.setText(bankState.getOpenBankCardId());
        tvDq.setText(bankState.getOpenBankName());
        et_bank_info.setText(bankState.getOpenBankAddress());
        // Province and city are joined without a separator here, while the address picker writes
        // them with spaces.
        tv_address.setText(bankState.getOpenBankProvince()+bankState.getOpenBankCity());
        // Seeds the presenter so a save without reopening the address picker still sends the saved
        // province and city.
        presenter.opt1tx=bankState.getOpenBankProvince();
        presenter.opt2tx=bankState.getOpenBankCity();
    }

    /**
     * Each branch compares the clicked view's id with a resource id, so one handler serves every
     * bound button.
     */
    @OnClick({2131492936, 2131492985, 2131492938, 2131492930, 2131493197, 2131493350, 2131493022})
    public void click(View v) {
        if (v.getId() == com.syvavel.shop.R.id.btn_back) {
            finish();
        } else if (v.getId() == com.syvavel.shop.R.id.btn_add_dq) {
            presenter.showAddressPicker();
        } else if (v.getId() == com.syvavel.shop.R.id.btn_zjs) {
            AppManager.getInstance().goWebTextActivity(this,"openingBankExplain");
        } else if (v.getId() == com.syvavel.shop.R.id.btn_bank_add) {
            presenter.showDaiog();
        } else if (v.getId() == com.syvavel.shop.R.id.im_select_add) {
            // The camera screen is opened only after storage and camera permissions are all
            // granted; a denial just shows a prompt.
            new RTPermission.Builder()
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .start(this, new OnPermissionResultListener() {
                        @Override
                        public void onAllGranted(String[] permissions) {
                            // 拍摄银行卡
                            Intent intent = new Intent(BankAddActivity.this, CameraActivity.class);
                            // The photo is written to the "bankCard" save file, and
                            // onActivityResult reads that same path back for recognition.
                            intent.putExtra("outputFilePath",
                                    FileUtil.getSaveFile(getApplication(),"bankCard").getAbsolutePath());
                            intent.putExtra("contentType",
                                    "bankCard");
                            startActivityForResult(intent, REQUEST_CODE_BANKCARD);
                        }

                        @Override
                        public void onDeined(String[] permissions) {
                            showMessage("请授权!");
                        }
                    });


        } else if (v.getId() == com.syvavel.shop.R.id.ll_view_grop) {
            KeyboardUtils.hideKeyboard(tvDq);
        } else if (v.getId() == com.syvavel.shop.R.id.btn_save) {
            // Spaces are removed so a card number typed in groups, e.g. "6222 0200", is sent as
            // "62220200".
            String bankCardId = et_bank_admin.getText().toString().replaceAll(" ","");//银行卡
            String bankType=tvDq.getText().toString();
            String subBank = et_bank_info.getText().toString();//开户银行信息
            String kh = tv_address.getText().toString();//所在地区
            // The bank and region checks compare against the prompt texts the views show before a
            // choice is made, so an untouched prompt counts as missing.
            if (bankCardId.equals("")){
                showMessage("请输入银行账户");
                return;
            }
            if (bankType.equals("请选择开户银行")){
                showMessage("请选择开户银行");
                return;
            }
            if (subBank.equals("")){
                showMessage("请输入开户行信息");
                return;
            }
            if (kh.equals("请选择开户地址")){
                showMessage("请选择开户地址");
                return;
            }
            // The loading dialog is closed by the presenter's request callbacks, not here.
            promptDialog.showLoading("请稍后");
            if (bankState==null){
                presenter.addCheckUpdBankCard(bankCardId,bankType,subBank);
            }else{
                presenter.getCheckUpdBankCard(bankCardId,bankType,subBank);
            }
        }
    }

    /**
     * Links the camera request in click to the result check in onActivityResult.
     */
    private static final int REQUEST_CODE_BANKCARD = 111;
    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#969696"), 20);
    }
    private void initAccessToken() {
        // Sets up the OCR SDK token at screen start so that later card recognition can run; a
        // failure is only printed.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed photo from the bank card camera request is recognized; a cancelled
        // capture is ignored.
        if (requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK) {
            //银行卡识别
            RecognizeService.recBankCard(this,
                    FileUtil.getSaveFile(getApplicationContext(),"bankCard").getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(BankCardResult result) {
                            boolean isSuport=false;
                            // The bank, its index and the card number are reset first, so a failed
                            // or unsupported scan never leaves the previous card's values behind.
                            tvDq.setText("请选择开户银行");
                            presenter.num=0;
                             et_bank_admin.setText("");
                            if (result!=null&&result.getBankName()!=null) {
                                // Handled on its own because the OCR name "邮储银行" is not a
                                // contiguous substring of "中国邮政储蓄银行", so the contains loop below
                                // would miss it; index 4 is that entry in fetypes.
                                if (result.getBankName().equals("邮储银行")){
                                     presenter.num=4;
                                    tvDq.setText("中国邮政储蓄银行");
                                    isSuport=true;
                                }
                                // Matches by substring and keeps looping, so the last entry
                                // containing the name wins; e.g. "中国银行" matches only index 1,
                                // because in "中国工商银行" those characters are not contiguous.
                                for (int i =0; i<fetypes.size();i++){
                                    if (fetypes.get(i).contains(result.getBankName())){
                                        presenter.num=i;
                                        tvDq.setText(fetypes.get(i));
                                        isSuport=true;
                                    }
                                }
                            }
                            // The card number is filled only when the bank is one of the supported
                            // ones.
                            if (result!=null&&result.getBankCardNumber()!=null&&isSuport) {
                                et_bank_admin.setText(result.getBankCardNumber().replaceAll(" ",""));// 设置银行卡表格框
                            }
                            if (!isSuport){
                                showMessage("不支持此银行!");
                            }
                        }

                        @Override
                        public void onError(OCRError error) {
                            showMessage("识别失败!");
                        }
                    });
        }
    }
}
