/*
 * Shows the user's groups in a pull-to-refresh list that can be filtered by two dropdowns, one for
 * group type and one for ownership. Every request goes through FlockPersenter.getMyFolck with the
 * current flockType, ownerType and lastSortNo. This activity is handed to that presenter and
 * implements GetMyFolckView, whose onSuccess and onFailure take the pages and errors. onSuccess
 * appends each page to the list shared with MyFlockAdapter, moves the lastSortNo cursor to the
 * page's last item and adds the page size to the count in tvNumber. Choosing a filter or pulling
 * down resets the cursor, the count and the list before asking for the first page again, while
 * pulling up asks for the next page with the same filters. Each dropdown is a PopupWindow rebuilt
 * on every opening, and boolean flags remember which radio button to check.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.GetMyFolckView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.GetMyFolckBean;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.adapter.MyFlockAdapter;
import com.norroto.syvavel.ui_view.MyLinearLayoutManager;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.pull.PullToRefreshLayout;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFlockActivity extends BaseActivity implements GetMyFolckView {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.edit_flock_type)
    EditText editFlockType;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.edit_type)
    EditText editType;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.pulllayout)
    PullToRefreshLayout pulllayout;
    /**
     * Dropdown windows for group type (A) and ownership (B); a null field is what tells showpopA
     * and showpopB to build a new window.
     */
    private PopupWindow popupWindowA;
    private PopupWindow popupWindowB;

    private MyFlockAdapter adapter;
    private FlockPersenter flockPersenter;
    /**
     * Filter values sent with every request; the empty string is what the "all" options and a
     * pull-to-refresh set.
     */
    private String flockType = "", ownerType = "";
    /**
     * The same list instance is given to MyFlockAdapter and passed again through setData after
     * each change; onSuccess appends to it and the filter handlers clear it.
     */
    private List<GetMyFolckBean.DataBean.DataListBean> list = new ArrayList<>();
    //A选择状态
    private boolean flockAllChecked = true, flockTypeOneChecked = false, flockTypeTwoChecked = false, flockTypeThreeChecked = false;
    //B选择状态
    private boolean ownerAllChecked = true, ownerOneChecked = false, ownerTwoChecked = false;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the sortNo of the last item
     * received, so a page ending with sortNo 57 makes the next load-more send "57".
     */
    private String lastSortNo = "";
    private boolean isNew = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flock);
        // Binding must come after setContentView, because the fields are looked up under the
        // window's decor view, which only holds the layout from that point.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        myTitleView.setTitleText("我的群");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        recyclerList.setLayoutManager(new MyLinearLayoutManager(mActivity));
        // The adapter is created here and viewClick registers its click callback, so initView has
        // to run before viewClick.
        adapter = new MyFlockAdapter(mActivity, list);
        recyclerList.setAdapter(adapter);
        flockPersenter = new FlockPersenter(mActivity, this);
        // First load with no filters, since both filter strings and the cursor start out empty.
        flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
    }

    @Override
    protected void viewClick() {
        myTitleView.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil reports as fast repeats are ignored, here and in the other
                // handlers.
                if (!ClickUtil.isFastClick()) {
                    finshActivity();
                }
            }
        });
        myTitleView.getRightlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {

                }
            }
        });
        editFlockType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // showpopA builds the window only when none exists, so the window is present
                    // before showAsDropDown is called on it.
                    showpopA();
                    popupWindowA.showAsDropDown(v);
                }
            }
        });
        editType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    showpopB();
                    popupWindowB.showAsDropDown(v);
                }
            }
        });
        adapter.setOnClick(new MyFlockAdapter.OnClick() {
            @Override
            public void onClick(String id, String name, String headurl) {
                if (!ClickUtil.isFastClick()) {
                    // Opens the chat screen for the tapped group, passing chatType "1" along with
                    // the group's id, name and headurl.
                    intent = new Intent(mActivity, ChatActivity.class);
                    intent.putExtra("chatType", "1");
                    intent.putExtra("name", name);
                    intent.putExtra("id", id);
                    intent.putExtra("headurl", headurl);
                    startActivity(intent);
                }
            }
        });
        pulllayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Refresh clears both filters, their labels, the cursor, the count and the list,
                // then requests page one as on first load.
                list.clear();
                adapter.setData(list);
                lastSortNo = "";
                flockType="";
                ownerType="";
                tvNumber.setText("0");
                editFlockType.setText("");
                editType.setText("");
                flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                // Both pull indicators are closed straight away with code 0, without waiting for
                // the response.
                pulllayout.refreshFinish(0);
                pulllayout.loadmoreFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Next page: same filters, with lastSortNo as the cursor that onSuccess last
                // moved.
                flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                pulllayout.refreshFinish(0);
                pulllayout.loadmoreFinish(0);
            }
        });
    }

    private void showpopA() {
        // When a window already exists it is dismissed instead of rebuilt; the dismiss listener
        // then nulls the field, so the following call builds a fresh one.
        if (popupWindowA != null) {
            popupWindowA.dismiss();
            return;
        }
        popupWindowA();
    }

    private void showpopB() {
        if (popupWindowB != null) {
            popupWindowB.dismiss();
            return;
        }
        popupWindowB();
    }

    /**
     * 创建A浮动窗口设置浮动窗口布局文件
     */
    private void popupWindowA() {
        // Group-type window built from pop_layout_b with four radio buttons, of which button 4 is
        // the "all" option.
        View view = getLayoutInflater().inflate(R.layout.pop_layout_b, null, false);
        // 创建提示框
        popupWindowA = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.radio);
        final RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radio_btn_1);
        final RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio_btn_2);
        final RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.radio_btn_3);
        final RadioButton radioButton4 = (RadioButton) view.findViewById(R.id.radio_btn_4);
        // Because the window is rebuilt on each opening, these flags restore which option was
        // picked last.
        radioButton4.setChecked(flockAllChecked);
        radioButton1.setChecked(flockTypeOneChecked);
        radioButton2.setChecked(flockTypeTwoChecked);
        radioButton3.setChecked(flockTypeThreeChecked);
        //所有
        radioButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // "All" clears flockType and its label, resets the cursor and the count to
                    // "0", requests page one and empties the list.
                    flockAllChecked = true;
                    flockTypeOneChecked = false;
                    flockTypeTwoChecked = false;
                    flockTypeThreeChecked = false;
                    flockType = "";
                    lastSortNo = "";
                    editFlockType.setText("");
                    tvNumber.setText("0");
                    popupWindowA.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });
        //爱中医
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Each type option sends its own code (button 1 "1", button 2 "3", button 3
                    // "4"), sets its label and flag, and otherwise resets exactly as the "all"
                    // option does.
                    flockType = "1";
                    lastSortNo = "";
                    tvNumber.setText("0");
                    flockAllChecked = false;
                    flockTypeOneChecked = true;
                    flockTypeTwoChecked = false;
                    flockTypeThreeChecked = false;
                    radioButton1.setChecked(true);
                    editFlockType.setText("爱中医群");
                    popupWindowA.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });
        //代理
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    flockType = "3";
                    lastSortNo = "";
                    tvNumber.setText("0");
                    flockAllChecked = false;
                    flockTypeOneChecked = false;
                    flockTypeTwoChecked = true;
                    flockTypeThreeChecked = false;
                    radioButton2.setChecked(true);
                    editFlockType.setText("代理商群");
                    popupWindowA.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });
        //招商
        radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    flockType = "4";
                    lastSortNo = "";
                    tvNumber.setText("0");
                    flockAllChecked = false;
                    flockTypeOneChecked = false;
                    flockTypeTwoChecked = false;
                    flockTypeThreeChecked = true;
                    radioButton3.setChecked(true);
                    editFlockType.setText("招商群");
                    popupWindowA.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });

        //设置监听事件，触摸消失事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the popup's own content also closes it and drops the reference; the
                // event is then passed to the activity's onTouchEvent.
                if (popupWindowA.isShowing() && popupWindowA != null) {
                    popupWindowA.dismiss();
                    popupWindowA = null;
                }
                return onTouchEvent(event);
            }
        });
        // 设置点击窗口外边窗口消失
        popupWindowA.setOutsideTouchable(true);
        // 设置此参数允许弹出窗口可以获得焦点，不然popupwindow弹出后其他地方可以点击
        popupWindowA.setFocusable(true);
        //设置弹窗销毁事件
        popupWindowA.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Nulling the field after any kind of dismissal, whether by an option, an outside
                // touch or showpopA, makes the next opening rebuild the window from the flags.
                popupWindowA.dismiss();
                popupWindowA = null;
            }
        });

    }

    /**
     * 创建B浮动窗口设置浮动窗口布局文件
     */
    private void popupWindowB() {
        // Ownership window built from pop_layout_c: button 1 is "all" (empty ownerType), button 2
        // sends "1" and button 3 sends "2".
        View view = getLayoutInflater().inflate(R.layout.pop_layout_c, null, false);
        // 创建提示框
        popupWindowB = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.radio);
        final RadioButton radioButton1 = (RadioButton) view.findViewById(R.id.radio_btn_1);
        final RadioButton radioButton2 = (RadioButton) view.findViewById(R.id.radio_btn_2);
        final RadioButton radioButton3 = (RadioButton) view.findViewById(R.id.radio_btn_3);
        // Restores the last ownership choice into the freshly built window.
        radioButton1.setChecked(ownerAllChecked);
        radioButton2.setChecked(ownerOneChecked);
        radioButton3.setChecked(ownerTwoChecked);
        //所有
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Ownership options reset the cursor and count like the type options but leave
                    // flockType as it is, so both filters are combined in the request.
                    ownerAllChecked = true;
                    ownerOneChecked = false;
                    ownerTwoChecked = false;
                    editType.setText("");
                    lastSortNo = "";
                    tvNumber.setText("0");
                    ownerType = "";
                    popupWindowB.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);

                }
            }
        });

        //我创建的
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    ownerType = "1";
                    lastSortNo = "";
                    tvNumber.setText("0");
                    ownerAllChecked = false;
                    ownerOneChecked = true;
                    ownerTwoChecked = false;
                    editType.setText("我创建的群");
                    popupWindowB.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });

        //我加入的
        radioButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    ownerType = "2";
                    lastSortNo = "";
                    tvNumber.setText("0");
                    ownerAllChecked = false;
                    ownerOneChecked = false;
                    ownerTwoChecked = true;
                    editType.setText("我加入的群");
                    popupWindowB.dismiss();
                    flockPersenter.getMyFolck(flockType, ownerType, lastSortNo);
                    list.clear();
                    adapter.setData(list);
                }
            }
        });

        //设置监听事件，触摸消失事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same touch-to-close behaviour as the group-type window.
                if (popupWindowB.isShowing() && popupWindowB != null) {
                    popupWindowB.dismiss();
                    popupWindowB = null;
                }
                return onTouchEvent(event);
            }
        });
        // 设置点击窗口外边窗口消失
        popupWindowB.setOutsideTouchable(true);
        // 设置此参数允许弹出窗口可以获得焦点，不然popupwindow弹出后其他地方可以点击
        popupWindowB.setFocusable(true);
        //设置弹窗销毁事件
        popupWindowB.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Clears popupWindowB so that showpopB rebuilds it the next time.
                popupWindowB.dismiss();
                popupWindowB = null;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(GetMyFolckBean bean) {
        // An empty page leaves the count and lastSortNo unchanged, so a further load-more sends
        // the same cursor again.
        if (bean.getData().getDataList().size() == 0) {
            tvNumber.setText(Integer.parseInt(tvNumber.getText().toString()) + 0 + "");
        } else {
            // The cursor moves to the last item's sortNo, so the next load-more continues after
            // it.
            lastSortNo = bean.getData().getDataList().get(bean.getData().getDataList().size() - 1).getSortNo() + "";
            // Running total: the current text is parsed and the page size is added, so "10" plus a
            // page of 5 gives "15". This depends on each reset writing "0", because parseInt
            // throws on text that is not a number.
            tvNumber.setText(Integer.parseInt(tvNumber.getText().toString()) + bean.getData().getDataList().size() + "");
        }
        // Appends the page to the shared list and hands the list to the adapter again so the new
        // rows show.
        list.addAll(bean.getData().getDataList());
        adapter.setData(list);
    }

    @Override
    public void onFailure(String messger, String code) {
        // Shows the error message; closing the dialog also calls dismissRevolveDialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
