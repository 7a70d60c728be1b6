/*
 * Withdrawal screen. It shows the withdrawable balance passed in the "money" intent extra and lets
 * the user type an amount and tick an agreement box. On submit it hands the typed text to
 * CommissionOutPresenter2, which posts it and later closes this screen. The submit click checks,
 * in order, empty input, the agreement flag, the 1 to 500 range and the balance shown in tvMoney.
 * The loading dialog it opens is dismissed by the presenter's callbacks. An input filter and
 * MoneyTextWatcher both shape what can be typed into etMoney.
 */
package com.syvavel.shop.ui.commission_out2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.MoneyTextWatcher;

import java.math.BigDecimal;

import me.leefeng.promptlibrary.PromptDialog;

public class CommissionOutActivity2 extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.et_money)
    EditText etMoney;

    @BindView(R.id.btn_up)
    Button btnUp;

    @BindView(R.id.btn_cheak)
    ImageView btn_cheak;

    CommissionOutPresenter2 presenter;
    /**
     * The presenter reads this field and dismisses it when the request ends, so it must exist
     * before any submit.
     */
    PromptDialog promptDialog;
    /**
     * Raw balance text from the intent; upView parses it with BigDecimal, so a missing or
     * non-numeric extra throws there.
     */
    String money;

    /**
     * Agreement tick state; starts false, flips on each btn_cheak click, and must be true before a
     * submit goes ahead.
     */
    boolean ischeak=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_out2);
        ButterKnife.bind(this);
        promptDialog=new PromptDialog(this);
        money=getIntent().getStringExtra("money");
        // Replaced moments later by upView with the two-decimal form.
        tvMoney.setText(money);
        presenter=new CommissionOutPresenter2(this);
        upView();
        // Caps etMoney at five characters and one decimal digit by checking the whole current text
        // (dest), whatever the cursor position. For a typed one-character insert (start 0, end 1),
        // source.subSequence(start, end-1) is empty, so the keystroke is dropped once dest has 5
        // or more characters.
        InputFilter lengthfilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 删除等特殊字符，直接返回
                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                if(dValue.length()>= (5)){
                    CharSequence charSequence = source.subSequence(start, end-1);
                    return charSequence;
                }
                // The dot is escaped because split takes a regex. "12." splits to one part since
                // the trailing empty part is dropped, so one digit may still follow the dot.
                String[] splitArray = dValue.split("\\.");
                if(splitArray.length > 1) {
                    String dot = splitArray[1];
                    // With DECIMAL_DIGITS at 1, diff equals the fraction length: for "12.5", dot
                    // is "5" and diff is 1, so typing "3" yields an empty subsequence and is
                    // rejected.
                    int diff = dot.length()+1-(DECIMAL_DIGITS);
                    if(diff > 0) {
                        CharSequence charSequence = source.subSequence(start, end-diff);
                        return charSequence;
                    }
                }
                return null;
            }
        };
        etMoney.setFilters(new InputFilter[]{lengthfilter});
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));

    }

    private static final int DECIMAL_DIGITS = 1;

    @OnClick({R.id.btn_back,R.id.btn_up,R.id.btn_zjs,R.id.btn_cheak})
    public void click(View view){
        if(view.getId()== R.id.btn_back){
            finish();
        } else if(view.getId()== R.id.btn_up){

            // Checked first so that BigDecimal is never built from an empty string.
            if(etMoney.getText().toString().equals("")){
                showMessage("最少提现1元!");
                return;
            }
            if(!ischeak){
                showMessage("请先同意好郎中提现协议!");
                return ;
            }


            // Rounded half-up to two places only for the checks; for example "0.995" becomes 1.00
            // and passes the minimum, while the unrounded text is what gets sent.
            double parseDouble=new BigDecimal(etMoney.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            // The balance is read back from tvMoney, which upView has already formatted to two
            // decimals.
            double shengyu=new BigDecimal(tvMoney.getText().toString()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();


                // Both bounds are inclusive: 500 passes, 500.01 is rejected.
                if(parseDouble>=1&&parseDouble<=500){

                    if(parseDouble<=shengyu){

                        promptDialog.showLoading("请稍后");
                        // Passes the text exactly as typed. The presenter finishes the activity or
                        // dismisses the loading dialog.
                        presenter.addCommissionDraw(etMoney.getText().toString());


                    }else {
                        showMessage("可提现金额不足!");
                    }

                }else {
                    if (parseDouble<1){
                        showMessage("最少提现1元!");
                    }else {
                        showMessage("单次提现不得超过500!");
                    }

                }

        }else if(view.getId()== R.id.btn_zjs){
            // Opens the agreement text page identified by this key.
            AppManager.getInstance().goWebTextActivity(this,"appletCommissionProtocol");
        }else if(view.getId()== R.id.btn_cheak){
            if(ischeak){
                ischeak=false;
                btn_cheak.setImageResource(R.mipmap.icon_fp_cheak2);
            }else {
                ischeak=true;
                btn_cheak.setImageResource(R.mipmap.icon_fp_cheak1);
            }


        }
    }



    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Formats the balance half-up to two decimals, for example "12.345" becomes "12.35", and
     * enables the submit button with its background and label.
     */
    public void upView(){
        tvMoney.setText(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        btnUp.setEnabled(true);
        btnUp.setBackgroundResource(R.mipmap.bg_btn_address);
        btnUp.setText("提现");

    }


    /**
     * Builds a failure notice whose message is the fixed prefix followed by sss. Touches outside
     * the dialog do not close it; its button does.
     */
    public void shouDialog(String sss) {

        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);

        View view = View.inflate(this, R.layout.dialog_tui_sm, null);

        TextView tv_titel = view.findViewById(R.id.tv_titel);
        TextView btn_zdl = view.findViewById(R.id.btn_zdl);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes key code 84 only. Every other key, back included, falls through to
                // default handling.
                if (keyCode == 84) {
                    return true;
                }

                return false;
            }
        });
        tv_titel.setText("提示");
        tv_msg.setText("提现失败,余额已返还," + sss);
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


}
