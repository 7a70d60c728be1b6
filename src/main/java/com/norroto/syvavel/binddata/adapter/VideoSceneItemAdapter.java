/*
 * Lists the episodes of a video in a plain RecyclerView, showing each period number and title and
 * colouring the selected one red. The selection lives in curSelectedIndex. It is set from outside
 * by setCurSelectedIndex or locally by a tap, which also posts SceneChangedEvent with the tapped
 * position so a subscriber can play that episode.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.HistoryClass;
import com.norroto.syvavel.binddata.holder.VideoSceneItemHolder;
import com.norroto.syvavel.mode.event.SceneChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSceneItemAdapter extends RecyclerView.Adapter<VideoSceneItemHolder> {
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made; it is not checked
     * against the list size.
     */
    private int curSelectedIndex = 0;
    private List<HistoryClass> dataList;

    public VideoSceneItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HistoryClass> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setCurSelectedIndex(int curSelectedIndex) {
        this.curSelectedIndex = curSelectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public VideoSceneItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoSceneItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(VideoSceneItemHolder holder, final int position) {
        if (dataList == null || holder == null) {
            return;
        }
        holder.getNum().setText(String.format(context.getString(R.string.scene_num), dataList.get(position).getPeriodNumber()));
        holder.getNum().setTextColor(ContextCompat.getColor(context, position == curSelectedIndex ? R.color.red_font_color : R.color.main_font_color));

        holder.getScene().setText(dataList.get(position).getTitle());
        holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //通知播放视频
                EventBus.getDefault().post(new SceneChangedEvent(position));
                // The event is posted before the highlight moves, and notifyDataSetChanged rebinds
                // every row so the old selection loses its red colour.
                curSelectedIndex = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

}
