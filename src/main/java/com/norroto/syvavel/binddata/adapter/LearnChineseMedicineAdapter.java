/*
 * Lists HistoryClass records with one shared icon chosen by a type constant, and opens
 * LearnClassDetailActivity for the tapped record. setData takes the list and its type together,
 * and every bind reads the type to choose the icon.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.LearnChineseMedicineHolder;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.LearnClassDetailActivity;

import java.util.List;

public class LearnChineseMedicineAdapter extends RecyclerView.Adapter<LearnChineseMedicineHolder> {
    /**
     * Values for the type passed to setData; each one selects an icon in getImgRes.
     */
    public static final int T_DICTIONARY = 0;
    public static final int T_USAGE = 1;
    public static final int T_KNOWLEDGE = 2;
    public static final int T_METHOD = 3;

    private List<HistoryClass> dataList;
    private Context context;
    /**
     * Stays 0, the value of T_DICTIONARY, until setData sets it.
     */
    private int type;

    public LearnChineseMedicineAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryClass> dataList, int type) {
        this.dataList = dataList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public LearnChineseMedicineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LearnChineseMedicineHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(LearnChineseMedicineHolder holder, final int position) {
        if (dataList == null || holder == null) {
            return;
        }
        // Every row gets the same icon, because the icon depends only on the adapter-wide type.
        holder.getIcon().setImageResource(getImgRes());
        holder.getTitle().setText(dataList.get(position).getTitle());
        //简介
        holder.getDesc().setVisibility(TextUtils.isEmpty(dataList.get(position).getSynopsis()) ? View.GONE : View.VISIBLE);
        // The visibility line above uses TextUtils.isEmpty, so a null or empty synopsis hides the
        // view. It is set both ways so a recycled row does not keep its old state.
        holder.getDesc().setText(dataList.get(position).getSynopsis());
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record id and its first image URL under the keys id and shareImg.
                gotoClassDetailActivity(dataList.get(position).getId(), Helper.getFirstImgUrl(dataList.get(position).getListImageUrl()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    private int getImgRes() {
        int res;
        // Any type outside 1 to 3 falls through to the dictionary icon; for example, a type of 7
        // shows icon_dictionary.
        switch (type) {
            case T_USAGE:
                res = R.drawable.icon_usage;
                break;
            case T_KNOWLEDGE:
                res = R.drawable.icon_knowledge;
                break;
            case T_METHOD:
                res = R.drawable.icon_method;
                break;
            case T_DICTIONARY:
            default:
                res = R.drawable.icon_dictionary;
                break;
        }
        return res;
    }

    private void gotoClassDetailActivity(String id, String shareImg) {
        Intent intent = new Intent(context, LearnClassDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shareImg", shareImg);
        context.startActivity(intent);
    }
}
