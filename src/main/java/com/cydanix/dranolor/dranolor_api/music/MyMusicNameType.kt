package com.cydanix.dranolor.dranolor_api.music

import typeinfo.TypeCarrier

/**
 * Carries the String type for the "m_name" lookup in MyMusicInfoFragmentInjection.
 */
class MyMusicNameType : TypeCarrier<String>()
