/*
 * Renders HistoryClass items as cards in two layouts, picked by each item's list type. List type 3
 * uses the big-image holder with a synopsis. Any other value uses the class holder with author,
 * duration and comment count. Tapping a card opens ClassDetailActivity with the item id and the
 * url from Helper.getFirstImgUrl. The adapter also creates a ConfirmDialog on demand and acts as
 * its listener. On confirm it starts SearchGroupActivity for a logged-in user, or shows a login
 * toast otherwise.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.ChineseMedicineClassHolder;
import com.norroto.syvavel.binddata.holder.HealthClassBigImgHolder;
import com.norroto.syvavel.binddata.holder.HealthClassSingleImgHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class ChineseMedicineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {

    /**
     * Used to inflate rows, read strings and drawables, and start activities. The bare
     * startActivity calls assume an Activity context.
     */
    private Context context;
    /**
     * 是否需要显示作者
     */
    private boolean showAuthor = true;
    /**
     * Kept by reference; a null list is treated as empty.
     */
    private List<HistoryClass> dataList;
    /**
     * Created on the first showConfirmDialog call and reused after that, so hideConfirmDialog does
     * nothing before then.
     */
    private ConfirmDialog confirmDialog;

    public ChineseMedicineAdapter(Context context) {
        this.context = context;
    }

    /**
     * The single-argument constructor leaves showAuthor true. Only list-type-3-excluded class
     * cards (view type 4) read the flag.
     */
    public ChineseMedicineAdapter(Context context, boolean showAuthor) {
        this.context = context;
        this.showAuthor = showAuthor;
    }

    /**
     * Replaces the list and forces a full rebind, so positions captured by earlier click listeners
     * are refreshed.
     */
    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type values come from getViewType: 4 is the class card and 5 is the big-image
        // card.
        switch (viewType) {
            case 4:
                holder = new ChineseMedicineClassHolder(LayoutInflater.from(context), parent);
                break;
            case 5:
                holder = new HealthClassBigImgHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new HealthClassSingleImgHolder(LayoutInflater.from(context), parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (dataList != null
                && holder != null) {
            // This switch must agree with onCreateViewHolder on each view type. Each cast assumes
            // the holder created for that type, and a mismatch throws ClassCastException.
            switch (getItemViewType(position)) {
                case 4:
                    ((ChineseMedicineClassHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                    // The same Helper.getFirstImgUrl result is used for the thumbnail and, on tap,
                    // as the detail screen's share image.
                    GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), ((ChineseMedicineClassHolder) holder).getImg());
                    ((ChineseMedicineClassHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getVideoInfo().setText(dataList.get(position).getDuration());
                    ((ChineseMedicineClassHolder) holder).getAuthor().setVisibility(showAuthor ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getAuthor().setText(String.format(context.getString(R.string.author), dataList.get(position).getCompere()));
                    ((ChineseMedicineClassHolder) holder).getScanNum().setText(Helper.formatNum(dataList.get(position).getViewNum()));
                    // The view count is formatted through Helper.formatNum. An icon chosen by
                    // content type is placed to its left. The author text is filled from the
                    // R.string.author format even when the author view is hidden.
                    setDrawableLeft(((ChineseMedicineClassHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(position).getContentType()));
                    ((ChineseMedicineClassHolder) holder).getCommentNum().setText(String.format(context.getString(R.string.comment_num), Helper.formatNum(dataList.get(position).getReplyNum())));
                    ((ChineseMedicineClassHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                        // The position is captured at bind time, but dataList is read only when
                        // the card is tapped.
                        @Override
                        public void onClick(View v) {
                            gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                        }
                    });
                    break;
                case 5:
                    ((HealthClassBigImgHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                    GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), ((HealthClassBigImgHolder) holder).getImg());
                    ((HealthClassBigImgHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                    ((HealthClassBigImgHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                    // Unlike the class card, the view count text here uses a format string that
                    // also depends on the content type, through HistoryClass.getScanDescRes.
                    setDrawableLeft(((HealthClassBigImgHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(position).getContentType()));
                    ((HealthClassBigImgHolder) holder).getScanNum().setText(String.format(context.getString(HistoryClass.getScanDescRes(dataList.get(position).getContentType())), Helper.formatNum(dataList.get(position).getViewNum())));
                    ((HealthClassBigImgHolder) holder).getDesc().setText(dataList.get(position).getSynopsis());
                    ((HealthClassBigImgHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public void confirm(View view, boolean cancel) {
        if (!cancel) {
            // The login check runs at confirm time, not when the dialog is shown.
            if (!Helper.hasLogin()) {
                Util.showToast(context.getString(R.string.login_first));
            } else {
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    private int getViewType(int position) {
        int viewType;
        // Maps list type to view type: 2 gives 4, 3 gives 5, and any other value gives 4. For
        // example, list type 7 is drawn as a class card.
        switch (dataList.get(position).getListType()) {
            case 2:
                viewType = 4;
                break;
            case 3:
                viewType = 5;
                break;
            default:
                viewType = 4;
                break;
        }
        return viewType;
    }

    private void setDrawableLeft(TextView view, int drawableId) {
        Drawable drawable = context.getResources().getDrawable(drawableId);
        // Bounds are required because setCompoundDrawables draws nothing for a drawable with empty
        // bounds. Here they are sized to the drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The top, right and bottom compound drawables are replaced with null.
        view.setCompoundDrawables(drawable, null, null, null);
    }

    private void gotoClassDetail(String classId, String shareImg) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", classId);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }

    /**
     * Shows the dialog only if it is hidden, then always sets the content. Calling this again
     * while the dialog is visible just updates its text.
     */
    public void showConfirmDialog(String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(content);
    }

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
