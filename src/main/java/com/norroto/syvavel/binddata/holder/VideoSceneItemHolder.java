/*
 * Holds one scene row of a video: inflates item_video_scene and finds the number and scene text
 * views inside contentLayout, then exposes all three views through getters for the adapter to
 * fill.
 */
package com.norroto.syvavel.binddata.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;

public class VideoSceneItemHolder extends RecyclerView.ViewHolder {

    private LinearLayout contentLayout;
    private TextView num;
    private TextView scene;

    public VideoSceneItemHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_video_scene, parent, false));
    }

    public VideoSceneItemHolder(View view) {
        super(view);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentLayout);
        // Both text views are searched only within contentLayout, so their ids must sit beneath it
        // or the fields stay null.
        num = (TextView) contentLayout.findViewById(R.id.num);
        scene = (TextView) contentLayout.findViewById(R.id.scene);
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public TextView getNum() {
        return num;
    }

    public TextView getScene() {
        return scene;
    }
}
