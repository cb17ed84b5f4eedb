/*
 * A bottom-anchored dialog for editing the current live room's title and lock state, reading the
 * room from DranoLorState.instance.liveRoom at each use. On first view creation it fills the name
 * field, hides rows by room mode, fetches name suggestions and wires listeners; the arrow icon
 * then cycles through those suggestions. Saving trims the name, rejects an empty one with a toast,
 * and sends it with the room id and game card through editIntimateRoom, closing on response. The
 * lock switch either posts a set_password event, sometimes after a confirmation dialog, or calls
 * lockIntimateRoom to clear the password.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.request

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import app.api.service.DranoLorApi
import app.base2.EventBus
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditBody
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveDialogEditRoomNameBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.view.UiKitSwitchButton
import app.config6.ConfigManager
import app.route.args.DialogArgs
import app.live.room.DranoLorState
import app.log4.Logger2
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.enqueueCall
import app.net.request.enqueueResponse
import app.router.Router2
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.live.track.LiveEventReporter

class PublicLiveEditRoomInfoDialog : BaseDialogFragment() {

    val TAG = "PublicLiveEditRoomDialog"
    /**
     * Kept across view recreation: onCreateView inflates and wires listeners only while this is
     * null, so a returning view reuses the same binding.
     */
    var mBinding: PublicLiveDialogEditRoomNameBinding? = null
    var mRandomNameList: List<String>? = null
    /**
     * Position in mRandomNameList for the arrow icon; it grows by one per tap, wraps by modulo,
     * and is not reset when a new list arrives.
     */
    private var mRandomIndex = 0

    companion object {

        fun createInstance() = PublicLiveEditRoomInfoDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        LiveEventReporter.reportAppClick(
            "public_audio",
            "edit_room_information"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Router2.attach(this)
        if (null == mBinding) {
            mBinding = PublicLiveDialogEditRoomNameBinding.inflate(inflater, container, false)
            initView()
            getRandomName()
            // The switch is set from lock_state before initListeners attaches its listener, so
            // this first toggle cannot reach onSwitchOn or onSwitchOff.
            mBinding?.switchButton?.toggleSwitch(DranoLorState.instance.liveRoom?.lock_state == true)
            initListeners()
        }
        return mBinding?.root
    }

    private fun getRandomName() {
        val room = DranoLorState.instance.liveRoom
        // Mode 30 asks for tag type -2; every other mode uses the game card's tag_type_id, or 0
        // when the room, ext or card is missing.
        val tagTypeId = when (room?.mode) {
            30 -> -2
            else -> room?.ext?.game_card?.tag_type_id ?: 0
        }

        val call = ApiClient.getDefaultService(DranoLorApi::class.java).getFillCardCategories(tagTypeId)
        call.enqueueResponse {
            onResponse { _, list ->
                val nameList = if (tagTypeId == -2) {
                    // An empty or null list gives no names.
                    list?.firstOrNull()?.random_room_name
                } else {
                    // Other modes take the category whose tag_id equals the room's current game
                    // card tag_id; no match leaves the list null.
                    list
                        ?.find { it.tag_id == DranoLorState.instance.liveRoom?.ext?.game_card?.tag_id }
                        ?.random_room_name
                }
                mRandomNameList = nameList
                // The arrow shows only when at least one suggestion exists, so a null or empty
                // result hides it.
                if (mRandomNameList.isNullOrEmpty()) {
                    mBinding?.arrowIcon?.visibility = View.GONE
                } else {
                    mBinding?.arrowIcon?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initListeners() {
        mBinding?.clearIcon?.setOnClickListener {
            val newName = mBinding?.nameEdit?.text.toString().trim()
            // An unchanged name just closes; a changed one opens the save prompt in this fragment's
            // child manager, so the dialog stays open until the prompt is answered.
            if (newName == DranoLorState.instance.liveRoom?.title_theme) {
                dismissAllowingStateLoss()
            } else {
                showTipDialog()
            }
        }
        mBinding?.switchButton?.setOnStateChangedListener(object :
            UiKitSwitchButton.OnStateChangedListener {
            // This dialog closes first, then the password flow starts.
            override fun onSwitchOn(switchView: UiKitSwitchButton) {
                dismissAllowingStateLoss()
                showSetPassword()
            }

            override fun onSwitchOff(switchView: UiKitSwitchButton) {
                // The unlock request goes out here; the switch is turned off again only when a
                // response arrives.
                clearPassword()
            }
        })
        mBinding?.confirmButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                createPublicLive()
            }
        })
        mBinding?.arrowIcon?.setOnClickListener {
            // With 3 names and mRandomIndex 4, 4 % 3 = 1 picks the second name; with no list, size
            // 0 gives index 0, getOrNull returns null and the field is cleared to "".
            val size = mRandomNameList?.size ?: 0
            val name =
                mRandomNameList?.getOrNull(if (size == 0) 0 else (mRandomIndex % size)) ?: ""
            mBinding?.nameEdit?.setText(name)
            // The cursor goes to the end of the text but no further than 15, so a 20-character
            // name puts it at 15.
            val min =
                (mBinding?.nameEdit?.length() ?: 0).coerceAtMost(15)
            mBinding?.nameEdit?.setSelection(min)
            mRandomIndex++
        }
        mBinding?.firstRow?.setOnClickListener {
            Router2.build3("/friend/live/background_select").navigate()
        }
    }

    private fun initView() {
        val room = DranoLorState.instance.liveRoom
        if(!room?.title_theme.isNullish()){
            mBinding?.nameEdit?.setText(room?.title_theme)
            val min = (mBinding?.nameEdit?.length() ?: 0).coerceAtMost(15)
            mBinding?.nameEdit?.setSelection(min)
        }
        // Focus and the keyboard are requested 150 ms later on the edit view; when the fragment
        // has no context by then, no keyboard is shown.
        mBinding?.nameEdit?.postDelayed({
            mBinding?.nameEdit?.isFocusable = true
            mBinding?.nameEdit?.isFocusableInTouchMode = true
            mBinding?.nameEdit?.requestFocus()
            val manager = context?.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            manager?.showSoftInput(mBinding?.nameEdit, 0)
        },150)
        // Modes 24, 20, 50 and 30 hide the first row, which opens background selection, and its
        // divider.
        when(room?.mode) {
            24, 20, 50, 30 -> {
                mBinding?.firstRow?.visibility = View.GONE
                mBinding?.divider?.visibility = View.GONE
            }
        }
        when {
            // The second row and its separator are hidden for modes 24, 20, 22 and 30 and for
            // league rooms.
            room?.mode == 24 || room?.mode == 20 || room?.mode == 22
                    || room?.isLeagueRoom() == true || room?.mode == 30 -> {
                mBinding?.secondRow?.visibility = View.GONE
                mBinding?.separator?.visibility = View.GONE
            }
        }
    }

    private fun showSetPassword() {
        // A missing configuration leaves the flag false, so the event is posted directly.
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val disableCpStrategy = configuration?.tt_ab_switch?.enable_cp_room_strategy == true
        val mode = DranoLorState.instance.liveRoom?.mode
        // Only mode 50 with the flag true goes through a single-button dialog, whose confirm posts
        // the same set_password event as the plain path.
        if (mode == 50 && disableCpStrategy) {
            NavManager.instance.showDialog(
                PublicLiveSingleBtnDialog.newInstance("\u5f00\u542f\u9501\u623f\u6a21\u5f0f",
                    "\u9501\u623f\u6a21\u5f0f\u5f00\u542f\uff0c\u623f\u95f4\u5c06\u4e3a\u9501\u5b9a\u72b6\u6001\uff0c\u522b\u4eba\u65e0\u6cd5\u8fdb\u5165\u3002\u82e5\u975e\u60a8\u7684CP\u5c06\u4f1a\u88ab\u8e22\u51fa\u623f\u95f4",
                    "\u786e\u5b9a\u5f00\u542f\u9501\u623f\u6a21\u5f0f",
                    onConfirm = {
                        EventBus.post(DialogArgs("set_password"))
                    })
            )
        } else {
            EventBus.post(DialogArgs("set_password"))
        }
    }

    private fun showTipDialog() {
        // Both prompt buttons close this dialog; only the right one also saves.
        DranoLorRoomCommonDialog.newInstance()
            .setContent("\u4f60\u5df2\u7f16\u8f91\u623f\u95f4\u4fe1\u606f\uff0c\u662f\u5426\u4fdd\u5b58\uff1f")
            .setLeftText("\u4e0d\u4fdd\u5b58")
            .setRightText("\u4fdd\u5b58")
            .setLeftListener {
                dismissAllowingStateLoss()
            }
            .setRightListener {
                // The dialog closes before createPublicLive runs, so an empty name shows its toast
                // after the dialog is already gone.
                dismissAllowingStateLoss()
                createPublicLive()
            }
            .show(childFragmentManager, "DranoLorRoomCommonDialog")
    }

    private fun createPublicLive() {
        LiveEventReporter.reportAppClick(
            "public_audio",
            "save_room_information"
        )
        // The same trimmed text is used for the empty check and the request, so surrounding spaces
        // are never sent.
        val newName = mBinding?.nameEdit?.text.toString().trim()
        if (newName.isNullish()) {
            ToastUtils.showToastCentered("\u623f\u95f4\u540d\u4e0d\u80fd\u4e3a\u7a7a")
            return
        }
        submit(newName)
    }

    private fun submit(newName: String) {
        val call = ApiClient.getDefaultService(DranoLorApi::class.java).editIntimateRoom(

            PublicLiveEditBody().apply {
                // The room id is kept as text and parsed here; a non-numeric id sends null.
                room_id = DranoLorState.instance.liveRoom?.id?.toIntOrNull()
                title_theme = newName
                card_info = DranoLorState.instance.liveRoom?.ext?.game_card
            })

        // Only the response handler closes the dialog; on error or failure it stays open for
        // another try.
        call.enqueueCall { onResponse { _, _ -> dismissAllowingStateLoss() } }
    }


    private fun clearPassword() {
        // The room id is sent with 0 and an empty string.
        val call =
            ApiClient.getDefaultService(DranoLorApi::class.java).lockIntimateRoom(
                DranoLorState.instance.liveRoom?.id?.toIntOrNull(),
                0,
                ""
            )
        call?.request {
            // Errors are only logged and failures ignored, so the switch stays where the user left
            // it.
            onError { _, result -> Logger2.i(TAG, "sendChatMessage ::\nresult = $result") }
            onResponse { _, _ -> mBinding?.switchButton?.toggleSwitch(false) }
            onFailure { _, _ -> }
        }
    }

    override fun onStart() {
        // Gravity, background, width and padding are set before super.onStart, which shows the
        // dialog, so it first appears full width at the bottom.
        dialog?.window?.attributes?.gravity = Gravity.BOTTOM
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }
}
