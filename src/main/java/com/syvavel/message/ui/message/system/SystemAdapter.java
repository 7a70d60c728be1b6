/*
 * Renders each system message as one row showing its title, content and creation date, reading
 * from whatever list it was built with.
 */
package com.syvavel.message.ui.message.system;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.message.R;
import com.syvavel.message.been.SystemM;

import java.text.SimpleDateFormat;
import java.util.List;

public class SystemAdapter extends BaseMultiItemQuickAdapter<SystemM, BaseViewHolder> {

    SystemFrament frament;

    public SystemAdapter(List<SystemM> data, SystemFrament context) {
        super(data);
        frament = context;
        // Only item type 0 is registered with a layout, and every row uses item_system_m.
        addItemType(0, R.layout.item_system_m);

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SystemM user) {


        TextView tv_name = baseViewHolder.getView(R.id.tv_name);
        TextView tv_meeage = baseViewHolder.getView(R.id.tv_meeage);
        TextView tv_time = baseViewHolder.getView(R.id.tv_time);
        // A new formatter is built for each bound row, and the date shows year, month and day with
        // no time of day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        tv_time.setText(formatter.format(user.getMsgCreateTime()));
        tv_meeage.setText(user.getMsgContent());
        tv_name.setText(user.getMsgTitle());

    }
}
