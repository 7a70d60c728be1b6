/*
 * Lists area codes as RecyclerView rows grouped under sticky headers, each entry pairing a NumCode
 * with its first-character key. Tapping a row posts an EventWx of type 2 carrying the code and
 * closes the hosting SelectNumActivity, so a registered subscriber such as LoginOutActivity
 * receives the chosen code.
 */
package com.syvavel.user.ui.login.bean.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvavel.user.R;
import com.syvavel.user.been.EventWx;
import com.syvavel.user.ui.login.SelectNumActivity;
import com.syvavel.user.ui.login.bean.NumCode;
import com.syvavel.user.ui.myteam.adapter.HeaderHolder;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapterNum extends RecyclerView.Adapter<ContactHolderNum>
        implements StickyHeaderAdapter<HeaderHolder> {

    /**
     * Held by reference, not copied, and row positions index straight into it, so entries sharing
     * a first character should sit next to each other for each header id to form one run.
     */
    private final List<CNPinyin<NumCode>> cnPinyinList;

    /**
     * Finished after a selection so the picker closes once the code has been posted.
     */
    SelectNumActivity activity;

    public ContactAdapterNum(List<CNPinyin<NumCode>> cnPinyinList, SelectNumActivity activity) {
        this.cnPinyinList = cnPinyinList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return cnPinyinList.size();
    }

    @Override
    public ContactHolderNum onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        return new ContactHolderNum(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_numcode, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ContactHolderNum contactHolder, int i) {
        // contact is final so the click listener below reads this row's entry; getCode() + ""
        // turns the code into text, e.g. a code of 86 becomes "86".
        final NumCode contact = cnPinyinList.get(i).data;
        contactHolder.tv_wt.setText(contact.getCnName());
        contactHolder.tv_xq.setText(contact.getCode() + "");
        contactHolder.rl_grop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is the tag LoginOutActivity checks before copying the content into its
                // area-code field with a leading '+'.
                EventBus.getDefault().post(new EventWx(2, contact.getCode() + ""));
                activity.finish();
            }
        });
    }

    @Override
    public long getHeaderId(int i) {
        // The header id is the first character widened to a number, so all rows whose key starts
        // with the same character share one header.
        return cnPinyinList.get(i).getFirstChar();
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int i) {

        // Entries keyed by the character 常 get the two-character label 常用; any other key is shown
        // as its single character.
        if (String.valueOf(cnPinyinList.get(i).getFirstChar()).equals("常")) {
            holder.tv_header.setText("常用");
        } else {
            holder.tv_header.setText(String.valueOf(cnPinyinList.get(i).getFirstChar()));
        }

    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zyzs_top_head, parent, false));
    }


}
