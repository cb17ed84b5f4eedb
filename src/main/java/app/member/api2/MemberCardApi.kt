/*
 * Retrofit endpoints under members/v1 for profile preferences, tags and the intimacy card, each
 * returning a BaseCall. The leading slash on tags_by_type makes Retrofit resolve that path from
 * the host root rather than the base URL's path.
 */
package app.member.api2

import app.network.wrapper.BaseCall
import com.cydanix.core.common.data.member.TtCardBean
import com.cydanix.member.ttcard.bean.TtCardRequestBody
import com.cydanix.member.ttcard.bean.TtFirstTagWrapper
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberCardApi {

	/**
	 * 上报喜好资料
	 */
	@POST("members/v1/update_info")
	fun updateInfo(
		@Body requestBody: RequestBody,
	): BaseCall<Any>

	/**
	 * 获取元宇宙标签
	 */
	@GET("/members/v1/tags_by_type")
	fun getTagsByType(
		@Query("sex") gender: Int
	): BaseCall<List<TtCardBean>>

	/**
	 * 更新元宇宙名片信息
	 */
	@POST("members/v1/intimacy_card/update")
	fun updateIntimacyCard(
		@Body requestBody: TtCardRequestBody,
	): BaseCall<Any>

	/**
	 * All tag ids go in one tag_ids string query parameter.
	 */
	@GET("members/v1/tag/subsets")
	fun getTagSubsets(
		@Query("tag_ids") tag_ids: String,
	): BaseCall<TtFirstTagWrapper>
}
