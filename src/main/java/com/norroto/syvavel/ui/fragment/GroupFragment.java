/*
 * Group chat list screen. reloadChatList reads chat rows from the local database on a background
 * thread, turns each one into a ChatListBean, and then on the UI thread publishes the result to
 * the static list and adapter, applying the search text if there is any. A reload happens on every
 * resume, on every "updata" broadcast through UpDataListReceiver, and on pull-to-refresh. The
 * fragment also stays on EventBus from onCreateView to onDestroy to react to title-bar and
 * popup-menu events. The adapter, list and searchList fields are static, so all instances share
 * them.
 */
package com.norroto.syvavel.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.ChatListBean;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.mode.event.PopupWindowClickEvent;
import com.norroto.syvavel.mode.event.TitleBarClickEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.CreateChatGroupActivity;
import com.norroto.syvavel.ui.activity.HomeActivity;
import com.norroto.syvavel.ui.activity.LoginBActivity;
import com.norroto.syvavel.ui.activity.ScanQRCodeActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.activity.SysMsgActivity;
import com.norroto.syvavel.ui.adapter.ChatListAdapter;
import com.norroto.syvavel.ui.broadcast.UpDataListReceiver;
import com.norroto.syvavel.ui.broadcast.UpDataListView;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.MyLinearLayoutManager;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Permission;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.exceptions.InvalidAttributesException;

public class GroupFragment extends Fragment implements UpDataListView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    private Unbinder unbinder;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.addGroupNow)
    TextView addGroupNow;
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout;
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    private View view;
    /**
     * A new adapter is made in each initView and stored statically, so any code reading this field
     * sees the most recently built one.
     */
    public static ChatListAdapter adapter;
    /**
     * Filled on the background thread with the rows of chat type "1" on each reload.
     */
    private List<ChatListDb> localChatList;
    /**
     * The full, unfiltered chat list; a reload replaces it with a new list on the UI thread
     * instead of changing it in place, and search always filters from it.
     */
    public static List<ChatListBean> list = new ArrayList<>();
    /**
     * The last full database read, stored from the background thread.
     */
    private List<ChatListDb> loadedChatList;
    private Intent intent;
    /**
     * True between onPause and onResume; titleBarClick checks it so a fragment that is not in the
     * foreground does not open the popup.
     */
    private boolean pause;
    private boolean hasUnreadMsg;
    /**
     * Registered in initView and unregistered in onDestroyView, so its lifetime matches the
     * view's.
     */
    private UpDataListReceiver listReceiver;
    /**
     * Shared filtered results; every search clears it and refills it, and the adapter shows it
     * while the search box has text.
     */
    public static List<ChatListBean> searchList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_group, container, false);
        unbinder = ButterKnife.bind(this, view);
        // onCreateView can run again for the same instance while onDestroy unregisters only once,
        // and EventBus rejects a second register of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
        viewClick();
        return view;
    }

    public static GroupFragment newInstance() {
        return new GroupFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        // The spacer view is given the status bar height; if that height is 0, the layout height
        // from XML is kept.
        int statusHeight = Util.getStatusBarHeight();
        if (statusHeight > 0) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = statusHeight;
            statusView.setLayoutParams(layoutParams);
        }

        // The adapter starts on the current static list, so rows from an earlier load show before
        // the next reload finishes.
        adapter = new ChatListAdapter(getActivity(), list);
        recyclerList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerList.setAdapter(adapter);
        listReceiver = new UpDataListReceiver(getActivity(), this);
        IntentFilter intentFilter = new IntentFilter();
        // Any broadcast with this action reaches updata through the receiver and triggers a
        // reload.
        intentFilter.addAction("updata");
        getActivity().registerReceiver(listReceiver, intentFilter);
    }

    private void viewClick() {
        addGroupNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.isFastClick())
                startActivity(new Intent(getActivity(), SearchGroupActivity.class));
            }
        });
        // Chat types "1" and "2" open ChatActivity with the row's ids, name, avatar, unread flag
        // and message ids as extras; "3" opens the system message screen; any other type does
        // nothing.
        adapter.setOnClick(new ChatListAdapter.OnClick() {
            @Override
            public void onClick(String uid, String sid, String chattype, String name, String headurl, boolean isHas, String adminId, String msgId, String lastActMsgId) {
                switch (chattype) {
                    case "1":
                    case "2":
                        intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("chatType", chattype);
                        intent.putExtra("id", uid);
                        intent.putExtra("sid", sid);
                        intent.putExtra("name", name);
                        intent.putExtra("headurl", headurl);
                        intent.putExtra("ishas", isHas);
                        intent.putExtra("adminId", adminId);
                        intent.putExtra("msgId", msgId);
                        intent.putExtra("lastActMsgId", lastActMsgId);
                        startActivity(intent);
                        break;
                    case "3":
                        intent = new Intent(getActivity(), SysMsgActivity.class);
                        startActivity(intent);
                        break;
                }

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadChatList();
                // reloadChatList() returns before its thread finishes, so the spinner is cleared at
                // once rather than when the data arrives.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit filters again. An empty box passes "", which every named row
                // contains, so the full named list comes back; the cursor is then hidden and the
                // keyboard closed.
                search(TextUtils.isEmpty(s) ? "" : s.toString());
                if (TextUtils.isEmpty(s)) {
                    editName.setCursorVisible(false);
                    Utils.closeKeyboard(editName, getActivity());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the search area shows the cursor and forces the keyboard open on the
                // field.
                editName.setCursorVisible(true);
                Utils.openKeyboardForced(editName, getActivity());
            }
        });
    }

    @Subscribe
    public void titleBarClick(TitleBarClickEvent event) {
        if (event == null) return;
        // Only the operate button opens the popup, and only while this fragment is visible and
        // resumed, because other subscribers can receive the same event.
        if (event.getId() == R.id.operate && getUserVisibleHint() && !pause)
            titleBarLayout.showPopupWindow();
    }

    @Subscribe
    public void PopupWindowClick(PopupWindowClickEvent event) {
        if (event == null) return;
        // The login check comes before the visibility check, so a logged-out user gets the toast
        // even from a fragment that is not visible.
        if (StringUtil.isEmpty(AppUtil.getUserId(getActivity()))) {
            new AppUtil().showToast(getActivity(), "请先登录");
            return;
        }
        if (!getUserVisibleHint()) return;
        // Type 1 opens group search, 2 opens group creation, and 3 opens the QR scanner, first
        // asking for camera permission if it is missing; other types are ignored.
        switch (event.getType()) {
            case 1:
                startActivity(new Intent(getActivity(), SearchGroupActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), CreateChatGroupActivity.class));
                break;
            case 3:
                if (Permission.isCamera(getActivity()))
                    startActivity(new Intent(getActivity(), ScanQRCodeActivity.class));
                else
                    Permission.getCamera(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case Permission.REQUEST_CAMERA:
                // The scanner opens only when the results are non-empty and both the first and
                // second entries are granted; otherwise a dialog says the camera cannot be used.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意了

                    LogUtil.i("用户同意了");
                    intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                    startActivity(intent);

                } else {
                    //用户不同意
                    LogUtil.i("执行了用户不同意的步骤");
                    new AppUtil().showDialog(getActivity(), "申请相机权限失败,无法使用相机", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {

                        }
                    });
                }
                break;

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 更新聊天列表
     */
    public void reloadChatList() {

        // Database reads run off the UI thread, and only the finished list and unread flag are
        // handed to the UI thread. For example, three rows with unread flags false, true and false
        // give a shown dot.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("更新聊天列表");
                final List<ChatListBean> tempList = new ArrayList<>();
                boolean unread = false;
                try {
                    // When logged out, nothing is read and tempList stays empty; the UI step then
                    // opens the login screen instead.
                    if (Helper.hasLogin()) {
                        localChatList = new ChatListPersenter().getChatListByType("1");
                        final List<ChatListDb> chatList = new ChatListPersenter().getChatList();
                        loadedChatList = chatList;
                        LogUtil.i("聊天列表数量：" + (chatList != null ? chatList.size() : 0));
                        if (chatList != null && !chatList.isEmpty()) {
                            for (int i = 0; i < chatList.size(); i++) {
                                tempList.add(getChatListBean(chatList.get(i)));
                                // The flag becomes true as soon as any row has unread messages,
                                // and stays true.
                                unread = unread || chatList.get(i).isHasunmsg();
                            }
                        }
                    }

                    // Copied into a final local so the UI runnable can capture it.
                    final boolean showDot = unread;
                    // If the fragment is already detached, the loaded result is dropped.
                    if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (Helper.hasLogin()) {
                                    // After the views are unbound, editName is null, so the list
                                    // update is skipped but the unread dot is still updated.
                                    if (editName != null) {
                                        // The static list is replaced before any filtering, so a
                                        // search in progress filters the new data.
                                        list = tempList;
                                        // Whether the empty-state layout shows depends on
                                        // IMConfig.hasFlock, not on how many rows were loaded.
                                        noDataLayout.setVisibility(IMConfig.hasFlock ? View.GONE : View.VISIBLE);
                                        if (TextUtils.isEmpty(editName.getText())) {
                                            //字符为空的时候，更新数据
                                            recyclerList.getRecycledViewPool().clear();
                                            adapter.setData(list);
                                        } else {
                                            // When the box has text, the filter is applied again
                                            // with the trimmed text, so the shown rows stay
                                            // filtered after a reload.
                                            search(editName.getText().toString().trim());
                                        }
                                    }
                                    // The home screen's group tab dot follows the unread flag
                                    // computed on the background thread.
                                    if (getActivity() != null && getActivity() instanceof HomeActivity)
                                        ((HomeActivity) getActivity()).showGroupMsgDot(showDot);
                                } else {
                                    startActivity(new Intent(getActivity(), LoginBActivity.class));
                                }
                            }
                        });
                } catch (InvalidAttributesException e) {
                    // A database error is only logged; the list and dot keep their previous state.
                    LogUtil.e("更新聊天列表异常：" + e.getMessage());
                }
            }
        }).start();
    }

    private ChatListBean getChatListBean(ChatListDb chatListDb) {
        // Copies the database row field by field into the display bean; a null row gives null.
        if (chatListDb == null) return null;
        ChatListBean bean = new ChatListBean();
        bean.setHeadurl(chatListDb.getHeadurl());
        bean.setName(chatListDb.getName());
        bean.setUid(chatListDb.getUid());
        bean.setChattype(chatListDb.getChattype());
        bean.setSid(chatListDb.getSid());
        bean.setHield(chatListDb.ishield());
        bean.setRecord(chatListDb.getRecord());
        bean.setTime(chatListDb.getTime());
        bean.setIsbanned(chatListDb.isbanned());
        bean.setHas(chatListDb.isHasunmsg());
        bean.setAdminId(chatListDb.getAdminId());
        bean.setMsgId(chatListDb.getMsgId());
        bean.setLastActMsgId(chatListDb.getLastActMsgId());
        bean.setTop(chatListDb.istop());
        bean.setAtType(chatListDb.getAtType());
        return bean;
    }

    /**
     * 搜索群组
     *
     * @param searchStr
     */
    private void search(String searchStr) {
        // Case-insensitive substring match on the group name over the full list; rows without a
        // name never match. For example, "TEA" lowercases to "tea" and matches "Tea Club". Text
        // from the watcher is not trimmed, so a trailing space narrows the match.
        searchList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list != null && !list.isEmpty()) {
                if (!TextUtils.isEmpty(list.get(i).getName())) {
                    String groupName = list.get(i).getName().toLowerCase();
                    String search = TextUtils.isEmpty(searchStr) ? "" : searchStr.toLowerCase();
                    if (groupName.contains(search))
                        searchList.add(list.get(i));
                }
            }
        }
        // Cached row views are cleared before the adapter switches to the filtered list.
        recyclerList.getRecycledViewPool().clear();
        adapter.setData(searchList);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resuming clears the pause flag and always reloads the list from the database.
        pause = false;
        reloadChatList();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    public void updata() {
        // Called by UpDataListReceiver when an "updata" broadcast arrives.
        reloadChatList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed before the views are unbound, matching its registration in
        // initView.
        getActivity().unregisterReceiver(listReceiver);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
