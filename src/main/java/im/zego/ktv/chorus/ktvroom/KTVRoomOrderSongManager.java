/*
 * Keeps the room's ordered-song queue in memory, applies add, cancel, reorder and skip events to
 * it, and fills in song names and album images from the player's song cache or from the server.
 * Each change re-sorts the queue where needed and pushes the live list to two optional listeners.
 * Adding songs then calls updateSongInfo, which requests missing metadata in batches of up to 10
 * ids and starts lyric fetches for songs with no cached lyric. When a request succeeds, the
 * callback writes the results into the player cache, copies them back into queue items and
 * notifies the listeners again.
 */
package im.zego.ktv.chorus.ktvroom;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.enjoycommon.util.T;
import im.zego.ktv.chorus.ktvroom.callback.IOrderSongListUpdate;
import im.zego.ktv.chorus.ktvroom.callback.IPlayingSongUpdateCallback;
import im.zego.ktv.chorus.ktvroom.callback.ISongInfoUpdateListener;
import im.zego.ktv.chorus.model.OrderedSongInfo;
import im.zego.ktv.chorus.model.ktv.SongInfoInfo;
import im.zego.ktv.chorus.model.notify.NotifyOrderListUpdateInfo;
import im.zego.ktv.chorus.protocol.KTVRequestAPI;
import im.zego.ktv.chorus.protocol.ktv.ISongInfoCallback;
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedMusicManager;
import im.zego.ktv.chorus.rtc.ZGKTVCopyrightedSong;
import im.zego.ktv.chorus.rtc.ZGKTVLyricManager;
import im.zego.ktv.chorus.rtc.ZGKTVPlayerManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KTVRoomOrderSongManager {

    private static final String TAG = "KTVRoomOrderSongManager";

    /**
     * Initialized at class load, so getInstance normally returns this instance without entering
     * the locked block.
     */
    private static volatile KTVRoomOrderSongManager mInstance = new KTVRoomOrderSongManager();

    private Map<String, List<String>> orderMap = new HashMap<>();

    /**
     * The queue, re-sorted by the items' natural ordering after every add, cancel and reorder;
     * getOrderList hands out this same list, so callers see later changes.
     */
    private List<OrderedSongInfo.OrderedSongItemInfo> orderList = new ArrayList<>();

    /**
     * Two independent queue listeners; every method that changes or enriches orderList notifies
     * both, when set, with the live list.
     */
    private IOrderSongListUpdate mOrderSongListUpdate;

    private IOrderSongListUpdate mKTVOrderSongListUpdate;

    private IPlayingSongUpdateCallback mPlayingSongUpdateCallback;

    /**
     * Told when a song-info request succeeds, after the player cache has been updated.
     */
    private ISongInfoUpdateListener mSongInfoUpdateListener;

    private KTVRoomOrderSongManager() {
    }

    public static KTVRoomOrderSongManager getInstance() {
        if (mInstance == null) {
            synchronized (KTVRoomOrderSongManager.class) {
                if (mInstance == null) {
                    mInstance = new KTVRoomOrderSongManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Removes the head item only when its song id equals songId; an empty queue or a mismatch
     * leaves the list unchanged, but listeners are still notified.
     */
    public void skipSong(String songId) {
        if (orderList.size() > 0) {
            if (orderList.get(0).getSongId().equals(songId)) {
                orderList.remove(0);
            }
        }

        if (mOrderSongListUpdate != null) {
            mOrderSongListUpdate.OrderSongListUpdate(orderList);
        }

        if (mKTVOrderSongListUpdate != null) {
            mKTVOrderSongListUpdate.OrderSongListUpdate(orderList);
        }
    }

    /**
     * Converts server notification entries into queue items one-to-one, keeping input order; the
     * creator becomes a string through String.valueOf, and song name and album image are left
     * unset for later enrichment.
     */
    private List<OrderedSongInfo.OrderedSongItemInfo> notifyListToInfoList(List<NotifyOrderListUpdateInfo.SongsDTO> songsDTOList) {
        List<OrderedSongInfo.OrderedSongItemInfo> list = new ArrayList<>();
        for (NotifyOrderListUpdateInfo.SongsDTO songsDTO : songsDTOList) {

            OrderedSongInfo.OrderedSongItemInfo itemInfo = new OrderedSongInfo.OrderedSongItemInfo();
            itemInfo.setUniqueId(songsDTO.getUniqueId());
            itemInfo.setCreateTime(songsDTO.getCreateTime());
            itemInfo.setCreator(String.valueOf(songsDTO.getCreator()));
            itemInfo.setCreatorNickName(songsDTO.getCreatorNickName());
            itemInfo.setOrder(songsDTO.getOrder());
            itemInfo.setKrcToken(songsDTO.getKrcToken());
            itemInfo.setSongId(songsDTO.getSongId());
            itemInfo.setReadyStatus(songsDTO.getReadyStatus());

            list.add(itemInfo);
        }
        return list;
    }

    /**
     * Fills name and album image from the player's cached song when one exists; otherwise the item
     * is returned unchanged.
     */
    private OrderedSongInfo.OrderedSongItemInfo updateInfo(OrderedSongInfo.OrderedSongItemInfo item) {
        ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(item.getSongId());
        if (song != null) {
            item.setSongName(song.getSongName());
            item.setAlbumImageUri(song.getAlbumImageUri());
        }
        return item;
    }

    /**
     * A null notification list is ignored without the log line that addOrderSongList writes.
     */
    public void addOrderSongListForNotify(List<NotifyOrderListUpdateInfo.SongsDTO> infoList) {
        if (infoList == null) {
            return;
        }
        addOrderSongList(notifyListToInfoList(infoList));
    }

    /**
     * Appends the items, re-sorts, notifies listeners, then calls updateSongInfo so that items not
     * found in the player cache get fetched from the server.
     */
    public void addOrderSongList(List<OrderedSongInfo.OrderedSongItemInfo> infoList) {
        if (infoList == null) {
            ZegoAppLog.i(TAG, "addOrderSongList:infoList == NULL");
            return;
        }
        ZegoAppLog.i(TAG, "addOrderSongList:infoList:" + infoList.size());
        // Enriching from the cache first lets items already known locally show name and artwork at
        // once; only items still missing them are requested.
        infoList = updateInfo(infoList);

        orderList.addAll(infoList);
        Collections.sort(orderList);

        if (mOrderSongListUpdate != null) {
            mOrderSongListUpdate.OrderSongListUpdate(orderList);
        }

        if (mKTVOrderSongListUpdate != null) {
            mKTVOrderSongListUpdate.OrderSongListUpdate(orderList);
        }

        updateSongInfo();

    }

    public void cancelOrderSongListForNotify(List<NotifyOrderListUpdateInfo.SongsDTO> infoList) {
        if (infoList == null) {
            return;
        }
        cancelOrderSongList(notifyListToInfoList(infoList));
    }

    /**
     * For each given item, removes the first queued item with the same uniqueId; ids not in the
     * queue are skipped. Breaking right after a removal keeps the loop from reading indexes that
     * just shifted.
     */
    public void cancelOrderSongList(List<OrderedSongInfo.OrderedSongItemInfo> infoList) {
        if (infoList == null) {
            ZegoAppLog.i(TAG, "cancelOrderSongList:infoList == NULL");
            return;
        }
        ZegoAppLog.i(TAG, "cancelOrderSongList:infoList:" + infoList.size());
        for (OrderedSongInfo.OrderedSongItemInfo itemInfo : infoList) {

            for (int i = 0; i < orderList.size(); i++) {
                if (orderList.get(i).getUniqueId().equals(itemInfo.getUniqueId())) {
                    orderList.remove(i);
                    break;
                }
            }
        }

        Collections.sort(orderList);

        if (mOrderSongListUpdate != null) {
            mOrderSongListUpdate.OrderSongListUpdate(orderList);
        }

        if (mKTVOrderSongListUpdate != null) {
            mKTVOrderSongListUpdate.OrderSongListUpdate(orderList);
        }
    }

    /**
     * Only the order field of queued items that match by uniqueId is changed; unmatched ids are
     * ignored, and the list is then re-sorted.
     */
    public void reorderSongList(List<OrderedSongInfo.OrderedSongItemInfo> infoList) {
        if (infoList == null) {
            ZegoAppLog.i(TAG, "reorderSongList:infoList == NULL");
            return;
        }
        ZegoAppLog.i(TAG, "reorderSongList:infoList:" + infoList.size());

        for (OrderedSongInfo.OrderedSongItemInfo itemInfo : infoList) {

            for (int i = 0; i < orderList.size(); i++) {

                if (orderList.get(i).getUniqueId().equals(itemInfo.getUniqueId())) {
                    orderList.get(i).setOrder(itemInfo.getOrder());
                    break;
                }

            }
        }

        Collections.sort(orderList);

        if (mOrderSongListUpdate != null) {
            mOrderSongListUpdate.OrderSongListUpdate(orderList);
        }

        if (mKTVOrderSongListUpdate != null) {
            mKTVOrderSongListUpdate.OrderSongListUpdate(orderList);
        }

    }

    /**
     * Returns the live list, not a copy.
     */
    public List<OrderedSongInfo.OrderedSongItemInfo> getOrderList() {
        return orderList;
    }

    public void setOrderSongListUpdate(IOrderSongListUpdate orderSongListUpdate) {
        mOrderSongListUpdate = orderSongListUpdate;
    }

    public void setKTVOrderSongListUpdate(IOrderSongListUpdate songListUpdate) {
        mKTVOrderSongListUpdate = songListUpdate;
    }

    public void setPlayingSongUpdateCallback(IPlayingSongUpdateCallback playingSongUpdateCallback) {
        mPlayingSongUpdateCallback = playingSongUpdateCallback;
    }

    public void setSongInfoUpdateListener(ISongInfoUpdateListener songInfoUpdateListener) {
        mSongInfoUpdateListener = songInfoUpdateListener;
    }

    /**
     * Backfills a list in place from the player cache; items without a cached song keep null name
     * and image, which updateSongInfo treats as needing a request.
     */
    private List<OrderedSongInfo.OrderedSongItemInfo> updateInfo(List<OrderedSongInfo.OrderedSongItemInfo> list) {
        for (OrderedSongInfo.OrderedSongItemInfo item : list) {
            ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(item.getSongId());
            if (song != null) {
                item.setSongName(song.getSongName());
                item.setAlbumImageUri(song.getAlbumImageUri());
            }
        }
        return list;
    }

    /**
     * Walks the whole queue and collects song ids missing a name or album image. It copies each
     * item's krc token onto its cached song and starts a lyric fetch with a null callback for any
     * song with no cached lyric. A song queued twice with missing info is collected twice.
     */
    public void updateSongInfo() {
        List<String> requestList = new ArrayList<>();
        for (OrderedSongInfo.OrderedSongItemInfo info : orderList) {
            if (info.getSongName() == null || info.getAlbumImageUri() == null) {
                requestList.add(info.getSongId());
            }

            ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(info.getSongId());
            if (song != null) {
                song.setKrcToken(info.getKrcToken());
            }

            if (ZGKTVLyricManager.getInstance().getLyric(info.getSongId()) == null) {
                ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(info.getSongId(), null);
            }

        }

        // With nothing missing there is no network request and no extra notification.
        if (requestList.size() == 0) {
            return;
        }

        // request song info in batches of at most 10 ids
        List<String> reqList = new ArrayList<>();

        int i = 0;
        for (int j = 0; j < requestList.size(); j++) {
            reqList.add(requestList.get(j));
            i++;

            // i counts ids in the current batch, and a batch is sent when it reaches 10 or the
            // last id has been added. Example: 23 ids go out as 10, 10 and 3.
            if (i < 10 && j + 1 < requestList.size()) {
                continue;
            }

            KTVRequestAPI.songInfo(reqList, new ISongInfoCallback<SongInfoInfo>() {
                @Override
                public void onSongInfo(int code, SongInfoInfo data) {

                    // On failure only music SDK error codes produce a toast; other codes return
                    // silently, and the items keep their missing fields until the next call.
                    if (code != 0) {
                        if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(code)) {
                            T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(code));
                        }
                        return;
                    }

                    // 收到新的歌曲信息时更新本地缓存信息
                    for (SongInfoInfo.SongsDTO songsDTO : data.getSongs()) {

                        ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(songsDTO.getSongId());
                        // A song not yet in the player cache gets a new entry, so later lookups by
                        // song id find the fetched metadata.
                        if (song == null) {
                            song = new ZGKTVCopyrightedSong();

                            ZegoAppLog.i("songId", "putSong222 :  : : " + song.getLoadState());
                            ZGKTVPlayerManager.getInstance().putSong(songsDTO.getSongId(), song);
                        }

                        song.setSongID(songsDTO.getSongId());
                        song.setSongName(songsDTO.getSongName());
                        song.setSingerName(songsDTO.getSingerName());
                        song.setAlbumImageUri(songsDTO.getAlbumImgMini());
                        song.setAlbumID(songsDTO.getAlbumId());
                        song.setAlbumName(songsDTO.getAlbumName());

                        // Duration is filled only when the server sends a nonzero value and the
                        // cached value is still 0, so a known duration is kept.
                        if (songsDTO.getDuration() != 0 && song.getDuration() == 0) {
                            song.setDuration(songsDTO.getDuration());
                        }
                    }

                    // Copies the fresh cache data into queue items still missing a name or image
                    // before the listeners are told.
                    for (OrderedSongInfo.OrderedSongItemInfo info : orderList) {
                        if (info.getSongName() == null || info.getAlbumImageUri() == null) {
                            ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(info.getSongId());
                            if (song != null) {
                                info.setSongName(song.getSongName());
                                info.setAlbumImageUri(song.getAlbumImageUri());
                            }
                        }
                    }

                    if (mOrderSongListUpdate != null) {
                        mOrderSongListUpdate.OrderSongListUpdate(orderList);
                    }

                    if (mKTVOrderSongListUpdate != null) {
                        mKTVOrderSongListUpdate.OrderSongListUpdate(orderList);
                    }

                    if (mSongInfoUpdateListener != null) {
                        mSongInfoUpdateListener.onSongInfoUpdate();
                    }

                }
            });

            // Starts an empty batch and resets the counter for the next group of up to 10.
            reqList.clear();
            i = 0;
        }
    }

    /**
     * Refreshes one song in the player cache and starts a lyric fetch if no lyric is cached. Queue
     * items are not backfilled here; listeners are still notified when the request succeeds.
     */
    public void updateSongInfo(String songId) {
        if (songId == null) {
            return;
        }

        List<String> requestList = new ArrayList<>();
        requestList.add(songId);

        if (ZGKTVLyricManager.getInstance().getLyric(songId) == null) {
            ZGKTVCopyrightedMusicManager.getInstance().getKrcLyricForSongID(songId, null);
        }

        KTVRequestAPI.songInfo(requestList, new ISongInfoCallback<SongInfoInfo>() {
            @Override
            public void onSongInfo(int code, SongInfoInfo data) {

                // Unlike the batch version, this also returns on null data.
                if (code != 0 || data == null) {
                    if (ZGKTVCopyrightedMusicManager.isMusicSDKErrorCode(code)) {
                        T.show(ZGKTVCopyrightedMusicManager.getErrorInfo(code));
                    }
                    return;
                }

                // 收到新的歌曲信息时更新本地缓存信息
                for (SongInfoInfo.SongsDTO songsDTO : data.getSongs()) {

                    ZGKTVCopyrightedSong song = ZGKTVPlayerManager.getInstance().getSong(songsDTO.getSongId());
                    if (song == null) {
                        song = new ZGKTVCopyrightedSong();

                        ZegoAppLog.i("songId", "putSong333 :  : : " + song.getLoadState());
                        ZGKTVPlayerManager.getInstance().putSong(songsDTO.getSongId(), song);
                    }

                    // Duration is not copied in this overload.
                    song.setSongID(songsDTO.getSongId());
                    song.setSongName(songsDTO.getSongName());
                    song.setSingerName(songsDTO.getSingerName());
                    song.setAlbumImageUri(songsDTO.getAlbumImgMini());
                    song.setAlbumID(songsDTO.getAlbumId());
                    song.setAlbumName(songsDTO.getAlbumName());
                }

                if (mOrderSongListUpdate != null) {
                    mOrderSongListUpdate.OrderSongListUpdate(orderList);
                }

                if (mKTVOrderSongListUpdate != null) {
                    mKTVOrderSongListUpdate.OrderSongListUpdate(orderList);
                }

                if (mSongInfoUpdateListener != null) {
                    mSongInfoUpdateListener.onSongInfoUpdate();
                }

            }
        });
    }

    /**
     * Also drops all four listeners, so they must be set again after this call; the singleton
     * itself is kept.
     */
    public void clearData() {
        orderMap.clear();
        orderList.clear();
        mOrderSongListUpdate = null;
        mKTVOrderSongListUpdate = null;
        mPlayingSongUpdateCallback = null;
        mSongInfoUpdateListener = null;
    }
}
