package com.cydanix.feature.member.member_wallet.fragment

import reflect.TypeToken

/**
 * Supplies the reflected String type for the member_id lookup.
 */
class MyWalletMemberIdTypeToken : TypeToken<String>()
