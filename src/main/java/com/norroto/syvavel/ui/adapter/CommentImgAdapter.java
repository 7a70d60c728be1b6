/*
 * Shows comment image URLs as square thumbnails loaded through GlideUtil.loadVideoImg, three to a
 * row by width; tapping one opens ScanImgActivity with the whole URL list and the tapped index.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.ui.activity.ScanImgActivity;
import com.norroto.syvavel.ui.adapter.holder.CommentImgHolder;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommentImgAdapter extends RecyclerView.Adapter<CommentImgHolder> {
	private Context      context;
	private List<String> imgUrlList;

	public CommentImgAdapter(Context context, List<String> imgUrlList) {
		this.context = context;
		this.imgUrlList = imgUrlList;
	}

	public void setData(List<String> imgUrlList) {
		this.imgUrlList = imgUrlList;
		notifyDataSetChanged();
	}

	@Override
	public CommentImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CommentImgHolder(LayoutInflater.from(context), parent);
	}

	@Override
	public void onBindViewHolder(CommentImgHolder holder, final int position) {
		// Binding is skipped for a null or empty list.
		if (imgUrlList != null && !imgUrlList.isEmpty() && holder != null) {
			setImgSize(holder.getImg());
			GlideUtil.loadVideoImg(holder.getImg(), imgUrlList.get(position));
			holder.getImg().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoScanImgActivity(position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return imgUrlList != null ? imgUrlList.size() : 0;
	}

	private void setImgSize(View view) {
		// Three cells share the screen width minus 63dp; a 1080px screen at 3x density loses
		// 189px, giving (1080 - 189) / 3 = 297px per side.
		int width = (Utils.getScreenWidth() - Utils.dp2px(63)) / 3;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		lp.width = width;
		lp.height = width;
		view.setLayoutParams(lp);
	}

	private void gotoScanImgActivity(int position) {
		Intent intent = new Intent(context, ScanImgActivity.class);
		// Copied into a new ArrayList because putStringArrayListExtra takes an ArrayList, whatever
		// List type was passed in.
		intent.putStringArrayListExtra("imgUriList", new ArrayList<>(imgUrlList));
		intent.putExtra("position", position);
		context.startActivity(intent);
	}
}
