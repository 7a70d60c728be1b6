/*
 * Shows a product's guarantee terms as a bottom panel over a dimmed backdrop. onCreate takes the
 * ShopDetail from the "shop" extra, sets the title from the guarantee's mobile display name,
 * parses the guarantee content as a JSON array of ItemData and lists each entry as a key/value
 * row. The panel is sized to 70% of the display height and two overlay views fade in after 200 ms;
 * back, buy or a tap on the upper overlay call finish, which clears the overlays and plays the
 * dismiss animation.
 */
package com.syvavel.shop.ui.shop_paras;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.syvavel.shop.R;
import com.syvavel.shop.R2;
import com.syvavel.shop.been.ItemData;
import com.syvavel.shop.been.ShopDetail;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.user.BaseActivity;

import java.util.List;

public class ShopServerActivity extends BaseActivity {
    /**
     * Bound as a ListView; it holds the guarantee rows.
     */
    @BindView(R2.id.web_view)
    ListView myWebView;
   @BindView(R2.id.v_finish)
    View vFinish;
   @BindView(R2.id.v_finish2)
   View v_finish2;
   @BindView(R2.id.ll_grop)
    LinearLayout ll_grop;
   @BindView(R2.id.tv_titel)
    TextView tv_titel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_server);
        ButterKnife.bind(this);
        ShopDetail detail = (ShopDetail) getIntent().getSerializableExtra("shop");
        String contentHtml=detail.getGoodsGuarantee().getGoodsGuaranteeContent();
        tv_titel.setText(detail.getGoodsGuarantee().getGoodsGuaranteeMobileShowName());
        // The content must be a JSON array of objects that map onto ItemData, e.g.
        // [{"key":"Warranty","value":"1 year"}] yields one row.
        List<ItemData> itemdatas=JSON.parseArray(contentHtml,ItemData.class);
        myWebView.setBackgroundColor(0xffffffff);
        // Fade in the dimmed overlay shortly after the panel appears
        vFinish.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Same fade-in as the parameters screen: translucent black, then alpha 0 to 1 over
                // 300 ms.
                vFinish.setBackgroundColor(Color.parseColor("#99000000"));
                v_finish2.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator animator = ObjectAnimator.ofFloat(vFinish, "alpha", 0, 1f);
                animator.setDuration(300);
                animator.start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(v_finish2, "alpha", 0, 1f);
                animator2.setDuration(300);
                animator2.start();

            }
        }, 200);
       // initialData fills one row: it finds tv_key and tv_value in convertView and sets them from
       // the ItemData at that position in the adapter's list.
       MyBaseAdapter mybase=new MyBaseAdapter<ItemData>(ShopServerActivity.this,R.layout.item_fbbz,itemdatas) {
           @Override
           protected void initialData(int position, View convertView, ViewGroup parent) {
               ItemData itemDate=getList().get(position);
               TextView tv_key=convertView.findViewById(R.id.tv_key);
           TextView tv_value=convertView.findViewById(R.id.tv_value);
               tv_key.setText(itemDate.getKey());
               tv_value.setText(itemDate.getValue());
           }
       };
        myWebView.setAdapter(mybase);



        // The panel takes 70% of the screen height; the overlay fills the rest above it
        Display display = getWindowManager().getDefaultDisplay();
        // intValue truncates toward zero: a 1001-pixel display gives 700.7, stored as 700.
        int height = new Double(display.getHeight() * 0.7).intValue();
        // The cast requires vFinish's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) vFinish.getLayoutParams();
        layoutParams.bottomMargin=height;
        vFinish.setLayoutParams(layoutParams);
       ViewGroup.LayoutParams layoutParams2=ll_grop.getLayoutParams();
       layoutParams2.height=height;
       layoutParams2.width=ViewGroup.LayoutParams.MATCH_PARENT;
       ll_grop.setLayoutParams(layoutParams2);


    }

    @OnClick({R2.id.btn_back, R2.id.btn_buy, R2.id.v_finish})
    public void click(View view) {
           // Every bound id leads to finish; the view argument is not inspected.
           finish();
    }


    @Override
    public void finish() {
        super.finish();
        // Both overlays become fully transparent before the exit transition, which uses one
        // animation resource for enter and exit.
        vFinish.setBackgroundColor(Color.parseColor("#00000000"));
        v_finish2.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }


}
