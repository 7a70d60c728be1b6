/*
 * Lists the user's chat groups with an icon and a name, and opens ChatActivity for the tapped
 * group. setData swaps in a new list and refreshes all rows. Each row's click handler keeps its
 * bind position and reads the group from dataList when the row is tapped.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.MyChatGroupHolder;
import com.norroto.syvavel.mode.entity.ChatGroupInfo;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

/**
 * 我的群列表适配器
 */
public class MyChatGroupAdapter extends RecyclerView.Adapter<MyChatGroupHolder> {

    private Context context;
    private List<ChatGroupInfo> dataList;

    public MyChatGroupAdapter(Context context){
        this.context = context;
    }

    public void setData(List<ChatGroupInfo> dataList){
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public MyChatGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyChatGroupHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(MyChatGroupHolder holder, final int position) {
        if (dataList != null && holder != null){
            // Only the first url in the icon field is displayed, while the chat screen receives
            // the full icon field as headurl.
            GlideUtil.imgLoad(Helper.getFirstImgUrl(dataList.get(position).getIconUrl()), holder.getImg());
            holder.getName().setText(dataList.get(position).getName());

            holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoChatActivity(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is null or empty.
        return dataList != null && !dataList.isEmpty() ? dataList.size() : 0;
    }

    /**
     * 跳转到聊天界面
     */
    private void gotoChatActivity(int position) {
        Intent intent = new Intent(context, ChatActivity.class);
        // chatType is put as the String "1", not as an int.
        intent.putExtra("chatType", "1");
        intent.putExtra("name", dataList.get(position).getName());
        // The group id, name and raw icon field are all read from dataList at tap time, not from
        // the values shown during binding.
        intent.putExtra("id", dataList.get(position).getId());
        intent.putExtra("headurl", dataList.get(position).getIconUrl());
        context.startActivity(intent);
    }
}
