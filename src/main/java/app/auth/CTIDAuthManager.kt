/*
 * Drives identity verification as a chain of asynchronous steps, each started from the callback of
 * the step before, so startAuth returns before any result is known. The caller's callback receives
 * the outcome: a config or submit failure calls it with false, while the SDK callback either
 * forwards to submitAuth or reports false. Polling ends through resetAndNotify, either after a
 * poll reply or after the timeout check. The state in activePolls, pollingActive and lastPollStart
 * belongs to the singleton object and is shared by every flow running at once. Toasts are shown
 * from the same callbacks.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.net.Uri
import android.os.Build
import app.auth3.AuthFeature
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger
import app.network.ApiClient
import app.scheduling.MainDispatcher
import cn.wh.auth.OnCallBack
import cn.wh.auth.WAuthService
import cn.wh.auth.bean.CheckInstall
import cn.wh.auth.bean.Result
import cn.wh.auth.bean.WParams
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.auth.ctid.CTIDAuthConfigResult
import com.daltavia.feature.auth.ctid.CTIDAuthPollRequest
import com.daltavia.feature.auth.ctid.CTIDBizData
import com.daltavia.feature.auth.ctid.CTIDAuthPollResult
import com.daltavia.feature.auth.ctid.CTIDSubmitRequest
import com.daltavia.feature.auth.ctid.CTIDSubmitResult
import retrofit2.Call
import retrofit2.Response
import retrofit2.Callback
import java.security.MessageDigest

/**
 * 国家网络身份认证编排。
 *
 * 流程：
 * 1) getCTIDAuthConfig 获取 orgId/bizSeq
 * 2) 通过 WAuthService 调起认证 SDK
 * 3) 从结果里取 idCardAuthData/certPwdData/verifyData，调 submitCTIDAuth
 * 4) 轮询 queryCTIDAuthResult 直到终态或超时
 */
object CTIDAuthManager {

    /**
     * The Retrofit service is created on first use, not when the object is initialised, so
     * ApiClient.instance is first reached only when a flow starts.
     */
    private val apiLazy = lazy { ApiClient.instance.getDefaultService(CtidAuthApi::class.java) }
    private val apiService: CtidAuthApi get() = apiLazy.value

    /**
     * Set true in beginPolling and recomputed from activePolls in resetAndNotify, so it stays true
     * while any flow that began polling has not yet finished.
     */
    private var pollingActive = false
    /**
     * Count of flows that have entered beginPolling; each one that ends through resetAndNotify
     * takes it back down by one.
     */
    private var activePolls = 0
    /**
     * Wall-clock start, in milliseconds, of the most recent polling flow; pollWithTimeout measures
     * the 60-second limit from this value.
     */
    private var lastPollStart = 0L

    private val logger: Logger
        get() = AuthFeature.logger

    /**
     * Reads the shared flag, so it answers whether any flow is polling, not only the caller's.
     */
    fun isPolling(): Boolean = pollingActive

    /**
     * mode is not used to pick the SDK mode; it travels unchanged into the submit request's source
     * field. showFailureToast only decides whether the toast for status 1 appears; failure toasts
     * do not depend on it.
     */
    fun startAuth(mode: Int, showFailureToast: Boolean, callback: (Boolean) -> Unit) {
        logger.i("ctid-CTIDAuthManager", "ctid start :: source=$mode")
        // The activity is captured before the network call and reused afterwards, so the SDK and
        // the install prompt use whichever activity was current when the flow began.
        val activity = AppContext.instance.currentActivity
        if (activity == null) {
            ToastUtils.showText("认证页面异常")
            callback(false)
            return
        }

        // enqueue sends the request off the calling thread; the callback object below decides
        // whether the flow continues.
        apiService.fetchAuthConfig(emptyMap())
            .enqueue(object : Callback<ResponseBaseBean<CTIDBizData<CTIDAuthConfigResult>>> {
                override fun onResponse(
                    call: Call<ResponseBaseBean<CTIDBizData<CTIDAuthConfigResult>>>,
                    response: Response<ResponseBaseBean<CTIDBizData<CTIDAuthConfigResult>>>
                ) {
                    val responseBody = response.body()
                    val bizData = responseBody?.data
                    logger.i(
                        "ctid-CTIDAuthManager",
                        "ctid getCTIDAuthConfig :: httpSuccess=${response.isSuccessful()}, " +
                            "code=${responseBody?.code}, error=${responseBody?.error}, " +
                            "bizCode=${bizData?.bizCode}, bizMsg=${bizData?.bizMsg}, " +
                            "requestId=${bizData?.requestId}, orgId=${bizData?.result?.orgId}, " +
                            "bizSeq=${bizData?.result?.bizSeq}"
                    )
                    // A non-2xx response or a body without data stops here; the server's error
                    // text, when present, is preferred over the generic message.
                    if (!response.isSuccessful() || bizData == null) {
                        ToastUtils.showText(response.body()?.error ?: "获取认证配置失败")
                        callback(false)
                        return
                    }
                    // HTTP success alone is not enough: the business layer has its own success
                    // check, and its bizMsg is shown when that check fails.
                    if (!bizData.isBizSuccess()) {
                        ToastUtils.showText(bizData.bizMsg ?: "获取认证配置失败")
                        callback(false)
                        return
                    }
                    val result = bizData.result
                    // A null result and one rejected by isValid share the same toast and both end
                    // with false.
                    if (result == null || !result.isValid()) {
                        ToastUtils.showText("认证配置异常")
                        callback(false)
                        return
                    }
                    // From here invokeAuthSdk owns the callback and must report the outcome.
                    invokeAuthSdk(activity, result, mode, showFailureToast, callback)
                }

                override fun onFailure(
                    call: Call<ResponseBaseBean<CTIDBizData<CTIDAuthConfigResult>>>,
                    t: Throwable
                ) {
                    // Transport-level errors arrive here instead of in onResponse and end the flow
                    // with a generic toast.
                    logger.e("ctid-CTIDAuthManager", "ctid getCTIDAuthConfig :: onFailure ${t.message}")
                    ToastUtils.showText("获取认证配置失败")
                    callback(false)
                }
            })
    }

    private fun invokeAuthSdk(
        activity: Activity,
        config: CTIDAuthConfigResult,
        mode: Int,
        showFailureToast: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Checked before any parameters are built; when the separate app is absent the flow stops
        // with the install prompt and a false result.
        val installed = CheckInstall.isAppInstalled(activity)
        // Builds package, version and certificate-digest text for the log, which costs extra
        // PackageManager lookups on every attempt.
        logger.i(
            "ctid-CTIDAuthManager",
            "ctid invokeSDK :: appInfo=${buildAppInfo(activity)}, sdkVersion=${WAuthService.getVersion()}, " +
                "cyberIdentityInstalled=$installed"
        )
        if (!installed) {
            showInstallPrompt(activity)
            callback(false)
            return
        }
        // "R01" matches neither listed group in toSdkType, so the else branch applies and type is
        // 0.
        val type = toSdkType("R01")
        // Arguments are positional: orgId, the fixed app id string, bizSeq, then type. Null config
        // fields become empty strings here, although isValid was already checked.
        val params = WParams(
            config.orgId.orEmpty(),
            "0001",
            config.bizSeq.orEmpty(),
            type
        )
        logger.i(
            "ctid-CTIDAuthManager",
            "ctid invokeSDK :: orgID=${config.orgId}, appID=0001, " +
                "bizSeq=${config.bizSeq}, mode=R01, " +
                "type=$type, params=$params"
        )
        // The SDK reports through a single OnCallBack, and every branch of it either forwards to
        // submitAuth or calls callback(false).
        val authService = WAuthService(activity, params)
        authService.getAuthResult(object : OnCallBack {
            override fun onResult(result: Result?) {
                // A null Result gives an empty code and description, which fall through to the
                // generic failure toast.
                val resultCode = result?.getResultCode().orEmpty()
                val resultDesc = result?.getResultDesc().orEmpty()
                logger.i(
                    "ctid-CTIDAuthManager",
                    "ctid sdk callback resultCode=$resultCode, resultDesc=$resultDesc, " +
                        "hasAuthData=${!result?.getResultData()?.getIdCardAuthData().isNullOrEmpty()}, " +
                        "idCardAuthDataLength=${result?.getResultData()?.getIdCardAuthData()?.length ?: 0}, " +
                        "certPwdDataLength=${result?.getResultData()?.getCertPwdData()?.length ?: 0}, " +
                        "verifyDataLength=${result?.getResultData()?.getVerifyData()?.length ?: 0}, " +
                        "extrasDataLength=${result?.getResultData()?.getExtrasData()?.length ?: 0}"
                )
                // Only this exact code proceeds to submission; result is also checked for null so
                // submitAuth receives a non-null value.
                if (resultCode == "C0000000" && result != null) {
                    submitAuth(result, mode, showFailureToast, callback)
                    return
                }
                // This code is handled the same way as the not-installed case above: the install
                // guide opens instead of showing the SDK's description.
                if (resultCode == "C0412002") {
                    showInstallPrompt(activity)
                } else {
                    ToastUtils.showText(resultDesc.ifEmpty { "认证失败，请重试" })
                }
                callback(false)
            }
        })
    }

    // 认证模式字符串到 SDK 类型值的映射
    private fun toSdkType(mode: String): Int = when (mode) {
        "R02", "R04", "R05", "R07" -> 1
        "R08", "R09" -> 2
        else -> 0
    }

    /**
     * Produces log text only. Any PackageManager error is caught and written into the string, so
     * building the log line does not interrupt the flow. Signature details are appended in both
     * the success and error branches.
     */
    private fun buildAppInfo(activity: Activity): String {
        val packageName = activity.packageName
        val packageManager = activity.packageManager
        return runCatching {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            // longVersionCode exists from API 28 (P); older releases only expose the int
            // versionCode, widened here to Long.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }
            "packageName=$packageName, versionName=${packageInfo.versionName}, versionCode=$versionCode, " +
                "signatures=${buildSignatureInfo(activity)}"
        }.getOrElse { error ->
            "packageName=$packageName, versionInfoError=${error.message}, " +
                "signatures=${buildSignatureInfo(activity)}"
        }
    }

    private fun buildSignatureInfo(activity: Activity): String {
        return runCatching {
            val packageName = activity.packageName
            val packageManager = activity.packageManager
            // From API 28 signingInfo replaces the deprecated signatures field. With several
            // signers the current content signers are listed; with one signer the rotation history
            // is listed, which may hold more than one certificate.
            val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val signingInfo = packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                ).signingInfo
                if (signingInfo.hasMultipleSigners()) {
                    signingInfo.apkContentsSigners
                } else {
                    signingInfo.signingCertificateHistory
                }
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES
                ).signatures
            }
            // Each certificate becomes an MD5 and SHA-256 pair, with entries joined by semicolons;
            // a null array yields an empty string.
            signatures?.joinToString(";") { signature ->
                "MD5=${digestHex(signature.toByteArray(), "MD5")}, SHA256=${digestHex(signature.toByteArray(), "SHA-256")}"
            }.orEmpty()
        }.getOrElse { error ->
            "signatureError=${error.message}"
        }
    }

    /**
     * Formats each digest byte as two uppercase hex digits joined by colons, so bytes 0x0A and
     * 0xFF give "0A:FF". An unknown algorithm name makes getInstance throw, and the caller's
     * runCatching absorbs that.
     */
    private fun digestHex(data: ByteArray, algorithm: String): String {
        val digest = MessageDigest.getInstance(algorithm).digest(data)
        return digest.joinToString(":") { byte -> "%02X".format(byte) }
    }

    /**
     * The toast always appears; opening the guide through ACTION_VIEW is wrapped in runCatching,
     * so a failure to start the activity is only logged.
     */
    private fun showInstallPrompt(activity: Activity) {
        ToastUtils.showText("请先安装国家网络身份认证App")
        runCatching {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://cdnrefresh.ctdidcii.cn/w1/WHClient_H5/Install/InstallGuide.html")
                )
            )
        }.onFailure { error ->
            logger.e("ctid-CTIDAuthManager", "ctid openInstallGuide :: ${error.message}")
        }
    }

    /**
     * Maps SDK output onto the submit request: verifyData goes into expectData, photoData and cert
     * are sent empty, and the caller's number becomes source while the request mode stays R01.
     * Missing result data turns into empty strings rather than a local failure.
     */
    private fun submitAuth(
        result: Result,
        mode: Int,
        showFailureToast: Boolean,
        callback: (Boolean) -> Unit
    ) {
        val submitRequest = CTIDSubmitRequest(
            appId = 2,
            authType = "RPBioOnly",
            mode = "R01",
            source = mode,
            idCardAuthData = result.getResultData()?.getIdCardAuthData().orEmpty(),
            certPwdData = result.getResultData()?.getCertPwdData().orEmpty(),
            photoData = "",
            expectData = result.getResultData()?.getVerifyData().orEmpty(),
            cert = ""
        )
        // Only the lengths of the credential fields are logged, not their contents.
        logger.i(
            "ctid-CTIDAuthManager",
            "ctid submitCTIDAuth :: appId=${submitRequest.appId}, authType=${submitRequest.authType}, " +
                "mode=${submitRequest.mode}, source=${submitRequest.source}, " +
                "idCardAuthDataLength=${submitRequest.idCardAuthData.length}, " +
                "certPwdDataLength=${submitRequest.certPwdData.length}, " +
                "photoDataLength=${submitRequest.photoData.length}, " +
                "expectDataLength=${submitRequest.expectData.length}, " +
                "certLength=${submitRequest.cert.length}"
        )
        apiService.submitIdentity(submitRequest)
            .enqueue(object : Callback<ResponseBaseBean<CTIDBizData<CTIDSubmitResult>>> {
                override fun onResponse(
                    call: Call<ResponseBaseBean<CTIDBizData<CTIDSubmitResult>>>,
                    response: Response<ResponseBaseBean<CTIDBizData<CTIDSubmitResult>>>
                ) {
                    val responseBody = response.body()
                    val bizData = responseBody?.data
                    logger.i(
                        "ctid-CTIDAuthManager",
                        "ctid submitCTIDAuth :: httpSuccess=${response.isSuccessful()}, " +
                            "code=${responseBody?.code}, error=${responseBody?.error}, " +
                            "bizCode=${bizData?.bizCode}, bizMsg=${bizData?.bizMsg}, " +
                            "requestId=${bizData?.requestId}, resultCode=${bizData?.result?.resultCode}, " +
                            "resultDesc=${bizData?.result?.resultDesc}"
                    )

                    // Failures at this point return before beginPolling, so activePolls and
                    // pollingActive are left untouched.
                    if (!response.isSuccessful() || bizData == null) {
                        ToastUtils.showText(response.body()?.error ?: "认证失败，请稍后重试")
                        callback(false)
                        return
                    }

                    if (!bizData.isBizSuccess()) {
                        ToastUtils.showText(bizData.bizMsg ?: "认证失败，请稍后重试")
                        callback(false)
                        return
                    }
                    // The requestId carried in the submit response's business data, not any field
                    // of CTIDSubmitResult, is the key for polling; a missing or empty one ends the
                    // flow.
                    val requestId = bizData.requestId.orEmpty()
                    if (requestId.isEmpty()) {
                        ToastUtils.showText("认证结果查询参数异常")
                        callback(false)
                        return
                    }

                    // The only call into the polling chain; polling state changes from this point
                    // on.
                    beginPolling(requestId, showFailureToast, callback)
                }

                override fun onFailure(
                    call: Call<ResponseBaseBean<CTIDBizData<CTIDSubmitResult>>>,
                    t: Throwable
                ) {
                    logger.e("ctid-CTIDAuthManager", "ctid submitCTIDAuth :: onFailure ${t.message}")
                    ToastUtils.showText("认证失败，请稍后重试")
                    callback(false)
                }
            })
    }

    private fun beginPolling(
        requestId: String,
        showFailureToast: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // pollingActive and lastPollStart are shared by the whole object. A second flow started
        // while one is polling overwrites lastPollStart, and the flag stays set until every
        // polling flow has finished.
        activePolls++
        pollingActive = true
        lastPollStart = System.currentTimeMillis()
        // The first query goes out at once; later ones are spaced out by pollWithTimeout.
        pollAuthStatus(requestId, showFailureToast, callback)
    }

    private fun pollAuthStatus(
        requestId: String,
        showFailureToast: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Every query is a new call with the same requestId; the chain continues only through the
        // status-0 branch.
        apiService.pollAuthResult(CTIDAuthPollRequest(requestId))
            .enqueue(object : Callback<ResponseBaseBean<CTIDBizData<CTIDAuthPollResult>>> {
                override fun onResponse(
                    call: Call<ResponseBaseBean<CTIDBizData<CTIDAuthPollResult>>>,
                    response: Response<ResponseBaseBean<CTIDBizData<CTIDAuthPollResult>>>
                ) {
                    val responseBody = response.body()
                    val bizData = responseBody?.data
                    logger.i(
                        "ctid-CTIDAuthManager",
                        "ctid queryCTIDAuthResult :: httpSuccess=${response.isSuccessful()}, " +
                            "code=${responseBody?.code}, error=${responseBody?.error}, " +
                            "bizCode=${bizData?.bizCode}, bizMsg=${bizData?.bizMsg}, " +
                            "requestId=${bizData?.requestId}, authStatus=${bizData?.result?.authStatus}, " +
                            "resultCode=${bizData?.result?.resultCode}, " +
                            "resultDesc=${bizData?.result?.resultDesc}, " +
                            "bizSerialNo=${bizData?.result?.bizSerialNo}"
                    )

                    // Every failure branch while polling goes through resetAndNotify, so this flow
                    // no longer counts toward pollingActive before the callback runs and before any
                    // later delayed query checks it.
                    if (!response.isSuccessful() || bizData == null) {
                        resetAndNotify(false, callback)
                        ToastUtils.showText(response.body()?.error ?: "认证结果查询失败，请稍后重试")
                        return
                    }

                    if (!bizData.isBizSuccess()) {
                        resetAndNotify(false, callback)
                        ToastUtils.showText(bizData.bizMsg ?: "认证结果查询失败，请稍后重试")
                        return
                    }

                    val pollResult = bizData.result
                    if (pollResult == null) {
                        resetAndNotify(false, callback)
                        ToastUtils.showText("认证结果异常")
                        return
                    }
                    logger.i(
                        "ctid-CTIDAuthManager",
                        "ctid poll result requestId=$requestId, authStatus=${pollResult.authStatus}, " +
                            "resultCode=${pollResult.resultCode}, resultDesc=${pollResult.resultDesc}"
                    )
                    // 0: 认证中，继续轮询；1: 成功；2: 失败
                    when (pollResult.authStatus) {
                        // Status 0 keeps this flow counted in activePolls and hands control to
                        // pollWithTimeout instead of finishing.
                        0 -> {
                            pollWithTimeout(requestId, showFailureToast, callback)
                        }
                        1 -> {
                            // Falls back to a generic success text when resultDesc is null.
                            if (showFailureToast) {
                                ToastUtils.showText(pollResult.resultDesc ?: "认证成功")
                            }
                            resetAndNotify(true, callback)
                        }
                        2 -> {
                            // Failure status always shows a toast, using the server's description
                            // when present.
                            ToastUtils.showText(pollResult.resultDesc ?: "认证失败")
                            resetAndNotify(false, callback)
                        }
                        else -> {
                            // Any status value other than 0, 1 or 2 ends the flow as a failure.
                            ToastUtils.showText("认证结果异常")
                            resetAndNotify(false, callback)
                        }
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBaseBean<CTIDBizData<CTIDAuthPollResult>>>,
                    t: Throwable
                ) {
                    logger.e("ctid-CTIDAuthManager", "ctid queryCTIDAuthResult :: onFailure ${t.message}")
                    resetAndNotify(false, callback)
                    ToastUtils.showText("认证结果查询失败，请稍后重试")
                }
            })
    }

    private fun pollWithTimeout(
        requestId: String,
        showFailureToast: Boolean,
        callback: (Boolean) -> Unit
    ) {
        // Elapsed time is checked before the next query is scheduled. Example: a flow started at
        // 1,000 ms that gets a status-0 reply at 61,500 ms sees 60,500 ≥ 60,000 and ends with the
        // timeout toast; at 59,000 ms elapsed it schedules another query instead.
        if (System.currentTimeMillis() - lastPollStart >= POLL_TIMEOUT_MILLIS) {
            ToastUtils.showText("认证结果查询超时，请稍后重试")
            resetAndNotify(false, callback)
            return
        }
        // The delayed block checks the shared flag when it fires, not when it is posted; if no
        // flow is polling by then, no query is sent.
        MainDispatcher.postDelayed(POLL_INTERVAL_MILLIS) {
            if (isPolling()) {
                pollAuthStatus(requestId, showFailureToast, callback)
            }
        }
    }

    /**
     * The flag is updated before the callback and cleared once no other flow is polling, so a
     * callback that calls isPolling or starts a new flow sees a finished state.
     */
    private fun resetAndNotify(isSuccess: Boolean, callback: (Boolean) -> Unit) {
        // Decrement first, then derive the flag from the count: with two flows polling, one
        // finishing leaves activePolls at 1 and pollingActive true.
        activePolls--
        pollingActive = activePolls > 0
        callback(isSuccess)
    }

    /**
     * Measured from lastPollStart; with the interval below that allows about thirty queries, fewer
     * once request time is counted.
     */
    private const val POLL_TIMEOUT_MILLIS = 60_000L
    /**
     * Delay between a status-0 reply and the next query, not between the starts of two queries.
     */
    private const val POLL_INTERVAL_MILLIS = 2_000L
}
