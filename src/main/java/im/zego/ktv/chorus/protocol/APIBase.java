package im.zego.ktv.chorus.protocol;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager;
import im.zego.ktv.chorus.rtc.callbacks.ISDKRequestCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class APIBase {
    private static final String TAG = "APIBase";
    /**
     * One Gson is shared by every call; Gson instances are thread-safe, so replies mapped on SDK
     * callback threads can all reuse it.
     */
    private static Gson mGson = new Gson();

    public static JsonBuilder builder() {
        return new JsonBuilder();
    }

    public static Gson getGson() {
        return mGson;
    }

    public static class OkHttpInstance {
        private OkHttpClient mOkHttpClient;
        /**
         * Volatile lets the double-checked lock in getInstance publish a fully built object to
         * other threads.
         */
        private volatile static OkHttpInstance instance;

        private OkHttpInstance() {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }

        /**
         * The second null check inside the lock stops two racing threads from each building a
         * client; callers get the OkHttpClient, not the wrapper.
         */
        public static OkHttpClient getInstance() {
            if (instance == null) {
                synchronized (OkHttpInstance.class) {
                    if (instance == null) {
                        instance = new OkHttpInstance();
                    }
                }
            }
            return instance.mOkHttpClient;
        }
    }

    //delivers request results on the main thread
    private static final Handler okHandler = new Handler(Looper.getMainLooper());

    public static Handler getOkHandler() {
        return okHandler;
    }

    /**
     * Result codes reaching the callback: -3 if the manager is not initialised, and then nothing
     * is sent; the SDK error code when it is nonzero; -1 when the reply cannot be parsed;
     * otherwise the server's code, which defaults to 0 when the reply has none. Only the last case
     * carries a message and an object.
     */
    public static <T> void postSDKRequest(String url, String reqJson, Class<T> classType, IPostSDKRequestCallback<T> reqCallback) {
        if (!ZGKTVCopyrightedMusicManager.getInstance().isInitialized()) {
            if (reqCallback != null) {
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        reqCallback.onResponse(-3, "", null);
                    }
                });
            }
            return;
        }

        ZGKTVCopyrightedMusicManager.getInstance().sendExtendedRequest(url, reqJson, new ISDKRequestCallback() {
            @Override
            public void onResponse(int errorCode, String url, String result) {
                ZegoAppLog.d(TAG, "--url--" + url + "--reqJson---" + reqJson + "----result-" + result);
                ZegoAppLog.d(TAG, "--errorCode--" + errorCode + "--url---" + url + "----result-" + result);

                if (errorCode == 0) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // Missing keys fall back to an empty string or 0, so a reply without a
                        // code counts as success.
                        String requestId = obj.has("request_id") ? obj.getString("request_id") : "";
                        final int retcode = obj.has("code") ? obj.getInt("code") : 0;
                        final String retmsg = obj.has("message") ? obj.getString("message") : "";
                        String data = "";
                        try {
                            // Replies with a top-level prelude_end_time are mapped whole; all
                            // others use their data object. If data is absent or not an object,
                            // the payload stays empty instead of failing the whole reply.
                            data = !obj.has("prelude_end_time") ? obj.getJSONObject("data").toString() : result;
                        } catch (Exception e) {
                            // no "data" object: leave the payload empty
                        }
                        ZegoAppLog.d(TAG, "--requestId--" + requestId + "--retcode---" + retcode + "----retmsg-" + retmsg);

                        if (reqCallback != null) {
                            // Mapping runs on the SDK callback thread before posting; a Gson
                            // failure lands in the outer catch and reports -1.
                            T finalBean = getGson().fromJson(data, classType);
                            getOkHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    reqCallback.onResponse(retcode, retmsg, finalBean);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (reqCallback != null) {
                            getOkHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    reqCallback.onResponse(-1, "", null);
                                }
                            });
                        }
                    }

                } else {
                    if (reqCallback != null) {
                        getOkHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                reqCallback.onResponse(errorCode, "", null);
                            }
                        });
                    }
                }
            }
        });
    }

}
