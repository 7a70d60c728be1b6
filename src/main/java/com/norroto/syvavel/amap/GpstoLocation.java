/*
 * Static helpers over AMap GeocodeSearch that convert asynchronously in both directions and report
 * through callback interfaces rather than return values. setGps_Location reverse-geocodes a
 * coordinate and passes back the RegeocodeAddress with its formatted address. setLocationToGps
 * geocodes a place name and passes back the first match's point and formatted address. Each call
 * builds its own GeocodeSearch, so calls share no state.
 */
package com.norroto.syvavel.amap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.norroto.syvavel.util.LogUtil;

public class GpstoLocation {
    /**
     * onSuccess receives the full reverse-geocode result plus its formatted address string.
     */
    public interface  OnGpsToLocation{
        void onSuccess(RegeocodeAddress regeocodeAddress, String addressName);
        void onFailure();
    }
    /**
     * 经度、纬度转换为位置.
     * @param lat 纬度
     * @param lng 经度
     * @param onGpsToLocation  转换回调
     */
    public static void setGps_Location(Context context, double lat, double lng, OnGpsToLocation onGpsToLocation){
        GeocodeSearch geoCoderSearch = new GeocodeSearch(context);
        geoCoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only rCode 1000 counts as success; any other code goes to onFailure.
                if (rCode == 1000){
                    // With code 1000 but a null result, address or formatted address, neither
                    // callback is called.
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                            && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null){
                         //经纬度值转换成地理位置描述。
                        String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                        onGpsToLocation.onSuccess( regeocodeAddress, addressName);
                    }
                }else {
                    onGpsToLocation.onFailure();
                }
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
        // LatLonPoint takes latitude first, matching the order of the parameters.
        LatLonPoint latLonPoint = new LatLonPoint(lat,lng);
        // Searches within 200 meters of the point, with the coordinate type given as "autonavi".
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        // Returns at once; the result arrives later in onRegeocodeSearched.
        geoCoderSearch.getFromLocationAsyn(regeocodeQuery);
    }
    /**
     * 位置转化为经度、纬度
     * @param locationName  输入地址描述：必须指定所查固定地点的城市,也可为cityCode
     */
    public static void setLocationToGps(Context context, String locationName, OnLocationToGps onLocationToGps){
        //获取地理位置坐标
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        LogUtil.i("地址转换开始");
        // A null city leaves the search unrestricted, which is why the address text should name
        // the city or give a cityCode.
        GeocodeQuery query = new GeocodeQuery(locationName, null);
        geocodeSearch.getFromLocationNameAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // A reverse-geocode result from this search is always reported as a failure, since
                // only forward geocoding is requested.
                onLocationToGps.onFailure();
                LogUtil.i("地址转换失败");
            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                //解析result获取坐标信息
                if (rCode == 1000) {
                    // Code 1000 with a null or empty list calls neither callback.
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used when several are returned.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        // Built only for the log line; the callback receives the point and address
                        // separately.
                        String addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                                + address.getFormatAddress();
                        LogUtil.w(">>>>>____坐标转换成功:" + addressName);
                        onLocationToGps.onSuccess(address.getLatLonPoint(),address.getFormatAddress());
                    }
                } else {
                    LogUtil.w(">>>>>____坐标转换失败:" + rCode);
                    onLocationToGps.onFailure();
                }
            }
        });
    }
    public interface  OnLocationToGps{
        void onSuccess(LatLonPoint latLonPoint, String formatAddress);
        void onFailure();

    }
}
