/*
 * Runs the change-password screen. It inflates the layout and binds three password fields, a title
 * bar and a submit button through ButterKnife. The caller's click listener is forwarded to the
 * submit button only. checkInfo validates the inputs and shows a toast for the first problem it
 * finds, and the getters return the trimmed text. inflateLayout must run before any other method
 * except init, because every bound field stays null until ButterKnife.bind runs.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ComCheckhelper;

public class ModifyPwdVu implements Vu{

    private Context context;
    private View view;

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.initPwd)
    EditText initPwd;
    @BindView(R.id.newPwd)
    EditText newPwd;
    @BindView(R.id.confirmPwd)
    EditText confirmPwd;
    @BindView(R.id.modifyPwd)
    TextView modifyPwd;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup viewGroup) {
        // Passing false for attachToRoot means the parent only supplies layout params, and the
        // caller attaches the returned view itself.
        view = inflater.inflate(R.layout.activity_modify_pwd, viewGroup, false);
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
        modifyPwd.setOnClickListener(listener);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so exactly one toast appears;
     * true comes back only when every check passes. Example: if ComCheckhelper accepts the new
     * password "abc123" but the confirm field holds "abc123 ", the final equals check fails and
     * the pwd_not_equal toast is shown.
     */
    public boolean checkInfo() {
        boolean flag = false;
        if (TextUtils.isEmpty(initPwd.getText())) {
            Util.showToast(MyApplication.getContext().getString(R.string.init_pwd_hint));
        } else if (TextUtils.isEmpty(newPwd.getText())) {
            Util.showToast(MyApplication.getContext().getString(R.string.new_pwd_hint));
        } else if (!ComCheckhelper.isCorrectUserPwd(newPwd.getText().toString().trim())) {
            Util.showToast(MyApplication.getContext().getString(R.string.new_pwd_is_too_short));
        } else if (TextUtils.isEmpty(confirmPwd.getText())) {
            Util.showToast(MyApplication.getContext().getString(R.string.confirm_pwd_hint));
        } else if (!confirmPwd.getText().toString().equals(newPwd.getText().toString())) {
            Util.showToast(MyApplication.getContext().getString(R.string.pwd_not_equal));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * An empty field gives "" and anything else gives trimmed text, so a field holding only spaces
     * also yields "".
     */
    public String getInitPwd() {
        return TextUtils.isEmpty(initPwd.getText()) ? "" : initPwd.getText().toString().trim();
    }

    public String getNewPwd() {
        return TextUtils.isEmpty(newPwd.getText()) ? "" : newPwd.getText().toString().trim();
    }

    public String getConfirmPwd() {
        return TextUtils.isEmpty(confirmPwd.getText()) ? "" : confirmPwd.getText().toString().trim();
    }

}
