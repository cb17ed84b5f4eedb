/*
 * Registers every router module with RouterBase when initialize is called. Each of the 39 register
 * calls constructs a new module instance, so calling initialize again passes fresh instances to
 * register. The calls run one after another in the order listed, and any ordering rule or handling
 * of repeated modules belongs to RouterBase.
 */
package com.daltavia.core.router.apt

import com.daltavia.core.router.apt.modules.AdsModule
import com.daltavia.core.router.apt.modules.AiFriendModule
import com.daltavia.core.router.apt.modules.AppwidgetApiModule
import com.daltavia.core.router.apt.modules.AuthApiModule
import com.daltavia.core.router.apt.modules.DressUpMallModule
import com.daltavia.core.router.apt.modules.EchoApiModule
import com.daltavia.core.router.apt.modules.DranolorApiModule
import com.daltavia.core.router.apt.modules.GameGardenModule
import com.daltavia.core.router.apt.modules.GameRedpackageModule
import com.daltavia.core.router.apt.modules.GiftApiModule
import com.daltavia.core.router.apt.modules.KeepsakeModule
import com.daltavia.core.router.apt.modules.KtvModule
import com.daltavia.core.router.apt.modules.LoginAlipayModule
import com.daltavia.core.router.apt.modules.LoginApiModule
import com.daltavia.core.router.apt.modules.LoginCaptchaModule
import com.daltavia.core.router.apt.modules.LoginWechatModule
import com.daltavia.core.router.apt.modules.MaskedballApiModule
import com.daltavia.core.router.apt.modules.MemberApiModule
import com.daltavia.core.router.apt.modules.MemberDeleteModule
import com.daltavia.core.router.apt.modules.MemberEditModule
import com.daltavia.core.router.apt.modules.MemberInfoModule
import com.daltavia.core.router.apt.modules.MemberAlteNiaModule
import com.daltavia.core.router.apt.modules.MemberSettingModule
import com.daltavia.core.router.apt.modules.MemberShituModule
import com.daltavia.core.router.apt.modules.MemberVisitorsModule
import com.daltavia.core.router.apt.modules.MemberWalletModule
import com.daltavia.core.router.apt.modules.MomentFriendModule
import com.daltavia.core.router.apt.modules.MomentModule
import com.daltavia.core.router.apt.modules.MsgApiModule
import com.daltavia.core.router.apt.modules.PayApiModule
import com.daltavia.core.router.apt.modules.PayModule
import com.daltavia.core.router.apt.modules.PublishModule
import com.daltavia.core.router.apt.modules.QrcodeModule
import com.daltavia.core.router.apt.modules.RankListModule
import com.daltavia.core.router.apt.modules.ReportModule
import com.daltavia.core.router.apt.modules.SkillMainModule
import com.daltavia.core.router.apt.modules.CydanixModule
import com.daltavia.core.router.apt.modules.UikitModule
import com.daltavia.core.router.apt.modules.WebviewModule
import app.router2.RouterBase

/**
 * Adds no state of its own; its only job is to supply the module list to RouterBase.
 */
class ModuleManager : RouterBase() {

    /**
     * Visibility is widened to public, so code outside the class hierarchy can trigger
     * registration.
     */
    public override fun initialize() {
        // The listed order is the order in which RouterBase receives the modules.
        register(AdsModule())
        register(AiFriendModule())
        register(AppwidgetApiModule())
        register(AuthApiModule())
        register(DressUpMallModule())
        register(EchoApiModule())
        register(DranolorApiModule())
        register(GameGardenModule())
        register(GameRedpackageModule())
        register(GiftApiModule())
        register(KeepsakeModule())
        register(KtvModule())
        register(LoginAlipayModule())
        register(LoginApiModule())
        register(LoginCaptchaModule())
        register(LoginWechatModule())
        register(MaskedballApiModule())
        register(MemberApiModule())
        register(MemberDeleteModule())
        register(MemberEditModule())
        register(MemberInfoModule())
        register(MemberAlteNiaModule())
        register(MemberSettingModule())
        register(MemberShituModule())
        register(MemberVisitorsModule())
        register(MemberWalletModule())
        register(MomentFriendModule())
        register(MomentModule())
        register(MsgApiModule())
        register(PayApiModule())
        register(PayModule())
        register(PublishModule())
        register(QrcodeModule())
        register(RankListModule())
        register(ReportModule())
        register(SkillMainModule())
        register(CydanixModule())
        register(UikitModule())
        register(WebviewModule())
    }
}
