/*
 * Turns a red-package progress response into a progress dialog for one member, identified only by
 * the id and avatar given to the constructor. Each branch fills RedPackageProgressViewData,
 * attaches a fresh Member and hands the bound dialog to NavManager.showDialog. When both rewards
 * are present, two view data objects are wrapped in MultiRedPackageProgressData for the combined
 * dialog. Absent numbers fall back to fixed defaults, and the carry rules text prefers the active
 * AppConfiguration over an inline fallback.
 */
package com.cydanix.dranolor.dranolor_api

import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveRedPackageProgressBean
import com.cydanix.dranolor.dranolor_api.dialog.MultiRedPackageProgressData
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveMaleRedPackageProgressDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveMaleRedPackageProgressMultiDialog
import com.cydanix.dranolor.dranolor_api.dialog.RedPackageProgressViewData

/**
 * Shows the carry-award dialog, the chat-integral dialog or the combined dialog,
 * depending on which rewards the response contains.
 */
class PublicLiveRedPackageProgressRequest(val memberId: String?, val avatarUrl: String?) :
    Function1<CallbackBuilder<PublicLiveRedPackageProgressBean?>, Unit> {
    override fun invoke(request: CallbackBuilder<PublicLiveRedPackageProgressBean?>) {
        // The branches are mutually exclusive on which of carry_award and chat_integral is
        // non-null; a null body, or one with both fields null, matches none and shows nothing.
        request.setOnResponse { _, data ->
            if (data?.carry_award != null && data?.chat_integral == null) {
                // The single-progress dialog is given its view data through bindData before it is
                // shown.
                NavManager.showDialog(PublicLiveMaleRedPackageProgressDialog().apply { bindData(RedPackageProgressViewData().also {
                    // A new Member is built for each dialog, carrying only the id and avatar
                    // passed to this request; either may be null.
                    it.member = Member().also { member ->
                        member.id = memberId
                        member.avatar_url = avatarUrl
                    }
                    it.title = "每日连麦有礼"
                    // Used minutes default to 0 when absent; for example, used_mins 12 puts 12
                    // into the consumed-minutes text.
                    it.progress_text = "已被消耗${data?.carry_award?.used_mins ?: 0}分钟"
                    it.min_value_text = "0min"
                    // A missing total_mins falls back to 30, so the max label reads 30mins, while
                    // the min label is always 0min.
                    it.max_value_text = "${data?.carry_award?.total_mins ?: 30}mins"
                    // progress and isUseOut are taken as returned by the carry award's getProgress
                    // and isUseOut.
                    it.progress = data?.carry_award?.getProgress()
                    it.isUseOut = data?.carry_award?.isUseOut()
                    // The rules text is read from tt_ab_switch.ab_male_red_package in the active
                    // config; if the config, the switch or the text is null, the inline multi-line
                    // text is used.
                    it.rules_content = (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_male_red_package?.rules_text
                        ?: "1.每日与'惊喜'用户在组CP房连麦获得奖励，5积分/分钟；\n2.每位‘惊喜’用户奖励时长为30min,达到后连麦不获得奖励；\n3.积分奖励自动下发，在收益中心查看；\n4.仅限加入家族无CP的小姐姐可获得奖励哦~；"
                }) })
            } else if (data?.carry_award == null && data?.chat_integral != null) {
                // The chat-only branch uses the same dialog, but adds a sub-title with today's
                // received and target totals.
                NavManager.showDialog(PublicLiveMaleRedPackageProgressDialog().apply { bindData(RedPackageProgressViewData().also {
                    it.member = Member().also { member ->
                        member.id = memberId
                        member.avatar_url = avatarUrl
                    }
                    it.title = "每日私信有礼"
                    // Example: anchor_receive_today 40 with a null target_user_total renders
                    // 40/150, and 150 also becomes the max label below.
                    it.sub_title =
                        "今日已获得：${data?.chat_integral?.anchor_receive_today ?: 0}/${data?.chat_integral?.target_user_total ?: 150}积分"
                    it.progress_text =
                        "已被消耗${data?.chat_integral?.target_user_cost ?: 0}积分"
                    it.min_value_text = "0"
                    it.max_value_text = "${data?.chat_integral?.target_user_total ?: 150}"
                    it.progress = data?.chat_integral?.getProgress()
                    it.isUseOut = data?.chat_integral?.isUseOut()
                    // Unlike the carry award, these rules come only from the response, with no
                    // config fallback, so this may be null.
                    it.rules_content = data?.chat_integral?.rule_text
                }) })
            } else if (data?.carry_award != null && data?.chat_integral != null) {
                // The multi dialog takes both panels at once: micViewData holds the carry award
                // and conversationViewData holds the chat integrals.
                NavManager.showDialog(PublicLiveMaleRedPackageProgressMultiDialog().apply { bindData(MultiRedPackageProgressData().also {
                    // This panel is filled the same way as the carry-only branch, including the
                    // config rules fallback and the default of 30 minutes.
                    it.micViewData = RedPackageProgressViewData().also { carryData ->
                        carryData.member = Member().also { member ->
                            member.id = memberId
                            member.avatar_url = avatarUrl
                        }
                        carryData.title = "每日连麦有礼"
                        carryData.progress_text =
                            "已被消耗${data?.carry_award?.used_mins ?: 0}分钟"
                        carryData.min_value_text = "0min"
                        carryData.max_value_text = "${data?.carry_award?.total_mins ?: 30}mins"
                        carryData.progress = data?.carry_award?.getProgress()
                        carryData.isUseOut = data?.carry_award?.isUseOut()
                        carryData.rules_content =
                            (ConfigManager.getActiveConfigPref().get() as AppConfiguration?)?.tt_ab_switch?.ab_male_red_package?.rules_text
                                ?: "1.每日与'惊喜'用户在组CP房连麦获得奖励，5积分/分钟；\n2.每位‘惊喜’用户奖励时长为30min,达到后连麦不获得奖励；\n3.积分奖励自动下发，在收益中心查看；\n4.仅限加入家族无CP的小姐姐可获得奖励哦~；"
                    }
                    // This panel is filled the same way as the chat-only branch, with the same
                    // default of 150 and rules taken only from the response.
                    it.conversationViewData = RedPackageProgressViewData().also { chatData ->
                        chatData.member = Member().also { member ->
                            member.id = memberId
                            member.avatar_url = avatarUrl
                        }
                        chatData.title = "每日私信有礼"
                        chatData.sub_title =
                            "今日已获得：${data?.chat_integral?.anchor_receive_today ?: 0}/${data?.chat_integral?.target_user_total ?: 150}积分"
                        chatData.progress_text =
                            "已被消耗${data?.chat_integral?.target_user_cost ?: 0}积分"
                        chatData.min_value_text = "0"
                        chatData.max_value_text = "${data?.chat_integral?.target_user_total ?: 150}"
                        chatData.progress = data?.chat_integral?.getProgress()
                        chatData.isUseOut = data?.chat_integral?.isUseOut()
                        chatData.rules_content = data?.chat_integral?.rule_text
                    }
                }) })
            }
        }
        // Errors are routed to the shared RedPackageProgressCallback object rather than to an
        // inline lambda.
        request.setOnError(RedPackageProgressCallback)
        // Failures are ignored, so no dialog appears and the caller gets no signal.
        request.setOnFailure { _, _ ->
        }
    }
}
