/*
 * Shows a group-buy's status screen. onResume asks TuanDownDetailPresenter to load the group, and
 * the presenter calls upUi with the result. upUi picks panels by groupStatus, starts a
 * once-per-second countdown from presenter.ageing (in milliseconds) and fills the member avatars.
 * The invite button and, while the group is open, each avatar slot share a WeChat mini program for
 * groupsId. The order button reloads with refreshOnly false, which also opens the order screen for
 * the status. The single Handler mh and runnable are removed in onPause, onResume, upUi and on the
 * order button, so at most one countdown chain runs.
 */
package com.syvavel.shop.ui.tuan_down_detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.TuanGropUser;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.tools.SPUtil;
import com.syvavel.shop.tools.WxTools;
import com.syvavel.shop.ui.dialog.CommionOutDialog;
import com.syvavel.shop.ui.dialog.TuanDownDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TuanDownDetailActivity extends BaseActivity {
    @BindView(R2.id.btn_back)
    ImageView btnBack;
    @BindView(R2.id.tv_time1)
    TextView tvTime1;
    @BindView(R2.id.tv_time2)
    TextView tvTime2;
    @BindView(R2.id.tv_time3)
    TextView tvTime3;
    @BindView(R2.id.tv_time4)
    TextView tvTime4;
    @BindView(R2.id.my_list)
    ListView myList;
    @BindView(R2.id.btn_add_yq)
    TextView btnAddYq;
    @BindView(R2.id.btn_ck_order)
    TextView btnCkOrder;
    /**
     * Holds two placeholder "1" entries, so the list shows two item_pt_user rows. initialData
     * finds the row views but leaves their layout defaults as they are.
     */
    List<String> mlist;

    @BindView(R2.id.tv_num)
    TextView tv_num;
    @BindView(R2.id.ll_pin_num)
    LinearLayout ll_pin_num;
    @BindView(R2.id.ll_grop_ptz)
    LinearLayout ll_grop_ptz;
    @BindView(R2.id.ll_grop_ptgc)
    LinearLayout ll_grop_ptgc;
    @BindView(R2.id.ll_top_1)
    LinearLayout ll_top_1;
    @BindView(R2.id.ll_top_2)
    LinearLayout ll_top_2;
    @BindView(R2.id.tv_pt_js)
    TextView tv_pt_js;
    @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
    /**
     * Both come from the intent extras, may be null, and are passed unchanged to every load and
     * share.
     */
    String groupsId;
    String parentId;
    TuanDownDetailPresenter presenter;
    MyBaseAdapter<String> myBaseAdapter;
    WxTools wxTools;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuan_down_detail);
        ButterKnife.bind(this);
        groupsId=getIntent().getStringExtra("groupsId");
        parentId=getIntent().getStringExtra("parentId");
        presenter=new TuanDownDetailPresenter(this);
        mlist=new ArrayList<>();
        mlist.add("1");
        mlist.add("1");
        myBaseAdapter=new MyBaseAdapter<String>(this,R.layout.item_pt_user) {
            @Override
            protected void initialData(int postion, View view, ViewGroup parent) {
                RoundedImageView tv_img=view.findViewById(R.id.tv_img);
                ImageView im_fqr=view.findViewById(R.id.im_fqr);
            }
        };
        myList.setAdapter(myBaseAdapter);
        myBaseAdapter.setList(mlist);
        myBaseAdapter.notifyDataSetChanged();
        wxTools=new WxTools(this);
    }

    @OnClick({R2.id.btn_back, R2.id.btn_add_yq, R2.id.btn_ck_order})
    public void click(View v) {
        // All three ids arrive here through the debouncing listeners set in
        // TuanDownDetailActivity_ViewBinding.
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_add_yq) {
            if (!wxTools.isWeixinAvilible()) {
                showMessage("请您安装微信!");
                return;
            }
            // tuanGrop stays null until the first successful load, so the invite does nothing
            // before then.
            if (presenter.tuanGrop == null) {
                return;
            }
            SPUtil spUtil = SPUtil.getInstance();
            String userId = spUtil.getUser().getId();
            // The share image URL is the server's fileUrl prefix plus the SKU image path. userId
            // is the logged-in user from SPUtil.
            wxTools.shareMiniProgramObject(groupsId, userId, presenter.tuanGrop.getGoodsName(), presenter.tuanGrop.getGroupTitle(), presenter.fileUrl + presenter.tuanGrop.getSkuShowImg());
        } else if (v.getId() == R.id.btn_ck_order) {
            // The countdown stops first, because the reload ends in upUi, which may post runnable
            // again. With false, the presenter also opens the order screen that matches the
            // status.
            mh.removeCallbacks(runnable);
            presenter.initNetData(groupsId, parentId, false);
        }
    }

    /**
     * Created with the activity on the main thread, so runnable runs there and may touch views.
     */
    Handler mh = new Handler();

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Worked example: ageing 90061000 ms gives day 1, hours 25-24=1, min 1501-1440-60=1
            // and s 90061-86400-3600-60=1, shown as 1 day and 01:01:01.
            if (presenter.ageing > 0) {
                long day = presenter.ageing / (24 * 3600 * 1000);
                long hours = presenter.ageing / (3600 * 1000) - day * 24;
                long min = (presenter.ageing / (60 * 1000)) - day * 24 * 60 - hours * 60;
                long s = (presenter.ageing / (1000)) - day * 24 * 60 * 60 - hours * 60 * 60 - min * 60;
                if (day == 0) {
                    // With no whole days left, the day field is left blank rather than showing
                    // zero.
                    tvTime1.setText("");
                } else {
                    tvTime1.setText(day + "天");
                }
                // Single-digit values get a leading zero, so 7 shows as "07".
                if (((hours + "").length() == 1)) {
                    tvTime2.setText("0" + hours);
                } else {
                    tvTime2.setText(hours + "");
                }

                if ((min + "").length() == 1) {
                    tvTime3.setText("0" + min);
                } else {
                    tvTime3.setText(min + "");
                }
                if ((s + "").length() == 1) {
                    tvTime4.setText("0" + s);
                } else {
                    tvTime4.setText(s + "");
                }
                // Takes one second off the shared presenter field and reposts itself. The chain
                // ends once ageing is no longer positive.
                presenter.ageing -= 1000;
                mh.postDelayed(this, 1000);
            } else {
                mh.removeCallbacks(this);
                // At zero the group is reloaded with refreshOnly true. The new upUi restarts the
                // countdown only if the server still reports time left.
                presenter.initNetData(groupsId, parentId, true);
            }
        }


    };
    /**
     * Set on each upUi and read later by the avatar click listeners. Before the first load it is
     * 1.
     */
    int groupStatus = 1;

    /**
     * Called by the presenter after a successful load, so tuanGrop and groupsPeopleList are
     * expected to be non-null here.
     */
    public void upUi() {
        mh.removeCallbacks(runnable);
        groupStatus = presenter.tuanGrop.getGroupStatus();
        // Every status panel is hidden first, so only the branch for the current status shows its
        // own.
        ll_grop_ptz.setVisibility(View.GONE);
        ll_grop_ptgc.setVisibility(View.GONE);
        tv_pt_js.setVisibility(View.GONE);
        ll_top_1.setVisibility(View.GONE);
        ll_top_2.setVisibility(View.GONE);
        // Status 0 only shows the dialog. Its button calls onResume, which stops the countdown and
        // loads the data again.
        if (groupStatus == 0) {
            TuanDownDialog tuanDownDialog = new TuanDownDialog(this);
            tuanDownDialog.show(new CommionOutDialog.MyClick() {
                @Override
                public void onClick() {
                    onResume();
                }
            });
        } else if (groupStatus == 1) {
            ll_grop_ptz.setVisibility(View.VISIBLE);
            // Status 1 is the open group. Without time left, it shows a fixed zero countdown
            // instead of starting runnable.
            if (presenter.ageing > 0) {
                mh.post(runnable);
            } else {
                tvTime1.setText("0天");
                tvTime2.setText("00");
                tvTime3.setText("00");
                tvTime4.setText("00");
            }
            btnAddYq.setVisibility(View.VISIBLE);
            ll_pin_num.setVisibility(View.VISIBLE);
            ll_top_1.setVisibility(View.VISIBLE);

        } else if (groupStatus == 2) {
            ll_grop_ptgc.setVisibility(View.VISIBLE);
            btnAddYq.setVisibility(View.GONE);
            ll_pin_num.setVisibility(View.GONE);
            ll_top_2.setVisibility(View.VISIBLE);
        } else if (groupStatus == 3) {
            tv_pt_js.setVisibility(View.VISIBLE);
            btnAddYq.setVisibility(View.GONE);
            ll_pin_num.setVisibility(View.GONE);
            ll_top_1.setVisibility(View.VISIBLE);

        }

        // The count shows the open places, maxNum minus the member count, clamped at 0. For
        // example, maxNum 5 with 3 members shows "2", and 5 with 6 shows "0".
        if (presenter.tuanGrop.getMaxNum() - presenter.groupsPeopleList.size() >= 0) {
            tv_num.setText((presenter.tuanGrop.getMaxNum() - presenter.groupsPeopleList.size()) + "");
        } else {
            tv_num.setText("0");
        }
        TuanGropUser user;
        // One slot is filled per place, but only while there are at most 5 members. ll_grop must
        // have at least maxNum RelativeLayout children, each with the avatar at index 0 and the
        // initiator badge at index 1.
        for (int i = 0; i < presenter.tuanGrop.getMaxNum(); i++) {
            if (presenter.groupsPeopleList.size() <= 5) {
                RelativeLayout rl_user = (RelativeLayout) ll_grop.getChildAt(i);
                RoundedImageView tv_img = (RoundedImageView) rl_user.getChildAt(0);
                ImageView im_fqr = (ImageView) rl_user.getChildAt(1);//发起人
                // Slots up to the member count show that member's logo, and the rest show the
                // empty-slot icon.
                if (i <= presenter.groupsPeopleList.size() - 1) {
                    user = presenter.groupsPeopleList.get(i);
                    Glide.with(this).load(user.getUserLogo()).asBitmap().placeholder(R.mipmap.bg_mp3_def_cent).into(tv_img);
                } else {
                    Glide.with(this).load(R.mipmap.icon_no_pt_user).asBitmap().placeholder(R.mipmap.bg_mp3_def_cent).into(tv_img);
                }
                rl_user.setVisibility(View.VISIBLE);
                rl_user.setTag(i);
                rl_user.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Avatar taps share the same invite as btn_add_yq, but only while the
                        // group is open.
                        if (groupStatus != 1) {

                            return;
                        }
                        if (!wxTools.isWeixinAvilible()) {
                            showMessage("请您安装微信!");
                            return;
                        }
                        if (presenter.tuanGrop == null) {
                            return;
                        }
                        SPUtil spUtil = SPUtil.getInstance();
                        String userId = spUtil.getUser().getId();
                        wxTools.shareMiniProgramObject(groupsId, userId, presenter.tuanGrop.getGoodsName(), presenter.tuanGrop.getGroupTitle(), presenter.fileUrl + presenter.tuanGrop.getSkuShowImg());
                    }
                });
                // Slot 0 is marked as the initiator with the badge and a border; the int overload
                // takes a dimension resource id. Other slots get a border width of 0.0f, which
                // clears a border left from an earlier upUi.
                if (i == 0) {
                    tv_img.setBorderWidth(R.dimen.tuan_row_width);
                    im_fqr.setVisibility(View.VISIBLE);
                } else {
                    im_fqr.setVisibility(View.GONE);
                    tv_img.setBorderWidth(0.0f);
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mh.removeCallbacks(runnable);
        // Each resume fetches fresh data, including a fresh ageing, so the countdown restarts from
        // the server value.
        presenter.initNetData(groupsId, parentId, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the chain here keeps the countdown from ticking while the screen is not shown.
        mh.removeCallbacks(runnable);
    }

    boolean isload = true;
}
