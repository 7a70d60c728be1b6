/*
 * Lists CommonProblem entries as question rows and opens WebInfoActivity with that entry's answer
 * when a row is tapped. Each row shows only the question, and the answer is read only when the row
 * is tapped.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.CommonProblemHolder;
import com.norroto.syvavel.mode.entity.CommonProblem;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.WebInfoActivity;

import java.util.List;

public class CommonProblemAdapter extends RecyclerView.Adapter<CommonProblemHolder> {
    private Context context;
    private List<CommonProblem> dataList;

    public CommonProblemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list without copying and rebinds every row.
     */
    public void setData(List<CommonProblem> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public CommonProblemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonProblemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(CommonProblemHolder holder, final int position) {
        // Returns early when no list is set; getItemCount already reports 0 in that case.
        if (dataList == null || holder == null) {
            return;
        }
        holder.getInfo().setText(dataList.get(position).getQuestion());
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoWebInfoActivity(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Starts WebInfoActivity with "type" 1, the answer passed through Helper.addHtmlStyle as
     * "richText", and the question as the screen "title". The index comes from the listener set
     * when the row was bound.
     */
    private void gotoWebInfoActivity(int position) {
        Intent intent = new Intent(context, WebInfoActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("richText", Helper.addHtmlStyle(dataList.get(position).getAnswer()));
        intent.putExtra("title", dataList.get(position).getQuestion());
        context.startActivity(intent);
    }
}
