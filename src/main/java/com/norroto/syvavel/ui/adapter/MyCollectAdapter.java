/*
 * Shows collected items in two layouts chosen by source type, with an edit mode that reveals a
 * checkbox on each row. Selection is kept as a list of adapter positions. Checkbox taps add or
 * remove positions and report through OnAllChecked whether every row is selected, and
 * getSelectedMsgIdList turns the positions into item ids. Taps on content, images and voice rows
 * go to the OnClick listener when one is set. OnAllChecked must be registered before setData or
 * any checkbox tap, since both call it without a null check.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.CollectListBean;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.MyHolder> {

    Context context;
    List<CollectListBean.DataBean.DataListBean> list;
    LayoutInflater inflater;
    /**
     * Holds adapter positions, not ids; addPosition keeps them unique, so a count equal to
     * list.size() means all rows are selected.
     */
    List<Integer> selectedPositions;
    OnAllChecked onAllChecked;
    OnClick onClick;
    boolean editMode;

    public MyCollectAdapter(Context context, List<CollectListBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        selectedPositions = new ArrayList<>();
    }

    public void setData(List<CollectListBean.DataBean.DataListBean> list) {
        this.list = list;
        // Selected positions are kept and now index into the new list; with 3 selected and a new
        // list of 3 rows this reports true, and a null list reports false.
        onAllChecked.onAllChecked(list != null && selectedPositions.size() == list.size());
        notifyDataSetChanged();
    }

    /**
     * Selecting all fills positions 0 to size-1 (0, 1, 2 for three rows); clearing, or a null or
     * empty list, leaves none. OnAllChecked is not called here.
     */
    public void setAll(boolean selectAll) {
        selectedPositions.clear();
        if (!selectAll || list == null || list.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        for (int p = 0; p < list.size(); p++) {
            selectedPositions.add(p);
        }
        notifyDataSetChanged();
    }

    public void addPosition(Integer position) {
        if (!selectedPositions.contains(position))
            selectedPositions.add(position);
    }

    /**
     * The parameter is Integer, so List.remove(Object) drops the matching value rather than the
     * entry at that index; for position 2 it removes the value 2 wherever it sits.
     */
    public void rmPosition(Integer position) {
        try {
            selectedPositions.remove(position);
        } catch (Exception e) {
            LogUtil.e("移除选中收藏异常：" + e.getMessage());
        }
    }

    /**
     * Ids come out in the order rows were selected, not in list order; each stored position must
     * still lie inside the current list.
     */
    public List<Integer> getSelectedMsgIdList() {
        List<Integer> selectedMsgIdList = new ArrayList<>();
        if (selectedPositions != null) {
            for (int position : selectedPositions) {
                selectedMsgIdList.add(list.get(position).getId());
            }
        }
        return selectedMsgIdList;
    }

    /**
     * Replaces the list and clears every selection, so positions from the previous mode are never
     * carried over.
     */
    public void setEditMode(boolean editMode, List<CollectListBean.DataBean.DataListBean> list) {
        this.list = list;
        this.editMode = editMode;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_my_collect, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (editMode) {
            holder.checkedTextView.setVisibility(View.VISIBLE);
        } else {
            holder.checkedTextView.setVisibility(View.GONE);
        }
        // The empty text leaves only the check mark visible; the checked state is read back from
        // selectedPositions because holders are recycled.
        holder.checkedTextView.setText("");
        holder.checkedTextView.setChecked(selectedPositions.contains(position));
        // Source type 3 uses the title and content layout and reports its url with isClassItem
        // true; every other type uses the message layout and reports getContext() with false.
        if (list.get(position).getSourceType() == 3) {
            holder.layoutB.setVisibility(View.GONE);
            holder.layoutA.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(list.get(position).getTitle());
            holder.id = list.get(position).getId() + "";
            holder.url = list.get(position).getUrl();
            holder.tvContent.setText(list.get(position).getContext());
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        onClick.onClick(position, list.get(position).getId() + "", list.get(position).getUrl(), true);
                    }

                }
            });
        } else {
            holder.layoutA.setVisibility(View.GONE);
            holder.layoutB.setVisibility(View.VISIBLE);
            holder.id = list.get(position).getId() + "";
            GlideUtil.imgLoad(list.get(position).getImageUrl(), holder.imgHead);
            holder.tvName.setText(list.get(position).getTitle());
            holder.tvData.setText(list.get(position).getCreateTimeStr());
            // Message type 1 shows text, 2 loads getContext() as an image URL, and any other value
            // is treated as a voice message whose getContext() is passed on tap.
            if (list.get(position).getMsgType() == 1) {
                holder.imgImg.setVisibility(View.GONE);
                holder.layoutAudio.setVisibility(View.GONE);
                holder.tvDate.setVisibility(View.VISIBLE);
                holder.tvDate.setText(list.get(position).getContext());
            } else if (list.get(position).getMsgType() == 2) {
                holder.tvDate.setVisibility(View.GONE);
                holder.layoutAudio.setVisibility(View.GONE);
                holder.imgImg.setVisibility(View.VISIBLE);
                GlideUtil.imgLoad(list.get(position).getContext(), holder.imgImg);
                holder.url = list.get(position).getUrl();
                holder.imgImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.onImgClick(position, list.get(position).getContext());
                        }
                    }
                });
            } else {
                holder.tvDate.setVisibility(View.GONE);
                holder.imgImg.setVisibility(View.GONE);
                holder.layoutAudio.setVisibility(View.VISIBLE);
                holder.layoutAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            onClick.onVoiceClick(position, list.get(position).getContext());
                        }
                    }
                });
            }
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        onClick.onClick(position, list.get(position).getId() + "", list.get(position).getContext(), false);
                    }
                }
            });
        }
        holder.checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking always reports false; checking reports true only once the distinct
                // selected count reaches list.size(), for example on the fourth of four rows.
                if (holder.checkedTextView.isChecked()) {
                    holder.checkedTextView.setChecked(false);
                    rmPosition(position);
                    onAllChecked.onAllChecked(false);
                } else {
                    holder.checkedTextView.setChecked(true);
                    addPosition(position);
                    if (selectedPositions.size() == list.size())
                        onAllChecked.onAllChecked(true);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private CheckedTextView checkedTextView;//选中
        private View contentLayout;
        LinearLayout layoutA;
        TextView tvTitle;
        TextView tvContent;

        LinearLayout layoutB;
        ImageView imgHead;
        TextView tvName;
        TextView tvData;
        TextView tvDate;//文本信息
        ImageView imgImg;
        LinearLayout layoutAudio;//语音消息
        private String url;
        private String id;

        public MyHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            checkedTextView = (CheckedTextView) itemView.findViewById(R.id.cht_title);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            layoutA = (LinearLayout) itemView.findViewById(R.id.layout_a);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvData = (TextView) itemView.findViewById(R.id.tv_data);
            layoutAudio = (LinearLayout) itemView.findViewById(R.id.layout_audio);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            imgImg = (ImageView) itemView.findViewById(R.id.img_img);
            layoutB = (LinearLayout) itemView.findViewById(R.id.layout_b);
        }
    }

    public void setonAllChecked(OnAllChecked onAllChecked) {
        this.onAllChecked = onAllChecked;
    }


    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }


    public interface OnAllChecked {
        void onAllChecked(boolean allChecked);
    }


    public interface OnClick {
        void onImgClick(int position, String url);

        void onVoiceClick(int position, String url);

        void onClick(int position, String id, String urlOrContent, boolean isClassItem);
    }
}
