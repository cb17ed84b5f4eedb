/*
 * Retrofit interface for reporting: a GET for the reason categories of a target, and a multipart
 * POST that sends the report. The report's fields travel as report[...] query parameters. Only the
 * picture or video parts go in the multipart body.
 */
package api

import com.cydanix.feature.report.bean.ReportData
import com.daltavia.core.common.api.ResponseBaseBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The report center's endpoints: the report reasons (each with its sub reasons) and the report
 * itself with its pictures or video (the report[...] fields of the member report).
 */
interface ReportService {

    /**
     * isOpenRoom is an Int flag sent as is_open_room. The target goes as targetId here, while the
     * POST names it target_id.
     */
    @GET("members/v1/reports/categories")
    fun getReportData(
        @Query("targetId") targetId: String?,
        @Query("is_open_room") isOpenRoom: Int,
    ): Call<ResponseBaseBean<List<ReportData>>>

    @Multipart
    @POST("members/v1/reports/member")
    fun postReportMember(
        @Query("target_id") target_id: String?,
        @Query("report[reason]") reason: String?,
        @Query("report[report_type]") report_type: String?,
        @Query("report[report_money]") money_sum: String?,
        @Query("report[report_category]") report_category: String?,
        @Query("report[report_sub_category]") report_sub_category: String?,
        @Query("report[big_account_id]") big_account_id: String?,
        @Query("report[is_block]") is_block: String?,
        @Query("report[report_source]") report_source: String?,
        @Query("report[report_source_id]") report_source_id: String?,
        @Query("report[report_content_category]") report_content_category: String?,
        @Query("report[report_meta_id]") report_meta_id: String?,
        @Part images: ArrayList<MultipartBody.Part>,
    ): Call<ResponseBaseBean<Any>>
}
