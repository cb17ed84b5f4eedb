/*
 * Bundles the extra data attached to a live room: family, league and ranking details, PK progress,
 * wedding, room level, game sessions, cards and decoration levels. Most fields are nullable
 * objects, and fty drives the two family-type checks below.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.google.gson.annotations.SerializedName as JsonField
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.daltavia.core.common.bean.BaseBean

/**
 * 交友直播间，额外的信息
 */
class DranoLorExtBean : BaseBean() {

    var league: FamilyLeague? = null // 不同家族联盟关系
    var pk_progress_info : PKProgressInfo? = null //PK气泡的补充信息
    var family_grade : FamilyGrade? = null // 家族等级信息
    var fty : Int = 0 // 家族类型
    @JsonField("nameplates")
    var family_nameplates = "家族铭牌"
    var family_rank_day : Int? = 0
    var family_rank_week : Int? = 0
    var family_assets : Long? = 0
    var leader : DranoLorMember? = null
    var sex_more : Int = 0
    var decorate_level : Int? = 0
    var wedding_info: WeddingInfo? = null //婚礼
    var room_level : DranoLorRoomLevelBean? = null
    var mesh_game_info: QuaneLiaInfo? = null
    var zego_game_info: DalnoNiaInfo? = null
    var cp_pk_progress_info: CpPkProgressInfo? = null
    var cp_space_url: String? = null //CP空间头像
    var game_card: PublicLiveCategoryBean? = null //对话发单卡片
    var request_join_id: Int? = null //heart包房，排麦请求ID
    val can_audio_triadic: Boolean = false  //是否可以发起语音三连  (等同服务端的bool键值对)
    var allow_decorate_level: List<Int>? = null //可见装修等级
    var sud_info: SudInfo? = null
    var tt_game_info: TTGameInfo? = null // 游戏房
    var pk_id: Int? = 0 // 巅峰连麦PK

    /**
     * Returns true for fty 1 or 2. E.g. fty 2 is self-created and also market self-created, while
     * fty 0 is neither.
     */
    fun isSelfCreateFamily(): Boolean {
        return fty == 1 || fty == 2
    }

    /**
     * Narrower than isSelfCreateFamily: only fty 2 qualifies, so true here implies true there.
     */
    fun isMarketSelfCreateFamily(): Boolean {
        return fty == 2
    }
}
