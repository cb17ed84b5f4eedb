/*
 * Sets up a category member list request with success, throwable and API-error handlers that share
 * one callback. Every outcome ends in a single (Boolean, Any?) call, and only success carries a
 * value.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean

/**
 * 根据类别获取家族成员信息
 * @param  callback 回调
 * @see CategoryMemberListSuccess 成功处理
 * @see CategoryMemberListFailure 异常处理
 * @see CategoryMemberListApiFailure Api异常处理
 */
class CategoryMemberListRequest constructor(private val callback: (Boolean, Any?) -> Unit) :
    (CallbackBuilder<FamilyCategoryMemberListBean>) -> Unit {

    /**
     * Each call builds new handlers, which hold no state besides the callback.
     */
    override fun invoke(request: CallbackBuilder<FamilyCategoryMemberListBean>) {
        request.apply {
            // Success gives (true, bean); the two handlers below both give (false, null).
            onResponse = CategoryMemberListSuccess(callback)
            onFailure = CategoryMemberListFailure(callback)
            onError = CategoryMemberListApiFailure(callback)
        }
    }
}
