/*
 * Shows a user's weight records one month at a time, loaded from a server. onCreate starts on the
 * current month, picks a background by the user's sex, and adds a header with the user's stored
 * weight. It then loads the month with addNetWeight(2). The left and right buttons change
 * year/month before requesting. The callback either shows the returned list or, when the month is
 * empty or the request fails, moves year/month back and updates the button states. isNetData
 * blocks more navigation while a request runs, and onFinished clears it. The index argument means
 * 0 for the previous month, 1 for the next month and 2 for the first load.
 */
package com.calnodor.mlyy2.mlyy.weight;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.been.MyWeight;
import com.calnodor.mlyy2.mlyy.dialog.TargetDialogActivity;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.Api;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.ClassFormat;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MyBaseAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeightActivity extends BaseActivity {

    @BindView(R.id.weight_list)
    ListView weight_list;

    @BindView(R.id.bg_group)
    RelativeLayout bgGroup;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_left)
    ImageView btn_left;
    @BindView(R.id.btn_right)
    ImageView btn_right;
    MyBaseAdapter<Weight>  baseAdapter;
    /**
     * Replaced as a whole by each successful load and handed to the adapter, so the click listener
     * reads the same list the adapter shows.
     */
    List<Weight> weights  = new ArrayList<>();
    /**
     * month is 1-based because it is Calendar.MONTH + 1.
     */
    int year,month;
    /**
     * True from a button press until the request's onFinished.
     */
    boolean isNetData = false;
    User user;
    PromptDialog promptDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weight);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        final  Calendar  c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1 ;
        // Single-digit months are zero-padded, so month 3 shows as 03.
        if (String.valueOf(month).length() <= 1){
            tvTime.setText(year+"年"+   "0"+ month+"月");
        }else {
            tvTime.setText(year+"年"+ month +"月");
        }
        user = DbController.getInstance(WeightActivity.this).getUser();
        // Sex 0 selects bg_boy_candan; any other value selects bg_candan.
        if(user.getSex()!=0){
            bgGroup.setBackgroundResource(R.mipmap.bg_candan);
        }else {
            bgGroup.setBackgroundResource(R.mipmap.bg_boy_candan);
        }
        baseAdapter = new MyBaseAdapter<Weight>(WeightActivity.this ,R.layout.item_weight_list, weights ) {
            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {
                TextView   tv_time  = convertView.findViewById(R.id.tv_time);
                // Each row shows month and day, weight in KG, and an icon from comparing the row
                // with the one below it.
                tv_time.setText(getList().get(position).getMonth()+"月"+getList().get(position).getDay()+"号");

                TextView tv_weight = convertView.findViewById(R.id.tv_weight);
                tv_weight.setText(getList().get(position).getWeight() + "KG");
                ImageView im_icon = convertView.findViewById(R.id.im_icon);
                // The last row has no next row to compare, so its icon is hidden.
                if(position!=getList().size()-1){
                    Double current = getList().get(position).getWeight();
                    Double next =  getList().get(position+1).getWeight();
                    // For example, 60.5 above 60.0 shows icon_weight_top, 60.0 above 60.5 shows
                    // icon_weight_down, and equal values hide the icon.
                    if(current>next){
                        im_icon.setImageResource(R.mipmap.icon_weight_top);
                        im_icon.setVisibility(View.VISIBLE);
                    }else if(current<next){
                        im_icon.setImageResource(R.mipmap.icon_weight_down);
                        im_icon.setVisibility(View.VISIBLE);
                    }else {
                        im_icon.setVisibility(View.GONE);
                    }
                }else {
                    im_icon.setVisibility(View.GONE);
                }

            }

        };
        View  view  =  View.inflate(WeightActivity.this , R.layout.item_weight_list_head , null);
        TextView tv_weight = view.findViewById(R.id.tv_weight);
        // The header shows the weight stored on the local user, not a value from the loaded month.
        tv_weight.setText(user.getWeight() + "KG");
       weight_list.addHeaderView(view);
        weight_list.setAdapter(baseAdapter);
         addNetWeight(2);
        // The list scales from 0.8 to 1 and fades in over 500 ms. The same animation plays after
        // each successful month change.
        ObjectAnimator   scaleX = ObjectAnimator.ofFloat(weight_list, "scaleX", 0.8f, 1.0f);
        ObjectAnimator   pref = ObjectAnimator.ofFloat(weight_list, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(pref);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(500);
        animatorSet.start();
        weight_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (weights.isEmpty() || weights.size() <=0){
                    return;
                }else if (i==0){
                    // position 0 is the header view
                    return;
                }else {
                    // Opens the detail dialog only when TargetDialogActivity is not already in the
                    // foreground, so repeated taps do not stack it.
                    boolean  isShow = AppManager.getInstance().isForeground(WeightActivity.this , TargetDialogActivity.class.getName());
                    if (!isShow){
                        // Subtracts 1 because the header takes list position 0.
                        MyWeight   myWeight  =  ClassFormat.toMyWeight(weights.get(i-1) , WeightActivity.this);
                        Intent intent = new Intent(WeightActivity.this, TargetDialogActivity.class);
                        intent.putExtra("weight", myWeight);
                        startActivity(intent);
                    }
                }
            }
        });
    }
    @OnClick({R.id.btn_right , R.id.btn_left, R.id.im_back})
    public void onMainTvClick(View v)
    {
        if(v.getId() == R.id.btn_left){
            // Ignores taps while a request is running.
            if(isNetData){
                return;
            }
           // At the hard-coded earliest month, left is disabled, right is enabled, and nothing is
           // requested.
           if(year == 2019 && month==1){
               btn_left.setEnabled(false);
               btn_left.setImageResource(R.mipmap.icon_left_2);
               btn_right.setImageResource(R.mipmap.icon_right_1);
               btn_right.setEnabled(true);
               return;
           }
            // Set before the month changes, so a second tap cannot move it again before the
            // response.
            isNetData = true;
            // January wraps to December of the previous year.
            if(month<=1){
                month = 12;
                year = year -1;
            }else {
                month = month - 1;
            }
           // The month has already moved; the callback moves it back if that month has no data.
           addNetWeight(0);
        }else if (v.getId() == R.id.btn_right){
            if(isNetData){
                return;
            }
            final  Calendar  c = Calendar.getInstance();
            int years = c.get(Calendar.YEAR);
            int months = c.get(Calendar.MONTH) + 1 ;
           // Right stops at the month from the clock at tap time.
           if(year == years && month == months){
               btn_right.setImageResource(R.mipmap.icon_right_2);
               btn_right.setEnabled(false);
               btn_left.setEnabled(true);
               btn_left.setImageResource(R.mipmap.icon_left_1);
               return;
           }
            isNetData = true;
            if(month <12 ){
                month = month +1;
            }else {
                year = year +1;
                month = 1;
            }
            addNetWeight(1);
        }else if (v.getId()==R.id.im_back){
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * Dismisses the loading dialog. onFinished sends the message with a one-second delay.
     */
    Handler hm = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            promptDialog.dismissImmediately();
        }
    };
    /**
     * Undoes one navigation step. Index 0, a move back, goes forward one month, with December
     * rolling to January of the next year. Index 1 goes back one month. Index 2 leaves the month
     * unchanged.
     */
    private void restoreMonth(int index){
        if(index == 0){
            if(month < 12){
                month = month + 1;
            }else {
                year = year + 1;
                month = 1;
            }
        }else if(index == 1){
            if(month <= 1){
                month = 12;
                year = year - 1;
            }else {
                month = month - 1;
            }
        }
    }
    /**
     * Posts year, zero-padded month and the stored user id. The result replaces the list or
     * triggers a move back, depending on the index.
     */
    public void addNetWeight(int  index){
        promptDialog.showLoading("加载中");
        RequestParams params  =  new RequestParams(Api.listByMlyyUserId);
       if(String.valueOf(month).length() <= 1){
        params.addParameter("month"  , "0"+month );
       }else {
        params.addParameter("month"  , month );
       }
        params.addParameter("mlyyUserId"  , DbController.getInstance(WeightActivity.this).getUser().getId() );
        params.addParameter("year"  ,year );
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", "result");
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // A missing or empty data field is treated as a server error rather than as an
                // empty month.
                if (data != null &&  !data.equals("")) {
                    List<MyWeight> myWeights = JSON.parseArray(data, MyWeight.class);
                    List<Weight>  weightList = ClassFormat.toListWeight(myWeights , WeightActivity.this);
                    // Empty month: the move is undone in the same way as restoreMonth, and the
                    // button in that direction is disabled. tvTime is changed only on success, so
                    // it still matches the restored month. On the first load, nothing is changed.
                    if(weightList.isEmpty() || weightList.size()==0){
                        // no data for the requested month: step back to the previous month
                        if(index ==0 ){
                            btn_left.setImageResource(R.mipmap.icon_left_2);
                            btn_right.setImageResource(R.mipmap.icon_right_1);
                            btn_left.setEnabled(false);
                            btn_right.setEnabled(true);
                            if(month   <   12){
                                month  =  month+1;
                            }else {
                                year = year +1;
                                month =  1;
                            }
                        }else if(index == 1){
                            btn_right.setImageResource(R.mipmap.icon_right_2);
                            btn_right.setEnabled(false);
                            btn_left.setEnabled(true);
                            btn_left.setImageResource(R.mipmap.icon_left_1);
                            if(month<=1){
                                month = 12;
                                year = year-1;
                            }else {
                                month = month -1 ;
                            }
                        }
                        }else {
                        // The first load is for the current month, so right starts disabled and
                        // left enabled.
                        if(index == 2){
                            btn_left.setImageResource(R.mipmap.icon_left_1);
                            btn_left.setEnabled(true);
                            btn_right.setImageResource(R.mipmap.icon_right_2);
                            btn_right.setEnabled(false);
                            if(String.valueOf(month).length() <= 1){
                                tvTime.setText(year+"年"+"0"+month+"月");
                            }else {
                                tvTime.setText(year+"年"+month+"月");
                            }
                            weights =   weightList;
                            baseAdapter.setList(weights);
                            baseAdapter.notifyDataSetChanged();
                        }else {
                            btn_left.setEnabled(true);
                            btn_right.setEnabled(true);
                            btn_right.setImageResource(R.mipmap.icon_right_1);
                            btn_left.setImageResource(R.mipmap.icon_left_1);
                            if(String.valueOf(month).length() <= 1){
                                tvTime.setText(year+"年"+"0"+month+"月");
                            }else {
                                tvTime.setText(year+"年"+month+"月");
                            }
                            weights =   weightList;
                            baseAdapter.setList(weights);
                            baseAdapter.notifyDataSetChanged();
                            ObjectAnimator   scaleX = ObjectAnimator.ofFloat(weight_list, "scaleX", 0.8f, 1.0f);
                            ObjectAnimator   pref = ObjectAnimator.ofFloat(weight_list, "alpha", 0.0f, 1.0f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.play(scaleX).with(pref);
                            animatorSet.setInterpolator(new LinearInterpolator());
                            animatorSet.setDuration(500);
                            animatorSet.start();
                        }
                    }
                }else {
                    // Moves back to the month still on screen and shows a system error toast.
                    restoreMonth(index);
                    Toast.makeText(WeightActivity.this,"系统错误,请稍后再试!",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", "result");
                // A failed request also undoes the month change before the timeout toast.
                restoreMonth(index);
                Toast.makeText(x.app(),"网络连接超时!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, releasing the navigation lock and
                // scheduling the dialog dismissal.
                isNetData = false;
                hm.sendEmptyMessageDelayed(1,1000);
            }
        });
    }
}
