/*
 * Carries room image actions: uploading multipart parts for an item, reporting a changed
 * background URL, and a selected member; every argument is nullable.
 */
package app.dranolor.callback

import com.cydanix.core.common.data.member.Member

import java.util.ArrayList

import okhttp3.MultipartBody

/**
 * 房间照片
 * */
interface RoomImageCallback {

    fun uploadRoomImages(
        room_id: String?,
        itemId: Int?,
        images: ArrayList<MultipartBody.Part>?
    )

    fun onItemBackgroundChanged(
        room_id: String?,
        itemId: Int?,
        url: String?
    )

    fun onMemberSelected(member: Member?)
}
