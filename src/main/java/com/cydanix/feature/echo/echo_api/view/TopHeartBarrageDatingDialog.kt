/*
 * A fragment that slides in from the top, shows one incoming barrage message with the sender's
 * avatar, age, constellation and tag, and counts down from 20 seconds before removing itself. It
 * works with a dialog interface through canShow, doShow and getPriority. canShow blocks display on
 * certain top fragments or scenes, and doShow adds this fragment to a float container in the
 * activity of mContainerFragment, so setContainer must be called first. Once the view exists,
 * initView fills the content, initListener wires up close and respond, and syncGetBarrage starts a
 * one-second Handler loop that updates the button text. Closing, responding and reaching zero all
 * go through finish, and onDestroy stops the loop and calls notifyDismiss.
 */
package com.cydanix.feature.echo.echo_api.view

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.image2.ImageLoader
import android.text.TextUtils as StringUtils
import app.dialog.DialogItem as DialogShowable
import app.live.cpgift.NavManager
import app.coroutine2.SceneManager as SceneChecker
import lib.echo.feature.base.module.track.EchoTracker as EventTracker
import com.cydanix.feature.echo.echo_api.R
import com.cydanix.feature.echo.echo_api.bean.IMBean
import com.cydanix.feature.echo.echo_api.databinding.EchoDialogBarrageDatingBinding
import com.cydanix.feature.echo.echo_api.ui.PublicBarrageDialogUI
import com.daltavia.core.uikit.containers.BaseDialogFragment

/**
@Description : 弹幕相亲弹窗
 */
class TopHeartBarrageDatingDialog(val customMsg: IMBean? = null) : BaseDialogFragment(), DialogShowable {

    private var mBinding: EchoDialogBarrageDatingBinding? = null
    var mContainerFragment: Fragment? = null
    /**
     * Seconds left on the respond button; the count starts at 20 and drops by one per tick.
     */
    private var timeNumber = 20
    /**
     * Created in initView and cleared in onDestroy after its pending callbacks are removed.
     */
    private var mHandler: Handler? = null

    override fun getUniqueName(): String = TopHeartBarrageDatingDialog::class.java.name

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = EchoDialogBarrageDatingBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    /**
     * Removing pending callbacks stops the countdown from calling finish or touching mBinding
     * after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        notifyDismiss()
    }

    /**
     * Order matters here: initView creates mHandler, so syncGetBarrage must run after it, or
     * postDelayed is skipped on a null handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        syncGetBarrage()
    }

    fun setContainer(mContainerFragment: Fragment?) {
        this.mContainerFragment = mContainerFragment
    }

    private fun initView() {
        EventTracker.trackExpose("bullet_match")
        mHandler = Handler()
        mBinding?.contentText?.text = customMsg?.echo_msg?.content
        ImageLoader.load(mBinding?.avatarImage, customMsg?.member?.avatar_url, isCircle = true)
        // An age of 0 or a missing member gives an empty string; for example, 25 becomes "25"
        // followed by the suffix.
        val ageStr =
            customMsg?.member?.age?.let { if (it == 0) "" else "" + it + "岁" } ?: ""
        mBinding?.gotoChatButton?.text =
            "回应${if (customMsg?.member?.isFemale() == true) "她" else "他"}（${timeNumber}s）"
        // Splits on the full-width comma and keeps the second part, so "a，b" gives "b"; fewer than
        // two parts leaves the constellation empty.
        val conStellationList = customMsg?.constellation_introduce?.split("，")
        var constellation = ""
        if (conStellationList != null && conStellationList.size > 1) {
            constellation = conStellationList[1]
        }
        // Tag codes 0 to 3 add a colored label as an HTML font tag, while any other or null code
        // shows only age and constellation; fromHtml below renders the colors.
        val conversationTag = when (customMsg?.echo_msg?.msg_tag_type) {
            0 ->
                "$ageStr · $constellation · <font color=#FF769E>想恋爱</font>"
            1 ->
                "$ageStr · $constellation · <font color=#FF9D02>找玩伴</font>"
            2 ->
                "$ageStr · $constellation · <font color=#979DFF>树洞倾诉</font>"
            3 ->
                "$ageStr · $constellation · <font color=#33DEDC>闲聊</font>"
            else ->
                "$ageStr · $constellation"
        }
        val text = Html.fromHtml(conversationTag)
        mBinding?.titleText?.text = text
    }

    private fun initListener() {
        mBinding?.closeImage?.setOnClickListener {
            EventTracker.trackClick(
                "bullet_match",
                "close"
            )
            finish()
        }
        // Opens the public barrage dialog with the message's fields on the current fragment's
        // child manager, then closes this dialog whether or not customMsg was present.
        mBinding?.gotoChatButton?.setOnClickListener {
            EventTracker.trackClick(
                "bullet_match",
                "respond"
            )
            customMsg?.let {
                NavManager.showDialog(
                    PublicBarrageDialogUI(
                        msg_id = customMsg.echo_msg?.msg_id,
                        avatar_url = customMsg.member?.avatar_url,
                        online = customMsg.active_at,
                        content = customMsg.echo_msg?.content,
                        typeName = customMsg.echo_msg?.msg_tag_type,
                        id = customMsg.member?.id,
                        nickName = customMsg.member?.nickname,
                    ),
                    NavManager.getCurrentFragment()?.childFragmentManager
                )
            }
            finish()
        }
    }

    /**
     * Each call posts one tick 1000 ms later. The tick decrements the count and refreshes the
     * button, then either finishes at zero or schedules the next tick. Starting from 20, that is
     * 20 ticks, ending after about 20 seconds.
     */
    fun syncGetBarrage() {
        mHandler?.postDelayed({
            kotlin.run {
                timeNumber--
                mBinding?.gotoChatButton?.text =
                    "回应${if (customMsg?.member?.sex != 1) "他" else "她"}（${timeNumber}s）"
                if (timeNumber <= 0) {
                    finish()
                } else {
                    syncGetBarrage()
                }
            }
        }, 1000)
    }

    /**
     * Uses the container's activity fragment manager with the same top animations as doShow; if
     * the container or its activity is null, nothing is removed.
     */
    private fun finish() {
        val fragmentTransaction = mContainerFragment?.activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.echo_dialog_top_in, R.anim.echo_dialog_top_out)
        fragmentTransaction?.remove(this)
        fragmentTransaction?.commit()
    }

    /**
     * Returns false for a null name, so a null name counts as not in the list.
     */
    private fun List<String?>.has(name: String?): Boolean {
        return name?.let {
            this.contains(it)
        } ?: false
    }

    override fun canShow(): Boolean {
        val no_show_fragment_name_list = listOf(
            "com.cydanix.msg.msg_api.conversation.ConversationFragment",
            "com.cydanix.feature.member.avatar.upload.UploadAvatarFragment",
            "com.daltavia.business.moment.publish.ui.publish.TakeShotFragment",
            "com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment",
            "com.daltavia.business.moment.publish.ui.publish.NewPublishFragment",
            "com.daltavia.business.moment.publish.ui.publish.WidgetGuideFragment",
            "com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment",
            "com.daltavia.core.uikit.qrcode.ui.UikitQRCodeScanFragment",
            "com.cydanix.member.guide.ui.WidgetTeachingGuideFragment"
        )
        // Showing is allowed when the top fragment name is null or empty; otherwise the name must
        // be absent from the exclusion list, and none of the three scenes may be active.
        val topFragmentName = NavManager.getCurrentFragment()?.javaClass?.name
        //当前所在fragment不在指定列表内时才可展示
        val hasTopFragment =
            if (!StringUtils.isEmpty(topFragmentName)) !no_show_fragment_name_list.has(
                topFragmentName
            ) else true
        return hasTopFragment && !SceneChecker.isAnyInScene("SEND_BARRAGE", "SCENE_MASK", "SCENE_PAY")
    }

    /**
     * requireActivity throws if the container is attached to no activity. The container id is
     * looked up by name at runtime, and the id falls back to 0 when mContainerFragment is null.
     */
    override fun doShow() {
        val fragmentTransaction =
            mContainerFragment?.requireActivity()?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.setCustomAnimations(R.anim.echo_dialog_top_in, R.anim.echo_dialog_top_out)
        val identifier = mContainerFragment?.resources?.getIdentifier(
            "app_float_container", "id", mContainerFragment?.context?.packageName
        ) ?: 0
        fragmentTransaction?.add(identifier, this)
        fragmentTransaction?.commit()
    }

    override fun doDismiss() {

    }

    /**
     * A fixed priority value reported through the dialog interface.
     */
    override fun getPriority(): Int = 4
}
