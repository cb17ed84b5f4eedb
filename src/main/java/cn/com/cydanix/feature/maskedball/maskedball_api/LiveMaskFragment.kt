package cn.com.cydanix.feature.maskedball.maskedball_api

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.router.Router2
import app.util.JsonUtils
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody

/**
 * The masked-ball room page, route "/maskedball/live_mask_room". The route hands it the room to
 * enter either as a MaskRoomRequestBody ("maskRoomRequestBody") or as its JSON text
 * ("maskRoomRequestBodyStr"); LiveMaskFragmentInjection writes them into the fields below.
 */
class LiveMaskFragment : Fragment() {
    val TAG: String = LiveMaskFragment::class.java.simpleName

    var mMaskRoomRequestBody: MaskRoomRequestBody? = null
    var mMaskRoomRequestBodyStr: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router2.inject(this)
        // Callers that only have the JSON text (e.g. the followed-rooms list) pass
        // maskRoomRequestBodyStr; it stands for the same request body.
        if (mMaskRoomRequestBody == null && !mMaskRoomRequestBodyStr.isNullOrEmpty()) {
            mMaskRoomRequestBody = JsonUtils.fromJson(mMaskRoomRequestBodyStr, MaskRoomRequestBody::class.java)
        }
    }
}
