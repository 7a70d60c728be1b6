/*
 * Lists chat conversations from ChatListDb records, one row each with avatar, name, time, last
 * message text and an unread marker. setData replaces the list and redraws every row; before it is
 * called the list is empty. Tapping a row starts ChatActivity and passes the conversation fields
 * of that record as intent extras.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.binddata.holder.ChatGroupHolder;
import com.norroto.syvavel.db.dbbean.ChatListDb;
import com.norroto.syvavel.ui.activity.ChatActivity;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

public class ChatGroupAdapter extends RecyclerView.Adapter<ChatGroupHolder> {

    private Context context;
    private List<ChatListDb> dataList;

    public ChatGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later changes by the caller appear only after this method
     * or another notify call runs.
     */
    public void setData(List<ChatListDb> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public ChatGroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatGroupHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(ChatGroupHolder holder, final int position) {
        if (dataList != null
                && holder != null) {
            // The avatar is loaded through GlideUtil from the record's head url into the row's
            // icon view.
            GlideUtil.imgLoad(dataList.get(position).getHeadurl(), holder.getIcon());
            holder.getName().setText(dataList.get(position).getName());
            holder.getTime().setText(dataList.get(position).getTime());
            holder.getMsg().setText(dataList.get(position).getRecord());
            // The unread marker is only shown or hidden from the hasunmsg flag. No count is
            // written into it here.
            holder.getUnreadNum().setVisibility(dataList.get(position).isHasunmsg() ? View.VISIBLE : View.GONE);

            // The position is captured at bind time. It stays correct only because every setData
            // call rebinds all rows.
            holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoChatActivity(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * The Intent is built from the record at the given position and started from the adapter's
     * context. A non-Activity context would also need FLAG_ACTIVITY_NEW_TASK, which is not set
     * here.
     */
    private void gotoChatActivity(final int position) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", dataList.get(position).getChattype());
        intent.putExtra("id", dataList.get(position).getUid());
        intent.putExtra("sid", dataList.get(position).getSid());
        intent.putExtra("name", dataList.get(position).getName());
        intent.putExtra("headurl", dataList.get(position).getHeadurl());
        // "ishas" carries the record's unread flag to the chat screen.
        intent.putExtra("ishas", dataList.get(position).isHasunmsg());
        intent.putExtra("adminId", dataList.get(position).getAdminId());
        intent.putExtra("msgId", dataList.get(position).getMsgId());
        intent.putExtra("lastActMsgId", dataList.get(position).getLastActMsgId());
        context.startActivity(intent);
    }

}
