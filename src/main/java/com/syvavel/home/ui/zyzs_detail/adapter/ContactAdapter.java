/*
 * Shows pinyin-wrapped herb entries in the order given, one row per entry with name and subtitle.
 * It also serves as the StickyHeaderAdapter for the header decoration. A row's header id is its
 * first pinyin letter, and the header view reuses the row layout with only the letter filled in.
 * The list is kept by reference and must be sorted in CNPinyin order. The decoration compares
 * neighbouring rows, so equal letters must be adjacent to get a single header.
 */
package com.syvavel.home.ui.zyzs_detail.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvavel.home.tools.AppManager;
import com.syvavel.home.ui.zyzs_detail.cn.CNPinyin;
import com.syvavel.home.ui.zyzs_detail.search.Contact;
import com.syvavel.home.ui.zyzs_detail.stickyheader.StickyHeaderAdapter;
import com.syvavel.lib_home.R;

import java.util.List;

/**
 * Lists the herbs of one type in pinyin order and supplies the letter headers; a tap opens the
 * herb's page.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<ContactHolder> {
    /**
     * Held as passed, not copied, so the caller's changes show once the adapter is notified.
     */
    private final List<CNPinyin<Contact>> cnPinyinList;
    Activity activity;

    public ContactAdapter(List<CNPinyin<Contact>> cnPinyinList, Activity activity) {
        this.cnPinyinList = cnPinyinList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_zyzs, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final Contact contact = cnPinyinList.get(position).data;
        holder.tv_name.setText(contact.getChineseMedicineName());
        holder.tv_content.setText(contact.getChineseMedicineViceTitle());
        // The listener is set again on every bind and captures this bind's entry, so a recycled
        // row opens the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().goZYZSwWebActivity(activity, contact.getId());
            }
        });
    }

    /**
     * The char widens to a long id, e.g. 'A' gives 65 and '#' gives 35.
     */
    @Override
    public long getHeaderId(int position) {
        // rows with the same first letter share one header
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public ContactHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_zyzs, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(ContactHolder holder, int position) {
        holder.tv_name.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
        // Cleared because header holders are built from the row layout, whose subtitle would
        // otherwise stay empty or show stale text.
        holder.tv_content.setText("");
    }
}
