/*
 * Binds a list of HistoryClass records to one of three card layouts inside a vlayout
 * DelegateAdapter. Each record's list type is mapped to a view type, which picks both the holder
 * built in onCreateViewHolder and the branch that fills it in onBindViewHolder. A tap on any
 * card's content area opens ClassDetailActivity with the record id and its first image URL.
 * setData swaps the shared list and rebinds every row. The adapter also owns a ConfirmDialog: a
 * positive answer opens SearchGroupActivity for a logged-in user and otherwise shows a login
 * toast.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.ClassBigImgItemHolder;
import com.norroto.syvavel.binddata.holder.ClassMultiImgItemHolder;
import com.norroto.syvavel.binddata.holder.ClassSingleImgItemHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * Function:WaterfallFlowAdapter
 * 瀑布流适配器
 */

public class WaterfallFlowItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {
    private Context context;
    /**
     * The adapter keeps the caller's list itself, as passed to setData, and reads it again on
     * every bind and every click.
     */
    private List<HistoryClass> dataList;
    /**
     * This stays null when the one-argument constructor is used, and onCreateLayoutHelper returns
     * it unchanged.
     */
    private LayoutHelper helper;
    /**
     * Built on the first showConfirmDialog call and reused after that, with this adapter as its
     * listener.
     */
    private ConfirmDialog confirmDialog;

    public WaterfallFlowItemAdapter(Context context) {
        this.context = context;
    }

    public WaterfallFlowItemAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    /**
     * A null list is accepted: getItemCount then returns 0 and onBindViewHolder returns early.
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only 4, 5 and 6 come from getViewType, so the default branch only guards against other
        // callers and reuses the single-image holder.
        switch (viewType) {
            case 4://单张图片
                viewHolder = new ClassSingleImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 5://单张大图
                viewHolder = new ClassBigImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 6://多张图片
                viewHolder = new ClassMultiImgItemHolder(LayoutInflater.from(context), parent);
                break;
            default://默认单张图片
                viewHolder = new ClassSingleImgItemHolder(LayoutInflater.from(context), parent);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Without a list there is nothing to index, so binding stops before any cast or lookup.
        if (dataList == null || holder == null) {
            return;
        }
        // The type is worked out again from dataList, so the cast in each branch matches the
        // holder that onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case 4://单张图片
                ((ClassSingleImgItemHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                GlideUtil.imgLoad(dataList.get(position).getListImageUrl(),
                        ((ClassSingleImgItemHolder) holder).getImg());
                ((ClassSingleImgItemHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                ((ClassSingleImgItemHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                ((ClassSingleImgItemHolder) holder).getFlagView().setItemAnimator(new DefaultItemAnimator());
                ((ClassSingleImgItemHolder) holder).getFlagView().setLayoutManager(new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                ((ClassSingleImgItemHolder) holder).getFlagView().setAdapter(new ClassTagAdapter(context, dataList.get(position).getLabels()));
                ((ClassSingleImgItemHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                ((ClassSingleImgItemHolder) holder).getVideoInfo().setText(dataList.get(position).getDuration());
                ((ClassSingleImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    // The click reads dataList at the position captured when this row was bound,
                    // and passes only the first URL of the image string as the share image.
                    @Override
                    public void onClick(View v) {
                        //跳转至课堂详情页
                        gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                    }
                });
                break;
            // The big-image card has no label row. In its place it shows a content-type icon and a
            // formatted view count.
            case 5://单张大图
                ((ClassBigImgItemHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                GlideUtil.imgLoad(dataList.get(position).getListImageUrl(),
                        ((ClassBigImgItemHolder) holder).getImg());
                ((ClassBigImgItemHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                ((ClassBigImgItemHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                // HistoryClass.getIconRes maps the content type to a drawable resource, and
                // setDrawableLeft draws it at its intrinsic size to the left of the count.
                setDrawableLeft(((ClassBigImgItemHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(position).getContentType()));
                ((ClassBigImgItemHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), dataList.get(position).getViewNum()));
                ((ClassBigImgItemHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                ((ClassBigImgItemHolder) holder).getVideoInfo().setText(dataList.get(position).getDuration());
                ((ClassBigImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至课堂详情页
                        gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                    }
                });
                break;
            // The image string is split into a list and shown in a 3-column grid. This card has no
            // hot, new or video indicators.
            case 6://多张图片
                ((ClassMultiImgItemHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                ((ClassMultiImgItemHolder) holder).getImgView().setItemAnimator(new DefaultItemAnimator());
                ((ClassMultiImgItemHolder) holder).getImgView().setLayoutManager(new GridLayoutManager(context, 3));
                ((ClassMultiImgItemHolder) holder).getImgView().setAdapter(new ClassMultiImgAdapter(context, Helper.convertImgStr2List(dataList.get(position).getListImageUrl())));
                setDrawableLeft(((ClassMultiImgItemHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(position).getContentType()));
                ((ClassMultiImgItemHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), dataList.get(position).getViewNum()));
                ((ClassMultiImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转至课堂详情页
                        gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                    }
                });
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        if (dataList != null && !dataList.isEmpty()) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public void confirm(View view, boolean cancel) {
        // When cancel is true, nothing happens and the dialog is left as it is.
        if (!cancel) {//不取消
            if (!Helper.hasLogin()) {//未登录
                Util.showToast(context.getString(R.string.login_first));
            } else {
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    /**
     * 根据listType获取viewType
     */
    private int getViewType(int position) {
        int viewType;
        // The default label sits right above case 2 and falls into it, so any list type except 3
        // and 4 becomes view type 4. For example, list type 7 gives 4, and list type 3 gives 5.
        switch (dataList.get(position).getListType()) {
            default:
            case 2:
                viewType = 4;
                break;
            case 3:
                viewType = 5;
                break;
            case 4:
                viewType = 6;
                break;
        }
        return viewType;
    }

    /**
     * 设置左侧icon
     */
    private void setDrawableLeft(TextView textView, int resource) {
        Drawable drawable = context.getResources().getDrawable(resource);
        // setCompoundDrawables draws the drawable within the bounds already set on it, so the
        // bounds are first set to its minimum size. Without them the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 跳转至课堂详情页
     */
    private void gotoClassDetail(String id, String shareImg) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        // The detail screen receives the id under the key "id" and the first image URL under the
        // key "shareImg".
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }

    /**
     * 显示自定义确认框
     */
    public void showConfirmDialog(String msg) {
        if (confirmDialog == null) {
            // Passing this as the listener makes the dialog's answer come back through confirm.
            confirmDialog = new ConfirmDialog(context, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        // The text is set after the show check. A second call while the dialog is open just
        // replaces the message.
        confirmDialog.setContentInfo(msg);
    }

    /**
     * 隐藏自定义确认框
     */
    public void hideConfirmDialog() {
        // The null check lets this be called before the dialog has ever been shown.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
