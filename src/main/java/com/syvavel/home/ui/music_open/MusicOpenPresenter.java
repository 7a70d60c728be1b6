/*
 * Backs a course playback screen. It pages through the course's comments, posts new comments,
 * sends likes and favourites, loads one advert and a list of recommended goods, and routes links
 * from the content by the special prefixes they carry. Every request is an xUtils POST whose JSON
 * reply is parsed with fastjson: "recode" 0 is success, and 11 is broadcast as "stoplogin" on
 * EventBus and then abandoned. Callbacks write straight into the activity's public views and
 * adapter. The comment list, the start/end paging pair and the isload flag are shared between the
 * request methods and their callbacks.
 */
package com.syvavel.home.ui.music_open;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.norroto.syvavel.been.Guide;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.CourseListPL;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.UserStop;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.shop.been.GoodsType;
import com.syvavel.shop.been.Shop;
import com.syvavel.shop.tools.AppManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MusicOpenPresenter {
    /**
     * Owning screen; the callbacks reach into its public fields (adapter, refreshLayout, et_ly,
     * im_shop_gg, ll_tui_grop2 and others), and only the advert callback checks whether it is
     * still alive before using it.
     */
    MusicOpenActivity activity;
    /**
     * Loading overlay used only by getGoodsTypeList, shown before the request and dismissed in
     * onFinished.
     */
    PromptDialog promptDialog;

    List<CourseList> articles = new ArrayList<>();
    /**
     * Mutated in place and never reassigned, so whoever holds the reference returned by
     * getCourseListPLs sees every clear and addAll made by the comment callbacks.
     */
    List<CourseListPL> courseListPLs = new ArrayList<>();
    Guide advertise;
    CourseList course = null;
    /**
     * Page index sent as "start"; the value 1 marks a first-page load, which makes the success
     * handler clear the list before adding; this class only ever sets it back to 1.
     */
    int start = 1;
    /**
     * Page size sent as "limit"; starts at 10 but onDestroy sets it to 5.
     */
    int end = 10;      //每次加载的条数
    Integer commentCount = 0;
    /**
     * True while a favourite or like request is in flight; addshoucang refuses to start while it
     * is set and each onFinished clears it.
     */
    boolean isload = false;

    public MusicOpenPresenter(MusicOpenActivity activity) {
        this.activity = activity;
        promptDialog = new PromptDialog(activity);
    }

    //请求评论列表
    public void initNetPlData(String id) {
        RequestParams userParams = new RequestParams(Api.LIST_COURSE_COMMENTONE);
        userParams.addParameter("courseId", id);
        // Logged-out users still load comments, because the uid falls back to the literal
        // "noExist" instead of reading a missing user.
        userParams.addParameter("uid", SPUtil.getInstance().getUser() != null ? SPUtil.getInstance().getUser().getId() : "noExist");
        userParams.addParameter("start", start);
        userParams.addParameter("limit", end);
        x.http().post(userParams, new Callback.CommonCallback<String>() {
            //这是访问接口成功
            @Override
            public void onSuccess(String resule) {
                Log.e("result", "result");
                // The "data" field is read as a string and parsed a second time below, because the
                // payload arrives as nested JSON text.
                Object result = JSON.parseObject(resule); // 首先转换成json对象
                Object data = ((JSONObject) result).getString("data");
                // fastjson's getIntValue yields 0 for a missing key, so a reply without "recode"
                // is treated like success here.
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null) {
                    JSONObject object1 = JSON.parseObject((String) data);
                    commentCount = object1.getInteger("commentCount");
                    // Guards the later unboxing: a missing "commentCount" becomes 0 instead of
                    // null.
                    commentCount = commentCount == null ? 0 : commentCount;

                    List<CourseListPL> listTypes =
                            JSON.parseArray(object1.getString("listCouCom"), CourseListPL.class);
                    // Total used for both count labels below; missing means 0.
                    Integer count = object1.getInteger("count") == null ? 0 : object1.getInteger("count");
                    // An empty page on the first load clears stale comments; on a later page the
                    // existing ones are kept and only the no-more-data state is set.
                    if (listTypes == null || listTypes.size() == 0) {
                        if (start == 1) {
                            //说明没有数据
                            courseListPLs.clear();
                        }
                        activity.adapter.notifyDataSetChanged();  //刷新数据
                        // Tells the refresh layout there is nothing further, so further load-more
                        // pulls are not offered.
                        activity.refreshLayout.finishLoadMoreWithNoMoreData();  //结束没有更多数据
                    } else {
                            /*
                            * 加载更多的时候，会把当前的数据进行叠加，
                            * 每次都在原来的基础上面添加数据。
                            * */
                        if (start == 1) {
                            //刷新请求数据时候，清空上次添加的数据
                            courseListPLs.clear();
                        }
                        // Pages accumulate: a first load of 10 items leaves 10 entries, and a
                        // following page of 10 with start other than 1 makes 20.
                        courseListPLs.addAll(listTypes);  //添加数据
                        activity.adapter.notifyDataSetChanged();  //刷新数据
                        //获取图片链接前缀
                        Object fileUrls = object1.getString("fileUrl");
                        // Static image-URL prefix shared by every CourseListPL, overwritten by
                        // each non-empty page.
                        CourseListPL.Fileurl = (String) fileUrls;
                        activity.refreshLayout.finishLoadMore();
                    }
                    // Both labels show the server's "count", not commentCount.
                    activity.tv_pl_num.setText("(" + count + ")");
                    activity.tv_my_ly.setText(count + "");


                    /*
                    * 执行禁言操作
                    * */
                    UserStop userStop = JSON.parseObject(object1.getString("userStop"), UserStop.class);
                    if (userStop != null) {
                        Integer code = userStop.getUserStopCode();
                        Integer number = userStop.getUserStopNumber();
                        // Codes 1, 2 and 3 lock the input with a days, hours or permanent message;
                        // any other code unlocks it.
                        if (code == 1) {
                            // The notice is written into the input box itself, which upEdit then
                            // disables so it cannot be edited.
                            activity.et_ly.setText("您已被禁言,于" + number + "天后解封");
                            upEdit(false);
                        } else if (code == 2) {
                            activity.et_ly.setText("您已被禁言,于" + number + "小时后解封");
                            upEdit(false);
                        } else if (code == 3) {
                            activity.et_ly.setText("您已被永久禁言");
                            upEdit(false);
                        } else {
                            upEdit(true);
                        }
                    }

                } else {
                    //无数据，通知界面
                    EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
                    activity.refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败或者服务没开启
                activity.showMessage("网络连接失败，请稍后重试");
                // Ends the load-more state so the spinner does not keep running after a failed
                // request.
                activity.refreshLayout.finishLoadMore();   //关闭上拉加载提示
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void addLiuYan(String id, String txt) {
        RequestParams userParams = new RequestParams(Api.COMMENTONE_ADD_PL);
        // Unlike initNetPlData there is no fallback for a missing user, so this call expects
        // someone to be logged in; the same id is sent as both uid and userId.
        userParams.addParameter("uid", SPUtil.getInstance().getUser().getId());
        userParams.addParameter("courseId", id);
        userParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        // Type and parent id are always sent as 0 from here.
        userParams.addParameter("commentType", 0);
        userParams.addParameter("commentParentId", 0);
        userParams.addParameter("content", txt);
        userParams.addParameter("content_replace", "");

        x.http().post(userParams, new Callback.CommonCallback<String>() {
            //这是访问接口成功
            @Override
            public void onSuccess(String resule) {
                Log.e("result", "result");
                Object result = JSON.parseObject(resule); // 首先转换成json对象
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // After a successful post the paging is reset and the list emptied, then page one
                // is reloaded, so the new comment appears wherever the server orders it; the list
                // stays empty until that reload answers.
                if (recode == 0) {
                    start = 1;
                    courseListPLs.clear();
                    initNetPlData(id);
                    activity.showMessage("发送成功!");
                } else {
                    // Any other recode shows the server's own "msg" text.
                    activity.showMessage(((JSONObject) result).getString("msg"));
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败或者服务没开启
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Resets paging, the count and the cached data; note that end becomes 5, so a later load
     * through this instance asks for 5 comments rather than 10.
     */
    public void onDestroy() {
        start = 1;
        end = 5;
        commentCount = 0;
        articles.clear();
        courseListPLs.clear();
        course = null;
    }


    public List<CourseListPL> getCourseListPLs() {
        return courseListPLs;
    }

    public List<CourseList> getDataList() {
        return articles;
    }

    public CourseList getData() {
        return course;
    }


    /**
     * Sets isload but does not check it, so likes are never blocked; while one is pending,
     * addshoucang is ignored. The reply is only checked for recode 11 and no view is updated.
     */
    public void addZan(String cid, String plid) {
        isload = true;
        RequestParams userParams = new RequestParams(Api.COMMENTONE_ADDLIKE2);
        userParams.addParameter("courseId", cid);
        userParams.addParameter("courseCommentId", plid);
        userParams.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(userParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String responce) {
                Log.e("result", "result");
                Object result = JSON.parseObject(responce); // 首先转换成json对象
                Object data = ((JSONObject) result).getString("data");
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Clears the shared flag so a favourite request can be started again.
                isload = false;
            }
        });
    }


    /*
     * 获取类型为3的广告并显示
     * */
    public void advertiseInitToType() {
        // The image stays hidden unless a successful reply supplies an advert; an error or a
        // non-zero recode leaves it hidden.
        activity.im_shop_gg.setVisibility(View.GONE);
        RequestParams userParams = new RequestParams(Api.advertiseInitToType);
        // Asks only for adverts of type "3".
        userParams.addParameter("type", "3");
        x.http().post(userParams, new Callback.CommonCallback<String>() {
            //这是访问接口成功
            @Override
            public void onSuccess(String resule) {
                Log.e("result", "result");
                Object result = JSON.parseObject(resule); // 首先转换成json对象
                Object data = ((JSONObject) result).getString("data");
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 0) {
                    JSONObject jsonObject = JSON.parseObject((String) data);
                    String fileUrl = jsonObject.getString("fileUrl");
                    List<Guide> listTypes = JSON.parseArray(jsonObject.getString("list"), Guide.class);
                    if (listTypes != null && listTypes.size() != 0) {
                        // Only the first advert in the list is kept and shown.
                        advertise = listTypes.get(0);
                        // Glide refuses loads for a destroyed activity, and isDestroyed exists
                        // only from API 17, hence the version check before calling it.
                        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                            return;
                        }
                        // Image address is the reply's "fileUrl" prefix plus the advert's logo
                        // path.
                        Glide.with(activity).load(fileUrl + advertise.getAdvertiseLogo()).asBitmap().
                                placeholder(R.mipmap.bg_item_bt).into(activity.im_shop_gg);
                        activity.im_shop_gg.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.im_shop_gg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    public void getGoodsTypeList() {
        // The overlay is closed in onFinished, which runs after success and error alike.
        promptDialog.showLoading("请稍后");
        RequestParams userParams = new RequestParams(Api.getGoodsTypeList);
        // Fetches up to 100 goods types in a single page.
        userParams.addParameter("start", "1");
        userParams.addParameter("limit", "100");

        x.http().post(userParams, new Callback.CommonCallback<String>() {
            //这是访问接口成功
            @Override
            public void onSuccess(String resule) {
                Log.e("result", "result");
                Object result = JSON.parseObject(resule); // 首先转换成json对象
                Object data = ((JSONObject) result).getString("data");
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 0) {
                    JSONObject jsonObject = JSON.parseObject((String) data);
                    String fileUrl = jsonObject.getString("fileUrl");
                    List<GoodsType> listTypes = JSON.parseArray(jsonObject.getString("goodsTypeList"), GoodsType.class);
                    // An empty list only shows a message and does not navigate.
                    if (listTypes == null || listTypes.size() == 0) {
                        activity.showMessage("请稍后");
                    } else {
                        // The static prefix is set before navigating so the shop screen can build
                        // image addresses from it.
                        GoodsType.Fileurl = fileUrl;
                        AppManager.getInstance().toShopAllActivity(activity, listTypes);
                    }
                } else {
                    activity.showMessage("请稍后");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }
        });
    }


    /*
     * 获取热门推荐商品
     * */
    public void getCourseToGoodsList() {
        // The recommendation block stays hidden until a reply with at least one item arrives.
        activity.ll_tui_grop2.setVisibility(View.GONE);
        RequestParams userParams = new RequestParams(Api.getCourseToGoodsList);
        x.http().post(userParams, new Callback.CommonCallback<String>() {
            //这是访问接口成功
            @Override
            public void onSuccess(String resule) {
                Log.e("result", "result");
                Object result = JSON.parseObject(resule); // 首先转换成json对象
                Object data = ((JSONObject) result).getString("data");
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 0) {
                    JSONObject jsonObject = JSON.parseObject((String) data);
                    String fileUrl = jsonObject.getString("fileUrl");
                    String goodsHomeName = jsonObject.getString("goodsHomeName");
                    //热门推荐
                    List<Shop> listTypes = JSON.parseArray(jsonObject.getString("goodsList"), Shop.class);
                    // A successful reply with no goods hides the block again; a non-zero recode
                    // changes nothing.
                    if (listTypes == null || listTypes.size() == 0) {
                        activity.ll_tui_grop2.setVisibility(View.GONE);
                    } else {
                        activity.ll_tui_grop2.setVisibility(View.VISIBLE);
                        Shop.Fileurl = fileUrl;
                        activity.tv_hwtj.setText(goodsHomeName);
                        activity.upAdapter2(listTypes);
                    }

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    public void addshoucang(String cid) {
        // Repeat taps while a favourite or like request is pending are dropped silently.
        if (isload) return;
        isload = true;
        RequestParams userParams = new RequestParams(Api.COMMENTONE_ADDLIKE);
        userParams.addParameter("cid", cid);
        userParams.addParameter("uid", SPUtil.getInstance().getUser().getId());
        x.http().post(userParams, new Callback.CommonCallback<String>() {
            //这是访问接口成功
            @Override
            public void onSuccess(String resule) {
                Log.e("result", "result");
                Object result = JSON.parseObject(resule); // 首先转换成json对象
                Integer recode = ((JSONObject) result).getIntValue("recode");
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // The raw recode is handed to LoveUi to set the favourite state; then event 101 is
                // broadcast so other screens can refresh.
                activity.LoveUi(recode);
                EventBus.getDefault().post(new HomeEventObj(101));
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                //失败或者服务没开启
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                isload = false;
            }
        });
    }


    /**
     * Locks or unlocks the input box and the send button together, including touch focus, so a
     * disabled box cannot even take the cursor.
     */
    private void upEdit(boolean editable) {
        activity.et_ly.setEnabled(editable);
        activity.et_ly.setFocusable(editable);             //控制是否可编辑
        activity.et_ly.setFocusableInTouchMode(editable);
        activity.btn_edit_pl.setEnabled(editable);
    }

    /**
     * Shows a blocking notice: outside touches and the back key are both swallowed, so its button
     * is the only way out, and that button also finishes the activity.
     */
    public void shouDialog() {
        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_tui_sm, null);
        TextView tv_titel = view.findViewById(R.id.tv_titel);
        TextView btn_zdl = view.findViewById(R.id.btn_zdl);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        //设置点击其他地方 不可以让dialog消失
        dialog.setCanceledOnTouchOutside(false);
        //点击返回键的时候不能让dialog消失
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes the back key's down and up events; every other key
                // passes through.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        tv_titel.setText("提示");
        tv_msg.setText("该内容已下架，请退出刷新数据!");
        btn_zdl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * Decodes the link, then dispatches on marker prefixes: the tel markers dial, the code and wx
     * markers copy to the clipboard, and anything else opens in the web screen.
     */
    public void formatURL(String result) {
        /*
         * 处理电话、复制码、微信和普通网页链接
         * */
        try {
            // URLDecoder turns '+' into a space, so literal plus signs are escaped first; "a+b"
            // becomes "a%2Bb" and decodes back to "a+b". If decoding fails, the undecoded text
            // continues.
            result = URLDecoder.decode(result.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        // The checks run in order and the first match wins; replace strips every occurrence of the
        // marker, leaving the payload.
        if (result.contains("http://tel1/")) {
            result = result.replace("http://tel1/", "");
            callPhone(result);
        } else if (result.contains("http://tel2/")) {
            result = result.replace("http://tel2/", "");
            callPhone(result);
        } else if (result.contains("http://code1/")) {
            result = result.replace("http://code1/", "");
            setCopyCoede(result);
        } else if (result.contains("http://code2/")) {
            result = result.replace("http://code2/", "");
            setCopyCoede(result);
        }else if (result.contains("http://wx1/")) {
            result = result.replace("http://wx1/", "");
            setCopyCoede(result);
        }else if (result.contains("http://wx2/")) {
            result = result.replace("http://wx2/", "");
            setCopyCoede(result);
        } else {
            // Unmatched links open in the web screen with a fixed title.
            com.syvavel.home.tools.AppManager.getInstance().toWebActivity(activity, result, "示例应用");
        }
    }

    /**
     * Copies the text to the clipboard first, then shows a dialog whose first button just closes
     * it and whose second button opens another app's launcher activity.
     */
    public void setCopyCoede(String result) {

        //首先保存到粘贴板里面
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        //第一个参数Label用于标识数据
        ClipData clip = ClipData.newPlainText("Label", result);
        // The copy happens before the dialog appears, so the text is on the clipboard even if the
        // dialog is dismissed straight away.
        manager.setPrimaryClip(clip);

        final Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_open_wx, null);
        TextView btn_back = view.findViewById(R.id.btn_back);
        TextView btn_back2 = view.findViewById(R.id.btn_back2);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btn_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Explicit component, so the intent goes straight to that app's launcher activity
                // rather than through a chooser.
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // Needed so the other app starts in its own task rather than on top of this
                // screen's task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                activity.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }


    /**
     * ACTION_DIAL only fills the number into the dialer and places no call, so no call permission
     * is involved.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The payload left after the marker is stripped is used as the number exactly as it
        // arrived.
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        activity.startActivity(intent);
    }
}
