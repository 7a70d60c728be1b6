/*
 * Joins a group by QR code, read either from the live camera or from a photo picked in the
 * gallery. Both paths end in onScanQRCodeSuccess, which expects JSON with type "1" and a data
 * value holding the group number, then asks the presenter to search for that group. Results come
 * back through the SearchFlockView callbacks. onSuccess opens SearchFlockBActivity with the result
 * and finishes; onFailure shows a dialog and resumes scanning. The camera runs between onStart and
 * onStop.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.SearchFlockView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.view.OnDialog;
import com.norroto.syvavel.util.zxing.DecoderLocalFile;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import me.iwf.photopicker.PhotoPicker;

/**
 * 扫一扫加群：扫描或从相册识别群二维码（{"type":"1","data":群号}），按群号搜索后进入加群页
 */
public class ScanQRCodeActivity extends BaseActivity implements QRCodeView.Delegate, SearchFlockView {

    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.album)
    TextView album;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    /**
     * Created in initView with this activity as its view, so search results come back through
     * onSuccess and onFailure.
     */
    private FlockPersenter flockPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        flockPersenter = new FlockPersenter(mActivity, this);
        zxingview.setDelegate(this);
    }

    @Override
    protected void viewClick() {
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Limits the picker to one non-GIF photo, with no camera and no preview; the
                    // chosen path comes back in onActivityResult under PhotoPicker.REQUEST_CODE.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(false)
                            .setShowGif(false)
                            .setPreviewEnabled(false)
                            .start(mActivity, PhotoPicker.REQUEST_CODE);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        zxingview.startCamera();
        // Spotting restarts on every start, so returning from the photo picker resumes scanning.
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                // Only the first selected path is used; decodeFile returns null for unreadable or
                // non-image files, which is reported the same way as an image without a code.
                Bitmap bitmap = BitmapFactory.decodeFile(photos.get(0));
                if (bitmap == null) {
                    showToast("图片中无二维码信息");
                    return;
                }
                String result = new DecoderLocalFile(bitmap).handleQRCodeFormPhoto(bitmap);
                // 与扫描图片页相同：识别不到时返回 "-1"
                if ("-1".equals(result)) {
                    showToast("图片中无二维码信息");
                } else {
                    onScanQRCodeSuccess(result);
                }
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.i("扫描的数据:" + result);
        try {
            JSONObject json = new JSONObject(result);
            // A missing type key throws JSONException and lands in the same catch as non-JSON
            // text. For example, {"type":"2","data":"123"} is rejected here, while
            // {"type":"1","data":"123"} searches for group 123.
            if (!"1".equals(json.getString("type"))) {
                showToast("请扫描群二维码");
                // Restarts spotting so the user can scan another code.
                zxingview.startSpotAndShowRect();
            } else {
                String data = json.getString("data");
                if (!StringUtil.isEmpty(data)) {
                    flockPersenter.searchFlock(data);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("请扫描群二维码");
            zxingview.startSpotAndShowRect();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    @Override
    public void onSuccess(String result) {
        // Reuses the inherited intent field; finishing afterwards removes the scanner from the
        // back stack.
        intent = new Intent(this, SearchFlockBActivity.class);
        intent.putExtra("data", result);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String errorString, String statusCode) {
        showDialog(errorString, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                // Closing the dialog also dismisses the loading spinner and resumes spotting, so
                // another code can be tried.
                dismissRevolveDialog();
                zxingview.startSpotAndShowRect();
            }
        });
    }
}
