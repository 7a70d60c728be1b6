/*
 * Builds a five-item bottom navigation bar from an inflated layout and turns a tap on each item's
 * container into a callback plus a checked state for the matching radio button, set by hand. The
 * host must register an OnChechChangeClick through setBtnOnClick before the first tap, because
 * every click handler calls it without a null check. setLayout sets the same checked state from
 * code without firing any callback, so a caller can move the highlight when the shown tab changes
 * by other means.
 */
package com.norroto.syvavel.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.norroto.syvavel.R;

public class MainButtomView extends LinearLayout {

    private View view;
    private LinearLayout buttomLayout;
    /**
     * No group enforces the selection here; each click handler and each setLayout case sets all
     * five buttons explicitly so that only one stays checked.
     */
    private RadioButton radioBtn1, radioBtn2, radioBtn3, radioBtn4, radioBtn5;
    /**
     * These containers receive the clicks, so a tap anywhere on an item's area selects it, not
     * only a tap on its radio button.
     */
    private RelativeLayout layout1, layout2, layout3, layout4, layout5;

    /**
     * Null until setBtnOnClick is called; a tap before that throws a NullPointerException.
     */
    private OnChechChangeClick mOnChechChangeClick;
    private Context context;

    public MainButtomView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MainButtomView(Context context,
                          AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    /**
     * Called from both constructors. Inflating with a null parent drops the layout root's own size
     * attributes, which is why width and height are set explicitly before addView.
     */
    public void initView(Context context) {
        view = LayoutInflater.from(context).inflate(
                R.layout.buttom_layout, null, false);
        buttomLayout = (LinearLayout) view.findViewById(R.id.buttom_layout);

        radioBtn1 = (RadioButton) view.findViewById(R.id.radio_btn_1);
        radioBtn2 = (RadioButton) view.findViewById(R.id.radio_btn_2);
        radioBtn3 = (RadioButton) view.findViewById(R.id.radio_btn_3);
        radioBtn4 = (RadioButton) view.findViewById(R.id.radio_btn_4);
        radioBtn5 = (RadioButton) view.findViewById(R.id.radio_btn_5);

        layout1 = (RelativeLayout) view.findViewById(R.id.layout1);
        layout2 = (RelativeLayout) view.findViewById(R.id.layout2);
        layout3 = (RelativeLayout) view.findViewById(R.id.layout3);
        layout4 = (RelativeLayout) view.findViewById(R.id.layout4);
        layout5 = (RelativeLayout) view.findViewById(R.id.layout5);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        addView(view);
        // Listeners are attached right after inflation, so taps work as soon as the bar is shown,
        // provided a callback has been registered.
        radioGroupOnClick();

    }

    /**
     * Index 0 to 4 checks the matching button and unchecks the other four, for example 2 checks
     * radioBtn3; any other value leaves all five as they were. Unlike a tap, it does not notify
     * the listener.
     */
    public void setLayout(int i) {
        switch (i) {
            case 0:
                radioBtn1.setChecked(true);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(false);
                break;
            case 1:
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(true);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(false);
                break;
            case 2:
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(true);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(false);
                break;
            case 3:
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(true);
                radioBtn5.setChecked(false);
                break;
            case 4:
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(true);
                break;
        }
    }

    /**
     * 底部监听事件
     */
    private void radioGroupOnClick() {
        layout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the checked state changes, so a listener that reads the
                // buttons still sees the previous selection.
                mOnChechChangeClick.onHomeBtnClick1();
                radioBtn1.setChecked(true);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(false);
            }
        });
        layout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChechChangeClick.onHomeBtnClick2();
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(true);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(false);
            }
        });
        layout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChechChangeClick.onHomeBtnClick3();
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(true);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(false);
            }
        });
        layout4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChechChangeClick.onHomeBtnClick4();
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(true);
                radioBtn5.setChecked(false);
            }
        });
        layout5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnChechChangeClick.onHomeBtnClick5();
                radioBtn1.setChecked(false);
                radioBtn2.setChecked(false);
                radioBtn3.setChecked(false);
                radioBtn4.setChecked(false);
                radioBtn5.setChecked(true);
            }
        });
    }

    /**
     * Replaces any earlier listener; only one receiver is held at a time.
     */
    public void setBtnOnClick(OnChechChangeClick onCheckChangeCLick) {
        mOnChechChangeClick = onCheckChangeCLick;
    }

    /**
     * Method N is called when layoutN is tapped; MainActivity maps methods 1 to 5 to its tab
     * indices 0 to 4.
     */
    public interface OnChechChangeClick {
        //第一个tab
        void onHomeBtnClick1();

        //第二个tab
        void onHomeBtnClick2();

        //第三个tab
        void onHomeBtnClick3();

        //第四个tab
        void onHomeBtnClick4();

        //第五个tab
        void onHomeBtnClick5();

    }
}
