/*
 * Callback contract used by AMapLocation: the raw fix fields as strings, then the reverse-geocoded
 * address.
 */
package com.norroto.syvavel.amap;

import com.amap.api.services.geocoder.RegeocodeAddress;

public interface OnGPSData {
    void onGpsData(String gpsLat, String gpsLon, String desc, String province, String city, String city_code, String district);
    void onAddressName(RegeocodeAddress regeocodeAddress, String addressName);
}
