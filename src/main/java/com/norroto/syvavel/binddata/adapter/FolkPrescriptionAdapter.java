/*
 * Shows HistoryClass items as accordion rows, each with a title, an optional synopsis and an HTML
 * description in a web view. At most one row is expanded, and curOpenIndex tracks which one.
 * holder.setStatus applies the expanded or collapsed look on each bind.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.FolkPrescriptionItemHolder;
import com.norroto.syvavel.util.http.AppRequest;

import java.util.List;

public class FolkPrescriptionAdapter extends RecyclerView.Adapter<FolkPrescriptionItemHolder> {
    private Context context;
    private List<HistoryClass> dataList;
    /**
     * -1 means no row is expanded, which is the starting state.
     */
    private int curOpenIndex = -1;

    public FolkPrescriptionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public FolkPrescriptionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolkPrescriptionItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(final FolkPrescriptionItemHolder holder, final int position) {
        if (dataList == null || holder == null) {
            return;
        }
        holder.setStatus(curOpenIndex == position);
        holder.getTitle().setText(dataList.get(position).getTitle());
        // Hides the synopsis view when its text is empty or null, so the view takes no space.
        holder.getDesc().setVisibility(TextUtils.isEmpty(dataList.get(position).getSynopsis()) ? View.GONE : View.VISIBLE);
        holder.getDesc().setText(dataList.get(position).getSynopsis());
        // The description is HTML loaded with AppRequest.httpclient as the base URL, so relative
        // links and images in it resolve against that address.
        holder.getContent().loadDataWithBaseURL(AppRequest.httpclient, dataList.get(position).getDescription(), "text/html", "utf-8", null);

        holder.getProfileLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a collapsed row makes it the open one and rebinds all rows, so the old
                // open row collapses. Tapping the open row collapses only that holder and resets
                // the index to -1, with no rebind.
                if (curOpenIndex != position) {
                    curOpenIndex = position;
                    notifyDataSetChanged();
                }
                else {
                    holder.setStatus(false);
                    curOpenIndex = -1;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }
}
