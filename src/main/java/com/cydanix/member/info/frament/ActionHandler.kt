/*
 * Turns a chosen profile menu label into an action on the hosting MemberInfoFragmentNew; invoke
 * forwards to onMenuItemClick, so the handler can serve as a menu callback. Matching labels either
 * open a confirmation dialog whose configurator holds this handler, letting its buttons reach the
 * fragment's view model, or act at once through the view model or the router. Unmatched labels do
 * nothing.
 */
package com.cydanix.member.info.frament

import app.live.cpgift.NavManager as AppNavigator
import router.Router
import lib.kit.core.service.ServiceManager
import lib.kit.core.service.event.EventProperties
import lib.kit.core.service.track.provider.AnalyticsProvider
import lib.kit.core.ui.dialog.DialogUtils

class ActionHandler(val fragment:MemberInfoFragmentNew, val relationName:String, val relationType:Int) : (String) -> Unit {
    override fun invoke(it: String) {
        onMenuItemClick(it)
    }

    fun onMenuItemClick(it:String){
        // The label embeds relationName. A relationType of 1 picks the paid unbind dialog, which
        // shows the member's gift count and cost type; a missing member gives a count of 0, and an
        // unknown cost type gives an empty unit.
        if("解除${relationName}关系" == it){
            if(relationType == 1){
                //付费解绑
                DialogUtils.show(
                    UnbindCpDialogConfigurator(this,
                        fragment.mTargetMember?.byebye_gift_count ?: 0L,
                        when(fragment.mTargetMember?.byebye_gift_cost_type){
                           "rose" -> "金币"
                           "piglet" -> "小猪券"
                           else -> ""
                        })
                )
                val sensors = EventProperties("common_popup_expose")
                sensors.put("\$title", fragment.TAG)
                sensors.put("popup_type", "breakup_fee")
                ServiceManager.getService(AnalyticsProvider::class.java)?.track(sensors)
            }else{
                //常规解绑
                AppNavigator.showDialog(DialogUtils.configure(configurator = UnbindConfirmDialogConfigurator(this)))

            }
            return
        }

        if("解除玩伴" == it) {
            // A follow_type of 3 asks for confirmation first; any other value, a null member
            // included, sends follow status "2" at once.
            if (fragment.mTargetMember?.follow_type == 3) {
                AppNavigator.showDialog(DialogUtils.configure(configurator = PlayPartnerDialog(this)))
            } else {
                fragment.mInfoViewModel?.updateFollowStatus(fragment.mTargetMember?.id,"2")
            }
            return
        }

        if("解除密友" == it) {
            AppNavigator.showDialog(DialogUtils.configure(configurator = FriendDialog(this)))
            return
        }

        if("拉黑" == it || "解除拉黑" == it){
            AppNavigator.showDialog(DialogUtils.configure(configurator = BlacklistDialog(this)))
            return
        }

        if("举报" == it){
            val report_router = Router.build("/feedback/report_center")
            report_router.with("member_id",fragment.mMemberId)
            report_router.with("report_source","4")
            report_router.with("report_content_category", "report_user")
            report_router.with("report_meta_id",fragment.mMemberId)
            report_router.go()
            return
        }

        if("邀请加入家族" == it){
            // The family id comes from the current member rather than the viewed one, so a missing
            // family passes null.
            fragment.mInfoViewModel?.inviteToFamily(fragment.mCurrentMember?.family?.id?.toString(),fragment.mMemberId)
            return
        }
    }
}
