/*
 * Adapts a request builder that reports through separate response, failure and error hooks into
 * one `(Boolean, Any?)` callback. Each request block is itself a function over a
 * `CallbackBuilder`; invoking it registers three handlers that all share the block's callback. The
 * response handler forwards the payload with true, while the failure and error handlers discard
 * what they receive and send false with null. The blocks differ only in payload type.
 * `FamilyCreateRequestBlock` uses inline lambdas for failure and error where the other blocks use
 * nested handler classes.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyCreateCondition
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyInfoBean
import com.cydanix.dranolor.dranolor_api.family.bean.MemberListWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Request blocks that forward each request outcome to a `(success, data)` callback.
 * A response yields `true` with its data; a failure or an error yields `false` with `null`.
 */
class SelvoFenCallbacks {
    // Registers a response handler; failures and errors are reported to the callback as false with null.
    class FamilyCreateRequestBlock(private val callback: (Boolean, Any?) -> Unit) : (CallbackBuilder<FamilyCreateCondition>) -> Unit {
        /**
         * All three outcomes are registered, so when the request fails or errors the
         * callback is invoked with false and null.
         */
        override fun invoke(request: CallbackBuilder<FamilyCreateCondition>) {
            // Passing the same callback to every handler means one caller-supplied function sees
            // whichever outcome the builder reports.
            request.setOnResponse(ResponseHandler(callback))
            // Both lambda arguments are ignored, so the caller receives the same false and null as
            // from the error hook below.
            request.setOnFailure { _, _ -> callback(false, null) }
            request.setOnError { _, _ -> callback(false, null) }
        }

        /**
         * Matches the builder's response signature, taking the call and a nullable parsed
         * condition.
         */
        class ResponseHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<FamilyCreateCondition>>, FamilyCreateCondition?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<FamilyCreateCondition>>, condition: FamilyCreateCondition?) {
                // The condition is forwarded without a null check, so true can arrive with null;
                // callers should test the flag rather than the data.
                callback(true, condition)
            }
        }
    }

    /**
     * Uses an untyped `Any` payload and named classes for all three hooks, in the same
     * registration order as the family-create block.
     */
    class CreateRequestBlock(private val callback: (Boolean, Any?) -> Unit) : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            request.setOnResponse(ResponseHandler(callback))
            request.setOnFailure(FailureHandler(callback))
            request.setOnError(ErrorHandler(callback))
        }

        class ResponseHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, value: Any?) {
                // The value reaches the callback as it was parsed, with no cast or copy.
                callback(true, value)
            }
        }

        class FailureHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, Throwable?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, e: Throwable?) {
                // The Throwable is dropped, so the callback cannot see why the call failed.
                callback(false, null)
            }
        }

        class ErrorHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
                // The ApiResult is dropped in the same way, making an error indistinguishable from
                // a failure for the caller.
                callback(false, null)
            }
        }
    }

    /**
     * Typed to `FamilyInfoBean`, so the builder parses that bean before it is widened to `Any?`
     * for the callback.
     */
    class InfoRequestBlock(private val callback: (Boolean, Any?) -> Unit) : (CallbackBuilder<FamilyInfoBean>) -> Unit {
        override fun invoke(request: CallbackBuilder<FamilyInfoBean>) {
            request.setOnResponse(ResponseHandler(callback))
            request.setOnFailure(FailureHandler(callback))
            request.setOnError(ErrorHandler(callback))
        }

        class ResponseHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<FamilyInfoBean>>, FamilyInfoBean?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<FamilyInfoBean>>, bean: FamilyInfoBean?) {
                // The callback's `Any?` parameter erases the bean type, so the receiver must cast
                // back to `FamilyInfoBean`.
                callback(true, bean)
            }
        }

        class FailureHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<FamilyInfoBean>>, Throwable?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<FamilyInfoBean>>, e: Throwable?) {
                // Reports only false and null, whatever the Throwable holds.
                callback(false, null)
            }
        }

        class ErrorHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<FamilyInfoBean>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<FamilyInfoBean>>, result: ApiResult?) {
                // The ApiResult is not inspected, so every error outcome looks the same to the
                // caller.
                callback(false, null)
            }
        }
    }

    /**
     * Same three-hook wiring, with the payload parsed as a `MemberListWrapper`.
     */
    class MemberListRequestBlock(private val callback: (Boolean, Any?) -> Unit) : (CallbackBuilder<MemberListWrapper>) -> Unit {
        override fun invoke(request: CallbackBuilder<MemberListWrapper>) {
            request.setOnResponse(ResponseHandler(callback))
            request.setOnFailure(FailureHandler(callback))
            request.setOnError(ErrorHandler(callback))
        }

        class ResponseHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<MemberListWrapper>>, MemberListWrapper?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<MemberListWrapper>>, wrapper: MemberListWrapper?) {
                // The wrapper is passed through as is; any null or empty member list handling is
                // left to the callback.
                callback(true, wrapper)
            }
        }

        class FailureHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<MemberListWrapper>>, Throwable?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<MemberListWrapper>>, e: Throwable?) {
                // Failure yields false and null, so a false flag always comes with null data.
                callback(false, null)
            }
        }

        class ErrorHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<MemberListWrapper>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<MemberListWrapper>>, result: ApiResult?) {
                // Error handling mirrors the failure handler, so both hooks produce identical
                // callback arguments.
                callback(false, null)
            }
        }
    }

    /**
     * Same shape and `Any` payload as `CreateRequestBlock`, with its own nested handler classes.
     */
    class ObjectRequestBlock(private val callback: (Boolean, Any?) -> Unit) : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            request.setOnResponse(ResponseHandler(callback))
            request.setOnFailure(FailureHandler(callback))
            request.setOnError(ErrorHandler(callback))
        }

        class ResponseHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, value: Any?) {
                // Forwards the untyped value with true; the caller decides how to interpret it.
                callback(true, value)
            }
        }

        class FailureHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, Throwable?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, e: Throwable?) {
                // Ignores the Throwable and reports false with null.
                callback(false, null)
            }
        }

        class ErrorHandler(private val callback: (Boolean, Any?) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, ApiResult?) -> Unit {
            override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, result: ApiResult?) {
                // Ignores the ApiResult and reports false with null, like the failure handler.
                callback(false, null)
            }
        }
    }
}
