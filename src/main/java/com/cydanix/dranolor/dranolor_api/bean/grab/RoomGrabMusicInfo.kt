/*
 * Holds a room's grab-singing game state as Gson reads it: round, scores, timing, the grab and
 * help members, the song list and the life-score tasks. Every field is nullable, so callers must
 * allow for any value to be absent.
 */
package com.cydanix.dranolor.dranolor_api.bean.grab

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean
import com.cydanix.core.common.data.live.DranoLorMember
import java.util.ArrayList

/**
 * 抢唱游戏信息
 */
class RoomGrabMusicInfo : BaseBean() {

    var grab_hp_diff: Int? = null    //融血差值
    var hp_value: Int? = null
    var help_score: Int? = null
    var grab_score: Int? = null    //本轮抢唱评分
    var used_time: Long? = null    //已歌时长
    var total_time: Long? = null    //歌总时长
    var game_ord: String? = null    //游戏单号
    var grab_round: Int? = null    //抢唱轮次
    var grab_succeed: Boolean? = null   //是否拿到第一手主唱
    var help_succeed: Boolean? = null    //是否帮唱成功
    var follow_type: Int? = null    //玩家是否唱过（ 1：没唱过，2：唱过但不是最后一句, 3:最后一句）
    var songs: ArrayList<GrabSongInfo>? = null  //歌曲集合
    var grab_member: DranoLorMember? = null
    var help_member: DranoLorMember? = null
    var life_score_info: ArrayList<GrabLifeScoreInfo>? = null
    /**
     * Gson fills this camel-case property from the JSON key song_category_mode; the next two
     * annotated fields are mapped the same way.
     */
    @SerializedName(value = "song_category_mode")
    var songCategoryMode: String?= null
    @SerializedName(value = "song_category_image_url")
    var songCategoryImageUrl: String?= null
    /**
     * Has no annotation, so its JSON key is the field name itself rather than a snake_case key.
     */
    var changeTime: Long? = null

    //"game": “游戏” --游戏图标
    //"sing": “歌词”  --歌词图标
    @SerializedName(value = "type")
    var grabType: String?= null
}
