/*
 * Passes a category member list result to the callback as (true, bean). invoke and the public
 * onSuccess lead to the same call.
 */
package family.api

import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCategoryMemberListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 根据类别获取家族成员信息成功处理
 * @param  callback 回调
 */
class CategoryMemberListSuccess(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>, FamilyCategoryMemberListBean?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>,
        bean: FamilyCategoryMemberListBean?
    ) {
        // invoke adds nothing, so onSuccess is the place for changes to success handling.
        onSuccess(call, bean)
    }

    fun onSuccess(
        call: ApiCall<ResponseBaseBean<FamilyCategoryMemberListBean>>,
        bean: FamilyCategoryMemberListBean?
    ) {
        // A null bean is still reported with true, so a true flag does not guarantee a non-null
        // value.
        callback(true, bean)
    }
}
