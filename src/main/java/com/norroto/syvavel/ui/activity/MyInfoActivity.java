/*
 * Shows the signed-in user's profile (nickname, bound phone, avatar) and lets the user change the
 * avatar, rename, change password or bind a phone. The avatar can come from the camera, the
 * gallery or a server default. A picked image goes through BitmapCompress.uriToRealPath, is
 * Base64-encoded, shown at once and uploaded by updataimgPersenter. The upload result comes back
 * in onSuccess(UpDataImgBean) and is sent on with loginPersenter.AmendHead; a confirmed change in
 * onSuccess(AmendHeadBean) starts the Updatainfo service. fileName carries the camera photo path
 * from the launch to onActivityResult, and a camera launch without permission resumes in
 * onRequestPermissionsResult under code 123.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.AmendHeanView;
import com.norroto.syvavel.View.DefaultHeadView;
import com.norroto.syvavel.View.UpDataImgView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.AmendHeadBean;
import com.norroto.syvavel.bean.DefaultHeadBean;
import com.norroto.syvavel.bean.UpDataImgBean;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.mode.entity.MyUserInfo;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.persenter.UpdataimgPersenter;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.dialog.MyInfoDialog;
import com.norroto.syvavel.ui.service.Updatainfo;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.BitmapCompress;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.Permission;
import com.norroto.syvavel.util.camera.CameraUtils;
import com.norroto.syvavel.util.view.OnDialog;

import java.io.File;

/**
 * 我的信息
 */

public class MyInfoActivity extends BaseActivity implements UpDataImgView, AmendHeanView, DefaultHeadView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.layout_amend_pwd)
    LinearLayout layoutAmendPwd;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.tv_isbangding)
    TextView tvIsbangding;
    /**
     * Path returned by CameraUtils.showCameraAction; read and then cleared when the result for
     * request code 1 arrives.
     */
    private String fileName = null;
    /**
     * Request code under which onActivityResult reads the nickname extra returned by
     * AmendNameActivity.
     */
    public static final int REQUEST_CODE_AMEND_NAME = 102;
    /**
     * Base64 text of the chosen image, which is the payload handed to
     * updataimgPersenter.updataimg.
     */
    private String iconData = null;
    private MyinfoPersenter myinfoPersenter;
    /**
     * True exactly when the stored telephone is empty, as set by initShowView.
     */
    private boolean canClick = false;
    private UpdataimgPersenter updataimgPersenter;
    private LoginPersenter loginPersenter;
    private MyInfoDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myinfoPersenter = new MyinfoPersenter(getIphoneMIEI());
        updataimgPersenter = new UpdataimgPersenter(mActivity, this);
        // This activity is passed as both AmendHeanView and DefaultHeadView, so both the
        // head-change result and the default-head result land in the onSuccess overloads below.
        loginPersenter = new LoginPersenter(mActivity, this, this);
        initShowView();
    }


    @Override
    protected void viewClick() {
        layoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps for which ClickUtil.isFastClick reports true are ignored, which keeps a
                // burst of taps from building several dialogs.
                if (!ClickUtil.isFastClick()) {
                    dialog = new MyInfoDialog(mActivity);
                    // Each of the dialog's three choices leads to one avatar source: camera,
                    // gallery or the server default.
                    dialog.setOnDialogClick(new MyInfoDialog.OnDialogClick() {
                        @Override
                        public void onCamera() {
                            boolean hasPermission = Permission.isCamera(mActivity);
                            if (hasPermission) {
                                myHandler = new MyHandler(mActivity);
                                Message message = myHandler.obtainMessage(1);
                                // A delay of 0 still queues the message on the handler rather than
                                // running it inline, so the camera is launched from the handler
                                // callback after onCamera returns.
                                myHandler.sendMessageDelayed(message, 0);
                                myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
                                    @Override
                                    public void onMessage(Message msg, Activity activity) {
                                        switch (msg.what) {
                                            case 1:
                                                // The returned path is kept in the field so the
                                                // requestCode 1 branch of onActivityResult can
                                                // locate the captured photo.
                                                fileName = new CameraUtils().showCameraAction(mActivity);
                                                break;
                                        }
                                    }
                                });
                            } else {
                                // Without camera permission, nothing is launched here; the launch
                                // is retried from onRequestPermissionsResult once the request
                                // under code 123 is granted.
                                Permission.getCamera(mActivity);
                            }
                        }

                        @Override
                        public void onalbum() {

                            choosePhone();
                        }

                        @Override
                        public void ondefault() {

                            // The answer arrives in onSuccess(DefaultHeadBean), which displays the
                            // URL and submits it as the new head.
                            loginPersenter.getdefultHead();
                        }
                    });
                }
            }
        });

        layoutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // onActivityResult reads the new nickname under REQUEST_CODE_AMEND_NAME.
                    startActivityForResult(new Intent(MyInfoActivity.this, AmendNameActivity.class), REQUEST_CODE_AMEND_NAME);
                }
            }
        });
        layoutAmendPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity(AmendPwdActivity.class);
                }
            }
        });
        layoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    setStartActivity(BindPhoneActivity.class);
                }
            }
        });
    }

    /**
     * Gallery pick request code, matched in onActivityResult next to the camera's code 1 and
     * REQUEST_CODE_AMEND_NAME (102).
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 3;

    private void choosePhone() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("相机:__" + resultCode + "___data:" + data);
        switch (requestCode) {
            // Code 1 is handled as the camera capture whose output path was stored in fileName by
            // showCameraAction.
            case 1:
                if (resultCode == RESULT_OK) {
                    if (fileName != null) {
                        BitmapCompress.upPhoneImage(mActivity, fileName);
                        // The callback supplies both a displayable URL and a File; the File is
                        // Base64-encoded for upload while the URL is loaded into the avatar view,
                        // so the new picture shows before the server confirms.
                        BitmapCompress.uriToRealPath(mActivity, new File(fileName), new BitmapCompress.OnUriToRealPath() {
                            @Override
                            public void onFileToUrl(String fileUrl, File file) {

                                iconData = AppUtil.imgBase64(file.getAbsolutePath());
                                GlideUtil.imgLoad(fileUrl, imgHead);
                                updataimgPersenter.updataimg(iconData);
                            }
                        });
                        // Cleared right after starting the conversion so a later code-1 result
                        // cannot reuse an old path.
                        fileName = null;
                    } else {
                        showToast("相册更新失败:__:" + requestCode + "__:" + resultCode);
                    }
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // If data is null, or getRealPathFromURI returns null, then new File(null)
                    // throws NullPointerException; it is caught here and nothing is shown or
                    // uploaded.
                    try {
                        Uri uri = data.getData();
                        File file = new File(getRealPathFromURI(uri));
                        BitmapCompress.uriToRealPath(mActivity, file, new BitmapCompress.OnUriToRealPath() {
                            @Override
                            public void onFileToUrl(String fileUrl, File file) {

                                iconData = AppUtil.imgBase64(file.getAbsolutePath());
                                GlideUtil.imgLoad(fileUrl, imgHead);
                                updataimgPersenter.updataimg(iconData);
                            }
                        });
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case REQUEST_CODE_AMEND_NAME:
                // resultCode is not checked; the label changes only when an Intent comes back
                // carrying a non-empty "nickname" extra, otherwise the old name stays.
                if (data != null) {

                    String nickname = data.getStringExtra("nickname");
                    if (!TextUtils.isEmpty(nickname)) {
                        tvName.setText(nickname);
                    }
                }
                break;
            // Any other request code only produces a toast with the code and result.
            default:
                showToast("相册出错:" + requestCode + "__:" + resultCode);
                break;
        }

    }

    /**
     * Returns the DATA column of the first row, or null when there is no row, the provider has no
     * DATA column, or the query yields no cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        try {
            // moveToFirst is false on an empty cursor, and the getColumnIndex check of -1 comes
            // first so getColumnIndexOrThrow cannot throw afterwards.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                res = cursor.getString(column_index);
            }
            cursor.close();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return res;
    }


    private void initShowView() {
        // A null result is treated as signed out and placeholders are shown.
        MyUserInfo myUserInfo = Helper.getMyInfo();
        if (myUserInfo != null) {
            tvName.setText(myUserInfo.getName());
            // Shows the phone number itself, or "未绑定" when the telephone is empty.
            tvIsbangding.setText(TextUtils.isEmpty(myUserInfo.getTelephone()) ? "未绑定" : myUserInfo.getTelephone());
            canClick = TextUtils.isEmpty(myUserInfo.getTelephone());
            // With no image URL the bundled img_icon drawable is used instead of a Glide load.
            if (TextUtils.isEmpty(myUserInfo.getImageUrl())) {
                imgHead.setImageResource(R.drawable.img_icon);
            } else
                GlideUtil.imgLoad(myUserInfo.getImageUrl(), imgHead);
        } else {
            tvName.setText("未登录");
            tvIsbangding.setText("未绑定");
            imgHead.setImageResource(R.drawable.img_icon);
        }
    }

    @Override
    public void onSuccess(UpDataImgBean bean) {
        //上传成功函数
        BitmapCompress.removeBitmap(mActivity, "");
        // The upload response's data is passed as the new head value, so the profile change is a
        // second request that only follows a successful upload.
        loginPersenter.AmendHead(bean.getData());
    }

    @Override
    public void onSuccess(AmendHeadBean bean) {
        // Only a true isData gives the toast and starts the Updatainfo service; a false result
        // does nothing visible.
        if (bean.isData()) {
            showToast("修改成功");
            startService(new Intent(mActivity, Updatainfo.class));
        }
    }

    @Override
    public void onSuccess(DefaultHeadBean bean) {
        // The default URL is shown right away and then submitted through the same AmendHead call
        // the upload path uses.
        GlideUtil.imgLoad(bean.getData().getUrl(), imgHead);
        loginPersenter.AmendHead(bean.getData().getUrl());
    }

    @Override
    public void onFailure(String messger, String code) {

        // Failure callback shared by every presenter bound to this activity; dismissing the
        // message dialog also dismisses the revolving progress dialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        switch (requestCode) {

            case 123:

                // The camera is launched only when the first two grant results are both granted,
                // using the same queued-message step as onCamera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 用户同意权限申请后的操作
                    myHandler = new MyHandler(mActivity);
                    Message message = myHandler.obtainMessage(1);
                    myHandler.sendMessageDelayed(message, 0);
                    myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
                        @Override
                        public void onMessage(Message msg, Activity activity) {
                            LogUtil.i("执行B");
                            switch (msg.what) {
                                case 1:
                                    fileName = new CameraUtils().showCameraAction(mActivity);
                                    break;
                            }
                        }
                    });
                } else {
                    LogUtil.i("执行了用户不同意的步骤");
                    // On denial only an explanatory dialog is shown, and its dismiss callback does
                    // nothing.
                    showDialog("申请相机权限失败,无法使用相机", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {

                        }
                    });
                }
                break;

            default:
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
