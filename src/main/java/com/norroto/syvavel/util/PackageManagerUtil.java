package com.norroto.syvavel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 地图应用：是否安装高德/百度地图，打开其路线规划；百度(BD09)与高德(GCJ02)坐标互转
 */
public class PackageManagerUtil {
    public static final String GAODE = "com.autonavi.minimap";
    public static final String BAIDU = "com.baidu.BaiduMap";
    private static final double X_PI = Math.PI * 3000.0 / 180.0;
    private Context context;

    public PackageManagerUtil(Context context) {
        this.context = context;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean hasGaoDe() {
        return isInstalled(GAODE);
    }

    public boolean hasBaiDu() {
        return isInstalled(BAIDU);
    }

    /**
     * 高德路线规划：起点（当前位置）到终点
     */
    public void openGaoDe(Activity activity, String sLat, String sLon, String dLat, String dLon, String dName) {
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + activity.getPackageName()
                + "&slat=" + sLat + "&slon=" + sLon + "&dlat=" + dLat + "&dlon=" + dLon
                + "&dname=" + Uri.encode(dName == null ? "" : dName) + "&dev=0&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(GAODE);
        activity.startActivity(intent);
    }

    /**
     * 百度路线规划：起点到终点（百度坐标）
     */
    public void openBaiDu(Activity activity, String sLat, String sLon, String sName, String dLat, String dLon, String dName) {
        Uri uri = Uri.parse("baidumap://map/direction?origin=name:" + Uri.encode(sName == null ? "" : sName)
                + "|latlng:" + sLat + "," + sLon + "&destination=name:" + Uri.encode(dName == null ? "" : dName)
                + "|latlng:" + dLat + "," + dLon + "&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BAIDU);
        activity.startActivity(intent);
    }

    /**
     * 百度坐标转高德坐标
     *
     * @return {经度, 纬度}
     */
    public static double[] bdToGaoDe(double bdLat, double bdLon) {
        double x = bdLon - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /**
     * 高德坐标转百度坐标
     *
     * @return {经度, 纬度}
     */
    public static double[] gaoDeToBaidu(double gdLon, double gdLat) {
        double z = Math.sqrt(gdLon * gdLon + gdLat * gdLat) + 0.00002 * Math.sin(gdLat * X_PI);
        double theta = Math.atan2(gdLat, gdLon) + 0.000003 * Math.cos(gdLon * X_PI);
        return new double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }
}
