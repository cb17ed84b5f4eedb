package dressup

import com.cydanix.core.common.data.gift.Gift
import com.daltavia.business.gift.view.panel.bean.GiftResponse
import com.daltavia.core.common.api.ResponseBaseBean
import member.asset.api.MemberAssetApi
import app.network.ApiClient
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import route2.Route2

/**
 * The signed-in member's worn mount, as the voice rooms read it by route: /dress_up/used_mount_id
 * and /dress_up/used_mount_hurt_val answer from the last load, /dress_up/update reloads it from
 * the owned-mount list (member-asset/v1/mount/own_list) and answers true once it is known.
 */
object DressUpModule {

    @Volatile
    private var usedMount: Gift.Mount? = null

    /** The worn mount's id, null while none is worn or nothing was loaded yet. */
    fun getUsedMountId(route: Route2): Int? = usedMount?.mount_id?.takeIf { it >= 0 }

    /** The worn mount's hurt value (受伤指数), null while none is worn. */
    fun getUsedMountHurtVal(route: Route2): Int? = usedMount?.hurt_val

    fun updateSelfDressedMount(route: Route2): Call<Boolean> =
        UsedMountCall(ApiClient.getDefaultService(MemberAssetApi::class.java).getMountOwnList())

    /** Maps the owned-mount list call to "the worn mount was updated" and keeps the worn mount. */
    private class UsedMountCall(private val delegate: Call<ResponseBaseBean<GiftResponse>>) : Call<Boolean> {

        private fun keep(response: Response<ResponseBaseBean<GiftResponse>>): Response<Boolean> {
            val body = response.body()
            if (!response.isSuccessful || body == null || body.code != 0) {
                return Response.success(false)
            }
            usedMount = body.data?.gift?.firstOrNull { it.mount?.is_using == true }?.mount
            return Response.success(true)
        }

        override fun enqueue(callback: Callback<Boolean>) {
            delegate.enqueue(object : Callback<ResponseBaseBean<GiftResponse>> {
                override fun onResponse(call: Call<ResponseBaseBean<GiftResponse>>, response: Response<ResponseBaseBean<GiftResponse>>) {
                    callback.onResponse(this@UsedMountCall, keep(response))
                }

                override fun onFailure(call: Call<ResponseBaseBean<GiftResponse>>, t: Throwable) {
                    callback.onFailure(this@UsedMountCall, t)
                }
            })
        }

        override fun execute(): Response<Boolean> = keep(delegate.execute())

        override fun isExecuted(): Boolean = delegate.isExecuted

        override fun cancel() = delegate.cancel()

        override fun isCanceled(): Boolean = delegate.isCanceled

        override fun clone(): Call<Boolean> = UsedMountCall(delegate.clone())

        override fun request(): Request = delegate.request()

        override fun timeout(): Timeout = delegate.timeout()
    }
}
