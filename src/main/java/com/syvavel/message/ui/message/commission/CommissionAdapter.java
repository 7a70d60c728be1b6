/*
 * Binds each PLDZM comment record to one item_xh_pl row, showing the sender's avatar, nickname,
 * action text, original comment and a formatted creation time. Sponsors whose user type is not 0
 * get an extra icon and a red name. Tapping the row opens a detail screen, and the delete button
 * hands the record id to the fragment's presenter; both actions close the swipe menu. The adapter
 * reads the fragment's activity and presenter on every bind or click, so the fragment must be
 * attached and its presenter must already exist.
 */
package com.syvavel.message.ui.message.commission;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.message.R;
import com.syvavel.message.been.PLDZM;
import com.syvavel.message.tools.AppManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.List;

public class CommissionAdapter extends BaseMultiItemQuickAdapter<PLDZM, BaseViewHolder> {
    /**
     * Owning fragment, which supplies the Activity for Glide and navigation and the presenter for
     * deletes.
     */
    CommssionFrament frament;

    public CommissionAdapter(List<PLDZM> data, CommssionFrament frament) {
        super(data);
        this.frament = frament;
        // Only item type 0 is mapped to a layout.
        addItemType(0, R.layout.item_xh_pl);
    }



    @Override
    protected void convert(BaseViewHolder helper, PLDZM item) {
        TextView tv_time = helper.getView(R.id.tv_time);
        RoundedImageView im_icon = helper.getView(R.id.im_icon);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_msg1 = helper.getView(R.id.tv_msg1);
        TextView tv_msg2 = helper.getView(R.id.tv_msg2);
        ImageView im_guan = helper.getView(R.id.im_guan);
        // Type 0 hides the badge and uses a dark name, and any other value shows the badge with a
        // red name. Both branches set both properties because rows are recycled and would
        // otherwise keep a previous record's look.
        if (item.getSponsorUserType() == 0) {
            im_guan.setVisibility(View.GONE);
            tv_name.setTextColor(Color.parseColor("#222222"));
        } else {
            im_guan.setVisibility(View.VISIBLE);
            tv_name.setTextColor(Color.parseColor("#e83428"));
        }
        TextView btn_item_del = helper.getView(R.id.btn_item_del);
        // This id is taken from a different package's R class than the other views in the row.
        SwipeMenuLayout swipeMenuLayout = helper.getView(com.syvavel.shop.R.id.swipeMenuLayout);
        LinearLayout rl_item = helper.getView(R.id.rl_item);
        // The pattern gives a 24-hour clock with seconds. getCreateTime() must be a Date or a
        // millisecond Number for DateFormat.format to accept it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tv_time.setText(dateFormat.format(item.getCreateTime()));
        tv_name.setText(item.getSponsorNickName());
        tv_msg1.setText(item.getSponsorAction());
        tv_msg2.setText(item.getOriginalComment());
        Glide.with(frament.getActivity())
                .load(item.getSponsorLogoUrl())
                .asBitmap()
                .into(im_icon);
        btn_item_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter deletes the record by id and, on success, reloads the list from
                // the first page.
                frament.presenter.del(item.getId(),helper.getPosition());
                swipeMenuLayout.quickClose();
            }
        });
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for this record's id.
                AppManager.getInstance().toPLDetail(frament.getActivity(), item.getId());
                swipeMenuLayout.quickClose();
            }
        });
    }

}
