/*
 * Registers the skill list and three skill dialogs as routes, and pairs each of these four classes
 * with its injection class. Every route, including the three dialog classes, is given the fragment
 * component type. The getter is expression-bodied, so each read creates a fresh RouteRegistry with
 * the same eight entries.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType

import androidx.annotation.Keep

import com.fennevik.skill.dilaog.SkillReleaseDialog
import com.fennevik.skill.dilaog.SkillReleaseDialogInjection
import com.fennevik.skill.dilaog.SkillRewardDialog
import com.fennevik.skill.dilaog.SkillRewardDialogInjection
import com.fennevik.skill.dilaog.SkillUpgradeDialog
import com.fennevik.skill.dilaog.SkillUpgradeDialogInjection
import com.fennevik.skill.fragment.SkillListFragment
import com.fennevik.skill.fragment.SkillListFragmentInjection

import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry

import app.router2.RouterModule

@Keep
class SkillMainModule : RouterModule {
    override val meta: RouteRegistry
        get() = RouteRegistry().apply {
            version = -1

            routes["/skill/list"] = RouteInfo(
                path = "/skill/list",
                type = ComponentType.FRAGMENT,
                componentClazz = SkillListFragment::class.java
            )

            // The two preview paths and the reward path lead to dialog classes, but the type
            // recorded for them here is fragment, whatever their class names say.
            routes["/skill/release/preview"] = RouteInfo(
                path = "/skill/release/preview",
                type = ComponentType.FRAGMENT,
                componentClazz = SkillReleaseDialog::class.java
            )

            routes["/skill/reward/dialog"] = RouteInfo(
                path = "/skill/reward/dialog",
                type = ComponentType.FRAGMENT,
                componentClazz = SkillRewardDialog::class.java
            )

            routes["/skill/upgrade/preview"] = RouteInfo(
                path = "/skill/upgrade/preview",
                type = ComponentType.FRAGMENT,
                componentClazz = SkillUpgradeDialog::class.java
            )

            // The keys spell the package as dilaog, matching the imported package. Correcting the
            // spelling in only one place would break the match between key and class name.
            injections["com.fennevik.skill.dilaog.SkillReleaseDialog"] = InjectionInfo(
                targetClass = SkillReleaseDialog::class.java,
                injectionClass = SkillReleaseDialogInjection::class.java
            )

            injections["com.fennevik.skill.dilaog.SkillRewardDialog"] = InjectionInfo(
                targetClass = SkillRewardDialog::class.java,
                injectionClass = SkillRewardDialogInjection::class.java
            )

            injections["com.fennevik.skill.dilaog.SkillUpgradeDialog"] = InjectionInfo(
                targetClass = SkillUpgradeDialog::class.java,
                injectionClass = SkillUpgradeDialogInjection::class.java
            )

            injections["com.fennevik.skill.fragment.SkillListFragment"] = InjectionInfo(
                targetClass = SkillListFragment::class.java,
                injectionClass = SkillListFragmentInjection::class.java
            )
        }
}
