package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.AskCaptainCardBean
import com.google.gson.reflect.TypeToken

/**
 * 询问队长卡 TypeToken
 */
class AskCaptainCardTypeToken : TypeToken<AskCaptainCardBean>()
