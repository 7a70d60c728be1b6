/*
 * Shows CategoryInfo entries as course-series cards in a vlayout DelegateAdapter. Each card has
 * the first image, the name, the latest course title and an update-stage label built from the
 * course count. setData swaps the list and rebinds; a tap opens ClassDetailActivity flagged with
 * getSelections, with the category id as a string and the first image for sharing. The adapter
 * also carries a reusable ConfirmDialog that outside code opens and closes.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.holder.SmallVideoTypeItemHolder;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class VideoTypeItemAdapter extends DelegateAdapter.Adapter<SmallVideoTypeItemHolder> implements ConfirmDialog.ConfirmListener {
    private Context context;
    private LayoutHelper helper;

    private List<CategoryInfo> dataList;
    private ConfirmDialog confirmDialog;

    /**
     * Leaves helper null, so onCreateLayoutHelper returns null for adapters built this way.
     */
    public VideoTypeItemAdapter(Context context) {
        this.context = context;
    }

    public VideoTypeItemAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    public void setData(List<CategoryInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public SmallVideoTypeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmallVideoTypeItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(SmallVideoTypeItemHolder holder, final int position) {
        if (dataList == null || holder == null) {
            return;
        }
        GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()),holder.getImg());
        // Padding alternates with position parity: even items get 10dp on the left and 4dp on the
        // right, odd items 4dp on the left and 10dp on the right, each with 20dp below. With two
        // items per row, items 0 and 1 have 10dp at the outer edges and 8dp between them.
        if (position % 2 == 0) {
            holder.getContentLayout().setPadding(Util.dp2px(10), 0, Util.dp2px(4), Util.dp2px(20));
        } else {
            holder.getContentLayout().setPadding(Util.dp2px(4), 0, Util.dp2px(10), Util.dp2px(20));
        }
        holder.getTitle().setText(dataList.get(position).getName());
        holder.getDesc().setText(dataList.get(position).getCourseTitle());
        holder.getTag().setText(String.format(context.getString(R.string.update_stage), dataList.get(position).getCourseNum()));//更新至几期
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The numeric id is turned into a string with +"" because gotoClassDetail takes a
                // String.
                gotoClassDetail(dataList.get(position).getId()+"",Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    @Override
    public void confirm(View view, boolean isCancel) {
        if (!isCancel) {
            if (Helper.hasLogin()) {
                //搜索分组
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            } else {
                Util.showToast(context.getString(R.string.login_first));
            }
        }
    }

    private void gotoClassDetail(String classTypeId,String shareImg) {
        Intent detailInfoIntent = new Intent(context, ClassDetailActivity.class);
        // getSelections set to true is the extra that separates a series tap here from the
        // single-course tap in VideoItemAdapter, which sends only id and shareImg.
        detailInfoIntent.putExtra("getSelections", true);
        detailInfoIntent.putExtra("id", classTypeId);
        detailInfoIntent.putExtra("shareImg",shareImg);
        context.startActivity(detailInfoIntent);
    }

    /**
     * Builds the dialog once, shows it if it is hidden and replaces its content text on every
     * call.
     */
    public void showConfirmDialog(String contactDoctorContent) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, VideoTypeItemAdapter.this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(contactDoctorContent);
    }

    /**
     * Does nothing when no dialog exists yet or when it is already hidden.
     */
    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

}
