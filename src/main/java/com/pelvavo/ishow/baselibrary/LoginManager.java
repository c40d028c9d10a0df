/*
 * Keeps the signed-in user's session as eight separate preference entries, one key per field, with
 * no in-memory copy, so a value set by any caller is seen by the next getter and survives a
 * restart. The eagerly built instance is the only LoginManager; getInstance() and
 * Companion.getInstance() both return it. String getters fall back to an empty string and
 * getImFlag() to 0 when nothing is stored. logout() removes all eight keys, after which
 * isLogined() is false.
 */
package com.pelvavo.ishow.baselibrary;

import android.text.TextUtils;

/**
 * The login session, persisted in SharedPrefHelper and read from it on every access. Logged in
 * means a non-empty ticket. Written in Java so that Kotlin callers can use both the property form
 * (userIdCode, isLogined) and the call form (getUserIdCode(), isLogined()).
 */
public class LoginManager {
    /**
     * One key per session field; logout() removes each of them by name, so a key added here also
     * needs its own remove call there to be cleared.
     */
    private static final String KEY_USER_ID_CODE = "key_login_user_id_code";
    private static final String KEY_TICKET = "key_login_ticket";
    private static final String KEY_AVATAR = "key_login_avatar";
    private static final String KEY_NICKNAME = "key_login_nickname";
    private static final String KEY_IM_USER_ID = "key_login_im_user_id";
    private static final String KEY_IM_PASSWORD = "key_login_im_password";
    private static final String KEY_IM_FLAG = "key_login_im_flag";
    private static final String KEY_WX_OPEN_ID = "key_login_wx_open_id";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    public static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Java callers use LoginManager.Companion.getInstance().
     */
    public static final class Companion {
        public static LoginManager getInstance() {
            return instance;
        }
    }

    private LoginManager() {
    }

    /**
     * Defaults to "" when the key is absent; the cast expects a String under the key, so storing
     * another type under one of these keys would fail here with ClassCastException.
     */
    private static String getString(String key) {
        return (String) SharedPrefHelper.INSTANCE.getSharedPreference(key, "");
    }

    /**
     * Only the ticket decides: a stored userIdCode or nickname without a ticket still counts as
     * logged out, and TextUtils.isEmpty treats null and "" alike.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getTicket());
    }

    public String getUserIdCode() {
        return getString(KEY_USER_ID_CODE);
    }

    public void setUserIdCode(String userIdCode) {
        SharedPrefHelper.INSTANCE.put(KEY_USER_ID_CODE, userIdCode);
    }

    public String getTicket() {
        return getString(KEY_TICKET);
    }

    public void setTicket(String ticket) {
        SharedPrefHelper.INSTANCE.put(KEY_TICKET, ticket);
    }

    public String getAvatar() {
        return getString(KEY_AVATAR);
    }

    public void setAvatar(String avatar) {
        SharedPrefHelper.INSTANCE.put(KEY_AVATAR, avatar);
    }

    public String getUserNickname() {
        return getString(KEY_NICKNAME);
    }

    public void setUserNickname(String userNickname) {
        SharedPrefHelper.INSTANCE.put(KEY_NICKNAME, userNickname);
    }

    public String getImUserId() {
        return getString(KEY_IM_USER_ID);
    }

    public void setImUserId(String imUserId) {
        SharedPrefHelper.INSTANCE.put(KEY_IM_USER_ID, imUserId);
    }

    public String getImPassword() {
        return getString(KEY_IM_PASSWORD);
    }

    public void setImPassword(String imPassword) {
        SharedPrefHelper.INSTANCE.put(KEY_IM_PASSWORD, imPassword);
    }

    /**
     * The only non-string field: stored as an Integer with default 0, and a null from the store
     * also maps to 0 rather than failing to unbox.
     */
    public int getImFlag() {
        Object flag = SharedPrefHelper.INSTANCE.getSharedPreference(KEY_IM_FLAG, 0);
        return flag == null ? 0 : (Integer) flag;
    }

    public void setImFlag(int imFlag) {
        SharedPrefHelper.INSTANCE.put(KEY_IM_FLAG, imFlag);
    }

    public String getWxOpenId() {
        return getString(KEY_WX_OPEN_ID);
    }

    public void setWxOpenId(String wxOpenId) {
        SharedPrefHelper.INSTANCE.put(KEY_WX_OPEN_ID, wxOpenId);
    }

    /**
     * Clears the whole session.
     */
    public void logout() {
        // Removing rather than writing empty values leaves each getter returning its default
        // afterwards, "" or 0.
        SharedPrefHelper.INSTANCE.remove(KEY_USER_ID_CODE);
        SharedPrefHelper.INSTANCE.remove(KEY_TICKET);
        SharedPrefHelper.INSTANCE.remove(KEY_AVATAR);
        SharedPrefHelper.INSTANCE.remove(KEY_NICKNAME);
        SharedPrefHelper.INSTANCE.remove(KEY_IM_USER_ID);
        SharedPrefHelper.INSTANCE.remove(KEY_IM_PASSWORD);
        SharedPrefHelper.INSTANCE.remove(KEY_IM_FLAG);
        SharedPrefHelper.INSTANCE.remove(KEY_WX_OPEN_ID);
    }
}
