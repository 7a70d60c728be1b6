/*
 * Shows a list of class entries in a RecyclerView, choosing one of three row layouts for each
 * entry from its list type and highlighting a search keyword inside each title. getItemViewType
 * maps an entry's list type to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder fills it. Tapping any row opens ClassDetailActivity with the entry id, its
 * first image url and the current keyword. dataList and searchInfo are shared by binding,
 * highlighting and click handling, and both setData overloads refresh the whole list. The adapter
 * also owns one lazily created ConfirmDialog and acts as its listener, sending logged-in users to
 * SearchGroupActivity.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class MoreClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ConfirmDialog.ConfirmListener{

    private Context context;
    /**
     * Replaced as a whole by setData; when it is null or empty, getItemCount reports no rows and
     * binding is skipped.
     */
    private List<HistoryClass> dataList;//数据

    /**
     * Keyword used both to colour the matching part of titles and as the searchinfo extra for
     * detail pages; only the two-argument setData changes it.
     */
    private String searchInfo;

    /**
     * Created on the first showConfirmDialog call and reused after that.
     */
    private ConfirmDialog confirmDialog;//提示框

    public MoreClassAdapter (Context context){
        this.context = context;
    }

    /**
     * Leaves searchInfo as it was, so a keyword set earlier keeps highlighting titles and is still
     * passed on clicks.
     */
    public void setData(List<HistoryClass> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setData(List<HistoryClass> dataList, String searchInfo){
        this.dataList = dataList;
        this.searchInfo = searchInfo;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // These cases must match the values getViewType produces; any other type falls back to the
        // single-image holder.
        switch (viewType){
            case 4:
                holder = new ClassSingleImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 5:
                holder = new ClassBigImgItemHolder(LayoutInflater.from(context), parent);
                break;
            case 6:
                holder = new ClassMultiImgItemHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new ClassSingleImgItemHolder(LayoutInflater.from(context), parent);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (dataList != null && holder != null ){
            // The casts below rely on onCreateViewHolder having built the holder from this same
            // view type.
            switch (getItemViewType(position)){
                // Single-image row: the title may wrap to two lines and the info layout is hidden.
                // On every bind a fresh horizontal ClassTagAdapter for the entry's labels is
                // attached, replacing whatever a recycled holder showed.
                case 4:
                    ((ClassSingleImgItemHolder) holder).getTitle().setSingleLine(false);
                    ((ClassSingleImgItemHolder) holder).getTitle().setMaxLines(2);
                    setTitle(((ClassSingleImgItemHolder) holder).getTitle(), dataList.get(position).getTitle());
                    ((ClassSingleImgItemHolder) holder).getInfoLayout().setVisibility(View.GONE);
                    // Only the first image url from the entry's image field is loaded.
                    GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), ((ClassSingleImgItemHolder) holder).getImg());
                    ((ClassSingleImgItemHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                    ((ClassSingleImgItemHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                    ((ClassSingleImgItemHolder) holder).getFlagView().setItemAnimator(new DefaultItemAnimator());
                    ((ClassSingleImgItemHolder) holder).getFlagView().setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    ((ClassSingleImgItemHolder) holder).getFlagView().setAdapter(new ClassTagAdapter(context, dataList.get(position).getLabels()));
                    ((ClassSingleImgItemHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                    ((ClassSingleImgItemHolder) holder).getVideoInfo().setText(dataList.get(position).getDuration());
                    ((ClassSingleImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is the final parameter captured at bind time, so the entry
                            // is looked up in dataList again when the row is tapped.
                            gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), searchInfo);
                        }
                    });
                    break;
                // Big-image row: shows the hot and new badges and the view count formatted into
                // the scan_num string, but no labels or video info.
                case 5:
                    setTitle(((ClassBigImgItemHolder) holder).getTitle(), dataList.get(position).getTitle());
                    GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), ((ClassBigImgItemHolder) holder).getImg());
                    ((ClassBigImgItemHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                    ((ClassBigImgItemHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                    ((ClassBigImgItemHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), dataList.get(position).getViewNum()));

                    ((ClassBigImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), searchInfo);
                        }
                    });
                    break;
                // Multi-image row: the whole image list goes into a three-column grid, while the
                // detail page still receives only the first image url.
                case 6:
                    setTitle(((ClassMultiImgItemHolder) holder).getTitle(), dataList.get(position).getTitle());
                    ((ClassMultiImgItemHolder) holder).getImgView().setItemAnimator(new DefaultItemAnimator());
                    ((ClassMultiImgItemHolder) holder).getImgView().setLayoutManager(new GridLayoutManager(context, 3));
                    ((ClassMultiImgItemHolder) holder).getImgView().setAdapter(new ClassMultiImgAdapter(context, Helper.convertImgStr2List(dataList.get(position).getListImageUrl())));
                    ((ClassMultiImgItemHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), dataList.get(position).getViewNum()));
                    ((ClassMultiImgItemHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), searchInfo);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, a list of 3 entries gives 3 rows, and a null or empty list gives 0.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    /**
     * 根据列表类型返回不同的item类型
     */
    @Override
    public int getItemViewType(int position) {
        // For example, an entry with list type 3 yields view type 5 and so a
        // ClassBigImgItemHolder.
        return getViewType(position);
    }

    @Override
    public void confirm(View v, boolean isToExp) {
        // When isToExp is true nothing happens; otherwise a user who is not logged in only sees a
        // toast.
        if (!isToExp) {
            if (!Helper.hasLogin()) {
                Util.showToast(context.getString(R.string.login_first));
            } else {
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    /**
     * Maps list type 2 to 4, 3 to 5 and 4 to 6; every other list type gets 4, the single-image
     * layout.
     */
    private int getViewType(int position) {
        int type = 4;

        switch (dataList.get(position).getListType()) {
            case 2:
                type = 4;
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 6;
                break;
            default:
                type = 4;
                break;
        }

        return type;
    }

    /**
     * 搜索关键词高亮显示
     */
    private void setTitle(TextView textView, String target) {
        // Highlighting needs a non-empty keyword and title, and the title must contain the
        // keyword; otherwise the title is set as it is, even when null.
        if (!TextUtils.isEmpty(searchInfo) && !TextUtils.isEmpty(target) && target.contains(searchInfo)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(target);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_font_color));
            // Only the first occurrence is coloured. With the title "Java and Java" and the
            // keyword "Java", indexOf gives 0 and the span covers characters 0 to 4.
            builder.setSpan(redSpan, target.indexOf(searchInfo), target.indexOf(searchInfo) + searchInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(target);
        }
    }

    /**
     * 课堂资源详情
     * @param searchinfo 搜索关键词
     */
    private void gotoClassDetail(String id, String shareImg, String searchinfo){
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        // searchinfo is null when no keyword has ever been set through the two-argument setData.
        intent.putExtra("searchinfo", searchinfo);
        context.startActivity(intent);
    }

    /**
     * 显示确认提示框
     */
    public void showConfirmDialog(String msg){
        // One dialog instance is reused for every message.
        if (confirmDialog == null){
            confirmDialog = new ConfirmDialog(context,this);
        }

        if (!confirmDialog.isShowing()){
            confirmDialog.show();
        }

        // The message is set after showing, so calling again while the dialog is open just
        // replaces its text.
        confirmDialog.setContentInfo(msg);
    }

    /**
     * 关闭提示弹框
     */
    public void hideConfirmDialog(){
        // Does nothing if the dialog was never created or is already closed.
        if (confirmDialog != null && confirmDialog.isShowing()){
            confirmDialog.dismiss();
        }
    }
}
