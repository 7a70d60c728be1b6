/*
 * Binds a list of pinyin-wrapped team members to rows of a RecyclerView inside the MessageFrament2
 * fragment and supplies sticky section headers keyed by each entry's first character. Each row
 * shows the nickname and avatar and takes its bottom divider from the fragment's mlist. Clicking a
 * row opens that member through AppManager with a flag of 0. The list is held by reference, so
 * whoever changes it must notify the adapter for rows and headers to follow.
 */
package com.syvavel.message.fragment.message.myteam.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.MessageFrament2;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderAdapter;
import com.syvavel.user.ui.myteam.adapter.HeaderHolder;
import com.syvavel.message.tools.AppManager;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<HeaderHolder> {
    /**
     * Held by reference, not copied; item count, row binding and all header methods index into
     * this one list, so its order sets both row order and header grouping.
     */
    private final List<CNPinyin<MyTeam>> cnPinyinList;
    /**
     * Supplies mlist for divider decisions and the Activity used for image loading and navigation,
     * so the fragment must be attached whenever rows are bound or clicked.
     */
    MessageFrament2 frament;

    public ContactAdapter(List<CNPinyin<MyTeam>> cnPinyinList, MessageFrament2 frament) {
        this.cnPinyinList = cnPinyinList;
        this.frament = frament;
    }
    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout whatever the viewType, since no other view types are
        // defined here.
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder contactHolder, final int position) {

        // data is the wrapped MyTeam; it is read for the name and avatar and kept as final so the
        // click listener can capture it.
        final MyTeam contact = cnPinyinList.get(position).data;
        contactHolder.tv_name.setText(contact.getUserNickName());
        if (position == 0) {
            contactHolder.v_top.setVisibility(View.GONE);
        } else {
            contactHolder.v_top.setVisibility(View.GONE);
        }

        // hide the bottom divider for positions listed in mlist (except its first entry)
        boolean  hideBottom = false;
        // Index 0 is skipped, so with mlist [2, 5, 9] row 5 loses its divider while row 2 keeps
        // it; the loop stops at the first later match.
        for(int i = 0;i<frament.mlist.size();i++){
            if(frament.mlist.get(i)==position&&i!=0){
                hideBottom = true;
                break;
            }
        }

        if (hideBottom) {
            contactHolder.v_bottom.setVisibility(View.GONE);
        } else {
            contactHolder.v_bottom.setVisibility(View.VISIBLE);
        }


        // getUserLogo yields either a full URL or Fileurl plus a relative path; the placeholder
        // shows until the bitmap arrives.
        Glide.with(frament.getActivity()).load(contact.getUserLogo()).asBitmap()
                .placeholder(R.mipmap.icon_de_head_logo).into(contactHolder.im_icon);

        // A fresh listener is set on every bind, so a recycled holder never keeps the previous
        // row's contact.
        contactHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getInstance().goUserTeam(frament.getActivity(), contact, 0);
            }
        });



    }

    @Override
    public long getHeaderId(int position) {
        // The first character widens to its char code as the id, so every row starting with A gets
        // 65 and they share one header.
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headHolder, int position) {
        headHolder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_zyzs_top_head2_msg, parent, false));
    }

}
