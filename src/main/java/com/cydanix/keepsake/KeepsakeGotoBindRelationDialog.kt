/*
 * Shows a bottom dialog in which the current user picks a relation type to propose to another
 * member by sending a keepsake gift, with a preview of the pairing, and then posts the request.
 * onCreate reads the arguments set by newInstance, and onCreateView inflates the binding once and
 * runs initView and initListener. initView fills the preview through changeRelation, which runs
 * again whenever the selected RelationBean changes. The invite button goes through
 * httpInviteBecomeRelation, whose continuation builds a JSON body, posts it with RxJava and
 * dismisses the dialog on any response or error. A default pet dress is fetched separately and
 * bound to the spine view, which onDestroy releases.
 */
package com.cydanix.keepsake

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.intimacy.IntimacyService
import app.common.ScreenUtils2
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.keepsake.RelationBean
import com.cydanix.core.common.data.live.DefaultCalneRexInfo
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.member.Member
import com.cydanix.dpToPx
import com.cydanix.keepsake.adapter.RelationSelectDialogAdapter
import com.cydanix.keepsake.databinding.DialogKeepsakeBindBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import scheduler.SchedulerSet
import session.UserSession
import java.net.URL
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class KeepsakeGotoBindRelationDialog : BaseBottomDialogFragment() {
    companion object {
        const val INTENT_KEY_TARGET_MEMBER = "target_member"
        const val INTENT_KEY_KEEPSAKE_GIFT = "keepsake_gift"
        const val INTENT_KEY_ROOM_ID = "room_id"
        const val INTENT_KEY_SCENE_TYPE = "scene_type"
        /**
         * Packs the optional arguments into a Bundle: a null roomId is stored as 0, and Member and
         * Gift go in as Serializable so onCreate can cast them back.
         */
        fun newInstance(
            targetMember: Member?,
            keepsakeGift: Gift?,
            roomId: Int?,
            sceneType: String?
        ): KeepsakeGotoBindRelationDialog {
            val fragment = KeepsakeGotoBindRelationDialog()
            val args = Bundle()
            args.putSerializable(INTENT_KEY_TARGET_MEMBER, targetMember)
            args.putSerializable(INTENT_KEY_KEEPSAKE_GIFT, keepsakeGift)
            args.putString(INTENT_KEY_SCENE_TYPE, sceneType)
            args.putInt(INTENT_KEY_ROOM_ID, roomId ?: 0)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Kept across onCreateView calls, so once it is set the same view is returned and initView and
     * initListener do not run again.
     */
    var binding: DialogKeepsakeBindBinding? = null
    private var currentMember: Member? = null
    var targetMember: Member? = null
    var keepsakeGift: Gift? = null
    var roomId: Int? = null
    var sceneType: String? = null

    /**
     * Drives both the preview layout chosen in changeRelation and the type sent with the invite;
     * while it is null the invite button does nothing.
     */
    var currentSelectedRelation: RelationBean? = null

    /**
     * Order matters: initView preselects whichever entry is flagged selected, and for
     * intimate-only gifts it drops the first entry and selects the new first one.
     */
    private val relationList = arrayListOf(
        RelationBean(true, "CP", 1),
        RelationBean(false, "知己", 4),
        RelationBean(false, "闺蜜", 2),
        RelationBean(false, "铁铁", 3),
    )

    /**
     * Redraws the preview for currentSelectedRelation. Type 1 shows the cp layout with both
     * avatars and names; any other type, including null, shows the nocp layout with only the
     * target. Gift extras load only when not nullish, so the views for absent assets keep whatever
     * they showed before.
     */
    private fun changeRelation() {
        if (currentSelectedRelation?.type == 1) {
            binding?.cpView?.visibility = View.VISIBLE
            binding?.nocpView?.visibility = View.GONE
            binding?.cpBinding?.also { cpBinding ->

                // avatar
                ImageLoader.loadUrl(
                    cpBinding.imageView2,
                    currentMember?.avatar,
                    circle = true
                )
                ImageLoader.loadUrl(
                    cpBinding.imageView,
                    targetMember?.avatar_url,
                    circle = true
                )
                cpBinding.textView3.text = currentMember?.nickname
                cpBinding.textView2.text = targetMember?.nickname

                // Stays true only if the gift has neither an effect image nor an effect svg, and
                // only then is the placeholder drawable shown.
                var cpEffectUrl = true //查看礼物有没有动效

                // scale
                cpBinding.imageView7.layoutParams?.height =
                    (ScreenUtils2.screenWidth(context) * 320f / 720).toInt()


                //视图背景
                val bgImg=keepsakeGift?.extra?.keepsake_bg_img
                if (!bgImg.isNullish()){
                    cpBinding.imageView4.layoutParams?.height =
                        (ScreenUtils2.screenWidth(context) * 320f / 720).toInt()
                    ImageLoader.loadUrl(
                        cpBinding.imageView4,
                        bgImg
                    )
                }
                val bgSvg=keepsakeGift?.extra?.keepsake_bg_svg
                if (!bgSvg.isNullish()){
                    cpBinding.svgaImageView.layoutParams?.height =
                        (ScreenUtils2.screenWidth(context) * 320f / 720).toInt()
                    cpBinding.svgaImageView.setmLoops(-1)
                    // runCatching swallows a MalformedURLException from URL(...) and anything
                    // showEffect throws, so a bad asset leaves the animation empty instead of
                    // crashing the dialog.
                    runCatching {  cpBinding.svgaImageView.showEffect(URL(bgSvg), null) }


                }



                //礼物低
                val effectImg=keepsakeGift?.extra?.keepsake_effect_img
                if (!effectImg.isNullish()){
                    ImageLoader.loadUrl(
                        cpBinding.imageView6,
                        effectImg
                    )
                    cpEffectUrl=false
                }
                val effectSvg=keepsakeGift?.extra?.keepsake_effect_svg
                if (!effectSvg.isNullish()){
                    cpBinding.svgaImageView2.setmLoops(-1)
                    runCatching {  cpBinding.svgaImageView2.showEffect(URL(effectSvg), null) }
                    cpEffectUrl=false
                }

                //加载预设图片
                if (cpEffectUrl) cpBinding.imageView6.setImageResource(KeepsakeDrawables.placeholder)


            }
        } else {
            binding?.cpView?.visibility = View.GONE
            binding?.nocpView?.visibility = View.VISIBLE
            binding?.nocpBinding?.also { nocpBinding ->
                // avatar
                ImageLoader.loadUrl(
                    nocpBinding.avatarImage,
                    targetMember?.avatar_url,
                    circle = true
                )
                nocpBinding.tagText.text = currentSelectedRelation?.relationName.toString()
                nocpBinding.descText.text = targetMember?.nickname

                val nocpBgImg=keepsakeGift?.extra?.keepsake_nocp_bg_img
                if (!nocpBgImg.isNullish()){
                    ImageLoader.loadUrl(
                        nocpBinding.badgeImage,
                        nocpBgImg
                    )
                }
                val effectImg=keepsakeGift?.extra?.keepsake_effect_img
                if (!effectImg.isNullish()){
                    ImageLoader.loadUrl(
                        nocpBinding.iconImage,
                        effectImg
                    )
                }
                val effectSvg=keepsakeGift?.extra?.keepsake_effect_svg
                if (!effectSvg.isNullish()){
                    nocpBinding.svgaImage.setmLoops(-1)
                    runCatching {  nocpBinding.svgaImage.showEffect(URL(effectSvg), null) }
                }

            }
        }
    }

    /**
     * Reads the arguments. The two avatar copies make avatar and avatar_url agree on the target,
     * with avatar_url winning when both are set, so later code can read either field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentMember = UserSession.getInstance().getCurrentMember()
        arguments?.also {
            targetMember = it.getSerializable(INTENT_KEY_TARGET_MEMBER) as? Member
            if(!targetMember?.avatar_url.isNullish()){
                targetMember?.avatar = targetMember?.avatar_url
            }
            if(!targetMember?.avatar.isNullish()){
                targetMember?.avatar_url = targetMember?.avatar
            }
            keepsakeGift = it.getSerializable(INTENT_KEY_KEEPSAKE_GIFT) as? Gift
            // When arguments exist, getInt returns 0 for a missing key, so roomId is not null
            // after this.
            roomId = it.getInt(INTENT_KEY_ROOM_ID)
        }
        // A missing scene type becomes an empty string, and that is what the request body then
        // carries.
        sceneType = arguments?.getString(INTENT_KEY_SCENE_TYPE) ?: ""

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = DialogKeepsakeBindBinding.inflate(inflater, container, false)
            initView()
            initListener()
        }
        return binding?.root
    }

    private fun initListener() {
        // Uses dismissAllowingStateLoss, so closing still works after the fragment's state has
        // been saved.
        binding?.closeView?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.inviteButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Returns without disabling the button when any required input is missing, so the
                // user can tap again once the state changes.
                if (targetMember?.id.isNullish() ||
                    currentSelectedRelation == null ||
                    keepsakeGift == null
                ) return
                val gift = keepsakeGift ?: return
                // The button stays disabled while the request is pending; the callback re-enables
                // it whatever the outcome, including a cancel from the discount helper.
                binding?.inviteButton?.isEnabled = false
                httpInviteBecomeRelation(
                    targetMember?.id ?: "",
                    currentSelectedRelation?.type ?: 0,
                    gift
                ) {
                    binding?.inviteButton?.isEnabled = true
                }

            }
        })
    }

    /**
     * Maps the three request outcomes onto one callback: only onSuccess passes true with the
     * response, while failure and error both pass false and null.
     */
    private fun getPetInfo(callback: (Boolean, DefaultCalneRexInfo?) -> Unit) {
        val api = ApiClient.instance.getDefaultService(IntimacyService::class.java)
        api.getDefaultPetDress().request {
            onSuccess { call, response -> callback(true, response) }
            onFailure { call, throwable -> callback(false, null) }
            onError { call, error -> callback(false, null) }
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // The spine view is sized before any pet data is bound to it.
        binding?.cpBinding?.spineView?.setSize(100.dpToPx(), 50.dpToPx(),  100.dpToPx())
        // Picks up the flagged entry before the list is possibly trimmed below.
        currentSelectedRelation = relationList.find { it.selected }
        changeRelation()
        ImageLoader.loadUrl(binding?.giftIcon, keepsakeGift?.icon_url)
        // The span starts at index 4, the opening bracket after the four leading characters, and
        // ends at the name length plus 6. For a 4-character name that is 4 to 10, which covers the
        // bracket at 4, the name at 5 to 8 and the closing bracket at 9.
        val str = SpannableString("你将送出【${keepsakeGift?.name ?: ""}】发起申请")
        // highlight the gift name together with its surrounding brackets
        str.setSpan(
            ForegroundColorSpan(Color.parseColor("#B18BEC")),
            4,
            (keepsakeGift?.name ?: "").length + 4 + 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tipText?.text = str
        binding?.tipText?.movementMethod =
            LinkMovementMethod.getInstance() //这个类是通过着实现了LinkingMovemnet接口用户处理可滚动文本中超链接的事件处理。。

        binding?.priceText?.text = keepsakeGift?.price.toString()+"金币"

        // With only_for_cp the list is hidden, so the selection stays on the entry picked above
        // and the user cannot change it.
        val onlyForCp = keepsakeGift?.extra?.only_for_cp == true
        if (onlyForCp) {
            // 仅CP送礼物
            binding?.intimateHint?.visibility = View.GONE
            binding?.relationRecycler?.visibility = View.GONE
        } else {
            val relationAdapter =
                context?.let { RelationSelectDialogAdapter(it) }
            binding?.relationRecycler?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding?.relationRecycler?.adapter = relationAdapter


            val onlyForIntimate = keepsakeGift?.extra?.only_for_intimate == true
            if (onlyForIntimate) {
                // 仅亲密数送礼物，始终在关系列表中选中其他关系送礼
                relationList.removeAt(0)
                relationList[0].selected = true
                currentSelectedRelation = relationList.find { it.selected }
                changeRelation()
            }

            relationAdapter?.addData(relationList)
            // Each tap replaces the selection and redraws, so the type sent with the next invite
            // follows the latest choice.
            relationAdapter?.setListener { relation ->
                currentSelectedRelation = relation
                changeRelation()
            }
        }
        // Only a successful fetch updates the spine view; on failure it keeps the size set above
        // and shows no pet data.
        getPetInfo { isSuccess, defaultCalneRexInfo ->
            if (isSuccess){
                showSpineView(defaultCalneRexInfo)
            }
        }
    }


    /**
     * Copies slots, animation and action_plan from the response into a fresh Pet; a null response
     * still binds a Pet with those fields null.
     */
    private fun showSpineView(defaultPetInfo: DefaultCalneRexInfo?){

        binding?.cpBinding?.spineView?.also { spine ->
            var data = Pet()
            data.current_slots = defaultPetInfo?.slots
            data.animation = defaultPetInfo?.animation
            data.action_plan = defaultPetInfo?.action_plan
            spine.bindData(data)
        }
    }

    /**
     * Hands the decision to OneDayCpDiscountHelper. onContinue sends the request, and onCancel
     * reports false so the caller can re-enable its button. count defaults to one.
     */
    fun httpInviteBecomeRelation(
        targetId: String,
        type: Int,
        gift: Gift,
        count: Int = 1,
        cb: (Boolean) -> Unit
    ) {
        OneDayCpDiscountHelper.showOrContinue(targetId, gift, type, onContinue = {
            doInviteBecomeRelation(targetId, type, gift, count, cb)
        }, onCancel = {
            cb(false)
        })
    }

    private fun doInviteBecomeRelation(
        targetId: String,
        type: Int,
        gift: Gift,
        count: Int,
        callback: (Boolean) -> Unit
    ) {
        // Any cost_type other than 0 or 1 sends an empty sku_type.
        val skuType = when (gift.cost_type) {
            0 -> "rose"
            1 -> "piglet"
            else -> ""
        }
        val gameId = Router2.navigateUrl("/get/cp/game_id")
        // game_id is added only when the route returns a non-zero Int. For example, 7 inserts
        // "game_id":7, between room_id and source; otherwise the field is absent.
        val gameIdStr = if (gameId is Int && gameId != 0) " \"game_id\":$gameId," else ""
        // Built by string interpolation: targetId, skuType and sceneType are written inside
        // quotes, while the numeric fields, roomId and package_gift_id are written without them.
        val body =
            "{\"target_id\":\"$targetId\", \"action\":1, \"type\":$type, \"gift_id\":${gift.id}, \"gift_count\":$count, \"sku_type\":\"$skuType\", \"scene_type\":\"${sceneType}\", \"room_id\":${roomId},$gameIdStr \"source\":1, \"package_gift_id\":${gift.package_gift_id}}"
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body)
        val intimacyService = ApiClient.instance.getDefaultService(IntimacyService::class.java)
        // The call runs on the IO scheduler and results arrive on the main thread, where the
        // toast, dismiss and routing happen.
        intimacyService.applyRelation(requestBody)
            .subscribeOn(SchedulerSet.ioScheduler())
            .observeOn(SchedulerSet.mainThread())
            .subscribe(object : Observer<ResponseBaseBean<Any>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(result: ResponseBaseBean<Any>) {
                    // Any response, successful or not, reports true to the caller and dismisses
                    // the dialog; a failed result additionally shows its error text.
                    callback(true)
                    if (!result.isSuccess) {
                        ToastUtils.showToastCentered(result.error)
                    }
                    dismissAllowingStateLoss()
                    // Codes 17003 and 17004 both open /relation/expend: the first with is_self
                    // true and an empty target id, the second with is_self false and the invited
                    // target's id.
                    when (result.code) {
                        17003 -> {
                            Router2
                                .build3("/relation/expend")
                                .addParameter("is_self", true)
                                .addParameter("target_id", "")
                                .execute()
                        }
                        17004 -> {
                            Router2
                                .build3("/relation/expend")
                                .addParameter("is_self", false)
                                .addParameter("target_id", targetId)
                                .execute()
                        }
                    }
                }

                // Errors raised by the observable report false and close the dialog without a
                // toast.
                override fun onError(error: Throwable) {
                    callback(false)
                    dismissAllowingStateLoss()

                }

                override fun onComplete() {}
            })
    }

    /**
     * Releases the spine view held by the cp layout when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.cpBinding?.spineView?.release()
    }
}
