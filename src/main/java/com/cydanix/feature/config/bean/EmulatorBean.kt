/*
 * Holds emulator detection switches, both on by default, plus silent-recommendation settings and
 * suggestion texts; every text has a non-null default, so readers need no null checks.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class EmulatorBean : BaseBean() {

    // 切换静默推荐
    var force_change_suggest_emulator: Boolean = false

    // 静默推荐模拟器的成员
    var force_change_emulator_members: ArrayList<String>? = null

    // 是否开启模拟器检测
    var detect_switch: Boolean = true

    // 是否开启dialog检测
    var dialog_switch: Boolean = true

    /**
     * Default suggestion text, paired with suggest_emulatorType, which defaults to 6.
     */
    var suggest_emulator: String = "腾讯手游助手32位兼容版"

    // 类型：1.Bluestacks 2.夜神(夜神云挂机除外) 3.海马玩 4.逍遥 5.安卓模拟器 6.其他
    var suggest_emulatorType: Int = 6

    var desc: String = "下载地址：https://syzs.qq.com/"

    /**
     * Suggestion and description for one specific emulator, kept apart from the generic
     * suggest_emulator and desc pair.
     */
    var lei_dian_suggest: String = "5.0版本32位（建议5.0.72）"

    var lei_dian_desc: String = "请使用5.0版本32位（建议5.0.72），不要用9.0版本"
}
