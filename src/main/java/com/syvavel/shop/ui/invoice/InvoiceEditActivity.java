/*
 * Form for entering or changing invoice details and three supporting photos before sending them.
 * An Invoice and a base image address arriving in the intent prefill the fields and photos;
 * without an Invoice the form starts empty and is sent as a new record. Tapping a photo slot
 * records the slot in typeImg and asks the presenter for a picker. The picker's result returns
 * through onActivityResult to handleCrop, which stores the file path in that slot's field. Submit
 * checks every field and the agreement box, then hands the values to the presenter, which reads
 * the photo paths, the invoice and isNet from this activity.
 */
package com.syvavel.shop.ui.invoice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.Invoice;
import com.syvavel.shop.tools.AppManager;
import com.syvavel.shop.tools.FileUtil;
import com.syvavel.shop.tools.PhotoBitmapUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;

import me.leefeng.promptlibrary.PromptDialog;

public class InvoiceEditActivity extends BaseActivity {


    InvoiceEditPresenter presenter;
    @BindView(R.id.et_dw)
    EditText etDw;
    @BindView(R.id.et_nsr)
    EditText etNsr;
    @BindView(R.id.et_dz)
    EditText etDz;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_khh)
    EditText etKhh;
    @BindView(R.id.et_kh)
    EditText etKh;
    @BindView(R.id.btn_img1)
    ImageView btnImg1;
    @BindView(R.id.btn_img2)
    ImageView btnImg2;
    @BindView(R.id.btn_img3)
    ImageView btnImg3;
    @BindView(R.id.btn_cheak)
    ImageView btn_cheak;
    @BindView(R.id.btn_up)
    Button btn_up;
    /**
     * True while a submit request is in flight. It is set in click and cleared by the presenter
     * when the request ends, so taps in between are ignored.
     */
    boolean isNet = false;
    PromptDialog promptDialog;
    Invoice invoice;
    String fileUrl;
    /**
     * Slot for the next picked photo: 0, 1 or 2. It must be set before the picker opens, because
     * the result arrives later in handleCrop and is routed by this value.
     */
    int typeImg = 0;
    /**
     * Agreement box state. It starts checked, and each tap flips both the flag and its icon.
     */
    boolean ischeak = true;
    /**
     * Local paths of newly picked photos. An empty string means the slot was not changed, and the
     * presenter sends no file for it.
     */
    String imgurl = "";
    String imgur2 = "";
    String imgur3 = "";
    boolean  issuccess ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        ButterKnife.bind(this);
        presenter = new InvoiceEditPresenter(this);
        promptDialog = new PromptDialog(this);
        // Both extras may be absent; a null invoice leaves the fields empty and makes submit use
        // add mode.
        invoice = (Invoice) getIntent().getSerializableExtra("userInvoice");
        fileUrl = getIntent().getStringExtra("fileUrl");
        issuccess =getIntent().getBooleanExtra("issuccess",true);
        if (invoice != null) {
            etDw.setText(invoice.getUserInvoiceCompanyName());
            etNsr.setText(invoice.getUserInvoiceCompanyCode());
            etDz.setText(invoice.getUserInvoiceCompanyAddress());
            etPhone.setText(invoice.getUserInvoiceCompanyTel());
            etKhh.setText(invoice.getUserInvoiceCompanyOpenBank());
            etKh.setText(invoice.getUserInvoiceCompanyBankNo());
            // Each image address is fileUrl followed by the stored file name, with the placeholder
            // shown while it loads.
            Glide.with(this).load(fileUrl + invoice.getUserInvoiceCopyCompanyLicenseImg()).placeholder(R.mipmap.bg_fapiao_photo).into(btnImg1);
            Glide.with(this).load(fileUrl + invoice.getUserInvoiceFoodCirculationPermitImg()).placeholder(R.mipmap.bg_fapiao_photo).into(btnImg2);
            Glide.with(this).load(fileUrl + invoice.getUserInvoiceTaxpayersProveImg()).placeholder(R.mipmap.bg_fapiao_photo).into(btnImg3);
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_img1, R.id.btn_img3, R.id.btn_cheak, R.id.btn_up, R.id.btn_img2, R.id.btn_zjs})
    public void click(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }else if (view.getId() == R.id.btn_zjs) {
            AppManager.getInstance().goWebTextActivity(this, "incrementAgreement");
        } else if (view.getId() == R.id.btn_img1) {
            typeImg = 0;
            presenter.showphotoPicker();
        } else if (view.getId() == R.id.btn_img2) {
            typeImg = 1;
            presenter.showphotoPicker();
        } else if (view.getId() == R.id.btn_img3) {
            typeImg = 2;
            presenter.showphotoPicker();
        } else if (view.getId() == R.id.btn_cheak) {
            if (ischeak) {
                ischeak = false;
                btn_cheak.setImageResource(R.mipmap.icon_fp_cheak2);
            } else {
                ischeak = true;
                btn_cheak.setImageResource(R.mipmap.icon_fp_cheak1);
            }
        } else if (view.getId() == R.id.btn_up) {
            if (!isNet) {
                String dw = etDw.getText().toString();
                String nsr = etNsr.getText().toString();
                String dz = etDz.getText().toString();
                String phone = etPhone.getText().toString();
                String khh = etKhh.getText().toString();
                String kh = etKh.getText().toString();
                // Fields are checked in order, and only the first empty one is reported. Only an
                // empty string fails, so text made of spaces passes.
                if (dw.equals("")) {
                    showMessage("单位名称不许为空!");
                    return;
                }
                if (nsr.equals("")) {
                    showMessage("纳税识别号不许为空!");
                    return;
                }
                if (dz.equals("")) {
                    showMessage("注册地址不许为空!");
                    return;
                }
                if (phone.equals("")) {
                    showMessage("电话不许为空!");
                    return;
                }
                if (khh.equals("")) {
                    showMessage("开户行信息不许为空!");
                    return;
                }
                if (kh.equals("")) {
                    showMessage("卡号不许为空!");
                    return;
                }
                if (!ischeak) {
                    showMessage("请先同意增票资质确认书!");
                    return;
                }
                // Set before the request so that a second tap during it is ignored. The presenter
                // closes the loading dialog when the request ends.
                isNet = true;
                promptDialog.showLoading("提交中");
                // The last argument picks the request: 0 adds a new record for the user, and 1
                // updates the record the screen was opened with.
                if (invoice == null) {
                    presenter.addNetUpDq(dw, nsr, dz, phone, khh, kh, 0);
                } else {
                    presenter.addNetUpDq(dw, nsr, dz, phone, khh, kh, 1);
                }

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent result) {
        // Only a successful gallery pick or a successful result for request code 11 is handled.
        // Anything else is ignored, and the slot keeps its old value.
        if (requestCode == Crop.REQUEST_PICK) {
            if (resultCode == RESULT_OK) {
                // The picked image's content address is turned into a file path and passed through
                // PhotoBitmapUtils.amendRotatePhoto, and the returned path is what the slot
                // stores.
                String filePath =PhotoBitmapUtils.amendRotatePhoto(FileUtil.getFilePathByUri(this,  result.getData()),this);
                handleCrop(resultCode, result, filePath);
            }
        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // photo taken by the camera is written to this fixed file
            File file = new File(Environment.getExternalStorageDirectory(), "image.jpg");
            String path = file.getPath();
            // The returned path, not the fixed file's path, is what the slot stores.
            path =PhotoBitmapUtils.amendRotatePhoto(path, this);
            handleCrop(resultCode, result, path);
        }
    }

    private void handleCrop(int resultCode, Intent result, String filePath) {
        if (resultCode == RESULT_OK) {
            // The path goes to the slot chosen by typeImg, and its decoded bitmap is shown there;
            // a typeImg outside 0 to 2 changes nothing. BitmapFactory.decodeFile returns null for
            // an unreadable file, which leaves the view empty.
            switch (typeImg) {
                case 0:
                    imgurl = filePath;
                    Bitmap bmp1 = BitmapFactory.decodeFile(imgurl);
                    btnImg1.setImageBitmap(bmp1);
                    break;
                case 1:
                    imgur2 = filePath;
                    Bitmap bmp2 = BitmapFactory.decodeFile(imgur2);
                    btnImg2.setImageBitmap(bmp2);
                    break;
                case 2:
                    imgur3 = filePath;
                    Bitmap bmp3 = BitmapFactory.decodeFile(imgur3);
                    btnImg3.setImageBitmap(bmp3);
                    break;
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources turns off the closing animation, including when the presenter
        // closes this screen after a save.
        overridePendingTransition(0, 0);
    }
}
