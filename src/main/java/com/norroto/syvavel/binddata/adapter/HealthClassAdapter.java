/*
 * Binds a list of HistoryClass records to one of three row layouts in a RecyclerView, and opens
 * ClassDetailActivity when a row is tapped. getViewType maps each record's list type to a view
 * type: 4 for a single image, 5 for a big image, 6 for a three-image grid. onCreateViewHolder uses
 * that type to pick the holder, and onBindViewHolder uses it to cast the holder back, so both
 * switches must stay in step. The adapter also owns a ConfirmDialog that is built on first use,
 * and its confirm callback sends a logged-in user to SearchGroupActivity.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.HealthClassBigImgHolder;
import com.norroto.syvavel.binddata.holder.HealthClassMultiImgHolder;
import com.norroto.syvavel.binddata.holder.HealthClassSingleImgHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.activity.ClassDetailActivity;
import com.norroto.syvavel.ui.activity.SearchGroupActivity;
import com.norroto.syvavel.ui.dialog.ConfirmDialog;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class HealthClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ConfirmDialog.ConfirmListener {
    /**
     * Stored by reference from setData, never copied. It is null until setData runs, which the
     * bind and count methods check for.
     */
    private List<HistoryClass> dataList;
    private Context context;
    /**
     * Created on the first showConfirmDialog call and reused afterwards, so hideConfirmDialog does
     * nothing before then.
     */
    private ConfirmDialog confirmDialog;

    public HealthClassAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The view type comes from getViewType, so only 4, 5 and 6 arrive here. The default branch
        // still builds a single-image holder, so holder is never left unset.
        switch (viewType) {
            case 5:  //大图显示
                holder = new HealthClassBigImgHolder(LayoutInflater.from(context), parent);
                break;
            case 6:   //三个图宫格显示
                holder = new HealthClassMultiImgHolder(LayoutInflater.from(context), parent);
                break;
            case 4:  //单个图显示
                holder = new HealthClassSingleImgHolder(LayoutInflater.from(context), parent);
                break;
            default:
                holder = new HealthClassSingleImgHolder(LayoutInflater.from(context), parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (dataList == null || holder == null) {
            return;
        }
        // Derives the same view type again from the record at this position, so each cast below
        // matches the holder created for it.
        switch (getItemViewType(position)) {
            case 5:  //大图显示
                ((HealthClassBigImgHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                // This line and the badge lines below set their views on every bind, VISIBLE or
                // GONE alike, because a recycled holder keeps whatever its previous row left.
                GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), ((HealthClassBigImgHolder) holder).getImg());
                ((HealthClassBigImgHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                ((HealthClassBigImgHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                // The icon drawn left of the scan count is picked from the record's content type.
                setDrawableLeft(((HealthClassBigImgHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(position).getContentType()));
                //扫描人数
                ((HealthClassBigImgHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), dataList.get(position).getViewNum()));
                //视频信息
                ((HealthClassBigImgHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                ((HealthClassBigImgHolder) holder).getVideoInfo().setText(dataList.get(position).getDuration());
                ((HealthClassBigImgHolder) holder).getDesc().setText(dataList.get(position).getSynopsis());
                //跳转到课程详情界面
                ((HealthClassBigImgHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the position from this bind and reads the record
                        // at that index when tapped. It passes that record's id and first image
                        // URL on.
                        gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                    }
                });
                break;
            // Each bind gives the nested grid a fresh animator, a three-column GridLayoutManager
            // and a new ClassMultiImgAdapter built from the record's image string. These replace
            // whatever the recycled holder had.
            case 6: //三个图宫格显示
                ((HealthClassMultiImgHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                ((HealthClassMultiImgHolder) holder).getImgView().setItemAnimator(new DefaultItemAnimator());
                ((HealthClassMultiImgHolder) holder).getImgView().setLayoutManager(new GridLayoutManager(context, 3));
                ((HealthClassMultiImgHolder) holder).getImgView().setAdapter(new ClassMultiImgAdapter(context, Helper.convertImgStr2List(dataList.get(position).getListImageUrl())));
                //扫描人数
                ((HealthClassMultiImgHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_num), dataList.get(position).getViewNum()));
                //跳转到课程详情界面
                ((HealthClassMultiImgHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                    }
                });
                break;
            // Unlike the big-image layout, this row runs the view and reply counts through
            // Helper.formatNum, uses the scan_people_num string and shows no synopsis.
            case 4: //单个图显示
                ((HealthClassSingleImgHolder) holder).getTitle().setText(dataList.get(position).getTitle());
                GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()), ((HealthClassSingleImgHolder) holder).getImg());
                ((HealthClassSingleImgHolder) holder).getHot().setVisibility(dataList.get(position).isHot() ? View.VISIBLE : View.GONE);
                ((HealthClassSingleImgHolder) holder).getNews().setVisibility(dataList.get(position).isNew() ? View.VISIBLE : View.GONE);
                setDrawableLeft(((HealthClassSingleImgHolder) holder).getScanNum(), HistoryClass.getIconRes(dataList.get(position).getContentType()));
                //扫描人数
                ((HealthClassSingleImgHolder) holder).getScanNum().setText(String.format(context.getString(R.string.scan_people_num), Helper.formatNum(dataList.get(position).getViewNum())));
                //评论人数
                ((HealthClassSingleImgHolder) holder).getCommentNum().setText(String.format(context.getString(R.string.comment_num), Helper.formatNum(dataList.get(position).getReplyNum())));
                //视频信息
                ((HealthClassSingleImgHolder) holder).getVideoInfoLayout().setVisibility(dataList.get(position).isVideo() ? View.VISIBLE : View.GONE);
                ((HealthClassSingleImgHolder) holder).getVideoInfo().setText(dataList.get(position).getDuration());
                //跳转到课程详情界面
                ((HealthClassSingleImgHolder) holder).getContentLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoClassDetail(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
                    }
                });
                break;
            // Not reached, since getViewType returns only 4, 5 or 6.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows, so no bind runs before setData supplies
        // data.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public void confirm(View view, boolean isCancel) {
        // Only the non-cancel choice acts. A user who is not logged in gets the login_first toast
        // instead of being sent to SearchGroupActivity.
        if (!isCancel) {
            if (!Helper.hasLogin()) {
                Util.showToast(context.getString(R.string.login_first));
            } else {
                //进入到搜索同圈子界面
                context.startActivity(new Intent(context, SearchGroupActivity.class));
            }
        }
    }

    /**
     * 展示类型 2:单图, 3:大图, 4:宫图
     * 视图类型:   4:单图, 5:大图, 6:宫格图
     */
    private int getViewType(int position) {
        int viewType;
        // Maps the list type to a view type. For example, list type 3 gives 5 (big image) and 4
        // gives 6 (grid); 2 and any unknown value give 4 (single image).
        switch (dataList.get(position).getListType()) {
            case 3:
                viewType = 5;
                break;
            case 4:
                viewType = 6;
                break;
            case 2:
                viewType = 4;
                break;
            default:
                viewType = 4;
                break;
        }
        return viewType;
    }

    private void setDrawableLeft(TextView textView, int res) {
        // setCompoundDrawables draws within the drawable's existing bounds, so the bounds are set
        // to its minimum size first. Without this the icon would have empty bounds and would not
        // appear.
        Drawable drawable = context.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void gotoClassDetail(String id, String shareImg) {
        // Starts the detail screen from the adapter's context, with the record id under the key id
        // and the image URL under shareImg.
        Intent intent = new Intent(context, ClassDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }

    public void showConfirmDialog(String contentInfo) {
        // Built once with this adapter as its ConfirmListener, so the confirm method above handles
        // its buttons.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(context, this);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
        // The content is set on every call, after show, so a dialog already on screen has its text
        // replaced and no second dialog opens.
        confirmDialog.setContentInfo(contentInfo);
    }

    public void hideConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
