package im.zego.ktv.chorus.protocol

import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query
import im.zego.ktv.chorus.model.ktv.NewSongListInfo
import im.zego.ktv.chorus.model.ktv.TopSongInfo
import retrofit2.Call as ApiCall

/**
 * Paths mix leading slashes with none; getMemberInfo resolves against the base URL differently
 * from the others.
 */
interface KTVSongApi {
    /**
     *@des 收藏歌曲
     *@param room_id 房间id
     * @param song_id 歌曲id
     * @param n_type 类型
     */
    @FormUrlEncoded
    @Post("/live/v1/ktv/collect_song")
    fun collectSong(@Field("room_id") room_id: Int?, @Field("song_id")song_id: String?,@Field("n_type")n_type: Int): ApiCall<ResponseBaseBean<Any>>

    /**
     *@des 获取用户信息
     *@param memberId 用户id
     */
    @Get("members/v1/info")
    fun getMemberInfo(@Query("member_id")memberId: String?): ApiCall<ResponseBaseBean<Member>>

    /**
     * @des topic 使用该接口根据 tag_id 获取歌单的歌曲列表
     * @param tag_id tags列表中的id
     */
    @Get("/live/v1/ktv/song_menu")
    fun getCustomSongListByTag(@Query("tag_id")tag_id: String?,@Query("page")page: Int?): ApiCall<ResponseBaseBean<TopSongInfo>>

    /**
     * @des topic 获取收藏，已点歌曲列表
     * @param n_type 标签 1=收藏
     * @param page 获取第几页歌曲列表
     */
    @Get("/live/v1/ktv/favorite_song_list")
    fun getCollectOrSingedList(@Query("n_type")n_type: Int?,@Query("page")page: Int?): ApiCall<ResponseBaseBean<NewSongListInfo>>
}
