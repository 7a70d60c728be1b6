/*
 * Shows a course's image URLs as fixed-size thumbnails for the multi-image row, each cell one
 * third of the screen width less 32dp, with a 16:9 height.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.MultiImgHolder;
import com.norroto.syvavel.ui.activity.ScanImgActivity;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ClassMultiImgAdapter extends RecyclerView.Adapter<MultiImgHolder> {
    private Context context;
    private List<String> imgUrlList;

    public ClassMultiImgAdapter(Context context, List<String> imgUrlList) {
        this.context = context;
        this.imgUrlList = imgUrlList;
    }

    public void setData(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
        notifyDataSetChanged();
    }

    @Override
    public MultiImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MultiImgHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(MultiImgHolder holder, final int position) {
        // An empty or missing list binds nothing; getItemCount is already 0 in that case.
        if (imgUrlList == null || imgUrlList.isEmpty() || holder == null) {
            return;
        }

        setImgSize(holder.getImg());
        GlideUtil.loadVideoImg(holder.getImg(), imgUrlList.get(position));
    }

    @Override
    public int getItemCount() {
        return imgUrlList != null ? imgUrlList.size() : 0;
    }

    private void setImgSize(View imgView) {
        // Integer math throughout: on a 1080 px screen where 32dp is 96 px, width is (1080 - 96) /
        // 3 = 328 and height is 328 * 9 / 16 = 184.
        int width = (Utils.getScreenWidth() - Utils.dp2px(32)) / 3;
        ViewGroup.LayoutParams params = imgView.getLayoutParams();
        params.width = width;
        params.height = width * 9 / 16;
        imgView.setLayoutParams(params);
    }

    private void gotoScanImgActivity(int position) {
        Intent intent = new Intent(context, ScanImgActivity.class);
        intent.putStringArrayListExtra("imgUriList", new ArrayList<>(imgUrlList));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
