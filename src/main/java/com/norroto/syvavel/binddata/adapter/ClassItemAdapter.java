/*
 * Binds one course category to a vlayout section made of a header row, one row per course, then a
 * footer row that opens more courses. Positions follow a fixed offset: position 0 is the header,
 * positions 1 to the list size show course position - 1, and the last position is the footer.
 * getItemCount, getViewType and onBindViewHolder must all agree on that layout. setData swaps the
 * category and header style together and redraws the section. Row clicks start detail, more or
 * category screens with extras read from the current data, and the adapter also owns a lazily
 * created confirm dialog whose confirm callback it handles itself.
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
import com.norroto.syvavel.bean.HistoryClassCategory;
import com.norroto.syvavel.binddata.holder.ClassBigImgItemHolder;
import com.norroto.syvavel.binddata.holder.ClassBottomItemHolder;
import com.norroto.syvavel.binddata.holder.ClassImgHeadItemHolder;
import com.norroto.syvavel.binddata.holder.ClassMultiImgItemHolder;
import com.norroto.syvavel.binddata.holder.ClassSingleImgItemHolder;
import com.norroto.syvavel.binddata.holder.ClassTxtHeadItemHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassCategoryActivity;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.MoreClassActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

public class ClassItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {
    private Context context;
    /**
     * Returned unchanged by onCreateLayoutHelper; with the one-argument constructor it stays null.
     */
    private LayoutHelper helper;
    /**
     * Category being shown; null until setData is called, and while it or its course list is null
     * the section has no rows.
     */
    private HistoryClassCategory data;
    private ConfirmDialog confirmDialog;
    // 分类头部的样式(默认png图标版)
    private boolean isTxtHeader;

    public ClassItemAdapter(Context context) {
        this.context = context;
    }

    public ClassItemAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    /**
     * Header style and category are replaced together and every row is rebound, since the view
     * type of position 0 depends on isTxtHeader.
     */
    public void setData(HistoryClassCategory data, boolean isTxtHeader) {
        this.data = data;
        this.isTxtHeader = isTxtHeader;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType values come from getViewType; an unknown value falls back to the text header
        // holder.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                // 文字头部样式
                holder = new ClassTxtHeadItemHolder(LayoutInflater.from(context), parent);
                break;
            case 2:
                // png图标头部样式
                holder = new ClassImgHeadItemHolder(LayoutInflater.from(context), parent);
                break;
            case 3:
                // 更多
                holder = new ClassBottomItemHolder(LayoutInflater.from(context), parent);
                break;
            case 4:
                // 单图
                holder = new ClassSingleImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 5:
                // 大图
                holder = new ClassBigImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 6:
                // 多图
                holder = new ClassMultiImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 7:
                // 底部更多
                holder = new ClassBottomItemHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new ClassTxtHeadItemHolder(LayoutInflater.from(context), parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against binding before setData, because getViewType below reads the course list
        // without checking it for null.
        if (data == null || data.getCourseInfoList() == null || holder == null) {
            return;
        }

        // Course rows read item position - 1 because position 0 is the header; with three courses,
        // positions 1 to 3 read indexes 0 to 2.
        switch (getItemViewType(position)) {
            case 1:
                // 文字头部样式
                ((ClassTxtHeadItemHolder) holder).getItemHeaderView().setHeadTitle(data.getName());
                break;
            case 2:
                // png图标头部样式
                ((ClassImgHeadItemHolder) holder).getHeadTitle().setText(data.getName());
                break;
            case 4:
                // 单图
                ((ClassSingleImgItemHolder) holder).getTitle().setSingleLine(false);
                ((ClassSingleImgItemHolder) holder).getTitle().setMaxLines(2);
                ((ClassSingleImgItemHolder) holder).getTitle().setText(data.getCourseInfoList().get(position - 1).getTitle());
                ((ClassSingleImgItemHolder) holder).getInfoLayout().setVisibility(View.GONE);
                // Only the first image from the course's image string is loaded, and the same URL
                // is later passed to the detail screen as its share image.
                GlideUtil.imgLoad(Helper.getFirstImgUrl(data.getCourseInfoList().get(position - 1).getListImageUrl()), ((ClassSingleImgItemHolder) holder).getImg());
                ((ClassSingleImgItemHolder) holder).getHot().setVisibility(data.getCourseInfoList().get(position - 1).isHot() ? View.VISIBLE : View.GONE);
                ((ClassSingleImgItemHolder) holder).getNews().setVisibility(data.getCourseInfoList().get(position - 1).isNew() ? View.VISIBLE : View.GONE);
                // 标签
                ((ClassSingleImgItemHolder) holder).getFlagView().setItemAnimator(new DefaultItemAnimator());
                ((ClassSingleImgItemHolder) holder).getFlagView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                ((ClassSingleImgItemHolder) holder).getFlagView().setAdapter(new ClassTagAdapter(context, data.getCourseInfoList().get(position - 1).getLabels()));
                ((ClassSingleImgItemHolder) holder).getVideoInfoLayout().setVisibility(data.getCourseInfoList().get(position - 1).isVideo() ? View.VISIBLE
                        : View.GONE);
                ((ClassSingleImgItemHolder) holder).getVideoInfo().setText(data.getCourseInfoList().get(position - 1).getDuration());
                ((ClassSingleImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoClassDetail(data.getCourseInfoList().get(position - 1).getId(), Helper.getFirstImgUrl(data.getCourseInfoList().get(position - 1).getListImageUrl()));
                    }
                });
                break;
            case 5:
                // 大图
                ((ClassBigImgItemHolder) holder).getTitle().setText(data.getCourseInfoList().get(position - 1).getTitle());
                GlideUtil.imgLoad(Helper.getFirstImgUrl(data.getCourseInfoList().get(position - 1).getListImageUrl()), ((ClassBigImgItemHolder) holder).getImg());
                ((ClassBigImgItemHolder) holder).getHot().setVisibility(data.getCourseInfoList().get(position - 1).isHot() ? View.VISIBLE : View.GONE);
                ((ClassBigImgItemHolder) holder).getNews().setVisibility(data.getCourseInfoList().get(position - 1).isNew() ? View.VISIBLE : View.GONE);
                // The view-count icon depends on the course content type; setDrawableLeft sizes it
                // before attaching it.
                setDrawableLeft(((ClassBigImgItemHolder) holder).getScanNum(), HistoryClass.getIconRes(data.getCourseInfoList().get(position - 1).getContentType()));
                ((ClassBigImgItemHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), data.getCourseInfoList().get(position - 1).getViewNum()));
                ((ClassBigImgItemHolder) holder).getVideoInfoLayout().setVisibility(data.getCourseInfoList().get(position - 1).isVideo() ? View.VISIBLE
                        : View.GONE);
                ((ClassBigImgItemHolder) holder).getVideoInfo().setText(data.getCourseInfoList().get(position - 1).getDuration());
                ((ClassBigImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoClassDetail(data.getCourseInfoList().get(position - 1).getId(), Helper.getFirstImgUrl(data.getCourseInfoList().get(position - 1).getListImageUrl()));
                    }
                });
                break;
            case 6:
                // 多图
                ((ClassMultiImgItemHolder) holder).getTitle().setText(data.getCourseInfoList().get(position - 1).getTitle());
                ((ClassMultiImgItemHolder) holder).getImgView().setItemAnimator(new DefaultItemAnimator());
                ((ClassMultiImgItemHolder) holder).getImgView().setLayoutManager(new GridLayoutManager(context, 3));
                ((ClassMultiImgItemHolder) holder).getImgView().setAdapter(new ClassMultiImgAdapter(context, Helper.convertImgStr2List(data.getCourseInfoList().get(position - 1).getListImageUrl())));
                setDrawableLeft(((ClassMultiImgItemHolder) holder).getScanNum(), HistoryClass.getIconRes(data.getCourseInfoList().get(position - 1).getContentType()));
                ((ClassMultiImgItemHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), data.getCourseInfoList().get(position - 1).getViewNum()));
                ((ClassMultiImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoClassDetail(data.getCourseInfoList().get(position - 1).getId(), Helper.getFirstImgUrl(data.getCourseInfoList().get(position - 1).getListImageUrl()));
                    }
                });
                break;
            case 7:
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
        // Header and footer add two rows around the courses, so an empty but non-null list still
        // gives 2 rows; a null category or list gives 0.
        return (data != null && data.getCourseInfoList() != null) ? data.getCourseInfoList().size() + 2 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView and onBindViewHolder both go through getViewType, so the position numbering
        // lives in one place.
        return getViewType(position);
    }

    /**
     * 已登录：跳转到输入界面
     * 未登录：弹出浮动提示 请先登录
     */
    @Override
    public void confirm(View view, boolean cancelBtnInvoke) {
        // A cancel press does nothing; only the confirm button leads to the login check.
        if (!cancelBtnInvoke) {
            if (!Helper.hasLogin()) {
                Util.showToast(context.getString(R.string.login_first));
            } else {
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    /**
     * Callers must have non-null data and course list; RecyclerView only asks while getItemCount
     * is positive, which requires both. Position 0 gives header type 1 or 2, position size + 1
     * gives footer type 7, and other positions map the course listType: 1 or 2 give single image
     * 4, 3 gives big image 5, 4 gives multi image 6, and any other value gives 1, so that row is
     * bound like the text header with the category name.
     */
    private int getViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = isTxtHeader ? 1 : 2;
        } else if (position == data.getCourseInfoList().size() + 1) {
            type = 7;
        } else {
            switch (data.getCourseInfoList().get(position - 1).getListType()) {
                case 1:
                    // 单图
                    type = 4;
                    break;
                case 2:
                    // 单图
                    type = 4;
                    break;
                case 3:
                    // 大图
                    type = 5;
                    break;
                case 4:
                    // 多图
                    type = 6;
                    break;
                default:
                    type = 1;
                    break;
            }
        }
        return type;
    }

    private void setDrawableLeft(TextView tv, int res) {
        // A freshly loaded drawable has empty bounds, and setCompoundDrawables uses the bounds as
        // they are, so they are set to the minimum size first.
        Drawable nav_up = context.getResources().getDrawable(res);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv.setCompoundDrawables(nav_up, null, null, null);
    }

    // blockType为2时浏览更多，否则进入分类
    private void scanMore() {
        if (data.getBlockType() == 2) {
            gotoMoreActivity();
        } else {
            gotoCategoryActivity();
        }
    }

    // 浏览更多
    private void gotoMoreActivity() {
        Intent intent = new Intent(context, MoreClassActivity.class);
        // MoreClassActivity receives the category id as placeType and its name as typeDesc.
        intent.putExtra("placeType", data.getId());
        intent.putExtra("typeDesc", data.getName());
        context.startActivity(intent);
    }

    // 更多分类
    private void gotoCategoryActivity() {
        Intent categoryIntent = new Intent(context, ClassCategoryActivity.class);
        // ClassCategoryActivity receives the same id and name under the categoryId and
        // categoryName keys.
        categoryIntent.putExtra("categoryId", data.getId());
        categoryIntent.putExtra("categoryName", data.getName());
        context.startActivity(categoryIntent);
    }

    private void gotoClassDetail(String id, String shareImg) {
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }

    public void showConfirmDialog(String desc) {
        // One dialog is created on first use, with this adapter as its confirm listener, and
        // reused on later calls.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        // The text is set on every call after showing, so calling again while visible only updates
        // the message.
        confirmDialog.setContentInfo(desc);
    }

    public void hideConfirmDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
