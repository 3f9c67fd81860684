// 替代 com.xwjr.utilcode.utils.LocationUtils（作者的工具库，无处可得）：向 LocationManager 登记定位
package com.xwjr.utilcode.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class LocationUtils {

    // register 登记的定位服务与监听，unregister 时注销
    private static LocationManager locationManager;
    private static LocationListener locationListener;

    public interface OnLocationChangeListener {
        void getLastKnownLocation(Location location);

        void onLocationChanged(Location location);

        void onStatusChanged(String provider, int status, Bundle extras);
    }

    // 先报最后一次已知位置，之后按间隔与距离报位置变化；无定位服务或无权限时返回 false
    @SuppressWarnings("MissingPermission")
    public static boolean register(long minTime, long minDistance, final OnLocationChangeListener listener) {
        try {
            LocationManager lm = (LocationManager) Utils.getContext().getSystemService(Context.LOCATION_SERVICE);
            String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (!lm.isProviderEnabled(provider)) {
                return false;
            }
            Location last = lm.getLastKnownLocation(provider);
            if (last != null) {
                listener.getLastKnownLocation(last);
            }
            locationManager = lm;
            locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    listener.onStatusChanged(provider, status, extras);
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            lm.requestLocationUpdates(provider, minTime, minDistance, locationListener, Looper.getMainLooper());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 注销 register 登记的位置监听
    public static void unregister() {
        if (locationManager != null && locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationManager = null;
        locationListener = null;
    }
}
