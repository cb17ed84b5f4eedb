/*
 * Handles auth results from the network layer. It logs each result with the token masked. Status
 * codes 50200 and 60021 are reported as a logout event, and a delayed kick-out is scheduled once
 * the delay since AppInitializer's stored launch time has passed. Status 60010 is reported as a
 * timestamp-invalid event with the device clock. Each scheduled kick-out resets that shared launch
 * time.
 */
package app.startup

import android.os.SystemClock
import apm.sdk.ApmSdk
import app.log4.Logger2
import app.network.callback.ResultListener
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import auth2.AuthBean
import session.UserSession

internal class AuthResultListener : ResultListener {
    override fun onResult(authBean: AuthBean?) {
        if (authBean == null) return
        val logTag = AppInitializer.getLogTag()
        val code = authBean.code
        val error = authBean.error
        val token = authBean.token
        val tokenTime = authBean.tokenTime
        val authCode = authBean.authCode
        // Only whether a token is present is logged, never its value
        Logger2.info(logTag, "registerTokenRefreshListener::code=$code,error=$error,token=${token?.let { "***" }},tokenTime=$tokenTime,authCode=$authCode")
        // 50200 and 60021 are the codes treated as a forced logout.
        if (listOf(50200, 60021).contains(authBean.code)) {
            val newTime = SystemClock.elapsedRealtime()
            // Strictly greater: with a 5000 ms delay and launch time 10000, a result at 15000 is
            // ignored and one at 15001 proceeds.
            if ((newTime - AppInitializer.getLaunchTime()) > AppInitializer.getDelayMs()) {
                ApmSdk.getCollector().trackWithProps("/base/network/auth/refresh_code_logout", mapOf<String, String>(
                    "uid" to UserSession.getUserId().toString(),
                    "statusCode" to authBean.code?.toString().orEmpty(),
                    "requestCode" to authBean.requestAuthCode.orEmpty(),
                    "authCode" to authBean.authCode.orEmpty(),
                    "localAuthCode" to UserSession.getToken().orEmpty(),
                    "error" to authBean.error.orEmpty()
                ))
                // A 60021 whose request used a different token than the one now stored is reported
                // but schedules no kick-out.
                if (authBean.code == 60021 && authBean.requestAuthCode != UserSession.getToken()) {
                    return
                }
                // Resetting the launch time first makes further logout codes within the delay skip
                // scheduling.
                AppInitializer.setLaunchTime(newTime)
                // RefreshTokenAction posts the kick-out event after a 1000 ms delay.
                MainDispatcher.initDelayed(1000, RefreshTokenAction)
            }
        }
        // Checked separately from the logout branch, since 60010 is not in that list.
        if (authBean.code == 60010) {
            ApmSdk.getCollector().trackWithProps("/base/network/auth/timestamp_invalid", mapOf<String, String>(
                "uid" to UserSession.getUserId().toString(),
                "umid" to KvStoreManager.getNotClearStore().getString("risk_umid", ""),
                "systemTime" to System.currentTimeMillis().toString(),
                "statusCode" to authBean.code?.toString().orEmpty(),
                "requestCode" to authBean.requestAuthCode.orEmpty(),
                "authCode" to authBean.authCode.orEmpty(),
                "localAuthCode" to UserSession.getToken().orEmpty(),
                "error" to authBean.error.orEmpty()
            ))
        }
    }
}
