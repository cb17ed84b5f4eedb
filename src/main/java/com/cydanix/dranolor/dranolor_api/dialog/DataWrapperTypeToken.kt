package com.cydanix.dranolor.dranolor_api.dialog

import com.cydanix.core.common.data.gift.DataWrapper
import com.google.gson.reflect.TypeToken

/**
 * Carries the generic type of a DataWrapper parameter.
 */
class DataWrapperTypeToken : TypeToken<DataWrapper>()
