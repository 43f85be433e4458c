/*
 * Reads and writes typed values in the private preferences file "etdaili", which every method
 * opens by name, so they all share one store. Reads fall back to "", 0 or false for missing keys.
 * Writes go through apply(), which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.common.vpn.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static String getString(Context context, String key) {
        SharedPreferences preference = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE);
        // A key saved with another type, say by putInt, makes this throw ClassCastException
        // instead of returning "".
        return preference.getString(key, "");
    }
    
    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE).edit();
        
        editor.putInt(key, value);
        editor.apply();
    }
    
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE).edit();
        
        editor.putString(key, value);
        editor.apply();
    }
    
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE).edit();
        
        editor.putBoolean(key, value);
        editor.apply();
    }
    
    public static void putInts(final Context context, String[] keys, int[] values) {
        // Keys must be non-null, non-empty and as long as values; with valid keys, a null values
        // array throws NullPointerException at values.length.
        if (keys == null || keys.length <= 0 || keys.length != values.length) {
            throw new IllegalArgumentException("设置偏好设置整数值数组，参数不合法！");
        }
        
        SharedPreferences.Editor editor = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE).edit();
        
        for (int i = 0; i < keys.length; i++) {
            // All pairs go into one editor and one apply(), so they land together; a repeated key
            // keeps its last value.
            editor.putInt(keys[i], values[i]);
        }
        
        editor.apply();
    }
    
    public static void putStrings(final Context context, String[] keys, String[] values) {
        if (keys == null || keys.length <= 0 || keys.length != values.length) {
            throw new IllegalArgumentException("设置偏好设置字符串值数组，参数不合法！");
        }
        
        SharedPreferences.Editor editor = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE).edit();
        
        for (int i = 0; i < keys.length; i++) {
            editor.putString(keys[i], values[i]);
        }
        
        editor.apply();
    }
    
    public static String[] getStrings(Context context, String[] keys) {
        if (keys == null || keys.length <= 0) {
            throw new IllegalArgumentException("获取偏好设置字符串值数组，参数不合法！");
        }
        
        SharedPreferences preference = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE);
        // Results line up with the keys by index, and a missing key yields "".
        String[] values = new String[keys.length];
        
        for (int i = 0; i < keys.length; i++) {
            values[i] = preference.getString(keys[i], "");
        }
        
        return values;
    }
    
    public static int getInt(Context context, String key) {
        SharedPreferences preference = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE);
        return preference.getInt(key, 0);
    }
    
    public static boolean getBoolean(Context context, String key) {
        SharedPreferences preference = context.getSharedPreferences("etdaili", Context.MODE_PRIVATE);
        return preference.getBoolean(key, false);
    }
    
}
