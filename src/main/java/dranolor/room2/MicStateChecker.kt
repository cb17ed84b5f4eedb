/*
 * Watches mic slots 2 and 3 while the room's mode is 24 and reports a pair of occupants that has
 * held those slots for one minute with the current user among them. checkThreeRoomMicAndStart
 * records who sits in both slots and stores the callback, then schedules CheckRunnable on the main
 * looper. When it fires, CheckRunnable acts only if those same uids still occupy both slots and
 * the pair is new. It then fetches their relation and, unless normal_ship is 3, invokes the
 * callback and remembers the pair. isCounting allows only one pending check at a time.
 */
package dranolor.room2

import android.os.Handler
import android.os.Looper

import app.api.service.DranoLorApi
import app.coroutine2.Globals.AppContext
import app.live.room.DranoLorState
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import session.UserSession

import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo

object MicStateChecker {
    private val tag: String = MicStateChecker::class.java.simpleName

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Keyed by mic_num, holding the uid seen when the countdown began; CheckRunnable requires the
     * current occupants to equal these entries.
     */
    private val micUidMap: HashMap<Int, String> = HashMap()

    /**
     * Pairs already reported; nothing here removes entries, so a pair is skipped for the rest of
     * the object's lifetime.
     */
    private val relationPairs: HashSet<Pair<String, String>> = HashSet()

    /**
     * Replaced on every qualifying start call, so the delayed check invokes whichever callback was
     * passed last.
     */
    private var callback: ((DranoLorMember?, DranoLorMember?) -> Unit)? = null

    /**
     * Set by startCountdown and cleared by the runnable and cancel; while true, further start
     * calls neither reschedule nor re-snapshot.
     */
    private var isCounting: Boolean = false

    private val checkRunnable = CheckRunnable()

    internal class CheckRunnable : Runnable {
        override fun run() {
            if (DranoLorState.liveRoom?.mode != 24) return
            val micArea2: PublicLiveMicStateInfo? = DranoLorState.liveRoom?.mic_areas?.find { it.mic_num == 2 }
            val micArea3: PublicLiveMicStateInfo? = DranoLorState.liveRoom?.mic_areas?.find { it.mic_num == 3 }
            val selfInMic: Boolean =
                micArea2?.uid == UserSession.getCurrentMemberId() || micArea3?.uid == UserSession.getCurrentMemberId()

            // Matches in either order, so a stored (A, B) also matches mic 2 = B, mic 3 = A.
            var isPairExited = false
            relationPairs.forEach {
                if ((it.first == micArea2?.uid && it.second == micArea3?.uid) || (it.first == micArea3?.uid && it.second == micArea2?.uid)) {
                    isPairExited = true
                    return@forEach
                }
            }

            Logger2.info(
                tag,
                "mRunnable::isCounting::$isCounting, micArea2:${micArea2?.uid},micArea3:${micArea3?.uid},selfInMic:$selfInMic"
            )
            // Both slots filled, unchanged since the snapshot, the user still seated, the pair not
            // yet reported, and AppContext ready.
            if (!micArea2?.uid.isNullOrEmpty() && !micArea3?.uid.isNullOrEmpty() &&
                micUidMap[micArea2?.mic_num ?: 0] == micArea2?.uid &&
                micUidMap[micArea3?.mic_num ?: 0] == micArea3?.uid &&
                selfInMic &&
                !isPairExited &&
                AppContext.isInitialized
            ) {
                val from: Member? = DranoLorState.liveRoom?.getMemberById(micArea2?.uid)
                val dest: Member? = DranoLorState.liveRoom?.getMemberById(micArea3?.uid)

                var fromMember: DranoLorMember? = null
                var destMember: DranoLorMember? = null

                // Puts the current user in fromMember; if getMemberById resolves neither member to
                // the user, both stay null and the request goes out with empty ids.
                if (from?.id == UserSession.getCurrentMemberId()) {
                    fromMember = from as DranoLorMember?
                    destMember = dest as DranoLorMember?
                } else if (dest?.id == UserSession.getCurrentMemberId()) {
                    fromMember = dest as DranoLorMember?
                    destMember = from as DranoLorMember?
                }

                // The response arrives asynchronously, after isCounting has already been reset
                // below, so a new countdown can start before the callback runs.
                fetchRelation(fromMember, destMember) {
                    Logger2.info(tag, "mRunnable::getAllRelation:: $it")
                    if (it?.relation_ship?.normal_ship != 3) {
                        callback?.invoke(fromMember, destMember)
                        // A null id is stored as an empty string.
                        relationPairs.add(Pair(fromMember?.id ?: "", destMember?.id ?: ""))
                        Logger2.info(tag, "mRunnable::success invoke")
                    }
                }

            }
            // Reset whatever the outcome, so the next start call can schedule a fresh check.
            isCounting = false
        }
    }

    /**
     * 取消定时任务
     */
    fun cancel() {
        isCounting = false
        // A null token removes every pending runnable and message on this handler, not only
        // checkRunnable.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun fetchRelation(
        from: DranoLorMember?,
        dest: DranoLorMember?,
        callback: ((AllRelationWrapper?) -> Unit)
    ) {
        // A missing or non-numeric room id becomes 0.
        val liveId = DranoLorState.liveRoom?.id?.toIntOrNull() ?: 0
        val fId: String = if (from == null) "" else from.id ?: ""
        val tId: String = if (dest == null) "" else dest.id?.toString() ?: ""
        ApiClient.getDefaultService(DranoLorApi::class.java).getAllRelation(
            1,
            liveId,
            fId,
            tId
        ).request {
            // A null response calls nothing, so the caller's lambda never runs in that case.
            setOnResponse { _, response ->
                if (response != null) {
                    callback.invoke(response)
                }
            }
            // Errors and failures pass null; in CheckRunnable null?.normal_ship is not 3, so the
            // callback fires and the pair is recorded.
            setOnError { _, _ ->
                callback.invoke(null)
            }
            setOnFailure { _, _ ->
                callback.invoke(null)
            }
        }
    }

    private fun startCountdown() {
        if (isCounting) return
        isCounting = true
        //倒计时1分钟
        mainHandler.removeCallbacks(checkRunnable)
        mainHandler.postDelayed(checkRunnable, 60 * 1000L)
    }

    /**
     * Starts a countdown when both slots are filled and the user holds one; any other state
     * cancels pending work.
     */
    fun checkThreeRoomMicAndStart(callback: (DranoLorMember?, DranoLorMember?) -> Unit) {
        if (DranoLorState.liveRoom?.mode != 24) return
        val micArea2: PublicLiveMicStateInfo? = DranoLorState.liveRoom?.mic_areas?.find { it.mic_num == 2 }
        val micArea3: PublicLiveMicStateInfo? = DranoLorState.liveRoom?.mic_areas?.find { it.mic_num == 3 }
        val selfInMic: Boolean =
            micArea2?.uid == UserSession.getCurrentMemberId() || micArea3?.uid == UserSession.getCurrentMemberId()
        Logger2.info(
            tag,
            "checkThreeRoomMicAndStartRunnable::isCounting::$isCounting, micArea2:${micArea2?.uid},micArea3:${micArea3?.uid},selfInMic:$selfInMic"
        )
        if (!micArea2?.uid.isNullOrEmpty() && !micArea3?.uid.isNullOrEmpty() && selfInMic) {
            Logger2.info(tag, "checkThreeRoomMicAndStartRunnable:: startRunnable")
            // Snapshot of the occupants when a countdown starts, which the delayed check compares
            // against; a missing mic_num falls back to key 0.
            if (!isCounting) {
                micUidMap[micArea2?.mic_num ?: 0] = micArea2?.uid ?: ""
                micUidMap[micArea3?.mic_num ?: 0] = micArea3?.uid ?: ""
            }
            this.callback = callback
            startCountdown()
        } else {
            Logger2.info(tag, "checkThreeRoomMicAndStartRunnable:: stopRunnable")
            cancel()
        }
    }
}
