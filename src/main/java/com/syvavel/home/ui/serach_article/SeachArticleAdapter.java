/*
 * Binds each search-result article to one row of the list. The title's first match of the
 * activity's current keyword is colored with a span, and every match in the label is colored
 * through an HTML font tag. The keyword is read from the owning SearchArticleActivity on each
 * bind, so rows drawn after a new search use the new keyword. Three thumbnails load through Glide
 * with a shared placeholder, and tapping the row opens the detail screen for the article id.
 */
package com.syvavel.home.ui.serach_article;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.home.been.ArticleList;
import com.syvavel.home.tools.AppManager;
import com.syvavel.lib_home.R;

import java.util.List;

public class SeachArticleAdapter extends BaseMultiItemQuickAdapter<ArticleList, BaseViewHolder> {

        /**
         * Serves as the Glide context, and as the source of keyword each time a row is bound.
         */
        SearchArticleActivity context;
        public SeachArticleAdapter(List<ArticleList> data, SearchArticleActivity activity) {

            super(data);
            this.context=activity;
            // Only view type 0 is registered, so items must report that type to get this layout.
            addItemType(0, R.layout.item_home_yshw1);

        }




        @Override
        protected void convert(BaseViewHolder helper,final ArticleList item) {
            // Used for the label below, where replace marks every occurrence; the title marks only
            // the first.
            String highlightedKeyword="<font color='#F75351'>"+context.keyword+"</font>";
            TextView tvTitel = ((TextView) helper.getView(R.id.tv_titel));

            SpannableString spanString=new SpannableString(item.getArticleTitle());
            if (item.getArticleTitle().contains(context.keyword)){
                // Example: title "abcab" with keyword "ab" gives start 0 and end 2, so only the
                // leading "ab" is colored.
                int start=item.getArticleTitle().indexOf(context.keyword);
                int end= start+context.keyword.length();
                {
                    if(start!=-1 && end!=-1){
                        ForegroundColorSpan mSpan = new ForegroundColorSpan(Color.parseColor("#F75351"));
                        // EXCLUSIVE_INCLUSIVE also colors text later inserted at the span's end.
                        spanString.setSpan(mSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }

            }
            tvTitel.setText(spanString);
            // Html.fromHtml turns the injected font tags into colored text; the two counts get a
            // fixed text label appended.
            helper.setText(R.id.tv_left, Html.fromHtml(item.getArticleLabel().replace(context.keyword,highlightedKeyword)))
                    .setText(R.id.tv_pl, item.getArticleTotalComment2()+"评论")
                    .setText(R.id.tv_tg, item.getArticleTotalView2()+"人阅读");



            ImageView im1=((ImageView) helper.getView(R.id.img_1));
            ImageView im2=((ImageView) helper.getView(R.id.img_2));
            ImageView im3=((ImageView) helper.getView(R.id.img_3));
            Glide.with(context).load(item.getArticleLogo1())
                    .placeholder(R.mipmap.bg_item_ys)
                    .into(im1);
            Glide.with(context).load(item.getArticleLogo2())
                    .placeholder(R.mipmap.bg_item_ys)
                    .into(im2);
            Glide.with(context).load(item.getArticleLogo3())
                    .placeholder(R.mipmap.bg_item_ys)
                    .into(im3);

            // The listener is set again on each bind, so a recycled row opens the article it
            // currently shows.
            helper.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppManager.getInstance().goYSHWDetailActivity(context,item.getId());
                }
            });
        }
}
