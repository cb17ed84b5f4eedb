package com.cydanix.member.info.frament

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import androidx.fragment.app.DialogFragment
import app.coroutine2.Globals.AppContext.appContext
import globals.showToastCentered
import app.live.cpgift.NavManager
import app.router.Router2
import app.text.isNullish
import com.cydanix.member.info.bean.ErrorInfo
import com.cydanix.member.info.databinding.FragmentMemberInfoBinding
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.mvvm.LiveDataStore
import config.ShowFlagConfig

class MemberInfoFragment {

    private suspend fun playMountVideo(binding: FragmentMemberInfoBinding, it: String) {
        // Hides the age icon while the video shows; only the view is hidden again when playback
        // ends, so the age icon stays gone.
        binding.giftVideoView.setVideoFromUri(appContext, Uri.parse(it))
        binding.giftVideoView.setOnVideoEndedListener {
            hideVideo(binding)
        }
        binding.giftVideoView.visibility = View.VISIBLE
        binding.ageIcon.visibility = View.GONE

    }

    private fun hideVideo(binding: FragmentMemberInfoBinding) {
        binding.giftVideoView.visibility = View.GONE
    }

    /**
     * Does nothing while mTargetMember is null.
     */
    private fun notifyTargetMemberInfo() {
        mTargetMember?.let {
            notifyMemberInfo(it)
        }
    }


    private class BlockConfirmDialogBuilder(private val fragment: MemberInfoFragment) {
        fun buildBlockDialog(controller: DialogController) {

            // A null relation counts as not blocked, so the dialog offers blocking in that case.
            controller.setTitle(
                if (fragment.mMemberRelation?.is_black() != true) "确定要拉黑该用户？" else "确定把对方移出黑名单？"
            )

            // The action sent is decided again when the button is tapped, so it follows the
            // relation at that moment, not at dialog build time.
            controller.positiveButton("确定") {
                fragment.mInfoViewModel?.requestAction(
                    if (fragment.mMemberRelation?.is_black() != true) "block" else "cancel",
                    fragment.mMemberId
                )
            }
            controller.negativeButton("取消", CancelNoOpAction)
        }


        private object CancelNoOpAction : () -> Unit {
            override fun invoke() {
                // noop
            }
        }
    }

    private class RemoveRelationDialogBuilder(
        private val name: String,
        private val fragment: MemberInfoFragment,
        private val relationType: Int
    ) {
        fun buildRemoveRelationDialog(controller: DialogController) {
            controller.setTitle("确认解除${name}关系吗？")
            controller.setSubtitle("解除关系后亲密度不减少、不解除密友。")
            // The positive button is the harmless choice here; the removal request sits on the
            // negative button.
            controller.positiveButton("点错了", RemoveRelationNoOpAction)
            controller.negativeButton("申请解除") {
                val targetMemberId = fragment.mTargetMember?.id
                // With no target member loaded, tapping "申请解除" sends nothing.
                targetMemberId?.let {
                    fragment.mInfoViewModel?.removeRelation(
                        targetMemberId,
                        4, relationType, name
                    )
                }
            }
            controller.setButtonColor(Color.parseColor("#008AFF"))
            controller.setTitleColor(Color.parseColor("#008AFF"))
        }

        private object RemoveRelationNoOpAction : () -> Unit {
            override fun invoke() {
                // noop
            }
        }
    }

    private object ErrorInfoHandler {

        fun handleError(info: ErrorInfo) {
            // Only code 17000 gets a dialog; every other error code is ignored here.
            if (info.code == 17000) {
                val hintDialog: DialogFragment =
                    hintDialog {
                        setTitle("密友人数已满")
                        setSubtitle(info.msg)
                        setCancelable(true)
                        singleButton(text = "扩充密友位") {
                            // The web page opens only for an http or https URL; for any other
                            // value the button closes the dialog without navigating.
                            if (URLUtil.isNetworkUrl(info.url)) {
                                Router2.build3("/webview")
                                    .addParameter("url", info.url)
                                    .addParameter("show_title_bar", false)
                                    .execute()
                            }
                        }
                    }
                NavManager.showDialog(hintDialog)
            }
        }
    }

    object ToastShower {

        fun showToast(msg: String?) {
            // Null or nullish messages produce no toast.
            if (!isNullish(msg)) showToastCentered(msg)
        }
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {
            // noop
        }
    }

    object PostFalseEventAction : () -> Unit {
        override fun invoke() {
            // Posts rather than sets, so this is safe to call off the main thread; observers see
            // false on a later main-thread pass.
            LiveDataStore.getInstance().getLiveData(ShowFlagConfig::class.java).postValue(ShowFlagConfig(false))

        }
    }

    object DismissDialogAction : () -> Unit {
        override fun invoke() {
            NavManager.popBackStack()
        }
    }

    object EmptyAction : () -> Unit {
        override fun invoke() {

        }
    }


}
