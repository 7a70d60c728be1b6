/*
 * Binds ZYZSItem rows to three layouts chosen by item type. Title rows show a category name, a red
 * label, and a position-based background image; tapping the image opens a category detail screen
 * with the item's type id and title. Content rows show a medicine title that opens a web screen
 * with that medicine's id when tapped. Line rows use their layout as inflated, with nothing bound.
 */
package com.syvavel.home.ui.zyzs;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.tools.AppManager;
import com.syvavel.lib_home.R;

import java.util.List;

public class ZYZSAdapter extends BaseMultiItemQuickAdapter<ZYZSItem, BaseViewHolder> {
    /**
     * The activity is passed to AppManager as the starting screen for navigation.
     */
    ZYZSActivity frament;
    /**
     * Backgrounds for the first three list positions, in order.
     */
    int[] draw = {R.mipmap.bg_zyzs_1,R.mipmap.bg_zyzs_2,R.mipmap.bg_zyzs_3};
    public ZYZSAdapter(List<ZYZSItem> data, ZYZSActivity videoFormat) {
        super(data);
        this.frament = videoFormat;
        addItemType(ZYZSItem.TYPE_TITEL, R.layout.item_titel_zyzs);
        addItemType(ZYZSItem.TYPE_CONTENT, R.layout.item_content_zyzs);
        addItemType(ZYZSItem.TYPE_LINE, R.layout.item_line);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ZYZSItem item) {
        // TYPE_LINE has no case, so its layout is left as inflated.
        switch (item.getItemType()) {
            case ZYZSItem.TYPE_TITEL:
                baseViewHolder.setText(R.id.item_titel,item.getTitel());
                ((TextView)baseViewHolder.getView(R.id.item_all)).setTextColor(Color.parseColor("#f55651"));
                ImageView imageView = baseViewHolder.getView(R.id.im_bg);
                // Only positions 0 to 2 get a background image from draw. Later title rows have
                // their image cleared.
                if (baseViewHolder.getPosition() < draw.length){
                    // For example, position 1 gets bg_zyzs_2.
                    imageView.setImageResource(draw[baseViewHolder.getPosition()]);
                } else {
                    // Clearing is needed because a recycled holder would otherwise keep the image
                    // of the row it showed before.
                    imageView.setImageDrawable(null);
                }
                // Set again on each bind, so a recycled view opens the category it currently
                // shows, not an earlier one.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id =  item.getTypeId();
                        String titel =  item.getTitel();
                        AppManager.getInstance().goZYSSDetailActivity(frament,id,titel);
                    }
                });
                break;
            case ZYZSItem.TYPE_CONTENT:
                // Content rows require getZyzs() to be non-null.
                baseViewHolder.setText(R.id.item_titel,item.getZyzs().getChineseMedicineTitle());
                baseViewHolder.getView(R.id.item_titel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id =  item.getZyzs().getId();
                        AppManager.getInstance().goZYZSwWebActivity(frament,id);
                    }
                });
                break;
        }
    }
}
