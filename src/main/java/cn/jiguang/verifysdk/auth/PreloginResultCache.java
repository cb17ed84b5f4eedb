/*
 * Keeps pre-fetch results in memory, keyed by a non-empty string, holding at most one entry at a
 * time. Each stored result is stamped with SystemClock.elapsedRealtime, and isValid compares its
 * age with the subclass's getValidDuration minus 500 ms.
 */
package cn.jiguang.verifysdk.auth;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.jiguang.verifysdk.model.AuthResult;
import cn.jiguang.verifysdk.util.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PreloginResultCache implements ResultCache<AuthResult> {
    /**
     * putResult clears this map before each insert, so it never holds more than one result.
     */
    private final Map<String, AuthResult> cache = new ConcurrentHashMap<String, AuthResult>();

    @Override
    public AuthResult getResult(String key) {
        AuthResult result = null;
        try {
            // Empty or null keys never match an entry and return null.
            if (TextUtils.isEmpty(key)) {
                return result;
            }

            result = this.cache.get(key);
        } catch (Exception e) {
            Logger.debug("PreloginResultCacheImpl", "AuthResponse getResult is null," + e.getMessage());
        }
        return result;
    }

    @Override
    public void putResult(String key, AuthResult result) {
        if (!TextUtils.isEmpty(key)) {
            if (result != null) {
                // Clearing first drops any result stored under another key: storing A and then B
                // leaves only B.
                this.cache.clear();
                // The monotonic clock keeps the age correct when the user changes the wall-clock
                // time.
                result.cacheTime = SystemClock.elapsedRealtime();
                this.cache.put(key, result);
            } else {
                this.cache.remove(key);
            }
        }
    }

    @Override
    public void clearAll() {
        this.cache.clear();
    }

    @Override
    public boolean isValid(AuthResult result) {
        // The 500 ms margin expires entries slightly early: with a 60000 ms duration a result is
        // valid only while younger than 59500 ms.
        return Math.abs(SystemClock.elapsedRealtime() - result.cacheTime) < (getValidDuration() - 500L);
    }
}
