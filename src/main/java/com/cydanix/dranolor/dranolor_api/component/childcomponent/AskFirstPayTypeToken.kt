/*
 * Captures AskFirstPayBean as a Gson TypeToken, giving a Type for json parsing.
 */
package com.cydanix.dranolor.dranolor_api.component.childcomponent

import com.cydanix.dranolor.dranolor_api.bean.AskFirstPayBean
import com.google.gson.reflect.TypeToken as TypeHolder

class AskFirstPayTypeToken : TypeHolder<AskFirstPayBean>()
