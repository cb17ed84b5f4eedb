/*
 * Maps a transport failure on a ResponseBaseBean<Any> call to callback(false), ignoring both the
 * call and the Throwable.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * 通用失败回调
 *
 * @param callback 回调
 */
internal class GenericFailureCallback(
    private val callback: (suc: Boolean) -> Unit
) : (Call<ResponseBaseBean<Any>>, Throwable) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, t: Throwable) {
        callback.invoke(false)
    }
}
