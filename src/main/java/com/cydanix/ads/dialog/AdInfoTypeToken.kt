/*
 * Captures the AdInfo type as a runtime Type, for lookups that need more than a Kotlin class.
 */
package com.cydanix.ads.dialog

import com.google.gson.reflect.TypeToken
import com.cydanix.ads.bean.AdInfo

class AdInfoTypeToken : TypeToken<AdInfo>()
