/*
 * Wraps one private SharedPreferences file named USER, reached through the App instance. Typed
 * getters default to null, 0 and false, and a generic put picks the editor method by the value's
 * runtime type. Fixed-key accessors cover userFlow, roleId, uuid, address and a Gson-serialized
 * UserInfoEntity. Writes use apply, so readers in the same process see them at once while the disk
 * write finishes in the background.
 */
package com.dorvonor.zgj.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dorvonor.zgj.bean.student.UserInfoEntity;

public class SPUtil {

    public static SharedPreferences getSharedPreferences() {
        return App.getInstance().getSharedPreferences("USER", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public static int getInt(String key) {
        return getSharedPreferences().getInt(key, 0);
    }


    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }


    public static boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPreferences().getBoolean(key, defValue);
    }

    /**
     * 保存key-value 暂支持int,String,Boolean
     *
     * @param key   要保存的key名
     * @param value 要保存的值 支持int,boolean,string
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        // Only String, Integer and Boolean are stored; any other type, or null, stores nothing, so
        // put cannot be used to remove a key.
        if (value instanceof String) {
            edit.putString(key, (String) value);
        } else if (value instanceof Integer) {
            edit.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            edit.putBoolean(key, (boolean) value);
        }
        edit.apply();
    }

    public static void putUserFlow(String userFlow) {
        put("userFlow", userFlow);
    }


    public static String getUserFlow() {
        return getString("userFlow");
    }


    public static void putRoleId(String roleId) {
        put("roleId", roleId);
    }


    public static String getUuid() {
        return getString("uuid");
    }

    public static void putUuid(String uuid) {
        put("uuid", uuid);
    }

    public static String getRoleId() {
        return getString("roleId");
    }

    /**
     * Removes every key in the file, including userFlow, roleId, uuid, address and the saved user
     * info.
     */
    public static void clear() {
        SharedPreferences.Editor edit = getSharedPreferences().edit();
        edit.clear();
        edit.apply();
    }

    public static void putUserInfo(UserInfoEntity userInfoEntity) {
        put("userInfo", new Gson().toJson(userInfoEntity));
    }

    public static UserInfoEntity getUserInfo() {
        String userInfo = getString("userInfo");
        // When nothing was saved, getString returns null and Gson returns null for null input, so
        // callers get null rather than an empty entity.
        return new Gson().fromJson(userInfo, UserInfoEntity.class);
    }

    public static void setAddress(String address) {
        put("address", address);
    }

    public static String getAddress() {
        return getString("address");
    }

}
