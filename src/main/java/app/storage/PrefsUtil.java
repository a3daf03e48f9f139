/*
 * Static wrappers around one private SharedPreferences file, reached through the application
 * context. Every write uses apply, so the value is in memory at once and reaches disk in the
 * background. String lists are stored flat: key+"size" holds the count, and key+0, key+1 and so on
 * hold the items. The three list methods keep that layout in step.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.base.AppContext;

import java.util.ArrayList;
import java.util.List;

public class PrefsUtil {

    /**
     * Every accessor uses this one file except putFloatInFile, whose values getFloat does not
     * read.
     */
    private static final String PREFS_NAME = "config";

    private static SharedPreferences getPrefs(String name) {

        return AppContext.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getPrefs(PREFS_NAME).getInt(key, defValue);
    }
    public static long getLong(String key, long defValue) {
        return getPrefs(PREFS_NAME).getLong(key, defValue);
    }

    public static boolean getBoolean(String key, Boolean defValue) {
        return getPrefs(PREFS_NAME).getBoolean(key, defValue);
    }
    public static float getFloat(String key, Float defValue) {
        return getPrefs(PREFS_NAME).getFloat(key, defValue);
    }

    public static List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        // For key "tags" with tagssize = 2, this reads tags0 and tags1. An item missing from the
        // file comes back as null in the list.
        int size = getInt(key + "size", 0);
        for (int i = 0; i < size; i++) {
            list.add(getString(key + i, null));
        }
        return  list;
    }
    public static void putInt(String key, int value) {
        getPrefs(PREFS_NAME).edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getPrefs(PREFS_NAME).edit().putLong(key, value).apply();
    }
    public static void putBoolean(String key, Boolean value) {
        getPrefs(PREFS_NAME).edit().putBoolean(key, value).apply();
    }

    public static void putFloatInFile(String fileName, String key, float value) {
        getPrefs(fileName).edit().putFloat(key, value).apply();
    }


    public static void remove(String key) {
        getPrefs(PREFS_NAME).edit().remove(key).apply();
    }
    public static void removeStringList(String key) {
        final String sizeKey = key + "size";
        int size = getInt(sizeKey, 0);
        // A count of 0, or no size entry at all, means nothing is stored, so there is nothing to
        // remove.
        if (size == 0) {
            return;
        }
        remove(key + "size");
        for (int i = 0; i < size; i++) {
            remove(key + i);
        }
    }
    public static void putStringList(String key, List<String> strList) {
        // A null list leaves the stored list untouched. An empty list clears the stored list and
        // writes a size of 0.
        if (strList == null) return;

        // Clearing first removes items left over from a longer earlier list. Replacing a 3-item
        // list with a 2-item one would otherwise leave key2 behind.
        removeStringList(key);

        int size = strList.size();
        putInt(key + "size", size);
        for (int i = 0; i < size; i++) {
            putString(key + i, strList.get(i));
        }
    }

    public static String getString(String key, String defValue) {
        return getPrefs(PREFS_NAME).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPrefs(PREFS_NAME).edit().putString(key, value).apply();
    }

}
