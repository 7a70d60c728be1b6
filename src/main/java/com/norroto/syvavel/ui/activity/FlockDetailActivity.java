/*
 * Shows one group chat's details and settings and lets the user change them. The screen loads the
 * group record and the member list through FlockPersenter, whose callbacks fill the views and the
 * fields that click handlers read later. Each of the four toggle rows sends a request, and only
 * the matching success callback flips the flag, the toggle and the local copy kept by the
 * ChatListPersenter. Changing the avatar goes from camera or gallery to a Base64 upload and then a
 * ModifyHead request. Clearing records, leaving and dissolving share one confirm dialog, and the
 * type field decides which of them runs.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.zcw.togglebutton.ToggleButton;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.View.FlockDetailView;
import com.norroto.syvavel.View.FlockSetView;
import com.norroto.syvavel.View.LeaveGroupView;
import com.norroto.syvavel.View.ModifyHeadView;
import com.norroto.syvavel.View.UpDataImgView;
import com.norroto.syvavel.View.UserListView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.BaseBeanB;
import com.norroto.syvavel.bean.FlockDetailBean;
import com.norroto.syvavel.bean.LeaveGroupBean;
import com.norroto.syvavel.bean.ModifyHeadBean;
import com.norroto.syvavel.bean.UpDataImgBean;
import com.norroto.syvavel.bean.UserListBean;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.db.persenter.RecordPersenter;
import com.norroto.syvavel.mode.entity.BaseBean;
import com.norroto.syvavel.mode.event.RefreshChatGroupEvent;
import com.norroto.syvavel.mode.spf.Spf_AppData;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.persenter.UpdataimgPersenter;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.adapter.FlockMemberAdapter;
import com.norroto.syvavel.ui.dialog.AffirmHeadDialog;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.MyGridLayoutManager;
import com.norroto.syvavel.ui_view.MyRecyclerView;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.BitmapCompress;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.MyHandler;
import com.norroto.syvavel.util.Permission;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.util.camera.CameraUtils;
import com.norroto.syvavel.util.view.OnDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊详情
 */
public class FlockDetailActivity extends BaseActivity implements
        FlockDetailView, UserListView, FlockSetView, UpDataImgView, ModifyHeadView, ConfirmDialog.ConfirmListener, LeaveGroupView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.copyInstruction)
    TextView copyInstruction;

    /**
     * Shows the member grid and reads from list, which is cleared and refilled on each member-list
     * response.
     */
    private FlockMemberAdapter adapter;
    private FlockPersenter flockPersenter;

    /**
     * Holds at most 40 members, the part of the full list shown in the grid.
     */
    private List<UserListBean.DataBean.DataListBean> list = new ArrayList<>();
    @BindView(R.id.recycler_list)
    MyRecyclerView recyclerList;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tog_a)
    ToggleButton togA;
    @BindView(R.id.tog_b)
    ToggleButton togB;
    @BindView(R.id.tog_c)
    ToggleButton togC;
    @BindView(R.id.tog_d)
    ToggleButton togD;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout_a)
    LinearLayout layoutA;
    @BindView(R.id.layout_b)
    LinearLayout layoutB;
    @BindView(R.id.layout_c)
    LinearLayout layoutC;
    @BindView(R.id.layout_d)
    LinearLayout layoutD;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.layout_look_more)
    RelativeLayout layoutLookMore;
    @BindView(R.id.quitFlock)
    LinearLayout quitFlock;
    @BindView(R.id.dissolveGroup)
    LinearLayout dissolveGroup;

    /**
     * Mirrors the server state of each toggle row, set from the detail response and flipped only
     * in the onSuccessA to onSuccessD callbacks, so a failed request leaves them unchanged.
     */
    private boolean isDoNotDisturb = false;
    private boolean isTop = false;
    private boolean isForbid = false;
    private boolean isAuditingOff = false;

    /**
     * Filled only by the detail response, so copying the instruction, clearing records, leaving
     * and dissolving all use null values until that response arrives.
     */
    private String id;
    private String name;
    private String headurl;
    private String groupNo;

    /**
     * Path returned by the camera action and read when request code 1 returns. It is reset to null
     * after use, so a later result without a new capture shows the error toast.
     */
    private String fileName = null;
    private final static int REQUEST_CODE_PICK_IMAGE = 3;
    private UpdataimgPersenter updataimgPersenter;
    private ChatListPersenter persenter;

    /**
     * headUrl holds the URL returned by the image upload and is read by the ModifyHead callback.
     * It is separate from headurl, which comes from the detail response and goes to the QR screen.
     */
    private String iconData = null;
    private String headUrl = null;

    private boolean isAdmin = false;//判断是否为管理员
    /**
     * Filled only when the group has more than 40 members, with the full member list as JSON for
     * the "look more" screen.
     */
    private String allUserStr = "";//成员列表
    private String userNumber = "0";//群员数量
    /**
     * The first placeholder takes the group name and the second takes the id from the detail
     * response.
     */
    public static final String GROUP_INSTRUCTION = "【%1$s】，复制这条信息￥%2$s￥后打开👉听会儿中医👈";

    private ConfirmDialog confirmDialog;
    /**
     * Set by a click handler just before showConfirmDialog, then read in confirm(), so it always
     * names the action for the most recently opened dialog.
     */
    private int type;
    private static final int T_CLEAN_RECORD = 0, T_QUIT_GROUP = 1, T_DISSOLVE_GROUP = 2;


    /**
     * Registers this activity with the application object. That is the same object whose
     * finishAll() runs after a group is dissolved.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getContext().add(this);
        setContentView(R.layout.activity_flock_detail);
        ButterKnife.bind(this);
    }

    /**
     * Hides the "look more" row until a member list with more than 40 entries arrives. It builds a
     * 5-column grid, so 40 members fill 8 rows, and asks for the group detail once.
     */
    @Override
    protected void initView() {
        layoutLookMore.setVisibility(View.GONE);
        flockPersenter = new FlockPersenter(mActivity, this,
                this, this, this, this);
        adapter = new FlockMemberAdapter(mActivity, list);
        recyclerList.setLayoutManager(new MyGridLayoutManager(mActivity, 5));
        recyclerList.setAdapter(adapter);
        // This persenter stores the local settings for this group id. The toggle callbacks write
        // do-not-disturb, pin and ban states through it.
        persenter = new ChatListPersenter(getIntent().getStringExtra("id"), "1");
        // The toggles cannot be clicked, so taps land on the row layouts. The toggles only ever
        // show state that a request has confirmed.
        togA.setClickable(false);
        togB.setClickable(false);
        togC.setClickable(false);
        togD.setClickable(false);
        updataimgPersenter = new UpdataimgPersenter(mActivity, this);
        flockPersenter.UserFlockDetail(getIntent().getStringExtra("id"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the member list again on every resume, including the first one. The grid, title
        // and counts therefore refresh when the user returns from member or edit screens.
        flockPersenter.UserList(getIntent().getStringExtra("id"));
    }

    @Override
    protected void viewClick() {
        copyInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    copyInstruction();
                }
            }
        });
        layoutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(mActivity, AmendFlockNameActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            }
        });
        layoutA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Sends the opposite of the current flag: "0" when do-not-disturb is on, "1"
                    // when it is off. The toggle is first set to match the current state, and
                    // onSuccessA flips it.
                    if (isDoNotDisturb) {
                        togA.setToggleOn();
                        flockPersenter.flocksetA("0", getIntent().getStringExtra("id"));
                    } else {
                        togA.setToggleOff();
                        flockPersenter.flocksetA("1", getIntent().getStringExtra("id"));
                    }
                }
            }
        });
        layoutB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Like the row above, it asks for the opposite of isTop, and onSuccessB
                    // applies the change only after the server accepts it.
                    if (isTop) {
                        flockPersenter.flocksetB("0", getIntent().getStringExtra("id"));
                    } else {
                        flockPersenter.flocksetB("1", getIntent().getStringExtra("id"));
                    }
                }
            }
        });
        layoutC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (isForbid) {
                        flockPersenter.flocksetC("0", getIntent().getStringExtra("id"));
                    } else {
                        flockPersenter.flocksetC("1", getIntent().getStringExtra("id"));
                    }
                }
            }
        });
        layoutD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    if (isAuditingOff) {
                        // isAuditingOff is true when the server reports isAuditing 0, so the
                        // values sent for this row run opposite to the other three rows: with
                        // isAuditingOff true the request carries "1".
                        flockPersenter.flocksetD("1", getIntent().getStringExtra("id"));
                    } else {
                        flockPersenter.flocksetD("0", getIntent().getStringExtra("id"));
                    }
                }
            }
        });
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Copies the group number to the clipboard and then opens the QR screen,
                    // passing groupNo under the "id" key with the name and icon from the detail
                    // response.
                    Util.putInfoIntoClip(groupNo);
                    Util.showToast(getString(R.string.have_copy_group_no));
                    intent = new Intent(mActivity, QCodeActivity.class);
                    intent.putExtra("id", groupNo);
                    intent.putExtra("name", name);
                    intent.putExtra("headurl", headurl);
                    startActivity(intent);
                }
            }
        });
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Clearing records only touches local storage. confirm() handles it without
                    // any request.
                    type = T_CLEAN_RECORD;
                    showConfirmDialog("您确定要清除聊天记录？");
                }
            }
        });
        adapter.setOnClick(new FlockMemberAdapter.OnClick() {
            @Override
            public void onClick(String sid) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(mActivity, UserDetailActivity.class);
                    intent.putExtra("id", sid);
                    intent.putExtra("fid", getIntent().getStringExtra("id"));
                    intent.putExtra("isAdmin", isAdmin);
                    intent.putExtra("adminId", getIntent().getStringExtra("adminId"));
                    startActivity(intent);
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(mActivity, AmendFlockIntroActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(mActivity, FlockHistoryActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            }
        });
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    boolean hasPermission = Permission.isCamera(mActivity);
                    if (hasPermission) {
                        // The dialog is opened through a queued message instead of directly. The
                        // listener set after sendMessageDelayed is still in place when the
                        // zero-delay message is handled on a later pass of the loop.
                        myHandler = new MyHandler(mActivity);
                        Message message = myHandler.obtainMessage(1);
                        myHandler.sendMessageDelayed(message, 0);
                        myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
                            @Override
                            public void onMessage(Message msg, Activity activity) {
                                switch (msg.what) {
                                    case 1:
                                        AffirmHeadDialog dialog = new AffirmHeadDialog(mActivity);
                                        dialog.setOnDialogClick(new AffirmHeadDialog.OnDialogClick() {
                                            @Override
                                            public void onCamera() {
                                                //拍照
                                                CameraUtils cameraUtils = new CameraUtils();
                                                // Stores the path of the capture file, which
                                                // onActivityResult reads under request code 1.
                                                fileName = cameraUtils.showCameraAction(mActivity);
                                            }

                                            @Override
                                            public void onalbum() {
                                                //相册
                                                choosePhone();
                                            }
                                        });
                                        break;
                                }
                            }
                        });
                    } else {
                        Permission.getCamera(mActivity);
                    }
                }
            }
        });
        layoutLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    intent = new Intent(mActivity, AllUserActivity.class);
                    intent.putExtra("allUserStr", allUserStr);
                    intent.putExtra("userNumber", userNumber);
                    intent.putExtra("fid", getIntent().getStringExtra("id"));
                    intent.putExtra("isAdmin", isAdmin);
                    intent.putExtra("adminId", getIntent().getStringExtra("adminId"));
                    startActivity(intent);
                }
            }
        });

        quitFlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    type = T_QUIT_GROUP;
                    showConfirmDialog("您确定要退出该群？");
                }
            }
        });

        dissolveGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastClick()) {
                    type = T_DISSOLVE_GROUP;
                    showConfirmDialog("您确定要解散该群？");
                }
            }
        });
    }

    /**
     * 复制群使用说明到剪贴板
     */
    private void copyInstruction() {
        // Formats the instruction from name and id, copies it, shows a toast and then writes to
        // the showGroupInstruction preference entry.
        Util.putInfoIntoClip(String.format(GROUP_INSTRUCTION, name, id));
        Util.showToast(getString(R.string.copy_chat_group_instruction_suc));
        Spf_AppData.create(MyApplication.getContext()).showGroupInstruction().put("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("相机:__" + resultCode + "___data:" + data);

        // Code 1 is handled as the camera result and REQUEST_CODE_PICK_IMAGE as the gallery
        // result. Any other code shows an error toast.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Needs the path saved by onCamera. Both branches end in the same Base64
                    // upload, whose success starts ModifyHead.
                    if (fileName != null) {
                        BitmapCompress.upPhoneImage(mActivity, fileName);
                        BitmapCompress.uriToRealPath(mActivity, new File(fileName),
                                new BitmapCompress.OnUriToRealPath() {
                                    @Override
                                    public void onFileToUrl(String fileUrl, File file) {
                                        iconData = AppUtil.imgBase64(file.getAbsolutePath());
                                        updataimgPersenter.updataimg(iconData);
                                    }
                                });
                        // Cleared at once, while compression may still report back through the
                        // callback, which gets its own File argument.
                        fileName = null;
                    } else {
                        showToast("相册更新失败:__:" + requestCode + "__:" + resultCode);
                    }
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The gallery Uri is turned into a file path. When no path can be found, for
                    // example when the provider has no DATA column, it shows a toast and stops
                    // before any upload.
                    Uri uri = data.getData();
                    String path = this.getRealPathFromURI(uri);
                    if (path == null) {
                        showToast("相册出错:" + requestCode + "__:" + resultCode);
                        break;
                    }
                    File file = new File(path);
                    BitmapCompress.uriToRealPath(mActivity, file, new BitmapCompress.OnUriToRealPath() {
                        @Override
                        public void onFileToUrl(String fileUrl, File file) {
                            iconData = AppUtil.imgBase64(file.getAbsolutePath());
                            updataimgPersenter.updataimg(iconData);
                        }
                    });
                }
                break;
            default:
                showToast("相册出错:" + requestCode + "__:" + resultCode);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Counts as denied when the first result is missing or not granted, or when the
                // second result is not granted. Only when both are granted does it open the same
                // camera/album dialog as the avatar row.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) || !(grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    LogUtil.i("执行了用户不同意的步骤");
                    showDialog("申请相机权限失败,无法使用相机", new OnDialog() {
                        @Override
                        public void onDialogDismiss() {

                        }
                    });
                } else {
                    myHandler = new MyHandler(mActivity);
                    Message message = myHandler.obtainMessage(1);
                    myHandler.sendMessageDelayed(message, 0);
                    myHandler.setHandleMessage(new MyHandler.OnHandlerMessageActivity() {
                        @Override
                        public void onMessage(Message msg, Activity activity) {
                            LogUtil.i("执行B");
                            switch (msg.what) {
                                case 1:
                                    AffirmHeadDialog dialog = new AffirmHeadDialog(mActivity);
                                    dialog.setOnDialogClick(new AffirmHeadDialog.OnDialogClick() {
                                        @Override
                                        public void onCamera() {
                                            //拍照
                                            CameraUtils cameraUtils = new CameraUtils();
                                            fileName = cameraUtils.showCameraAction(mActivity);
                                        }

                                        @Override
                                        public void onalbum() {
                                            //相册
                                            choosePhone();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void choosePhone() {
        // Starts an image pick whose result comes back under REQUEST_CODE_PICK_IMAGE (3), which
        // keeps it apart from the camera's code 1.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    //Uri转文件地址。
    public String getRealPathFromURI(Uri uri) {
        // Returns null when the query gives no cursor, when the cursor is empty, or when the DATA
        // column is missing. Otherwise it reads the first row and closes the cursor.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = FlockDetailActivity.this.getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return res;
        }
        if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) != -1) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    @Override
    public void onSuccess(final UserListBean bean) {
        // Does nothing but show a failure toast unless the bean, its data and the member list are
        // all present. The title and userNumber use the full count, not the part that is
        // displayed.
        if (bean != null && bean.getData() != null && bean.getData().getDataList() != null) {
            if (list != null) {
                list.clear();
            }
            titleBarLayout.setTitle(String.format(getString(R.string.chat_group_info), bean.getData().getDataList().size()));
            userNumber = "" + bean.getData().getDataList().size();
            // Up to 40 members go straight into the grid. With 55, the title and userNumber show
            // 55, the "look more" row appears, allUserStr holds all 55 as JSON, and the grid gets
            // members 0 to 39.
            if (bean.getData().getDataList().size() <= 40) {
                layoutLookMore.setVisibility(View.GONE);
                list.addAll(bean.getData().getDataList());
                adapter.setData(list);
            } else {
                layoutLookMore.setVisibility(View.VISIBLE);
                allUserStr = new Gson().toJson(bean.getData().getDataList());
                list.addAll(bean.getData().getDataList().subList(0, 40));
                adapter.setData(list);
            }
            // The dissolve row appears only for an admin who is the sole member. It is worked out
            // here and again in the detail callback because isAdmin and the list come from
            // separate responses that may arrive in either order.
            dissolveGroup.setVisibility(isAdmin && list != null && list.size() == 1 ? View.VISIBLE : View.GONE);
            // Hands every member id, name and image URL, not just the 40 shown, to
            // FlockHeadPersenter on a background thread, so the loop does not block the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < bean.getData().getDataList().size(); i++) {
                        FlockHeadPersenter flockHeadPersenter = new FlockHeadPersenter("" + bean.getData().getDataList().get(i).getId());
                        flockHeadPersenter.setRes(bean.getData().getDataList().get(i).getName(), bean.getData().getDataList().get(i).getImageUrl());
                    }
                }
            }).start();
        } else {
            Utils.showToast("获取信息失败");
        }
    }

    @Override
    public void onSuccess(FlockDetailBean bean) {
        if (bean != null && bean.getData() != null) {
            // Stores the identifiers and name that later click handlers and confirm actions read.
            // It also passes the name and icon URL to a ChatListPersenter built for this id.
            id = bean.getData().getId() + "";
            groupNo = bean.getData().getGroupNo();
            name = bean.getData().getName();
            tvName.setText(bean.getData().getName());
            tvIntro.setText(bean.getData().getDescription());
            tvNumber.setText("群邀请码  " + groupNo);
            headurl = bean.getData().getIconUrl();
            new ChatListPersenter(id).updateUserInfo(name, headurl);
            // An admin value of 1 makes the name and the ban and audit rows clickable and shows
            // the avatar row. Any other value disables them and hides the avatar row.
            if (bean.getData().getIsAdmin() == 1) {
                layoutName.setClickable(true);
                layoutD.setClickable(true);
                layoutC.setClickable(true);
                layout4.setVisibility(View.VISIBLE);
                isAdmin = true;
            } else {
                layoutName.setClickable(false);
                layoutD.setClickable(false);
                layoutC.setClickable(false);
                layout4.setVisibility(View.GONE);
                isAdmin = false;
            }
            dissolveGroup.setVisibility(isAdmin && list != null && list.size() == 1 ? View.VISIBLE : View.GONE);
            // Audit is inverted: a server value of 0 sets isAuditingOff and switches the toggle
            // on. For the ban, pin and do-not-disturb rows, 1 means on.
            if (bean.getData().getIsAuditing() == 0) {
                isAuditingOff = true;
                togD.setToggleOn();
            } else {
                isAuditingOff = false;
                togD.setToggleOff();
            }
            if (bean.getData().getIsForbid() == 1) {
                isForbid = true;
                togC.setToggleOn();
                persenter.setbanned(true);
            } else {
                isForbid = false;
                togC.setToggleOff();
                persenter.setbanned(false);
            }

            if (bean.getData().getIsTop() == 1) {
                isTop = true;
                togB.setToggleOn();
                // The pin time is written as 0 here, even when the group is pinned. Only
                // onSuccessB writes a real time, when the user pins the group.
                persenter.setTop(true, 0);
            } else {
                isTop = false;
                togB.setToggleOff();
                persenter.setTop(false, 0);
            }
            if (bean.getData().getIsDonotDisturb() == 1) {
                isDoNotDisturb = true;
                togA.setToggleOn();
                persenter.setHield(true);
            } else {
                isDoNotDisturb = false;
                togA.setToggleOff();
                persenter.setHield(false);
            }
        }
    }

    /**
     * Called after flocksetA succeeds. It flips isDoNotDisturb, the toggle and the locally
     * stored do-not-disturb state together so all three stay in step.
     */
    @Override
    public void onSuccessA(BaseBeanB bean) {
        if (isDoNotDisturb) {
            togA.setToggleOff();
            isDoNotDisturb = false;
            persenter.setHield(false);
        } else {
            togA.setToggleOn();
            isDoNotDisturb = true;
            persenter.setHield(true);
        }
    }

    /**
     * Flips the pin state, storing the current time in milliseconds when pinning and 0 when
     * unpinning. It then sends the "updata" broadcast so that any registered receiver can act on
     * it.
     */
    @Override
    public void onSuccessB(BaseBeanB bean) {
        if (isTop) {
            togB.setToggleOff();
            isTop = false;
            persenter.setTop(false, 0);
        } else {
            togB.setToggleOn();
            isTop = true;
            persenter.setTop(true, System.currentTimeMillis());
        }
        intent = new Intent();
        intent.setAction("updata");
        sendBroadcast(intent);
    }

    @Override
    public void onSuccessC(BaseBeanB bean) {
        if (isForbid) {
            togC.setToggleOff();
            isForbid = false;
            persenter.setbanned(false);
        } else {
            togC.setToggleOn();
            isForbid = true;
            persenter.setbanned(true);
        }
    }

    /**
     * Flips only the audit flag and its toggle. Unlike the other three rows, nothing is stored
     * through the local persenter.
     */
    @Override
    public void onSuccessD(BaseBeanB bean) {
        if (isAuditingOff) {
            togD.setToggleOff();
            isAuditingOff = false;
        } else {
            togD.setToggleOn();
            isAuditingOff = true;
        }
    }

    /**
     * The upload returns the image URL. It is kept in headUrl and sent with the group id in the
     * ModifyHead request.
     */
    @Override
    public void onSuccess(UpDataImgBean bean) {
        BitmapCompress.removeBitmap(mActivity, "");
        headUrl = bean.getData();
        flockPersenter.ModifyHead(bean.getData(), getIntent().getStringExtra("id"));
    }

    @Override
    public void onSuccess(ModifyHeadBean bean) {
        // Stores the new avatar locally only when the server reports success, and uses the headUrl
        // from the earlier upload.
        if (bean.isData()) {
            ChatListPersenter persenter = new ChatListPersenter(getIntent().getStringExtra("id"), "1");
            persenter.setHead(headUrl);
            showToast("修改成功");
        }
    }

    @Override
    public void onSuccess(LeaveGroupBean bean) {
        // After a successful leave, the group's local records and its chat-list entry, both keyed
        // by id, are deleted. Then this screen and the screen registered as "ChatActivity" are
        // closed.
        if (bean.isData()) {
            showToast("退群成功");
            //删除数据库数据
            RecordPersenter recordPersenter = new RecordPersenter(id, "1");
            recordPersenter.delAllRes();
            ChatListPersenter chatListPersenter = new ChatListPersenter(id, "1");
            chatListPersenter.delUserRes(id);
            finshActivity(mActivity);
            finshActivity("ChatActivity");
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }

    /**
     * Creates one dialog the first time and reuses it after that. The text is set on every call,
     * so a dialog that is already showing gets the new content.
     */
    public void showConfirmDialog(String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, this);
        }
        if (!confirmDialog.isShowing()) confirmDialog.show();
        confirmDialog.setContentInfo(content);
    }

    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) confirmDialog.dismiss();
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // A cancel does nothing. Otherwise the action comes from type, which the click handler
        // that opened this dialog set.
        if (cancel) return;
        switch (type) {
            case T_CLEAN_RECORD:
                // Deletes the stored messages and blanks the chat-list record text and time for
                // this group, all on the device.
                new RecordPersenter(id, "1").delAllRes();
                new ChatListPersenter(id, "1").setRecord("");
                new ChatListPersenter(id, "1").setTime("");
                Utils.showToast("已清除聊天记录");
                break;
            case T_QUIT_GROUP:
                // Leaving uses the intent's id, but the local cleanup in the LeaveGroupBean
                // callback uses the id field from the detail response.
                flockPersenter.leaveGroup(getIntent().getStringExtra("id"));
                break;
            case T_DISSOLVE_GROUP:
                dissolveChatGroup();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the confirm dialog if it is still showing when the activity is destroyed.
        super.onDestroy();
        hideConfirmDialog();
    }

    private void dissolveChatGroup() {
        // Does nothing when Util.checkNet() fails. Otherwise a loading view stays up until
        // onFinish, which runs after either onSuccess or onError.
        if (Util.checkNet()) {
            showLoading();
            NetHelper.dissolveChatGroup(id).execute(new BeanCallback<BaseBean>(BaseBean.class) {
                @Override
                protected void onSuccess(BaseBean data, Response<BaseBean> response) {
                    // Counts as success only when the response is present, reports suc(), and the
                    // activity is not finishing. In every other case the server message is shown.
                    if (data != null && data.suc() && !isFinishing()) {
                        showToast("解散该群成功");
                        // Closes the registered activities, tells subscribers to refresh the group
                        // list, and then deletes this group's local messages and chat-list entry.
                        MyApplication.getContext().finishAll();
                        EventBus.getDefault().post(new RefreshChatGroupEvent());
                        new RecordPersenter(id, "1").delAllRes();
                        new ChatListPersenter(id, "1").delUserRes(id);
                    } else {
                        showToast(NetHelper.getMsg(data));
                    }
                }

                @Override
                protected void onError(BaseBean data, Response<BaseBean> response) {
                    super.onError(data, response);
                    showToast(NetHelper.getMsg(data));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }
            });
        }
    }
}
