/*
 * Shows another user's profile and, depending on who is viewing, offers chat, removal from a group
 * and muting. initView reads the user id, admin id and admin flag extras, requests the profile
 * through ImPersenter and chooses which buttons show; viewClick attaches the click handlers, which
 * also read the group id extra "fid". The presenters answer through the three onSuccess overloads
 * and onFailure. The profile callback fills the name and head URL fields that the chat and avatar
 * handlers later pass on. The mute popup is built on demand by initPop and dropped again when
 * dismissed.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ForBidUserView;
import com.norroto.syvavel.View.KickUserView;
import com.norroto.syvavel.View.UserInfoView;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.bean.ForBidUserBean;
import com.norroto.syvavel.bean.KickUserBean;
import com.norroto.syvavel.bean.UserInfoBean;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.db.persenter.FlockHeadPersenter;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.ArrayList;

public class UserDetailActivity extends BaseActivity implements UserInfoView, KickUserView, ForBidUserView {
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_out_flock)
    Button btnOutFlock;
    @BindView(R.id.btn_jinyan)
    Button btnJinyan;
    private PopupWindow popupWindow;
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Target user's id; initView replaces it with the intent extra, which is null when the extra
     * is missing.
     */
    private String id = "";
    /**
     * name and headurl stay empty until onSuccess(UserInfoBean) runs, so a tap on chat or the
     * avatar before that passes empty strings.
     */
    private String name = "";
    private String headurl = "";
    private ImPersenter imPersenter;
    private FlockPersenter flockPersenter;
    private String adminId = "";
    /**
     * Admin flag from the intent, false when absent; together with the viewer's own id it decides
     * which buttons show.
     */
    private boolean isAdmin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        adminId = getIntent().getStringExtra("adminId");
        isAdmin = getIntent().getBooleanExtra("isAdmin", false);
        // Both presenters report back through this activity's view interfaces.
        imPersenter = new ImPersenter(mActivity, this, this);
        flockPersenter = new FlockPersenter(mActivity, this);
        // Fires the profile request; the result arrives in onSuccess(UserInfoBean).
        imPersenter.getUserinfo(id);
        // A missing id extra makes id.equals throw; the catch leaves the buttons at their layout
        // visibility.
        try {
            // Example: an admin viewing another user sees chat, kick and mute. A non-admin viewing
            // another user sees only chat, and anyone viewing their own id sees none of the three.
            if (isAdmin) {
                if (id.equals(getUId())) {
                    btnNext.setVisibility(View.GONE);
                    btnOutFlock.setVisibility(View.GONE);
                    btnJinyan.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    btnOutFlock.setVisibility(View.VISIBLE);
                    btnJinyan.setVisibility(View.VISIBLE);
                }
            } else {
                if (id.equals(getUId())) {
                    btnNext.setVisibility(View.GONE);
                    btnOutFlock.setVisibility(View.GONE);
                    btnJinyan.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                    btnOutFlock.setVisibility(View.GONE);
                    btnJinyan.setVisibility(View.GONE);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void viewClick() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler is guarded by isFastClick so repeated quick taps are ignored.
                if (!ClickUtil.isFastClick()) {
                    // Called with the chat screen's name before a new chat with this user starts.
                    // chatType "2" matches the type used for the chat-list records in onSuccess,
                    // and the fid extra is passed on as sid.
                    finshActivity("ChatActivity");
                    intent = new Intent(mActivity, ChatActivity.class);
                    intent.putExtra("chatType", "2");
                    intent.putExtra("name", name);
                    intent.putExtra("id", id);
                    intent.putExtra("adminId", adminId);
                    intent.putExtra("sid", getIntent().getStringExtra("fid"));
                    intent.putExtra("headurl", headurl);
                    startActivity(intent);
                }
            }
        });


        btnOutFlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Removes this user from the group named by the fid extra; success arrives in
                    // onSuccess(KickUserBean).
                    flockPersenter.kickUser(getIntent().getStringExtra("fid"), id);
                }
            }
        });

        btnJinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // showPop builds the popup on first use, and it is then anchored below the
                    // mute button.
                    showPop();
                    popupWindow.showAsDropDown(v);
                }
            }
        });

        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    ArrayList<String> stringList = new ArrayList();
                    stringList.add(headurl);
                    intent = new Intent(UserDetailActivity.this, ScanImgActivity.class);
                    intent.putStringArrayListExtra("imgUriList", stringList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        });
    }

    public void showPop() {
        if (popupWindow == null) {
            //弹窗尚未创建，直接创建新的
            initPop();
        } else {
            popupWindow.dismiss();
        }
    }

    public void initPop() {
        // Inflated without a parent, so the PopupWindow size arguments decide the size: full
        // width, content height.
        View view = this.getLayoutInflater().inflate(R.layout.pop_layout_h, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView tvA = view.findViewById(R.id.tv_a);
        TextView tvB = view.findViewById(R.id.tv_b);
        TextView tvC = view.findViewById(R.id.tv_c);
        TextView tvD = view.findViewById(R.id.tv_d);
        TextView tvE = view.findViewById(R.id.tv_e);
        TextView tvF = view.findViewById(R.id.tv_f);
        TextView tvG = view.findViewById(R.id.tv_g);
        // Each of the seven options sends the same mute request for this user in the fid group
        // with its own fixed code string, then closes the popup. Results arrive in
        // onSuccess(ForBidUserBean) or onFailure.
        tvA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "1");
                popupWindow.dismiss();
            }
        });
        tvB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "2");
                popupWindow.dismiss();
            }
        });
        tvC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "3");
                popupWindow.dismiss();
            }
        });
        tvD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "11");
                popupWindow.dismiss();
            }
        });
        tvE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "12");
                popupWindow.dismiss();
            }
        });
        tvF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "21");
                popupWindow.dismiss();
            }
        });
        tvG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imPersenter.jinyan(id, getIntent().getStringExtra("fid"), "22");
                popupWindow.dismiss();
            }
        });
        // A touch on the popup's content area closes it and forwards the event to the activity's
        // onTouchEvent, whose result becomes this listener's return value.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸弹窗内容时关闭弹窗
                if (popupWindow.isShowing() && popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return onTouchEvent(event);
            }
        });
        // Outside touches and focus let the popup close when the user taps elsewhere or presses
        // back.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Clearing the field on dismiss makes the next showPop build a new popup through initPop.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
    }

    @Override
    public void onSuccess(UserInfoBean bean) {
        // Stored for the chat and avatar handlers, and written to the local group-head and
        // chat-list records under chat type "2" so those records match the fetched profile.
        name = bean.getData().getName();
        headurl = bean.getData().getImageUrl();
        new FlockHeadPersenter(id).setRes(name, headurl);
        new ChatListPersenter(id, "2").setHead(headurl);
        new ChatListPersenter(id, "2").setName(name);
        // An IllegalArgumentException from the image load is caught so the text fields below are
        // still filled.
        try {
            GlideUtil.imgLoad(bean.getData().getImageUrl(), imgHead);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        tvName.setText(bean.getData().getName());
        tvPhone.setText(bean.getData().getTelephone());
        // Appending "" turns the id into a String, so setText shows it as text; if the id is
        // numeric, passing it bare would select TextView's resource-id overload.
        tvId.setText(bean.getData().getId() + "");
    }

    @Override
    public void onSuccess(KickUserBean bean) {
        // A false result does nothing: no toast, and the screen stays open.
        if (bean.isData()) {
            showToast("操作成功");
            finshActivity();
        }
    }

    @Override
    public void onSuccess(ForBidUserBean bean) {
        // Only a true result is confirmed; a false one is silent.
        if (bean.isData()) {
            showToast("禁言成功");
        }
    }

    @Override
    public void onFailure(String messger, String code) {
        // Shows the message text and ignores the code argument; dismissing the dialog also calls
        // dismissRevolveDialog.
        showDialog(messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                dismissRevolveDialog();
            }
        });
    }
}
