/*
 * Wraps an AMap location client that keeps producing fixes and forwards each one to the registered
 * OnGPSData callback, first as plain strings and then as a reverse-geocoded address obtained
 * through GpstoLocation. The constructor builds the client and attaches locationListener; startGPS
 * pushes the shared locationOption and starts updates; stopGPS stops and destroys the client;
 * exitGPS drops both references. setOnGpsData has to be called before the first fix arrives,
 * because the listener calls onGPSData without checking it.
 */
package com.norroto.syvavel.amap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.norroto.syvavel.util.LogUtil;

public class AMapLocation {
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private OnGPSData onGPSData;
    /**
     * 定位监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation) {
            // A null fix is ignored, so neither callback fires for it.
            if (null != aMapLocation) {
                LogUtil.i(aMapLocation.getErrorCode() + "\n" + aMapLocation.getErrorInfo());
                Double gpsLat = aMapLocation.getLatitude();  //获取纬度
                Double gpsLon = aMapLocation.getLongitude(); //获取经度
                String  desc = aMapLocation.getExtras().getString("desc");  //当前地址描述
                String  province = aMapLocation.getProvince();  //省
                String  district = aMapLocation.getDistrict();  //地区
                String  city_code = aMapLocation.getAdCode();  //区域编码
                String  city = aMapLocation.getCity();// 城市
                // Coordinates are turned into strings by concatenation, so a latitude of 31.2 is
                // delivered as "31.2".
                onGPSData.onGpsData(gpsLat+"",gpsLon+"",desc,province,city,city_code,district);
                // Every fix starts a separate asynchronous reverse-geocode request, and onFailure
                // is empty, so a failed lookup simply produces no onAddressName call.
                GpstoLocation.setGps_Location(context, gpsLat, gpsLon, new GpstoLocation.OnGpsToLocation() {
                    @Override
                    public void onSuccess(RegeocodeAddress regeocodeAddress, String addressName) {
                        onGPSData.onAddressName(regeocodeAddress,addressName);
                    }
                    @Override
                    public void onFailure() {
                    }
                });
            }
        }
    };



    /**
     * Used both to build the location client and for the geocoder created on each fix.
     */
    Context context;
    public AMapLocation(Context context) {
        this.context = context;
        init();//初始化
    }

    public void startGPS(){
        startLocation();
    }
    public void stopGPS(){
        stopLocation();
    }
    public void exitGPS(){
        exitLocation();
    }



    private void init(){
        // locationOption is created once here and is only pushed to the client later, in
        // startLocation; the client is first configured with a separate option object built by
        // getLocationClientOption.
        if(null == locationOption){
            locationOption = new AMapLocationClientOption();
        }
        locationClient = new AMapLocationClient(this.context);
        locationClient.setLocationOption(getLocationClientOption());
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 高德Api配置
     */
    private AMapLocationClientOption getLocationClientOption(){
        // The timeout is in milliseconds (6000 = 6 s), and the interval asks for a fix every 100
        // ms.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否优先返回GPS定位结果
        mOption.setGpsFirst(true);
        //设置网络超时时间
        mOption.setHttpTimeOut(6000);
        //设置两次定位之间的间隔
        mOption.setInterval(100);
        //设置定位结果中是否包含地址信息
        mOption.setNeedAddress(true);
        //设置是否单次定位
        mOption.setOnceLocation(false);
        //设置是否优先返回最新结果
        mOption.setOnceLocationLatest(true);
        //设置是否开启定位缓存机制
        mOption.setLocationCacheEnable(true);
        //设置发送定位请求的协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        return mOption;
    }

    /**
     * 启动持续定位
     */
    private void startLocation(){
        // Only the flags set in resetOption go onto locationOption, so the mode, interval and
        // timeout chosen in getLocationClientOption are not part of the option applied here.
        resetOption();
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }
    /**
     *  停止定位
     */
    private void stopLocation(){
        // 停止定位
        if (null != locationClient) {
            // The client is stopped before it is destroyed, and locationClient keeps pointing at
            // it until exitLocation clears the field.
            locationClient.stopLocation();
            //销毁定位客户端。
            locationClient.onDestroy();
        }
    }
    /**
     * 退出持续定位
     */
    private void exitLocation(){
        // Only clears the references; init is not run again here.
        locationClient = null;
        locationOption = null;
    }
    /**
     * 设置回调方法.
     */
    public void setOnGpsData(OnGPSData onGpsData){
        // The listener reads this field on every fix, so it must be set before startGPS.
        onGPSData = onGpsData;
    }
    /**
     * 重置定位参数.
     */
    private void resetOption(){
        // 设置定位结果中是否包含地址信息
        locationOption.setNeedAddress(true);
        // 设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(true);
        //设置是否开启定位缓存机制
        locationOption.setLocationCacheEnable(true);
        //设置是否优先返回最新结果
        locationOption.setOnceLocationLatest(true);
        //设置，是否使用备用的Wifi扫描模式，当wifi失效或关闭时使用
        locationOption.setWifiActiveScan(true); // 设置是否允许模拟位置
        // Sets whether simulated locations are accepted; false here.
        locationOption.setMockEnable(false);

    }

}
