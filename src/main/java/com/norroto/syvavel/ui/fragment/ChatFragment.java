/*
 * Shows the signed-in user's conversation list. A background thread reads chat rows from the local
 * database and maps each one to a ChatListBean. The UI thread then puts the rows in the static
 * list and the adapter, or filters them through search() when the search box holds text. Reloads
 * start from onResume, from pull-to-refresh, and from the UpDataListView callback fired by a
 * receiver registered for the "updata" action. Title-bar popup choices arrive as EventBus events
 * and open group search, group creation or the QR scanner, the scanner going through a camera
 * permission request when needed. Tapping a row opens a chat or the system message screen,
 * depending on its chat type.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.norroto.syvavel.mode.event.PopupWindowClickEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.ui.activity.CreateFlockActivity;
import com.norroto.syvavel.ui.activity.LoginBActivity;
import com.norroto.syvavel.ui.activity.ScanQRCodeActivity;
import com.norroto.syvavel.ui.activity.SearchFlockActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.activity.SysMsgActivity;
import com.norroto.syvavel.ui.adapter.ChatListAdapter;
import com.norroto.syvavel.ui.broadcast.UpDataListReceiver;
import com.norroto.syvavel.ui.broadcast.UpDataListView;
import com.norroto.syvavel.ui_view.MyLinearLayoutManager;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.ui_view.MyTopBar;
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
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.exceptions.InvalidAttributesException;

/**
 * @describe:聊天记录列表
 */
public class ChatFragment extends Fragment implements UpDataListView {


    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    private View view;
    private Unbinder unbinder;

    @BindView(R.id.my_title_view)
    MyTopBar myTitleView;


    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;

    @BindView(R.id.addGroupNow)
    TextView addGroupNow;//加群按钮
    @BindView(R.id.msg)
    TextView msg;//没有会话消息
    @BindView(R.id.img)
    ImageView img;//没有数据的图片
    @BindView(R.id.noDataLayout)
    LinearLayout noDataLayout; //没有数据的布局
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;


    /**
     * adapter, list and searchList are static, so they outlive this fragment instance. initView
     * replaces adapter each time the view is created. reloadChatList() reassigns list rather than
     * mutating it, so anyone still holding the old reference keeps the old rows.
     */
    public static ChatListAdapter adapter;
    public static List<ChatListBean> list = new ArrayList<>();
    /**
     * Full result of getChatList from the latest logged-in reload, written on the background
     * thread.
     */
    private List<ChatListDb> loadedChatList;
    /**
     * Shared by every launch from row clicks and the permission callback, so it holds only the
     * most recent Intent.
     */
    private Intent intent;
    /**
     * Rows returned by getChatListByType("1") during each logged-in reload, assigned on the
     * background thread.
     */
    private List<ChatListDb> localChatList;
    /**
     * Filter output of search(), cleared and refilled on every call and handed to the adapter in
     * place of list, so while a query is active the adapter shows this list.
     */
    public static List<ChatListBean> searchList = new ArrayList<>();
    /**
     * Registered with the activity in initView and unregistered in onDestroyView; its broadcasts
     * reach this fragment through updata().
     */
    private UpDataListReceiver listReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come before initView and viewClick, which both use the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // The guard prevents a second registration when the view is recreated while this instance
        // is still registered, since EventBus throws on duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView must run before viewClick, because viewClick attaches the row listener to the
        // adapter that initView creates.
        initView();
        viewClick();
        return view;
    }

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView; it lives until the fragment itself is
        // destroyed, not just its view.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        myTitleView.setTitleText("消息");
        myTitleView.setLiteLayout("", R.drawable.img_qrcode);
        myTitleView.setTileRightImg(R.drawable.img_add);
        // The adapter starts with whatever the static list held from an earlier reload, so old
        // rows show until the new reload finishes.
        adapter = new ChatListAdapter(getActivity(), list);
        recyclerList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerList.setAdapter(adapter);

        // The receiver calls back through UpDataListView, so any broadcast with the "updata"
        // action ends in reloadChatList.
        listReceiver = new UpDataListReceiver(getActivity(),this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updata");
        getActivity().registerReceiver(listReceiver,intentFilter);
    }

    private void viewClick() {
        // Taps for which ClickUtil.isFastClick returns true are ignored.
        myTitleView.getImageViewB().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    //popupWindow
                    myTitleView.showPopupWindow();
                }
            }
        });

        addGroupNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    //搜索群
                    startActivity(new Intent(getActivity(), SearchGroupActivity.class));

                }
            }
        });
        // Chat types "1" and "2" both open ChatActivity with every row field passed as extras.
        // Type "3" opens SysMsgActivity with no extras. Any other type does nothing.
        adapter.setOnClick(new ChatListAdapter.OnClick() {
            @Override
            public void onClick(String uid, String sid, String chattype, String name,
                                String headurl, boolean isHas, String adminId, String msgId,String lastActMsgId) {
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
                        //系统消息
                        intent = new Intent(getActivity(), SysMsgActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // reloadChatList() finishes on a background thread, so the spinner is stopped at
                // once, not when the reload ends.
                reloadChatList();
                swipeRefreshLayout.setRefreshing(false);
            }
        });


        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the static list. An empty box passes an empty query,
                // which matches every row that has a non-empty name.
                search(TextUtils.isEmpty(s) ? "" : s.toString());
                // When the box is emptied the cursor is hidden and the keyboard closed; tapping
                // rlSearch restores both.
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
                editName.setCursorVisible(true);
                Utils.openKeyboardForced(editName, getActivity());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void PopupWindowClick(PopupWindowClickEvent event) {
        // Login is checked before visibility, so a logged-out user gets the toast even when this
        // fragment is not the one showing.
        if (event != null) {
            if (StringUtil.isEmpty(AppUtil.getUserId(getActivity()))) {
                new AppUtil().showToast(getActivity(), "请先登录");
            } else {
                // Only a fragment whose user-visible hint is true acts here;
                // ChineseMedicineGroupFragment handles the same event type with the same three
                // choices.
                if (getUserVisibleHint()) {
                    switch (event.getType()) {
                        //搜索我的群
                        case 1:
                            startActivity(new Intent(getActivity(), SearchFlockActivity.class));
                            break;
                        //创建群
                        case 2:
                            startActivity(new Intent(getActivity(), CreateFlockActivity.class));
                            break;
                        //扫一扫
                        case 3:
                            // With the camera permission held the scanner opens directly.
                            // Otherwise permission is requested, and onRequestPermissionsResult
                            // treats Permission.REQUEST_CAMERA as the camera request.
                            if (Permission.isCamera(getActivity())) {
                                startActivity(new Intent(getActivity(), ScanQRCodeActivity.class));
                            } else {
                                Permission.getCamera(getActivity());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The scanner opens only when both the first and second results are granted. Any other
        // outcome, including an empty result array from a cancelled request, shows the same
        // failure dialog.
        switch (requestCode) {
            case Permission.REQUEST_CAMERA://相机权限
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // 用户同意权限申请
                        LogUtil.i("用户同意了");
                        intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                        startActivity(intent);
                    } else
                    // 用户拒绝申请权限
                    {
                        LogUtil.i("执行了用户不同意的步骤");
                        // The dismiss callback is empty, so closing the dialog only returns to the
                        // list.
                        new AppUtil().showDialog(getActivity(), "申请相机权限失败,无法使用相机", new OnDialog() {
                            @Override
                            public void onDialogDismiss() {

                            }
                        });
                    }
                } else
                // 用户拒绝申请权限
                {
                    LogUtil.i("执行了用户不同意的步骤");
                    new AppUtil().showDialog(getActivity(), "申请相机权限失败,无法使用相机", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {

                        }
                    });
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Builds the new rows in tempList off the UI thread and assigns list only on the UI thread, so
     * the static list that the adapter and search() read is replaced whole, never half-filled.
     */
    public void reloadChatList() {
        //后台线程读取数据库，再回到ui线程刷新列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("更新聊天列表");
                List<ChatListBean> tempList = new ArrayList<>();
                try {
                    // When not logged in, tempList stays empty and the UI step opens
                    // LoginBActivity instead of showing rows.
                    if (Helper.hasLogin()) {
                        localChatList = new ChatListPersenter().getChatListByType("1");
                        final List<ChatListDb> chatList = new ChatListPersenter().getChatList();
                        loadedChatList = chatList;
                        LogUtil.i("聊天列表数量：" + (chatList != null ? chatList.size() : 0));
                        if (chatList != null && !chatList.isEmpty()) {
                            for (int i = 0; i < chatList.size(); i++) {
                                tempList.add(getChatListBean(chatList.get(i)));
                            }
                        }
                    }
                    // getActivity() is null once the fragment is detached; then the loaded rows
                    // are dropped.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Login is checked again on the UI thread, so a logout between the
                                // read and this point still sends the user to the login screen.
                                if (Helper.hasLogin()) {
                                    // editName becomes null after onDestroyView unbinds the views,
                                    // so this check skips the update when the view is gone.
                                    if (editName != null) {
                                        list = tempList;
                                        noDataLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                                        // With an empty box the full list goes to the adapter.
                                        // Otherwise the current query is reapplied to the new
                                        // rows: for example, query "ab" over rows named "Abc" and
                                        // "xyz" leaves only "Abc".
                                        if (TextUtils.isEmpty(editName.getText())) {
                                            // Recycled row views are dropped before the data
                                            // changes, as search() also does.
                                            recyclerList.getRecycledViewPool().clear();
                                            adapter.setData(list);
                                        } else {
                                            search(editName.getText().toString().trim());
                                        }
                                    }
                                } else {
                                    startActivity(new Intent(getActivity(), LoginBActivity.class));
                                }
                            }
                        });
                    }
                } catch (InvalidAttributesException e) {
                    LogUtil.e("更新聊天列表异常：" + e.getMessage());
                }
            }
        }).start();
    }


    /**
     * Copies each display field of a database row into a new bean. A null row yields null, which
     * reloadChatList adds to tempList as is.
     */
    private ChatListBean getChatListBean(ChatListDb chatListDb) {
        if (chatListDb == null) {
            return null;
        }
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

    //搜索
    private void search(String searchStr) {
        // Case-insensitive substring match on row names over the static list. Rows with empty
        // names never match, even for an empty query. For example, query "Gr" lowercases to "gr"
        // and matches "My Group". Results replace the adapter data, while list itself is left
        // unchanged.
        searchList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list != null && !list.isEmpty()) {
                if (!TextUtils.isEmpty(list.get(i).getName())) {
                    if (list.get(i).getName().toLowerCase().contains(
                            (TextUtils.isEmpty(searchStr) ? "" : searchStr).toLowerCase())) {
                        searchList.add(list.get(i));
                    }
                }
            }
        }
        recyclerList.getRecycledViewPool().clear();
        adapter.setData(searchList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground rereads the database, so rows changed while the user was
        // away appear.
        reloadChatList();

    }

    @Override
    public void updata() {
        //更新
        reloadChatList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. Each view creation registers a new receiver, so
        // each view destruction must unregister it.
        getActivity().unregisterReceiver(listReceiver);
        if (unbinder != null) {
            // 解绑，很重要，Fragment的生命周期较短
            unbinder.unbind();
        }
    }


}
