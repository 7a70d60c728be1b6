/*
 * Shows the current user's name, a menu list that can be opened and closed, and navigation
 * buttons. onCreate binds the views, sets the name, and loads the list stored under the "晚餐" key
 * of the database menu map into zaocan. All clicks go through onMainTvClick, which finishes the
 * screen, opens another activity, or calls openmenu. openmenu toggles on isopenclick: each call
 * builds a new adapter, over zaocan when opening and over the empty zaocankong list when closing,
 * and swaps the button image.
 */
package com.calnodor.mlyy2.mlyy.candan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.R;
import com.calnodor.mlyy2.mlyy.admin.AdminActivity;
import com.calnodor.mlyy2.mlyy.card.CardActivity;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.calnodor.mlyy2.mlyy.tools.MyBaseAdapter;
import com.calnodor.mlyy2.mlyy.view.MyGirdView;
import com.calnodor.mlyy2.mlyy.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CanDanActivity extends BaseActivity {

    @BindView(R.color.material_grey_850)
    MyListView llContnet;
    @BindView(R.color.material_grey_900)
    Button btnOpen;
    @BindView(R.color.material_grey_600)
    TextView tvName;
    /**
     * Replaced by a new instance on every toggle, never reused.
     */
    MyBaseAdapter<HashMap<String, String>> myBaseAdapter;
    List<HashMap<String, String>> zaocan;
    /**
     * True while the menu rows are shown; read and flipped only by openmenu.
     */
    boolean isopenclick = false;
    /**
     * Always empty; it backs the adapter that clears the list view on close.
     */
    List<HashMap<String, String>> zaocankong = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_dan);
        // Must run after setContentView so the views exist, and before tvName is used below.
        ButterKnife.bind(this);
        tvName.setText(MLYYSDK.getInstance().getMLYYInfo().getUser_name());
        HashMap<String, Object> map = DbController.getInstance(this).getCanDanMenu();
        // If the map is null or empty, zaocan is left null.
        if (map != null && !map.isEmpty()) {
            // Unchecked cast: the map holds values of mixed types, and this entry is taken to be a
            // list of string maps.
            zaocan = (List<HashMap<String, String>>) map.get("晚餐");
        }
    }

    /**
     * The four ids share one handler; the switch picks the action from the clicked view's id.
     */
    @OnClick({R.id.btn_open, R.id.im_back, R.id.tv_go_card, R.id.tv_name})
    public void onMainTvClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.im_back:
                AppManager.getInstance().finishActivity(this);
                break;
            //后台
            case R.id.tv_name:
                AppManager.getInstance().gotoActivity(this, AdminActivity.class);
                break;
            //换卡
            case R.id.tv_go_card:
                AppManager.getInstance().gotoActivity(this, CardActivity.class);
                break;
            //一体化菜单
            case R.id.btn_open:
                openmenu();
                break;
        }
    }

    private void openmenu() {
        if (!isopenclick) {
            btnOpen.setBackgroundResource(R.mipmap.candan_clos_button);
            isopenclick = true;
            // Each row shows the item's name, then the name followed directly by its dose, e.g.
            // name "X" with dose "100g" gives "X100g".
            myBaseAdapter = new MyBaseAdapter<HashMap<String, String>>(this, R.layout.item_can_dan, zaocan) {
                @Override
                protected void initialData(int position, View convertView, ViewGroup parent) {
                    HashMap<String, String> candanContent = getList().get(position);
                    TextView tv_titel = (TextView) convertView.findViewById(R.id.tv_titel);
                    tv_titel.setText(candanContent.get("name"));
                    TextView tv_explain = (TextView) convertView.findViewById(R.id.tv_explain);
                    tv_explain.setText(candanContent.get("name") + candanContent.get("dose"));
                    ImageView icon_image = (ImageView) convertView.findViewById(R.id.icon_image);
                    MyGirdView gv_list = (MyGirdView) convertView.findViewById(R.id.gv_list);
                    // Only rows with one of these four names get a grid of options; any other row
                    // hides the grid and shows the icon instead.
                    if (candanContent.get("name").equals("主食") || candanContent.get("name").equals("素菜") || candanContent.get("name").equals("水果") || candanContent.get("name").equals("荤菜")) {
                        gv_list.setVisibility(View.VISIBLE);
                        icon_image.setVisibility(View.GONE);
                        // The mark text is split on a space followed by a slash, so "a /b /c"
                        // gives three grid cells: "a", "b" and "c".
                        String[] marks = candanContent.get("mark").split(" /");
                        // marks is captured by the inner adapter, so each cell reads its text
                        // straight from the array by position.
                        MyBaseAdapter<String> myBaseAdapter = new MyBaseAdapter<String>(CanDanActivity.this, R.layout.item_num2_can_dan, Arrays.asList(marks)) {
                            @Override
                            protected void initialData(int position, View convertView, ViewGroup parent) {
                                TextView textView = (TextView) convertView.findViewById(R.id.tv_explain);
                                // Removes that fixed phrase wherever it occurs in an option; the
                                // pattern has no regex metacharacters, so it matches literally.
                                textView.setText(marks[position].replaceAll("一种或多种组合，蒸煮", ""));
                            }
                        };
                        gv_list.setAdapter(myBaseAdapter);
                        myBaseAdapter.notifyDataSetChanged();

                    } else {
                        gv_list.setVisibility(View.GONE);
                        icon_image.setVisibility(View.VISIBLE);
                    }
                }
            };
            llContnet.setAdapter(myBaseAdapter);
            myBaseAdapter.notifyDataSetChanged();

        } else {
            // Closing swaps in an adapter over the empty list instead of clearing zaocan, so the
            // next open rebuilds the rows from the same data.
            isopenclick = false;
            myBaseAdapter = new MyBaseAdapter<HashMap<String, String>>(this, R.layout.item_can_dan, zaocankong) {
                @Override
                protected void initialData(int position, View convertView, ViewGroup parent) {

                }
            };
            btnOpen.setBackgroundResource(R.mipmap.candan_open_button);
            llContnet.setAdapter(myBaseAdapter);
            myBaseAdapter.notifyDataSetChanged();
        }
    }
}
