/*
 * Takes one location fix, saves it together with the city history through LocPersebter, and stops.
 * onCreate builds LocPersebter from getIphoneMIEI() and then calls getLocation; without
 * fine-location permission it only logs an error. The first GPS callback stops updates; a fix of
 * "0.0","0.0" exits GPS without saving, otherwise setLoc stores the coordinates, city and the JSON
 * list from getCarea, and the service stops only when that save succeeds.
 */
package com.norroto.syvavel.ui.service;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norroto.syvavel.amap.AMapLocation;
import com.norroto.syvavel.amap.OnGPSData;
import com.norroto.syvavel.base.BaseService;
import com.norroto.syvavel.db.persenter.LocPersebter;
import com.norroto.syvavel.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位服务类
 */
public class LocationService extends BaseService {
    List<String> list = new ArrayList<>();
    AMapLocation aMapLocation;
    LocPersebter locPersebter;

    @Override
    public void onCreate() {
        // locPersebter must exist before getLocation, because the GPS callback uses it.
        locPersebter = new LocPersebter(getIphoneMIEI());
        getLocation();
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

    }
    //定位
    private void getLocation() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            LogUtil.e("未获取到定位权限，请检查！");
        } else {
            LogUtil.i("定位服务已启动");
            aMapLocation = new AMapLocation(this);
            aMapLocation.startGPS();
            aMapLocation.setOnGpsData(new OnGPSData() {
                @Override
                public void onGpsData(String cor1, String cor2, String desc, String province, String city,
                                      String adCode, String district) {
                    aMapLocation.stopGPS();
                    // A fix of "0.0","0.0" counts as no position; GPS is exited but the service is
                    // not stopped here.
                    if (cor1.equals("0.0") && cor2.equals("0.0")) {

                        aMapLocation.exitGPS();

                    } else {
                        //定位成功后向本地表填充数据
                        LogUtil.i("定位成功");
                        boolean saved = locPersebter.setLoc(cor1, cor2, city, getCarea(city));
                        if (saved) {
                            stopSelf();
                        }
                    }
                }

                @Override
                public void onAddressName(RegeocodeAddress address, String err) {
                    // The address callback ends location work and stops the service whatever err
                    // holds.
                    aMapLocation.exitGPS();
                    stopSelf();
                }
            });
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //获得常用地址，用于在选择城市时候使用
    public String getCarea(String city) {

        // Moves city to the front of the stored history: with a stored ["A","B"] and city "B", the
        // loop removes "B" and the result is ["B","A"]; with no stored value, the JSON of list is
        // returned without adding city, "[]" on a first call.
        String carea = locPersebter.getCarea();
        if (!TextUtils.isEmpty(carea)) {
            List<String> storedCities = new Gson().fromJson(carea, new TypeToken<List<String>>() {

            }.getType());
            for (int i = 0; i < storedCities.size(); i++) {
                // city must not be null, since equals is called on it.
                if (city.equals(storedCities.get(i))) {
                    storedCities.remove(i);
                }
            }
            list.add(city);
            list.addAll(storedCities);
        }
        return new Gson().toJson(list);
    }
}
