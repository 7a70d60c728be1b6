/*
 * Lists the user's growth detail entries for one month, with the month total, and loads more rows
 * on pull-up. onCreate shows a loading dialog, starts at the current year and month, binds an
 * adapter over the presenter's shared mGrowths list and asks for the first page. The presenter
 * fills the list, the total and the empty-state image. Tapping the time label opens the
 * presenter's month picker, which rewrites year, month and isSelect here and reloads.
 */
package com.syvavel.user.ui.growth_list;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.user.BaseActivity;
import com.syvavel.user.been.Growth;
import com.syvavel.user.tools.MyBaseAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.norroto.syvavel.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.leefeng.promptlibrary.PromptDialog;

public class GrowthListActivity extends BaseActivity {

    @BindView(R.id.my_list)
    ListView my_list;
    @BindView(R.id.btn_tijiao)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_time)
    TextView btnTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.im_cz_null)
    ImageView im_cz_null;

    GrowthListPresenter presenter;
    String year;
    String month;
    /**
     * Set by the presenter's picker once a month is chosen; after that the picker opens on the
     * chosen month instead of today.
     */
    boolean isSelect=false;
    PromptDialog promptDialog ;
    MyBaseAdapter<Growth> myBaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_list);
        ButterKnife.bind(this);
        promptDialog = new PromptDialog(this);
        // Created before the adapter, which is built over presenter.mGrowths.
        presenter=new GrowthListPresenter(this);
        promptDialog.showLoading("请稍后");
        // year and month hold the four-digit year and two-digit month, e.g. "03", sent as the
        // request's year and month.
        year=new SimpleDateFormat("yyyy")
                .format(new Date());
        month=new SimpleDateFormat("MM")
                .format(new Date());
       btnTime.setText(year+"年"+month+"月");

        myBaseAdapter=new MyBaseAdapter<Growth>(this,R.layout.item_grow,presenter.mGrowths) {
            @Override
            protected void initialData(int reallyPosition, View convertView, ViewGroup parent) {
                Growth values= getList().get(reallyPosition);
                TextView item_type=convertView.findViewById(R.id.item_type);
                TextView item_time=convertView.findViewById(R.id.item_time);
                TextView item_money=convertView.findViewById(R.id.item_money);
                item_type.setText(values.getDetailDescribe());
                item_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(values.getDate()));
                String result="";
                // Negative changes keep their own minus sign in dark text; zero and positive ones
                // get a "+" prefix in red, e.g. -5 shows "-5" and 3 shows "+3".
                if (values.getGrowthNumber() < 0) { // 减少
                    result=values.getGrowthNumber()+"";
                    item_money.setTextColor(Color.parseColor("#222222"));
                }else{
                    item_money.setTextColor(Color.parseColor("#f65651"));
                    result= "+"+values.getGrowthNumber();
                }
                item_money.setText(result);
            }
        };
        my_list.setAdapter(myBaseAdapter);
        //禁止刷新
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // More pages remain while count exceeds the rows covered so far: with count 45 and
                // limit 20, pages 2 and 3 are fetched (45 > 20, 45 > 40), and at start 3 the check
                // 45 > 60 fails.
                if(presenter.count>presenter.start*presenter.limit){

                    refreshlayout.resetNoMoreData();
                    presenter.start++;
                    presenter.initData(year,month);
                    // The spinner is closed after a fixed 2000 ms, not when the response arrives.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    },2000);
                }else{
                    refreshlayout.finishLoadMoreWithNoMoreData();
                    //设置为没有更多数据
                }
            }
        });
        // First page for the current month; the presenter dismisses the loading dialog shown above
        // when this request finishes.
        presenter.initData(year,month);
    }
    @Nullable
    @OnClick({R.id.btn_back,R.id.btn_time})
    public void click(View view){

        if(view.getId()==R.id.btn_back){
            finish();
        }else  if(view.getId()==R.id.btn_time){
            presenter.showMonthPicker();
        }
    }
}
