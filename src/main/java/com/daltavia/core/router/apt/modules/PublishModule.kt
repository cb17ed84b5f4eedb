/*
 * Registers the moment-publishing screens with the router: seven path routes, all of fragment
 * type, five injection pairs and five consumers. meta is an expression-bodied getter, so every
 * read runs apply on a new RouteRegistry and returns it, and nothing is cached between reads. Each
 * route key repeats its RouteInfo path, and each injection key is the qualified name of its target
 * class written as a literal. Adding a screen means a route entry and, when the fragment has an
 * injection class, a matching injection entry.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.daltavia.business.moment.publish.ui.publish.NewPublishFragment
import com.daltavia.business.moment.publish.ui.publish.NewPublishFragmentInjection
import com.daltavia.business.moment.publish.ui.publish.PublicStatusMomentFragment
import com.daltavia.business.moment.publish.ui.publish.PublicStatusMomentFragmentInjection
import com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment
import com.daltavia.business.moment.publish.ui.publish.PublicTypeFragmentInjection
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragmentInjection
import com.daltavia.business.moment.publish.ui.publish.PublishTemplateFragment
import com.daltavia.business.moment.publish.ui.publish.PublishTemplateFragmentInjection
import com.daltavia.business.moment.publish.ui.publish.TakeShotFragment
import com.daltavia.business.moment.publish.ui.publish.dialog.WidgetGuideBottomDialogFragment
import com.daltavia.core.router.apt.consumers.PublishModuleCheckHasCloseFriendConsumer
import com.daltavia.core.router.apt.consumers.PublishModuleCheckNeedShowAddCloseGuideConsumer
import com.daltavia.core.router.apt.consumers.PublishModulePublishCheckRewardGuideConsumer
import com.daltavia.core.router.apt.consumers.PublishModulePublishMomentRewardPreviewConsumer
import com.daltavia.core.router.apt.consumers.PublishModuleShowWidgetGuideByConfigConsumer

import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class PublishModule : RouterModule {
    override val meta: RouteRegistry
        get() = RouteRegistry().apply {
            version = -1

            // The paths share the /moment prefix, but each is stored as its own key.
            // /moment/publish and /moment/publish/template are two separate entries.
            routes["/moment/publish"] = RouteInfo(
                path = "/moment/publish",
                type = ComponentType.FRAGMENT,
                componentClazz = PublishMomentFragment::class.java
            )

            routes["/moment/publish/template"] = RouteInfo(
                path = "/moment/publish/template",
                type = ComponentType.FRAGMENT,
                componentClazz = PublishTemplateFragment::class.java
            )

            routes["/moment/publish_new"] = RouteInfo(
                path = "/moment/publish_new",
                type = ComponentType.FRAGMENT,
                componentClazz = NewPublishFragment::class.java
            )

            routes["/moment/publish_status"] = RouteInfo(
                path = "/moment/publish_status",
                type = ComponentType.FRAGMENT,
                componentClazz = PublicStatusMomentFragment::class.java
            )

            // TakeShotFragment and the widget guide fragment below are the two routes with no
            // injection entry, since no injection class is imported for either.
            routes["/moment/shot"] = RouteInfo(
                path = "/moment/shot",
                type = ComponentType.FRAGMENT,
                componentClazz = TakeShotFragment::class.java
            )

            routes["/moment/type"] = RouteInfo(
                path = "/moment/type",
                type = ComponentType.FRAGMENT,
                componentClazz = PublicTypeFragment::class.java
            )

            // The widget guide is recorded as a fragment type even though its class sits in a
            // dialog package. The type comes from this line, not from the package.
            routes["/widget/bottom/guide"] = RouteInfo(
                path = "/widget/bottom/guide",
                type = ComponentType.FRAGMENT,
                componentClazz = WidgetGuideBottomDialogFragment::class.java
            )

            // Each key must match the target class's qualified name letter for letter. A typo
            // still compiles but leaves the key naming a class that does not exist.
            injections["com.daltavia.business.moment.publish.ui.publish.NewPublishFragment"] = InjectionInfo(
                targetClass = NewPublishFragment::class.java,
                injectionClass = NewPublishFragmentInjection::class.java
            )

            injections["com.daltavia.business.moment.publish.ui.publish.PublicStatusMomentFragment"] = InjectionInfo(
                targetClass = PublicStatusMomentFragment::class.java,
                injectionClass = PublicStatusMomentFragmentInjection::class.java
            )

            injections["com.daltavia.business.moment.publish.ui.publish.PublicTypeFragment"] = InjectionInfo(
                targetClass = PublicTypeFragment::class.java,
                injectionClass = PublicTypeFragmentInjection::class.java
            )

            injections["com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment"] = InjectionInfo(
                targetClass = PublishMomentFragment::class.java,
                injectionClass = PublishMomentFragmentInjection::class.java
            )

            injections["com.daltavia.business.moment.publish.ui.publish.PublishTemplateFragment"] = InjectionInfo(
                targetClass = PublishTemplateFragment::class.java,
                injectionClass = PublishTemplateFragmentInjection::class.java
            )

            // Consumers are added by class alone, with no path or key beside them.
            consumers.add(ConsumerInfo(PublishModuleCheckHasCloseFriendConsumer::class.java))

            consumers.add(ConsumerInfo(PublishModuleCheckNeedShowAddCloseGuideConsumer::class.java))

            consumers.add(ConsumerInfo(PublishModulePublishCheckRewardGuideConsumer::class.java))

            consumers.add(ConsumerInfo(PublishModulePublishMomentRewardPreviewConsumer::class.java))

            consumers.add(ConsumerInfo(PublishModuleShowWidgetGuideByConfigConsumer::class.java))
        }
}
