// Stand-in for the Zego KTV copyrighted-music manager: init succeeds; extended requests and song resource
// requests go to the copyrighted-music service as the app's API host plays it (the stand-in server's
// /zego/copyrighted_music/... routes); with no such service (no answer, no route) they answer
// SERVICE_UNAVAILABLE, as do lyric and pitch requests, which no service serves.
package im.zego.ktv.chorus.rtc;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.network.ApiClient;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

import android.content.Context;

import im.zego.ktv.chorus.rtc.callbacks.ISDKRequestCallback;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVGetLyricCallback;
import im.zego.ktv.chorus.rtc.callbacks.IZGKTVRequestMusicCallback;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;

public class ZGKTVCopyrightedMusicManager {

    public interface InitCallback {
        void onInit(int errorCode);
    }

    /** The error every request answers: the copyrighted-music service cannot be reached. */
    public static final int SERVICE_UNAVAILABLE = -1;

    private static final ZGKTVCopyrightedMusicManager INSTANCE = new ZGKTVCopyrightedMusicManager();

    private final ZegoCopyrightedMusic copyrightedMusic = new ZegoCopyrightedMusic();
    private boolean initialized;

    public static ZGKTVCopyrightedMusicManager getInstance() {
        return INSTANCE;
    }

    public static boolean isMusicSDKErrorCode(int errorCode) {
        return errorCode != 0;
    }

    public static String getErrorInfo(int errorCode) {
        return errorCode == SERVICE_UNAVAILABLE ? "copyrighted-music service unavailable" : "error " + errorCode;
    }

    public void init(Context context, long userId, InitCallback callback) {
        initialized = true;
        // The wrapper's player manager starts with it (it loads the songs through this copyrighted music).
        ZGKTVPlayerManager.getInstance().init();
        if (callback != null) {
            callback.onInit(0);
        }
    }

    public void uninit() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void clearData() {
    }

    public ZegoCopyrightedMusic getCopyrightedMusic() {
        return copyrightedMusic;
    }

    public void getKrcLyricForSongID(String songId, IZGKTVGetLyricCallback callback) {
        if (callback != null) {
            callback.onGetLyricCallback(SERVICE_UNAVAILABLE, songId, null);
        }
    }

    public void requestResource(String songId, IZGKTVRequestMusicCallback callback) {
        requestSong(songId, callback);
    }

    public void getSharedResource(String songId, IZGKTVRequestMusicCallback callback) {
        if (callback != null) {
            callback.onRequestMusicCallback(SERVICE_UNAVAILABLE, songId, null);
        }
    }

    /**
     * Always false, as nothing is cached here; the Express SDK's ZegoCopyrightedMusic has a
     * queryCache that reports whether a song's resource is stored locally.
     */
    public boolean queryCache(String songId) {
        return false;
    }

    public void getStandardPitch(String resourceId, IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        if (callback != null) {
            callback.onGetStandardPitchCallback(SERVICE_UNAVAILABLE, null);
        }
    }

    public void sendExtendedRequest(String url, String reqJson, ISDKRequestCallback callback) {
        post(url, reqJson, new Reply() {
            @Override
            public void onReply(String body) {
                if (callback != null) {
                    callback.onResponse(0, url, body);
                }
            }

            @Override
            public void onUnavailable() {
                if (callback != null) {
                    callback.onResponse(SERVICE_UNAVAILABLE, "copyrighted-music service unavailable", null);
                }
            }
        });
    }

    /** The service's song resource (its resource id and lyric token), kept with the player as the SDK does. */
    private void requestSong(String songId, IZGKTVRequestMusicCallback callback) {
        String reqJson;
        try {
            reqJson = new JSONObject().put("song_id", songId).toString();
        } catch (Exception e) {
            reqJson = "{}";
        }
        post("/request_resource", reqJson, new Reply() {
            @Override
            public void onReply(String body) {
                ZGKTVCopyrightedSong song = null;
                int code = SERVICE_UNAVAILABLE;
                try {
                    JSONObject obj = new JSONObject(body);
                    code = obj.optInt("code", SERVICE_UNAVAILABLE);
                    JSONObject data = obj.optJSONObject("data");
                    if (code == 0 && data != null) {
                        song = new ZGKTVCopyrightedSong();
                        song.setSongID(songId);
                        song.setResourceID(data.optString("resource_id"));
                        song.setKrcToken(data.optString("krc_token"));
                        song.setSongName(data.optString("song_name"));
                        song.setSingerName(data.optString("singer_name"));
                        ZGKTVPlayerManager.getInstance().putSong(songId, song);
                    }
                } catch (Exception e) {
                    code = SERVICE_UNAVAILABLE;
                }
                if (callback != null) {
                    callback.onRequestMusicCallback(song != null ? 0 : code, songId, song);
                }
            }

            @Override
            public void onUnavailable() {
                if (callback != null) {
                    callback.onRequestMusicCallback(SERVICE_UNAVAILABLE, songId, null);
                }
            }
        });
    }

    private interface Reply {
        void onReply(String body);

        void onUnavailable();
    }

    /** The copyrighted-music service's part of the API host. */
    interface Service {
        @POST
        Call<ResponseBody> post(@Url String url, @Body RequestBody body);
    }

    private static final String SERVICE_PATH = "/zego/copyrighted_music";

    private void post(String url, String reqJson, Reply reply) {
        Call<ResponseBody> call;
        try {
            call = ApiClient.INSTANCE.getDefaultService(Service.class).post(SERVICE_PATH + url,
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqJson == null ? "{}" : reqJson));
        } catch (Exception e) {
            reply.onUnavailable();
            return;
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> c, @NonNull Response<ResponseBody> response) {
                String body = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    }
                } catch (Exception e) {
                    body = null;
                }
                if (body == null) {
                    reply.onUnavailable();
                } else {
                    reply.onReply(body);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> c, @NonNull Throwable t) {
                reply.onUnavailable();
            }
        });
    }

    public void pauseScore(String resourceId) {
    }

    public void resumeScore(String resourceId) {
    }

    public void stopScore(String resourceId) {
    }

    public int getAverageScore(String resourceId) {
        return 0;
    }

    public int getCurrentPitch(String resourceId) {
        return 0;
    }

    public int getTotalScore(String resourceId) {
        return 0;
    }

    public int getPreviousScore(String resourceId) {
        return 0;
    }
}
