/*
 * Binds a flat list of HistoryClass rows into a vlayout DelegateAdapter section, where each row's
 * getType() picks its view: 1 is a category header, 3 is a bottom bar, and any other value is a
 * course item. Header and bottom taps post a MoreClassClickEvent with the row's type id on the
 * default EventBus. Course item taps either toggle the row's selected flag in place or open
 * ClassDetailActivity, depending on showSelect. The list reference is stored as passed and read on
 * every bind and click, so changes to its rows show on the next bind. The adapter is also the
 * ConfirmDialog listener: showConfirmDialog reuses one dialog, and confirming leads to a login
 * toast or to SearchFlockActivity.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.bean.MoreClassClickEvent;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.SearchFlockActivity;
import com.norroto.syvavel.ui.adapter.holder.HistoryClassBottomHolder;
import com.norroto.syvavel.ui.adapter.holder.HistoryClassHeadHolder;
import com.norroto.syvavel.ui.adapter.holder.HistoryClassItemHolder;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史课程item
 */
public class HistoryClassItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {

    /**
     * Returned from onCreateLayoutHelper; it stays null when the single-argument constructor is
     * used.
     */
    private LayoutHelper helper;
    private Context context;
    private List<HistoryClass> historyClassList;

    private ConfirmDialog confirmDialog;
   /**
    * 为true时以课程id打开详情
    */
    private boolean isHistory;

    /**
     * 课程是否在首页显示
     */
    private boolean isHome;

    /**
     * When true, course rows show their checkbox and a tap toggles selection instead of opening
     * details; it is set through showSelect, which rebinds all rows.
     */
    private boolean showSelect;


    public HistoryClassItemAdapter(Context context) {
        this.context = context;
    }

    public HistoryClassItemAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }


    /**
     * Stores the given reference and rebinds everything; a null list makes getItemCount return 0.
     */
    public void setData(List<HistoryClass> list) {
        this.historyClassList = list;
        notifyDataSetChanged();
    }

    public void setHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public void showSelect(boolean showSelect) {
        this.showSelect = showSelect;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is the row's getType() from getItemViewType: 1 builds a header holder, 3 a
        // bottom holder, and every other value, such as 0 or 2, a course item holder.
        switch (viewType) {
            case 1:
                holder = new HistoryClassHeadHolder(LayoutInflater.from(context), parent);
                break;
            case 3:
                holder = new HistoryClassBottomHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new HistoryClassItemHolder(LayoutInflater.from(context), parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts the holder to the class that onCreateViewHolder made for the same type
        // value, so the two switches must stay in step.
        if (historyClassList != null && holder != null) {
            if (getItemViewType(position) == 1) {
                ((HistoryClassHeadHolder) holder).getType().setText(historyClassList.get(position).getTypeInfo());

                ((HistoryClassHeadHolder) holder).getMore().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Header and bottom taps post the same event type; only the row's type id
                        // tells receivers which category was tapped.
                        EventBus.getDefault().post(new MoreClassClickEvent(historyClassList.get(position).getTypeId()));
                    }
                });
            } else if (getItemViewType(position) == 3) {
                ((HistoryClassBottomHolder) holder).getBottomLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new MoreClassClickEvent(historyClassList.get(position).getTypeId()));
                    }
                });
            } else {
                ((HistoryClassItemHolder) holder).getSelect().setVisibility(showSelect ? View.VISIBLE : View.GONE);
                ((HistoryClassItemHolder) holder).getSelect().setChecked(historyClassList.get(position).isSelected());
                ((HistoryClassItemHolder) holder).getTitle().setText(historyClassList.get(position).getTitle());
                // Loads the row image, then rebuilds the tag list with a fresh horizontal layout
                // manager and a new ClassTagAdapter on every bind, so a recycled holder never
                // keeps the previous row's labels.
                GlideUtil.imgLoad(historyClassList.get(position).getListImageUrl(), ((HistoryClassItemHolder) holder).getImage());

                ((HistoryClassItemHolder) holder).getLabelView().setItemAnimator(new DefaultItemAnimator());
                ((HistoryClassItemHolder) holder).getLabelView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ((HistoryClassItemHolder) holder).getLabelView().setAdapter(new ClassTagAdapter(context, historyClassList.get(position).getLabels()));

                ((HistoryClassItemHolder) holder).getVideoTagLayout().setVisibility(historyClassList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                ((HistoryClassItemHolder) holder).getVideoTag().setText(historyClassList.get(position).getDuration());

                // 最后一项或下一项为分类头时隐藏分割线
                if (position == historyClassList.size() - 1 || (position < historyClassList.size() - 1 && historyClassList.get(position + 1).getType() == 1)) {
                    ((HistoryClassItemHolder) holder).getDividerLine().setVisibility(View.GONE);
                } else {
                    ((HistoryClassItemHolder) holder).getDividerLine().setVisibility(View.VISIBLE);
                }

                ((HistoryClassItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In select mode the tap flips the row's selected flag and mirrors it to
                        // the checkbox directly, without notifying the adapter.
                        if (showSelect) {
                            historyClassList.get(position).setSelected(!historyClassList.get(position).isSelected());
                            ((HistoryClassItemHolder) holder).getSelect().setChecked(historyClassList.get(position).isSelected());
                        } else {
                            Intent intent = new Intent(context, ClassDetailActivity.class);
                            // The detail id depends on isHistory: history rows send getCourseId(),
                            // others getId(); shareImg is Helper.getFirstImgUrl applied to the
                            // list image URL.
                            intent.putExtra("id", isHistory ? historyClassList.get(position).getCourseId() : historyClassList.get(position).getId());
                            intent.putExtra("shareImg", Helper.getFirstImgUrl(historyClassList.get(position).getListImageUrl()));
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return historyClassList != null ? historyClassList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return historyClassList.get(position).getType();
    }

    private void setDrawableLeft(TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void confirm(View view, boolean isCancel) {
        if (!isCancel) {
            //加入课群
            if (StringUtil.isEmpty(new AppUtil().getUserId(context))) {
                new AppUtil().showToast(context, "请先登录");
            } else {
                context.startActivity(new Intent(context, SearchFlockActivity.class));
            }
        }

    }

    /**
     * Creates the dialog once with this adapter as its listener and reuses it; the message is set
     * after show, so calling again while it is visible just replaces the text.
     */
    public void showConfirmDialog(String message) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        confirmDialog.setContentInfo(message);
    }

    /**
     * Does nothing when no dialog has been created yet or it is already hidden.
     */
    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
