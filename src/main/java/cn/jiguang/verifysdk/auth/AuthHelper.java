/*
 * Keeps a process-wide helper that registers the available auth channels on first use and runs the
 * phone-info pre-fetch (预取号) flow. setFactory must be called before getInstance. getInstance fills
 * the static channelNames and channelMap, makes the first registered name the default channel, and
 * has the factory build the instance. preGetPhoneInfo first looks for a result cached under the
 * SIM's ICCID, and a valid hit is answered with 7000 at once. On a miss it checks the environment,
 * resolves a ChannelConfig and calls that channel's getPhoneInfo. The callback caches successes
 * and, on failure, either recurses onto another channel or reports through the VerifyCall's
 * sendResult.
 */
package cn.jiguang.verifysdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.jiguang.verifysdk.auth.channel.AuthCallback;
import cn.jiguang.verifysdk.auth.channel.AuthChannel;
import cn.jiguang.verifysdk.auth.channel.carrier.cucc.CuccAuthImpl;
import cn.jiguang.verifysdk.model.AuthResult;
import cn.jiguang.verifysdk.model.VerifyCall;
import cn.jiguang.verifysdk.model.config.ChannelConfig;
import cn.jiguang.verifysdk.model.config.ChannelConfigManager;
import cn.jiguang.verifysdk.util.Logger;
import cn.jiguang.verifysdk.util.SimUtils;
import cn.jiguang.verifysdk.impl.AuthManager;
import cn.jiguang.verifysdk.test.ReportUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 授权登录的工具类. 通过此类维护了缓存、认证取号的逻辑. 核心逻辑抽象在抽象方法中.
 */
public abstract class AuthHelper implements AuthService {

    /**
     * Singleton, assigned only after at least one channel was registered and the factory built it;
     * until then getInstance keeps returning null and retries on each call.
     */
    private static AuthHelper instance;
    /**
     * Default channel, the first entry of channelNames; logout releases it and setDebugMode
     * forwards to it.
     */
    private static AuthChannel channel;
    /**
     * Must be set through setFactory before the first successful getInstance; a null factory
     * throws inside the try, the error is logged and instance stays null.
     */
    private static AuthHelperFactory factory;
    /**
     * Application context of the constructor argument, or null when the constructor was given
     * null.
     */
    public Context appContext;

    public final Object lock = new Object();
    /**
     * Phone value of the last successful pre-fetch, written in the callback when what is 7000.
     */
    public String lastPhone;

    /**
     * Pre-fetch results keyed by SIM ICCID; preGetPhoneInfo and hasValidCache read it, the success
     * callback writes it, logout empties it.
     */
    public ResultCache<AuthResult> resultCache = new PreloginResultCacheImpl();

    /**
     * Keeps the application context rather than the given one, since the helper lives in a static
     * field for the life of the process.
     */
    public AuthHelper(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Supplies the concrete subclass, because AuthHelper itself is abstract and getInstance cannot
     * construct it directly.
     */
    public static interface AuthHelperFactory {
        AuthHelper create(Context context);
    }

    /**
     * Registration order matters: index 0 becomes the default channel.
     */
    private static ArrayList<String> channelNames = new ArrayList<String>(3);
    /**
     * Channel name to implementation; preGetPhoneInfo picks the channel by the config's channel
     * name, and a name missing here ends the call with 7001.
     */
    protected static Map<String, AuthChannel> channelMap = new HashMap<String, AuthChannel>(3);


    /**
     * 单例获取，使用前需通过 setFactory 给定实现类.
     */
    public static AuthHelper getInstance(Context context) {
        // The support check runs on every call, before the cached instance is looked at, so a
        // failing check returns null even after initialisation.
        if (!AuthSupport.isSupportLocal(AuthChannel.operatorName)) {
            Logger.debug("CuAuthHelper", "isSupportLoacl CU false");
            return null;
        }

        // Double-checked under the class lock so that concurrent first callers register the
        // channel and build the instance only once.
        if (AuthHelper.instance == null) {
            synchronized (AuthHelper.class) {
                if (AuthHelper.instance == null) {
                    try {
                        // A channel is registered only when disableLocalInit has been set to
                        // false; with the default true, channelNames stays empty and no instance
                        // is built.
                        if (!AuthChannel.disableLocalInit) {
                            try {
                                AuthChannel channel = CuccAuthImpl.getInstance(context);
                                if (null != channel) {
                                    channelNames.add(channel.getName());
                                    channelMap.put(channel.getName(),channel);
                                }
                            } catch (Throwable e) {
                                Logger.info("CuAuthHelper", e.getLocalizedMessage() + ": cu2 instance exception");
                            }
                        }
                        if (channelNames.size() > 0) {
                            channel = channelMap.get(channelNames.get(0));
                            AuthHelper.instance = factory.create(context);
                        } else {
                            Logger.debug("CuAuthHelper", "init Did not find cucc sdk all");
                        }
                    } catch (Throwable t) {
                        Logger.error("CuAuthHelper", "init cucc sdk failed:", t);
                    }
                }
            }
        }

        return AuthHelper.instance;
    }

    /**
     * Returns the shared static list itself, so a change made by the caller is seen by every later
     * lookup.
     */
    public List<String> getChannelNames() {
        return channelNames;
    }

    /**
     * Looks up by the current SIM's ICCID, so after a SIM change there is no entry and the answer
     * is false.
     */
    public boolean hasValidCache() {
        AuthResult cached = resultCache.getResult(SimUtils.getIccId(appContext));
        return cached != null && resultCache.isValid(cached);
    }

    /**
     * Also called from the pre-fetch callback when a channel reports 6006, so the cache is emptied
     * and the default channel is released before the failure is reported.
     */
    @Override
    public void logout() {
        resultCache.clearAll();
        channel.release();
        ReportUtils.report(3004, "", "");
    }

    /**
     * Pre-fetches phone info and reports the outcome once through apiWrapper.sendResult. A null
     * callBak makes it build a callback bound to the config resolved here; a channel switch calls
     * back in with null, so each retry gets a callback tied to the new config.
     */
    public void preGetPhoneInfo(final ChannelConfig channelInfo, final VerifyCall apiWrapper, AuthCallback callBak) {
        Logger.info("CuAuthHelper", "CU start preGetPhoneInfo");
        int apiErrorCode;
        Message anyMsg;
        AuthResult cacheRet;
        // Captured once and used again in the callback, so a success is cached under the ICCID
        // seen when the request started.
        final String iccId = SimUtils.getIccId(appContext);
        cacheRet = resultCache.getResult(iccId);
        // A cache miss and an expired entry take the same path; only a present and valid entry
        // skips the network request.
        if (cacheRet == null || !resultCache.isValid(cacheRet)) {
            // A non-zero environment code ends the call at once, with the message's what stored on
            // apiWrapper before reporting.
            apiErrorCode = AuthManager.getInstance().checkEnvironment(appContext, false, (anyMsg = new Message()), false);
            apiWrapper.checkMsgWhat = anyMsg.what;
            if (0 != apiErrorCode) {
                apiWrapper.sendResult(apiErrorCode);
                return;
            }

            final ChannelConfig channelDetails;
            // An explicit config, as passed on a channel switch, takes precedence; otherwise the
            // config manager supplies one.
            channelDetails = channelInfo != null ? channelInfo : apiWrapper.configHolder.configManager.getConfig(null, true);
            if (null != channelDetails) {
                apiWrapper.setAppInfo("", channelDetails.appId);
            }

            if (channelDetails != null) {
                if (callBak == null) {
                    callBak = new AuthCallback() {

                        @Override
                        public void onAuthResult(String channel, String resultData, int what, String resultMsg, int resultStatus, String errorMsg, String servicetoken, String securityPhone, String traceId, Bundle ext) {
                            try {
                                Logger.debug("CuAuthHelper", "cu preGetPhoneInfo channel=" + channel + " ,what=" + what + " ,resultMsg=" + errorMsg + " ,resultData=" + resultData);
                                Logger.info("CuAuthHelper", "prelogin appid: " + channelDetails.appId);
                                AuthResult result = new AuthResult("");
                                result.channel = channel;
                                result.config = channelDetails;
                                result.setResult("", resultStatus, errorMsg, servicetoken, securityPhone, traceId);
                                // Only 7000 counts as success; every other code goes through the
                                // failure handling below before being reported.
                                if (7000 != what) {
                                    if (6006 == what) {
                                        AuthHelper.this.logout();
                                    }

                                    // 当前渠道失败，自动切换时尝试下一个渠道
                                    apiWrapper.configHolder.configManager.markFailed(channel);
                                    ChannelConfigManager configManager = apiWrapper.configHolder.configManager;
                                    if (1 == configManager.autoChannel) {
                                        ChannelConfig cuInfo = configManager.getConfig(null, false);
                                        // Switching needs a config for a different channel;
                                        // getting the same channel back falls through to reporting
                                        // the failure, so the same channel is not retried in a
                                        // loop.
                                        if (cuInfo != null && !channel.equals(cuInfo.channel)) {
                                            // A call already finished drops this late result
                                            // instead of starting another attempt.
                                            if(apiWrapper.alreadyDone){
                                                Logger.notice("CuAuthHelper", "alreadyDone sendMsg1\uff0ccu preGetPhoneInfo channel=" + channel + " ,what=" + what + " ,resultMsg=" + errorMsg + " ,resultData=" + resultData);
                                                return;
                                            }
                                            // Each failed attempt stays in results. Example:
                                            // channel A fails with 7001, results becomes [A] and B
                                            // is tried; B succeeds, results becomes [A, B] and
                                            // 7000 is sent.
                                            apiWrapper.resultHolder.results.add(result);
                                            apiWrapper.resultHolder.channel = cuInfo.channel;
                                            apiWrapper.prepareSwitch();
                                            // The recursive call checks the cache and the
                                            // environment again before calling the next channel.
                                            AuthHelper.this.preGetPhoneInfo(cuInfo, apiWrapper, null);
                                            return;
                                        }
                                        Logger.debug("CuAuthHelper", "cu preGetPhoneInfo cuInfo no!");
                                    } else {
                                        Logger.debug("CuAuthHelper", "cu preGetPhoneInfo autoChannel != 1");
                                    }
                                }
                                // Set before the alreadyDone check, so the tip is recorded even
                                // when the result is then dropped.
                                apiWrapper.setTip(2005);
                                if(apiWrapper.alreadyDone){
                                    Logger.notice("CuAuthHelper", "alreadyDone sendMsg\uff0ccu preGetPhoneInfo channel=" + channel + " ,what=" + what + " ,resultMsg=" + errorMsg + " ,resultData=" + resultData);
                                    return;
                                }

                                apiWrapper.resultHolder.channel = channel;
                                apiWrapper.resultHolder.results.add(result);
                                // Only a success is cached and replaces whatever the cache held; a
                                // failure just carries the channel's message to the caller.
                                if (7000 == what) {
                                    AuthHelper.this.lastPhone = result.phone;
                                    apiWrapper.resultExtra = result.resultExtra;
                                    AuthHelper.this.resultCache.putResult(iccId, result);
                                    apiWrapper.setAppInfo("", channelDetails.appId);
                                } else {
                                    apiWrapper.errorMessage = result.message;
                                }

                                apiWrapper.sendResult(what);
                            } catch (Throwable t) {
                                Logger.severe("CuAuthHelper", "cucc getAccesscode e: " + t);
                                apiWrapper.sendResult(7001);
                            }
                        }
                    };
                }

                Logger.info("CuAuthHelper", "config info :" + channelDetails);
                // Reported before the channel is called, with the chosen channel name.
                ReportUtils.report(3003, "", "", channelDetails.channel);
                AuthChannel cucc = channelMap.get(channelDetails.channel);
                if (null != cucc) {
                    // The VerifyCall timeout is narrowed to int when handed to the channel.
                    cucc.setAppCredentials(channelDetails.appId, channelDetails.appKey, (int) apiWrapper.timeout, null);
                    cucc.getPhoneInfo(callBak);
                } else {
                    Logger.severe("CuAuthHelper", "cucc preGetPhoneInfo no channel: " + channelDetails.channel);
                    apiWrapper.sendResult(7001);
                }
            } else {
                // Without any config the attempt is recorded with code 2006 and the caller
                // receives 2017.
                AuthResult failResult = new AuthResult("");
                failResult.code = 2006;
                failResult.message = "fetch config failed";
                apiWrapper.resultHolder.results.add(failResult);
                apiErrorCode = 2017;
                apiWrapper.sendResult(apiErrorCode);
                return;
            }
        } else {
            // A cache hit needs neither the environment check nor a channel request: the cached
            // result and its config's appId are handed over, fromCache is set and 7000 is sent.
            ReportUtils.report(3002, "预取号使用的是缓存", "", cacheRet.channel);
            apiWrapper.resultExtra = cacheRet.resultExtra;
            apiWrapper.fromCache = true;
            ChannelConfig channelDetails = null;
            if ((channelDetails = cacheRet.config) != null) {
                apiWrapper.setAppInfo("", channelDetails.appId);
            }
            apiWrapper.resultHolder.results.add(cacheRet);
            apiWrapper.resultHolder.channel = cacheRet.channel;
            apiErrorCode = 7000;
            apiWrapper.sendResult(apiErrorCode);
            return;
        }
    }

    public abstract void onPreGetDone(VerifyCall paramAuthAPIWrapper);

    /**
     * Must run before getInstance, since getInstance uses the factory to build the instance.
     */
    public static void setFactory(AuthHelperFactory factory) {
        AuthHelper.factory = factory;
    }

    /**
     * Does nothing when no default channel was registered; otherwise passes the flag through the
     * OP_SET_DEBUG operation.
     */
    public void setDebugMode(boolean enabled) {
        if (null != channel) {
            channel.invoke(AuthChannel.OP_SET_DEBUG, enabled);
        }
    }

    public abstract void preGetPhoneInfoAbstract(ChannelConfig channelInfo, VerifyCall apiWrapper);

    public abstract void clearPhone(String iccId);
}
