/*
 * One song of the grab-singing game, embedding a LeadSinger and keeping separate lyric lists for
 * the grab part and the lead part; RoomGrabMusicInfo.songs holds a list of these.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class GrabSongInfo : BaseBean() {

    //歌曲id
    var id: String? = null

    //音频文件链接
    var url: String? = null

    //音乐名称
    var title: String? = null

    //作词作曲
    var original_writer: String? = null
    var original_composer: String? = null

    //歌手信息
    var lead_singer: LeadSinger? = null

    //原唱
    var original_singer: String? = null

    //歌词集合
    var lyrics_for_grab: ArrayList<String>? = null
    var lyrics_for_lead: ArrayList<String>? = null
}
