/*
 * Turns route requests from the master–apprentice feature into dialogs, a fragment, or toasts.
 * Each open method reads its arguments from a Route2 by key and builds the matching dialog.
 * Dialogs about pending applications can first go through checkApplyStatus, which asks the server
 * and runs the show callback only when the application is still open. checkRecomMasterList uses a
 * persisted timestamp to show recommended masters at most once per day. The object also holds one
 * shared LevelProvider for other code to read.
 */
package com.cydanix.member.shitu

import api.MasterApplyApi
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.DateUtils2
import app.coroutine2.Globals.ToastUtils
import app.dialog.state.RetryTimer
import app.live.cpgift.NavManager
import app.net.request.launchHttp
import app.storage4.KvStoreManager
import com.google.gson.reflect.TypeToken
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberMentorStatus
import com.cydanix.member.shitu.dialog.ApplyBaishiDialog
import com.cydanix.member.shitu.dialog.ApplyBeYourMasterDialog
import com.cydanix.member.shitu.dialog.ApplyBeYourStudentDialog
import com.cydanix.member.shitu.dialog.ApplyShoutuDialog
import com.cydanix.member.shitu.dialog.BecomeCaptainConDialog
import com.cydanix.member.shitu.dialog.ConBaishiSuccessDialog
import com.cydanix.member.shitu.dialog.ConShoutuSuccessDialog
import com.cydanix.member.shitu.dialog.FirstCompleteFleetDialog
import com.cydanix.member.shitu.dialog.RecomMasterListDialog
import com.cydanix.member.shitu.dialog.ShituWaitResponseDialog
import com.cydanix.member.shitu.fragment.ShituBaishiFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import route2.Route2

object ShituRouter {

    /**
     * Process-wide slot held by this singleton. It stays null until setLevelProvider is called,
     * and each later call replaces it.
     */
    private var levelProvider: LevelProvider? = null

    /**
     * 成为队长确认弹窗
     */
    fun openBecomeCaptain(route: Route2) {
        // Outside the target package this returns silently and no dialog is created.
        if (!AppContext.isTargetPackage()) return

        // The anonymous TypeToken subclass keeps the ArrayList<BenefitDescBean> element type,
        // which a plain class literal would lose to erasure.
        val list = route.getObjectByType<ArrayList<BenefitDescBean>>("equity_list", object : TypeToken<ArrayList<BenefitDescBean>>() {}.type)
        BecomeCaptainConDialog().apply {
            // apply binds the data before let hands the dialog to NavManager, so the dialog is
            // populated by the time it is shown.
            bindData(list)
        }.let { NavManager.showDialogWithDefaults(it, timer = RetryTimer()) }
    }

    /**
     * 师徒申请--拜师
     */
    fun openApplyBaishi(route: Route2) {
        val member = route.getObjectByClass("target_member", Member::class.java)
        val mentorStatus = route.getObjectByClass("mentor_status", MemberMentorStatus::class.java)

        // A missing mentor_status gives null, and null == 1 is false, so the dialog still opens.
        // Only an explicit has_applied of 1 gives the waiting toast instead.
        if (mentorStatus?.has_applied == 1) {
            ToastUtils.showToastWithDefaults("已申请，等待对方回复")
            return
        }

        ApplyBaishiDialog.newInstance(member, mentorStatus).let { NavManager.showDialogWithDefaults(it) }
    }

    /**
     * 师徒申请--收徒
     */
    fun openApplyShoutu(route: Route2) {
        val member = route.getObjectByClass("target_member", Member::class.java)
        val mentorStatus = route.getObjectByClass("mentor_status", MemberMentorStatus::class.java)

        // Same has_applied guard as openApplyBaishi, so a repeated invite is blocked in the same
        // way.
        if (mentorStatus?.has_applied == 1) {
            ToastUtils.showToastWithDefaults("已申请，等待对方回复")
            return
        }

        ApplyShoutuDialog.newInstance(member, mentorStatus).let { NavManager.showDialogWithDefaults(it) }
    }

    /**
     * 师徒申请--成为导师
     */
    fun openApplyMaster(route: Route2) {
        val member = route.getObjectByClass("target_member", Member::class.java)
        // apply_id falls back to 0 when the route lacks it.
        val applyId = route.getInt("apply_id", 0)
        val isFromMsg = route.getBoolean("is_from_msg", false)

        // Message-originated routes wait for the server. For example, status 3 shows the rejected
        // toast and no dialog, while any unhandled status opens the dialog. Direct routes open the
        // dialog at once.
        if (isFromMsg) {
            // 消息中携带的申请id，需要判断是否被同意、被拒绝
            checkApplyStatus(applyId, isFromMsg) {
                ApplyBeYourMasterDialog.newInstance(member, applyId).let { NavManager.showDialogWithDefaults(it) }
            }
        } else {
            ApplyBeYourMasterDialog.newInstance(member, applyId).let { NavManager.showDialogWithDefaults(it) }
        }
    }

    /**
     * 师徒申请--成为学生
     */
    fun openApplyStudent(route: Route2) {
        val member = route.getObjectByClass("target_member", Member::class.java)
        val applyId = route.getInt("apply_id", 0)
        val isFromMsg = route.getBoolean("is_from_msg", false)

        // Mirrors openApplyMaster: the server check runs only for message routes.
        if (isFromMsg) {
            // 消息中携带的申请id，需要判断是否被同意、被拒绝
            checkApplyStatus(applyId, isFromMsg) {
                ApplyBeYourStudentDialog.newInstance(member, applyId).let { NavManager.showDialogWithDefaults(it) }
            }
        } else {
            ApplyBeYourStudentDialog.newInstance(member, applyId).let { NavManager.showDialogWithDefaults(it) }
        }
    }

    /**
     * 成为导师--确认弹窗
     */
    fun openConShoutuSuccess(route: Route2) {
        if (!AppContext.isTargetPackage()) return

        val member = route.getObjectByClass("member", Member::class.java)
        val target = route.getObjectByClass("target", Member::class.java)
        val list = route.getObjectByType<ArrayList<BenefitDescBean>>("equity_list", object : TypeToken<ArrayList<BenefitDescBean>>() {}.type)
        val mentorType = route.getString("mentor_type")

        // mentor_type "invite" passes (member, target), while "apply" passes them swapped as
        // (target, member). Any other value, including null, shows nothing.
        when (mentorType) {
            "invite" -> {
                // 收徒
                ConShoutuSuccessDialog.newInstance(member, target, list)
                    .let { NavManager.showDialogWithDefaults(it, timer = RetryTimer()) }
            }
            "apply" -> {
                // 拜师
                ConBaishiSuccessDialog.newInstance(target, member, list)
                    .let { NavManager.showDialogWithDefaults(it, timer = RetryTimer()) }
            }
        }
    }

    /**
     * 开启拜师fragment
     */
    fun openBaishiFragment(route: Route2) {
        NavManager.navigateWithDefaults(ShituBaishiFragment())
    }

    /**
     * 设置等级提供者
     */
    fun setLevelProvider(provider: LevelProvider) {
        // Overwrites any earlier provider.
        levelProvider = provider
    }

    /**
     * Returns null until setLevelProvider has run.
     */
    fun getLevelProvider(): LevelProvider? {
        return levelProvider
    }

    /**
     * 首次组满船队 弹窗
     */
    fun openFirstCompleteFleet(route: Route2) {
        if (!AppContext.isTargetPackage()) {
            return
        }
        val rewardIcon = route.getString("reward_icon")
        val rewardName = route.getString("reward_name")
        FirstCompleteFleetDialog().apply {
            bindData(rewardIcon, rewardName)
        }.let { NavManager.showDialogWithDefaults(it, timer = RetryTimer()) }
    }

    /**
     * 打开"等待对方回复"对于的弹窗
     */
    fun openShituWaitResponse(route: Route2) {
        val member = route.getObjectByClass("target_member", Member::class.java)
        val applyId = route.getInt("apply_id", 0)
        val isTeacher = route.getBoolean("is_teacher")

        // isFromMsg is false here, so any resolved-status toast gets the "对方" prefix.
        checkApplyStatus(applyId, false) {
            ShituWaitResponseDialog.newInstance(member, isTeacher).let { NavManager.showDialogWithDefaults(it) }
        }
    }

    /**
     * 检查申请状态，尚未处理时执行回调
     */
    fun checkApplyStatus(applyId: Int, isFromMsg: Boolean, notApply: () -> Unit) {
        // The request runs asynchronously on the Main dispatcher, so the caller returns before any
        // toast or callback. Both later run on the main thread.
        CoroutineScope(Dispatchers.Main).launchHttp {
            val apiService = MasterApplyApi.create()
            val applyStatus = apiService.getApplyStatus(applyId)

            // Status 2 means agreed, 3 rejected and 4 expired. Any other value, or a null response
            // or status, counts as unhandled and runs notApply.
            when (applyStatus?.status) {
                2 -> {
                    // With isFromMsg true the prefix is an empty string; otherwise "对方" is
                    // inserted before the text.
                    ToastUtils.showToastWithDefaults("${if (isFromMsg) "" else "对方"}已同意~")
                }

                3 -> {
                    ToastUtils.showToastWithDefaults("${if (isFromMsg) "" else "对方"}已拒绝~")
                }

                4 -> {
                    ToastUtils.showToastWithDefaults("请求已过期~")
                }

                else -> notApply()
            }
        }
    }

    /**
     * 满足条件时每天最多展示一次推荐师父列表
     */
    fun checkRecomMasterList(member: Member?) {
        // A null member or family makes the comparison false, and && then skips family_role. That
        // is why member is smart-cast to non-null in the second operand.
        val isOwner = member?.family?.ext?.isMarkSelfCreateFamily() == true && member.family_role == 8
        // Uses the not-clear store so the timestamp survives. The default of 0 stands for "never
        // shown".
        val oldTime = KvStoreManager.getNotClearStore().getLong("shitu_recom_master_list_time", 0)
        val timeChanged = DateUtils2.isDifferentDay(oldTime)

        if (isOwner && timeChanged) {
            // The timestamp is saved before the request, so a failed or empty request still uses
            // up that day's single attempt.
            KvStoreManager.getNotClearStore().putLong("shitu_recom_master_list_time", System.currentTimeMillis())
            CoroutineScope(Dispatchers.Main).launchHttp {
                val masterRecommendList = MasterApplyApi.create().getRecomMasterList()
                val list = masterRecommendList?.list
                if (!list.isNullOrEmpty()) {
                    RecomMasterListDialog().apply {
                        // At most the first three recommendations are shown.
                        bindData(list.take(3))
                    }.let { NavManager.showDialogWithDefaults(it) }
                }
            }
        }
    }

    /**
     * Maps an Int level to another Int. The implementation is supplied from outside through
     * setLevelProvider.
     */
    interface LevelProvider {
        fun provideLevel(level: Int): Int
    }
}
