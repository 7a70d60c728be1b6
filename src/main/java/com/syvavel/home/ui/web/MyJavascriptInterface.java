/*
 * Exposes image-saving and sharing actions to JavaScript running in the WebActivity's web view.
 * imageClick takes an image URL and imageClickBase64 takes a comma-separated encoded image. Each
 * opens a yes/no dialog, and confirming it requests storage and camera permissions before saving.
 * The URL path downloads the file into the app's files directory with xUtils. The encoded path
 * decodes a Bitmap, asks for the same permissions a second time, and writes a JPEG into a webImg
 * subfolder. Both paths then register the file with MediaStore and broadcast a media scan; the
 * context is the only shared state.
 */
package com.syvavel.home.ui.web;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import com.syvavel.home.tools.WxTools;
import com.syvavel.lib_home.R;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyJavascriptInterface {
    /**
     * Used for dialogs, permission requests, file paths, the content resolver, broadcasts and
     * showMessage.
     */
    private WebActivity context;

    public MyJavascriptInterface(WebActivity context) {
        this.context = context;
    }

    /**
     * Callable from page script as a method on the injected object. It only logs src and leaves
     * every check to the dialog and its permission callback.
     */
    @JavascriptInterface
    public void imageClick(final String src) {//为了方面直接传入了图片的url，用于下载图片
        Log.e("imageClick", "----点击了图片");
        Log.e("src", src);
        //保存图片到本地
        shouDialog(src);
    }

    /**
     * Expects a string with a comma before the encoded data, because stringToBitmap decodes only
     * the piece after the first comma.
     */
    @JavascriptInterface
    public void imageClickBase64(final String src) {//传入的是Base64格式的图片数据
        Log.e("imageClick", "----点击了图片");
        Log.e("src", src);
        //保存图片到本地
        shouDialog2(src);
    }

    /**
     * Forwards to WxTools in a different order: intro is passed second, ahead of cover, shareUrl
     * and title, while type passes through unchanged.
     */
    @JavascriptInterface
    public void wxShapeClick(int type, String cover, String shareUrl, String title, String intro) {

        Log.e("imageClick", "----点击了图片");
        WxTools wxTools = new WxTools(context);
        wxTools.share(type, intro, cover, shareUrl, title);

    }

    /**
     * Files are named by the current time to the second, as 14 digits plus .jpg, so two saves in
     * the same second target the same path. xUtils downloads straight to that path. On success the
     * file is decoded back into a Bitmap for the MediaStore insert, and a scan broadcast is sent
     * for the same file.
     */
    public void saveImageToGallery(String src) {
        String dir = context.getFilesDir().getPath() + File.separator;
        DateFormat sdf = new DateFormat();
        Date date = new Date();
        String time = sdf.format("yyyyMMddHHmmss", date).toString();//设置图片名称
        String imgName = dir + time + ".jpg";
        final File file = new File(imgName);
        RequestParams params = new RequestParams(src);
        // Lets xUtils resume a partial download into the same save path.
        params.setAutoResume(true);
        params.setSaveFilePath(imgName);
        x.http().get(params, new MyCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                // The success message is shown before the MediaStore insert and the scan broadcast
                // that follow.
                context.showMessage("保存成功");
                //bitmap是要保存的图片数据，file是要保存到路径
                MediaStore.Images.Media.insertImage(context.getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Any download error only shows a failure message.
                context.showMessage("保存失败");
            }
        });

    }

    /**
     * Implements all four xUtils callbacks as no-ops, so anonymous subclasses override only what
     * they need; their super calls do nothing.
     */
    class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {

        @Override
        public void onSuccess(ResultType result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }


    /**
     * Confirmation dialog for the URL path. btn_back only dismisses it, while btn_back2 dismisses
     * it and then requests three permissions. The save runs only when all are granted and
     * URLUtil.isValidUrl accepts src; denial or an invalid URL ends silently with no message.
     */
    public void shouDialog(final String src) {
        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeActivity);
        View dialogView = View.inflate(context, R.layout.dialog_open_wx, null);
        TextView btn_back = (TextView) dialogView.findViewById(R.id.btn_back);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText("是否保存图片?");
        TextView btn_back2 = (TextView) dialogView.findViewById(R.id.btn_back2);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                new RTPermission.Builder()
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .start(context, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] permissions) {
                                // A string that is not a valid URL, such as an encoded image, is
                                // dropped here without feedback.
                                if (URLUtil.isValidUrl(src)) {
                                    saveImageToGallery(src);
                                }
                            }

                            @Override
                            public void onDeined(String[] permissions) {

                            }
                        });


            }
        });


        dialog.setContentView(dialogView);
        dialog.show();
    }


    /**
     * Same dialog as shouDialog, but a grant decodes the string instead. A null Bitmap shows a
     * failure toast; a decoded one goes to initpermission, which asks for the permissions again
     * before writing.
     */
    public void shouDialog2(final String src) {
        final Dialog dialog = new Dialog(context,
                R.style.DialogThemeActivity);
        View dialogView = View.inflate(context, R.layout.dialog_open_wx, null);
        TextView btn_back = (TextView) dialogView.findViewById(R.id.btn_back);
        TextView tv_msg = (TextView) dialogView.findViewById(R.id.tv_msg);
        tv_msg.setText("是否保存图片?");
        TextView btn_back2 = (TextView) dialogView.findViewById(R.id.btn_back2);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                new RTPermission.Builder()
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        )
                        .start(context, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] permissions) {
                                Bitmap bitmap = stringToBitmap(src);
                                if (bitmap == null) {
                                    PromptDialog.showToast("保存失败!", context);
                                    return;
                                }
                                initpermission(bitmap);
                            }

                            @Override
                            public void onDeined(String[] permissions) {

                            }
                        });


            }
        });


        dialog.setContentView(dialogView);
        dialog.show();
    }

    //将字符串转成 图片
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Example: "data:image/png;base64,<payload>" splits into two pieces, and only
            // "<payload>" is decoded. Without a comma the index 1 access throws, and the catch
            // turns that into a null return, as it does for null input or bad Base64.
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image, so callers get null on
            // every failure path.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    //初始化配置权限
    private void initpermission(final Bitmap bitmap) {
        new RTPermission.Builder()
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .start(context, new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] permissions) {
                        if (saveImageToGallery(bitmap)) {
                            PromptDialog.showToast("保存成功!", context);
                        } else {
                            PromptDialog.showToast("保存失败!", context);
                        }
                    }

                    @Override
                    public void onDeined(String[] permissions) {
                        initpermission(bitmap);
                        Toast.makeText(context, "请授权！", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    //保存图片到指定文件夹
    public boolean saveImageToGallery(Bitmap bmp) {
        // The target is filesDir/webImg; mkdir creates only that one level below the files
        // directory.
        String dir = context.getFilesDir().getPath()+ File.separator + "webImg";
        File appDir = new File(dir);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is a millisecond count followed by .jpg, unlike the second-precision names of
        // the URL path.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // Quality 60 of 100. compress reports whether the write worked, and the finally
                // block closes the stream either way.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The insert and the scan broadcast run before isSuccess is checked, so they also
            // happen when compress returned false. This insertImage overload can throw
            // FileNotFoundException, which the IOException catch handles.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            // Failures to open, write, close or insert all end here and return false after
            // printing the stack trace.
            e.printStackTrace();
        }
        return false;

    }

}
