/*
 * Lists one question's answers as selectable text rows numbered from 1. Each row's selected state
 * is read from the bean's check flag on bind and written back on tap, so the beans carry the
 * selection out of the adapter. Type 1 acts as single choice and type 2 as multiple choice; for
 * any other type no click listener is set.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HealthQueryBean;
import com.norroto.syvavel.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthQueryChildAdapter extends RecyclerView.Adapter<HealthQueryChildAdapter.Holder> {
	Context                                                 context;
	LayoutInflater                                          inflater;
	List<HealthQueryBean.DataBean.DataListBean.AnswersBean> list;
	int                                                     type;

	public HealthQueryChildAdapter(Context context, List<HealthQueryBean.DataBean.DataListBean.AnswersBean> list, int type) {
		this.list = list;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_child_headlth_query, parent, false);
		return new Holder(view);
	}

	/**
	 * Holds at most the code of the last tapped answer in multiple-choice mode, since each tap
	 * clears it before adding, and it is only logged.
	 */
	List<Integer> integerList = new ArrayList<>();

	@Override
	public void onBindViewHolder(final Holder holder, final int position) {
		holder.tvSelResult.setSelected(list.get(position).isCheck());
		holder.tvSelResult.setText("答案" + (position + 1) + "：" + list.get(position).getValue());

		switch (type) {
			//单选
			case 1:
				holder.tvSelResult.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (HealthQueryBean.DataBean.DataListBean.AnswersBean bean : list) {
							bean.setCheck(false);
						}
						list.get(position).setCheck(true);
						notifyDataSetChanged();
						list.get(position).setStr(list.get(position).getCode());
					}
				});
				break;
			//多选
			case 2:
				holder.tvSelResult.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						integerList.clear();
						if (holder.tvSelResult.isSelected()) {
							holder.tvSelResult.setSelected(false);
						} else {
							holder.tvSelResult.setSelected(true);
						}
						if (holder.tvSelResult.isSelected()) {
							// getCode must parse as an integer here, or Integer.valueOf throws
							// NumberFormatException.
							integerList.add(Integer.valueOf(list.get(position).getCode()));
						}

						LogUtil.i(new Gson().toJson(integerList));
						list.get(position).setStr("");
						list.get(position).setCheck(holder.tvSelResult.isSelected());
					}
				});
				break;
		}
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	public class Holder extends RecyclerView.ViewHolder {
		TextView tvSelResult;
		public Holder(View itemView) {
			super(itemView);
			tvSelResult = (TextView) itemView.findViewById(R.id.tv_sel_result);
		}
	}
}
