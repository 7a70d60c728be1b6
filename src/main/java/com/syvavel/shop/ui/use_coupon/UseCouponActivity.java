/*
 * Shows the coupons passed in the intent extra "data" as a list over a dimmed backdrop and reports
 * the user's choice through EventBus. Tapping a row posts ShopAddressEvent(3, coupon) and closes
 * the screen, while btn_back posts ShopAddressEvent(4) and closes it. Tapping the backdrop or
 * tv_finish, or pressing the hardware back key, fades the backdrop out and finishes without
 * posting any event. Each row's styling depends on the type field.
 */
package com.syvavel.shop.ui.use_coupon;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.been.Coupon;
import com.syvavel.shop.been.ShopAddressEvent;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.norroto.syvavel.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UseCouponActivity extends BaseActivity {


    /**
     * Coupons from the intent. The adapter and the row click handler both index into this list, so
     * a clicked position maps to the coupon shown there.
     */
    List<Coupon> data ;
    @BindView(R.mipmap.icon_2_yp)
    ListView my_list ;
    @BindView(R.mipmap.icon_st_kuang)
    View v_finish ;
    @BindView(R.mipmap.bg_sfz1)
    TextView btn_back ;
    /**
     * Row style selector: 0 gives the row1 style with tv_tg shown, and any other value gives the
     * row2 style. The value 1 also shows im_ysy.
     */
    int type = 0 ;


    MyBaseAdapter<Coupon> myBaseAdapter ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.syvavel.shop.R.layout.activity_use_coupon);
        ButterKnife.bind(this);

        data = (List<Coupon>) getIntent().getSerializableExtra("data");

        // After 200 ms, the backdrop turns translucent black and fades its alpha from 0 to 1 over
        // 300 ms, so the dimming follows the window's appearance.
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {

                v_finish.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0f, 1f);
                animator.setDuration(300);
                animator.start();
            }
        },200);

        myBaseAdapter = new MyBaseAdapter<Coupon>(this, com.syvavel.shop.R.layout.item_coupon, data) {

            @Override
            protected void initialData(int position, View convertView, ViewGroup parent) {


                RelativeLayout iv_img = (RelativeLayout) convertView.findViewById(com.syvavel.shop.R.id.iv_img);
                TextView tv_type = (TextView) convertView.findViewById(com.syvavel.shop.R.id.tv_type);
                TextView tv_deatil = (TextView) convertView.findViewById(com.syvavel.shop.R.id.tv_deatil);
                TextView tv_time = (TextView) convertView.findViewById(com.syvavel.shop.R.id.tv_time);
                TextView tv_tg = (TextView) convertView.findViewById(com.syvavel.shop.R.id.tv_tg);
                ImageView im_ysy = (ImageView) convertView.findViewById(com.syvavel.shop.R.id.im_ysy);
                TextView tv_price = (TextView) convertView.findViewById(com.syvavel.shop.R.id.tv_price);
                TextView tv_price_detail = (TextView) convertView.findViewById(com.syvavel.shop.R.id.tv_price_detail);
                Coupon coupon = getList().get(position);

                // Produces a range such as 2024.01.01-2024.03.31 from the start and end times.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd") ;
                tv_time.setText(simpleDateFormat.format(coupon.getUserCouponsUseStartTime()) + "-" + simpleDateFormat.format(coupon.getUserCouponsUseEndTime()));
                tv_deatil.setText(coupon.getUserCouponsName());
                // Amounts are rounded half-up to whole units, so 9.5 shows as 10 and 9.4 shows as
                // 9.
                tv_price.setText(new BigDecimal(coupon.getUserCouponsMoney()).setScale(0 , BigDecimal.ROUND_HALF_UP).toString());
                // The threshold line reads "usable on orders of N or more" in Chinese, with N
                // rounded the same way.
                tv_price_detail.setText("满" + new BigDecimal(coupon.getUserCouponsUsingThreshold()).setScale(0 , BigDecimal.ROUND_HALF_UP).toString() + "元可用");
                if(type == 0){
                    tv_type.setBackgroundResource(com.syvavel.shop.R.drawable.shape_yhj_bg_row1);
                    tv_tg.setVisibility(View.VISIBLE);
                    iv_img.setBackgroundResource(com.syvavel.shop.R.mipmap.bg_yhj_1);
                }else{
                    tv_type.setBackgroundResource(com.syvavel.shop.R.drawable.shape_yhj_bg_row2);
                    tv_tg.setVisibility(View.GONE);
                    iv_img.setBackgroundResource(com.syvavel.shop.R.mipmap.bg_yhj_2);
                }

                if(type == 1){
                    im_ysy.setVisibility(View.VISIBLE);
                }else{
                    im_ysy.setVisibility(View.GONE);
                }
            }
        };
        my_list.setAdapter(myBaseAdapter);

        my_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the coupon from data rather than from the adapter; the event code 3
                // carries the chosen coupon to the subscriber.
                Coupon coupon = data.get(position);
                EventBus.getDefault().post(new ShopAddressEvent(3 , coupon));
                finish();
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Event code 4 carries no coupon.
                EventBus.getDefault().post(new ShopAddressEvent(4));
                finish();
            }
        });


    }

    @Override
    public void finish() {
        // After finishing, this clears the backdrop color and uses the same dismiss animation for
        // both the enter and exit transitions.
        super.finish();
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(com.syvavel.shop.R.anim.music_list_diss_dialog, com.syvavel.shop.R.anim.music_list_diss_dialog);
    }

    @OnClick({com.syvavel.shop.R.id.tv_finish , com.syvavel.shop.R.id.v_finish})
    public void click(View view){

        if (view.getId() == com.syvavel.shop.R.id.tv_finish || view.getId() == com.syvavel.shop.R.id.v_finish){

            // Fades the backdrop from 0.5 to 0 over 100 ms, and the finish delay matches that
            // duration so the fade completes first.
            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(100);
            animator.start();

            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back press by returning true, so the default back handling does not run. It
        // fades the backdrop and finishes without posting an event, unlike btn_back.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {


            ObjectAnimator animator = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0f);
            animator.setDuration(100);
            animator.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
