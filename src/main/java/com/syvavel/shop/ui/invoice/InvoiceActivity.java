/*
 * Shows invoice details read-only, with their review status, and leads to the edit screen.
 * onCreate builds the presenter and starts its data request. Once upUi is given an Invoice, it
 * copies that Invoice into the text views and uses its check status to set the submit button,
 * badge and message. That status is kept in CheckYn. The confirm dialog in click reads it and
 * passes the edit screen a true flag only for status 1, together with the presenter's userInvoice
 * and fileUrl.
 */
package com.syvavel.shop.ui.invoice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.tools.AppManager;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.et_dw)
    TextView etDw;
    @BindView(R.id.et_nsr)
    TextView etNsr;
    @BindView(R.id.et_dz)
    TextView etDz;
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.et_khh)
    TextView etKhh;
    @BindView(R.id.et_kh)
    TextView etKh;
    @BindView(R.id.im_sh)
    ImageView imSh;
    @BindView(R.id.btn_up)
    Button btnUp;
    @BindView(R.id.rl_grop)
    RelativeLayout rlGrop;
    @BindView(R.id.iv_loaing)
    GifImageView ivLoaing;
    InvoicePresenter presenter;
    PromptDialog promptDialog;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Check status shared by upUi and click. It stays 0 until upUi runs, so confirming before then
     * passes false to the edit screen.
     */
    int CheckYn=  0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice2);
        ButterKnife.bind(this);
        presenter = new InvoicePresenter(this);
        presenter.getNetDate();
        // The loading GIF is stopped and hidden, and the content group shown, straight away,
        // without waiting for the request started above.
        GifDrawable gifFromResource = (GifDrawable) ivLoaing.getDrawable();
        gifFromResource.stop();
        ivLoaing.setVisibility(View.GONE);
        rlGrop.setVisibility(View.VISIBLE);
        promptDialog=new PromptDialog(this);
    }

    @OnClick({R.id.btn_back, R.id.btn_up})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_up) {
            promptDialog.showWarnAlert("确定修改信息?", new PromptButton("取消", null), new PromptButton("确定", new PromptButtonListener() {
                @Override
                public void onClick(PromptButton button) {
                    if(CheckYn==1){
                        AppManager.getInstance().goInvoiceEditActivity(InvoiceActivity.this,presenter.userInvoice, presenter.fileUrl,true);
                    }else {
                        AppManager.getInstance().goInvoiceEditActivity(InvoiceActivity.this,presenter.userInvoice, presenter.fileUrl,false);
                    }
                    // Closing this screen after opening the edit screen keeps it from staying
                    // beneath that screen.
                    finish();
                }
            }));
        }
    }

    public void upUi(Invoice invoice) {
      CheckYn= invoice.getUserInvoiceCheckYn();
        // Status 0 disables the button. Statuses 1 and 2 enable it; 2 shows the invoice remark as
        // the message and 1 clears the message. Any other value leaves the button, badge and
        // message as they were, while the fields below are still filled.
        switch (CheckYn){
            case 0:
                btnUp.setEnabled(false);
                btnUp.setBackgroundResource(R.mipmap.btn_enble_false);
                imSh.setImageResource(R.mipmap.icon_shz_gr);
                tv_message.setText("正在审核中...");
                break;
            case 2:
                btnUp.setEnabled(true);
                btnUp.setBackgroundResource(R.mipmap.bg_btn_address);
                imSh.setImageResource(R.mipmap.icon_shz_gr);
                tv_message.setText(invoice.getRemark());
                break;
            case 1:
                btnUp.setEnabled(true);
                btnUp.setBackgroundResource(R.mipmap.bg_btn_address);
                imSh.setImageResource(R.mipmap.icon_fp_shcg);
                tv_message.setText("");
                break;
        }

        etDw.setText(invoice.getUserInvoiceCompanyName());
        etNsr.setText(invoice.getUserInvoiceCompanyCode());
        etDz.setText(invoice.getUserInvoiceCompanyAddress());
        etPhone.setText(invoice.getUserInvoiceCompanyTel());
        etKhh.setText(invoice.getUserInvoiceCompanyOpenBank());
        etKh.setText(invoice.getUserInvoiceCompanyBankNo());
    }
    @Override
    public void finish() {
        super.finish();
        // Zero for both animation resources turns off the closing transition.
        overridePendingTransition(0, 0);
    }
}
