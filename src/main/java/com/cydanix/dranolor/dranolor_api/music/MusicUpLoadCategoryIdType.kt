/*
 * Subclasses Gson's TypeToken to carry the generic String type at runtime.
 */
package com.cydanix.dranolor.dranolor_api.music

import com.google.gson.reflect.TypeToken as TypeCarrier

class MusicUpLoadCategoryIdType : TypeCarrier<String>()
