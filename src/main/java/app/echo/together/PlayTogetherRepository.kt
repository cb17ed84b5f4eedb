/*
 * Wraps two echo API calls as RxJava Observables so callers receive results through onNext and
 * onError. Each Observable.create waits until subscription, then passes its emitter to a companion
 * helper that turns the response into stream events. The room listing uses the asynchronous
 * request callback block, while the young-user match call runs synchronously on the subscribing
 * thread.
 */
package app.echo.together

import echo.EchoApi as ApiService

import app.network.ApiClient
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.text.isNullish
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils

import com.cydanix.feature.echo.echo_api.bean.PlayTogetherBean
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.daltavia.core.common.api.ApiResult

import io.reactivex.ObservableEmitter
import io.reactivex.Observable

import apiresult.ApiException

class PlayTogetherRepository {
    /**
     * Nothing is requested until subscription, and each subscription sends a new request for the
     * given tag and page.
     */
    fun createPlayTogetherObservable(tagId: Int, page: Int): Observable<PlayTogetherBean> {
        return Observable.create<PlayTogetherBean> { emitter ->
            Companion.loadPlayTogether(tagId, page, emitter)
        }
    }

    fun createYoungUserMatchObservable(): Observable<YoungUserMatchMainBean> {
        return Observable.create<YoungUserMatchMainBean> { emitter ->
            Companion.loadYoungUserMatch(emitter)
        }
    }

    companion object {
        private fun loadPlayTogether(
            tagId: Int,
            page: Int,
            emitter: ObservableEmitter<PlayTogetherBean>
        ) {
            ApiClient.instance
                .getDefaultService(ApiService::class.java)
                .getTogetherRooms(tagId, page, 0)
                .request {
                    setOnResponse { call, bean ->
                        // A missing body is emitted as an empty bean
                        if (bean == null) {
                            // Rx emitters reject null items, so a missing body becomes a bean
                            // wrapping null.
                            emitter.onNext(PlayTogetherBean(null))
                        } else {
                            // A successful response emits one item without completing the stream.
                            emitter.onNext(bean)
                        }
                    }
                    // Server-side errors become an ApiException around an empty ApiResult, so the
                    // response details are not passed on.
                    setOnError { _, _ ->
                        val result = ApiResult()
                        emitter.onError(ApiException(result))
                        emitter.onComplete()
                    }
                    // A transport failure shows a centered toast when a readable message can be
                    // derived, then fails the stream in the same way as the error branch.
                    setOnFailure { _, e ->
                        e?.let { t ->
                            val message = ApiErrorHandler.getErrorMessage(AppContext.getContext(), t)
                            if (!isNullish(message)) {
                                ToastUtils.showToastCentered(message)
                            }
                        }
                        val result = ApiResult()
                        emitter.onError(ApiException(result))
                        emitter.onComplete()
                    }
                }
        }

        private fun loadYoungUserMatch(emitter: ObservableEmitter<YoungUserMatchMainBean>) {
            // execute() runs the call synchronously and blocks whichever thread subscribes.
            val response = ApiClient.instance
                .getDefaultService(ApiService::class.java)
                .getEchoMessages()
                .execute()
            if (response.isSuccessful()) {
                val body = response.body()
                // Code 0 marks success. If data is null in that case, nothing is emitted and the
                // stream only completes.
                if (body != null && body.code == 0) {
                    val data = body.data
                    if (data != null) {
                        emitter.onNext(data)
                    }
                } else if (body != null) {
                    val result = ApiResult()
                    result.error = body.error
                    emitter.onError(ApiException(result))
                }
            } else {
                // An HTTP failure uses the ApiResult from parseApiResult when it returns one, and
                // an empty ApiResult otherwise.
                emitter.onError(ApiException(ApiErrorHandler.parseApiResult(response) ?: ApiResult()))
            }

            // Reached on every path, so a successful response with a null body ends with
            // completion alone.
            emitter.onComplete()
        }
    }
}
