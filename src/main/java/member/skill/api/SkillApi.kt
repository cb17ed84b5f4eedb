/*
 * Declares a Retrofit service for member skills and assets: info, asset and preview lookups are
 * GET requests with query parameters, while upgrade and release are form-encoded POSTs. Each
 * method returns an unstarted Call whose body is a ResponseBaseBean around a skill, asset or
 * result bean, so the caller must execute or enqueue it.
 */
package member.skill.api

import com.fennevik.skill.bean.SelfAssetsBean
import com.fennevik.skill.bean.SkillResultBean
import com.fennevik.skill.bean.SkillWrapperBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each preview takes the same ids as the action it precedes, minus cost_type and use_times, which
 * only the upgrade and release POSTs send.
 */
interface SkillApi {

    /**
     * 获取技能信息
     */
    @GET("/member-asset/v1/skill/info")
    fun getSkillInfo(
        @Query("target_id") targetId: String
    ): Call<ResponseBaseBean<SkillWrapperBean>>

    /**
     * 获取资产
     */
    @GET("/member-asset/v1/asset")
    fun getAssets():Call<ResponseBaseBean<SelfAssetsBean>>

    /**
     * 获取技能升级前的信息
     */
    @GET("/member-asset/v1/skill/upgrade_preview ")
    fun previewSkillUpgrade(@Query("skill_id") skillId: Int):Call<ResponseBaseBean<SkillWrapperBean>>

    /**
     * 技能升级
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/skill/upgrade")
    fun upgradeSkill(
        @Field("skill_id") skillId: Int,
        @Field("cost_type") costType: Int,
    ):Call<ResponseBaseBean<SkillResultBean>>

    /**
     * 获取使用技能前的信息
     */
    @GET("/member-asset/v1/skill/release_preview")
    fun previewSkillRelease(
        @Query("target_id") targetId: String,
        @Query("skill_id") skillId: Int,
        @Query("room_id") roomId: Int,
    ): Call<ResponseBaseBean<SkillWrapperBean>>

    /**
     * 使用技能
     */
    @FormUrlEncoded
    @POST("/member-asset/v1/skill/release")
    fun releaseSkill(
        @Field("target_id") targetId: String,
        @Field("skill_id") skillId: Int,
        @Field("room_id") roomId: Int,
        @Field("use_times") useTime: Int,
        @Field("cost_type") costType: Int,
    ): Call<ResponseBaseBean<SkillResultBean>>
}
