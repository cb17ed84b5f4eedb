package com.cydanix.dranolor.dranolor_api.music

import typeinfo.TypeCarrier

/**
 * Carries the String type for the "category_id" lookup in MusicUpLoadFragmentInjection.
 */
class MusicUpLoadCategoryIdType : TypeCarrier<String>()
