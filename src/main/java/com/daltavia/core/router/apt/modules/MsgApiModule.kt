/*
 * Builds the routing table for the message screens: getMeta creates one RouteRegistry and fills it
 * with path routes, per-class Injection pairs and a consumer list. Every route here is a fragment
 * under a /msg/ path. Each routed class except LiteConversationListFragment also gets an injection
 * entry keyed by its qualified class name. The class holds no state, so each call returns a newly
 * built registry.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.cydanix.msg.msg_api.conversation.CommonUseAudioEditFragment
import com.cydanix.msg.msg_api.conversation.CommonUseAudioEditFragmentInjection
import com.cydanix.msg.msg_api.conversation.CommonUseTextEditFragment
import com.cydanix.msg.msg_api.conversation.CommonUseTextEditFragmentInjection
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.conversation.ConversationFragmentInjection
import com.cydanix.msg.msg_api.conversation.ReportCenterFragment
import com.cydanix.msg.msg_api.conversation.ReportCenterFragmentInjection
import com.cydanix.msg.msg_api.conversation.TabConversationListFragment
import com.cydanix.msg.msg_api.conversation.TabConversationListFragmentInjection
import com.cydanix.msg.msg_api.conversation_lite.LiteConversationListFragment
import com.daltavia.core.router.apt.consumers.ConversationModuleIsShowingConversationConsumer
import com.daltavia.core.router.apt.consumers.MsgApiModuleCheckHasLoveNoticeConsumer
import com.daltavia.core.router.apt.consumers.MsgApiModuleEnterCpHouseConsumer
import com.daltavia.core.router.apt.consumers.MsgApiModuleSendMissYouWithDialogConsumer
import com.daltavia.core.router.apt.consumers.MsgApiModuleShowCpRecoverDialogConsumer
import com.daltavia.core.router.apt.consumers.MsgApiModuleShowIntegralRuleDialogConsumer

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import routemodule.RouteModule as RouterModule

/**
 * 消息
 */
@Keep
class MsgApiModule : RouterModule {
    /**
     * Builds a new registry per call; the only inputs are the constant paths and class literals
     * below.
     */
    override fun getMeta(): RouteRegistry {
        return RouteRegistry().apply {
            version = -1
            // As in the other modules, the map key must equal the path passed to RouteInfo, since
            // nothing here ties the two strings together.
            routes["/msg/common_use_audio_edit"] = RouteInfo("/msg/common_use_audio_edit", ComponentType.FRAGMENT, CommonUseAudioEditFragment::class.java)
            routes["/msg/common_use_text_edit"] = RouteInfo("/msg/common_use_text_edit", ComponentType.FRAGMENT, CommonUseTextEditFragment::class.java)
            routes["/msg/conversation_detail"] = RouteInfo("/msg/conversation_detail", ComponentType.FRAGMENT, ConversationFragment::class.java)
            routes["/msg/conversation_list"] = RouteInfo("/msg/conversation_list", ComponentType.FRAGMENT, TabConversationListFragment::class.java)
            // LiteConversationListFragment comes from the conversation_lite package and is the one
            // route in this module with no matching injection entry below.
            routes["/msg/lite_conversation_list"] = RouteInfo("/msg/lite_conversation_list", ComponentType.FRAGMENT, LiteConversationListFragment::class.java)
            routes["/msg/report_center"] = RouteInfo("/msg/report_center", ComponentType.FRAGMENT, ReportCenterFragment::class.java)
            // The key string must spell the fully qualified name of the first argument, for
            // example com.cydanix.msg.msg_api.conversation.CommonUseAudioEditFragment here, and
            // has to be updated by hand if that class moves.
            injections["com.cydanix.msg.msg_api.conversation.CommonUseAudioEditFragment"] = InjectionInfo(CommonUseAudioEditFragment::class.java, CommonUseAudioEditFragmentInjection::class.java)
            injections["com.cydanix.msg.msg_api.conversation.CommonUseTextEditFragment"] = InjectionInfo(CommonUseTextEditFragment::class.java, CommonUseTextEditFragmentInjection::class.java)
            injections["com.cydanix.msg.msg_api.conversation.ConversationFragment"] = InjectionInfo(ConversationFragment::class.java, ConversationFragmentInjection::class.java)
            injections["com.cydanix.msg.msg_api.conversation.ReportCenterFragment"] = InjectionInfo(ReportCenterFragment::class.java, ReportCenterFragmentInjection::class.java)
            injections["com.cydanix.msg.msg_api.conversation.TabConversationListFragment"] = InjectionInfo(TabConversationListFragment::class.java, TabConversationListFragmentInjection::class.java)
            // This first consumer carries the ConversationModule prefix, unlike the five
            // MsgApiModule consumers after it; all six are appended to the list in the order
            // written.
            consumers += ConsumerInfo(ConversationModuleIsShowingConversationConsumer::class.java)
            consumers += ConsumerInfo(MsgApiModuleCheckHasLoveNoticeConsumer::class.java)
            consumers += ConsumerInfo(MsgApiModuleEnterCpHouseConsumer::class.java)
            consumers += ConsumerInfo(MsgApiModuleSendMissYouWithDialogConsumer::class.java)
            consumers += ConsumerInfo(MsgApiModuleShowCpRecoverDialogConsumer::class.java)
            consumers += ConsumerInfo(MsgApiModuleShowIntegralRuleDialogConsumer::class.java)
        }
    }
}
