/*
 * Turns a list of HistoryClass entries into course rows inside a vlayout DelegateAdapter. Each row
 * shows the first listed image, title, synopsis, duration and a formatted play count. setData
 * swaps the list and rebinds, and a row tap opens ClassDetailActivity with the course id and the
 * same first image for sharing. The adapter also owns a ConfirmDialog that outside code opens and
 * closes, and it handles the dialog's answer itself.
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
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.VideoItemHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class VideoItemAdapter extends DelegateAdapter.Adapter<VideoItemHolder> implements ConfirmDialog.ConfirmListener {
    public static final int V_T_CONTENT = 10;

    private Context context;
    private LayoutHelper helper;

    private List<HistoryClass> dataList;
    private ConfirmDialog confirmDialog;

    /**
     * With this constructor helper stays null, so onCreateLayoutHelper returns null.
     */
    public VideoItemAdapter(Context context) {
        this.context = context;
    }

    public VideoItemAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public VideoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(VideoItemHolder holder, final int position) {
        // Returns early on a null list or holder, leaving the view as it was.
        if (dataList == null || holder == null) {
            return;
        }
        GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()),holder.getImg());
        holder.getTitle().setText(dataList.get(position).getTitle());
        holder.getDesc().setText(dataList.get(position).getSynopsis());
        holder.getTimeTag().setText(dataList.get(position).getDuration());
        holder.getPlayNum().setText(String.format(context.getString(R.string.play_num), Helper.formatNum(dataList.get(position).getViewNum())));
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time and the list is read at click
                // time, so clicks match rows only after the rebind that setData triggers.
                gotoClassDetail(dataList.get(position).getId(),Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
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

    private void gotoClassDetail(String classId,String shareImg) {
        Intent detailInfoIntent = new Intent(context, ClassDetailActivity.class);
        detailInfoIntent.putExtra("id", classId);
        detailInfoIntent.putExtra("shareImg",shareImg);
        context.startActivity(detailInfoIntent);
    }

    /**
     * The dialog is created once and reused; each call replaces its content text, even while it is
     * already showing.
     */
    public void showConfirmDialog(String contactDoctorContent) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, VideoItemAdapter.this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(contactDoctorContent);
    }

    /**
     * Does nothing if no dialog was ever created or if it is already hidden.
     */
    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

}
