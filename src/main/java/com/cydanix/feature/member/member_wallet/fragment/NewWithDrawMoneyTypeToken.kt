/*
 * Gson TypeToken subclass capturing Long as a runtime Type for the money lookup.
 */
package com.cydanix.feature.member.member_wallet.fragment

import com.google.gson.reflect.TypeToken

class NewWithDrawMoneyTypeToken : TypeToken<Long>()
