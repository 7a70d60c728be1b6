/*
 * Lists CategoryInfo entries by name and opens FolkPrescriptionCategoryActivity for the tapped
 * category. setData swaps the list and rebinds. Each bind sets the name and a click listener tied
 * to that row's position.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.FolkPrescriptionCategoryItemHolder;
import com.norroto.syvavel.mode.entity.CategoryInfo;
import com.norroto.syvavel.ui.activity.FolkPrescriptionCategoryActivity;

import java.util.List;

public class FolkPrescriptionCategoryAdapter extends RecyclerView.Adapter<FolkPrescriptionCategoryItemHolder> {
    private Context context;
    private List<CategoryInfo> categoryList;

    public FolkPrescriptionCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public FolkPrescriptionCategoryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolkPrescriptionCategoryItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(FolkPrescriptionCategoryItemHolder holder, final int position) {
        // Returns early when no list is set; getItemCount is 0 then anyway.
        if (categoryList == null || holder == null) {
            return;
        }
        holder.getCategory().setText(categoryList.get(position).getName());
        holder.getCategoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFolkPrescriptionActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryList != null ? categoryList.size() : 0;
    }

    /**
     * Passes the whole CategoryInfo as the "categoryInfo" extra, so the type has to be
     * Serializable or Parcelable for putExtra to accept it.
     */
    private void gotoFolkPrescriptionActivity(int position) {
        Intent intent = new Intent(context, FolkPrescriptionCategoryActivity.class);
        intent.putExtra("categoryInfo", categoryList.get(position));
        context.startActivity(intent);
    }
}
