/*
 * Sends the app's HTTP traffic through a single static AsyncHttpClient and hands the answers back
 * through OnRequestDataList. post joins AppRequest.httpclient with a path, sends the form fields
 * and routes the reply into ResponseData, which parses it as BaseBeen and picks onSuccess or
 * onFailure from its code. The two WeChat calls pass the raw text through WXResponse and
 * WXResponseB without any checks. Timeouts set by post (60 s) and psotFile (30 s) stay on the
 * shared client, so the most recent of those calls decides the timeout of every later request.
 * Image saving uses a separate client and writes the bytes through write2SDFromInput and
 * createSDFile.
 */
package com.norroto.syvavel.util.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.norroto.syvavel.bean.BaseBeen;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.AudioRecorder;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;
import com.syvavel.user.tools.Api;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 封装网络请求方法
 */
public class HttpRequest {

    /**
     * This client is shared by every HttpRequest instance. A psotFile call leaves 30 s timeouts in
     * place for the WeChat gets until a later post restores 60 s.
     */
    protected static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * The constructor keeps no state. An instance is still required because ResponseData,
     * WXResponse and WXResponseB are inner classes and need an enclosing HttpRequest.
     */
    public HttpRequest() {
    }

    /**
     * @param context            上下文
     * @param urlSvc
     * @param nameValuePairs     请求数据
     * @param onResponseListener 请求回调
     * @return
     * @Description post数据
     */
    public RequestHandle post(final Context context, String urlSvc, List<BasicKeyValue> nameValuePairs,
                              OnRequestDataList onResponseListener) {
        RequestHandle postReq = null;
        RequestParams requestParams = new RequestParams();
        // With no network, the method shows a toast and still issues the request, with empty
        // params, so the caller gets a handle and the listener stays attached to ResponseData. In
        // this branch nameValuePairs is never read, but in the other branch a null list throws
        // NullPointerException; an empty list sends no fields.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            new AppUtil().showToast(context, "当前无网络,请检查网络是否连接!");
            postReq = client.post(context, AppRequest.httpclient + urlSvc, requestParams, new ResponseData(onResponseListener));
        } else {
            // 参数
            for (BasicKeyValue kv : nameValuePairs) {
                requestParams.add(kv.getKey(), kv.getValue());
            }
            // The log shows the fields as a query string only for reading. RequestParams passed to
            // client.post are sent as a form-encoded body.
            LogUtil.i("我发送的数据—————— " + AppRequest.httpclient + urlSvc + "?" + requestParams.toString());
            // These timeouts are written to the shared static client, so they also apply to any
            // request started later, not just this one.
            client.setConnectTimeout(60 * 1000); // 设置链接超时
            client.setTimeout(60 * 1000);
            postReq = client.post(context, AppRequest.httpclient + urlSvc, requestParams, new ResponseData(onResponseListener));
        }
        return postReq;
    }

    /**
     * @Description 上传文件
     */
    public RequestHandle psotFile(Context context, String url, File file, String type, ResponseHandlerInterface
            responseHandler) {
        // Three timeouts are lowered to 30 s for the upload. They stay on the shared client until
        // the next post sets them back to 60 s.
        client.setTimeout(30 * 1000);
        client.setConnectTimeout(30 * 1000);
        client.setResponseTimeout(30 * 1000);
        RequestParams rp = new RequestParams();

        // If put(file) throws FileNotFoundException, the handler is told through
        // sendFailureMessage with status 0 and null headers and body. The method then returns
        // null, so callers must allow for a null handle.
        try {
            rp.put("type", type);
            rp.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (responseHandler != null) {
                responseHandler.sendFailureMessage(0, null, null, e);
            }
            return null;
        }
        // The type only chooses the log label: "2" gives 【图片】, "3" gives 【音频】, "5" gives 【视频】, and
        // anything else, such as "4", gives 【文件】. The server receives the type exactly as passed.
        LogUtil.i("上传" + ("2".equals(type) ? "【图片】" : ("3".equals(type) ? "【音频】" : ("5".equals(type) ? "【视频】" : "【文件】"))) + ":" + file
                .getAbsolutePath());
        // url is appended to httpclient, so it must be a relative path such as
        // AppRequest.uploadfile, not a full URL.
        return client.post(context, AppRequest.httpclient + url, rp, responseHandler);

    }

    /**
     * Returns null when params is null or when building the body throws IOException. In the error
     * case the failure goes to the handler if there is one, and is only printed otherwise.
     */
    private HttpEntity paramsToEntity(RequestParams params, ResponseHandlerInterface responseHandler) {
        HttpEntity entity = null;
        if (params != null) {
            try {
                entity = params.getEntity(responseHandler);
            } catch (IOException e) {
                if (responseHandler != null) {
                    responseHandler.sendFailureMessage(0, null, null, e);
                } else {
                    e.printStackTrace();
                }
            }
        }
        return entity;
    }

    /**
     * The authorization code is joined into the WeChat access_token URL without encoding. Whatever
     * WeChat returns, including a JSON error body with HTTP 200, reaches the listener's onSuccess
     * unchanged.
     */
    public RequestHandle get(Context context, String code, OnRequestDataList onRequestDataList) {
        String url = Api.WX_API + "sns/oauth2/access_token?" +
                "appid=YOUR_WECHAT_APP_ID&" +
                "secret=YOUR_WECHAT_APP_SECRET&" +
                "code=" + code + "&grant_type=authorization_code";
        return client.get(context, url, new WXResponse(onRequestDataList));
    }

    /**
     * This call needs the access_token and openid that the get response carries, so it has to run
     * after get has succeeded.
     */
    public RequestHandle getB(Context context, String access_token, String openid, OnRequestDataList onRequestDataList) {
        String url = Api.WX_API + "sns/userinfo?" +
                "access_token=" + access_token + "&openid=" + openid;
        return client.get(context, url, new WXResponseB(onRequestDataList));
    }

    /**
     * @param context
     * @param url     下载地址
     * @param msgId   下载后的文件名
     * @Description 下载文件
     */
    public void downloadFile(Context context, String url, String msgId) {
        // A null or empty url is ignored with no callback. mkdir creates only the last directory,
        // so the parent of AudioRecorder.DEF_FILE_DIR must already exist; the download itself runs
        // asynchronously through Aria.
        if (!TextUtils.isEmpty(url)) {
            File fileRoot = new File(AudioRecorder.DEF_FILE_DIR);
            if (!fileRoot.exists()) {
                fileRoot.mkdir();
            }
            String filepath = Utils.getVoiceFilePath(msgId);
            LogUtil.i("文件地址=" + url);
            Aria.download(context)
                    .load(url)
                    .setDownloadPath(filepath)
                    .start();
        }
    }

    /**
     * @param context
     * @param url
     * @param name
     * @Description 下载图片
     */
    public void downloadImg(final Context context, String url, final String name) {
        // The image is always saved as name plus ".png" under DCIM/img, whatever its real format.
        // mkdir creates only the img folder, so DCIM must already exist.
        final String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/img";
        File fileRoot = new File(filepath);
        if (!fileRoot.exists()) {
            fileRoot.mkdir();
        }
        final String imgPath = filepath + "/" + name + ".png";
        // This local client hides the static field, so the timeouts set by post and psotFile do
        // not apply to image downloads.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(context, url, new BinaryHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    InputStream is = new ByteArrayInputStream(bytes);
                    File saved = write2SDFromInput(imgPath, is);
                    is.close();
                    // The toast and the media scan happen only when the saved length matches the
                    // downloaded byte count. A partial write, for which write2SDFromInput still
                    // returns the File, ends silently.
                    if (saved != null && saved.length() == bytes.length) {
                        new AppUtil().showToast(context, "图片已保存至：" + imgPath);
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saved)));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A failed image download shows no toast and calls nothing back.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * @param path
     * @param inputstream
     * @return
     * @Description 将输入流写入文件
     */
    public File write2SDFromInput(String path, InputStream inputstream) {
        // The method returns the File whenever createSDFile succeeded, even if the copy then
        // failed halfway; it returns null only when creating the file threw. The caller closes the
        // input stream, while the output is closed here in finally.
        File file = null;
        OutputStream output = null;
        try {
            file = createSDFile(path);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];//每次存储 4K
            int count;//每次读取的实际大小
            while ((count = inputstream.read(buffer)) != -1) {
                output.write(buffer, 0, count);//每次写入count个字节
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * createNewFile returns false for a file that already exists, and that result is ignored. The
     * existing file is then truncated and overwritten by the FileOutputStream in
     * write2SDFromInput.
     */
    public File createSDFile(String fileName) throws IOException {
        File file = new File(fileName);
        file.createNewFile();
        return file;
    }

    /**
     * @Description 换微信登陆获取信息的内部类
     */
    public class WXResponse extends TextHttpResponseHandler {
        private OnRequestDataList onRequestDataList;

        public WXResponse(OnRequestDataList onResponseListener) {
            this.onRequestDataList = onResponseListener;
        }

        /**
         * Every failure, whatever statusCode it had, reaches the listener as "网络开小差了!" with code
         * "400". throwable is dereferenced for the log, so a null throwable would throw here.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LogUtil.i("网络请求失败 >>>>>>>>>> 内容:" + responseString + "\nException >>>>>>>>>> " + throwable.toString() + "\n");
            int returnCode = 400;
            String message = "网络开小差了!";
            onRequestDataList.onFailure(message, "" + returnCode);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LogUtil.i("返回的数据______" + responseString);
            onRequestDataList.onSuccess(responseString);
        }
    }

    /**
     * @Description 换微信登陆获取信息的内部类
     */
    public class WXResponseB extends TextHttpResponseHandler {
        /**
         * This handler behaves the same as WXResponse: `returnCode + ""` and `"" + returnCode`
         * both produce "400".
         */
        private OnRequestDataList onRequestDataList;

        public WXResponseB(OnRequestDataList onResponseListener) {
            this.onRequestDataList = onResponseListener;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LogUtil.i("网络请求失败 >>>>>>>>>> 内容:" + responseString + "\nException >>>>>>>>>> " + throwable.toString() + "\n");
            int returnCode = 400;
            String message = "网络开小差了!";
            onRequestDataList.onFailure(message, returnCode + "");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LogUtil.i("返回的数据______" + responseString);
            onRequestDataList.onSuccess(responseString);
        }
    }

    /**
     * @Description 请求内部类
     */
    public class ResponseData extends TextHttpResponseHandler {
        private OnRequestDataList onResponseListener;

        public ResponseData(OnRequestDataList onResponseListener) {
            this.onResponseListener = onResponseListener;
        }

        /**
         * Network and HTTP error responses all reach the listener as code "400", which separates
         * them from server-side failures that carry the code from BaseBeen.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LogUtil.i("网络请求失败 >>>>>>>>>> 内容:" + responseString + "\nException >>>>>>>>>> " + throwable.toString() + "\n");
            int returnCode = 400;
            String message = "网络开小差了!";
            onResponseListener.onFailure(message, returnCode + "");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LogUtil.i("返回的数据______" + responseString);
            BaseBeen returnData = null;
            try {
                returnData = new Gson().fromJson(responseString, BaseBeen.class);
            } catch (Exception e) {
                LogUtil.e("解析请求，转换为JSON异常：" + e.getMessage());
            }
            // A reply counts as a success only when it parses and its code is 0 or more. For
            // example, {"code":-1,"message":"x"} calls onFailure("x", "-1"). A body that does not
            // parse, or an empty body, for which Gson returns null, gives onFailure with an empty
            // message and an empty code.
            if (returnData != null && returnData.getCode() >= 0) {
                onResponseListener.onSuccess(responseString);
            } else {
                onResponseListener.onFailure(returnData != null ? returnData.getMessage() : "", returnData != null ? returnData
                        .getCode() + "" : "");
            }
        }
    }
}
