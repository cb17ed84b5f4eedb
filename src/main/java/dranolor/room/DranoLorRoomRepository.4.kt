package dranolor.room

import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.dranolor.MemberWrapper
import com.cydanix.dranolor.dranolor_api.bean.QiaomenMember
import com.cydanix.dranolor.dranolor_api.bean.SayHiResultBean
import com.cydanix.dranolor.dranolor_api.family.bean.MidAutumnInfoBean

class DranoLorRoomRepository {

    /**
     * An empty memberId is passed through to QiaomenMembersRequest as is; callback may be null,
     * and then outcomes are dropped.
     */
    fun getQiaomenMembers(memberId: String = "", callback: ((Boolean, Any?) -> Unit)?) {
        QiaomenMembersRequest(memberId).request(QiaomenRequestBlock(callback, this))
    }

    /**
     * Maps the three request outcomes onto one callback: true with the data on response, false
     * with the error result on error, and failures handed to onFailureResult.
     */
    private class QiaomenRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?, private val repository: DranoLorRoomRepository): (CallbackBuilder<List<QiaomenMember>>) -> Unit {

        override fun invoke(it: CallbackBuilder<List<QiaomenMember>>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }
            it.setOnError { _, result ->
                callback?.invoke(false, result)
            }
            it.setOnFailure { _, e ->
                repository.onFailureResult(callback, e)
            }
        }
    }

    internal fun getMembers(callback: ((Boolean, Any?) -> Unit)?) {
        DranoLorMemberRequest().request(MemberRequestBlock(callback, this))
    }

    private class MemberRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?, private val repository: DranoLorRoomRepository): (CallbackBuilder<MemberWrapper>) -> Unit {

        override fun invoke(it: CallbackBuilder<MemberWrapper>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }

            it.setOnError { _, result ->
                callback?.invoke(false, result)
            }

            it.setOnFailure { _, e ->
                repository.onFailureResult(callback, e)
                // After onFailureResult has run, callback also receives (false, null) here, so a
                // failure can reach the caller twice, unlike getQiaomenMembers.
                callback?.invoke(false, null)
            }
        }
    }

    fun sayHi(memberId: String, callback: ((Boolean, Any?) -> Unit)?) {
        SayHiRequest(memberId).request(SayHiRequestBlock(callback, this))
    }

    private class SayHiRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?, private val repository: DranoLorRoomRepository): (CallbackBuilder<SayHiResultBean>) -> Unit {

        override fun invoke(it: CallbackBuilder<SayHiResultBean>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }

            it.setOnError { _, result ->
                callback?.invoke(false, result)
            }

            it.setOnFailure { _, e ->
                repository.onFailureResult(callback, e)
                // Same double delivery as in getMembers: onFailureResult first, then (false, null)
                // from here.
                callback?.invoke(false, null)
            }
        }
    }

    fun queryMidAutumnInfo(liveId: String,  callback: ((Boolean, Any?) -> Unit)?) {
        MidAutumnRequest(liveId).request(MidAutumnRequestBlock(callback))
    }

    private class MidAutumnRequestBlock(private val callback: ((Boolean, Any?) -> Unit)?): (CallbackBuilder<MidAutumnInfoBean>) -> Unit {

        override fun invoke(it: CallbackBuilder<MidAutumnInfoBean>) {
            it.setOnResponse { _, data ->
                callback?.invoke(true, data)
            }

            // Unlike the other blocks, the error result is dropped and the caller only gets
            // (false, null), so it cannot tell an error from a failure.
            it.setOnError { _, result ->
                callback?.invoke(false, null)
            }

            // Failures skip onFailureResult, since this block holds no repository reference; the
            // caller just gets (false, null).
            it.setOnFailure { _, e ->
                callback?.invoke(false, null)
            }
        }
    }

}
