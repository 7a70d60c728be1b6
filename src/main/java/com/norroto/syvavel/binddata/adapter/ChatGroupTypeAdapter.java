/*
 * Shows chat group types as checkable items and tracks one selected type by its code. setData
 * selects the first type. Checking another item records its code and posts a
 * ChatGroupTypeChangedEvent with the type's value and position on the default EventBus. It then
 * redraws on the next UI pass so the old item unchecks. getCurSelectedCode exposes the current
 * code.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.norroto.syvavel.binddata.holder.ChatGroupTypeHolder;
import com.norroto.syvavel.mode.entity.ChatGroupType;
import com.norroto.syvavel.mode.event.ChatGroupTypeChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatGroupTypeAdapter extends RecyclerView.Adapter<ChatGroupTypeHolder> {

    private Context context;
    private List<ChatGroupType> dataList;
    /**
     * This is null until setData receives a non-empty list. A later null or empty list leaves the
     * old code in place.
     */
    private String curSelectedCode;

    public ChatGroupTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Every call with data resets the selection to the first item and discards any earlier choice.
     */
    public void setData(List<ChatGroupType> dataList) {
        this.dataList = dataList;
        if (dataList != null && !dataList.isEmpty()) {
            curSelectedCode = dataList.get(0).getCode();
        }
        notifyDataSetChanged();
    }

    @Override
    public ChatGroupTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatGroupTypeHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(final ChatGroupTypeHolder holder, final int position) {
        if (dataList != null
                && holder != null) {
            holder.getChatGroupType().setText(dataList.get(position).getValue());
            // The listener is cleared first so setChecked on a recycled holder does not fire the
            // listener bound for another position.
            holder.getChatGroupType().setOnCheckedChangeListener(null);
            holder.getChatGroupType().setChecked(
                    !TextUtils.isEmpty(curSelectedCode) && curSelectedCode.equals(dataList.get(position).getCode()));
            holder.getChatGroupType().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        curSelectedCode = dataList.get(position).getCode();
                        // The event is posted at once, before the redraw. It carries the adapter
                        // position captured when the row was bound.
                        EventBus.getDefault().post(new ChatGroupTypeChangedEvent(dataList.get(position).getValue(), position));
                        // The notify is deferred, because calling it while RecyclerView is still
                        // dispatching the check change can throw.
                        holder.getChatGroupType().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public String getCurSelectedCode() {
        return curSelectedCode;
    }

    private int getDistance(View view){
        // Returns the view's horizontal centre as its left edge plus half its measured width; for
        // example, left 100 and width 60 gives 130.
        return view.getLeft() + view.getMeasuredWidth() / 2;
    }

}
