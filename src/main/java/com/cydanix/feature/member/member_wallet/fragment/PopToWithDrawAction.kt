package com.cydanix.feature.member.member_wallet.fragment

import app.live.cpgift.NavManager

// Back handler that returns to the withdraw page.
object PopToWithDrawAction : (() -> Unit) {
    override fun invoke() {
        // Uses the class's qualified name as the back stack tag. When the name is null, nothing
        // happens.
        AlipayWithDrawFragment::class.qualifiedName?.let { NavManager.popBackStackTo(it) }
    }

}
