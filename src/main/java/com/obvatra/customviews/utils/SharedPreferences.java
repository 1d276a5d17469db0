/*
 * Typed reads and writes on a named private preferences file (the app's file is R.string.sp_app).
 * Absent keys read as false / null / 0. A number stored as text reads as a number and the other way round,
 * since the app stores ids such as sp_userid in one form and reads them in both.
 */
package com.obvatra.customviews.utils;

import android.content.Context;

public class SharedPreferences {

    private static android.content.SharedPreferences file(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String file, String key) {
        return getBoolean(context, file, key, false);
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
        return file(context, file).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String file, String key) {
        Object value = file(context, file).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    public static int getInteger(Context context, String file, String key) {
        return (int) getLong(context, file, key);
    }

    public static long getLong(Context context, String file, String key) {
        Object value = file(context, file).getAll().get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value instanceof String ? Long.parseLong((String) value) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void set(Context context, String file, String key, boolean value) {
        file(context, file).edit().putBoolean(key, value).apply();
    }

    public static void set(Context context, String file, String key, String value) {
        file(context, file).edit().putString(key, value).apply();
    }

    public static void set(Context context, String file, String key, int value) {
        file(context, file).edit().putInt(key, value).apply();
    }

    public static void set(Context context, String file, String key, long value) {
        file(context, file).edit().putLong(key, value).apply();
    }
}
