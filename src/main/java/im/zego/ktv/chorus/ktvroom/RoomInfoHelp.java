/*
 * Answers questions about the room's current song and playback mode from the room info held by the
 * KTVRoomManager singleton, and writes room and song updates back into it. The song id and unique
 * id lookups fall back to the static songsDTO snapshot when the room info, its song info or the
 * requested field is missing. updateSongInfo keeps that snapshot in step by pointing it at the
 * song object it last wrote.
 */
package im.zego.ktv.chorus.ktvroom;

import android.text.TextUtils;

import im.zego.enjoycommon.log.ZegoAppLog;
import im.zego.ktv.chorus.model.RoomInfo;
import im.zego.ktv.chorus.model.notify.NotifyOrderListUpdateInfo;

/*
* 房间信息辅助类
* */
public class RoomInfoHelp {

    //TAG
    public static final String TAG = "RoomInfoHelp";

    /*
     * 最近一次更新的歌曲信息，房间信息缺失时作为备用
     * */
    public static RoomInfo.SongInfoDTO songsDTO = new RoomInfo.SongInfoDTO();


    /*
     * 获取songId
     * */
    public static String getSongId() {
        if (KTVRoomManager.getInstance().getRoomInfo() == null) {
            return songsDTO.getSongId();
        }

        if (KTVRoomManager.getInstance().getRoomInfo().getSongInfo() == null) {
            return songsDTO.getSongId();
        }

        // An empty id counts as missing, so room song info with a blank id still yields the last
        // id kept in songsDTO.
        if (TextUtils.isEmpty(KTVRoomManager.getInstance().getRoomInfo().getSongInfo().getSongId())) {
            return songsDTO.getSongId();
        }

        return KTVRoomManager.getInstance().getRoomInfo().getSongInfo().getSongId();
    }

    /**
     * Uses the same three-step fallback as getSongId, applied to the unique id.
     */
    public static String getUniqueId() {
        if (KTVRoomManager.getInstance().getRoomInfo() == null) {
            return songsDTO.getUniqueId();
        }

        if (KTVRoomManager.getInstance().getRoomInfo().getSongInfo() == null) {
            return songsDTO.getUniqueId();
        }

        if (TextUtils.isEmpty(KTVRoomManager.getInstance().getRoomInfo().getSongInfo().getUniqueId())) {
            return songsDTO.getUniqueId();
        }

        return KTVRoomManager.getInstance().getRoomInfo().getSongInfo().getUniqueId();
    }


    /*
     * 当前是否为伴奏
     * */
    public static boolean isAccompany() {
        RoomInfo roomInfo = KTVRoomManager.getInstance().getRoomInfo();

        // With no room info the mode defaults to accompaniment.
        if (roomInfo == null) return true;
        // Only an originPlay of 0 means accompaniment; any other value gives false.
        return roomInfo.getOriginPlay() == 0 ? true : false;
    }


    /*
     * 当前房间内是否存在点歌信息
     * */
    public static boolean isSongInfoExist() {
        if (KTVRoomManager.getInstance().getRoomInfo() == null) {
            return TextUtils.isEmpty(songsDTO.getSongId()) ? false : true;
        }

        if (KTVRoomManager.getInstance().getRoomInfo().getSongInfo() == null) {
            return TextUtils.isEmpty(songsDTO.getSongId()) ? false : true;
        }

        // Unlike getSongId, once the room has song info its id alone decides, and an empty id
        // there gives false without checking songsDTO.
        return TextUtils.isEmpty(KTVRoomManager.getInstance().getRoomInfo().getSongInfo().getSongId()) ? false : true;
    }


    /**
     * 更新房间信息
     *
     * @param value 房间信息
     */
    public static void updateRoomInfo(RoomInfo value) {
        /*
         * 更新数据
         * */
        ZegoAppLog.i(TAG, "updateRoomInfo" + value);
        KTVRoomManager.getInstance().setRoomInfo(value);
    }

    /**
     * 更新歌曲信息
     *
     * @param songInfoDTO 歌曲信息
     */
    public static void updateSongInfo(NotifyOrderListUpdateInfo.SongsDTO songInfoDTO) {
        RoomInfo roomInfo = KTVRoomManager.getInstance().getRoomInfo();
        // With no room info yet the update is dropped and songsDTO is left unchanged.
        if (roomInfo == null) return;
        if (songInfoDTO == null) return;
        /*
         * Log
         * */
        ZegoAppLog.i(TAG, "updateSongInfo" + songInfoDTO);
        /*
         * 更新数据
         * */
        RoomInfo.SongInfoDTO songInfo = roomInfo.getSongInfo();
        // Room info without song info gets a new DTO, so the copied fields always have a target.
        if (songInfo == null) {
            songInfo = new RoomInfo.SongInfoDTO();
        }

        songInfo.setSongId(songInfoDTO.getSongId());
        songInfo.setCreateTime(songInfoDTO.getCreateTime());
        songInfo.setCreator(songInfoDTO.getCreator());
        songInfo.setCreatorNickName(songInfoDTO.getCreatorNickName());
        songInfo.setKrcToken(songInfoDTO.getKrcToken());
        songInfo.setUniqueId(songInfoDTO.getUniqueId());
        roomInfo.setSongInfo(songInfo);
        KTVRoomManager.getInstance().setRoomInfo(roomInfo);
        // songsDTO now refers to the same object just passed to setSongInfo, making it the
        // fallback for later lookups.
        songsDTO = songInfo;
    }

}
