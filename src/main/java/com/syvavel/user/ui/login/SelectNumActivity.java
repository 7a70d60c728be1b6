/*
 * Shows a country and region list parsed from country.json through GetJsonDataUtil. Entries are
 * grouped by pinyin initial under sticky headers, with a side index bar. The first three entries
 * are also pinned at the top under the '常' group. Touching the index scrolls to the first entry
 * with that initial and shows the letter in tv_index.
 */
package com.syvavel.user.ui.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syvavel.user.BaseActivity;
import com.syvavel.user.tools.DensityUtils;
import com.syvavel.user.ui.info.bean.GetJsonDataUtil;
import com.syvavel.user.ui.login.bean.NumCode;
import com.syvavel.user.ui.login.bean.adapter.ContactAdapterNum;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.cn.CNPinyinFactory;
import com.syvavel.user.ui.myteam.search.CharIndexView;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderDecoration;
import com.norroto.syvavel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectNumActivity extends BaseActivity {
    String  name="";
    @BindView(R.mipmap.btn_order_th)
    RecyclerView myList ;
    @BindView(R.mipmap.btn_enble_false)
    CharIndexView rv_main;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_13)
    TextView tv_index;
    @BindView(com.calnodor.mlyy2.R.mipmap.handsli_pping_h_51)
    TextView tv_titel;
    ContactAdapterNum adapter ;
    public StickyHeaderDecoration stickyHeaderDecoration;
    /**
     * The adapter holds this same list, so it is changed in place and then notified, never
     * replaced.
     */
    ArrayList<CNPinyin<NumCode> > McontactList=new ArrayList<>();
    public List<Integer> mlist=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.user.R.layout.activity_select_num);
        ButterKnife.bind(this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        myList.setLayoutManager(manager);
        rv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char index) {
                // Linear scan where the first match wins, so '常' jumps to position 0 and the
                // pinned entries. A character with no entry leaves the scroll where it is.
                for (int i = 0; i < McontactList.size(); i++) {
                    if (McontactList.get(i).getFirstChar()==index){
                        manager.scrollToPositionWithOffset(i,0);
                        break;
                    }

                }

            }

            @Override
            public void onCharIndexSelected(String index) {

                // A null index hides the overlay letter; any other value shows it.
                if (index==null){
                    tv_index.setVisibility(View.INVISIBLE);
                }else{
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(index);
                };

            }
        });
        adapter=new ContactAdapterNum(McontactList,this);
myList.setAdapter(adapter);
        stickyHeaderDecoration=new StickyHeaderDecoration(adapter);
        stickyHeaderDecoration.setMainIndex(rv_main);
        myList.addItemDecoration(stickyHeaderDecoration);


        GetJsonDataUtil getJsonDataUtil=new GetJsonDataUtil();
        String getJsons = getJsonDataUtil.getJson(this,"country.json");

        List<NumCode> list = JSON.parseArray(getJsons,NumCode.class);

        upView(list);

    }
    /**
     * The list must hold at least three entries, because get(0..2) on a shorter list throws
     * IndexOutOfBoundsException. The work is posted to tv_index so it runs later on the UI thread.
     */
    public void  upView(final List<NumCode> list){
        tv_titel.setText("选择国家和地区");
        tv_index.post(new Runnable() {
            @Override
            public void run() {
                NumCode c1=list.get(0);
                NumCode c2=list.get(1);
                NumCode c3=list.get(2);
                CNPinyin<NumCode> cc1 = new CNPinyin<NumCode>(c1);
                CNPinyin<NumCode> cc2 = new CNPinyin<NumCode>(c2);
                CNPinyin<NumCode> cc3 = new CNPinyin<NumCode>(c3);

                // Copies of the first three entries get '常' as their initial so the header groups
                // them ahead of the alphabet. The same entries appear again in their sorted
                // places.
                cc1.setFirstChar('常');
                cc2.setFirstChar('常');
                cc3.setFirstChar('常');

               ArrayList<CNPinyin<NumCode>> openIdFriendsBeanList = CNPinyinFactory.createCNPinyinList(list);
                // Sorting uses CNPinyin's own ordering.
                Collections.sort(openIdFriendsBeanList);
                McontactList.clear();
                McontactList.add(cc1);
                McontactList.add(cc2);
                McontactList.add(cc3);

                McontactList.addAll(openIdFriendsBeanList);
                adapter.notifyDataSetChanged();
                // Index letters: '常' first, then each new initial in sorted order, each letter
                // once.
                List<Character> it=new ArrayList<>();
                it.add('常');
                for (int i = 0; i < openIdFriendsBeanList.size(); i++) {
                    if (!it.contains(openIdFriendsBeanList.get(i).getFirstChar())){
                        it.add(openIdFriendsBeanList.get(i).getFirstChar());


                        mlist.add(i-1);
                    }

                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_main.getLayoutParams();
                // The index bar is 20dp per letter; for example '常' plus 24 initials gives 25 ×
                // 20dp = 500dp, converted to pixels.
                params.height= DensityUtils.dip2px(SelectNumActivity.this,20)*it.size();
                rv_main.setLayoutParams(params);
                rv_main.UpList(it);

            }
        });

    }
    @OnClick(com.syvavel.user.R.id.btn_back)
    public  void click(View v){
        if (v.getId()== com.syvavel.user.R.id.btn_back){
            finish();
        }
    }



}
