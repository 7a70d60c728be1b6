/*
 * Shows the range buttons built by JieMuFriamentPresenter and turns a tap into a page reload. Each
 * bound row is styled by comparing its position with selectedPosition. The click handler writes
 * the chosen page into the presenter's start, empties its articles and triggers a refresh or a
 * direct request.
 */
package com.syvavel.home.ui.fragment.zykc.jiemu;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.XuJi;
import com.syvavel.lib_home.R;

import java.util.List;

/**
 * Range buttons for choosing a page of episodes. selectedPosition is the position currently
 * highlighted.
 */
public class XuJiAdapter  extends BaseMultiItemQuickAdapter<XuJi, BaseViewHolder> {
    ZykcJieMuFrament context;
    int selectedPosition=0;

    public XuJiAdapter(List<XuJi> data, ZykcJieMuFrament context) {
         super(data);
        this.context = context;
        // Only item type 0 is registered, so every XuJi shown must report type 0 to get this
        // layout.
        addItemType(0, R.layout.item_jiemu_fl);
     }


    @Override
    protected void convert(BaseViewHolder helper, XuJi item) {
        TextView tv_jm = helper.getView(R.id.tv_jm);
        tv_jm.setText(item.getTitel());
        // Both branches set the background and the text colour, so a reused view never keeps the
        // other state's styling.
        if (helper.getPosition()==selectedPosition){
            tv_jm.setBackgroundResource(R.drawable.shape_bg_row_mini2);
            tv_jm.setTextColor(Color.WHITE);
        }else {
            tv_jm.setBackgroundResource(R.drawable.shape_bg_row_mini);
            tv_jm.setTextColor(Color.BLACK);
        }
        tv_jm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears an earlier no-more-data state so load-more works again on the new page.
                context. refreshLayout.resetNoMoreData();
                selectedPosition=helper.getPosition();
                // The button at selectedPosition loads page selectedPosition + 1, since start is
                // 1-based. articles is cleared so the chosen page replaces the list.
                context.presenter.start=(selectedPosition+1);
                context.presenter.articles.clear();
                // The request is sent directly only when autoRefresh returns false, meaning no
                // refresh was started.
                if(!context. refreshLayout.autoRefresh()){
                    context.presenter. initNetData(context.articleId);
                }
                context.presenter.isclick=false;
                context. ll_xj.setVisibility(View.GONE);
            }
        });

    }
}
