/*
 * Persists the logged-in user's nickname, avatar and user id as strings in one private
 * SharedPreferences file and reads them back, each value under its own public key constant. Every
 * accessor goes through getSharedPreferences. That method uses the context passed to init, or, if
 * none was passed, fetches the application from ApplicationHelper on first use. Getters return an
 * empty string for a key that was never written.
 */
package im.zego.enjoycommon.util;

import android.content.Context;
import android.content.SharedPreferences;

import im.zego.enjoycommon.provider.ApplicationHelper;

public class SharedPreferencesOpenUtil {
    private static final String DEFAULT_SP = "OpenUserInfo";
    public static final String LOGIN_NICKNAME = "LOGIN_NAME";
    public static final String LOGIN_AVATAR = "LOGIN_AVATAR";
    public static final String LOGIN_USERID = "LOGIN_USERID";


    /**
     * Set by init or lazily inside getSharedPreferences; once it is non-null it is reused for
     * every later call.
     */
    private static Context mApplication;

    public static void init(Context application){
        mApplication = application;
    }

    private static SharedPreferences getSharedPreferences(String spName) {
        if (mApplication == null) {
            mApplication = ApplicationHelper.getApplication();
        }
        return mApplication.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk synchronously on the calling thread, and its boolean result is not
     * checked; the other two setters behave the same way.
     */
    public static void setLoginName(String loginName) {
        getSharedPreferences(DEFAULT_SP).edit().putString(LOGIN_NICKNAME, loginName).commit();
    }

    public static String getLoginName() {
        return getSharedPreferences(DEFAULT_SP).getString(LOGIN_NICKNAME, "");
    }

    public static void setLoginAvatar(String loginAvatar) {
        getSharedPreferences(DEFAULT_SP).edit().putString(LOGIN_AVATAR, loginAvatar).commit();
    }

    public static String getLoginAvatar() {
        return getSharedPreferences(DEFAULT_SP).getString(LOGIN_AVATAR, "");
    }

    public static void setLoginUserid(String userid) {
        getSharedPreferences(DEFAULT_SP).edit().putString(LOGIN_USERID, userid).commit();
    }

    public static String getLoginUserid(){
        return getSharedPreferences(DEFAULT_SP).getString(LOGIN_USERID, "");
    }


    /**
     * Removes only the nickname and avatar keys, so getLoginUserid still returns the stored id
     * afterwards. apply updates the in-memory values at once and writes to disk in the background.
     */
    public static void clearInfo() {
        SharedPreferences.Editor editor = getSharedPreferences(DEFAULT_SP).edit();
        editor.remove(LOGIN_NICKNAME);
        editor.remove(LOGIN_AVATAR);
        editor.apply();
    }


}
