/*
 * Renders HistoryClass items as class cards, either alone or framed by a title row and a trailing
 * "more" row. In framed mode position 0 is the title and the last position is the more row.
 * Content position p maps to list index p-1 through getPosition. Tapping a card opens
 * ClassDetailActivity. Tapping the more row opens KnowChineseMedicineActivity with the subTypeId
 * set by setData(id, list). A ConfirmDialog, created on demand, sends a confirmed logged-in user
 * to SearchGroupActivity.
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
import com.norroto.syvavel.binddata.holder.ClassBottomItemHolder;
import com.norroto.syvavel.binddata.holder.TitleLayoutItemHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.KnowChineseMedicineActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class ChineseMedicineClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {

    private Context context;
    private List<HistoryClass> dataList;

    /**
     * Fixed at construction. When true, rows equal list items with no offset. When false, two
     * extra rows are added and list indexes shift by one.
     */
    private boolean onlyShowContent;

    private ConfirmDialog confirmDialog;

    /**
     * Only the two-argument setData sets this. The one-argument form keeps the previous value,
     * possibly null, and scanMore sends it as it is.
     */
    private String subTypeId;

    /**
     * onCreateViewHolder, onBindViewHolder and getViewType all use these constants, so each holder
     * cast depends on them agreeing.
     */
    public static final int V_T_TITLE = 1;
    public static final int V_T_CONTENT = 2;
    public static final int V_T_MORE = 3;

    public ChineseMedicineClassAdapter(Context context, boolean onlyShowContent) {
        this.context = context;
        this.onlyShowContent = onlyShowContent;
    }

    /**
     * Leaves subTypeId unchanged and forces a full rebind.
     */
    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setData(String id, List<HistoryClass> dataList) {
        this.subTypeId = id;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case V_T_TITLE:
                holder = new TitleLayoutItemHolder(LayoutInflater.from(context), parent);
                break;
            case V_T_CONTENT:
                holder = new ChineseMedicineClassHolder(LayoutInflater.from(context), parent);
                break;
            case V_T_MORE:
                holder = new ClassBottomItemHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new ChineseMedicineClassHolder(LayoutInflater.from(context), parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (dataList != null
                && holder != null) {
            // Casts follow the holder that onCreateViewHolder built for the same type, so both
            // switches must change together.
            switch (getItemViewType(position)) {
                case V_T_TITLE:
                    ((TitleLayoutItemHolder) holder).getTitle().setText(context.getString(R.string.know_chinese_medicine));
                    break;
                case V_T_CONTENT:
                    ((ChineseMedicineClassHolder) holder).getTitle().setText(dataList.get(getPosition(position)).getTitle());
                    // Every list read goes through getPosition to undo the title row's offset. For
                    // example, framed adapter position 3 reads dataList index 2.
                    GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(getPosition(position)).getListImageUrl()), ((ChineseMedicineClassHolder) holder).getImg());
                    ((ChineseMedicineClassHolder) holder).getHot().setVisibility(dataList.get(getPosition(position)).isHot() ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getNews().setVisibility(dataList.get(getPosition(position)).isNew() ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(getPosition(position)).isVideo() ? View.VISIBLE : View.GONE);
                    ((ChineseMedicineClassHolder) holder).getVideoInfo().setText(dataList.get(getPosition(position)).getDuration());
                    ((ChineseMedicineClassHolder) holder).getAuthor().setText(String.format(context.getString(R.string.author), dataList.get(getPosition(position)).getCompere()));
                    ((ChineseMedicineClassHolder) holder).getScanNum().setText(Helper.formatNum(dataList.get(getPosition(position)).getViewNum()));
                    // The view count icon is chosen by content type, as in the other class card
                    // adapter.
                    setDrawableLeft(((ChineseMedicineClassHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(getPosition(position)).getContentType()));
                    ((ChineseMedicineClassHolder) holder).getCommentNum().setText(String.format(context.getString(R.string.comment_num), Helper.formatNum(dataList.get(getPosition(position)).getReplyNum())));
                    ((ChineseMedicineClassHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getPosition runs at tap time with the position captured when the row
                            // was bound.
                            gotoClassDetail(dataList.get(getPosition(position)).getId(), Helper.getFirstImgUrl(dataList.get(getPosition(position)).getListImageUrl()));
                        }
                    });
                    break;
                case V_T_MORE:
                    ((ClassBottomItemHolder) holder).getBottomLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scanMore();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // In framed mode, 5 items give 7 rows: the title, 5 cards and the more row. A null or
        // empty list gives 0, so neither extra row appears without data.
        return dataList != null && !dataList.isEmpty() ? onlyShowContent ? dataList.size() : dataList.size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public void confirm(View view, boolean cancel) {
        if (!cancel) {
            if (!Helper.hasLogin()) {
                Util.showToast(context.getString(R.string.login_first));
            } else {
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    /**
     * Converts an adapter position to a list index. It is only valid for content rows, since the
     * title row at 0 would map to -1.
     */
    private int getPosition(int position) {
        return onlyShowContent ? position : position - 1;
    }

    /**
     * In framed mode position 0 is the title and position size + 1 is the more row. For example,
     * with 5 items, position 6 is more and positions 1 to 5 are content. Without framing every
     * position is content.
     */
    private int getViewType(int position) {
        int viewType = V_T_CONTENT;
        if (!onlyShowContent) {
            if (position == 0) {
                viewType = V_T_TITLE;
            } else if (position == dataList.size() + 1) {
                viewType = V_T_MORE;
            }
        }
        return viewType;
    }

    private void gotoClassDetail(String classId, String shareImg) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", classId);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }

    private void setDrawableLeft(TextView view, int drawableId) {
        // Bounds are set to the drawable's minimum size, because setCompoundDrawables ignores a
        // drawable with empty bounds.
        Drawable drawable = context.getResources().getDrawable(drawableId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Passes the stored subTypeId as the "subTypeId" extra.
     */
    private void scanMore() {
        Intent intent = new Intent(context, KnowChineseMedicineActivity.class);
        intent.putExtra("subTypeId", subTypeId);
        context.startActivity(intent);
    }

    /**
     * Creates the dialog on first use and shows it only if it is hidden. It then updates the
     * content, so repeated calls while visible just change the text.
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
