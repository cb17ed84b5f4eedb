/*
 * Process-wide client that posts the precode request over mobile data. init sets the context, URL
 * and body. requestToken then stores the listener and either posts at once, if mobile data is the
 * active network, or asks NetworkSwitcher for a mobile network and posts on it in onAvailable.
 * init must come before requestToken, because requestToken reads context and url and postPrecode
 * reads requestBody. Results go to the single listener field, so a newer requestToken replaces the
 * listener of any request still running.
 */
package cn.jiguang.verifysdk.auth.channel.carrier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import cn.jiguang.verifysdk.util.DeviceUtils;
import cn.jiguang.verifysdk.util.HttpRequest;
import cn.jiguang.verifysdk.util.HttpResponse2;
import cn.jiguang.verifysdk.util.HttpUtils;
import cn.jiguang.verifysdk.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecodeClient {
    private static PrecodeClient instance;
    private Context context;
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    private JSONObject requestBody;
    private PrecodeListener listener;
    private String url = "";
    /**
     * Both outcomes unregister the supplied NetworkCallback after acting, so the forced network
     * request is released whichever one arrives.
     */
    private NetworkSwitcher.NetworkListener networkListener = new NetworkSwitcher.NetworkListener() {
        @Override
        public void onFailure(int i, String str, ConnectivityManager.NetworkCallback networkCallback) {
            Logger.verbose("CmJSPrecode", str);
            if (PrecodeClient.this.listener != null) {
                PrecodeClient.this.listener.onFail("mobile network error:" + str);
            }
            if (networkCallback != null) {
                // "connectivity" is the CONNECTIVITY_SERVICE key.
                ConnectivityManager connectivityManager = (ConnectivityManager) PrecodeClient.this.context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
        }

        @Override
        public void onAvailable(Network network, String str, ConnectivityManager.NetworkCallback networkCallback) {
            PrecodeClient.doRequest(PrecodeClient.this, network, str);
            if (networkCallback != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) PrecodeClient.this.context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            }
        }
    };

    public interface PrecodeListener {
        void onFail(String str);

        void onSuccess(JSONObject jSONObject);
    }

    public static Context getContext(PrecodeClient client) {
        return client.context;
    }

    public static PrecodeListener getListener(PrecodeClient client) {
        return client.listener;
    }

    /**
     * Lets the anonymous network listener reach the private postPrecode.
     */
    public static void doRequest(PrecodeClient client, Network network, String str) {
        client.postPrecode(network, str);
    }

    private PrecodeClient() {
    }

    /**
     * Lazily creates the one shared client that every CmJSAuthImpl uses.
     */
    public static PrecodeClient getInstance() {
        if (instance == null) {
            synchronized (PrecodeClient.class) {
                if (instance == null) {
                    instance = new PrecodeClient();
                }
            }
        }
        return instance;
    }

    /**
     * Overwrites any earlier request's state.
     */
    public void init(Context context2, String str, JSONObject jSONObject) {
        this.context = context2;
        this.url = str;
        this.requestBody = jSONObject;
    }

    /**
     * Sends requestBody as JSON with 20-second connect and read timeouts, bound to the given
     * Network, and runs on the caller's thread. HTTP 200 with rspCode "0000" calls onSuccess with
     * the parsed body. HTTP 200 with another rspCode calls onFail with the raw body. HTTP 200 with
     * an unparsable body or no rspCode calls onFail("mobile network error"). Any other status
     * calls onFail with the body.
     */
    private void postPrecode(Network network, String str) {
        HttpRequest httpRequest = new HttpRequest(str);
        httpRequest.setNetwork(network);
        httpRequest.setConnectTimeout(20000);
        httpRequest.setReadTimeout(20000);
        httpRequest.addHeader("Content-Type", "application/json");
        HttpResponse2 response = HttpUtils.post(httpRequest, this.requestBody.toString(), null);
        int code = response.getCode();
        String body = response.getBody();
        if (code == 200) {
            Logger.debug("CmJSPrecode", "content:" + body);
            try {
                JSONObject jSONObject = new JSONObject(body);
                if ("0000".equals(jSONObject.getString("rspCode"))) {
                    PrecodeListener precodeListener = this.listener;
                    if (precodeListener != null) {
                        precodeListener.onSuccess(jSONObject);
                        return;
                    }
                } else {
                    PrecodeListener precodeListener2 = this.listener;
                    if (precodeListener2 != null) {
                        precodeListener2.onFail(body);
                        return;
                    }
                }
            } catch (JSONException e) {
                Logger.verbose("CmJSPrecode", "JSONException:" + e.getMessage());
            }
            PrecodeListener precodeListener3 = this.listener;
            if (precodeListener3 != null) {
                precodeListener3.onFail("mobile network error");
            }
        } else {
            PrecodeListener precodeListener4 = this.listener;
            if (precodeListener4 != null) {
                precodeListener4.onFail(body);
            }
        }
    }

    /**
     * If mobile data is disabled, onFail fires with a fixed message and no request is made.
     */
    public void requestToken(PrecodeListener precodeListener) {
        this.listener = precodeListener;
        boolean mobileDataEnabled = DeviceUtils.isMobileDataEnabled(this.context, false);
        Logger.verbose("1134", mobileDataEnabled + " " + this.context);
        if (mobileDataEnabled) {
            Logger.verbose("1134", mobileDataEnabled + " " + this.context);
            if (DeviceUtils.isMobileNetworkActive(this.context)) {
                Logger.verbose("1134", " doRequestToken" + this.context);
                postPrecode(null, this.url);
                return;
            }
            Logger.verbose("1134", " forceAndWaiteMoblie");

            // The URL is passed along so that onAvailable posts to it once the mobile network
            // comes up.
            NetworkSwitcher.MobileNetworkHelper.forceMobileNetwork(this.context, this.url, this.networkListener);
        } else if (precodeListener != null) {
            precodeListener.onFail("取号失败，手机网络不可用");
        }
    }
}
