/*
 * Declares Retrofit endpoints for the member wallet: the withdrawal contract, previews and
 * requests, account binding and third-party authorisation, wallet and income queries, and
 * exchanges between coins, balance and score. Each method returns a retrofit2 Call whose body is
 * wrapped in ResponseBaseBean, so the caller decides whether to execute it synchronously or
 * enqueue it. Form-encoded POSTs put @Field values in the request body, while @Query values go in
 * the URL, and Retrofit omits any null query or field value. Every path begins with '/', so it
 * resolves against the host root of the base URL rather than being appended to any base path.
 */
package member.wallet.api

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.cydanix.feature.member.member_wallet.bean.BillBean
import com.cydanix.feature.member.member_wallet.bean.CrashRecordBeanList
import com.cydanix.feature.member.member_wallet.bean.ExchangeResultBean
import com.cydanix.feature.member.member_wallet.bean.IncomeBeanList
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawPreviewBean
import com.cydanix.feature.member.member_wallet.bean.WithDrawResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthParamsResult
import com.cydanix.feature.member.member_wallet.bean.ZfbAuthResult
import com.cydanix.feature.member.member_wallet.bean.ZfbFaceResult
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import retrofit2.Call as ApiCall

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Retrofit implements this interface at runtime through a proxy. None of the methods is a suspend
 * function, so no request is sent until execute() or enqueue() is called on the returned Call. The
 * multipart upload always sends the "type" part, and skips the file part when it is null.
 */
interface WalletApi {

    // 获取提现协议
    @GET("/cash_requests/v1/contract")
    fun getContract(): ApiCall<ResponseBaseBean<List<UserPrivacyBean>>>

    // 兑换金币
    @FormUrlEncoded
    @POST("/member-asset/v1/wallet/exchange_gold")
    fun exchangeGold(@Query("target_id") targetId: String?, @Field("amount") coins: Int?): ApiCall<ResponseBaseBean<ExchangeResultBean>>

    // 发起提现
    @FormUrlEncoded
    @POST("/cash_requests/v1/request")
    fun requestWithdraw(@Field("money") money: Long, @Field("cash_type") type: Int?, @Field("account_type") accountType: String?): ApiCall<ResponseBaseBean<WithDrawResult?>>

    // 绑定银行卡
    @FormUrlEncoded
    @POST("/cash_requests/v1/bank_bind")
    fun bindBank(
            @Field("bank_type") bankType: String,
            @Field("bank_account") bankAccount: String,
            @Field("bank_phone") bankPhone: String
    ): ApiCall<ResponseBaseBean<Any?>>

    // 签约检查
    @GET("/cash_requests/v1/sign_check")
    fun signCheck(@Query("ope") ope: Int): ApiCall<ResponseBaseBean<Any?>>

    // 支付宝授权
    @FormUrlEncoded
    @POST("/cash_requests/v1/ali_auth")
    fun aliAuth(@Field("code") code: String?): ApiCall<ResponseBaseBean<Any?>>

    // 微信授权
    @FormUrlEncoded
    @POST("/cash_requests/v1/wechat_auth")
    fun wechatAuth(@Field("code") code: String?): ApiCall<ResponseBaseBean<Any?>>

    // 钱包信息
    @GET("/member-asset/v1/wallet/info")
    fun getWalletInfo(
            @Query("target_Id") targetId: String?
    ): ApiCall<ResponseBaseBean<BillBean>>

    // 收益明细
    @GET("/member-asset/v1/wallet/income_sharing_list")
    fun getIncomeSharingList(
            @Query("page") page: Int,
            @Query("target_id") targetId: String?,
            @Query("only_exchange") only_exchange: Boolean
    ): ApiCall<ResponseBaseBean<IncomeBeanList>>

    /**
     * Hits the same path as getIncomeSharingCoinList but also sends cost_type and only_exchange.
     * For example, page=2, cost_type=1, only_exchange=false and source_type=null produce
     * ?page=2&cost_type=1&only_exchange=false, because the null source_type is dropped.
     */
    @GET("/member-asset/v1/wallet/income_sharing_coin_list")
    fun getIncomeCoinListFiltered(
            @Query("page") page: Int,
            @Query("cost_type") cost_type: Int,
            @Query("only_exchange") only_exchange: Boolean,
            @Query("source_type") source_type: String?
    ): ApiCall<ResponseBaseBean<IncomeBeanList>>

    /**
     * Uses the same path with only page and source_type, so cost_type and only_exchange never
     * appear in this query. When source_type is null, the request carries only ?page=N.
     */
    @GET("/member-asset/v1/wallet/income_sharing_coin_list")
    fun getIncomeSharingCoinList(
            @Query("page") page: Int,
            @Query("source_type") source_type: String?
    ): ApiCall<ResponseBaseBean<IncomeBeanList>>

    // 提现记录
    @GET("/cash_requests/v1/list?")
    fun getCashRecords(@Query("page") page: Int): ApiCall<ResponseBaseBean<CrashRecordBeanList>>

    // 提现预览
    @GET("/cash_requests/v1/preview")
    fun previewWithdraw(@Query("money") money: Long): ApiCall<ResponseBaseBean<WithDrawPreviewBean>>

    // 提现预览
    @GET("/cash_requests/v1/preview_v2")
    fun previewWithdrawV2(): ApiCall<ResponseBaseBean<WithDrawCheckResultBean>>

    /**
     * 用户上传身份证图片
     */
    @POST("/risk/v1/check/id_card_image/upload")
    @Multipart
    fun uploadIdCardImage(@Part("type") type: RequestBody, @Part body: MultipartBody.Part?): ApiCall<ResponseBaseBean<ApiResult>>

    // 获取支付宝授权参数
    @GET("/cash_requests/v1/get_zfb_auth")
    fun getZfbAuthParams(): ApiCall<ResponseBaseBean<ZfbAuthParamsResult>>

    // 获取支付宝授权结果
    @GET("/cash_requests/v1/query_zfb_auth_result")
    fun queryZfbAuthResult(): ApiCall<ResponseBaseBean<ZfbAuthResult>>

    // 支付宝人脸识别查询
    @GET("/cash_requests/v1/query_zfb_auth")
    fun queryZfbAuth(@Query("out_register_id") outRegisterId: String?): ApiCall<ResponseBaseBean<ZfbFaceResult>>

    // 支付宝取消实名认证
    @GET("/cash_requests/v1/cancel_zfb_auth")
    fun cancelZfbAuth(): ApiCall<ResponseBaseBean<Any?>>

    // 积分兑换
    @FormUrlEncoded
    @POST("/member-asset/v1/groups/score_exchange")
    fun scoreExchange(@Field("score") score: Long, @Field("exchange_to") exchangeTo: Int): ApiCall<ResponseBaseBean<Any?>>

    // 余额兑换积分
    @FormUrlEncoded
    @POST("/cash_requests/v1/balance_to_score")
    fun balanceToScore(@Field("money") money: Long): ApiCall<ResponseBaseBean<Any?>>
}
