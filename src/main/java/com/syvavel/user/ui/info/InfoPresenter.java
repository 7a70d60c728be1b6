/*
 * Backs the user profile screen by opening action sheets and wheel pickers for photo, sex,
 * birthday and region, and sending each choice to the server as an xUtils POST. Each update reply
 * is parsed with fastjson. On success the returned user replaces activity.user, is saved through
 * SPUtil, and the matching view is refreshed. The presenter shares state with InfoActivity by
 * reading and writing its fields directly: user, imgurl, the three option lists and the info text
 * views. It also posts plain string events on the default EventBus to hide or show a window, end
 * the session or signal a refresh. getNetDateGR separately loads the real-name check status into
 * tvInfoName and isSM.
 */
package com.syvavel.user.ui.info;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.actionsheet.ActionSheet;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.user.R;
import com.syvavel.user.been.InvoiceGR;
import com.syvavel.user.been.User;
import com.syvavel.user.tools.Api;
import com.syvavel.user.tools.AppManager;
import com.syvavel.user.tools.KeyboardUtils;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.user.tools.StatusBarUtils;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InfoPresenter {
    /**
     * True from the moment the photo sheet opens until a button is chosen or the sheet is
     * dismissed; it decides whether dismissal posts "openWindow".
     */
    boolean photoSheetOpen = false;
    /**
     * Wheel positions of the region picker, used as its initial selection. showAddressPicker
     * reloads them from the saved address JSON on each open, and a confirmed choice overwrites
     * them.
     */
    int moptions1 = 0, moptions2 = 0, moptions3 = 0;

    /**
     * Keeps only one avatar upload in flight. It is set before the request is sent and cleared in
     * onFinished, so a second call made meanwhile returns without doing anything.
     */
    boolean isNet = false;
    /**
     * Set true only when the last status read by getNetDateGR is neither 0 nor 2. It is left
     * unchanged when that request fails or returns no usable data.
     */
    boolean isSM = false;



    /**
     * Every callback here reads from and writes back into this activity, so it must outlive the
     * requests it starts.
     */
    InfoActivity activity;

    public InfoPresenter(InfoActivity activity) {
        this.activity = activity;

        sexData = new ArrayList<String>();
        sexData.add("男");
        sexData.add("女");
    }

    List<String> sexData;

    /**
     * Posts "closeWindow" before the sheet appears. The camera or gallery result is delivered to
     * the activity, not to this presenter.
     */
    public void showphotoPicker() {
        photoSheetOpen = true;
        EventBus.getDefault().post("closeWindow");

        activity.setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("拍照", "从相册中选")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                        // "openWindow" is posted only while photoSheetOpen is still set.
                        // onOtherButtonClick clears the flag, so when a choice runs before this
                        // callback, the window stays closed while the camera or gallery is open.
                        if (photoSheetOpen) {
                            EventBus.getDefault().post("openWindow");
                        }
                        photoSheetOpen = false;
                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

                        // Index 0 is the first other button ("拍照"), which starts the camera
                        // through AppManager; any other index opens the gallery through Crop.
                        // Cancel never reaches this method.
                        if (index == 0) {
                            KeyboardUtils.showNavKey(activity);
                            AppManager.getInstance().totakePhoto(activity);
                        } else {
                            Crop.pickImage(activity);
                            KeyboardUtils.showNavKey(activity);
                        }
                        photoSheetOpen = false;

                        // Reapplies light status bar mode after the sheet, as the region picker
                        // also does.
                        StatusBarUtils.StatusBarLightMode(activity, true);
                    }
                }).show();
    }

    /**
     * The chosen button label itself is sent as userSex; a cancelled or dismissed sheet sends
     * nothing.
     */
    public void showSexPicker() {
        activity.setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(activity, activity.getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean b) {

                    }

                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        if (index == 0) {
                            addNetUpSex("男");
                        } else {
                            addNetUpSex("女");
                        }

                    }
                }).show();
    }

    //修改姓别
    private void addNetUpSex(String sex) {
        // Posts userId and the chosen label. The reply handling below is repeated in the birthday,
        // region and avatar updates.
        RequestParams params = new RequestParams(Api.UPD_USER_SEX);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("userSex", sex);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // recode 11 is checked before anything else and returns at once, so "stoplogin" is
                // posted and no message is shown, even if data is present.
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                // Success needs both recode 0 and a non-null data field. recode 0 without data
                // falls to the else branch and shows the server's msg.
                if (data != null && jsonObject.getIntValue("recode") == 0) {
                    JSONObject json = JSON.parseObject(data);
                    String user = json.getString("user");
                    String fileUrl = json.getString("fileUrl");
                    // The user is rebuilt from the nested "user" JSON string, and the sibling
                    // fileUrl is copied onto it. It then replaces both the activity's copy and the
                    // stored copy, so later requests and screens see the update.
                    User userJava = JSON.parseObject(user, User.class);
                    userJava.setFileUrl(fileUrl);
                    activity.user = userJava;
                    SPUtil.getInstance().putUser(userJava);
                    activity.showMessage("数据修改成功!");
                    // Shows the value the server returned, not the label that was tapped.
                    activity.tvInfoSex.setText(userJava.getUserSex());
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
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
     * Opens a year/month/day wheel that starts at the date shown in tvInfoBirthday and cannot go
     * past today. A confirmed date is sent through addNetUpBirthday.
     */
    public void showBirthdayPicker() {
        Date date = new Date(System.currentTimeMillis());
        // 设置了最大时间
        /** 年 */
        int currentYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        /** 月 */
        int currentMonth = (int) Double.parseDouble(new SimpleDateFormat(
                "MM ").format(date));
        /** 日 */
        int currentDay = (int) Double.parseDouble(new SimpleDateFormat("dd ")
                .format(date));


        // The label reads "未填写" when no birthday is set. That case and any text that does not
        // parse as yyyy-MM-dd both start the wheel at today.
        String createTime = activity.tvInfoBirthday.getText().toString();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date strtodate = null;
        try {
            if ("未填写".equals(createTime)) {
                strtodate = new Date();
            } else {
                strtodate = formatter.parse(createTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            strtodate = new Date();
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(strtodate);

        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so a currentMonth of 3 is set as 2. The range therefore
        // ends on today's date, and days after today cannot be chosen.
        endDate.set(currentYear, currentMonth - 1, currentDay);
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String currentTimeString = formatter.format(date);
                // Uses the same yyyy-MM-dd pattern as the label parsing above, so the value sent
                // to the server can be parsed back from the label next time.
                addNetUpBirthday(currentTimeString);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setSubmitColor(Color.parseColor("#EA6459"))
                .setDate(selectedDate)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .build();
        pvTime.show();
        // Navigation keys stay hidden while the wheel is open and are shown again when it is
        // dismissed, whether or not a date was confirmed.
        KeyboardUtils.hideNavKey(activity);
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                KeyboardUtils.showNavKey(activity);
            }
        });
    }

    /**
     * Opens a three-level region wheel built from the activity's option lists and preselects the
     * last saved positions. A confirmed choice sends the three names and a JSON record of the
     * positions through addNetUpDq.
     */
    public void showAddressPicker() {
        try {
            // userAddress holds the JSON this picker writes. Positions are restored only when its
            // type is "android". An empty string is skipped, while a null or non-JSON value throws
            // and is ignored, which keeps the current positions.
            if (!activity.user.getUserAddress().equals("")) {
                JSONObject jsonObject = JSON.parseObject(activity.user.getUserAddress());
                if (jsonObject.getString("type").equals("android")) {
                    moptions1 = jsonObject.getIntValue("options1");
                    moptions2 = jsonObject.getIntValue("options2");
                    moptions3 = jsonObject.getIntValue("options3");
                }
            }
        } catch (Exception e) {

        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = activity.options1Items.size() > 0 ?
                        activity.options1Items.get(options1).getPickerViewText() : "";

                String opt2tx = activity.options2Items.size() > 0
                        && activity.options2Items.get(options1).size() > 0 ?
                        activity.options2Items.get(options1).get(option2) : "";

                String opt3tx = activity.options2Items.size() > 0
                        && activity.options3Items.get(options1).size() > 0
                        && activity.options3Items.get(options1).get(option2).size() > 0 ?
                        activity.options3Items.get(options1).get(option2).get(options3) : "";
                // Stored so that reopening the picker in the same session starts at this choice,
                // even before the server replies.
                moptions1 = options1;
                moptions2 = option2;
                moptions3 = options3;

                //toJSONString 转换JSON
                JSONObject item = new JSONObject();
                // Saved as userAddress, so the next open restores the wheels from it. Picking
                // positions 2, 0 and 5 stores
                // {"options1":2,"options2":0,"options3":5,"type":"android"}.
                item.put("options1", options1);
                item.put("options2", option2);
                item.put("options3", options3);
                item.put("type", "android");

                addNetUpDq(opt1tx, opt2tx, opt3tx, item.toJSONString());
            }
        })
                .setSelectOptions(moptions1, moptions2, moptions3)
                .setSubmitColor(Color.parseColor("#EA6459"))
                .setContentTextSize(20)
                .build();
        // options2Items is indexed by the first wheel's position, and options3Items by the first
        // and then the second.
        pvOptions.setPicker(activity.options1Items, activity.options2Items, activity.options3Items);//三级选择器
        pvOptions.show();
        KeyboardUtils.hideNavKey(activity);
        // Dismissal shows the navigation keys again, posts "openWindow" and restores light status
        // bar mode, whether or not a region was confirmed.
        pvOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                KeyboardUtils.showNavKey(activity);
                EventBus.getDefault().post("openWindow");
                StatusBarUtils.StatusBarLightMode(activity, true);
            }
        });
        // Posting through the view queues the Runnable on the main thread, so "closeWindow" is
        // sent after this method returns rather than before the picker is shown.
        activity.imInfoAdminHead.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("closeWindow");
                StatusBarUtils.StatusBarLightMode(activity, true);
            }
        });
    }

    //修改生日
    private void addNetUpBirthday(String birthday) {
        // Sends the yyyy-MM-dd string chosen in showBirthdayPicker. Success and error are handled
        // the same way as in addNetUpSex.
        RequestParams params = new RequestParams(Api.UPD_USER_BIRTHDAY);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("userBirthday", birthday);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && jsonObject.getIntValue("recode") == 0) {
                    JSONObject json = JSON.parseObject(data);
                    String user = json.getString("user");
                    String fileUrl = json.getString("fileUrl");
                    User userJava = JSON.parseObject(user, User.class);
                    userJava.setFileUrl(fileUrl);
                    activity.user = userJava;
                    SPUtil.getInstance().putUser(userJava);
                    activity.showMessage("数据修改成功!");
                    // The label is set from the server's value, and showBirthdayPicker later
                    // parses it as yyyy-MM-dd. A value in any other format makes the wheel fall
                    // back to today.
                    activity.tvInfoBirthday.setText(userJava.getUserBirthday());
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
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

    //修改地区
    private void addNetUpDq(String userProvince, String userCity, String userArea, String userAddress) {
        // Sends the three region names and, as userAddress, the JSON wheel positions that
        // showAddressPicker reads back.
        RequestParams params = new RequestParams(Api.UPD_ADDRESS);
        params.addParameter("userId", activity.user.getId());
        params.addParameter("userProvince", userProvince);
        params.addParameter("userCity", userCity);
        params.addParameter("userArea", userArea);
        params.addParameter("userAddress", userAddress);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && jsonObject.getIntValue("recode") == 0) {
                    JSONObject json = JSON.parseObject(data);
                    String user = json.getString("user");
                    String fileUrl = json.getString("fileUrl");
                    User userJava = JSON.parseObject(user, User.class);
                    userJava.setFileUrl(fileUrl);
                    activity.user = userJava;
                    SPUtil.getInstance().putUser(userJava);
                    activity.showMessage("数据修改成功!");
                    // The province, city and area are joined with two spaces. An empty level
                    // therefore leaves a run of spaces in the label.
                    activity.tvInfoDq.setText(userJava.getUserProvince() + "  " + userJava.getUserCity() +
                            "  " + userJava.getUserArea());
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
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
     * 修改头像
     */
    public void addNetImg() {
        // Returns at once while an earlier upload is still running.
        if (isNet) {
            return;
        }
        isNet = true;
        // activity.imgurl must already hold the local path of the image to upload, taken from the
        // camera or crop result.
        File file = new File(activity.imgurl);
        RequestParams params = new RequestParams(Api.UPD_USER_LOGO);
        params.addQueryStringParameter("wd", "xUtils");
        params.setMultipart(true);
        params.addBodyParameter("file", file, "multipart/form-data");
        // The image and userId travel as multipart body parts rather than as form fields.
        params.addBodyParameter("userId", activity.user.getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && jsonObject.getIntValue("recode") == 0) {
                    JSONObject json = JSON.parseObject(data);
                    String user = json.getString("user");
                    String fileUrl = json.getString("fileUrl");
                    User userJava = JSON.parseObject(user, User.class);
                    userJava.setFileUrl(fileUrl);
                    activity.user = userJava;
                    SPUtil.getInstance().putUser(userJava);
                    // Instead of setting one label, this reloads the activity's data and posts
                    // "admin" so other subscribers can refresh.
                    activity.initData();
                    EventBus.getDefault().post("admin");
                } else {
                    activity.showMessage(jsonObject.getString("msg"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, including after
                // the recode 11 early return. Clearing the guard here means every outcome allows
                // the next upload.
                isNet = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * Reads the user id from SPUtil, not from activity.user, and maps the returned isCheckedYn to
     * a status label and the isSM flag.
     */
    public void getNetDateGR() {
        RequestParams params = new RequestParams(Api.AUTHBYUSERID);
        params.addParameter("userId", SPUtil.getInstance().getUser().getId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");

                if (jsonObject.getIntValue("recode") == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }
                if (data != null && jsonObject.getIntValue("recode") == 0) {
                    JSONObject json = JSON.parseObject(data);
                    InvoiceGR userRealNameAuth = JSON.parseObject(json.getString("userRealNameAuth"), InvoiceGR.class);
                    // isCheckedYn 0 shows "审核中", 2 shows "审核失败", and any other value shows "审核通过"
                    // and sets isSM.
                    if (userRealNameAuth.getIsCheckedYn() == 0) {
                        activity.tvInfoName.setText("审核中");
                        isSM = false;
                    } else if (userRealNameAuth.getIsCheckedYn() == 2) {
                        activity.tvInfoName.setText("审核失败");
                        isSM = false;
                    } else {
                        activity.tvInfoName.setText("审核通过");
                        isSM = true;
                    }

                } else {
                    // A reply without recode 0 and data shows "未实名" but leaves isSM at its
                    // previous value.
                    activity.tvInfoName.setText("未实名");

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a failure message is shown on error, so tvInfoName keeps whatever text it
                // had before.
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
}
