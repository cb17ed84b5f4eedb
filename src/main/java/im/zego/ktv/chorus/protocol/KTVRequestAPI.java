package im.zego.ktv.chorus.protocol;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.manager.KtvVendorManager;
import im.zego.ktv.chorus.model.ktv.KtvTagInfo;
import im.zego.ktv.chorus.model.ktv.PlaylistCategoryInfo;
import im.zego.ktv.chorus.model.ktv.PlaylistClassifyInfo;
import im.zego.ktv.chorus.model.ktv.PlaylistSongInfo;
import im.zego.ktv.chorus.model.ktv.SearchTipsInfo;
import im.zego.ktv.chorus.model.ktv.SongCopyrightInfo;
import im.zego.ktv.chorus.model.ktv.SongInfoInfo;
import im.zego.ktv.chorus.model.ktv.SongPreludeInfo;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;
import im.zego.ktv.chorus.protocol.ktv.IPlayListCategoryCallback;
import im.zego.ktv.chorus.protocol.ktv.IPlayListClassifyCallback;
import im.zego.ktv.chorus.protocol.ktv.IPlayListSongCallback;
import im.zego.ktv.chorus.protocol.ktv.IPreludeTimeCallback;
import im.zego.ktv.chorus.protocol.ktv.ISearchTipsCallback;
import im.zego.ktv.chorus.protocol.ktv.ISongCopyrightCallback;
import im.zego.ktv.chorus.protocol.ktv.ISongInfoCallback;
import im.zego.ktv.chorus.protocol.ktv.ITagsCallback;
import im.zego.ktv.chorus.protocol.ktv.ITopSongCallback;
import im.zego.ktv.chorus.utils.DataFilteringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class KTVRequestAPI {
    /**
     * Body key for the vendor id; playlistClassify writes the same key as a literal.
     */
    private static final String VENDOR_ID = "vendor_id";

    /**
     * Sends only the vendor id, with no paging, and passes the KtvTagInfo object on unfiltered.
     */
    public static void getRecommendTags(ITagsCallback<KtvTagInfo> callback) {
        String url = "/tag/list";
        // builder() returns a fresh JsonBuilder on each call, so concurrent requests never share a
        // body.
        String json = APIBase.builder()
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, KtvTagInfo.class, (errorCode, message, data) -> {
            if (callback != null) {
                ZegoAppLog.i("postSDKRequest", "getRecommendTags:: errorCode= " + errorCode + " message:" + message);
                callback.onGetTags(errorCode, data);
            }
        });
    }

    /**
     * The filter list is sent as a JSONArray, e.g. "filter":[1,3,4], beside tag_id and page.
     * Unlike searchSong, no size is sent and the reply is not filtered.
     */
    public static void getSongListByTag(String tagId, int page, ITopSongCallback<TopSongInfo> callback) {
        String url = "/tag/song";
        String json = APIBase.builder()
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .addParams("tag_id", tagId)
                .addParams("page", page)
                .addParams("filter", new ArrayList<Integer>(Arrays.asList(1,3,4)))
                .build();

        // Maps onto TopSongInfo, the same model searchSong and topSong use.
        APIBase.postSDKRequest(url, json, TopSongInfo.class, (errorCode, message, data) -> {
            if (callback != null) {
                ZegoAppLog.i("postSDKRequest", "getRecommendTags:: errorCode= " + errorCode + " message:" + message);
                callback.onTopSong(errorCode, data);
            }
        });
    }

    /**
     * Maps the whole reply onto SongPreludeInfo, since APIBase uses the root object when
     * prelude_end_time is present. When data is null, as it is on every failure path in APIBase,
     * the callback is not called at all, so the caller gets no error notice.
     */
    public static void getSongPreludeTime(String resourceId, IPreludeTimeCallback callback) {
        String url = "/api/get_prelude_end_time";
        String json = APIBase.builder()
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .addParams("resource_id", resourceId)
                .build();
        APIBase.postSDKRequest(url, json, SongPreludeInfo.class, (errorCode, message, data) -> {
            ZegoAppLog.i("postSDKRequest", "getSongPreludeTime:: resource_id = " + resourceId + ",errorCode= " + errorCode + ",message" + message);
            if (callback != null && data != null) {
                ZegoAppLog.i("postSDKRequest", "getSongPreludeTime:: errorCode= " + errorCode + " message:" + message + " time: " + data.getPreludeEndTime());
                callback.onGetPreludeTime(errorCode, data.getPreludeEndTime());
            }
        });
    }

    /**
     * No paging: one request returns the categories, which are passed on unfiltered.
     */
    public static void playlistCategory(IPlayListCategoryCallback<PlaylistCategoryInfo> callback) {
        String url = "/playlist/category";
        String json = APIBase.builder()
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, PlaylistCategoryInfo.class, new IPostSDKRequestCallback<PlaylistCategoryInfo>() {
            @Override
            public void onResponse(int errorCode, String message, PlaylistCategoryInfo playlistCategoryInfo) {
                if (callback != null) {
                    callback.onPlayListCategory(errorCode, playlistCategoryInfo);
                }
            }
        });
    }

    /**
     * Page and size travel as JSON numbers, e.g. page 1 and size 20 give "page":1,"size":20; the
     * result is forwarded unchanged.
     */
    public static void playlistClassify(String categoryId, int page, int size, IPlayListClassifyCallback<PlaylistClassifyInfo> callback) {
        String url = "/playlist/classify";
        String json = APIBase.builder()
                .addParams("category_id", categoryId)
                .addParams("page", page)
                .addParams("vendor_id", KtvVendorManager.getVendor())
                .addParams("size", size)
                .build();

        APIBase.postSDKRequest(url, json, PlaylistClassifyInfo.class, new IPostSDKRequestCallback<PlaylistClassifyInfo>() {
            @Override
            public void onResponse(int errorCode, String message, PlaylistClassifyInfo playlistCategoryInfo) {
                if (callback != null) {
                    callback.onPlayListClassify(errorCode, playlistCategoryInfo);
                }
            }
        });
    }

    /**
     * Fetches one page of songs for a playlist id, forwarded unfiltered.
     */
    public static void playlistSong(String playlistId, int page, int size, IPlayListSongCallback<PlaylistSongInfo> callback) {
        String url = "/playlist/song";
        String json = APIBase.builder()
                .addParams("playlist_id", playlistId)
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .addParams("page", page)
                .addParams("size", size)
                .build();

        APIBase.postSDKRequest(url, json, PlaylistSongInfo.class, new IPostSDKRequestCallback<PlaylistSongInfo>() {
            @Override
            public void onResponse(int errorCode, String message, PlaylistSongInfo playlistSongInfo) {
                if (callback != null) {
                    callback.onPlayListSong(errorCode, playlistSongInfo);
                }
            }
        });
    }

    /**
     * Sends the same filter array as getSongListByTag. A non-null result is reduced by
     * DataFilteringUtil.topSongInfoFilter, and a null one reaches the callback as null.
     */
    public static void searchSong(String keyWord, int page, int size, ITopSongCallback<TopSongInfo> callback) {
        String url = "/search/song";
        String json = APIBase.builder()
                .addParams("keyword", keyWord)
                .addParams("page",page)
                .addParams("size",size)
                .addParams("filter", new ArrayList<Integer>(Arrays.asList(1,3,4)))
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, TopSongInfo.class, new IPostSDKRequestCallback<TopSongInfo>() {
            @Override
            public void onResponse(int errorCode, String message, TopSongInfo topSongInfo) {
                if (callback != null) {
                    ZegoAppLog.i("postSDKRequest","searchSong:: errorCode="+errorCode);
                    callback.onTopSong(errorCode, topSongInfo == null?null:DataFilteringUtil.topSongInfoFilter(topSongInfo));
                }
            }
        });
    }

    /**
     * Keyword suggestions; the error code is logged even when no callback is given.
     */
    public static void searchTips(String keyWord, ISearchTipsCallback<SearchTipsInfo> callback) {
        String url = "/search/tips";
        String json = APIBase.builder()
                .addParams("keyword", keyWord)
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, SearchTipsInfo.class, new IPostSDKRequestCallback<SearchTipsInfo>() {
            @Override
            public void onResponse(int errorCode, String message, SearchTipsInfo searchTipsInfo) {
                ZegoAppLog.i("postSDKRequest","searchTips:: errorCode="+errorCode);
                if (callback != null) {
                    callback.onSearchTips(errorCode, searchTipsInfo);
                }
            }
        });
    }

    public static void songCopyright(List<String> songsId, ISongCopyrightCallback<SongCopyrightInfo> callback) {
        String url = "/song/copyright";
        String json = APIBase.builder()
                .addParams("songs_id", songsId)
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, SongCopyrightInfo.class, new IPostSDKRequestCallback<SongCopyrightInfo>() {
            @Override
            public void onResponse(int errorCode, String message, SongCopyrightInfo songCopyrightInfo) {
                if (callback != null) {
                    ZegoAppLog.i("postSDKRequest","songCopyright:: errorCode="+errorCode);
                    callback.onSongCopyright(errorCode, songCopyrightInfo == null?null:DataFilteringUtil.songCopyrightInfoFilter(songCopyrightInfo), songCopyrightInfo != null?DataFilteringUtil.songCopyrightChannelFilter(songCopyrightInfo):null);
                }
            }
        });
    }

    /**
     * Same path and body as songRecommendInfo, but the reply maps onto SongInfoInfo and is passed
     * on unfiltered.
     */
    public static void songInfo(List<String> songsId, ISongInfoCallback<SongInfoInfo> callback) {
        String url = "/song/infos";
        String json = APIBase.builder()
                .addParams("songs_id", songsId)
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, SongInfoInfo.class, new IPostSDKRequestCallback<SongInfoInfo>() {
            @Override
            public void onResponse(int errorCode, String message, SongInfoInfo songInfoInfo) {
                ZegoAppLog.i("postSDKRequest","songInfo:: errorCode="+errorCode);
                if (callback != null) {
                    callback.onSongInfo(errorCode, songInfoInfo);
                }
            }
        });
    }

    /**
     * Posts the same /song/infos body as songInfo but maps the reply onto TopSongInfo. The result
     * is joined with the given channel map through DataFilteringUtil.topSongAddChannel before it
     * reaches the callback.
     */
    public static void songRecommendInfo(List<String> songsId, ConcurrentHashMap<String, Integer> songCopyrightChannel, ITopSongCallback<SongInfoInfo> callback) {
        String url = "/song/infos";
        String json = APIBase.builder()
                .addParams("songs_id", songsId)
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, TopSongInfo.class, new IPostSDKRequestCallback<TopSongInfo>() {
            @Override
            public void onResponse(int errorCode, String message, TopSongInfo songInfoInfo) {
                if (callback != null) {
                    ZegoAppLog.i("postSDKRequest","songRecommendInfo:: errorCode="+errorCode);
                    callback.onTopSong(errorCode, DataFilteringUtil.topSongAddChannel(songInfoInfo, songCopyrightChannel));
                }
            }
        });
    }

    /**
     * Pages through one chart by top_id. The result is filtered the same way as in searchSong,
     * with null passed through.
     */
    public static void topSong(String topId, int page, int size, ITopSongCallback<TopSongInfo> callback) {
        String url = "/top/song";
        String json = APIBase.builder()
                .addParams("top_id", topId)
                .addParams("page", page)
                .addParams("size", size)
                .addParams(VENDOR_ID, KtvVendorManager.getVendor())
                .build();

        APIBase.postSDKRequest(url, json, TopSongInfo.class, new IPostSDKRequestCallback<TopSongInfo>() {
            @Override
            public void onResponse(int errorCode, String message, TopSongInfo topSongInfo) {
                if (callback != null) {
                    ZegoAppLog.i("postSDKRequest","topSong:: errorCode="+errorCode);
                    callback.onTopSong(errorCode, topSongInfo == null?null:DataFilteringUtil.topSongInfoFilter(topSongInfo));
                }
            }
        });
    }
}
