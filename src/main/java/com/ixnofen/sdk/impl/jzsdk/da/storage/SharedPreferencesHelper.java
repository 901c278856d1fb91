/*
 * Wraps one private SharedPreferences file named "shared_data" behind a lazily created singleton.
 * get and put pick the typed accessor from the runtime type of the default or the value, storing
 * any other object as its toString text. All writes go through one shared editor and are applied
 * asynchronously through the support-library compat apply. getInstance must run before the other
 * methods, because the static preferences and editor are set only in the constructor.
 */
package com.ixnofen.sdk.impl.jzsdk.da.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.SharedPreferencesCompat;

import java.util.Map;

/**
 * SharedPreferences的封装
 *
 */
public class SharedPreferencesHelper {

    public static final String FILE_NAME = "shared_data"; //保存的文件名

    /**
     * Set once in the constructor; the context from the first getInstance call decides them.
     */
    private static SharedPreferences sharedPreferences; //SP对象
    private static SharedPreferences.Editor editor; //编辑器
    private static SharedPreferencesHelper instance = null;

    /**
     * 单例
     *
     * @param context Application上下文
     * @return 实例
     */
    public static SharedPreferencesHelper getInstance(Context context) {
        // Only the first call creates the instance; the context passed to later calls is ignored.
        if (instance == null) {
            synchronized (SharedPreferencesHelper.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHelper(context);
                }
            }
        }
        return instance;
    }

    public void clear(){
        // Uses the same shared editor as put and remove, then applies at once.
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    private SharedPreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 根据key获取值
     *
     * @param key          键值
     * @param defaultValue 如果不存在的默认值
     * @return 存储的值
     */
    public Object get(String key, Object defaultValue) {
        // The default's type selects the getter: get("count", 0) uses getInt and returns an
        // Integer. SharedPreferences throws ClassCastException if the stored value has another
        // type.
        if (defaultValue instanceof String) {
            return sharedPreferences.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultValue);
        }
        // A null or unlisted default type falls back to reading a string with null as default.
        return sharedPreferences.getString(key, null);
    }

    /**
     * 返回所有键值对
     *
     * @return 包含所有键值对的map
     */
    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }


    /**
     *  添加一个键值对
     * <p>
     *     推荐使用非commit的方法，写入则是异步执行,apply()没有返回值而且该方法是原子的
     *     且commit是同步的
     * </p>
     *
     * @param key   键
     * @param object 值
     */
    public void put(String key, Object object) {

        // put("n", 5L) stores a long; a Double or other object becomes its toString text and must
        // be read back with a String default. A null value reaches toString and throws
        // NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        // apply returns at once and writes to disk in the background, without reporting success.
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

    /**
     *  删除相应键值
     * @param key 要删除的key
     */
    public void remove(String key) {
        // Removal is applied the same asynchronous way as put.
        editor.remove(key);
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }

}
