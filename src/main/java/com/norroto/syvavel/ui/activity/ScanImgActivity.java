/*
 * Full-screen image viewer that pages through a list of image URIs passed in the intent, starting
 * at a given index. A single tap closes the viewer. A long press opens a dialog that can either
 * save the image or decode a QR code from it. The QR text is parsed as JSON, and if it is the
 * expected type its data field is sent to the flock presenter. The presenter answers through
 * onSuccess, which opens the search-result screen, or onFailure, which shows the error.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.OnScanImgListener;
import com.norroto.syvavel.View.SearchFlockView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.adapter.PhotoViewAdapter;
import com.norroto.syvavel.ui.dialog.QCodeImgDialog;
import com.norroto.syvavel.ui_view.PhotoViewPager;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.http.HttpRequest;
import com.norroto.syvavel.util.view.OnDialog;
import com.norroto.syvavel.util.zxing.DecoderLocalFile;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:图片浏览查看器
 */
public class ScanImgActivity extends BaseActivity implements OnScanImgListener,SearchFlockView {
    /**
     * Intent extra keys; callers must put the URI list under IMG_URI_LIST as a string ArrayList
     * and the start index under POSITION.
     */
    public static final String IMG_URI_LIST = "imgUriList";
    public static final String POSITION = "position";
    @BindView(R.id.viewPager)
    PhotoViewPager viewPager;
    private List<String> imgUriList;
    private PhotoViewAdapter photoViewAdapter;
    /**
     * Index of the page on screen; set from the intent, then kept current by the page listener.
     */
    private int curPosition;
    private FlockPersenter flockPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        setActivitySta(false);
        setContentView(R.layout.activity_scan_img);
        ButterKnife.bind(this);
    }

    @Override
    protected void viewClick() {

    }

    @Override
    protected void initView() {
        // Without the POSITION extra the viewer opens on the first image (index 0).
        if (getIntent() != null) {
            imgUriList = getIntent().getStringArrayListExtra(IMG_URI_LIST);
            curPosition = getIntent().getIntExtra(POSITION, 0);
        }
        // The presenter is given this activity as both context and view, so its results come back
        // to onSuccess and onFailure below.
        flockPersenter=new FlockPersenter(this,this);
        photoViewAdapter = new PhotoViewAdapter(this, imgUriList);
        photoViewAdapter.setOnScanImgListener(this);
        viewPager.setAdapter(photoViewAdapter);
        viewPager.setCurrentItem(curPosition);
        // Keeps up to four pages on each side of the current one alive, so nearby images do not
        // reload when swiped back.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Passing 0, 0 turns off the exit animation, so the viewer closes at once on every path that
     * calls finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void imgClicked(String imgUri) {
        finish();
    }

    @Override
    public void imgDoubleClicked(String imgUri) {

    }

    @Override
    public void imgLongClicked(String imgUri) {
        // The dialog offers three choices: cancel does nothing, affirm decodes a QR code, and save
        // downloads the image.
        QCodeImgDialog qCodeImgDialog = new QCodeImgDialog(mActivity);
        qCodeImgDialog.setOnDialogClick(new QCodeImgDialog.OnDialogClick() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onAffirm() {
                // Glide reloads the image as a Bitmap because the QR decoder works on bitmaps, not
                // URIs; the result arrives asynchronously in onResourceReady.
                Glide.with(mActivity)
                        .load(imgUri)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (resource != null) {
                                    DecoderLocalFile decoderLocalFile = new DecoderLocalFile(resource);
                                    String qrText = decoderLocalFile.handleQRCodeFormPhoto(resource);
                                    // The decoder returns the string "-1" when it finds no code,
                                    // which is shown as a no-QR-code toast.
                                    if("-1".equals(qrText)){
                                        showToast("图片中无二维码信息");
                                    }else{
                                        LogUtil.i("扫描的数据:" + qrText);
                                        try {
                                            // QR text that is not JSON, or lacks "type" or "data",
                                            // throws JSONException and gets the same wrong-code
                                            // toast as a type other than "1".
                                            JSONObject json = new JSONObject(qrText);
                                            String type = json.getString("type");
                                            if (!"1".equals(type)) {
                                                showToast("请扫描听会儿中医的二维码");
                                            } else {
                                                String data = json.getString("data");
                                                // An empty data field is dropped without any
                                                // message.
                                                if (!StringUtil.isEmpty(data)){
                                                    flockPersenter.searchFlock(json.getString("data"));
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            showToast("请扫描听会儿中医的二维码");
                                        }
                                    }

                                }
                            }
                        });
            }

            @Override
            public void onSaveImg() {
                // The current time in milliseconds, as a string, is passed as the name argument,
                // so each save gets a new value.
                new HttpRequest().downloadImg(mActivity, imgUri, System.currentTimeMillis() + "");
            }
        });
    }

    @Override
    public void onSuccess(String result) {
        // The intent field comes from BaseActivity; the presenter's result string is passed on
        // unchanged as the "data" extra.
        intent = new Intent(this, SearchFlockBActivity.class);
        intent.putExtra("data", result);
        startActivity(intent);
    }

    @Override
    public void onFailure(String errorString, String statusCode) {
        showDialog(errorString, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                // The loading dialog is only dismissed once the user dismisses the error dialog.
                dismissRevolveDialog();
            }
        });
    }
}
