/*
 * Shows the located city and a fixed list of provincial capitals and municipalities, and saves
 * whichever one the user taps as the current area before closing. The views are found in onCreate;
 * initView fills them and viewClick attaches the handlers, so both depend on those lookups having
 * run. Every selection, whether the located city or a list row, goes through choose, which writes
 * through LocPersebter and then finishes.
 */
package com.norroto.syvavel.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.db.persenter.LocPersebter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;

/**
 * 选择城市：定位到的城市在顶部，选中的城市存为当前区域（附近门店按它查询），返回后门店列表刷新
 */
public class CityActivity extends BaseActivity {
    /**
     * Thirty-one fixed entries. List rows map one to one onto this array because the adapter is
     * built straight from it, so the row at position 2 selects CITIES[2].
     */
    static final String[] CITIES = {"北京市", "上海市", "天津市", "重庆市", "石家庄市", "太原市", "呼和浩特市",
            "沈阳市", "长春市", "哈尔滨市", "南京市", "杭州市", "合肥市", "福州市", "南昌市", "济南市", "郑州市",
            "武汉市", "长沙市", "广州市", "南宁市", "海口市", "成都市", "贵阳市", "昆明市", "拉萨市", "西安市",
            "兰州市", "西宁市", "银川市", "乌鲁木齐市"};
    private MyTopBar myTitleView;
    private TextView tvAddress;
    private ListView listView;
    private LocPersebter locPersebter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        myTitleView = (MyTopBar) findViewById(R.id.my_title_view);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        listView = (ListView) findViewById(R.id.list_view);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("选择城市");
        locPersebter = new LocPersebter(getIphoneMIEI());
        String carea = locPersebter.getCarea();
        // An empty or null located city shows the failure text instead of a blank label.
        tvAddress.setText(TextUtils.isEmpty(carea) ? "定位失败" : "当前定位：" + carea);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CITIES));
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        tvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the located city again at tap time. When it is empty the tap does nothing,
                // so the failure label can never be chosen as a city.
                String carea = locPersebter.getCarea();
                if (!TextUtils.isEmpty(carea)) {
                    choose(carea);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes CITIES directly, since the list has no header rows.
                choose(CITIES[position]);
            }
        });
    }

    private void choose(String city) {
        locPersebter.setArea(city);
        finish();
    }
}
