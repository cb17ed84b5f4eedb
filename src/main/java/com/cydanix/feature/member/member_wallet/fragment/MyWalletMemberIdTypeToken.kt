/*
 * Gson TypeToken subclass that exposes String as a reflective Type.
 */
package com.cydanix.feature.member.member_wallet.fragment

import com.google.gson.reflect.TypeToken

class MyWalletMemberIdTypeToken : TypeToken<String>()
