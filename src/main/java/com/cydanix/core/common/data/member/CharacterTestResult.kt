/*
 * Personality test result parsed from JSON, with match and like figures, nested matched results of
 * the same type, and a type enum.
 */
package com.cydanix.core.common.data.member

import com.google.gson.annotations.SerializedName as JsonField

import com.daltavia.core.common.bean.BaseBean

/**
 * 性格测试结果
 */
class CharacterTestResult : BaseBean() {
    @JvmField
    var finished: Int = 0

    @JvmField
    var icon: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var text: Array<String>? = null
    // 匹配度
    @JvmField
    var rate: Double = 0.0
    // 测试后的喜欢度
    @JvmField
    var like_rate: Double = 0.0
    // 测试后对方多少人喜欢我
    @JvmField
    var like_you: Int = 0
    /**
     * This is the same type nested, so each matched entry can carry its own list in turn.
     */
    @JvmField
    var matched: List<CharacterTestResult>? = null
    @JvmField
    var type: PersonalityType? = null
    @JvmField
    var view_url: String? = null

    /**
     * Gson maps JSON codes such as "INT" to constants by SerializedName; value holds the display
     * title for that type.
     */
    enum class PersonalityType (val value: String) {
        @JsonField("INT")
        INT("出类拔萃的权谋家"),
        @JsonField("ENT")
        ENT("英明果断的指挥官"),
        @JsonField("INF")
        INF("德高望重的大作家"),
        @JsonField("ENF")
        ENF("德艺双馨的主持人"),
        @JsonField("ISJ")
        ISJ("恪尽职守的公务员"),
        @JsonField("ESJ")
        ESJ("披荆斩棘的大Boss"),
        @JsonField("ISP")
        ISP("独具匠心的手艺人"),
        @JsonField("ESP")
        ESP("闪闪发光的大明星")
    }
}
