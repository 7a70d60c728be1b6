/*
 * Withdrawal screen: it shows the withdrawable balance, the bound bank card and its review or
 * withdrawal status, and submits a withdrawal amount once the user has ticked the agreement box.
 * onCreate binds the views, fills the bank-icon map and creates the presenter. Every onResume
 * shows the shared loading dialog and asks the presenter for the bank state. The presenter answers
 * through upView, which dismisses the dialog, resets the amount field and enables or disables the
 * submit button. Submitting validates the amount, then hands it to presenter.addCommissionDraw,
 * whose success path repeats the same refresh.
 */
package com.syvavel.shop.ui.commission_out;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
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

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.BankState;
import com.syvavel.shop.tools.AppInfo;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.shop.tools.MoneyTextWatcher;
import com.syvavel.shop.ui.commission_out_list.CommissionOutListActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class CommissionOutActivity extends BaseActivity {

    @BindView(R2.id.rl_top)
    View rlTop;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.et_money)
    EditText etMoney;

    @BindView(R2.id.btn_add_bank)
    RelativeLayout btn_add_bank;
    @BindView(R2.id.tv_bank_state)
    TextView tv_bank_state;
    @BindView(R2.id.im_banck_state)
    ImageView im_banck_state;
    @BindView(R2.id.im_bank)
    ImageView im_bank;
    @BindView(R2.id.id_detile)
    TextView id_detile;
    @BindView(R2.id.btn_up)
    Button btnUp;
    @BindView(R2.id.btn_mx)
    TextView btnMx;
    @BindView(R2.id.btn_cheak)
    ImageView btn_cheak;

    CommissionOutPresenter presenter;
    PromptDialog promptDialog;
    String username = "";
    /**
     * Maps the bank name exactly as returned by getOpenBankName to its card icon resource, filled
     * in onCreate; a name not in the map leaves im_bank showing whatever it showed before.
     */
    Map<String, Integer> icon = new HashMap<>();

    /**
     * Agreement checkbox state, flipped by btn_cheak; submit is refused while it is false.
     */
    boolean ischeak = false;

    /**
     * Last state received through upView, null until a card is loaded; passed unchanged to the
     * bank-add screen.
     */
    BankState bankState = null;

    @OnClick({R2.id.btn_back, R2.id.btn_up,R2.id.btn_zjs,R2.id.btn_add_bank,R2.id.btn_mx,R2.id.btn_cheak})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_up) {
            // An empty field gets the same minimum-amount message as a value below 10.
            if (etMoney.getText().toString().equals("")) {
                showMessage("金额需大于等于10元!");
                return;
            }
            if (!ischeak) {
                showMessage("请先同意好郎中提现协议!");
                return;
            }

            // Both values are rounded half-up to 2 decimals before comparing, e.g. input "10.005"
            // becomes 10.01; haveMoney comes from the balance text set in onCreate or upView.
            double money = new BigDecimal(etMoney.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            double haveMoney = new BigDecimal(tvMoney.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The range is checked before the balance, so 60000 gets the over-limit message even
            // when the balance is higher, and 9.99 gets the minimum message.
            if (money < 10 || money > 50000) {
                if (money < 10) {
                    showMessage("金额需大于等于10元!");
                } else {
                    showMessage("提现金额超限!");
                }
            } else {
                // Only an amount from 10 to 50000 that does not exceed the displayed balance is
                // sent; the raw text is sent, not the rounded value, and the loading dialog is
                // left for the presenter's callbacks to dismiss.
                if (money <= haveMoney) {
                    promptDialog.showLoading("请稍后");
                    presenter.addCommissionDraw(etMoney.getText().toString());
                } else {
                    showMessage("提现金额超限!");
                }
            }

        } else if (v.getId() == R.id.btn_zjs){ //跳转至协议
            AppManager.getInstance().goWebTextActivity(this,"withdrawalAgreement");
        } else if (v.getId() == R.id.btn_add_bank){
            AppManager.getInstance().goBankAddActivity(CommissionOutActivity.this,bankState,username);
        } else if (v.getId() == R.id.btn_mx){
            AppManager.getInstance().toActivity(CommissionOutActivity.this,CommissionOutListActivity.class);
        } else if (v.getId() == R.id.btn_cheak){
            // Toggles the flag and swaps the checkbox image to match.
            if (ischeak) {
                ischeak = false;
                btn_cheak.setImageResource(R.mipmap.icon_fp_cheak2);
            } else {
                ischeak = true;
                btn_cheak.setImageResource(R.mipmap.icon_fp_cheak1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_out);
        ButterKnife.bind(this);
        promptDialog=new PromptDialog(this);
        String money = getIntent().getStringExtra("money");
        username = getIntent().getStringExtra("username");
        tvMoney.setText(money);
        // The top spacer takes the status bar height, or 18dp in pixels when that height is
        // reported as 0; the cast requires rlTop's parent to be a LinearLayout.
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams)rlTop.getLayoutParams();
        int h = AppInfo.getSystemStatusBarHeight(this)==0? DensityUtils.dip2px(this,18):AppInfo.getSystemStatusBarHeight(this);
        rlParams.height = h;
        rlTop.setLayoutParams(rlParams);
        presenter = new CommissionOutPresenter(this);
        icon.put("中国工商银行",R.mipmap.icon_gs_yhcard);
        icon.put("中国银行",R.mipmap.icon_zg_yhcard);
        icon.put("中国建设银行",R.mipmap.icon_js_yhcard);
        icon.put("中国农业银行",R.mipmap.icon_nh_yhcard);
        icon.put("中国邮政储蓄银行",R.mipmap.icon_yz_yhcard);
        icon.put("交通银行",R.mipmap.icon_jt_yhcard);
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, e.g. after the bank-add screen, so the card and
        // balance are reloaded each time.
        promptDialog.showLoading("请稍后");
        presenter.getBankState();
    }

    /**
     * Called by the presenter with msg "" for the normal state, "提现中" for a withdrawal in
     * progress, or a server failure reason; a null bankState only stores null and dismisses the
     * dialog.
     */
    public void upView(BankState bankState,String msg) {
        this.bankState = bankState;
        promptDialog.dismiss();
        if (bankState == null) {
            return;
        }
        // The balance shown here is presenter.money from the latest check response, not the intent
        // extra.
        tvMoney.setText(new BigDecimal(presenter.money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        String bankname = bankState.getOpenBankName();
        Integer i = icon.get(bankState.getOpenBankName());
        if (i != null && i != 0) {
            im_bank.setImageResource(i);
        }
        // The form is cleared and the button disabled first; only the last branch enables it
        // again.
        id_detile.setText("");
        etMoney.setText("");
        btnUp.setEnabled(false);
        // Status 0 means the card is under review: the month and day of getOpenBankCheckTime are
        // shown, and the button stays disabled.
        if (bankState.getOpenBankCheckStatus() == 0) {
            String startTime = new SimpleDateFormat("MM月dd日").format(bankState.getOpenBankCheckTime());
            tv_bank_state.setText("银行卡审核中,于" + startTime + "可提现");
            im_banck_state.setImageResource(R.mipmap.icon_right_card);
            btnUp.setBackgroundResource(R.mipmap.btn_enble_false);
        } else {
            // A withdrawal in progress keeps the button disabled and changes its label.
            if (msg.equals("提现中")) {
                btnUp.setText("提现中");
                String tail = bankState.getOpenBankCardId();
                // Keeps the last four characters of the card id, e.g. "6222021234" gives "1234".
                String lastFour = tail.substring(tail.length()-4,tail.length());
                tv_bank_state.setText(bankname + "(尾号" + lastFour + ")");
                im_banck_state.setImageResource(R.mipmap.icon_right_card);
                btnUp.setBackgroundResource(R.mipmap.btn_enble_false);
            } else {
                // A non-empty message here is a failure reason, shown in a dialog before the
                // button is enabled.
                if (!msg.equals("")) {
                    shouDialog(msg);
                }
                String tail = bankState.getOpenBankCardId();
                String lastFour = tail.substring(tail.length()-4,tail.length());
                tv_bank_state.setText(bankname + "(尾号" + lastFour + ")");
                im_banck_state.setImageResource(R.mipmap.icon_right_card);
                btnUp.setEnabled(true);
                btnUp.setBackgroundResource(R.mipmap.bg_btn_address);
                btnUp.setText("提现");
            }
        }
    }

    /**
     * Shows a modal notice stating that the withdrawal failed and the balance was returned,
     * followed by msg; touches outside do not close it, and only its button or the default back
     * handling does.
     */
    public void shouDialog(String msg){
        //获取对话框

        final Dialog dialog = new Dialog(this,R.style.DialogThemeActivity);
        //对话框布局
        View view1 = View.inflate(this, R.layout.dialog_tui_sm, null);
        TextView title = (TextView)view1.findViewById(R.id.tv_titel);
        TextView btn_zdl = (TextView)view1.findViewById(R.id.btn_zdl);
        TextView tv_detile = (TextView)view1.findViewById(R.id.tv_msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key; returning false lets every other key, including back,
                // keep its default handling.
                if(keyCode == KeyEvent.KEYCODE_SEARCH){
                    return true;
                }else{
                    return false; //默认返回 false
                }
            }
        });
        title.setText("提示");
        tv_detile.setText("提现失败,余额已返还," + msg );

        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //将自定义布局设置到对话框
        dialog.setContentView(view1);
        dialog.show();
    }
}
