/*
 * Shows each team member as a row with the nickname and an avatar loaded by Glide, with a default
 * head image shown until the load finishes. The same position also feeds StickyHeaderAdapter. The
 * header id is the entry's first pinyin letter as a number, so neighbouring entries with one
 * letter share a header, and the header text is that letter.
 */
package com.syvavel.user.ui.myteam.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syvavel.user.R;
import com.syvavel.user.ui.myteam.MyTeamActivity;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderAdapter;

import java.util.List;

/**
 * Lists the team members in pinyin order under sticky letter headers.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<HeaderHolder> {
    /**
     * Must already be sorted by CNPinyin order; otherwise the rows for one letter split into
     * several groups, each with its own header.
     */
    private final List<CNPinyin<MyTeam>> cnPinyinList;
    MyTeamActivity activity;

    public ContactAdapter(List<CNPinyin<MyTeam>> cnPinyinList, MyTeamActivity activity) {
        this.cnPinyinList = cnPinyinList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder contactHolder, int position) {
        MyTeam contact = cnPinyinList.get(position).data;
        contactHolder.tv_name.setText(contact.getUserNickName());
        // Glide.with(activity) ties the load to the activity's lifecycle, so pending loads stop
        // when it is destroyed.
        Glide.with(activity).load(contact.getUserLogo()).asBitmap()
                .placeholder(R.mipmap.icon_de_head_logo).into(contactHolder.im_icon);
    }

    @Override
    public long getHeaderId(int position) {
        // The char widens to long, so 'Z' gives 90 and '#' gives 35; StickyHeaderDecoration casts
        // it back to char for the letter index.
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zyzs_top_head, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int position) {
        holder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
    }
}
