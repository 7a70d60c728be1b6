/*
 * Shows the members of a group in a five-column grid and filters them by name. The member count
 * and a JSON array of members arrive as intent extras. initView parses the JSON with Gson into the
 * list the adapter was built with. search copies the members whose names contain the typed text
 * into matchedList and gives that to the adapter. Tapping a member opens UserDetailActivity with
 * the member id, and passes on fid, isAdmin and adminId from this screen's intent.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.UserListBean;
import com.norroto.syvavel.ui.adapter.FlockMemberAdapter;
import com.norroto.syvavel.ui_view.MyTopBar;
import com.norroto.syvavel.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class AllUserActivity extends BaseActivity {
    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    private FlockMemberAdapter adapter;
    /**
     * The adapter gets this list itself, and the parsed members are added to it afterwards.
     * matchedList is rebuilt on each search, and emptyList is never filled.
     */
    private List<UserListBean.DataBean.DataListBean> list = new ArrayList<>();
    private List<UserListBean.DataBean.DataListBean> matchedList = new ArrayList<>();
    private List<UserListBean.DataBean.DataListBean> emptyList = new ArrayList<>();
    private String userNumber;
    private String allUserStr;
    /**
     * This flag is cleared just before a search starts and set again when search begins.
     */
    private boolean isSearch = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_user);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        userNumber = getIntent().getStringExtra("userNumber");
        allUserStr = getIntent().getStringExtra("allUserStr");
        myTitleView.setTitleText("群成员(" + userNumber + ")");
        myTitleView.setLiteLayout("", R.drawable.img_back_2);
        adapter = new FlockMemberAdapter(mActivity, list);
        recyclerList.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recyclerList.setAdapter(adapter);
        // TypeToken keeps the generic element type that Gson needs to build a list of member
        // entries from the JSON array.
        List<UserListBean.DataBean.DataListBean> listBeen = new Gson().fromJson(allUserStr, new TypeToken<List<UserListBean.DataBean.DataListBean>>() {
        }.getType());
        list.addAll(listBeen);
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
        editName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event != null) {
                    // The Enter key is consumed by returning true so the EditText does not handle
                    // it too, and the keyboard is hidden before filtering. Every other key returns
                    // false and is handled normally.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (isSearch) {
                            isSearch = false;
                            dismissClavier(v);
                            search();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        adapter.setOnClick(new FlockMemberAdapter.OnClick() {
            @Override
            public void onClick(String id) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(mActivity, UserDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("fid", getIntent().getStringExtra("fid"));
                    intent.putExtra("isAdmin", getIntent().getBooleanExtra("isAdmin", false));
                    intent.putExtra("adminId", getIntent().getStringExtra("adminId"));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The match is a case-sensitive substring test on the trimmed input, so empty input matches
     * every member. For example, "Li" matches "Lina" and "ALi" but not "lina".
     */
    public void search() {
        isSearch = true;
        matchedList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().indexOf(editName.getText().toString().trim())!=-1){
                matchedList.add(list.get(i));
            }
        }
        // The adapter is given the empty list first and then the matches.
        adapter.setData(emptyList);
        adapter.setData(matchedList);
    }
}
