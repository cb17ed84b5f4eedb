/*
 * Builds the wallet feature's routing table. getMeta creates a RouteRegistry, maps fourteen path
 * strings to fragment classes, pairs ten of those fragments with injection classes keyed by class
 * name, and registers six consumer classes. The three collections are filled independently: a
 * route names a screen, an injection entry pairs that screen's class with its companion Injection
 * class, and consumers carry no path at all. Each call returns a newly built registry, so no state
 * carries between calls.
 */
package com.daltavia.core.router.apt.modules

import component.ComponentType
import androidx.annotation.Keep
import com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawFragment
import com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawSuccessFragment
import com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawSuccessFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.BillDetailFragment
import com.cydanix.feature.member.member_wallet.fragment.BindAlipayFragmentFragment
import com.cydanix.feature.member.member_wallet.fragment.BindAlipayFragmentFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.BindBankFragmentFragment
import com.cydanix.feature.member.member_wallet.fragment.BindBankFragmentFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.CertifiedAnchorSignFragment
import com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinDetailFragment
import com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinDetailFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinFragment
import com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.ExchangeRecordFragment
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment
import com.cydanix.feature.member.member_wallet.fragment.MyWallet2FragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.MyWalletFragment
import com.cydanix.feature.member.member_wallet.fragment.MyWalletFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment
import com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragmentInjection
import com.cydanix.feature.member.member_wallet.fragment.PrivacyListFragment
import com.cydanix.feature.member.member_wallet.fragment.WithDrawFragment
import com.cydanix.feature.member.member_wallet.fragment.WithDrawFragmentInjection
import com.daltavia.core.router.apt.consumers.MemberWalletModuleCheckFirstWithDrawConsumer
import com.daltavia.core.router.apt.consumers.MemberWalletModuleClearLocalWithdrawHistoryConsumer
import com.daltavia.core.router.apt.consumers.MemberWalletModuleHasLocalWithdrawHistoryConsumer
import com.daltavia.core.router.apt.consumers.MemberWalletModulePointsForCashConsumer
import com.daltavia.core.router.apt.consumers.MemberWalletModuleRealWithDrawWithScoreConsumer
import com.daltavia.core.router.apt.consumers.MemberWalletModuleRealWithdrawConsumer
import router.registry.ConsumerInfo
import router.registry.InjectionInfo
import router.registry.RouteInfo
import router.registry.RouteRegistry
import routemodule.RouteModule

/**
 * Keep retains this class and its name through shrinking. Nothing in this document references it
 * by name.
 */
@Keep
class MemberWalletModule : RouteModule {
    /**
     * apply fills the new registry in place and returns that same object as the result.
     */
    override fun getMeta() = RouteRegistry().apply {
        version = -1
        // Every route here uses ComponentType.FRAGMENT. Each map key repeats the path passed to
        // RouteInfo, so keep the two equal when editing.
        routes["/member/alipay_withdraw"] = RouteInfo("/member/alipay_withdraw", ComponentType.FRAGMENT, AlipayWithDrawFragment::class.java)
        routes["/member/alipay_withdraw_success"] = RouteInfo("/member/alipay_withdraw_success", ComponentType.FRAGMENT, AlipayWithDrawSuccessFragment::class.java)
        // BillDetailFragment has no injection entry below, and neither do
        // CertifiedAnchorSignFragment, ExchangeRecordFragment or PrivacyListFragment. The other
        // ten routed fragments each have one.
        routes["/member/bill_detail"] = RouteInfo("/member/bill_detail", ComponentType.FRAGMENT, BillDetailFragment::class.java)
        routes["/member/bind_alipay"] = RouteInfo("/member/bind_alipay", ComponentType.FRAGMENT, BindAlipayFragmentFragment::class.java)
        routes["/member/bind_bank"] = RouteInfo("/member/bind_bank", ComponentType.FRAGMENT, BindBankFragmentFragment::class.java)
        routes["/member/certified_anchor_sign"] = RouteInfo("/member/certified_anchor_sign", ComponentType.FRAGMENT, CertifiedAnchorSignFragment::class.java)
        routes["/member/exchange/record"] = RouteInfo("/member/exchange/record", ComponentType.FRAGMENT, ExchangeRecordFragment::class.java)
        routes["/member/exchange_coin"] = RouteInfo("/member/exchange_coin", ComponentType.FRAGMENT, ExchangeCoinFragment::class.java)
        routes["/member/exchange_coin_detail"] = RouteInfo("/member/exchange_coin_detail", ComponentType.FRAGMENT, ExchangeCoinDetailFragment::class.java)
        // The plain /member/my_wallet path opens MyWallet2Fragment, while the _old path below
        // opens MyWalletFragment. Both classes keep their own injection entries.
        routes["/member/my_wallet"] = RouteInfo("/member/my_wallet", ComponentType.FRAGMENT, MyWallet2Fragment::class.java)
        routes["/member/my_wallet_old"] = RouteInfo("/member/my_wallet_old", ComponentType.FRAGMENT, MyWalletFragment::class.java)
        routes["/member/privacy_list"] = RouteInfo("/member/privacy_list", ComponentType.FRAGMENT, PrivacyListFragment::class.java)
        routes["/member/withdraw"] = RouteInfo("/member/withdraw", ComponentType.FRAGMENT, WithDrawFragment::class.java)
        // /member/withdraw and /member/withdraw/new are separate keys; the first opens
        // WithDrawFragment and the second NewWithDrawFragment.
        routes["/member/withdraw/new"] = RouteInfo("/member/withdraw/new", ComponentType.FRAGMENT, NewWithDrawFragment::class.java)
        // Each injection key is the fully qualified name of the first class argument written as a
        // string. This one names AlipayWithDrawFragment in
        // com.cydanix.feature.member.member_wallet.fragment, and a class rename or move does not
        // update these literals.
        injections["com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawFragment"] = InjectionInfo(AlipayWithDrawFragment::class.java, AlipayWithDrawFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.AlipayWithDrawSuccessFragment"] = InjectionInfo(AlipayWithDrawSuccessFragment::class.java, AlipayWithDrawSuccessFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.BindAlipayFragmentFragment"] = InjectionInfo(BindAlipayFragmentFragment::class.java, BindAlipayFragmentFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.BindBankFragmentFragment"] = InjectionInfo(BindBankFragmentFragment::class.java, BindBankFragmentFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinDetailFragment"] = InjectionInfo(ExchangeCoinDetailFragment::class.java, ExchangeCoinDetailFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.ExchangeCoinFragment"] = InjectionInfo(ExchangeCoinFragment::class.java, ExchangeCoinFragmentInjection::class.java)
        // Injection keys follow the fragment class, not the route path. MyWallet2Fragment is found
        // here by its class name even though it is routed at /member/my_wallet.
        injections["com.cydanix.feature.member.member_wallet.fragment.MyWallet2Fragment"] = InjectionInfo(MyWallet2Fragment::class.java, MyWallet2FragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.MyWalletFragment"] = InjectionInfo(MyWalletFragment::class.java, MyWalletFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.NewWithDrawFragment"] = InjectionInfo(NewWithDrawFragment::class.java, NewWithDrawFragmentInjection::class.java)
        injections["com.cydanix.feature.member.member_wallet.fragment.WithDrawFragment"] = InjectionInfo(WithDrawFragment::class.java, WithDrawFragmentInjection::class.java)
        // The six consumers are registered by class alone; any new consumer needs an import and an
        // add line like these.
        consumers.add(ConsumerInfo(MemberWalletModuleCheckFirstWithDrawConsumer::class.java))
        consumers.add(ConsumerInfo(MemberWalletModuleClearLocalWithdrawHistoryConsumer::class.java))
        consumers.add(ConsumerInfo(MemberWalletModuleHasLocalWithdrawHistoryConsumer::class.java))
        consumers.add(ConsumerInfo(MemberWalletModulePointsForCashConsumer::class.java))
        consumers.add(ConsumerInfo(MemberWalletModuleRealWithDrawWithScoreConsumer::class.java))
        consumers.add(ConsumerInfo(MemberWalletModuleRealWithdrawConsumer::class.java))
    }
}
