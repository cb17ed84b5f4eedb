/*
 * Shows a dialog in which the user picks one of four relation types toward a target member, shows
 * both members' avatars, fetches the price of one fixed gift, and sends a relation request as JSON
 * when the user taps the send area. Call bindData before the view is created, because initView
 * reads the target there. The chosen type is stored in currentSelectRelationType and read when the
 * user taps. The request's Disposable is kept so onDestroy can stop delivery. Any response or
 * error closes the dialog.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.api.service.DranoLorApi
import app.network.ApiClient
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.databinding.DialogFindCpMatchSendGiftBinding
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import app.util.dpToPx as dp2pxInt
import io.reactivex.disposables.Disposable
import app.image2.ImageLoader
import app.live.room.DranoLorState
import app.net.request.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import io.reactivex.Observer
import app.router.Router2
import scheduler.SchedulerSet
import session.UserSession
import app.coroutine2.Globals.ToastUtils

/**
 * @desc 选择关系弹框
 */
class FindCpMatchSendGiftDialog : BaseDialogFragment() {
    /**
     * Inflated once and reused, so initView and its listeners run only on the first onCreateView.
     */
    private var binding: DialogFindCpMatchSendGiftBinding? = null

    /**
     * Holds a value from 1 to 4, set by the four radio buttons. It defaults to 1, which matches
     * the radioOne selection made in initView.
     */
    private var currentSelectRelationType = 1

    /**
     * If this is null, the request is sent with an empty target_id.
     */
    private var mTarget: Member? = null

    /**
     * Invoked only when the server response reports success.
     */
    private var mCallback: (() -> Unit)? = null

    /**
     * Set in onSubscribe and disposed in onDestroy, so a late response is not delivered to a
     * destroyed dialog.
     */
    private var mRelationDisposable: Disposable? = null

    fun bindData(mTarget: Member?, mCallback: (() -> Unit)? = null) {
        this.mTarget = mTarget
        this.mCallback = mCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = DialogFindCpMatchSendGiftBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    override fun onStart() {
        // Centres the window at a fixed 332 by 480 dp with no background drawable and no decor
        // padding, so the layout draws its own frame.
        dialog?.window?.attributes?.gravity = Gravity.CENTER
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.attributes?.width = 332.dp2pxInt
        dialog?.window?.attributes?.height = 480.dp2pxInt
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        super.onStart()
    }

    override fun onDestroy() {
        mRelationDisposable?.dispose()
        mRelationDisposable = null
        super.onDestroy()
    }

    private fun initView() {
        // Syncs the radio buttons with the default type before any click.
        selectRelation(1, binding?.radioOne)
        binding?.run {
            this@FindCpMatchSendGiftDialog.run {
                // The target's avatar comes from the current live room's member list. With no room
                // or no matching member, the URL is null.
                ImageLoader.loadUrl(
                    bgImage,
                    DranoLorState.instance.getLiveRoom()?.getMemberById(mTarget?.id)?.realAvatar,
                    circle = true
                )
                ImageLoader.loadUrl(
                    giftImage,
                    UserSession.getInstance().getCurrentMember().realAvatar,
                    circle = true
                )
                radioOne.setOnClickListener {
                    selectRelation(1, radioOne)
                }
                radioFour.setOnClickListener {
                    selectRelation(4, radioFour)
                }
                radioTwo.setOnClickListener {
                    selectRelation(2, radioTwo)
                }
                radioThree.setOnClickListener {
                    selectRelation(3, radioThree)
                }
            }
        }

        // The send listener is attached only after the gift lookup returns. On failure the gift is
        // null, so the labels show text derived from null.
        getRelationGiftInfo {
            binding?.run {
                this@FindCpMatchSendGiftDialog.run {
                    ImageLoader.loadUrl(closeImage, it?.icon_url)
                    priceText.text = it?.name
                    countText.text = "仅需${it?.price}金币"

                    stateLayout.setOnClickListener(object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(view: View?) {
                            this@FindCpMatchSendGiftDialog.run {
                                // currentSelectRelationType is read at tap time, so the latest
                                // radio choice is sent. The result callback here is empty.
                                httpInviteBecomeRelation(
                                    mTarget?.id ?: "",
                                    currentSelectRelationType,
                                    it
                                ) {}
                            }
                        }
                    })
                }
            }
        }
    }

    // 选择关系
    private fun selectRelation(type: Int, radio: RadioButton?) {
        // The type is stored before the UI update, so a null radio still records the type but
        // leaves every button unchecked.
        currentSelectRelationType = type
        binding?.run {
            // Resets all four buttons to unchecked and purple, then highlights only the chosen one
            // in white.
            radioOne.isChecked = false
            radioOne.setTextColor(Color.parseColor("#9D69C7"))
            radioTwo.isChecked = false
            radioTwo.setTextColor(Color.parseColor("#9D69C7"))
            radioThree.isChecked = false
            radioThree.setTextColor(Color.parseColor("#9D69C7"))
            radioFour.isChecked = false
            radioFour.setTextColor(Color.parseColor("#9D69C7"))

            radio?.isChecked = true
            radio?.setTextColor(Color.WHITE)
        }
    }

    // 获取关系礼物信息
    private fun getRelationGiftInfo(callback: (Gift?) -> Unit) {
        // Requests gift 921. Failure and error both pass null, so the caller handles a single
        // path.
        ApiClient.getDefaultService(DranoLorApi::class.java).getGiftInfo(921).request {
            onSuccess { call, body ->
                callback.invoke(body)
            }
            onFailure { _, _ ->
                callback.invoke(null)
            }
            onError { _, _ ->
                callback.invoke(null)
            }
        }
    }

    /**
     * 发起亲密度关系申请
     */
    private fun httpInviteBecomeRelation(
        targetId: String,
        type: Int,
        gift: Gift?,
        amount: Int = 1,
        callback: (Boolean) -> Unit
    ) {
        // Maps cost_type 0 to "rose" and 1 to "piglet". Any other value, or a null gift, gives an
        // empty sku_type.
        var skuType = when (gift?.cost_type) {
            0 -> {
                "rose"
            }
            1 -> {
                "piglet"
            }
            else -> {
                ""
            }
        }
        // The game id is added only when it is non-null and non-zero. For example, 7 inserts `
        // "game_id":7,` just before "source".
        val gameId: Int? = Router2.navigateUrl("/get/cp/game_id") as? Int
        var gameParam = ""
        if (gameId != null && gameId != 0) {
            gameParam = " \"game_id\":$gameId,"
        }
        // Built by concatenating strings. With target "a", type 2, gift id 5 and cost_type 0, the
        // body starts {"target_id":"a", "action":1, "type":2, "gift_id":5, "gift_count":1,
        // "sku_type":"rose".
        val content = "{\"target_id\":\"$targetId\", \"action\":1, \"type\":" +
                "$type, \"gift_id\":${gift?.id}, \"gift_count\":$amount, \"sku_type\":\"$skuType\", \"scene_type\"" +
                ":\"AudioTrystDouble\", \"room_id\":${DranoLorState.instance.getLiveRoom()?.id},$gameParam \"source\":1}"
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), content)
        ApiClient.getDefaultService(DranoLorApi::class.java).applyIntimacy(body).compose(SchedulerSet.ioMain()).subscribe(object :
            Observer<ResponseBaseBean<Any?>> {
            override fun onComplete() {}

            override fun onNext(t: ResponseBaseBean<Any?>) {
                callback.invoke(true)
                // On success, mCallback runs. Code 50101 opens the buy-rose dialog route, and any
                // other code shows the server's error text as a toast.
                if (t.isSuccess) {
                    mCallback?.invoke()
                } else if (t.code == 50101) {
                    Router2.build("/pay/buy_rose_dialog")
                        .withString("from", "50101").execute()
                } else {
                    t.error.let {
                        ToastUtils.show(it)
                    }
                }

                // Runs after every response. The state-loss variant allows dismissal even after
                // the fragment's state has been saved.
                dismissAllowingStateLoss()
            }

            override fun onError(e: Throwable) {
                // Network or parse failures report false and close the dialog without a toast.
                callback.invoke(false)
                dismissAllowingStateLoss()
            }

            override fun onSubscribe(d: Disposable) {
                mRelationDisposable = d
            }
        })
    }
}
