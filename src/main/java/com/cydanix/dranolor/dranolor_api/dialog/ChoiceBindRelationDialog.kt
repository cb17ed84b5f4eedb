/*
 * Shows a centered dialog with four relation choices, each tied to a gift, and sends the picked
 * one through the router. Gifts come from the arguments or, when absent, from a gift-info request
 * whose id is read from config, with a fixed fallback id; a fetched gift is cached in the same
 * field so later lookups skip the network. initView fills icons and prices once the gifts resolve.
 * A click resolves the gift again, sends it with the type to the keepsake-gift route and closes
 * the dialog, and the route's boolean result goes to the caller's callback and the event reporter.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.net.request.request
import router.Router
import callback.RouterCallback
import app.image2.ImageLoader
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.util.dpToPx
import app.config6.ConfigManager
import app.live.room.DranoLorState
import app.live.track.LiveEventReporter
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.dranolor.dranolor_api.databinding.DialogChoiceBindRelationBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseDialogFragment

class ChoiceBindRelationDialog : BaseDialogFragment() {

    companion object {
        const val BUNDLE_KEY_TARGET_ID = "target_id"
        const val BUNDLE_KEY_CP_GIFT = "cp_gift"
        const val BUNDLE_KEY_OTHER_GIFT = "other_gift"

        /**
         * Target id and gifts go into the arguments bundle, while the callback is only stored on
         * the field; a null gift makes the dialog fetch it later.
         */
        fun newInstance(
            targetId: String?,
            cpGift: Gift?,
            otherGift: Gift?,
            callback: ((Boolean) -> Unit)?,
        ): ChoiceBindRelationDialog {
            return ChoiceBindRelationDialog().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_TARGET_ID, targetId)
                    putSerializable(BUNDLE_KEY_CP_GIFT, cpGift)
                    putSerializable(BUNDLE_KEY_OTHER_GIFT, otherGift)
                }
                mBindRelationCallback = callback
            }
        }
    }

    private var mTargetId: String? = null
    /**
     * Receives the route's boolean result after a choice; when null, only the event report runs.
     */
    private var mBindRelationCallback: ((Boolean) -> Unit)? = null
    private var mCpGift: Gift? = null
    private var mOtherGift: Gift? = null
    private var mBinding: DialogChoiceBindRelationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTargetId = arguments?.getString(BUNDLE_KEY_TARGET_ID)
        // A missing or non-Gift value leaves the field null, which sends the later lookup to the
        // network.
        mCpGift = arguments?.getSerializable(BUNDLE_KEY_CP_GIFT) as? Gift
        mOtherGift = arguments?.getSerializable(BUNDLE_KEY_OTHER_GIFT) as? Gift
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Router.inject(this)
        // Inflation and setup run only for the first view created on this instance; later calls
        // return the same root.
        if (mBinding == null) {
            mBinding = DialogChoiceBindRelationBinding.inflate(inflater, container, false)
            initView()
            initListeners()
        }
        return mBinding?.root
    }

    override fun onStart() {
        // Attributes are set before super.onStart, where DialogFragment shows the dialog, giving a
        // 288 by 225 dp centered window with no background or padding.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = 288.dpToPx()
        dialog?.window?.attributes?.height = 225.dpToPx()
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.setCanceledOnTouchOutside(true)
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Prices fall back to fixed values when the gift is null; for example, a failed cp fetch
        // shows 520 with the suffix.
        getCpGiftInfo(action = { cpGift ->
            ImageLoader.loadImage(mBinding?.cpGiftIcon, cpGift?.icon_url)
            mBinding?.cpGiftCount?.text = "${cpGift?.price ?: 520}金币"
        })

        // One gift backs the guimi, cydanix and zhiji options, so all three rows show the same icon
        // and price.
        getOtherGiftInfo(action = { otherGift ->
            ImageLoader.loadImage(mBinding?.guimiGiftIcon, otherGift?.icon_url)
            mBinding?.guimiGiftCount?.text = "${otherGift?.price ?: 99}金币"
            ImageLoader.loadImage(mBinding?.cydanixGiftIcon, otherGift?.icon_url)
            mBinding?.cydanixGiftCount?.text = "${otherGift?.price ?: 99}金币"
            ImageLoader.loadImage(mBinding?.zhijiGiftIcon, otherGift?.icon_url)
            mBinding?.zhijiGiftCount?.text = "${otherGift?.price ?: 99}金币"
        })
    }

    /**
     * Passes a cached gift straight through; otherwise requests it by the configured cp gift id,
     * or 921 if the config or field is null. Success with data caches it, while null data, errors
     * and failures all call action with null, so callers must handle a null gift.
     */
    private fun getCpGiftInfo(action: ((Gift?) -> Unit)) {
        if (mCpGift != null) {
            action.invoke(mCpGift)
            return
        }
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getGiftInfo(ConfigManager.getConfigPref().get()?.audio_tryst_triadic_config?.request_cp_gift_id ?: 921)
            .request {
                onSuccess { call, data ->
                    if (data != null) {
                        mCpGift = data
                    }
                    action.invoke(data)
                }
                onError { call, error ->
                    action.invoke(null)
                }
                onFailure { call, t ->
                    action.invoke(null)
                }
            }
    }

    /**
     * Same flow as getCpGiftInfo, but for the gift shared by the other three options, with
     * fallback id 1017 and cache field mOtherGift.
     */
    private fun getOtherGiftInfo(action: ((Gift?) -> Unit)) {
        if (mOtherGift != null) {
            action.invoke(mOtherGift)
            return
        }
        ApiClient.getDefaultService(DranoLorApi::class.java)
            .getGiftInfo(ConfigManager.getConfigPref().get()?.audio_tryst_triadic_config?.request_other_gift_id ?: 1017)
            .request {
                onSuccess { call, data ->
                    if (data != null) {
                        mOtherGift = data
                    }
                    action.invoke(data)
                }
                onError { call, error ->
                    action.invoke(null)
                }
                onFailure { call, t ->
                    action.invoke(null)
                }
            }
    }

    private fun initListeners() {
        mBinding?.cpLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The dialog is dismissed right after the send starts, without waiting for a
                // pending gift request or the route result.
                sendGiftBindRelation(1)
                dismissAllowingStateLoss()
            }
        })

        mBinding?.zhijiLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                sendGiftBindRelation(4)
                dismissAllowingStateLoss()
            }
        })

        mBinding?.guimiLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                sendGiftBindRelation(2)
                dismissAllowingStateLoss()
            }
        })

        mBinding?.cydanixLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                sendGiftBindRelation(3)
                dismissAllowingStateLoss()
            }
        })
    }

    // Relation types: 1 cp, 2 guimi, 3 cydanix, 4 zhiji; only cp uses the cp gift
    private fun sendGiftBindRelation(relationType: Int) {
        // If the gift cannot be resolved, nothing is sent and the callback is never invoked; a
        // cached gift, such as one initView already fetched, makes this run synchronously.
        if (relationType == 1) {
            getCpGiftInfo(action = { cpGift ->
                cpGift?.let {
                    bindRelation(relationType, it)
                }
            })
        } else {
            getOtherGiftInfo(action = { otherGift ->
                otherGift?.let {
                    bindRelation(relationType, it)
                }
            })
        }
    }

    private fun bindRelation(type: Int, giftInfo: Gift) {
        // The cast yields null unless navigation returns a RouterCallback, and in that case
        // neither the callback nor the report runs.
        val routerCallback = Router
            .build("/send/keepsake/gift")
            .apply {
                withParam("target_id", mTargetId)
                withParam("keepsake_gift", giftInfo)
                withParam("type", type)
                withParam("scene_type", "AudioTrystTriadic")
                withParam("room_id", DranoLorState.getCurrentRoom()?.id)
            }
            .navigate() as? RouterCallback<Boolean>

        routerCallback?.enqueue {
            mBindRelationCallback?.invoke(it)

            // The room id is parsed to Int for the report and becomes null when absent or
            // non-numeric; a null target id is reported as an empty string.
            LiveEventReporter.reportMutualClickResult(
                title = "AudioTrystTriadic",
                element_content = getElementConent(type),
                targetId = mTargetId ?: "",
                roomId = DranoLorState.getCurrentRoom()?.id?.toIntOrNull(),
                success = it
            )
        }
    }

    /**
     * Maps the relation type to the report's element content; any other type gives an empty
     * string.
     */
    private fun getElementConent(relationType: Int) = when (relationType) {
        4 -> "add_zhiji"
        2 -> "add_guimi"
        3 -> "add_cydanix"
        1 -> "add_cp"
        else -> ""
    }
}
