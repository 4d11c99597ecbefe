/*
 * Wraps one private SharedPreferences file as a process-wide singleton and offers static put, get
 * and remove helpers. Each helper picks the typed preference call from the runtime type of the
 * value or the default. getInstance(Context) must run once before any static helper, because every
 * helper goes through requireInstance. On creation, migrate() checks the file and wipes it once
 * when its config marker is below 1. Writes use apply(), so they reach disk asynchronously but are
 * visible to later reads straight away.
 */
package com.dalrivia.electronics.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装SharedPreferences
 */
public class SPManager {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile SPManager instance;
    private Map<String, Object> cache = new HashMap<>();
    private final SharedPreferences preferences;


    public static SPManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SPManager.class) {
                // The null-context check only runs while no instance exists; once the instance is
                // built, the context passed in is ignored.
                if (context == null) {
                    throw new RuntimeException("Application is null/no init");
                }
                if (instance == null) {
                    instance = new SPManager(context);
                }
            }
        }
        return instance;

    }

    /**
     * Throws when getInstance(Context) has never run; the static helpers rely on this instead of
     * taking a context.
     */
    public static SPManager requireInstance() {
        if (instance == null) {
            throw new RuntimeException("instance is null/no init");
        } else {
            return instance;
        }
    }

    private SPManager(Context context) {
        // The file name is also the key of the migration marker that migrate() reads.
        preferences = context.getSharedPreferences(PREFERENCE_CONFIG, Context.MODE_PRIVATE);
        migrate();
    }

    /**
     * Boolean, Integer and Long keep their type; any other object is stored as its toString(), so
     * a Double 1.5 becomes the string "1.5".
     */
    public static void put(@NonNull String key, @NonNull Object value) {
        SPManager sp = SPManager.requireInstance();
        if (value instanceof Boolean) {
            sp.putBoolean2(key, (Boolean) value);
        } else if (value instanceof Integer) {
            sp.putInt2(key, (Integer) value);
        } else if (value instanceof Long) {
            sp.putLong2(key, (Long) value);
        } else {
            value = value == null ? "" : value.toString();
            sp.putString2(key, (String) value);
        }
    }

    /**
     * The default's runtime type chooses the getter, so it must match how the key was written.
     * After put("k", 5), get("k", 0) returns 5, but get("k", 0L) fails because SharedPreferences
     * throws ClassCastException on a type mismatch. Any other default is turned into its string,
     * and T is an unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, Object defaultValue) {
        SPManager sp = SPManager.requireInstance();
        if (defaultValue instanceof Boolean) {
            return (T) ((Boolean) sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (T) ((Integer) sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (T) ((Long) sp.getLong(key, (Long) defaultValue));
        } else {
            defaultValue = defaultValue == null ? "" : defaultValue.toString();
            return (T) sp.getString(key, (String) defaultValue);
        }
    }

    public static void remove2(@NonNull String key) {
        SPManager sp = SPManager.requireInstance();
        sp.removeValue(key);
    }

    /**
     * Each writer opens its own editor, applies it at once, and returns this so calls can be
     * chained.
     */
    public final SPManager putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return this;
    }

    public final SPManager putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
        return this;
    }

    public final SPManager putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return this;
    }

    public final SPManager putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
        return this;
    }

    public final String getString(final String key, final String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public final boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public final int getInt(final String key, final int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public final long getLong(final String key, final long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public final void removeValue(final String key) {
        preferences.edit().remove(key).apply();
    }

    private static final String PREFERENCE_CONFIG = "preference_config";

    /**
     * A missing marker reads as 0, so a fresh or unmarked file has every key cleared and the
     * marker set to 1 in the same edit. Later launches read 1 and keep the data.
     */
    private void migrate() {
        int configVersion = preferences.getInt(PREFERENCE_CONFIG, 0);
        if (configVersion < 1) {
            preferences.edit().clear().putInt(PREFERENCE_CONFIG, 1).apply();
        }
    }
}
