/*
 * Binds course rows into a list, showing each row's course number except for the row whose id
 * matches the activity's current course, which shows an animated indicator instead. A single
 * ImageView reference and a frame counter are shared across binds. Binding the playing row stores
 * its view and restarts a handler loop that swaps frames in that view every 150 ms.
 */
package com.syvavel.home.ui.music_list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.CourseList;
import com.syvavel.lib_home.R;

import java.util.List;

public class MusicListAdapter extends BaseMultiItemQuickAdapter<CourseList,BaseViewHolder> {
    MusicListActivity context;

    public MusicListAdapter(List<CourseList> list, MusicListActivity context) {
        super(list);
        this.context = context;
        addItemType(0, R.layout.item_music_list);
    }
    ImageView view;
    /**
     * The frames run 0 to 4 and then back through 3 and 2, so cycling the array gives a
     * rise-and-fall pulse.
     */
    int[] gif = new int[]{R.mipmap.icon_red_mp3_0
            , R.mipmap.icon_red_mp3_1
            , R.mipmap.icon_red_mp3_2
            , R.mipmap.icon_red_mp3_3
            , R.mipmap.icon_red_mp3_4
            , R.mipmap.icon_red_mp3_3
            , R.mipmap.icon_red_mp3_2
    };

    int i = 0;

    @Override
    protected void convert(BaseViewHolder holder, CourseList list) {
        TextView tv_num = holder.getView(R.id.tv_num);
        tv_num.setText(list.getCourseNumber() + "");
        // With no course set, every row shows its number.
        if (context.course != null && context.course.getId().equals(list.getId())) {
            this.view = holder.getView(R.id.iv_titel_gif);
            view.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.GONE);
            // Clearing pending messages before resending keeps a single frame loop running when
            // the playing row is rebound.
            mhandler.removeMessages(1);
            mhandler.sendEmptyMessageDelayed(1, 0);
        } else {
            holder.getView(R.id.iv_titel_gif).setVisibility(View.GONE);
            tv_num.setVisibility(View.VISIBLE);
        }


        holder.setText(R.id.item_titel, list.getCourseTitle());


    }


    // Cycles the playing indicator through the gif frames every 150 ms
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (i >= gif.length) {
                i = 0;
            }
            view.setImageResource(gif[i]);
            mhandler.sendEmptyMessageDelayed(1, 150);
            i++;
        }
    };


}
