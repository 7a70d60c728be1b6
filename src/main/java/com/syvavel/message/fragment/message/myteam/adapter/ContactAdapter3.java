/*
 * Binds the pinyin-grouped team list for MyTeam2Activity, with two differences from the other
 * adapters. A click on the row bound at position 0 passes 1 to AppManager.goUserTeam, while every
 * other row passes 0. A header whose first character is 团 is labelled 团长 instead. Divider handling
 * through the activity's mlist, avatar loading and header ids work the same way as in the other
 * two adapters.
 */
package com.syvavel.message.fragment.message.myteam.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.MyTeam2Activity;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderAdapter;
import com.syvavel.user.ui.myteam.adapter.HeaderHolder;
import com.syvavel.message.tools.AppManager;

import java.util.List;

public class ContactAdapter3 extends RecyclerView.Adapter<ContactHolder> implements StickyHeaderAdapter<HeaderHolder> {
    /**
     * Held by reference; the header grouping and the position-0 special case both depend on its
     * current order.
     */
    private final List<CNPinyin<MyTeam>> cnPinyinList;
    MyTeam2Activity activity;

    public ContactAdapter3(List<CNPinyin<MyTeam>> cnPinyinList, MyTeam2Activity activity) {
        this.cnPinyinList = cnPinyinList;
        this.activity = activity;
    }
    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_team_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder contactHolder, final int position) {

        // The contact is final so the click listener can use it after this method returns.
        final MyTeam contact = cnPinyinList.get(position).data;
        contactHolder.tv_name.setText(contact.getUserNickName());
        if (position == 0) {
            contactHolder.v_top.setVisibility(View.GONE);
        } else {
            contactHolder.v_top.setVisibility(View.GONE);
        }

        // hide the bottom divider for positions listed in mlist (except its first entry)
        boolean  hideBottom = false;
        // Only entries after index 0 count: with mlist [1, 6], row 6 drops its divider and row 1
        // keeps it.
        for(int i = 0;i<activity.mlist.size();i++){
            if(activity.mlist.get(i)==position&&i!=0){
                hideBottom = true;
                break;
            }
        }

        if (hideBottom) {
            contactHolder.v_bottom.setVisibility(View.GONE);
        } else {
            contactHolder.v_bottom.setVisibility(View.VISIBLE);
        }


        // The avatar URL comes from getUserLogo, and the placeholder shows until the load
        // completes.
        Glide.with(activity).load(contact.getUserLogo()).asBitmap()
                .placeholder(R.mipmap.icon_de_head_logo).into(contactHolder.im_icon);

        contactHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound, so the special flag goes
                // to whatever contact was at position 0 at that time.
                if(position == 0){
                    AppManager.getInstance().goUserTeam(activity, contact, 1);

                }else {
                    AppManager.getInstance().goUserTeam(activity, contact, 0);

                }
            }
        });



    }

    @Override
    public long getHeaderId(int position) {
        // The char code of the first character is the id, so equal first characters share one
        // header.
        return cnPinyinList.get(position).getFirstChar();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder headHolder, int position) {
        // Only the header whose first character is 团 gets the longer label 团长; any other character
        // is shown as is.
        if(String.valueOf(cnPinyinList.get(position).getFirstChar()).equals("团")){
            headHolder.tv_header.setText("团长");
        }else {
            headHolder.tv_header.setText(String.valueOf(cnPinyinList.get(position).getFirstChar()));

        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_zyzs_top_head2_msg, parent, false));
    }

}
