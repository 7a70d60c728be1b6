/*
 * Shows a dialog-like screen listing five fixed return reasons as single-choice rows and hands the
 * chosen reason back over EventBus. onCreate fades in a dimmed backdrop after 200 ms, builds the
 * adapter over names and wires row clicks to the selcets flags that the adapter reads when
 * drawing. btn_buy posts a ReturnRequestEvent carrying the reason text and its index, then closes.
 * Closing by the backdrop, tv_finish or the back key fades the backdrop out over 100 ms before
 * finish runs.
 */
package com.syvavel.shop.ui.order_tui_select;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvavel.shop.BaseActivity;
import com.syvavel.shop.R;
import com.syvavel.shop.been.ReturnRequestEvent;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.shop.view.MyListView;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class OrderTuiSelectActivity extends BaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tui_select);
        ButterKnife.bind(this);
        v_finish.postDelayed(new Runnable() {
            @Override
            public void run() {
                v_finish.setBackgroundColor(Color.parseColor("#99000000"));
                ObjectAnimator anim = ObjectAnimator.ofFloat(v_finish, "alpha", 0, 1);
                anim.setDuration(300);
                anim.start();
            }
        },200);

        myBaseAdapter = new MyBaseAdapter<String>(this,R.layout.item_tui_yy, Arrays.asList(names)){
            @Override
            protected void initialData(int position, View v, ViewGroup parent) {
                TextView tv_titel =  v.findViewById(R.id.tv_titel);
                ImageView btn_select = v.findViewById(R.id.btn_select);

                tv_titel.setText(getList().get(position));

                // names and selcets are parallel arrays indexed by the same row position, so each
                // row's icon reflects its own flag.
                if(selcets[position]){
                    btn_select.setImageResource(R.mipmap.icon_fp_cheak1);
                }else{
                    btn_select.setImageResource(R.mipmap.icon_fp_cheak2);
                }
            }
        };
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped row is set true and all others false, so at most one reason is
                // selected; notifyDataSetChanged redraws every row's icon from the flags.
                selectItem = position;
                for (int i = 0;i<selcets.length;i++){
                    if(i == position){
                        selcets[i] = true;
                    }else{
                        selcets[i] = false;
                    }
                }
                myBaseAdapter.notifyDataSetChanged();
            }
        });
        myListView.setAdapter(myBaseAdapter);
    }


    @Override
    public void finish() {
        super.finish();
        // The backdrop is made fully transparent while finishing, and the same dismiss animation
        // is used for both sides of the transition.
        v_finish.setBackgroundColor(Color.parseColor("#00000000"));
        overridePendingTransition(R.anim.music_list_diss_dialog, R.anim.music_list_diss_dialog);
    }

    @OnClick({R.id.tv_finish, R.id.v_finish, R.id.btn_buy})
    public void click(View view) {
        if (view.getId() == R.id.tv_finish || view.getId() == R.id.v_finish) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0);
            anim.setDuration(100);
            anim.start();
            v_finish.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },100);
        }else if(view.getId() == R.id.btn_buy){

            // selectItem stays -1 until a row is tapped, so submitting without a choice only shows
            // a prompt. Example: tapping the fourth row sets selectItem to 3 and posts names[3]
            // with index 3.
            if(selectItem != -1){
                EventBus.getDefault().post(new ReturnRequestEvent(ReturnRequestEvent.RETURN_REQUEST_SELECT,names[selectItem],selectItem));
                finish();
            }else{
                showMessage("请选择退货原因!");
            }

        }
    }

    @BindView(R.id.v_finish)
    View v_finish;
    @BindView(R.id.listView)
    MyListView myListView;
    String names[] = {"商品降价","商品与页面描述不符","缺少件","质量问题","其他"};
    /**
     * Boxed array with every entry set to false, so the unboxing in initialData never meets null.
     */
    Boolean selcets[] = {false,false,false,false,false};
    MyBaseAdapter<String> myBaseAdapter;
    /**
     * -1 means no reason chosen yet.
     */
    int selectItem = -1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the back key's ACTION_DOWN is consumed, running the same 100 ms fade and
                // delayed finish as tapping the backdrop; other keys and actions fall through to
                // the default handling.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    ObjectAnimator anim = ObjectAnimator.ofFloat(v_finish, "alpha", 0.5f, 0);
                    anim.setDuration(100);
                    anim.start();
                    v_finish.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },100);
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
