/*
 * Supplies the nullable WithDrawCheckResultBean type that the injection reads its parameter with.
 */
package com.cydanix.feature.member.member_wallet.fragment

import com.cydanix.feature.common.bean.bean.WithDrawCheckResultBean
import com.google.gson.reflect.TypeToken

class WithDrawCheckResultTypeToken : TypeToken<WithDrawCheckResultBean?>()
