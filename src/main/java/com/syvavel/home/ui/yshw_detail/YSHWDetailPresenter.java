/*
 * Loads and shows one article's detail screen for YSHWDetailActivity. initNetData fetches the
 * article and fills the activity's views. initNetPlData fetches a page of comments into
 * courseListPLs and then fires addStatistics, while addLiuYan, addZan and addshoucang post the
 * user's actions. Every request is an asynchronous xUtils post parsed with FastJSON, and any
 * response whose recode is 11 posts the "stoplogin" string on the default EventBus and stops
 * there. formatURL sends tapped links to the dialer, the clipboard dialog or an in-app web page.
 */
package com.syvavel.home.ui.yshw_detail;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.Relation;
import com.syvavel.home.been.UserStop;
import com.syvavel.home.greendao.DaoManager;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.AppManager;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds the screen's like state (islike, Likenum), the comment paging values start and end, and
 * the comment list. start and end are sent as the "start" and "limit" parameters, and a start of 1
 * makes the next comment load replace the list rather than append to it.
 */
public class YSHWDetailPresenter {

    /**
     * Every network callback reads and writes this activity's public views and adapters directly,
     * so the activity's views must be set up before any request is made.
     */
    YSHWDetailActivity activity;
    /**
     * 喜欢
     */
    public int islike = 0;
    /**
     * The article's total like count as displayed, capped at 999, so a server value of 1500 shows
     * as 999.
     */
    public int Likenum = 0;
    /**
     * 页码
     */
    int start = 1;
    /**
     * 条数
     */
    int end = 10;
    /**
     * Overwritten from "commentCount" on each comment response that has data, defaulting to 0; the
     * counters on screen are filled from the separate "count" field instead.
     */
    Integer commentCount = 0;
    /**
     * 评论集合
     */
    List<CourseListPL> courseListPLs;

    /**
     * The comment list is created once and afterwards only cleared and refilled, never reassigned,
     * so getCourseListPLs keeps returning the same instance.
     */
    public YSHWDetailPresenter(YSHWDetailActivity activity) {
        this.activity = activity;
        courseListPLs = new ArrayList<>();
    }


    /**
     * 加载文章详情
     */
    public void initNetData(String articleId) {

        // The loading image is shown and the content and bottom bar are hidden before the request
        // goes out.
        activity.iv_loaing.setVisibility(View.VISIBLE);
        activity.ll_bg.setVisibility(View.GONE);
        activity.bottom_bg.setVisibility(View.GONE);
        Glide.with(activity).load(R.mipmap.loding_del_image).into(activity.iv_loaing);
        RequestParams params = new RequestParams(Api.ARTICLE_DETAIL);
        // Without a stored user, the literal "noExist" is sent as userId so the parameter always
        // has a value.
        String userId = "noExist";
        if (SPUtil.getInstance().getUser() != null) {
            userId = SPUtil.getInstance().getUser().getId();
        }
        params.addParameter("articleId", articleId);
        params.addParameter("userId", userId);
        params.addParameter("os", 1);
        params.addParameter("terminal", 0);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                int recode = json.getIntValue("recode");
                // Recode 11 is checked before the data, so the "stoplogin" event takes priority
                // even when data is present.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (data != null) {
                    JSONObject data_json = JSON.parseObject(data);
                    String articleStr = data_json.getString("article");
                    ArticleList article = JSON.parseObject(articleStr, ArticleList.class);
                    String relationList = data_json.getString("relationList");

                    // Becomes null when relationList is missing, which the check further down
                    // treats the same as an empty list.
                    List<Relation> relations = JSON.parseArray(relationList, Relation.class);
                    String url = data_json.getString("fileUrl");
                    boolean serviceBtnShowYn = data_json.getBooleanValue("serviceBtnShowYn");
                    if (serviceBtnShowYn) {
                        activity.im_kf.setVisibility(View.VISIBLE);
                    } else {
                        activity.im_kf.setVisibility(View.GONE);
                    }
                    // Stored in a static field, so this fileUrl is shared by every Relation
                    // instance and not only by this screen's.
                    Relation.Fileurl = url;
                    // A missing isLike falls back to 0; only 1 later selects the filled like icon.
                    islike = data_json.getInteger("isLike") == null ? 0 : data_json.getInteger("isLike");


                    // When the article can't be parsed, the content, like icon and history record
                    // are skipped, although the service button and islike have already been set.
                    if (article != null) {
                        String publicContent = data_json.getString("publicContent");
                        // The rendered HTML is the article body followed directly by the
                        // response's publicContent.
                        activity.webView.setHtmlText(article.getArticleContent() + publicContent);
                        activity.tvTitel.setText(article.getArticleTitle());
                        activity.tv_bq.setText(article.getArticleLabel());
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // SimpleDateFormat here uses the device's default time zone and locale.
                        activity.tv_time.setText(format.format(article.getArticleReleaseTime()));
                        Likenum = article.getArticleTotalLike();
                        // Only the displayed count is capped; e.g. 1000 becomes 999 in both
                        // Likenum and the text view.
                        if (Likenum > 999) {
                            Likenum = 999;
                        }
                        activity.tvScNum.setText(Likenum + "");

                        // The recommendation group is hidden when the list is null or empty and
                        // shown after the adapter gets the new list.
                        if (relations != null && relations.size() != 0) {
                            activity.myBaseAdapter.setList(relations);
                            activity.myBaseAdapter.notifyDataSetChanged();
                            activity.ll_tui_grop.setVisibility(View.VISIBLE);
                        } else {
                            activity.ll_tui_grop.setVisibility(View.GONE);
                        }

                        // Only the value 1 counts as liked; 0 or any other value shows the empty
                        // icon.
                        if (islike == 1) {
                            //喜欢
                            activity.imIsSc.setImageResource(R.mipmap.icon_muisc_xihuan2);

                        } else {
                            //不喜欢
                            activity.imIsSc.setImageResource(R.mipmap.icon_muisc_xihuan1);
                        }

                        //写入数据库
                        DaoManager.getInstance().insertHistoryUser(article.getId(), 1);

                    }

                } else {
                    // With no data, recode 2 opens the dialog that closes the screen. Any other
                    // recode shows the server's msg, or a fixed fallback text when msg is null or
                    // empty.
                    if (recode == 2) {

                        shouDialog();
                    } else {
                        String mag = json.getString("msg");
                        if (mag == null || mag.equals("")) {
                            mag = "系统问题";
                        } else {
                            mag = json.getString("msg");
                        }
                        activity.showMessage(mag);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so anything displaying it sees every clear and
     * addAll done in this presenter.
     */
    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    /**
     * Set to true from the start of addZan until its request finishes; the comment adapter ignores
     * like taps while it is true.
     */
    boolean isload = false;

    /**
     * 初始化评论列表的方法
     */
    public void initNetPlData(String articleId) {
        RequestParams params = new RequestParams(Api.LIST_ARTICLE_COMMENTONE);
        params.addParameter("articleId", articleId);
        String uid = "noExist";
        if (SPUtil.getInstance().getUser() != null) {
            uid = SPUtil.getInstance().getUser().getId();
        }
        params.addParameter("uid", uid);
        // Page number and page size, sent as start and limit.
        params.addParameter("start", start);
        params.addParameter("limit", end);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");

                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject data_json = JSON.parseObject(data);
                    // A missing commentCount falls back to 0 rather than throwing on unboxing.
                    commentCount = data_json.getInteger("commentCount") == null ? 0 : data_json.getInteger("commentCount");
                    String listPagedCourse = data_json.getString("listArtCom");
                    List<CourseListPL> list_pl = JSON.parseArray(listPagedCourse, CourseListPL.class);
                    // If listArtCom doesn't parse to a list, the comment list, both counters and
                    // CourseListPL.Fileurl keep their previous values.
                    if (list_pl != null) {
                        // Page 1 replaces the current comments; any other page is appended.
                        if (start == 1) {
                            courseListPLs.clear();
                        }
                        courseListPLs.addAll(list_pl);
                        // The adapter is told after the shared list has changed, since it renders
                        // the same list.
                        activity.adapter.notifyDataSetChanged();

                        // "count" fills both the header and the message counter; e.g. 12 produces
                        // "(12)" and "12".
                        int count = data_json.getInteger("count") == null ? 0 : data_json.getInteger("count");
                        //评论
                        activity.tvPlNum.setText("(" + count + ")");
                        //留言
                        activity.tvMyLy.setText("" + count);

                        String fileurl = data_json.getString("fileUrl");
                        // Static field, so this URL is shared by every CourseListPL item.
                        CourseListPL.Fileurl = fileurl;
                    }
                    // Mute status is applied even when the comment list failed to parse; if
                    // userStop is missing, the input keeps whatever enabled state it had.
                    String userStop = data_json.getString("userStop");
                    UserStop userstop = JSON.parseObject(userStop, UserStop.class);
                    if (userstop != null) {
                        int code = userstop.getUserStopCode();
                        int time = userstop.getUserStopNumber();
                        // Code 1 reports the remaining days, code 2 the remaining hours and code 3
                        // a permanent mute; each of these disables input and writes the notice
                        // into the input field.
                        if (code == 1) {
                            activity.etLy.setText("您已被禁言,于" + time + "天后解封");
                            upEdit(false);
                        } else if (code == 2) {
                            activity.etLy.setText("您已被禁言,于" + time + "小时后解封");
                            upEdit(false);
                        } else if (code == 3) {
                            activity.etLy.setText("您已被永久禁言");
                            upEdit(false);
                        } else {
                            // Any other stop code turns the comment input back on.
                            upEdit(true);
                        }
                    }
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });

        // Runs as soon as the comment request has been queued, not after it completes, so every
        // comment load also posts to GETLOGISTIARTICLE.
        addStatistics(articleId);


    }

    /**
     * Sends the user id (or "noExist") with the article id; the response and any error are
     * ignored.
     */
    public void addStatistics(String cid) {
        RequestParams params = new RequestParams(Api.GETLOGISTIARTICLE);
        String uid = "noExist";
        if (SPUtil.getInstance().getUser() != null) {
            uid = SPUtil.getInstance().getUser().getId();
        }
        params.addParameter("userId", uid);
        params.addParameter("articleId", cid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {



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
        });
    }


    /**
     * 添加评论
     */
    public void addLiuYan(String cid, String content) {
        // Returns without sending when activity.isLogin() is true; past this point the stored user
        // is read without a null check.
        if (activity.isLogin()) {
            return;
        }
        RequestParams params = new RequestParams(Api.COMMENT_ADD_PL);
        params.addParameter("uid", SPUtil.getInstance().getUser().getId());
        params.addParameter("articleId", cid);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // Sent with commentType 0, commentParentId 0 and an empty content_replace.
        params.addParameter("commentType", 0);

        params.addParameter("commentParentId", 0);
        params.addParameter("content", content);
        params.addParameter("content_replace", "");


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // On recode 0, paging is reset to page 1 and the list is cleared before reloading,
                // so the refreshed first page includes the new comment. The reload also triggers
                // another addStatistics call.
                if (recode == 0) {
                    start = 1;
                    courseListPLs.clear();
                    initNetPlData(cid);
                    activity.showMessage("发送成功!");
                } else {
                    activity.showMessage(json.getString("msg"));
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 给评论添加赞
     */
    public void addZan(String cid, String id) {
        // Set before the post so the adapter blocks further like taps; onFinished resets it once
        // the request ends.
        isload = true;
        RequestParams params = new RequestParams(Api.ARTICLELIKE_ADDLIKE);
        params.addParameter("articleId", cid);
        params.addParameter("articleCommentId", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                String data = json.getString("data");
                // Only the recode 11 case is acted on; the adapter has already updated the icon
                // and count before calling this.
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                isload = false;
            }
        });
    }


    /**
     * 添加喜欢
     */
    public void addshoucang(String id) {
        RequestParams params = new RequestParams(Api.LIST_ARTICLE_COMMENTTWO_ADDLIKE);
        params.addParameter("articleId", id);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject json = JSON.parseObject(result);
                int recode = json.getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // The raw recode is passed to LoveUi, which decides the resulting like state on
                // screen; HomeEventObj(102) is then posted so the home page refreshes.
                activity.LoveUi(recode);
                //刷新首页
                EventBus.getDefault().post(new HomeEventObj(102));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Built when the detail response has no data and recode 2. Its only button dismisses it and
     * finishes the activity.
     */
    public void shouDialog() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view_dialog = View.inflate(activity, R.layout.dialog_tui_sm, null);
        TextView tv_titel = view_dialog.findViewById(R.id.tv_titel);
        TextView btn_zdl = view_dialog.findViewById(R.id.btn_zdl);
        TextView tv_msg = view_dialog.findViewById(R.id.tv_msg);
        // Touches outside the dialog are ignored and the search key is consumed. Other keys, back
        // included, get the dialog's default handling, so back can close the dialog without
        // finishing the activity.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {//屏蔽搜索键
                    return true;
                } else {
                    return false; //默认返回 false
                }
            }
        });
        tv_titel.setText("提示");
        tv_msg.setText("该内容已下架，请退出刷新数据!");
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setContentView(view_dialog);
        dialog.show();
    }

    /**
     * Enables or disables the comment input and the send button together; clearing focusability
     * also stops a tap from focusing the disabled field.
     */
    private void upEdit(boolean edit) {
        activity.etLy.setEnabled(edit);
        activity.etLy.setFocusable(edit);
        activity.etLy.setFocusableInTouchMode(edit);

        activity.btnEditPl.setEnabled(edit);
    }

    /**
     * 处理链接：拨号、复制内容或打开网页
     *
     * @param url
     */
    public void formatURL(String url) {
        try {
            // If decoding throws, url stays in its original encoded form.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url.contains("http://tel1/")) {
            callPhone(url.replace("http://tel1/", ""));
        } else if (url.contains("http://tel2/")) {
            callPhone(url.replace("http://tel2/", ""));
        } else if (url.contains("http://code1/")) {
            setCopyCoede(url.replace("http://code1/", ""));
        } else if (url.contains("http://code2/")) {
            setCopyCoede(url.replace("http://code2/", ""));


        } else if (url.contains("http://wx1/")) {
            setCopyCoede(url.replace("http://wx1/", ""));
        } else if (url.contains("http://wx2/")) {
            setCopyCoede(url.replace("http://wx2/", ""));

        } else {
            AppManager.getInstance().toWebActivity(activity, url, "好郎中");
        }
    }

    /**
     * 复制内容
     */
    public void setCopyCoede(String code) {
        // The text is copied to the clipboard under the label "Label" before the dialog appears,
        // so it stays copied even if the dialog is dismissed.
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("Label", code);
        clipboardManager.setPrimaryClip(myClip);

        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view_dialog = View.inflate(activity, R.layout.dialog_open_wx, null);
        TextView btn_back = view_dialog.findViewById(R.id.btn_back);
        TextView btn_back2 = view_dialog.findViewById(R.id.btn_back2);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The second button launches the launcher activity of an external app, named by
                // package and class, as a new task.
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                activity.startActivity(intent);
                dialog.dismiss();

            }
        });
        dialog.setContentView(view_dialog);
        dialog.show();
    }

    /**
     * 开启电话的方法
     *
     * @param number
     */
    public void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user must still press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + number);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
