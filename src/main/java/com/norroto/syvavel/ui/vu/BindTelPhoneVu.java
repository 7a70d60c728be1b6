/*
 * Drives a form for a phone number and a verification code, used both to bind a phone and to
 * cancel an account. inflateLayout must run first, since it binds every view. The caller then
 * picks the texts with setInfo and receives clicks on skip, clear, get-code and the main button
 * through one listener. Validation comes in two levels: checkPhone checks only the number, and
 * checkInfo runs that check first and then requires a code. Each failed check shows a toast and
 * returns false. The keyboard helpers raise the keyboard on the number field or close it from the
 * root view.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.AppUtil;

public class BindTelPhoneVu implements Vu {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.phoneInfo)
    TextView phoneInfo;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.verifyCodeInfo)
    TextView verifyCodeInfo;
    @BindView(R.id.verifyCode)
    EditText verifyCode;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.bindPhone)
    TextView bindPhone;
    private View view;
    private Context context;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.activity_bind_tel_phone, viewGroup, false);
        ButterKnife.bind(this, view);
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
        skip.setOnClickListener(listener);
        clear.setOnClickListener(listener);
        getCode.setOnClickListener(listener);
        bindPhone.setOnClickListener(listener);
    }

    /**
     * 9 selects the account-cancellation title and button text. Any other value shows the
     * bind-phone string in both the title and the button.
     */
    public void setInfo(int type) {
        if (type == 9) {
            titleBarLayout.setTitle(Helper.getStr(R.string.account_cancellation));
            bindPhone.setText(Helper.getStr(R.string.cancellation));
        } else {
            titleBarLayout.setTitle(Helper.getStr(R.string.bind_tel_phone));
            bindPhone.setText(Helper.getStr(R.string.bind_tel_phone));
        }
    }

    public void showSkip(boolean isShow) {
        skip.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    public void clearPhone() {
        phone.setText("");
    }

    /**
     * Returns the get-code view itself. The similarly named getCode() returns the typed code
     * instead.
     */
    public TextView getGetCode() {
        return getCode;
    }

    public String getCode() {
        // The code is trimmed, but getPhone below is not, so a space in the number counts toward
        // the length check in checkPhone.
        return TextUtils.isEmpty(verifyCode.getText()) ? "" : verifyCode.getText().toString().trim();
    }

    public String getPhone() {
        return TextUtils.isEmpty(phone.getText()) ? "" : phone.getText().toString();
    }

    /**
     * Only the length is tested: empty text gives the hint toast, and any length other than 11
     * gives the correct-phone toast. For example 10 characters returns false, and 11 characters of
     * any kind return true.
     */
    public boolean checkPhone() {
        if (TextUtils.isEmpty(phone.getText())) {
            Util.showToast(MyApplication.getContext().getString(R.string.phone_num_hint));
        }else if (phone.getText().length() != 11) {
            Util.showToast(MyApplication.getContext().getString(R.string.please_input_correct_phone));
        } else {
            return true;
        }
        return false;
    }

    /**
     * A phone failure shows its own toast, and the code is checked only when the phone passes, so
     * at most one toast appears. The code is checked without trimming, so spaces alone pass.
     */
    public boolean checkInfo() {
        if (checkPhone()) {
            if (TextUtils.isEmpty(verifyCode.getText())) {
                Util.showToast(MyApplication.getContext().getString(R.string.verify_code_hint));
            } else {
                return true;
            }
        }
        return false;
    }

    public void popUpKeyBoard() {
        if (phone != null) {
            AppUtil.popUpKeyBorad(phone);
        }
    }


    public void popDownKeybBoard() {
        // The root view is made focusable and given focus so that focus leaves the edit fields
        // before the keyboard is closed from it.
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            AppUtil.popDownKeybBoard(view);
        }
    }

}
