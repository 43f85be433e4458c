/*
 * Produces a device identifier "a" + source tag + value, taken from the first non-empty of the
 * Wi-Fi MAC ("wifi"), the telephony device id ("imei"), the SIM serial ("sn") and finally a stored
 * UUID ("id"). loadDeviceId keeps that UUID in a static cache backed by a private preferences
 * file, so it stays the same across calls and restarts. setWifiState calls setWifiEnabled only
 * when the current state differs from the wanted one.
 */
package com.common.vpn.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("a");

        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            // Android 6 and later give every app the same placeholder MAC, which tells no device apart
            if (!StringUtils.isEmptyOrNullString(mac) && !"02:00:00:00:00:00".equals(mac)) {
                sb.append("wifi");
                sb.append(mac);
                return sb.toString();
            }

            // Any exception from these service calls, such as one from a missing permission, jumps
            // to the catch, which uses the stored UUID instead.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String imei = tm.getDeviceId();
            if (!StringUtils.isEmptyOrNullString(imei)) {
                sb.append("imei");
                sb.append(imei);
                return sb.toString();
            }

            String simSerial = tm.getSimSerialNumber();
            if (!StringUtils.isEmptyOrNullString(simSerial)) {
                sb.append("sn");
                sb.append(simSerial);
                return sb.toString();
            }

            //作为取不到IMEI号的一种解决方案
            String storedId = loadDeviceId(context);
            // If even the stored id is empty, nothing more is appended and the method returns just
            // "a".
            if (!StringUtils.isEmptyOrNullString(storedId)) {
                sb.append("id");
                sb.append(storedId);
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // sb still holds only "a" here, because every append above comes after the lookup that
            // could throw.
            sb.append("id");
            sb.append(loadDeviceId(context));
        }

        return sb.toString();
    }

    public static void setWifiState(Context context, boolean state) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (state) {
            //打开
            if (!wifi.isWifiEnabled()) {
                wifi.setWifiEnabled(true);
            }
        } else {
            //关闭
            if (wifi.isWifiEnabled()) {
                wifi.setWifiEnabled(false);
            }
        }

    }

    //缓存，设备的uuid
    private static String deviceIdCache;
    //读取已保存的设备uuid，没有时生成并保存
    private static String loadDeviceId(Context context) {
        // On the first call the cache is filled under a lock on the given context and checked
        // again inside it; later calls return the cached value without reading preferences.
        if (deviceIdCache == null) {
            synchronized (context) {
                if (deviceIdCache == null) {
                    final SharedPreferences prefs = context.getSharedPreferences("gank_device_id.xml", Context.MODE_PRIVATE);
                    final String id = prefs.getString("gank_device_id", null);
                    // A stored id wins over every source below, so once written the value never
                    // changes, even if the Android ID later does.
                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        deviceIdCache = id;
                    } else {
                        // nameUUIDFromBytes gives the same UUID for the same bytes, so a given
                        // Android ID or device id always maps to one UUID; only the last fallback
                        // is random.
                        final String androidId = Settings.Secure.getString(context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);
                        // Use the Android ID unless it's broken, in which case fallback on deviceId,
                        // unless it's not available, then fallback on a random number which we store
                        // to a prefs file
                        try {
                            // The single listed Android ID value is handled the same as a missing
                            // one.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                deviceIdCache = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
                            } else {
                                final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                                        .getDeviceId();
                                deviceIdCache = deviceId != null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString() : UUID
                                        .randomUUID().toString();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // Every Java platform must support UTF-8, so this wrap is not expected
                            // to run.
                            throw new RuntimeException(e);
                        }
                        // Write the value out to the prefs file
                        prefs.edit().putString("gank_device_id", deviceIdCache).commit();
                    }
                }
            }
        }

        return deviceIdCache;
    }

}
