/*
 * Shows a font-size settings screen: three sample text views that take a chosen size in pixels, a
 * radio group of size options, and a portrait image loaded when the layout is inflated. The owner
 * inflates the layout, attaches a checked-change listener, marks an option with setCheck, and
 * applies a size to the samples through setFontSize.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.util.GlideUtil;

public class SetFontSizeVu implements Vu {
    private Context context;
    private View view;
    @BindView(R.id.leftInfo)
    TextView leftInfo;
    @BindView(R.id.rightInfo1)
    TextView rightInfo1;
    @BindView(R.id.rightInfo2)
    TextView rightInfo2;
    @BindView(R.id.fontSizeGroup)
    RadioGroup fontSizeGroup;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.rightIcon1)
    ImageView rightIcon1;
    @BindView(R.id.rightIcon2)
    ImageView rightIcon2;
    /**
     * Five size options; their ids are the values setCheck accepts and the checked-change listener
     * receives.
     */
    @BindView(R.id.smaller)
    RadioButton smaller;
    @BindView(R.id.normal)
    RadioButton normal;
    @BindView(R.id.bigger)
    RadioButton bigger;
    @BindView(R.id.biggest)
    RadioButton biggest;
    @BindView(R.id.superBiggest)
    RadioButton superBiggest;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_set_font_size, container, false);
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Registers nothing. The only input here is the radio group, wired through
     * setOnCheckedChangeListener().
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {

    }

    private void initWidget() {
        // Loads the image at the URL from Helper.getPortraitUrl into leftImg through GlideUtil,
        // once per inflation.
        GlideUtil.imgLoad(Helper.getPortraitUrl(), leftImg);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        this.fontSizeGroup.setOnCheckedChangeListener(listener);
    }

    /**
     * id should be one of the radio button ids. RadioGroup.check also fires the checked-change
     * listener, so calling this after setOnCheckedChangeListener() runs that listener.
     */
    public void setCheck(int id) {
        fontSizeGroup.check(id);
    }

    /**
     * fontSize is in raw pixels rather than sp, so the system font scale does not change it: 32
     * sets all three samples to 32 physical pixels.
     */
    public void setFontSize(int fontSize) {
        leftInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        rightInfo1.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        rightInfo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

    }
}
