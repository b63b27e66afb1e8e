/*
 * Saves and reads key-value pairs in one private SharedPreferences file, reached through a lazily
 * created singleton. getInstance must run with a non-null Context before any instance method or
 * the static getAll, because only it sets the shared static preferences field; before that, those
 * calls throw NullPointerException. Values are dispatched on their runtime type, and each write
 * commits synchronously and returns whether it succeeded. The public string constants are key
 * names for callers.
 */
package com.alnevex.groundwork.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class StorageHelper {
    private static final String PREFS_NAME = "GroundWork";
    private Context mContext;
    private static SharedPreferences mSharedPreferences;
    private static StorageHelper mStorageHelper;

    public static final String sys_loginDate="sys_loginDate";

    public static final String sys_is_bandsuccess_returen="sys_is_bandsuccess_returen";

    public static final String sys_record_result="sys_record_result";

    public static final String sys_outlets_data="sys_outlets_data";

    public static final String sys_password="sys_password";

    public static final String sys_user_name="sys_user_name";

    public static final String sys_token="sys_token";
    private StorageHelper(){}

    private StorageHelper(Context mContext){
        this.mContext=mContext;
    }

    /**
     * Returns null for a null context; otherwise builds the instance and the preferences once from
     * the application context, and later calls reuse them whatever context they pass.
     */
    public static StorageHelper getInstance(Context mContext){
        if(mContext==null){
            return null;
        }
        if(mStorageHelper==null){
            mStorageHelper =new StorageHelper(mContext.getApplicationContext());
        }
        if(mSharedPreferences==null) {
            mSharedPreferences = mContext.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        return mStorageHelper;
    }

    /**
     * 将键值对象保存到SharedPreferences中
     *
     * @param key
     * @param value
     * @return
     */
    public boolean saveValue(String key, Object value) {
        // The boxed type picks the typed putter; any other non-null object is stored as its
        // toString() text, while a null value reaches the last branch and throws
        // NullPointerException.
        if(value instanceof String){
            return  mSharedPreferences.edit().putString(key, (String) value).commit();
        }else if(value instanceof Integer){
            return  mSharedPreferences.edit().putInt(key, (Integer) value).commit();

        }else if(value instanceof Boolean){
            return  mSharedPreferences.edit().putBoolean(key, (Boolean) value).commit();

        }else if(value instanceof Float){
           return  mSharedPreferences.edit().putFloat(key, (Float) value).commit();

        }else if(value instanceof Long){
            return  mSharedPreferences.edit().putLong(key, (Long) value).commit();

        }else {
            return  mSharedPreferences.edit().putString(key, value.toString()).commit();

        }

    }

    /**
     * 根据key，填充相应类型的值给value
     *
     * @param key
     * @param value
     * @return
     */
    public Object getKeyVal(String key, Object value) {
        // The default's runtime type decides which getter runs, e.g. passing 0 reads an int and
        // returns 0 when the key is absent; a null default or any other type returns null without
        // reading.
        if(value instanceof String){
          return  mSharedPreferences.getString(key, (String) value);
        }else if(value instanceof Integer){
            return  mSharedPreferences.getInt(key, (Integer) value);

        }else if(value instanceof Boolean){
            return  mSharedPreferences.getBoolean(key, (Boolean) value);

        }else if(value instanceof Float){
            return  mSharedPreferences.getFloat(key, (Float) value);

        }else if(value instanceof Long){
            return  mSharedPreferences.getLong(key, (Long) value);

        }
       return null;
    }

    /**
     * 移除key
     *
     * @param key
     */
    public void remove(String key) {
        mSharedPreferences.edit().remove(key).commit();
    }

    /**
     * 清除所有
     */
    public void clear() {
        mSharedPreferences.edit().clear().commit();
    }

    public boolean contains(String key){
        return  mSharedPreferences.contains(key);
    }

    public static Map<String,?> getAll(){
        return  mSharedPreferences.getAll();
    }
}
