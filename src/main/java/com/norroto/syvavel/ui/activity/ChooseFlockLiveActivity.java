/*
 * Shows the user's groups for a classroom as a paged list, with two drop-down filters and
 * check/uncheck actions on each row. Every list load goes through CouresePersenter.chooseFlock
 * with the classroom id, group type, owner filter and a sort-number cursor, and
 * onSuccess(ChooseFlockBean) appends each page and moves the cursor on. Refreshing or changing a
 * filter resets the cursor and clears the list, while reaching the bottom while idle requests the
 * next page. Checking or unchecking a row goes through chooseFlockData and is answered by
 * onSuccess(BaseBeanB). When the "type" extra is "1", leaving the screen returns the adapter's
 * last reported value with result code 99.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ChooseFlockDataView;
import com.norroto.syvavel.View.ChooseFlockView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.BaseBeanB;
import com.norroto.syvavel.bean.ChooseFlockBean;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.ui.adapter.ChooseFlockLiveAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择直播群
 */
public class ChooseFlockLiveActivity extends BaseActivity implements ChooseFlockView,ChooseFlockDataView {
    private String classroomId;
    /**
     * Created on first use and set back to null by each window's dismiss listener, so the next
     * click rebuilds the window from the current check flags.
     */
    private PopupWindow popupWindowA, popupWindowB;
    /**
     * Group filter sent with every list request; only "1" is ever assigned here.
     */
    private String groupType="1";
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.edit_flock_type)
    EditText editFlockType;
    @BindView(R.id.edit_type)
    EditText editType;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    private LinearLayoutManager manager;
    private ChooseFlockLiveAdapter adapter;
    private CouresePersenter couresePersenter;
    private List<ChooseFlockBean.DataBean.DataListBean> list = new ArrayList<>();
    private String data = "";

    /**
     * These flags outlive the popups, so a rebuilt window shows the last choice; radio 4 starts
     * checked, but popupWindowA hides that button.
     */
    private boolean radio4Checked=true;
    private boolean radio1Checked=false;
    private boolean radio2Checked=false;
    private boolean radio3Checked=false;
    private boolean typeAllChecked=true;
    private boolean typeCreatedChecked=false;
    private boolean typeJoinedChecked=false;
    private String typeData="";//为"1"时返回时带回所选数据

    /**
     * 1 我创建的群 2 我加入的群
     */
    private String ownerType;
    /**
     * Paging cursor: null before the first load, "" after a reset, otherwise the sort number of
     * the last row received.
     */
    private String lastSortNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_flock_live);
        // Must run after setContentView, because the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("我的群");
        myTitleView.setLiteLayout("",R.drawable.img_back_2);
       typeData=getIntent().getStringExtra("type");

        recyclerList.setLayoutManager(manager = new LinearLayoutManager(mActivity));
        // typeData is handed to the adapter and also decides whether a result is returned on exit.
        adapter = new ChooseFlockLiveAdapter(mActivity, list,typeData);
        recyclerList.setAdapter(adapter);
       classroomId = getIntent().getStringExtra("id");
        couresePersenter = new CouresePersenter(mActivity, this,this);
        // First page request; ownerType and lastSortNo are still null at this point.
        couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    // typeData comes from the "type" extra; the result is only set when it equals
                    // "1".
                    if (typeData.equals("1")){
                        intent=new Intent();
                        intent.putExtra("data",data);
                        setResult(99,intent);
                    }
                    finshActivity();
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                list.clear();
                adapter.setData(list);
                // Clearing the cursor makes the next request fetch from the start instead of
                // continuing after the old last row.
                lastSortNo="";
                couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
                // The spinner is stopped right away rather than when the response arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Triggers when the last row is visible, e.g. 20 rows with last visible
                    // position 19 gives 19 >= 19, so the page after lastSortNo is requested.
                    if (lastVisiblePosition >= manager.getItemCount() - 1) {
                        couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
                    }
                }
            }
        });
        adapter.setOnData(new ChooseFlockLiveAdapter.OnData() {
            @Override
            public void onData(String dataValue) {
                // Drops the first and last character, e.g. "[3,7]" becomes "3,7"; the value must
                // be at least two characters long or substring throws.
                data=dataValue.substring(1,dataValue.length()-1);
                LogUtil.i(dataValue+"\n"+data);
            }
        });
        adapter.setOnChoose(new ChooseFlockLiveAdapter.OnChoose() {
            @Override
            public void onChecked(String fid) {
                // The same call is used for both directions: "1" when a row is checked, "2" when
                // it is unchecked.
                couresePersenter.chooseFlockData(classroomId,fid,"1");
            }

            @Override
            public void onUnChecked(String fid) {
                couresePersenter.chooseFlockData(classroomId,fid,"2");
            }
        });
        editFlockType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    showpopA();
                    // The window is shown right under the tapped field.
                    popupWindowA.showAsDropDown(v);
                }
            }
        });
        editType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    showpopB();
                    popupWindowB.showAsDropDown(v);
                }
            }
        });

    }

    private void showpopA() {
        // With no window held, a new one is built; with one held, it is dismissed and its dismiss
        // listener clears the field.
        if (popupWindowA != null) {
            popupWindowA.dismiss();
        } else {
            popupWindowA();
        }
    }

    private void showpopB() {
        if (popupWindowB != null) {
            popupWindowB.dismiss();
        } else {
            popupWindowB();
        }
    }


    private void popupWindowA() {
        View view = getLayoutInflater().inflate(R.layout.pop_layout_b, null, false);
        popupWindowA = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.radio);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radio_btn_1);
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio_btn_2);
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.radio_btn_3);
        RadioButton radioButton4 = (RadioButton) view.findViewById(R.id.radio_btn_4);
        // Restores the last choice because the window is rebuilt after every dismissal.
        radioButton4.setChecked(radio4Checked);
        radioButton1.setChecked(radio1Checked);
        radioButton2.setChecked(radio2Checked);
        radioButton3.setChecked(radio3Checked);
        // Only radio button 1 stays visible, so the group filter can only be set to "1".
        radioButton4.setVisibility(View.GONE);
        radioButton2.setVisibility(View.GONE);
        radioButton3.setVisibility(View.GONE);
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    groupType = "1";
                    radio4Checked=false;
                    radio1Checked=true;
                    radio2Checked=false;
                    radio3Checked=false;
                    radioButton1.setChecked(true);
                    editFlockType.setText("爱中医群");
                    popupWindowA.dismiss();
                    // The cursor is reset before the request so the new filter starts from the
                    // first page.
                    lastSortNo = "";
                    couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the popup content closes it, then the event is passed on to the
                // activity's own onTouchEvent.
                if (popupWindowA.isShowing() && popupWindowA != null) {
                    popupWindowA.dismiss();
                    popupWindowA = null;
                }
                return onTouchEvent(event);
            }
        });
        popupWindowA.setOutsideTouchable(true);
        popupWindowA.setFocusable(true);
        popupWindowA.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field here is what lets showpopA build a fresh window on the next
                // click.
                popupWindowA.dismiss();
                popupWindowA = null;
            }
        });
    }

    private void popupWindowB() {
        View view = getLayoutInflater().inflate(R.layout.pop_layout_c, null, false);
        popupWindowB = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.radio);
        RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radio_btn_1);
        RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio_btn_2);
        RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.radio_btn_3);
        // The three flags mirror ownerType: all = null, created = "1", joined = "2".
        radioButton1.setChecked(typeAllChecked);
        radioButton2.setChecked(typeCreatedChecked);
        radioButton3.setChecked(typeJoinedChecked);
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    // ownerType is cleared here, so no owner filter is sent.
                    ownerType = null;
                    typeAllChecked=true;
                    typeCreatedChecked=false;
                    typeJoinedChecked=false;
                    // Each owner choice resets the cursor, sends a request for the first page and
                    // empties the shown list.
                    lastSortNo = "";
                    editType.setText("全选");
                    popupWindowB.dismiss();
                    couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }

            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    // "1" selects groups created by the user, matching the ownerType field
                    // comment.
                    ownerType = "1";
                    typeAllChecked=false;
                    typeCreatedChecked=true;
                    typeJoinedChecked=false;
                    lastSortNo = "";
                    editType.setText("我创建的群");
                    popupWindowB.dismiss();
                    couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });
        radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick()){
                    // "2" selects groups the user has joined.
                    ownerType = "2";
                    typeAllChecked=false;
                    typeCreatedChecked=false;
                    typeJoinedChecked=true;
                    lastSortNo = "";
                    editType.setText("我加入的群");
                    popupWindowB.dismiss();
                    couresePersenter.chooseFlock(classroomId,groupType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch handling as popup A: close, drop the reference, forward the event.
                if (popupWindowB.isShowing() && popupWindowB != null) {
                    popupWindowB.dismiss();
                    popupWindowB = null;
                }
                return onTouchEvent(event);
            }
        });
        popupWindowB.setOutsideTouchable(true);
        popupWindowB.setFocusable(true);
        popupWindowB.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling the field makes showpopB rebuild the window with the current owner flags
                // next time.
                popupWindowB.dismiss();
                popupWindowB = null;
            }
        });
    }

    @Override
    public void onSuccess(ChooseFlockBean bean) {
        // A null body, null list or empty list all show the "no more" toast and leave the cursor
        // unchanged, so another scroll to the bottom repeats the same request.
        if (bean.getData()==null||bean.getData().getDataList()==null||bean.getData().getDataList().size()==0){
            showToast("没有更多了");
        }else {
            int i=bean.getData().getDataList().size()-1;
            // The last row's sort number becomes the cursor for the next page; appending the empty
            // string turns it into a String.
            lastSortNo=bean.getData().getDataList().get(i).getSortNo()+"";
            // Rows are appended, so earlier pages stay until a refresh or a filter change clears
            // the list.
            list.addAll(bean.getData().getDataList());
            adapter.setData(list);

        }
    }

    @Override
    public void onBackPressed() {
        // result code 99 carries the selection
        if (typeData.equals("1")){
            // Same result as the title bar's back button, so both ways out return the selection.
            intent=new Intent();
            intent.putExtra("data",data);
            setResult(99,intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onSuccess(BaseBeanB bean) {
        // Answer to chooseFlockData; the toast appears only when the flag is true, and a false
        // result shows nothing.
        if(bean.isData()){
            showToast("操作成功");
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Failures from both presenter requests show the message in a dialog; closing it calls
        // dismissRevolveDialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
