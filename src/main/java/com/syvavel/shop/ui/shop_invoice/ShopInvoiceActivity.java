/*
 * Collects an invoice request for one order and submits it through ShopInvoicePresenter. The order
 * id and a delivery address arrive in the launching Intent, and the address can later be replaced
 * by a ShopAddressEvent from EventBus. The three invoice-type buttons set `type` and enable or
 * lock the company fields. The company invoice type is allowed only once the presenter's
 * `userInvoice`, fetched again on every onResume, reports an approved review. The presenter
 * finishes this activity when the server accepts the request.
 */
package com.syvavel.shop.ui.shop_invoice;

import android.os.Bundle;
import android.view.View;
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
import com.syvavel.shop.been.Address;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.ui.authentication.AuthenticationActivity;
import com.syvavel.shop.ui.invoice.InvoiceActivity;
import com.syvavel.shop.ui.invoice.InvoiceEditActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The invoice-type buttons mark their selection by disabling the chosen ImageView, so a disabled
 * button means selected.
 */
public class ShopInvoiceActivity extends BaseActivity {

    @BindView(R2.id.ll_group)
    LinearLayout llGrop;

    @BindView(R2.id.ll_gr)
    LinearLayout ll_gr;

    @BindView(R2.id.ll_address)
    LinearLayout ll_address;

    @BindView(R2.id.btn_gr_fp)
    ImageView btnGrFp;

    @BindView(R2.id.btn_gs_fp)
    ImageView btnGsFp;

    @BindView(R2.id.btn_zz_fp)
    ImageView btnZzFp;

    @BindView(R2.id.iv_defl)
    ImageView imDefl;

    @BindView(R2.id.im_dz_piao)
    ImageView im_dz_piao;

    @BindView(R2.id.im_zz_piao)
    ImageView im_zz_piao;

    @BindView(R2.id.tv_address)
    TextView tvAddress;

    @BindView(R2.id.tv_address2)
    TextView tvAddress2;

    @BindView(R2.id.tv_phone)
    TextView tvPhone;

    @BindView(R2.id.tv_name)
    TextView tvName;

    @BindView(R2.id.et_info_name)
    EditText et_info_name;

    @BindView(R2.id.et_info_code)
    EditText et_info_code;

    @BindView(R2.id.et_dw)
    EditText etDw;

    @BindView(R2.id.et_nsr_num)
    EditText etNsrNum;

    @BindView(R2.id.et_address)
    EditText etAddress;

    @BindView(R2.id.et_phone)
    EditText etPhone;

    @BindView(R2.id.et_khy)
    EditText etKhy;

    @BindView(R2.id.et_yh_num)
    EditText etYhNum;

    @BindView(R2.id.tv_message)
    TextView tv_message;

    @BindView(R2.id.btn_up)
    TextView btn_sm;

    @BindView(R2.id.btn_cheak_fa1)
    LinearLayout btn_cheak_fa1;

    @BindView(R2.id.rl_sfz)
    RelativeLayout rl_sfz;

    PromptDialog promptDialog;

    /**
     * Holds the three type buttons in order personal, company, company-special, so each type
     * branch can enable every button except the clicked one.
     */
    List<ImageView> image = new ArrayList<>();

    String orderid = "";

    /**
     * Delivery address shown on screen and sent as the shr* fields on submit; it must be non-null
     * from onCreate onwards.
     */
    Address Maddress = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_invoice);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        promptDialog = new PromptDialog(this);
        // The "address" extra is dereferenced right below, so a caller that omits it crashes here.
        Maddress = (Address) getIntent().getSerializableExtra("address");
        orderid = getIntent().getStringExtra("orderid");
        // These views exist only after ButterKnife.bind above, which is why the list is filled at
        // this point.
        image.add(btnGrFp);
        image.add(btnGsFp);
        image.add(btnZzFp);
        // Starts with the personal button selected, matching the initial `type` of 0.
        image.get(0).setEnabled(false);
        // Created before onResume, which calls presenter.getNetDateGS() on first start.
        presenter = new ShopInvoicePresenter(this);
        tvName.setText(Maddress.getShrName());
        tvPhone.setText(Maddress.getShrPhone());
        tvAddress.setText(Maddress.getProvince() + " " + Maddress.getCity()
                + " " + Maddress.getArea());
        tvAddress2.setText(Maddress.getAddress());
        // Hides the address block and marks the first material option, consistent with the initial
        // `material` of 1.
        ll_address.setVisibility(View.GONE);
        im_dz_piao.setEnabled(false);
        im_zz_piao.setEnabled(true);
    }

    @OnClick({R2.id.btn_back, R2.id.btn_up, R2.id.btn_gr_fp, R2.id.btn_gs_fp,
            R2.id.btn_address, R2.id.btn_zz_fp, R2.id.rl_sfz, R2.id.btn_cheak_fa1, R2.id.btn_cheak_fa2})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_up) {
            String name = et_info_name.getText().toString();
            String code = et_info_code.getText().toString();
            String dw = etDw.getText().toString();
            String num = etNsrNum.getText().toString();
            String address = etAddress.getText().toString();
            String phone = etPhone.getText().toString();
            String khy = etKhy.getText().toString();
            String yh = etYhNum.getText().toString();
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Type 0 sends the personal name and ID number in the same request slots that types 1
            // and 2 fill with company name and taxpayer number; the address, phone, bank and
            // account fields are sent from the company inputs in every case.
            if (type == 0) {
                if (name.equals("")) {
                    showMessage("请输入真实姓名");
                    return;
                }
                if (code.equals("")) {
                    showMessage("请输入身份证号");
                    return;
                }
                // The shr address is province, city, area and street joined by single spaces, and
                // the time is the current moment in yyyy-MM-dd HH:mm:ss form.
                presenter.addNetDate(orderid, type, name, code, address, phone, khy, yh, sdf.format(date),
                        Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince() + " " + Maddress.getCity()
                                + " " + Maddress.getArea() + " " + Maddress.getAddress(), material);
            } else {
                if (dw.equals("")) {
                    showMessage("请输入单位名称");
                    return;
                }
                if (num.equals("")) {
                    showMessage("请输入纳税人识别号");
                    return;
                }
                presenter.addNetDate(orderid, type, dw, num, address, phone, khy, yh, sdf.format(date),
                        Maddress.getShrName(), Maddress.getShrPhone(), Maddress.getProvince() + " " + Maddress.getCity()
                                + " " + Maddress.getArea() + " " + Maddress.getAddress(), material);
            }
        } else if (view.getId() == R.id.btn_gr_fp) {
            btn_cheak_fa1.setVisibility(View.VISIBLE);
            type = 0;
            // Disables only the view whose id matches the clicked one, so exactly one type button
            // appears selected.
            for (int i = 0; i < image.size(); i++) {
                if (view.getId() == image.get(i).getId()) {
                    image.get(i).setEnabled(false);
                } else {
                    image.get(i).setEnabled(true);
                }
            }
            // Keeps the company fields editable for type 0, since `one` is true.
            UpView(true, 0);
            ll_gr.setVisibility(View.VISIBLE);
            llGrop.setVisibility(View.GONE);
        } else if (view.getId() == R.id.btn_gs_fp) {
            // Company invoice: both the company name and the taxpayer number must be non-empty
            // before submitting.
            type = 1;
            rl_sfz.setVisibility(View.GONE);
            btn_cheak_fa1.setVisibility(View.VISIBLE);
            for (int i = 0; i < image.size(); i++) {
                if (view.getId() == image.get(i).getId()) {
                    image.get(i).setEnabled(false);
                } else {
                    image.get(i).setEnabled(true);
                }
            }
            UpView(true, 1);
            ll_gr.setVisibility(View.GONE);
            llGrop.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.btn_zz_fp) {

            // `userInvoice` stays null until a getNetDateGS response sets it, so a tap before the
            // first reply also lands in this dialog.
            if (presenter.userInvoice == null) {
                promptDialog.showWarnAlert("您未提交增票资质审核，请先提交审核",
                        new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                            @Override
                            public void onClick(PromptButton button) {
                                AppManager.getInstance().toActivity(ShopInvoiceActivity.this, InvoiceEditActivity.class);
                            }
                        }));
                return;
            } else {
                // Review state 0 or 2 shows a dialog and stops; any other value falls through and
                // selects type 2.
                if (presenter.userInvoice.getUserInvoiceCheckYn() == 0) {
                    promptDialog.showWarnAlert("您的增票资质正在审核中",
                            new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    AppManager.getInstance().toActivity(ShopInvoiceActivity.this, InvoiceActivity.class);
                                }
                            }));
                    return;
                } else if (presenter.userInvoice.getUserInvoiceCheckYn() == 2) {
                    promptDialog.showWarnAlert("您的增票资质审核失败,请重新提交",
                            new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                                @Override
                                public void onClick(PromptButton button) {
                                    AppManager.getInstance().toActivity(ShopInvoiceActivity.this, InvoiceActivity.class);
                                }
                            }));
                    return;
                }
            }

            // Type 2 forces material 0 with the address block shown and hides the option that
            // would switch back to material 1.
            btn_cheak_fa1.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);
            im_dz_piao.setEnabled(true);
            im_zz_piao.setEnabled(false);
            material=0;
            rl_sfz.setVisibility(View.GONE);
            type = 2;
            for (int i = 0; i < image.size(); i++) {
                if (view.getId() == image.get(i).getId()) {
                    image.get(i).setEnabled(false);
                } else {
                    image.get(i).setEnabled(true);
                }
            }
            // Passing false makes the company fields read-only. They are filled from the approved
            // record only when its review state is 1.
            UpView(false, 2);
            ll_gr.setVisibility(View.GONE);
            llGrop.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.btn_address) {
            // The chosen address is expected to come back as a ShopAddressEvent handled in
            // onEventMainAdmin.
            AppManager.getInstance().goAddressActivity(this, true);
        } else if (view.getId() == R.id.rl_sfz) {
            AppManager.getInstance().toActivity(this, AuthenticationActivity.class);
        }else if(view.getId()== R.id.btn_cheak_fa1){
            ll_address.setVisibility(View.GONE);
            im_dz_piao.setEnabled(false);
            im_zz_piao.setEnabled(true);
            material=1;
        }else if(view.getId()==R.id.btn_cheak_fa2){
            ll_address.setVisibility(View.VISIBLE);
            im_dz_piao.setEnabled(true);
            im_zz_piao.setEnabled(false);
            material=0;
        }
    }

    /**
     * The `type` parameter shadows the field of the same name. Filling happens only for 2 with a
     * record in state 1, and the fields keep that text if the user then switches type. The six
     * company fields all get the same focusable flag.
     */
    private void UpView(boolean one, int type) {
        if (type == 2) {
            if (presenter.userInvoice != null&&presenter.userInvoice.getUserInvoiceCheckYn()==1) {
                etDw.setText(presenter.userInvoice.getUserInvoiceCompanyName());
                etNsrNum.setText(presenter.userInvoice.getUserInvoiceCompanyCode());
                etAddress.setText(presenter.userInvoice.getUserInvoiceCompanyAddress());
                etPhone.setText(presenter.userInvoice.getUserInvoiceCompanyTel());
                etKhy.setText(presenter.userInvoice.getUserInvoiceCompanyOpenBank());
                etYhNum.setText(presenter.userInvoice.getUserInvoiceCompanyBankNo());
            }

        }
        etDw.setFocusable(one);
        etDw.setFocusableInTouchMode(one);
        etNsrNum.setFocusable(one);
        etNsrNum.setFocusableInTouchMode(one);
        etAddress.setFocusable(one);
        etAddress.setFocusableInTouchMode(one);
        etPhone.setFocusable(one);
        etPhone.setFocusableInTouchMode(one);
        etKhy.setFocusable(one);
        etKhy.setFocusableInTouchMode(one);
        etYhNum.setFocusable(one);
        etYhNum.setFocusableInTouchMode(one);
    }

    /**
     * Called by the presenter after a successful getNetDateGR response: it hides the rl_sfz row
     * and shows the personal block.
     */
    public void upGrUI() {
        rl_sfz.setVisibility(View.GONE);
        ll_gr.setVisibility(View.VISIBLE);

    }

    /**
     * Re-fetches the company invoice record each time the screen returns, for example after
     * InvoiceEditActivity or InvoiceActivity, so the type 2 check sees the latest review state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getNetDateGS();
    }


    @Subscribe
    public void onEventMainAdmin(ShopAddressEvent event) {// 用于EventBus调用
        // Only events of type 2 apply here. The new address replaces Maddress, so the next submit
        // sends it. The default marker is shown only when getDefaultYn() is 1.
        if (event.getType() == 2) {
            Address address = event.getAddress();
            Maddress = address;
            if (address.getDefaultYn() == 1) {
                imDefl.setVisibility(View.VISIBLE);
            } else {
                imDefl.setVisibility(View.GONE);
            }
            tvName.setText(address.getShrName());
            tvPhone.setText(address.getShrPhone());
            tvAddress.setText(address.getProvince() + " " + address.getCity()
                    + " " + address.getArea());
            tvAddress2.setText(address.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; the isRegistered guard there avoids registering
        // the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    ShopInvoicePresenter presenter;

    int material = 1;
    /**
     * 0 personal, 1 company, 2 the type that requires an approved review; sent as the request's
     * "type".
     */
    int  type=0;
}
