/*
 * Screen for adding a delivery address, or editing one passed in the "address" intent extra, with
 * name, phone, region and detail fields plus a default flag. onCreate fills the fields and shows
 * the delete button only when editing. It also asks the presenter to download region data when
 * SPUtil holds none. All clicks go through one handler: the region button opens the presenter's
 * picker when region data exists, otherwise showDialog offers a retry. Save checks the four fields
 * in order, then calls UpAddress when editing or AddAddress when adding, and defaultYn carries the
 * default flag from onCreate through the toggle to save.
 */
package com.syvavel.shop.ui.address.AddAddress;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Address;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.tools.UserTools;
import com.jaeger.library.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_dq)
    TextView tvDq;
    AddAddressPresenter presenter;
    @BindView(R.id.im_select_add)
    ImageView imSelectAdd;
    @BindView(R.id.btn_del)
    TextView btn_del;
    PromptDialog dialog;
    /**
     * Default flag sent on save; 0 shows icon_sel_add1 and any other value shows icon_sel_add2. It
     * is loaded from the edited address and flipped by the im_select_add click.
     */
    int defaultYn = 0;
    /**
     * Set from the "isfirst" extra; when true, a new address is saved with flag 1 whatever
     * defaultYn holds.
     */
    boolean isfirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(AddAddressActivity.this);
        // Null when the screen was opened to add; non-null selects edit mode here and UpAddress on
        // save.
        addressBeen = (Address) getIntent().getSerializableExtra("address");
        presenter = new AddAddressPresenter(this);
        isfirst = getIntent().getBooleanExtra("isfirst", false);
        if (addressBeen != null) {
            etName.setText(addressBeen.getShrName());
            etPhone.setText(addressBeen.getShrPhone());
            // Province, city and area are joined with single spaces, e.g. "A B C"; save only
            // checks that this text is non-empty.
            tvDq.setText(addressBeen.getProvince() + " " + addressBeen.getCity() + " " + addressBeen.getArea());
            etAddress.setText(addressBeen.getAddress());
            defaultYn = addressBeen.getDefaultYn();
            if (defaultYn == 0) {
                imSelectAdd.setImageResource(R.mipmap.icon_sel_add1);
            } else {
                imSelectAdd.setImageResource(R.mipmap.icon_sel_add2);
            }
            btn_del.setVisibility(View.VISIBLE);
            tv_titel.setText("修改收货地址");
        } else {
            btn_del.setVisibility(View.GONE);
            tv_titel.setText("添加收货地址");
        }
        dialog = new PromptDialog(AddAddressActivity.this);
        // An empty stored region string means no district data has been saved yet, so it is
        // requested in the background.
        if (SPUtil.getInstance().getAddress().equals("")) {
            presenter.getDistrictsNo();//请求本地化文件
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_add_dq, R.id.im_select_add, R.id.btn_del, R.id.btn_save})
    public void click(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_add_dq) {
            // Without stored region data the picker has nothing to list, so the retry dialog
            // appears instead.
            if (!SPUtil.getInstance().getAddress().equals("")) {//判断是否有区域文件
                presenter.showAddressPicker();
            } else {
                showDialog();
            }
        } else if (v.getId() == R.id.im_select_add) {
            // Flips between 0 and 1; a loaded value other than 0 becomes 0 on the first click.
            if (defaultYn == 0) {
                defaultYn = 1;
                imSelectAdd.setImageResource(R.mipmap.icon_sel_add2);
            } else {
                defaultYn = 0;
                imSelectAdd.setImageResource(R.mipmap.icon_sel_add1);
            }
        } else if (v.getId() == R.id.btn_del) {
            presenter.del();
        } else if (v.getId() == R.id.btn_save) {
            String name = etName.getText().toString();
            String phone = etPhone.getText().toString();
            String dq = tvDq.getText().toString();
            String address = etAddress.getText().toString();
            // Checks run in the order name, phone, region, detail; the first failure shows its
            // message and returns before any presenter call.
            if (name.equals("")) {
                showMessage("收货人不能为空!");
                return;
            }
            // Validity is whatever UserTools.isPhone decides; nothing is trimmed here, so a name
            // of only spaces counts as non-empty.
            if (!UserTools.isPhone(phone)) {
                showMessage("手机号错误！");
                return;
            }
            if (dq.equals("")) {
                showMessage("请选择所在地区!");
                return;
            }
            if (address.equals("")) {
                showMessage("详细地址不能为空!");
                return;
            }
            if (addressBeen != null) {
                presenter.UpAddress(name, phone, address, defaultYn);
            } else {
                // When the "isfirst" extra is true, the new address is saved as the default
                // without regard to the toggle.
                if (isfirst) {
                    presenter.AddAddress(name, phone, address, 1);
                } else {
                    presenter.AddAddress(name, phone, address, defaultYn);
                }
            }
        }
    }

    @BindView(R.id.tv_titel)
    TextView tv_titel;

    Address addressBeen;

    @Override
    public void setStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
    }

    /**
     * 下载不成功提示
     */
    public void showDialog() {
        // This local dialog shadows the PromptDialog field; both click listeners close over this
        // one.
        final Dialog dialog = new Dialog(this, R.style.DialogThemeActivity);
        View view = View.inflate(this, R.layout.dialog_no_address, null);
        TextView tvleft = (TextView) view.findViewById(R.id.btn_back2);
        // The left button (btn_back2) dismisses and retries the download; the right button
        // (btn_back) only dismisses.
        TextView tv_right = (TextView) view.findViewById(R.id.btn_back);
        tvleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.getDistrictsNo();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The search key is consumed by returning true; every other key, back included,
                // gets the default handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }
}
