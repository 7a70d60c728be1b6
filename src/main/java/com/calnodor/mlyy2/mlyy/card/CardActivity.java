/*
 * Shows a month grid of day cells for the "Sgin" records DbController returns for the current year
 * and month, together with a progress bar, a sign-day count and a weight change. Touching today's
 * cell, when it has no record and no sign is running, asks CardPresenter to add one. doCard then
 * stops today's gray loop and plays a frame popup over the cell, which opens CardDialogActivity
 * with request 100. Result code 200 can start a swipe popup that ends in addNetSginLine. All three
 * frame Runnables share one Handler and their frame counters, and onDestroy clears that handler.
 */
package com.calnodor.mlyy2.mlyy.card;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnodor.mlyy2.BaseActivity;
import com.calnodor.mlyy2.mlyy.dialog.CardDialogActivity;
import com.calnodor.mlyy2.mlyy.greendao.Sgin;
import com.calnodor.mlyy2.mlyy.greendao.SginLine;
import com.calnodor.mlyy2.mlyy.greendao.User;
import com.calnodor.mlyy2.mlyy.greendao.Weight;
import com.calnodor.mlyy2.mlyy.tools.AppManager;
import com.calnodor.mlyy2.mlyy.tools.CardTools;
import com.calnodor.mlyy2.mlyy.tools.DbController;
import com.calnodor.mlyy2.mlyy.tools.DensityUtils;
import com.norroto.syvavel.R;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class CardActivity extends BaseActivity {

    @BindView(com.calnodor.mlyy2.R.mipmap.can_dan_bg_boy_top)
    TextView tvTime;
    @BindView(R.mipmap.bg_system_time)
    ImageView imBack;
    @BindView(R.mipmap.btn_zdl)
    TextView tv_right_num;
    @BindView(R.mipmap.btn_up_dialog)
    TextView tv_left_num;

    @BindView(com.calnodor.mlyy2.R.mipmap.btn_booth_shou)
    SeekBar seekbar_start;
    @BindView(com.syvavel.shop.R.mipmap.btn_shop_del_dialog_cal)
    TextView tv_card_num;
    @BindView(R.mipmap.candan_open_button)
    TextView tv_weight_change;
    @BindView(com.calnodor.mlyy2.R.mipmap.candan_row_bottom_bg)
    TextView tv_xz_weight;
    @BindView(R.mipmap.blue__gif_block_15)
    RelativeLayout ll_block_group;
    /**
     * Set once in onCreate; month is 1-based and day is the cell number treated as today.
     */
    int year, month, day;
    /**
     * Frame indexes for carrunone, carruntwo and carrunthree; each Runnable resets its own index
     * when it passes the end of its array.
     */
    int swipeFrame = 0;
    int blockFrame = 0;
    int grayFrame = 0;
    boolean isHaveDay;
    ImageView dayCell;
    /**
     * All frame Runnables are posted to this one Handler, so a single removeCallbacksAndMessages
     * in onDestroy stops every animation.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            popupshouWindow.dismiss();
        }
    };
    PopupWindow popupWindow;
    PopupWindow popupshouWindow;
    ImageView pop_block_img;
    ImageView pop_shou_img;
    /**
     * Day number of the last touched cell, taken from its view tag on ACTION_DOWN; carrunone and
     * onActivityResult read it later.
     */
    int tag;
    List<Sgin> sgins;
    List<SginLine> sginLines;
    List<Sgin> sginsAll;
    CardPresenter cardPresenter;
    ImageView myClickView;
    User user = null;
    boolean isStartUpCard = false;
    /**
     * One frame every 50 ms, so the whole swipe lasts Handslipping_H.length × 50 ms. After the
     * last frame it resets swipeFrame, sends the line and clears isStartUpCard so a new press can
     * start a sign.
     */
    Runnable carrunone = new Runnable() {
        @Override
        public void run() {
            int length = CardTools.getInstance().Handslipping_H.length;
            if (swipeFrame >= length) {
                swipeFrame = 0;
                popupshouWindow.dismiss();
                cardPresenter.addNetSginLine(myClickView,cardPresenter.getLine(tag));
                isSTARTLine = false;
                handler.removeCallbacks(this);
                isStartUpCard = false;
            } else {
                pop_shou_img.setImageResource(CardTools.getInstance().Handslipping_H[swipeFrame]);
                swipeFrame++;
                handler.postDelayed(this, 50);
            }
        }
    };
    /**
     * Assigned in doCard before carruntwo is posted, since carruntwo reads its length on the first
     * frame.
     */
    int popBlockList[];
    /**
     * Steps every 100 ms. At the end it dismisses the popup, shows the cell again after doCard hid
     * it, and opens CardDialogActivity with type 0 and request 100.
     */
    Runnable carruntwo = new Runnable() {
        @Override
        public void run() {
            int length = popBlockList.length;
            if (blockFrame >= length) {
                blockFrame = 0;
                popupWindow.dismiss();
                myClickView.setVisibility(View.VISIBLE);
                handler.removeCallbacks(this);
                Intent intent = new Intent(CardActivity.this, CardDialogActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 100);
            } else {
                pop_block_img.setImageResource(popBlockList[blockFrame]);
                blockFrame++;
                handler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Loops with no end condition, wrapping grayFrame to 0; it stops only through removeCallbacks in
     * doCard or onDestroy.
     */
    Runnable carrunthree = new Runnable() {
        @Override
        public void run() {
            int length = CardTools.getInstance().gray__gif_block.length;
            if (grayFrame >= length) {
                grayFrame = 0;
            }
            // imContAn must already be set by postThreeAn when this first runs.
            imContAn.setImageResource(CardTools.getInstance().gray__gif_block[grayFrame]);
            grayFrame++;
            handler.postDelayed(this, 80);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnodor.mlyy2.R.layout.activity_card);
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 month used in the DB queries
        // and the title.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        cardPresenter = new CardPresenter(this);
        tvTime.setText(year + "年" + month + "月");
        Weight weight=null;
        // Any exception closes the screen, since the fields it needs stay unloaded. A null weight
        // makes the weight labels show "--".
        try {
            sgins = DbController.getInstance(this).getSgin(year, month);
            sginLines = DbController.getInstance(this).getSginLine(year, month);
            sginsAll = DbController.getInstance(this).getSginAll();
            weight= DbController.getInstance(this).getWeight();
            user = DbController.getInstance(this).getUser();
        } catch (Exception e) {
            AppManager.getInstance().finishActivity(CardActivity.this);
            return;
        }
        // Runs only after the lists have loaded, because it reads sgins and sginLines to draw each
        // cell.
        initData();
        imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(CardActivity.this);
            }
        });
        // Consuming every touch keeps the bar read-only, so only code changes its progress.
        seekbar_start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; //禁止滑动进度条
            }
        });
        if (sginLines!=null&&!sginLines.isEmpty()){
            sginLines = DbController.getInstance(this).getSginLine(year, month);
        }
        if (sginsAll!=null&&!sginsAll.isEmpty()){
            // The progress set here comes from the count of all records, but initSeekbar then
            // resets max, progress and labels from user.getSignDays().
            int letNum = cardPresenter.getLetNum(sginsAll.size());
            int rightNum = cardPresenter.getRightNum(sginsAll.size());
            seekbar_start.setProgress(rightNum);
            tv_right_num.setText(rightNum + "");
            tv_left_num.setText(letNum + "");
            initSeekbar(user.getSignDays());
        }

        int signDays = user.getSignDays();
        tv_card_num.setText(signDays + "");
        if(weight!=null){
            tv_xz_weight.setText(weight.getWeight()+"kg");

            // The difference is rounded to 2 places, half up. For example, 61.5 − 60.25 = 1.25
            // shows "↑1.25kg", and −0.5 shows "↓0.5kg" through Math.abs.
            Double aDouble = new BigDecimal(weight.getWeight() - user.getWeight()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (aDouble>0){
                tv_weight_change.setText("↑"+aDouble  +"kg");
            }else  if (aDouble==0){
                tv_weight_change.setText("0kg" );
            }else  {
                double v = Math.abs(aDouble);
                tv_weight_change.setText("↓"+v  +"kg");
            }
        }else {
            tv_xz_weight.setText("--");
            tv_weight_change.setText("--");
        }

        if(weight!=null){
            tv_xz_weight.setText(weight.getWeight()+"kg");
        }else {
            tv_xz_weight.setText("--");
        }
    }

    private void showBlockPopupWindow(View view) {
        // Creates a new popup on each call. pop_block_img is assigned here, before carruntwo can
        // draw into it.
        View pop = LayoutInflater.from(this).inflate(com.calnodor.mlyy2.R.layout.block_pop, null);
        pop_block_img = (ImageView) pop.findViewById(com.calnodor.mlyy2.R.id.pop_img);
        popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With clipping off, the offsets of −50 dp and −110 dp can place the popup past the anchor
        // and screen edges, over the cell.
        popupWindow.setClippingEnabled(false);
        int xoffInDp = -DensityUtils.dip2px(CardActivity.this, 50);
        int yoffInDp = -DensityUtils.dip2px(CardActivity.this, 110);
        popupWindow.showAsDropDown(view, xoffInDp, yoffInDp);
        handler.post(carruntwo);
    }

    private void showShouPopupWindow(View view) {
        View pop = LayoutInflater.from(this).inflate(com.calnodor.mlyy2.R.layout.pop_shou, null);
        pop_shou_img = (ImageView) pop.findViewById(com.calnodor.mlyy2.R.id.pop_img);
        popupshouWindow = new PopupWindow(pop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupshouWindow.setClippingEnabled(false);
        popupshouWindow.setTouchable(true);
        //设置获取焦点
        popupshouWindow.setFocusable(true);
        popupshouWindow.setOutsideTouchable(true);
        int xoffInDp = -DensityUtils.dip2px(CardActivity.this, 200);
        int yoffInDp = -DensityUtils.dip2px(CardActivity.this, 80);
        // Shows frame 1 before the window appears; carrunone then replaces it starting from
        // swipeFrame.
        pop_shou_img.setImageResource(CardTools.getInstance().Handslipping_H[1]);
        popupshouWindow.showAsDropDown(view, xoffInDp, yoffInDp);
        handler.post(carrunone);
    }

    /**
     * Walks each RelativeLayout row of ll_block_group and each of its ImageView cells in order,
     * and gives each cell tag p counted from 1. isUpCard receives the 0-based position before p is
     * incremented and returns 1000 when that position has no record; otherwise it returns an index
     * into sgins. For the first cell, isUpCard(sgins, 0) is checked and the cell gets tag 1. A
     * cell with a record shows shou_hou_block when isUpLine holds and select_block otherwise,
     * indexed by that record's day − 1.
     */
    public void initData() {
        int childCount = ll_block_group.getChildCount();
        int p = 0;
        for (int i = 0; i < childCount; i++) {
            RelativeLayout childAt = (RelativeLayout) ll_block_group.getChildAt(i);
            int cellCount = childAt.getChildCount();
            for (int j = 0; j < cellCount; j++) {
                if (cardPresenter.isUpCard(sgins, p) != 1000) {
                    int signIndex = cardPresenter.isUpCard(sgins, p);
                    p++;
                    dayCell = (ImageView) childAt.getChildAt(j);
                    // isUpLine receives p after the increment, that is the 1-based cell number.
                    boolean upLine = cardPresenter.isUpLine(sginLines, sgins, p);
                    if (upLine) {
                        dayCell.setImageResource(CardTools.getInstance().shou_hou_block[sgins.get(signIndex).getDay() - 1]);
                    } else {
                        dayCell.setImageResource(CardTools.getInstance().select_block[sgins.get(signIndex).getDay() - 1]);
                    }
                    dayCell.setTag(p);
                    dayCell.setOnTouchListener(new MyView());
                } else {
                    p++;
                    dayCell = (ImageView) childAt.getChildAt(j);
                    dayCell.setTag(p);
                    //根据拿到的日期 坐标值加动画
                    postThreeAn(p);

                    dayCell.setOnTouchListener(new MyView());
                }
            }
        }
    }

    /**
     * Handles only ACTION_DOWN and returns true for every event, so the cell keeps receiving the
     * rest of the gesture. Each press reloads the month's records before checking whether a sign
     * may start.
     */
    public class MyView implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                tag = (int) v.getTag();
                sgins = DbController.getInstance(CardActivity.this).getSgin(year, month);
                sginLines = DbController.getInstance(CardActivity.this).getSginLine(year, month);
                sginsAll = DbController.getInstance(CardActivity.this).getSginAll();
                isHaveDay = DbController.getInstance(CardActivity.this).getIsHaveDay(year, month, day);
                // A sign starts only when today has no record, the pressed cell is today's, and no
                // earlier sign is still running; isStartUpCard is cleared only at the end of
                // carrunone.
                if (!isHaveDay && day == tag && !isStartUpCard) {
                    isStartUpCard = true;
                    myClickView = (ImageView) v;
                    cardPresenter.addNetSgin(myClickView);
                }
                down_x = event.getX();
                down_y = event.getY();
            }
            return true;
        }
    }

    float down_x = 0;
    float down_y = 0;
    float move_x = 0;
    float move_y = 0;

    float move_scroll_x = 120;
    float move_scroll_y = 20;
    boolean isSTARTLine = false;

    /**
     * Reads myClickView, so it expects that MyView has already stored the pressed cell. It
     * refreshes the count and progress from the updated user, stops the gray loop, sets the cell's
     * selected image, hides the cell and plays the frame popup over it.
     */
    public void doCard(ImageView img) {
        sginsAll = DbController.getInstance(CardActivity.this).getSginAll();
        user = DbController.getInstance(CardActivity.this).getUser();
        initSeekbar(user.getSignDays());
        tv_card_num.setText(user.getSignDays() + "");
        handler.removeCallbacks(carrunthree);
        int tag = (int) img.getTag();
        // The frame array depends on the cell's day number, taken from the img tag.
        popBlockList = CardTools.getInstance().getPopBlockList(tag);
        myClickView.setImageResource(CardTools.getInstance().select_block[tag - 1]);
        myClickView.setVisibility(View.GONE);
        showBlockPopupWindow(myClickView);
    }

    /**
     * Repaints every cell in the same row as view, that is its parent RelativeLayout, with
     * shou_hou_block by tag. It then opens CardDialogActivity with type 1 without waiting for a
     * result.
     */
    public void doLine(ImageView view) {
        sginLines = DbController.getInstance(CardActivity.this).getSginLine(year, month);
        if (sginLines != null) {
            sginLines.isEmpty();
        }
        RelativeLayout rl = (RelativeLayout) view.getParent();
        int childCount = rl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView img = (ImageView) rl.getChildAt(i);
            int tag = (int) img.getTag();
            img.setImageResource(CardTools.getInstance().shou_hou_block[tag - 1]);

        }
        Intent intent = new Intent(CardActivity.this, CardDialogActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the end of carruntwo. Only result code 200 goes on to reload the
        // records and check isRight and isCanLine for the touched day.
        if (requestCode == 100) {
            if (resultCode == 200) {
                sgins = DbController.getInstance(CardActivity.this).getSgin(year, month);
                boolean right = cardPresenter.isRight(tag);
                boolean canLine = cardPresenter.isCanLine(tag, sgins);
                if (right && canLine) {
                    showShouPopupWindow(myClickView);
                }
            }
        }
    }

    public void postThreeAn(int p) {
        //根据拿到的日期 坐标值加动画
        if (p == day) {
            imContAn = dayCell;
            handler.postDelayed(carrunthree, 80);
        }
    }

    ImageView imContAn;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //把所有的消息和消息队列中得回调 都移除
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * The bar's max comes from getRightNum and its progress from getLetNum of the sign-day count,
     * and both labels mirror those values before the left label bounces.
     */
    public void initSeekbar(int signDays) {
        int letNum = cardPresenter.getLetNum(signDays);
        int rightNum = cardPresenter.getRightNum(signDays);
        seekbar_start.setMax(rightNum);
        seekbar_start.setProgress(letNum);
        tv_right_num.setText(rightNum + "");
        tv_left_num.setText(letNum + "");
        setAnimate4(tv_left_num);
    }

    /**
     * 弹跳动画效果
     */
    private void setAnimate4(View view) {
        // Both axes scale 1 → 1.2 → 0.8 → 1 together over 800 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f,0.8f,1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f,0.8f,1.0f);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2);
        set.setDuration(800);
        set.start();
    }

}
