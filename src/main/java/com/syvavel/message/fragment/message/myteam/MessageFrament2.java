/*
 * Shows the user's team as a contact list in CNPinyin order, with a side letter index that scrolls
 * the list and a large letter shown while a letter is touched. initView wires the views, the
 * adapter, the sticky header decoration and the index listener, then shows a loading GIF in place
 * of the list. initData starts the presenter calls, and member lists come back through upView.
 * upView refills the shared list that the adapter and the index listener both read, fills mlist,
 * and sizes the index to the letters found.
 */
package com.syvavel.message.fragment.message.myteam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvavel.message.BaseFragment;
import com.syvavel.message.R;
import com.syvavel.message.fragment.message.myteam.adapter.ContactAdapter;
import com.syvavel.user.ui.myteam.cn.CNPinyin;
import com.syvavel.user.ui.myteam.cn.CNPinyinFactory;
import com.syvavel.user.ui.myteam.search.CharIndexView;
import com.syvavel.message.fragment.message.myteam.search.MyTeam;
import com.syvavel.user.ui.myteam.stickyheader.StickyHeaderDecoration;
import com.syvavel.shop.tools.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * My team as contacts on the message tab: members grouped by the first letter of their name under
 * sticky headers, with a side index; MyTeamPresenter supplies the data.
 */
public class MessageFrament2 extends BaseFragment {

    RecyclerView myList;
    CharIndexView rv_main;
    TextView tv_index;
    ImageView im_bg_null;
    ImageView iv_loaing;
    ContactAdapter adapter;
    MyTeamPresenter presenter;
    List<MyTeam> mList = new ArrayList<>();
    /**
     * Sorted entries behind the list. The same object is given to ContactAdapter and scanned by
     * the index listener, so upView only clears and refills it and never reassigns it.
     */
    ArrayList<CNPinyin<MyTeam>> McontactList = new ArrayList<>();
    public StickyHeaderDecoration stickyHeaderDecoration;
    /**
     * One entry per letter group, filled by upView: the position of the group's first entry minus
     * one.
     */
    public List<Integer> mlist = new ArrayList<>();

    @Override
    protected int setLayoutResourceID() {
        return R.layout.head_frament_message2;
    }

    @Override
    protected void initView(View view) {
        myList = view.findViewById(R.id.my_list);
        rv_main = view.findViewById(R.id.rv_main);
        tv_index = view.findViewById(R.id.tv_index);
        im_bg_null = view.findViewById(R.id.im_bg_null);
        iv_loaing = view.findViewById(R.id.iv_loaing);
        presenter = new MyTeamPresenter(this);
        // Final so the index listener below can scroll it.
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        myList.setLayoutManager(manager);
        rv_main.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char charIndex) {
                // Linear scan for the first entry whose first character matches. With entries
                // A,A,B,C, touching B scrolls to position 2 and pins it to the top with offset 0.
                // A letter with no entries leaves the list where it is.
                for (int i = 0; i < McontactList.size(); i++) {
                    if (McontactList.get(i).getFirstChar() == charIndex) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String charIndex) {
                // A null letter clears the big letter; INVISIBLE keeps its space in the layout.
                if (charIndex == null) {
                    tv_index.setVisibility(View.INVISIBLE);
                } else {
                    tv_index.setVisibility(View.VISIBLE);
                    tv_index.setText(charIndex);
                }
            }
        });
        adapter = new ContactAdapter(McontactList, this);
        myList.setAdapter(adapter);
        stickyHeaderDecoration = new StickyHeaderDecoration(adapter);
        stickyHeaderDecoration.setMainIndex(rv_main);
        myList.addItemDecoration(stickyHeaderDecoration);
        // Until data arrives only the loading GIF is visible; the list, the index and the empty
        // image are all hidden.
        iv_loaing.setVisibility(View.VISIBLE);
        im_bg_null.setVisibility(View.GONE);
        myList.setVisibility(View.GONE);
        rv_main.setVisibility(View.GONE);
        Glide.with(getActivity()).load(R.mipmap.loding_del_image).asGif().into(iv_loaing);
    }

    @Override
    protected void initData() {
        presenter.getData();
        presenter.initNet("");
    }

    /**
     * View.post queues the rebuild on the UI thread, so the caller may be on any thread. The list
     * is read only when the runnable runs, so it must not change in between.
     */
    public void upView(final List<MyTeam> list) {
        tv_index.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<CNPinyin<MyTeam>> contactList = CNPinyinFactory.createCNPinyinList(list);
                // The grouping below relies on this sort: a letter's entries must be adjacent for
                // the index scroll to land on the group start.
                Collections.sort(contactList);
                McontactList.clear();
                McontactList.addAll(contactList);
                adapter.notifyDataSetChanged();
                mlist.clear();
                List<Character> alist = new ArrayList<>();
                // Collects each distinct first character in list order. For first characters
                // A,A,B,C, alist becomes [A,B,C] and mlist becomes [-1,1,2].
                for (int i = 0; i < contactList.size(); i++) {
                    if (!alist.contains(contactList.get(i).getFirstChar())) {
                        alist.add(contactList.get(i).getFirstChar());
                        mlist.add(i - 1);
                    }
                }
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rv_main.getLayoutParams();
                // The index gets 20 dp per letter, converted to pixels; 5 letters give 100 dp.
                params.height = DensityUtils.dip2px(getActivity(), 20) * alist.size();
                rv_main.setLayoutParams(params);
                rv_main.UpList(alist);
            }
        });
    }
}
