/*
 * Fetches the current user's profile when the service is created and stores it locally. onCreate
 * builds the storage presenter from getIphoneMIEI() and requests the profile for getUserId_2(),
 * and the answer arrives in onShopSuccess. There the phone, role, proxy level, name, avatar and
 * group-membership flag are saved, IMConfig.hasFlock is set from that flag, and stopSelf is called
 * only after a successful save.
 */
package com.norroto.syvavel.ui.service;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.norroto.syvavel.View.GetMyInfoView;
import com.norroto.syvavel.base.BaseService;
import com.norroto.syvavel.bean.MyInfoBean;
import com.norroto.syvavel.db.persenter.MyinfoPersenter;
import com.norroto.syvavel.im.conf.IMConfig;
import com.norroto.syvavel.persenter.LoginPersenter;
import com.norroto.syvavel.util.LogUtil;

public class Updatainfo extends BaseService implements GetMyInfoView {
    private MyinfoPersenter myinfoPersenter;
    private LoginPersenter loginPersenter;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("-----------更新个人信息启动-------------");
        myinfoPersenter = new MyinfoPersenter(getIphoneMIEI());
        loginPersenter = new LoginPersenter(this, this);

        loginPersenter.getMyInfo(getUserId_2());
    }


    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }


    @Override
    public void onShopSuccess(MyInfoBean bean) {
        // A null bean is only logged, and stopSelf is not called.
        if (bean == null) {
            LogUtil.e("MyInfoBean==null");
        } else {
            // saved is false when data is null or setinfo returns false. hasFlock is still updated
            // and becomes false when data is null.
            boolean saved = bean.getData() != null && myinfoPersenter.setinfo(bean.getData().getTelephone(), bean.getData().getRoleType() + "", bean.getData().getProxyLevel() + "", bean.getData().getName(), bean.getData().getImageUrl(), bean.getData().isJoinedAzyGroup());
            IMConfig.hasFlock = bean.getData() != null && bean.getData().isJoinedAzyGroup();

            if (saved) {
                stopSelf();
            }
        }

    }

    /**
     * A failed request writes nothing and does not call stopSelf.
     */
    @Override
    public void onShopFailure(String messger, String code) {

    }
}
