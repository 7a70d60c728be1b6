/*
 * Presenter screen for MainChannelVu: it fills the view with a local channel schedule, requests
 * the current channel info from the network, and maps a radio group of font choices to WebView
 * text sizes. The work starts from onBindVu, which calls init once the view object exists, and
 * onDestroyVu has the view release its channel resources. The network result is applied only while
 * the activity is not finishing and vu is non-null, because the callback can arrive after the
 * screen has closed.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RadioGroup;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.MainChannel;
import com.norroto.syvavel.mode.entity.MainChannelBean;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.MainChannelVu;

import java.util.ArrayList;
import java.util.List;

public class MainChannelActivity extends BasePresenterActivity<MainChannelVu>{
    private List<MainChannel> mainChannelList ;

    @Override
    protected Class<MainChannelVu> getVuClass() {
        return MainChannelVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();
    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        vu.releaseMainChannelView();
    }

    @Override
    public void onClick(View view) {
        setEnable(view);
        view.getId();
    }

    //初始化操作
    private void init(){
        // The local schedule is handed to the view before the request is sent; the request's
        // result is applied separately when it arrives.
        initData();
        getCurMainChannel();
        vu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each radio id maps to a WebSettings.TextSize from SMALLER up to LARGEST; an id
                // not listed here changes nothing.
                switch (i){
                    case R.id.fontSmall:
                        //小号字体
                        vu.setFontSize(WebSettings.TextSize.SMALLER);
                        break;
                    case R.id.fontNormal:
                        //正常字体
                        vu.setFontSize(WebSettings.TextSize.NORMAL);
                        break;
                    case R.id.fontMiddle:
                        //中号字体
                        vu.setFontSize(WebSettings.TextSize.LARGER);
                        break;
                    case R.id.fontBig:
                        //大号字体
                        vu.setFontSize(WebSettings.TextSize.LARGEST);
                        break;
                }
            }
        });
    }

    //初始化数据
    private void initData(){
        // The two arrays are read in parallel: entry i of the time array pairs with entry i of the
        // info array. The info array must be at least as long as the time array, or the loop
        // throws ArrayIndexOutOfBoundsException.
        String[] channelTime = getResources().getStringArray(R.array.main_channel_time);
        String[] channelInfo = getResources().getStringArray(R.array.main_channel_info);
        // Keeping one instance and clearing it means a repeated initData replaces the entries
        // instead of appending duplicates.
        if(mainChannelList == null){
            mainChannelList = new ArrayList<>();
        }else {
            mainChannelList.clear();
        }
        for(int i = 0; i < channelTime.length; i++){
            MainChannel mainChannel = new MainChannel();
            // Ids are one-based, so the entry at index 0 gets id 1.
            mainChannel.setId(i+1);
            mainChannel.setName(channelInfo[i]);
            mainChannel.setTwohour(channelTime[i]);
            mainChannelList.add(mainChannel);
        }
        vu.setData(mainChannelList);
    }

    //获取当前频道信息
    private void getCurMainChannel(){
        NetHelper.mainChannel()
                .execute(new BeanCallback<MainChannelBean>(MainChannelBean.class){
                    @Override
                    protected void onSuccess(MainChannelBean data, Response<MainChannelBean> response) {
                        // suc() decides success. On failure the server's message is shown, or the
                        // generic server-error string when data is null.
                        if(data != null && data.suc()){
                            if(!isFinishing() && vu != null){
                                vu.setMainChannelInfo(data.getData());
                            }
                        }else {
                            showToast(data == null ? getString(R.string.net_server_error) : data.getMessage());
                        }
                    }

                    @Override
                    protected void onError(MainChannelBean data, Response<MainChannelBean> response) {

                    }
                });
    }

}
