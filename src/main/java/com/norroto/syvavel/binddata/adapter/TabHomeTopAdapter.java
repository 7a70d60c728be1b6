/*
 * Binds the single header block of a home tab inside a vlayout DelegateAdapter: a banner carousel,
 * category shortcuts, a main-channel entry and an image area. The three setters store banner,
 * channel and image data and trigger a full rebind. onBindViewHolder pushes that data into
 * TabHomeTopHolder and wires every click. Clicks route to activities through bannerClick or
 * gotoChineseMedicineActivity, or, for the test shortcut, through a phone-binding check that
 * either posts an EventBus event or opens a lazily built ConfirmDialog whose confirm callback
 * comes back to this adapter. After the first layout the adapter records the header height, which
 * callers read through getCategoryDistance.
 */
package com.norroto.syvavel.binddata.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.calnodor.mlyy2.mlyy.sex.MLYYSexActivity;
import com.calnodor.mlyy2.mlyy.tools.MLYYSDK;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.holder.TabHomeTopHolder;
import com.norroto.syvavel.mode.entity.BannerInfo;
import com.norroto.syvavel.mode.entity.GetImagesBean;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.mode.event.CheckConstitutionEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.LogUtil;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.BindTelPhoneActivity;
import com.norroto.syvavel.ui.activity.ChineseMedicineActivity;
import com.norroto.syvavel.ui.activity.ClassCategoryActivity;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.ClassListActivity;
import com.norroto.syvavel.ui.activity.LearnChineseMedicineActivity;
import com.norroto.syvavel.ui.activity.LiveBroadcastActivity;
import com.norroto.syvavel.ui.activity.MainChannelActivity;
import com.norroto.syvavel.ui.activity.WebInfoActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TabHomeTopAdapter extends DelegateAdapter.Adapter<TabHomeTopHolder> implements ConfirmDialog.ConfirmListener {
    private Context context;
    private LayoutHelper helper;
    private List<BannerInfo> bannerInfoList;
    private MainChannel mainChannel;
    private GetImagesBean bean;
    /**
     * Created the first time showConfirmDialog needs it and reused for every later prompt.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Stays 0 until the first global layout after a bind; once it is positive it is never
     * recomputed.
     */
    private int categoryDistance;//搜索栏、轮播图与分类栏的总高度

    public TabHomeTopAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * The list is stored by reference and bannerClick reads the same list, so a null or shorter
     * list makes banner clicks do nothing.
     */
    public void setBannerInfo(List<BannerInfo> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
        notifyDataSetChanged();
    }

    public void setMainChannelInfo(MainChannel mainChannel){
        this.mainChannel = mainChannel;
        notifyDataSetChanged();
    }
    public void setGetImagesBean(GetImagesBean bean){
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public TabHomeTopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabHomeTopHolder(LayoutInflater.from(context), parent);
    }

    /**
     * Runs for the one item; each call sets every click listener again, so a rebind after a setter
     * replaces the handlers instead of stacking them.
     */
    @Override
    public void onBindViewHolder(TabHomeTopHolder holder, int position) {
        if (holder == null) {
            return;
        }

        holder.setBanner(bannerInfoList);
        holder.getTopBanner().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bannerClick(position);
            }
        });

        holder.getCategoryListen().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoChineseMedicineActivity(1);
            }
        });

        holder.getCategoryUsage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoChineseMedicineActivity(2);
            }
        });

        holder.getCategoryLearn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, LearnChineseMedicineActivity.class));
            }
        });

        holder.getCategoryTest().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A bound phone is required for the constitution test: with one, the test is
                // started by posting CheckConstitutionEvent to its subscriber; without one, the
                // dialog offers to open BindTelPhoneActivity through confirm.
                if (Helper.hasBindPhone()) {
                    EventBus.getDefault().post(new CheckConstitutionEvent());
                } else {
                    showConfirmDialog();
                }
            }
        });

        // Measured heights are 0 before layout, so the header height is read in a global layout
        // pass instead of during bind. For example, heights of 100, 400 and 160 px give 660 px
        // plus the dp2px(20) spacing.
        holder.getCategoryTest().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (categoryDistance <= 0) {
                    categoryDistance = holder.getSearchView().getMeasuredHeight() + holder.getTopBanner().getMeasuredHeight()
                            + holder.getCategoryTest().getMeasuredHeight() + Util.dp2px(20);
                }
                // Removing the listener after its first call keeps it from firing on every later
                // layout; the listener added by each rebind removes itself the same way.
                holder.getCategoryTest().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        holder.setMainChannelInfo(mainChannel);
        holder.getMainChannelInfoLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MainChannelActivity.class));
            }
        });
        holder.getCategory_beautiful().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three profile values must be non-empty before the SDK starts, because they
                // are the ones stored below; any missing value shows the same re-login toast.
                if(Utils.getUId() == null || "".equals(Utils.getUId())){
                    Toast.makeText(context,"登录过期，请重新登录",Toast.LENGTH_SHORT).show();
                }else if(Helper.getPortraitUrl().toString() == null || "".equals(Helper.getPortraitUrl().toString())){
                    Toast.makeText(context,"登录过期，请重新登录",Toast.LENGTH_SHORT).show();
                }else if(Helper.getMyInfo().getName() == null || "".equals(Helper.getMyInfo().getName())){
                    Toast.makeText(context,"登录过期，请重新登录",Toast.LENGTH_SHORT).show();
                }else{
                    // commit() writes synchronously, so the user id, icon URL and name are
                    // persisted before the permission request and SDK initialisation that follow.
                    SharedPreferences sharedPreferences= context.getSharedPreferences("mlyy_user",Context.MODE_PRIVATE);
                    SharedPreferences.Editor  editor = sharedPreferences.edit();
                    editor.putString("userinfoId", Utils.getUId());
                    editor.putString("iconUrl", Helper.getPortraitUrl().toString());
                    editor.putString("userName",Helper.getMyInfo().getName());
                    editor.commit();
                    // The cast requires this adapter to have been built with an Activity context;
                    // any other Context throws ClassCastException on this click. The SDK is
                    // initialised only after coarse location is granted, and a denial only shows a
                    // toast.
                    new RTPermission.Builder().permissions("android.permission.ACCESS_COARSE_LOCATION").start((Activity)context,new OnPermissionResultListener() {
                        @Override
                        public void onAllGranted(String[] allPermissions) {
                            MLYYSDK.getInstance().initUserData((Activity) context);
                        }
                        @Override
                        public void onDeined(String[] dinedPermissions) {
                            Toast.makeText(context, "请设置权限!", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            }
        });
        holder.getRela_mlyy_star().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,MLYYSexActivity.class));
            }
        });
        holder.setImages(bean);
    }



    /**
     * Always one item: the header is a single block whose content comes from the stored fields,
     * not from a list.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void confirm(View view, boolean isCancel) {
        if (!isCancel) {
            context.startActivity(new Intent(context, BindTelPhoneActivity.class));
        }
    }

    //轮播图跳转
    private void bannerClick(int position) {
        // Guards against a null, empty or stale list, so a carousel position beyond the current
        // data is ignored. Banner types other than 2 to 5 match no case and do nothing.
        if (bannerInfoList != null && !bannerInfoList.isEmpty()
                && position >= 0 && position < bannerInfoList.size()) {
            switch (bannerInfoList.get(position).getType()) {
                case 2:
                    //web
                    if (!TextUtils.isEmpty(bannerInfoList.get(position).getLinkUrl())) {
                        // A web banner with an empty link is ignored; otherwise the page opens
                        // with the banner name as its title.
                        Intent welfareInfoIntent = new Intent(context, WebInfoActivity.class);
                        welfareInfoIntent.putExtra("type", 0);
                        welfareInfoIntent.putExtra("url", bannerInfoList.get(position).getLinkUrl());
                        welfareInfoIntent.putExtra("title", bannerInfoList.get(position).getName());
                        welfareInfoIntent.putExtra("top","top");
                        if(Helper.hasLogin()){
                            welfareInfoIntent.putExtra("",""+Utils.getUId());
                        }else{
                            welfareInfoIntent.putExtra("","noid");
                        }
                        context.startActivity(welfareInfoIntent);
                    }
                    break;
                case 3:
                    //直播
                    Intent liveIntent = new Intent(context, LiveBroadcastActivity.class);
                    liveIntent.putExtra("classroomId", bannerInfoList.get(position).getSourceId());
                    context.startActivity(liveIntent);
                    break;
                case 4:
                    //课程
                    Intent classDetailIntent = new Intent(context, ClassDetailActivity.class);
                    classDetailIntent.putExtra("id", bannerInfoList.get(position).getSourceId());
                    classDetailIntent.putExtra("shareImg",bannerInfoList.get(position).getListImageUrl());//分享图片
                    context.startActivity(classDetailIntent);
                    break;
                case 5:
                    //课程分类
                    try {
                        // sourceId arrives as a string; a non-numeric value throws and is only
                        // logged, so the tap does nothing. Category 4 goes to ClassListActivity
                        // with its id turned back into a string and returns early. Any other id,
                        // for example 7, opens ClassCategoryActivity with the int.
                        int categoryId = Integer.parseInt(bannerInfoList.get(position).getSourceId());
                        if(4 == categoryId){
                            Intent intent = new Intent(context, ClassListActivity.class);
                            intent.putExtra("id",""+categoryId);
                            intent.putExtra("name",bannerInfoList.get(position).getName());
                            context.startActivity(intent);
                            return;
                        }
                        Intent categoryClassIntent = new Intent(context, ClassCategoryActivity.class);
                        categoryClassIntent.putExtra("categoryId", categoryId);
                        categoryClassIntent.putExtra("categoryName", bannerInfoList.get(position).getName());
                        context.startActivity(categoryClassIntent);
                    } catch (Exception e) {
                        LogUtil.e("转换sourceId异常：" + e.getMessage());
                    }
                    break;
            }
        }
    }

    private void gotoChineseMedicineActivity(int type) {
        Intent chineseMedicineActivityIntent = new Intent(context, ChineseMedicineActivity.class);
        chineseMedicineActivityIntent.putExtra("type", type);
        context.startActivity(chineseMedicineActivityIntent);
    }

    /**
     * Reuses one dialog and shows it only when it is not already visible. The title, content and
     * button text are applied again on every call.
     */
    private void showConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, TabHomeTopAdapter.this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setTitle(context.getString(R.string.prompt));
        confirmDialog.setContentInfo(context.getString(R.string.bind_phone_desc));
        confirmDialog.setOkText(context.getString(R.string.goto_bind));
    }

    /**
     * Returns 0 until the header has been laid out after a bind.
     */
    public int getCategoryDistance() {
        return categoryDistance;
    }

}
