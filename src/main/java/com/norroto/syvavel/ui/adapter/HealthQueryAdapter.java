/*
 * Renders a questionnaire: each row shows a numbered question title and a nested list of its
 * answers driven by HealthQueryChildAdapter, with the question's type passed down to pick single
 * or multiple choice. Selections are written onto the answer beans, so the list given here carries
 * the user's choices.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HealthQueryBean;
import com.norroto.syvavel.util.http.BasicKeyValue;

import java.util.ArrayList;
import java.util.List;

public class HealthQueryAdapter extends RecyclerView.Adapter<HealthQueryAdapter.Holder> {

	List<BasicKeyValue> valueList = new ArrayList<>();
	Context          context;
	LayoutInflater   inflater;
	List<HealthQueryBean.DataBean.DataListBean> list;

	public HealthQueryAdapter(Context context, List<HealthQueryBean.DataBean.DataListBean> list) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_health_query, parent, false);
		return new Holder(view);
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		// Questions are numbered from 1, so position 0 shows 问题1： followed by the title.
		holder.tvIssueDesc.setText("问题" + (position + 1) + "：" + list.get(position).getTitle());
		// A fresh child adapter and layout manager are created on every bind, so a recycled holder
		// always shows the answers of its current question.
		HealthQueryChildAdapter adapter = new HealthQueryChildAdapter(context, list.get(position).getAnswers(), list.get(position).getType());
		holder.recy.setLayoutManager(new LinearLayoutManager(context));
		holder.recy.setAdapter(adapter);
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	public class Holder extends RecyclerView.ViewHolder {
		public Holder(View itemView) {
			super(itemView);
			tvIssueDesc = (TextView) itemView.findViewById(R.id.tv_issue_desc);
			recy = (RecyclerView) itemView.findViewById(R.id.recycler_child);

		}

		TextView     tvIssueDesc;
		RecyclerView recy;
	}
}
