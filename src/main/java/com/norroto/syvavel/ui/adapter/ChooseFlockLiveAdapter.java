/*
 * Shows a checkable list of group entries. Selection state lives in each bean's isChecked flag and
 * the checkbox view mirrors it. When type is "1", each click rebuilds chooselist from the beans as
 * the ids of every unchecked entry. In any other mode, each click reports the clicked id through
 * OnChoose. After every click the current chooselist goes to OnData as JSON. setAllChecked resets
 * everything to checked using the checkboxes gathered during binding.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.ChooseFlockBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseFlockLiveAdapter extends RecyclerView.Adapter<ChooseFlockLiveAdapter.MyHolder> {
    //未选中项目变化回调
    ChooseFlockLiveAdapter.OnData onData;
    //单项选中状态回调
    OnChoose onChoose;
    //上下文
    Context context;
    //标识
    String type;
    //数据集
    List<ChooseFlockBean.DataBean.DataListBean> list;
    //布局加载器
    LayoutInflater inflater;

    //记录所有不选中项目
    List<Integer> chooselist = new ArrayList<>();
    //所有复选框
    List<CheckedTextView> checkedTextViews = new ArrayList<>();

    /**
     * Type "1" selects the unchecked-id list mode. Any other value selects the per-item OnChoose
     * mode.
     */
    public ChooseFlockLiveAdapter(Context context, List<ChooseFlockBean.DataBean.DataListBean> list, String type) {
        this.context = context;
        this.type = type;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 数据刷新
     **/
    public void setData(List<ChooseFlockBean.DataBean.DataListBean> lists) {
        this.list = lists;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     **/
    public void setClick() {
        // Empties the list in place without notifying the adapter, so rows stay on screen until a
        // refresh.
        list.clear();
    }

    /**
     * Checks every recorded checkbox and every bean, and empties the unchecked-id list. The
     * callbacks are left untouched.
     */
    public void setAllChecked() {
        for (int i = 0; i < checkedTextViews.size(); i++) {
            checkedTextViews.get(i).setChecked(true);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsChecked(true);
        }
        chooselist.clear();
    }

    @Override
    public ChooseFlockLiveAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = inflater.inflate(R.layout.item_choose_flock_live, parent, false);
        ChooseFlockLiveAdapter.MyHolder holder = new ChooseFlockLiveAdapter.MyHolder(itemview);
        return holder;

    }

    /**
     * UI赋值
     **/
    @Override
    public void onBindViewHolder(final ChooseFlockLiveAdapter.MyHolder holder, final int position) {
        try {
            // The id is kept as text because OnChoose reports ids as strings.
            holder.id = list.get(position).getId() + "";
            GlideUtil.imgLoad(list.get(position).getIconUrl(), holder.imgHead);
            holder.tvName.setText(list.get(position).getName());
            // The state comes from the bean. Clicks change the view and the bean.
            holder.checkbox.setChecked(list.get(position).isIsChecked());

            // Each holder's checkbox is recorded once. The click loops read the beans.
            if (!checkedTextViews.contains(holder.checkbox)) {
                checkedTextViews.add(holder.checkbox);
            }

            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click flips the view and the bean together, so a recycled view gets the
                    // right state on its next bind.
                    if (holder.checkbox.isChecked()) {
                        holder.checkbox.setChecked(false);
                        list.get(position).setIsChecked(false);
                        if (type.equals("1")) {
                            chooselist.clear();
                            // The list is rebuilt from the beans rather than edited. With ids 3, 5
                            // and 7 where only 5 is unchecked, it becomes [5].
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).isIsChecked()) {
                                    chooselist.add(list.get(i).getId());
                                }
                            }
                        } else {
                            if (onChoose != null) {
                                // When a box goes from checked to unchecked, onChecked receives
                                // the id. The reverse move calls onUnChecked.
                                onChoose.onChecked(holder.id);
                            }
                        }
                    } else {
                        holder.checkbox.setChecked(true);
                        list.get(position).setIsChecked(true);
                        if (type.equals("1")) {
                            chooselist.clear();
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).isIsChecked()) {
                                    chooselist.add(list.get(i).getId());
                                }
                            }
                        } else {
                            if (onChoose != null) {
                                onChoose.onUnChecked(holder.id);
                            }
                        }
                    }

                    if (onData != null) {
                        //利用gson转换成string
                        Gson gson = new Gson();
                        // Gson writes the integer list as a JSON array, for example "[5]" or "[]"
                        // when everything is checked.
                        String json = gson.toJson(chooselist);
                        onData.onData(json);
                    }
                }
            });
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }



    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        return 0;
    }


    /**
     * 复选框结果筛选回调
     **/
    public interface OnData {
        void onData(String data);
    }

    public void setOnData(OnData onData) {
        this.onData = onData;
    }

    public interface OnChoose {
        void onChecked(String id);

        void onUnChecked(String id);
    }

    public void setOnChoose(OnChoose onChoose) {
        this.onChoose = onChoose;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        //头像
        public ImageView imgHead;
        //姓名
        public TextView tvName;
        //复选框
        public CheckedTextView checkbox;
        //标识
        public String id;

        /**
         * 在此实例化控件;
         */
        public MyHolder(View itemView) {
            super(itemView);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            checkbox = (CheckedTextView) itemView.findViewById(R.id.checkbox);

        }


    }

}
