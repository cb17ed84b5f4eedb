/*
 * Picks a singing seat for the current user and asks the server for it, reading all seat data from
 * the live room held by DranoLorState. findEmptyMicNum and hasFreeMicSeat both branch on the
 * room's show_type, and each type covers a different range of mic_num values. applyForMic first
 * checks whether the user is already on a mic, then calls findEmptyMicNum, then sends an
 * applyRoomMic request for the seat it found. sendRoomNotice is separate and only passes the room
 * id to DranoLorRoomNotifier. Nothing is cached, so every call reads the room state again.
 */
package app.live.track

import app.api.service.DranoLorApi
import app.coroutine2.Globals.ToastUtils
import app.live.notice.DranoLorRoomNotifier
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import app.text.isNullish
import session.UserSession
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import dranolor.room.DranoLorRoomRepository

/**
 * 麦位相关逻辑：查找空麦位、判断麦位是否坐满、申请上麦、发送房间通知
 */
object DranoLorMicManager {

    /**
     * Orders seats by ascending mic_num, and compareValues places a null mic_num before any
     * number.
     */
    class MicNumComparatorSeat7Or8 :Comparator<PublicLiveMicStateInfo> {
        override fun compare(
            o1: PublicLiveMicStateInfo,
            o2: PublicLiveMicStateInfo
        ): Int {
            return compareValues(o1.mic_num, o2.mic_num)
        }
    }

    class MicNumComparatorFrom7  :Comparator<PublicLiveMicStateInfo>{
        override fun compare(
            o1: PublicLiveMicStateInfo,
            o2: PublicLiveMicStateInfo
        ): Int {
            return compareValues(o1.mic_num, o2.mic_num)
        }
    }

    class MicNumComparatorUpTo8  :Comparator<PublicLiveMicStateInfo>{
        override fun compare(
            o1: PublicLiveMicStateInfo,
            o2: PublicLiveMicStateInfo
        ): Int {
            return compareValues(o1.mic_num, o2.mic_num)
        }
    }
    /**
     * 查找空麦位，没有时返回 -1
     */
    fun findEmptyMicNum(): Int {
        val liveRoomInfo = DranoLorState.instance.getLiveRoom()
        // A missing room, or any show_type other than 24 to 27, falls through to return -1.
        when (liveRoomInfo?.show_type) {
            24 -> {
                if (isNullish(
                        DranoLorState.instance.getLiveRoom()?.mic_areas
                            ?.find { item -> item.mic_num == 7 }?.uid
                    )
                ) return 7
            }

            // Example: seat 7 taken and seat 8 free gives the sorted list [7, 8], the first free
            // entry is 8, so 8 is returned.
            25 -> {
                DranoLorState.instance.getLiveRoom()?.mic_areas?.filter { item ->
                    item.mic_num == 7 || item.mic_num == 8
                }?.sortedWith(
                    MicNumComparatorSeat7Or8()
                )?.find { item -> isNullish(item.uid) }?.mic_num?.let { return it }
            }

            26 -> {
                // A null mic_num counts as 0 here, so such entries fall outside the range of 7 and
                // up.
                DranoLorState.instance.getLiveRoom()?.mic_areas?.filter { item -> (item.mic_num ?: 0) >= 7 }?.sortedWith(
                    MicNumComparatorFrom7()
                )?.find { item -> isNullish(item.uid) }?.mic_num?.let { return it }
            }

            27 -> {
                DranoLorState.instance.getLiveRoom()?.mic_areas?.filter { item -> (item.mic_num ?: 0) <= 8 }?.sortedWith(
                    MicNumComparatorUpTo8()
                )?.find { item -> isNullish(item.uid) }?.mic_num?.let { return it }
            }

            else -> {}

        }

        // -1 is the value applyForMic tests for to mean that no seat was found.
        return -1
    }

    /**
     * 麦位是否已全部坐满
     */
    fun hasFreeMicSeat(): Boolean {
        val liveRoomInfo = DranoLorState.instance.getLiveRoom()
        // Returns true only when the occupied count equals the seat count for the type; with no
        // room the count is null, so the comparison gives false.
        return when (liveRoomInfo?.show_type) {
            24 -> {
                !isNullish(DranoLorState.instance.getLiveRoom()?.mic_areas?.find { it.mic_num == 7 }?.uid)
            }

            25 -> {
                // Example: if seats 7 and 8 both have a uid, the count is 2 and the result is
                // true; one free seat gives 1 and false.
                DranoLorState.instance.getLiveRoom()?.mic_areas?.count { (it.mic_num == 7 || it.mic_num == 8) && !isNullish(it.uid) } == 2
            }

            26 -> {
                DranoLorState.instance.getLiveRoom()?.mic_areas?.count {
                    (it.mic_num
                        ?: 0) >= 7 && !isNullish(it.uid)
                } == 4
            }

            27 -> {
                DranoLorState.instance.getLiveRoom()?.mic_areas?.count {
                    (it.mic_num
                        ?: 0) <= 8 && !isNullish(it.uid)
                } == 8
            }

            else -> {
                false
            }
        }
    }

    fun applyForMic() {
        val liveRoomInfo = DranoLorState.instance.getLiveRoom()
        // A member already on a mic is stopped before any seat lookup, so no request is sent for
        // them.
        liveRoomInfo?.getMemberById(UserSession.getUserId())?.let {
            if (it.isInMic()) {
                ToastUtils.showToastCentered("已经在麦上了哦~")
                return
            }
        }
        val micNum = this.findEmptyMicNum()
        if (micNum == -1) {
            ToastUtils.showToastCentered("演唱麦位已经满了~")
            return
        }
        val api = ApiClient.instance.getDefaultService(DranoLorApi::class.java)
        // The room is read again here, so roomId is null if no live room is set at this point;
        // type is always sent as 1.
        val call = api.applyRoomMic(
            roomId = DranoLorState.instance.getLiveRoom()?.id,
            type = 1,
            mic_num = micNum
        )
        // The request is only made when the service returned a non-null call.
        if (null != call) {
            call.request {
                setOnResponse { _, _ ->


                }
                setOnError { _, _ ->
                }
                setOnFailure { _, _ ->


                }
            }
        }
    }

    fun sendRoomNotice() {
        val roomId = DranoLorState.instance.getLiveRoom()?.id
        if (isNullish(roomId)) {
            return
        }
        // A new repository is built on each call, and no callback is passed, so the caller gets no
        // result back.
        val repository = DranoLorRoomRepository()
        DranoLorRoomNotifier.sendRoomNotice(repository, roomId, callback = null)
    }
}
