/*
 * Retrofit endpoint definitions for member account calls: setting and checking young mode,
 * checking a password, fetching user-defined settings and a pretend match request. The Retrofit
 * annotations are imported under aliases, so ApiMarker is form URL encoding, Post is POST and Get
 * is GET.
 */
package member.api

import com.cydanix.member.setting.bean.PasswordCheckResult
import com.cydanix.member.setting.bean.TeenModelState
import com.cydanix.member.setting.bean.UserSetting
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean

import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.POST as Post
import retrofit2.http.GET as Get
import retrofit2.http.Field

import io.reactivex.Observable

import retrofit2.Call as ApiCall

/**
 * Retrofit generates the implementation; the Observable methods need an RxJava call adapter on the
 * Retrofit instance, while ApiCall methods run through execute or enqueue.
 */
interface MemberApi {

    /**
     *  设置、更新未成年人模式
     */
    @ApiMarker
    @Post("members/v1/update_young_mode")
    fun updateYoungMode(@Field("mode") isOpen: Int?,
                        @Field("passwd") password: String?): Observable<ResponseWrapper<Any?>>

    /**
     * 获取  用户设置信息
     */
    @ApiMarker
    @Post("members/v1/cfg/user_define")
    fun configUserDefine(@Field("act") act: Int?,
                         @Field("scene_type") scene_type: String?,
                         @Field("scene_value") scene_value: Int?,
    ): ApiCall<ResponseWrapper<UserSetting?>>

    /**
     * 校验密码
     */
    @ApiMarker
    @Post("members/v1/check_passwd")
    fun checkPasswd(@Field("passwd") password: String?): Observable<ResponseWrapper<PasswordCheckResult?>>

    /**
     * 检测是否处于未成年模式
     */
    @Get("members/v1/check_young_mode")
    fun checkYoungMode(): Observable<ResponseWrapper<TeenModelState?>>

    /**
     * 假匹配：以 [targetId] 请求一次匹配，结果不用
     */
    @Get("v1/match/pretend_matching")
    fun pretendMatch(@retrofit2.http.Query("target_id") targetId: String?): ApiCall<ResponseBaseBean<ApiResult>>
}
