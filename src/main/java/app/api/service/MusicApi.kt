/*
 * Retrofit declarations for music endpoints: room playback start, end and state, song and
 * song-menu operations, category and song listings, search, play reports and audio uploads. Each
 * method returns an unexecuted Call wrapping ResponseBaseBean, which the caller must enqueue or
 * execute. Form-encoded methods send their @Field values as form fields, and Retrofit omits a
 * field whose nullable argument is null. @Body methods serialize their body object with the
 * configured converter, and uploadSong sends a multipart request. These paths have no leading
 * slash, so Retrofit resolves them against the base URL's path, not the host root.
 */
package app.api.service

import com.cydanix.feature.common.bean.bean.dranolor.SearchSongInfoWrapper
import com.cydanix.dranolor.dranolor_api.bean.music.CategoryList
import com.cydanix.dranolor.dranolor_api.bean.music.CategorySongList
import com.cydanix.dranolor.dranolor_api.bean.music.SharedMusicWrapper
import com.cydanix.dranolor.dranolor_api.bean.music.SongInfoListWrapper
import com.cydanix.dranolor.dranolor_api.bean.music.SongInfoWrapper
import com.cydanix.dranolor.dranolor_api.bean.music.SongOperationBody
import com.cydanix.dranolor.dranolor_api.bean.music.SongPlayReportBody
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Body
import retrofit2.http.Field as Field2
import retrofit2.http.GET as Get
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.POST as Post
import retrofit2.http.Query as Query2
import retrofit2.Call as ApiCall
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface MusicApi {

    /**
     * 设置音乐状态
     *
     * @param roomId  房间id
     * @param ope  操作类型
     */
    @ApiMarker
    @Post("v1/music_base/music_state")
    fun setMusicState(@Field2("room_id") roomId: Int?, @Field2("ope") ope: Int): ApiCall<ResponseBaseBean<Any>>

    /**
     * 歌单操作
     */
    @ApiMarker
    @Post("v1/music_base/songmenu_operation")
    fun songMenuOperation(
        @Field2("name") name: String?,
        @Field2("type") type: Int?,
        @Field2("category_id") categoryId: String?
    ): ApiCall<ResponseBaseBean<Any>>

    /**
     * 结束房间播歌
     */
    @ApiMarker
    @Post("v1/music_base/room_end")
    fun endRoomMusic(@Field2("room_id") roomId: Int?): ApiCall<ResponseBaseBean<Any>>


    /**
     * 开始房间播歌
     */
    @ApiMarker
    @Post("v1/music_base/room_start")
    fun startRoomSong(@Field2("room_id") roomId: Int?, @Field2("song_id") songId: Int?): ApiCall<ResponseBaseBean<Any>>

    /**
     * 房间歌曲操作
     */
    @Post("v1/music_base/room_song_operation")
    fun roomSongOperation(@Body body: SongOperationBody): ApiCall<ResponseBaseBean<Any>>

    /**
     * 歌曲操作
     */
    @Post("v1/music_base/song_operation")
    fun songOperation(@Body body: SongOperationBody): ApiCall<ResponseBaseBean<Any>>

    @Get("v1/music_base/category_menu")
    fun getCategoryMenu(): ApiCall<ResponseBaseBean<CategoryList>>

    /**
     * The argument named roomId is sent as the category_id query value.
     */
    @Get("v1/music_base/category_songs")
    fun getCategorySongs(@Query2("category_id") roomId: String?): ApiCall<ResponseBaseBean<CategorySongList>>

    /**
     * Results are paged by the page query value.
     */
    @Get("v1/music_base/songmenu_share")
    fun getSharedSongMenus(@Query2("page") page: Int): ApiCall<ResponseBaseBean<SharedMusicWrapper>>

    /**
     * 获取房间歌曲列表
     */
    @Get("v1/music_base/room_song_list")
    fun getRoomSongList(@Query2("room_id") roomId: Int?): ApiCall<ResponseBaseBean<SongInfoListWrapper>>

    /**
     * 获取歌曲信息
     */
    @Get("v1/music_base/get_sing_info")
    fun getSongInfo(@Query2("song_id") songId: Int?): ApiCall<ResponseBaseBean<SongInfoWrapper>>

    /**
     * 查询歌曲
     */
    @Get("v1/music_base/query")
    fun querySongs(
        @Query2("room_id") roomId: Int, @Query2("name") songName: String
    ): ApiCall<ResponseBaseBean<SearchSongInfoWrapper>>

    /**
     * 上报 ysd 播放
     */
    @Post("v1/music_base/report_ysd_play")
    fun reportSongPlay(@Body body: SongPlayReportBody): ApiCall<ResponseBaseBean<Any>>

    /**
     * 上传单个音频接口
     */
    @Multipart
    @Post("v1/music_base/upload_single")
    fun uploadSong(
        @Part file: MultipartBody.Part,
        @Part("category_id") categoryId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("singer") singer: RequestBody,
    ): ApiCall<ResponseBaseBean<Any>>
}
