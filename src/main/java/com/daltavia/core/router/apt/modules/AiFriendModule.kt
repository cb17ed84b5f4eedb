/*
 * Describes the routing for the AI friend feature as one registry. It maps seven paths to fragment
 * and dialog classes and adds seven injection entries, each pairing one of those classes with its
 * Injection class. It also registers one consumer class. The router reads all of this through
 * getMeta.
 */
package com.daltavia.core.router.apt.modules

import androidx.annotation.Keep
import routemodule.RouteModule as RouterModule
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteRegistry as ModuleMeta
import router.registry.RouteInfo
import component.ComponentType as RouteType
import com.fennevik.ai.friend.dialog.AiFAnchorRecommendDialog
import com.fennevik.ai.friend.dialog.AiFAnchorRecommendDialogInjection
import com.fennevik.ai.friend.dialog.AiFFeedbackDialog
import com.fennevik.ai.friend.dialog.AiFFeedbackDialogInjection
import com.fennevik.ai.friend.dialog.AiFScreenShotShareDialog
import com.fennevik.ai.friend.dialog.AiFScreenShotShareDialogInjection
import com.fennevik.ai.friend.dialog.AiFTaskFinishedDialog
import com.fennevik.ai.friend.dialog.AiFTaskFinishedDialogInjection
import com.fennevik.ai.friend.fragment.AiFConversationFragment
import com.fennevik.ai.friend.fragment.AiFConversationFragmentInjection
import com.fennevik.ai.friend.fragment.AiFSceneChatFragment
import com.fennevik.ai.friend.fragment.AiFSceneChatFragmentInjection
import com.fennevik.ai.friend.fragment.AiFriendH5Fragment
import com.fennevik.ai.friend.fragment.AiFriendH5FragmentInjection
import com.daltavia.core.router.apt.consumers.AiFriendModuleCreateAiFriendConversationConsumer

/**
 * GENERATE BY apt auto generator.
 */
@Keep
public class AiFriendModule : RouterModule {
  /**
   * Builds a new ModuleMeta on each call, so nothing is cached between calls.
   */
  public override fun getMeta(): ModuleMeta {
      val meta = ModuleMeta()
      // This module registers with version -1, as the other modules do.
      meta.version =  -1
      // One type value serves every route in this module, so dialog classes such as
      // AiFFeedbackDialog are also registered as RouteType.FRAGMENT.
      val type = RouteType.FRAGMENT
      // Each map key repeats the path passed to RouteInfo, so the two strings must be changed
      // together when a path is renamed.
      meta.routes.put("/ai/conversation/main", RouteInfo("/ai/conversation/main", type, AiFSceneChatFragment::class.java))
      // The "/main_old" path maps to AiFConversationFragment, while "/main" maps to
      // AiFSceneChatFragment. Both have injection entries below.
      meta.routes.put("/ai/conversation/main_old", RouteInfo("/ai/conversation/main_old", type, AiFConversationFragment::class.java))
      meta.routes.put("/ai/friend/chat/task/finished", RouteInfo("/ai/friend/chat/task/finished", type, AiFTaskFinishedDialog::class.java))
      meta.routes.put("/ai/h5/main", RouteInfo("/ai/h5/main", type, AiFriendH5Fragment::class.java))
      meta.routes.put("/ai/report/dialog", RouteInfo("/ai/report/dialog", type, AiFFeedbackDialog::class.java))
      meta.routes.put("/ai/screenshot/share/dlg", RouteInfo("/ai/screenshot/share/dlg", type, AiFScreenShotShareDialog::class.java))
      meta.routes.put("/ai/story/recommend/anchor/list", RouteInfo("/ai/story/recommend/anchor/list", type, AiFAnchorRecommendDialog::class.java))
      // Injection keys are the fully qualified names of the same seven classes routed above, one
      // entry for each class. The keys are plain strings, not derived from the classes, so moving
      // or renaming a class means updating its key by hand.
      meta.injections.put("com.fennevik.ai.friend.dialog.AiFAnchorRecommendDialog", InjectionInfo(AiFAnchorRecommendDialog::class.java, AiFAnchorRecommendDialogInjection::class.java))
      meta.injections.put("com.fennevik.ai.friend.dialog.AiFFeedbackDialog", InjectionInfo(AiFFeedbackDialog::class.java, AiFFeedbackDialogInjection::class.java))
      meta.injections.put("com.fennevik.ai.friend.dialog.AiFScreenShotShareDialog", InjectionInfo(AiFScreenShotShareDialog::class.java, AiFScreenShotShareDialogInjection::class.java))
      meta.injections.put("com.fennevik.ai.friend.dialog.AiFTaskFinishedDialog", InjectionInfo(AiFTaskFinishedDialog::class.java, AiFTaskFinishedDialogInjection::class.java))
      meta.injections.put("com.fennevik.ai.friend.fragment.AiFConversationFragment", InjectionInfo(AiFConversationFragment::class.java, AiFConversationFragmentInjection::class.java))
      meta.injections.put("com.fennevik.ai.friend.fragment.AiFSceneChatFragment", InjectionInfo(AiFSceneChatFragment::class.java, AiFSceneChatFragmentInjection::class.java))
      meta.injections.put("com.fennevik.ai.friend.fragment.AiFriendH5Fragment", InjectionInfo(AiFriendH5Fragment::class.java, AiFriendH5FragmentInjection::class.java))
      // The consumer is registered by class, not by instance. Its path "/ai/story/conversation" is
      // set in the consumer's own constructor, not here.
      meta.consumers.add(ConsumerInfo(AiFriendModuleCreateAiFriendConversationConsumer::class.java))
      return meta
    }
}
