package model

/**
 * Beauty-filter options for RtcEngine.setBeautyEffectOptions; the Zego engine reads none.
 */
class BeautyOptions
