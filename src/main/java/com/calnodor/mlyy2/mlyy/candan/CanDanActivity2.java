/*
 * Shows a meal plan for the current part of the day and lets the user switch meal slots, expand
 * the list, toggle a meal reminder and open other screens. onCreate reads the user, weight and a
 * menu map from DbController, picks a slot title from the clock, and feeds that slot's item list
 * into a MyBaseAdapter on the ListView. geiHeight measures the list and stores a dip height in the
 * shared `height` field, which openst hands to HiddenAnimUtils to expand or collapse the list. The
 * radio listener and openmenu both update `candan` and `isopenclick`, so the button image and the
 * hint text follow whichever path ran last.
 */
package com.calnodor.mlyy2.mlyy.candan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.admin.AdminActivity;
import com.calnodor.mlyy2.mlyy.card.CardActivity;
import com.calnodor.mlyy2.mlyy.dialog.TargetDialogActivity;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.target.TargetActivity;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.DensityUtils;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MyBaseAdapter;
import com.calnodor.mlyy2.mlyy.tools.SmartPopupWindow;
import com.calnodor.mlyy2.mlyy.weight.WeightActivity;
import com.norroto.syvavel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CanDanActivity2 extends BaseActivity {

    @BindView(R.id.ll_contnet)
    ListView llContnet;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cand_time)
    TextView tv_cand_time;
    @BindView(R.id.im_logo)
    RoundedImageView imLogo;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_go_card)
    TextView tv_go_card;
    @BindView(R.id.im_notfi)
    ImageView im_notfi;
    @BindView(R.id.bg_group)
    ScrollView bgGroup;
    @BindView(R.id.tv_sjd)
    TextView tvSjd;
    @BindView(R.id.tv_zk_text)
    TextView tvZkText;
    @BindView(R.id.rg_can_dan)
    RadioGroup rg_can_dan;
    HiddenAnimUtils animUtils;
    /**
     * True while the list is shown expanded; openmenu flips it, and picking a meal slot forces it
     * to true.
     */
    boolean isopenclick =false;
    MyBaseAdapter<HashMap<String, String>> myBaseAdapter;
    List<HashMap<String, String>> candan;
    /**
     * Bounds of the day's meal windows as "HH:mm:ss" on today's date, turned into epoch
     * milliseconds by gettoday.
     */
    String WEIGHT_START = "00:00:00";
    String ZAO_CAN_START = "07:00:00";
    String ZAO_CAN_END = "09:00:00";
    String WU_CAN_START = "11:00:00";
    String WU_CAN_END ="13:00:00";
    String WAN_CAN_START ="17:00:00";

    /**
     * Menu keyed by slot title, each value a list of item maps with "name", "dose" and "mark"
     * keys; replaced in onCreate by whatever getCanDanMenu returns, which may be null.
     */
    HashMap<String, Object> map =new HashMap<>() ;

    Weight daoweight;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_dan2);
        ButterKnife.bind(this);
        context =this;
        bgGroup.fullScroll(ScrollView.FOCUS_UP);
        DbController.getInstance(this).getUser().getUser_dj();
        // When the caller passes isfist=true, the target dialog opens on top of this screen.
        boolean isfist = getIntent().getBooleanExtra("isfist",false);
        if(isfist){
            AppManager.getInstance().gotoActivity(CanDanActivity2.this,TargetDialogActivity.class);
        }
        // Any sex value other than 0 takes the first image set, and 0 takes the second; onResume
        // repeats this choice.
        if (DbController.getInstance(this).getUser().getSex() != 0) {
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
            tv_go_card.setBackgroundResource(R.mipmap.can_dan_top_right);
        } else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
            tv_go_card.setBackgroundResource(R.mipmap.foot_title_right_nan);
        }
        tvName.setText(MLYYSDK.getInstance().getMLYYInfo().getUser_name());
        daoweight = DbController.getInstance(this).getWeight();
        // With no stored weight the label keeps its layout text.
        if (daoweight!=null){
            tvWeight.setText("体重:"+daoweight.getWeight()+"kg");
        }
        Glide.with(this).load(MLYYSDK.getInstance().getMLYYInfo().getIconUrl()).asBitmap().placeholder(R.mipmap.icon_de_head_logo).into(imLogo);
        map= DbController.getInstance(this).getCanDanMenu();
        if(map!=null){
            // If the menu is null or empty, candan stays null and the adapter starts with no list.
            if(!map.isEmpty()){
                long t = new Date().getTime();
                String zk_title = "";
                // Branches are tried in order, so a shared bound goes to the first match: at
                // exactly 09:00:00 the breakfast branch wins over the snack branch. For example,
                // at 10:30 the time is at or after 09:00 and before 11:00, so the "早餐加餐" slot and
                // radio child 1 are chosen. In the wake-up window before 07:00 no radio button is
                // checked.
                if(t>=gettoday(WEIGHT_START)&& t<gettoday(ZAO_CAN_START)){
                    zk_title = "起床后";
                    tvSjd.setVisibility(View.GONE);
                    tv_cand_time.setText("起床");
                }else if(t >=gettoday(ZAO_CAN_START)&&t<=gettoday(ZAO_CAN_END)){
                    zk_title = "早餐";
                    tvSjd.setVisibility(View.GONE);
                    ((RadioButton)rg_can_dan.getChildAt(0)).setChecked(true);
                    tv_cand_time.setText("早餐");
                } else if(t>=gettoday(ZAO_CAN_END)&&t<gettoday(WU_CAN_START)){
                    zk_title = "早餐加餐";
                    tvSjd.setVisibility(View.GONE);
                    ((RadioButton)rg_can_dan.getChildAt(1)).setChecked(true);
                    tv_cand_time.setText("加餐");
                }else if(t>=gettoday(WU_CAN_START)&&t<=gettoday(WU_CAN_END)){
                    zk_title = "午餐";
                    tvSjd.setVisibility(View.GONE);
                    ((RadioButton)rg_can_dan.getChildAt(2)).setChecked(true);
                    tv_cand_time.setText("午餐");
                }else if(t>=gettoday(WU_CAN_END)&&t<gettoday(WAN_CAN_START)){
                    zk_title = "午餐加餐";
                    tv_cand_time.setText("加餐");
                    tvSjd.setVisibility(View.GONE);
                    ((RadioButton)rg_can_dan.getChildAt(3)).setChecked(true);
                }else {
                    zk_title = "晚餐";
                    tvSjd.setVisibility(View.GONE);
                    tv_cand_time.setText("晚餐");
                    ((RadioButton)rg_can_dan.getChildAt(4)).setChecked(true);
                }
                candan = (List<HashMap<String, String>>) map.get(zk_title);
            }


        }
        // The reminder icon starts from the MLYYSDK push flag as read through getonoff.
        if(getonoff().equals("1")){
            im_notfi.setImageResource(R.mipmap.icon_not_open);
        }else{
            im_notfi.setImageResource(R.mipmap.icon_not_clos);
        }
        myBaseAdapter = new MyBaseAdapter<HashMap<String, String>>(this, R.layout.item_can_dan, candan) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                // Binds one item: the "name" key must be present, because switching on a null
                // string throws NullPointerException.
                HashMap<String, String> hashMap = getList().get(position);
                TextView tvName = (TextView) convertView.findViewById(R.id.tv_titel);
                tvName.setText(hashMap.get("name"));
                TextView tvExplain = (TextView) convertView.findViewById(R.id.tv_explain);
                tvExplain.setText(hashMap.get("name") + hashMap.get("dose"));
                ImageView iconImage = (ImageView) convertView.findViewById(R.id.icon_image);
                iconImage.setVisibility(View.VISIBLE);
                // Names with no case leave whatever image the icon view already holds.
                switch (hashMap.get("name")) {
                    case "主食":
                        iconImage.setImageResource(R.mipmap.icon_zhu_shi);
                        break;
                    case "素菜":
                        iconImage.setImageResource(R.mipmap.icon_su_cai);
                        break;
                    case "水果":
                        iconImage.setImageResource(R.mipmap.icon_shui_guo);
                        break;
                    case "荤菜":
                        iconImage.setImageResource(R.mipmap.icon_hun_cai);
                        break;
                    case "营养餐包":
                        iconImage.setImageResource(R.mipmap.icon_can_bao);
                        break;
                    case "全麦面包片或燕麦片":
                        iconImage.setImageResource(R.mipmap.icon_you_tiao);
                        break;
                    case "脱脂牛奶或豆浆":
                        iconImage.setImageResource(R.mipmap.icon_niu_nai);
                        break;
                    case "煮鸡蛋":
                        iconImage.setImageResource(R.mipmap.icon_ji_dan);
                        break;
                    case "温水":
                        iconImage.setImageResource(R.mipmap.icon_wen_shui);
                        break;
                    case "运动":
                        iconImage.setImageResource(R.mipmap.icon_yun_dong);
                        break;
                }
                if(hashMap.get("name").equals("主食")||hashMap.get("name").equals("素菜")||hashMap.get("name").equals("水果")||hashMap.get("name").equals("荤菜")){
                    myBaseAdapter.notifyDataSetChanged();
                }
                // Overwrites the text set above and adds "mark"; a missing key is concatenated as
                // the text "null".
                tvExplain.setText(hashMap.get("name") + hashMap.get("dose")+hashMap.get("mark"));
            }
        };
        llContnet.setAdapter(myBaseAdapter);
        myBaseAdapter.notifyDataSetChanged();
        // Type 0 only stores the measured height in `height`, so the list is not animated open at
        // start.
        geiHeight(llContnet, 0);


        // Each slot change swaps the adapter's list, re-measures, and opens the list through
        // geiHeight(…, 1), so the button shows its close image and the hint is hidden.
        rg_can_dan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                String  zk_title ="";
                if(i == R.id.radio_zc){
                    zk_title="早餐";
                    tv_cand_time.setText("早餐");
                }else if (i == R.id.radio_zc_jc){
                    zk_title="早餐加餐";
                    tv_cand_time.setText("加餐");
                }
                else if (i == R.id.select_wc){
                    zk_title="午餐";
                    tv_cand_time.setText("午餐");
                }else if(i == R.id.select_wc_jc){
                    zk_title="午餐加餐";
                    tv_cand_time.setText("加餐");
                }else if(i == R.id.radio_wan_can){
                    zk_title="晚餐";
                    tv_cand_time.setText("晚餐");
                }

                // Guards the null menu that getCanDanMenu can return; an unmatched slot id leaves
                // zk_title empty.
                candan = map == null ? null : (List<HashMap<String, String>>) map.get(zk_title);
                myBaseAdapter.setList(candan);
                myBaseAdapter.notifyDataSetChanged();
                geiHeight(llContnet, 1);
                btnOpen.setBackgroundResource(R.mipmap.candan_clos_button);
                isopenclick=true;
                tvZkText.setVisibility(View.GONE);
            }
        });
        animUtils = new HiddenAnimUtils();
    }

    /**
     * Builds "yyyy-MM-dd " plus the given time for today and parses it. Calendar.MONTH counts from
     * 0, so month index 2 becomes "03"; month and day are zero-padded so the text matches the
     * pattern in send.
     */
    public long gettoday(String time) {
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH);
        mm=mm+1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        String day = yy + "-" + (mm < 10 ? "0" + String.valueOf(mm) : String.valueOf(mm)) + "-" + (dd < 10 ? "0" + String.valueOf(dd) : String.valueOf(dd)) + " " + time;
        return send(day);
    }

    /**
     * Parses in the default time zone; on ParseException it logs the error and returns 0 instead
     * of throwing.
     */
    public long send(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        long ts = 0;
        try {
            date = sdf.parse(time);
            ts = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * One handler serves all five clicked views, branching on the view id.
     */
    @OnClick({R.id.btn_open, R.id.im_back, R.id.tv_go_card, R.id.im_notfi,R.id.im_right})
    public void onMainTvClick(final View view) {
        if (view.getId() == R.id.btn_open) {
             openmenu();

        }else if(view.getId() ==R.id.im_back){
            AppManager.getInstance().finishActivity(this);

        }else if(view.getId() ==R.id.tv_go_card){
            AppManager.getInstance().gotoActivity(this, CardActivity.class);
        }else if(view.getId() ==R.id.im_notfi){
            // Cancelling needs an Intent with the same action and request code 0 as the one used
            // when the alarm was set, so that PendingIntent matches the scheduled one.
            if(getonoff().equals("1")){
                MLYYSDK.getInstance().setremind(false);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent alarmintent = new Intent("intent_alarm");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        alarmintent, PendingIntent.FLAG_UPDATE_CURRENT);
                am.cancel(pendingIntent);
                im_notfi.setImageResource(R.mipmap.icon_not_clos);
                showMessage("已关闭用餐提醒");
            }else{
                MLYYSDK.getInstance().setremind(true);
                AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
                Intent alarmintent = new Intent("intent_alarm");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                        alarmintent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Any earlier alarm is cancelled first, then a repeating RTC_WAKEUP alarm is
                // requested, starting now with a 1000 ms interval.
                am.cancel(pendingIntent);
                am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000,pendingIntent);
                im_notfi.setImageResource(R.mipmap.icon_not_open);
                showMessage("已开启用餐提醒");
            }

        }else if(view.getId() ==R.id.im_right){

                View popupView = View.inflate(this, R.layout.pop_winowd_candan, null);
                final SmartPopupWindow popupWindow = SmartPopupWindow.Builder
                        .build(this, popupView)
                        .setAlpha(1f)
                        .setOutsideTouchDismiss(true)
                        .createPopupWindow();
                // Anchors the popup to the tapped im_right view; the three buttons below each
                // close the popup before starting their screen.
                popupWindow.showAtAnchorView(view, 3, 2,0,60);
            popupView.findViewById(R.id.btn_weight).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    AppManager.getInstance().gotoActivity(CanDanActivity2.this, WeightActivity.class);
                }
            });
            popupView.findViewById(R.id.btn_zb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    AppManager.getInstance().gotoActivity(CanDanActivity2.this, TargetActivity.class);
                }
            });
            popupView.findViewById(R.id.btn_user).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    AppManager.getInstance().gotoActivity(CanDanActivity2.this, AdminActivity.class);
                }
            });
        }
    }

    /**
     * Type 0 goes with the expand path and type 1 with the collapse path; the button image and
     * hint visibility are switched to match the new state.
     */
    private void openmenu(){
        if(!isopenclick){
            btnOpen.setBackgroundResource(R.mipmap.candan_clos_button);
            isopenclick=true;
            tvZkText.setVisibility(View.GONE);
            openst(0);
        }else{
            isopenclick=false;
            openst(1);
            tvZkText.setVisibility(View.VISIBLE);
            btnOpen.setBackgroundResource(R.mipmap.candan_open_button);
        }
    }
    /**
     * Turns the MLYYSDK push flag into "1" or "0"; both the reminder toggle and the initial icon
     * compare against "1".
     */
    public String getonoff (){
        if(MLYYSDK.getInstance().ispush_mlyy){
            return "1";
        }else{
            return "0";
        }

    }

    /**
     * Reapplies the sex-based images on every resume, so a change made on another screen shows
     * when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 按性别设置背景
        if (DbController.getInstance(this).getUser().getSex() != 0) {
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
            tv_go_card.setBackgroundResource(R.mipmap.can_dan_top_right);
        } else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
            tv_go_card.setBackgroundResource(R.mipmap.foot_title_right_nan);
        }
    }

    /**
     * Last list height in dip from geiHeight; it stays 0 until a non-empty list has been measured.
     */
    int height = 0;

    /**
     * Passes the stored height, so geiHeight must already have measured the list for the size to
     * match its current items.
     */
    private void openst(int type) {
        animUtils.getInstance(this, llContnet, bgGroup, height).toggle(type);
    }

    /**
     * Estimates the full list height from the first row only: it measures row 0 unconstrained,
     * adds 40 px per row and multiplies by the row count. For example, a 100 px row with 4 rows
     * gives (100 + 40) * 4 = 560 px before px2dip converts it. With no adapter or no rows, it
     * returns the previous height unchanged.
     */
    public int geiHeight(ListView listView, int type) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            // pre-condition
            return height;
        }
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        height = DensityUtils.px2dip(this, (listItem.getMeasuredHeight() + 40) * listAdapter.getCount());
        // Type 1 also opens the list at the new height, which the slot listener relies on; type 0
        // only records the height.
        if (type == 1) {
            animUtils.getInstance(this, llContnet, bgGroup, height).toggle(0);
        }
        return height;
    }

}
