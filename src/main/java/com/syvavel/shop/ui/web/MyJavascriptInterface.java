/*
 * Bridges JavaScript in a WebActivity page to native actions. Image taps open a confirm dialog
 * that, once storage and camera permissions are granted, saves the image into app storage and
 * hands it to the system gallery, and a share call is passed on to WxTools. There are two save
 * paths. imageClick strips a PNG data-URI prefix and, if what remains is a valid URL, downloads it
 * with xUtils into the files directory. imageClickBase64 decodes a full data URI into a Bitmap and
 * writes it as JPEG under files/webImg, with the result reported through showMessage or a
 * PromptDialog toast.
 */
package com.syvavel.shop.ui.web;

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

import com.syvavel.shop.R;
import com.syvavel.shop.tools.WxTools;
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
     * The owning activity serves as the Context for dialogs, permission requests, file paths and
     * broadcasts, and shows result messages through showMessage.
     */
    private WebActivity context;    // need  a reference  to the  activity

    public MyJavascriptInterface(WebActivity context) {
        this.context = context;
    }

    /*
     * Touch event 自定义javascript接口
     */
    @JavascriptInterface
    public void imageClick(String src) {
        Log.e("imageClick", "----点击了图片");
        Log.e("src", src);
        // Only this exact PNG data-URI prefix is removed, and any other string passes through
        // unchanged; shouDialog then saves only when the remaining text is a valid URL.
        String src2 = src.replace("data:image/png;base64,","");
        shouDialog(src2);
    }

    @JavascriptInterface
    public void imageClickBase64(String src) {
        Log.e("imageClick", "----点击了图片");
        Log.e("src", src);
        // The string is passed whole because stringToBitmap needs the data URI's comma to locate
        // the Base64 part.
        shouDialog2(src);
    }

    /**
     * WxTools.share takes its arguments in a different order: image URL first, then title, content
     * and link.
     */
    @JavascriptInterface
    public void wxShapeClick(int shareType,String title,String content,String link,String imageUrl) {
        Log.e("imageClick", "----点击了图片");
        WxTools wtoos = new WxTools(context);
        wtoos.share(shareType,imageUrl,title,content,link);
    }

    /**
     * Downloads src with xUtils to files/<yyyyMMddHHmmss>.jpg. On success it decodes that file
     * into MediaStore and broadcasts a media scan, and on error it shows a failure message. Two
     * downloads in the same second resolve to one path.
     */
    public void saveImageToGallery(String src) {
        String path = context.getFilesDir().getPath() + File.separator;
        DateFormat df = new DateFormat();
        // DateFormat.format is static and is reached here through the df instance; the pattern
        // yields a 14-digit timestamp file name.
        path = path + df.format("yyyyMMddHHmmss",new Date()).toString() + ".jpg";
        final File file = new File(path);
        RequestParams params = new RequestParams(src);
        // Download straight to path. onSuccess can then read the same path through file.
        params.setAutoResume(true);
        params.setSaveFilePath(path);
        // MyCallBack supplies empty bodies for all four callbacks, so only success and error are
        // handled here, and their super calls do nothing.
        x.http().get(params, new MyCallBack<File>() {

            @Override
            public void onSuccess(File result) {
                super.onSuccess(result);
                // The success message is shown as soon as the download finishes, before the
                // gallery insert and the scan broadcast.
                context.showMessage("保存成功");
                // 其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                context.sendBroadcast(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                context.showMessage("保存失败");
            }
        });
    }

    /**
     * Confirm dialog for a Base64 data URI. Cancel only dismisses it. Confirm dismisses it,
     * requests write/read storage and camera, and on full grant decodes src and passes the Bitmap
     * to initpermission, which requests the same permissions again before writing. A denial at
     * this step does nothing.
     */
    public void shouDialog2(final String src)
    {
        // 准备一个Dialog
        final Dialog dialog = new Dialog(context, R.style.DialogThemeActivity);
        // The dialog_open_wx3 layout is reused, and its message text is replaced with the save
        // prompt below.
        View view = View.inflate(context, R.layout.dialog_open_wx3, null);
        TextView btn_back = (TextView) view.findViewById(R.id.btn_back);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText("是否保存图片?");
        // 再找自定义里面的TextView
        TextView btn_back2 = (TextView) view.findViewById(R.id.btn_back2);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                new RTPermission.Builder()
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .start(context, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] permissions) {
                                Bitmap bitmap = stringToBitmap(src);
                                initpermission(bitmap);
                            }

                            @Override
                            public void onDeined(String[] deinedPermissions) {

                            }
                        });
            }
        });
        dialog.setContentView(view);
        dialog.show(); // 显示出来
    }

    /**
     * Same dialog as shouDialog2, but on grant it sends src down the URL download path. It does
     * nothing when src is not a valid URL or a permission is denied.
     */
    public void shouDialog(final String src)
    {
        // 准备一个Dialog
        final Dialog dialog = new Dialog(context, R.style.DialogThemeActivity);
        View view = View.inflate(context, R.layout.dialog_open_wx3, null);
        TextView btn_back = (TextView) view.findViewById(R.id.btn_back);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_msg.setText("是否保存图片?");
        // 再找自定义里面的TextView
        TextView btn_back2 = (TextView) view.findViewById(R.id.btn_back2);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                new RTPermission.Builder()
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .start(context, new OnPermissionResultListener() {
                            @Override
                            public void onAllGranted(String[] permissions) {
                                if (URLUtil.isValidUrl(src)){
                                    saveImageToGallery(src);
                                }

                            }

                            @Override
                            public void onDeined(String[] deinedPermissions) {

                            }
                        });
            }
        });
        dialog.setContentView(view);
        dialog.show(); // 显示出来
    }

    /**
     * No-op implementation of all four xUtils callbacks, so anonymous subclasses override only the
     * ones they need.
     */
    class MyCallBack<ResultType> implements Callback.CommonCallback<ResultType> {
        @Override
        public void onSuccess(ResultType result) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {

        }
        @Override
        public void onFinished() {

        }
    }

    //Base64编码转bitmap对象
    public static Bitmap stringToBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Decodes the second comma-separated part, i.e. the Base64 after
            // data:image/...;base64,. Input without a comma throws on index 1 and bad Base64
            // throws in decode; both are caught, so the method returns null.
            bitmapArray = Base64.decode(string.split(",")[1], Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not an image, so callers can receive
            // null from here as well.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Requests the three permissions again. On full grant it saves the bitmap and shows a toast
     * matching the boolean result. On denial it calls itself and shows a toast, so the request
     * repeats until every permission is granted.
     */
    private void initpermission(final Bitmap bitmap) {
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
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
                    public void onDeined(String[] deinedPermissions) {
                        initpermission(bitmap);
                        Toast.makeText(context, "请授权！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Writes the bitmap as JPEG at quality 60 into files/webImg. A null bitmap is not
     * written and gives false.
     */
    public boolean saveImageToGallery(Bitmap bmp) {
        if (bmp == null) {
            return false;
        }
        // 首先保存图片
        File appDir = new File(context.getFilesDir().getPath() + File.separator + "webImg");
        // mkdir creates only the webImg level, which is enough because getFilesDir has already
        // created its parent.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Epoch milliseconds keep file names distinct unless two saves fall in the same
        // millisecond.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The compress result is kept for later: the file is still closed, inserted and
            // scanned when it is false, and only the return value reports it.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // 其次把文件插入到系统图库
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);// 刷新相册
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else{
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
