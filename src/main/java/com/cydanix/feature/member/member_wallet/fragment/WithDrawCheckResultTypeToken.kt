package com.cydanix.feature.member.member_wallet.fragment

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.google.gson.reflect.TypeToken as iI1ill1I_2

/**
 * Keeps the nullable generic type of WithDrawCheckResultBean for the injector.
 */
class WithDrawCheckResultTypeToken : iI1ill1I_2<WithDrawCheckResultBean?>()
