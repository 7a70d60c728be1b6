/*
 * Shows a share sheet for one HistoryClassDetail and sends each tapped row to a target. Callers
 * set the item and a share kind through setData before the user taps; without an item, every tap
 * just closes the sheet. Platform rows go through showThirdPlatform to getSharehttp, which fetches
 * a base address in the background and shares through UMShareUtil on the UI thread, falling back
 * to the item's stored URL. The syvaVel row instead starts FlockActivity with a type flag and a
 * JSON body. The sheet dismisses right after any tap, so network results arrive after it is gone
 * and use only the held context and item.
 */
package com.norroto.syvavel.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClassDetail;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.ui.activity.FlockActivity;
import com.norroto.syvavel.util.UMShareUtil;
import com.norroto.syvavel.util.http.AppRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Share sheet for a HistoryClassDetail. Platform rows fetch a share host first and then share
 * through UMShareUtil. The syvaVel row opens FlockActivity with a JSON payload instead.
 */
public class ShareDialog extends BaseDialog<ShareDialog> {
    @BindView(R.id.weChat)
    LinearLayout weChat;
    @BindView(R.id.weChatCircle)
    LinearLayout weChatCircle;
    @BindView(R.id.qq)
    LinearLayout qq;
    @BindView(R.id.qqZone)
    LinearLayout qqZone;
    @BindView(R.id.sina)
    LinearLayout sina;
    @BindView(R.id.syvaVel)
    LinearLayout syvaVel;
    @BindView(R.id.close)
    ImageView close;
    /**
     * Used to inflate the layout and start FlockActivity, and cast to Activity for sharing and
     * UI-thread posts, so the platform rows need it to be an Activity.
     */
    private Context context;
    private HistoryClassDetail historyClassDetail;
    /**
     * One of T_CLASS, T_LEARN or T_CONSTITUTION; it only changes what the syvaVel row sends.
     */
    private int shareType;
    /**
     * T_CLASS sends a ShareMsg with type "s"; T_LEARN and T_CONSTITUTION send a NewShareMsg with
     * type "n" and share type 1 or 2.
     */
    public static final int T_CLASS=1;
    public static final int T_LEARN=2;
    public static final int T_CONSTITUTION=3;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Must be called before the user taps; the item is kept by reference and read again when the
     * asynchronous share completes.
     */
    public void setData(HistoryClassDetail historyClassDetail,int shareType) {
        this.historyClassDetail = historyClassDetail;
        this.shareType=shareType;
    }

    @Override
    public View onCreateView() {
        // Animations are registered before the view is built so BaseDialog can run them on show
        // and dismiss.
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_share, null);
        // Binds the @BindView fields and the @OnClick handler to this inflated layout; until then
        // they are null.
        ButterKnife.bind(this,inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * The close row has no case, so it only reaches the final dismiss, as every row does when no
     * item has been set.
     */
    @OnClick({R.id.weChat, R.id.weChatCircle, R.id.syvaVel, R.id.qq, R.id.qqZone, R.id.sina, R.id.close})
    public void onClick(View view) {
        if (historyClassDetail != null) {
            switch (view.getId()) {
                case R.id.weChat:
                    showThirdPlatform(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.weChatCircle:
                    showThirdPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.syvaVel:
                    if (historyClassDetail!=null) {
                        Intent intent=new Intent(context, FlockActivity.class);
                        // The class form keys the message by the numeric id turned into a string;
                        // for example, id 42 becomes "42".
                        if (shareType==T_CLASS){
                            intent.putExtra("type", "s");
                            ShareMsg shareMsg=new ShareMsg();
                            shareMsg.setCourseID(historyClassDetail.getId()+"");
                            shareMsg.setCourseTitle(historyClassDetail.getTitle());
                            shareMsg.setCourseContent(historyClassDetail.getSynopsis());
                            shareMsg.setCourseImg(historyClassDetail.getImg());
                            intent.putExtra("data", JSON.toJSONString(shareMsg));
                        }else {
                            intent.putExtra("type","n");
                            NewShareMsg newShareMsg=new NewShareMsg();
                            newShareMsg.setShareId(historyClassDetail.getShareId());
                            newShareMsg.setShareTitle(historyClassDetail.getTitle());
                            newShareMsg.setShareContent(historyClassDetail.getSynopsis());
                            newShareMsg.setShareImage(historyClassDetail.getImg());
                            newShareMsg.setShareUrl(historyClassDetail.getShareUrl());
                            // Any shareType other than T_LEARN or T_CONSTITUTION leaves the
                            // NewShareMsg share type unset.
                            switch (shareType){
                                case T_LEARN:
                                    newShareMsg.setShareType(1);
                                    break;
                                case T_CONSTITUTION:
                                    newShareMsg.setShareType(2);
                                    break;
                            }
                            intent.putExtra("data",JSON.toJSONString(newShareMsg));
                        }
                        context.startActivity(intent);

                    } else {
                        return;
                    }
                    break;
                case R.id.qq:
                    showThirdPlatform(SHARE_MEDIA.QQ);
                    break;
                case R.id.qqZone:
                    showThirdPlatform(SHARE_MEDIA.QZONE);
                    break;
                case R.id.sina:
                    showThirdPlatform(SHARE_MEDIA.SINA);
                    break;
            }

        }
        // Runs for every tap, including platform rows whose request is still in flight; the
        // callbacks don't touch the dialog's views.
        dismiss();
    }
    /**
     * Fallback share that passes the item's stored URL through unchanged.
     */
    private void shareStoredUrl(SHARE_MEDIA media) {
        if (historyClassDetail!=null){
            String url = historyClassDetail.getShareUrl();
            UMShareUtil.share((Activity) context, media, historyClassDetail.getTitle(), historyClassDetail.getSynopsis(), url
                    , historyClassDetail.getImg());
        }
    }

    private void showThirdPlatform(SHARE_MEDIA media) {
        if (historyClassDetail!=null){
            getSharehttp(media);
        }
    }

    /**
     * Asks AppRequest.SHARE_URL for a base address to put in front of the share link. A failed
     * request, a non-2xx reply or an empty "data" all fall back to shareStoredUrl(). OkHttp calls
     * back on a background thread, so those paths post to the UI thread.
     */
    public void getSharehttp(final SHARE_MEDIA media) {
        // A new client is built per request; enqueue is asynchronous, so this method returns at
        // once.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(AppRequest.SHARE_URL)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareStoredUrl(media);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        JSONObject jsonObject = new JSONObject(body);
                        String data = jsonObject.getString("data");
                        // An empty base leaves nothing to prepend, so the stored URL is shared
                        // instead.
                        if (data.equals("")) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    shareStoredUrl(media);
                                }
                            });
                        } else {
                            if (historyClassDetail!=null){
                                // Removes every occurrence of AppRequest.httpclient from the
                                // stored URL and prefixes the fetched base; for base B and stored
                                // URL httpclient + "x/1", the result is B + "x/1". A stored URL
                                // without that text is appended whole.
                                String url = historyClassDetail.getShareUrl().replace(AppRequest.httpclient, "");
                                url = data + url;
                                // Copied into a final local so the anonymous Runnable can capture
                                // it.
                                final String shareUrl = url;
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        UMShareUtil.share((Activity) context, media, historyClassDetail.getTitle(), historyClassDetail.getSynopsis(), shareUrl
                                                , historyClassDetail.getImg());
                                    }
                                });
                            }
                        }
                    } else {
                        // Releases the unread error body before falling back.
                        response.close();
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareStoredUrl(media);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object or has no "data" key ends here, and no
                    // share is made.
                    e.printStackTrace();
                }
            }
        });
    }
}
