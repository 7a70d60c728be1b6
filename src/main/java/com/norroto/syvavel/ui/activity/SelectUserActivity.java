/*
 * Shows the members of the group whose id arrives in the "id" extra as an indexed list with sticky
 * letter headers and a filter box, and returns the member the user taps. FlockPersenter loads the
 * list and calls back onSuccess or onFailure. onSuccess keeps the full list in userList, puts an
 * everyone entry first for admins, and reapplies the current filter. searchUser rebuilds
 * selectedUserList from userList, and setData hands that list to the index bar, adapter and
 * decoration so their positions match. A UserClickedEvent, received only while resumed, returns
 * the tapped bean under SELECTED_USER and finishes.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.UserListView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.UserClickedEvent;
import com.norroto.syvavel.bean.UserListBean;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.ui.adapter.UserItemAdapter;
import com.norroto.syvavel.ui.adapter.holder.ViewHolder;
import com.norroto.syvavel.ui_view.HeaderRecyclerAndFooterWrapperAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectUserActivity extends BaseActivity implements UserListView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.editContent)
    EditText editContent;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.userView)
    RecyclerView userView;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar indexBar;

    /**
     * IMG_URL, IS_ADMIN and ID are read in initView; SELECTED_USER names the result extra.
     */
    public static final String IMG_URL = "imgUrl";
    public static final String SELECTED_USER = "selectedUser";
    public static final String IS_ADMIN = "isAdmin";
    public static final String ID = "id";

    /**
     * Full member list from the last successful load; onSuccess replaces it rather than merging.
     */
    List<UserListBean.DataBean.DataListBean> userList = new ArrayList<>();
    /**
     * Filtered list shown on screen; searchUser clears and refills it in place before passing it
     * through setData.
     */
    List<UserListBean.DataBean.DataListBean> selectedUserList = new ArrayList<>();

    private String id;
    private String imgUrl;
    private boolean isAdmin;
    private SuspensionDecoration mDecoration;
    private UserItemAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;

    private FlockPersenter flockPersenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_user);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra(ID);
            imgUrl = getIntent().getStringExtra(IMG_URL);
            isAdmin = getIntent().getBooleanExtra(IS_ADMIN, false);
        }

        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        myTitleView.setTitleText("选择用户");

        swipeRefreshLayout.setOnRefreshListener(this);
        userView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager userManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        userView.setLayoutManager(userManager);
        adapter = new UserItemAdapter(this);
        // Wraps the user adapter so header rows can precede it; a header's data object is shown as
        // a String in the nick view.
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.nick, (String) o);
            }
        };
        userView.setAdapter(headerAdapter);
        // The decoration starts with no data and gets the list in setData; the header count keeps
        // sticky titles off header rows.
        userView.addItemDecoration(mDecoration = new SuspensionDecoration(userView.getContext(), null)
                .setHeaderViewCount(headerAdapter.getHeaderViewCount()));
        //使用indexBar
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(userManager);//设置RecyclerView的LayoutManager
        getUserList();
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
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text becomes null so searchUser shows the unfiltered list.
                searchUser(TextUtils.isEmpty(s) ? null : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取用户列表
     */
    private void getUserList() {
        if (Utils.checkNet()) {
            if (flockPersenter == null) {
                flockPersenter = new FlockPersenter(this, this);
            }
            // The spinner is turned off again in onSuccess or onFailure; offline it is never
            // turned on.
            swipeRefreshLayout.setRefreshing(true);
            flockPersenter.UserList(id);
        }
    }

    /**
     * 所有人，头像使用传入的imgUrl
     */
    private UserListBean.DataBean.DataListBean getAllUser() {
        UserListBean.DataBean.DataListBean bean = new UserListBean.DataBean.DataListBean();
        // Id -1 and the group image passed in imgUrl mark this synthetic entry apart from server
        // members.
        bean.setId(-1);
        bean.setName("所有人");
        bean.setImageUrl(imgUrl);
        return bean;
    }

    /**
     * 搜索对应的用户
     */
    private void searchUser(String name) {
        if (selectedUserList == null) {
            selectedUserList = new ArrayList<>();
        } else {
            selectedUserList.clear();
        }
        // Matching is a case-insensitive substring test: the filter "an" keeps "Anna" and "Dan"
        // and drops "Bo". Entries with an empty name never match, and the everyone entry is
        // filtered by its name like any member.
        if (TextUtils.isEmpty(name)) {
            if (userList != null && !userList.isEmpty()) {
                selectedUserList.addAll(userList);
            }
        } else if (userList != null) {
            for (UserListBean.DataBean.DataListBean bean : userList) {
                if (bean != null && !TextUtils.isEmpty(bean.getName()) && bean.getName().toLowerCase().contains(name.toLowerCase())) {
                    selectedUserList.add(bean);
                }
            }
        }
        setData(selectedUserList);
    }

    private void setData(List<UserListBean.DataBean.DataListBean> userList) {
        // The header count lets the index bar map letter positions onto adapter positions that
        // include header rows.
        indexBar.setmSourceDatas(userList)//设置数据
                .setHeaderViewCount(headerAdapter.getHeaderViewCount())
                .invalidate();
        adapter.setData(userList);
        headerAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(userList);
    }

    @Override
    public void onSuccess(UserListBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        if (bean != null && bean.getData() != null) {
            // May be null when the server sends no list; searchUser then shows nothing for
            // non-admins.
            userList = bean.getData().getDataList();
            if (isAdmin) {
                if (userList == null) {
                    userList = new ArrayList<>();
                }
                // Inserted at index 0 so it is the first row of the unfiltered list.
                userList.add(0, getAllUser());
            }
            // Reapplies whatever is typed, so a pull-to-refresh keeps the user's filter.
            searchUser(TextUtils.isEmpty(editContent.getText()) ? null : editContent.getText().toString());
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // The server message and code are not shown; the user is told to pull down to retry.
        Utils.showToast("获取群成员失败，请下拉刷新重新获取");
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped first because getUserList turns it on again only when online.
        swipeRefreshLayout.setRefreshing(false);
        getUserList();
    }

    @Subscribe
    public void userClicked(UserClickedEvent event) {
        if (event != null && event.getDataListBean() != null) {
            Intent intent = new Intent();
            // The tapped bean goes back whole, including the id -1 entry when an admin picks
            // everyone.
            intent.putExtra(SELECTED_USER, event.getDataListBean());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
