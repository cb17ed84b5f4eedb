/*
 * Adapts the request builder's three outcome hooks to one two-argument callback whose first value
 * tells success and whose second carries the data. Each request block is applied to a
 * CallbackBuilder and registers a response, a failure and an error handler, all wrapping the same
 * callback instance. A response handler passes true with the decoded bean, which may itself be
 * null. The failure and error handlers in this file drop the Throwable or ApiResult and pass false
 * with null, so callers learn only that the request did not succeed. The classes hold no state
 * beyond the callback they wrap.
 */
package selvofen

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInviteListBean
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall
import family.api.PlainFailureCallback
import family.api.PlainSuccessCallback

/**
 * The outer class only groups the nested classes; none of them is marked inner, so they are built
 * without an instance of it.
 */
class RequestCallbacks {

    /**
     * 家族邀请
     */
    class FamilyInviteRequestBlock(val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<FamilyInviteListBean>, Unit> {
        /**
         * One block wires all three hooks, so a single callback may be reached from any outcome
         * the builder reports.
         */
        @Override
        override fun invoke(request: CallbackBuilder<FamilyInviteListBean>) {
                // Registered as the response hook, this handler forwards the bean unchanged,
                // including a null bean.
                request.setOnResponse(FamilyInviteSuccessHandler (callback))
                // The failure and error hooks give different argument types, but both end in the
                // same false-and-null call.
                request.setOnFailure(FamilyInviteThrowableHandler (callback))
                request.setOnError(FamilyInviteApiErrorHandler (callback))
        }
    }

    /**
     * A null bean still yields true here, so callers must not read success as a guarantee of data.
     */
    class FamilyInviteSuccessHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<FamilyInviteListBean>>, FamilyInviteListBean?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<FamilyInviteListBean>>, bean: FamilyInviteListBean?) {
            callback(true,bean)
        }
    }

    class FamilyInviteThrowableHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<FamilyInviteListBean>>, Throwable?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<FamilyInviteListBean>>, throwable: Throwable?) {
            // The throwable is not logged or passed on; the cause of the failure stops here.
            callback(false,null)
        }
    }

    class FamilyInviteApiErrorHandler(val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<FamilyInviteListBean>>, ApiResult?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<FamilyInviteListBean>>, apiResult: ApiResult?) {
            // The API result is discarded, so callers can't tell it apart from a thrown failure.
            callback(false,null)
        }
    }



    /**
     * bean 类型为 Any 的请求
     */
    class ObjectRequestBlockA(val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<Any>, Unit> {
        /**
         * Block A wires the same three outcomes as the family invite block, but for builders whose
         * bean type is Any.
         */
        @Override
        override fun invoke(request: CallbackBuilder<Any>) {
            request.setOnResponse(ObjectRequestBlockASuccessHandler (callback))
            request.setOnFailure(ObjectRequestBlockAThrowableHandler (callback))
            request.setOnError(ObjectRequestBlockAApiErrorHandler (callback))
        }
    }
    class ObjectRequestBlockASuccessHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, bean: Any?) {
            // The bean arrives as Any?, so callers must cast it themselves.
            callback(true,bean)
        }
    }
    class ObjectRequestBlockAThrowableHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, throwable: Throwable?) {
            // The throwable is dropped and the caller receives false and null.
            callback(false,null)
        }
    }
    class ObjectRequestBlockAApiErrorHandler(val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, apiResult: ApiResult?) {
            // The ApiResult is dropped, giving the same false and null as the failure path.
            callback(false,null)
        }
    }

    /**
     * bean 类型为 Any 的请求
     */
    class ObjectRequestBlockB(val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<Any>, Unit> {
        /**
         * Block B wires its hooks exactly as block A does, through its own handler classes.
         */
        @Override
        override fun invoke(request: CallbackBuilder<Any>) {
            request.setOnResponse(ObjectRequestBlockBSuccessHandler (callback))
            request.setOnFailure(ObjectRequestBlockBThrowableHandler (callback))
            request.setOnError(ObjectRequestBlockBApiErrorHandler (callback))
        }
    }
    class ObjectRequestBlockBSuccessHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, bean: Any?) {
            // Forwards the bean with true, the same way block A's response handler does.
            callback(true,bean)
        }
    }
    class ObjectRequestBlockBThrowableHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, throwable: Throwable?) {
            // The throwable is dropped and the caller receives false and null.
            callback(false,null)
        }
    }
    class ObjectRequestBlockBApiErrorHandler(val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, apiResult: ApiResult?) {
            // The ApiResult is dropped, giving the same false and null as the failure path.
            callback(false,null)
        }
    }

    /**
     * bean 类型为 Any 的请求
     */
    class MainObjectRequestBlock(val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<Any>, Unit> {
        /**
         * Response and failure go to PlainSuccessCallback and PlainFailureCallback, both built
         * with this block's callback; only the error hook uses the handler defined below.
         */
        @Override
        override fun invoke(request: CallbackBuilder<Any>) {
            request.setOnResponse(PlainSuccessCallback (callback))
            request.setOnFailure(PlainFailureCallback (callback))
            request.setOnError(MainObjectApiErrorHandler (callback))
        }
    }

    class MainObjectApiErrorHandler(val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<Any>>, apiResult: ApiResult?) {
            // Reports false and null whatever the ApiResult holds.
            callback(false,null)
        }
    }

    /**
     * dranoLorMember类型的，直接返回
     */
    class DranoLorRequestBlock(val callback: (Boolean, Any?) -> Unit) : Function1<CallbackBuilder<DranoLorMember>, Unit> {
        /**
         * Same wiring as the other blocks, typed to DranoLorMember so the response hook receives
         * that bean.
         */
        @Override
        override fun invoke(request: CallbackBuilder<DranoLorMember>) {
            request.setOnResponse(DranoLorSuccessHandler (callback))
            request.setOnFailure(DranoLorThrowableHandler (callback))
            request.setOnError(DranoLorApiErrorHandler (callback))
        }
    }

    class DranoLorSuccessHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<DranoLorMember>>, DranoLorMember?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<DranoLorMember>>, memberBean: DranoLorMember?) {
            // The member is forwarded as it arrives, with no copy or conversion; it may be null.
            callback(true,memberBean)
        }
    }

    class DranoLorThrowableHandler (val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<DranoLorMember>>, Throwable?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<DranoLorMember>>, throwable: Throwable?) {
            // The throwable is dropped and the caller receives false and null.
            callback(false,null)
        }
    }

    class DranoLorApiErrorHandler(val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<DranoLorMember>>, ApiResult?, Unit> {
        @Override
        override fun invoke(apiCall: ApiCall<ResponseBaseBean<DranoLorMember>>, apiResult: ApiResult?) {
            // The ApiResult is dropped, giving the same false and null as the failure path.
            callback(false,null)
        }
    }






}
