/*
 * Builds the user settings screen: it inflates the layout, binds the setting rows, the logout text
 * and the notification switch, and fills their starting state from stored values.
 * registerClickListener sends clicks from every setting row and from logout to one listener, which
 * must tell them apart by view. The switch reports changes through a separate checked-change
 * listener.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Helper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.SettingItemView;
import com.norroto.syvavel.ui.view.TitleBarLayout;

public class UserSettingVu implements Vu {
    private Context context;
    private View view;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.newMsgSetting)
    SettingItemView newMsgSetting;
    @BindView(R.id.chatSetting)
    SettingItemView chatSetting;
    @BindView(R.id.commonSetting)
    SettingItemView commonSetting;
    @BindView(R.id.receiveNotification)
    SettingItemView receiveNotification;
    @BindView(R.id.modifyPwd)
    SettingItemView modifyPwd;
    @BindView(R.id.phoneBind)
    SettingItemView phoneBind;
    @BindView(R.id.aboutUs)
    SettingItemView aboutUs;
    @BindView(R.id.checkNewVersion)
    SettingItemView checkNewVersion;
    @BindView(R.id.chineseMedicineMark)
    SettingItemView chineseMedicineMark;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.switchButton)
    SwitchButton switchButton;
    @BindView(R.id.wantCancel)
    SettingItemView wantCancel;
    @BindView(R.id.wantCancelLayout)
    LinearLayout wantCancelLayout;

    /**
     * Must run before the other methods, since it binds every view field they use.
     */
    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_user_setting, container, false);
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
     * The title bar and the switch are not given this listener.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {
        newMsgSetting.setOnClickListener(listener);
        chatSetting.setOnClickListener(listener);
        commonSetting.setOnClickListener(listener);
        receiveNotification.setOnClickListener(listener);
        modifyPwd.setOnClickListener(listener);
        phoneBind.setOnClickListener(listener);
        aboutUs.setOnClickListener(listener);
        checkNewVersion.setOnClickListener(listener);
        chineseMedicineMark.setOnClickListener(listener);
        wantCancel.setOnClickListener(listener);
        logout.setOnClickListener(listener);
    }

    private void initWidget() {
        // The switch starts at the stored preference; this runs before any caller listener can be
        // attached, so it does not fire that listener.
        switchButton.setChecked(Helper.acceptNotification());
        // Both the password row and the cancel section are shown only when a phone is bound, and
        // take no space otherwise.
        modifyPwd.setVisibility(Helper.hasBindPhone() ? View.VISIBLE : View.GONE);
        wantCancelLayout.setVisibility(Helper.hasBindPhone() ? View.VISIBLE : View.GONE);

        // Shows the version with a "V" prefix, so a version of 2.1 reads V2.1.
        checkNewVersion.setValue("V" + Util.getAppVersion());
    }

    /**
     * The listener receives the switch and its new checked state.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        switchButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }
}
