/*
 * Lists classic listen courses either alone or framed by a title row and a trailing more row, a
 * choice fixed by the constructor flag. In framed mode position 0 shows the stored name, the
 * following positions show courses shifted by one through getPosition, and the last position opens
 * ClassicListenActivity for the stored id. In content-only mode positions map straight to list
 * indexes. Course clicks open ClassDetailActivity with the course id and first image URL, and the
 * adapter manages one confirm dialog whose callback checks login before opening search.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.ClassBottomItemHolder;
import com.norroto.syvavel.binddata.holder.ClassicListenItemHolder;
import com.norroto.syvavel.binddata.holder.TitleLayoutItemHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.ClassicListenActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 经典聆听子列表
 */
public class ClassicListenItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {
    // item型
    public static final int V_T_TITLE = 1;
    public static final int V_T_CONTENT = 2;
    public static final int V_T_MORE = 3;
    private Context context;
    private List<HistoryClass> dataList;
    private ConfirmDialog confirmDialog;
    // 是否只显示content的type
    private boolean onlyShowContent;

    // title
    private String id;
    /**
     * id and name are set only by the three-argument setData and feed the title row and the more
     * row.
     */
    private String name;

    public ClassicListenItemAdapter(Context context, boolean onlyShowContent) {
        this.context = context;
        this.onlyShowContent = onlyShowContent;
    }

    /**
     * Keeps the current id and name, so the title and more rows still use values from an earlier
     * three-argument call, or null if there was none.
     */
    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setData(String id, String name, List<HistoryClass> dataList) {
        this.id = id;
        this.name = name;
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
                holder = new ClassicListenItemHolder(LayoutInflater.from(context), parent);
                break;
            case V_T_MORE:
                holder = new ClassBottomItemHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new ClassicListenItemHolder(LayoutInflater.from(context), parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // An empty list also makes getItemCount return 0, so no rows reach this point then.
        if (dataList == null || holder == null) {
            return;
        }

        // Content rows read dataList at getPosition(position): in framed mode position 3 reads
        // index 2, in content-only mode index 3.
        switch (getItemViewType(position)) {
            case V_T_TITLE:
                // 标题
                ((TitleLayoutItemHolder) holder).getTitle().setText(name);
                break;
            case V_T_CONTENT:
                // 内容
                ((ClassicListenItemHolder) holder).getTitle().setText(dataList.get(getPosition(position)).getTitle());
                ((ClassicListenItemHolder) holder).getDesc().setText(dataList.get(getPosition(position)).getSynopsis());
                ((ClassicListenItemHolder) holder).getTag().setText(Helper.formatNum(dataList.get(getPosition(position)).getViewNum()));
                // Only the first image from the course's image string is loaded, and the same URL
                // goes to the detail screen as its share image.
                GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(getPosition(position)).getListImageUrl()), ((ClassicListenItemHolder) holder).getImg());
                ((ClassicListenItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    // The click looks the course up again at the bind-time position when pressed.
                    @Override
                    public void onClick(View v) {
                        gotoClassDetail(dataList.get(getPosition(position)).getId(), Helper.getFirstImgUrl(dataList.get(getPosition(position)).getListImageUrl()));
                    }
                });
                break;
            case V_T_MORE:
                // 更多
                ((ClassBottomItemHolder) holder).getBottomLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scanMore();
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Unlike ClassItemAdapter, an empty list gives no rows at all; otherwise framed mode adds
        // two rows, so 4 courses give 6 rows, or 4 in content-only mode.
        return dataList != null && !dataList.isEmpty() ? (onlyShowContent ? dataList.size() : dataList.size() + 2) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    /**
     * 已登录：跳转到输入界面
     * 未登录：弹出浮动提示 请先登录
     */
    @Override
    public void confirm(View view, boolean cancelBtnInvoke) {
        // A cancel press does nothing; confirming checks login before opening search.
        if (!cancelBtnInvoke) {
            if (!Helper.hasLogin()) {
                Util.showToast(context.getString(R.string.login_first));
            } else {
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    /**
     * Content is the default type; only framed mode has the title at position 0 and the more row
     * at position size + 1, the last row.
     */
    private int getViewType(int position) {
        int type = V_T_CONTENT;
        if (!onlyShowContent) {
            if (position == 0) {
                type = V_T_TITLE;
            } else if (position == dataList.size() + 1 || position == dataList.size() + 2) {
                type = V_T_MORE;
            }
        }
        return type;
    }

    /**
     * Shifts past the title row only in framed mode.
     */
    private int getPosition(int position) {
        return !onlyShowContent ? position - 1 : position;
    }

    private void scanMore() {
        // The stored id from the three-argument setData is passed on as subTypeId.
        Intent intent = new Intent(context, ClassicListenActivity.class);
        intent.putExtra("subTypeId", id);
        context.startActivity(intent);
    }

    private void gotoClassDetail(String id, String shareImg) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }

    public void showConfirmDialog(String desc) {
        // One dialog is created on first use, with this adapter as its confirm listener, and
        // reused later.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        // The text is set on every call after showing, so a repeat call only updates the message.
        confirmDialog.setContentInfo(desc);
    }

    public void hideConfirmDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
