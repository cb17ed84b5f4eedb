package im.zego.enjoycommon.event

import app.base2.BaseEvent

/**
 * @des ktv歌曲下载完成事件
 */
class KTVSongDownloadCompleteEvent(songId: String) : BaseEvent() {
    // 完成下载的songID
    var songId = songId
}
