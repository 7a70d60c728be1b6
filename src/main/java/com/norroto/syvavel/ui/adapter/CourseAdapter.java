/*
 * Lists history course items from item_course with image, title and online time, and hands taps to
 * an optional OnClick listener set through setOnClick. Each bind copies the item's id as a string,
 * its detail URL and favorite flag into the holder, so a click reports the values of the row it
 * was bound to.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryCourseBean;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyHolder> {


	Context context;
	List<HistoryCourseBean.DataBean.DataListBean> list;
	LayoutInflater inflater;

	public CourseAdapter(Context context, List<HistoryCourseBean.DataBean.DataListBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

	public void setData(List<HistoryCourseBean.DataBean.DataListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_course, parent, false);
		return new MyHolder(view);
	}

	@Override
	public void onBindViewHolder(final MyHolder holder, final int position) {

		// Binding does not check list for null; it runs only while getItemCount, which returns 0
		// for a null list, is nonzero.
		GlideUtil.imgLoad(list.get(position).getListImageUrl(), holder.imgImg);
		holder.tvTitle.setText(list.get(position).getTitle());
		holder.tvTitle3.setText(list.get(position).getOnlineTimeStr());
		holder.url = list.get(position).getDetailUrl();
		holder.id = list.get(position).getId() + "";
		holder.isFavorite = list.get(position).getIsFavorite();
		// With no listener set, taps do nothing.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClick != null) {
					onClick.onClick(holder.id, holder.url, list.get(position).getTitle(), holder.isFavorite, list.get(position).getListImageUrl());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}

	/**
	 * Views are looked up once per holder, while id, url and isFavorite are refreshed on every
	 * bind.
	 */
	class MyHolder extends RecyclerView.ViewHolder {
		public String id;
		public String url;
		public int    isFavorite;

		public MyHolder(View itemView) {
			super(itemView);
			imgImg = (ImageView) itemView.findViewById(R.id.img_img);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
			tvTitle3 = (TextView) itemView.findViewById(R.id.tv_title_3);
		}

		public ImageView imgImg;
		public TextView  tvTitle;
		public TextView  tvTitle3;
	}

	OnClick onClick;

	public void setOnClick(OnClick onClick) {
		this.onClick = onClick;
	}

	/**
	 * Receives the item id as a string, detail URL, title, favorite flag and list image URL.
	 */
	public interface OnClick {
		void onClick(String id, String url, String title, int isFavorite, String imgUrl);
	}
}
