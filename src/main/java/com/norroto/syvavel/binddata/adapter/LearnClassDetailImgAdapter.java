/*
 * Shows image thumbnails sized to fit three across the screen, loaded through
 * GlideUtil.loadVideoImg. A tap opens ScanImgActivity with the whole URL list and the tapped
 * index. setData replaces the list reference and redraws.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.LearnClassDetailImgHolder;
import com.norroto.syvavel.ui.activity.ScanImgActivity;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class LearnClassDetailImgAdapter extends RecyclerView.Adapter<LearnClassDetailImgHolder> {
    private Context context;
    private List<String> imgUrlList;

    public LearnClassDetailImgAdapter(Context context, List<String> imgUrlList) {
        this.context = context;
        this.imgUrlList = imgUrlList;
    }

    public void setData(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
        notifyDataSetChanged();
    }

    @Override
    public LearnClassDetailImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LearnClassDetailImgHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(LearnClassDetailImgHolder holder, final int position) {
        if (imgUrlList == null || imgUrlList.isEmpty() || holder == null) {
            return;
        }
        setImgSize(holder.getImg());
        GlideUtil.loadVideoImg(holder.getImg(), imgUrlList.get(position));
        holder.getImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time as the index for the viewer to start at.
                gotoScanImgActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgUrlList == null ? 0 : imgUrlList.size();
    }

    private void setImgSize(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Takes the screen width minus 48dp, split three ways with integer division, and makes the
        // height three quarters of that. For example, a 1080px screen where 48dp is 144px gives a
        // width of 312 and a height of 234.
        int size = (Utils.getScreenWidth() - Utils.dp2px(48)) / 3;
        layoutParams.width = size;
        layoutParams.height = size * 3 / 4;
        view.setLayoutParams(layoutParams);
    }

    private void gotoScanImgActivity(int position) {
        Intent intent = new Intent(context, ScanImgActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra("imgUriList", new ArrayList<>(imgUrlList));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
