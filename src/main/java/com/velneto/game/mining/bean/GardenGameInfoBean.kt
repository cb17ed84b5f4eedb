/*
 * Holds the garden game state read from JSON through Gson's SerializedName, used here as
 * JsonField: grade, gold, red packet totals, planting times in epoch seconds and a list of lands.
 * The plant and claim checks delegate to the first unlocked land, and the upgrade check compares
 * gold with upgradeCost. The timing helpers compare the stored seconds with
 * TimeUtils.currentTimeMillis() divided by 1000. The hand-written equals and hashCode cover only
 * the constructor fields, so timestamp and cpMember never affect equality.
 */
package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean
import time.TimeUtils

data class GardenGameInfoBean(
    @JsonField("grade")
    val grade: Int = 0,
    @JsonField("gold_val")
    val goldVal: Long = 0,
    @JsonField("red_packet_total")
    val redPacketTotal: Long = 0,
    @JsonField("next_level_red_packet")
    val nextLevelRedPacket: Long = 0,
    @JsonField("plant_time_s")
    val plantTimeS: Long = 0,
    @JsonField("ripening_time_s")
    val ripeningTimeS: Long = 0,
    @JsonField("earnings")
    val earnings: Earnings? = null,
    @JsonField("upgrade_cost")
    val upgradeCost: Long = 0,
    @JsonField("lands")
    val lands: List<GardenLand>? = emptyList(),
    @JsonField("on_mic_add_rate")
    val onMicAddRate: Float = 0f,
    @JsonField("has_steward")
    val hasButler: Boolean = false,
    @JsonField("steward_info")
    var stewardInfo: StewardInfo? = null) : BaseBean() {

    /**
     * Wall-clock milliseconds taken when the instance is constructed; it is not compared in equals
     * or hashCode.
     */
    var timestamp: Long = System.currentTimeMillis()
    /**
     * Read from "cp_info"; the private setter lets callers read it but not assign it, and it is
     * left out of equals and hashCode.
     */
    @JsonField("cp_info")
    var cpMember: CpMember? = null
        private set

    /**
     * Only the first unlocked land is consulted, and the result is false when lands is null or
     * every land is locked.
     */
    fun canPlant(): Boolean = anyUnlockLand?.canPlant() ?: false

    /**
     * Claimable statuses are StealAway and Matured, so a land that is only Planted returns false.
     */
    fun canClaim(): Boolean = anyUnlockLand?.canClaim() ?: false

    /**
     * Equal values pass; for example goldVal 500 with upgradeCost 500 gives true.
     */
    fun canUpgrade(): Boolean {
        return currentTotalGoldCount() >= upgradeCost
    }

    fun currentTotalGoldCount(): Long {
        return goldVal
    }

    /**
     * The result is not clamped; with ripeningTimeS 1000 and a current time of 1200 s it returns
     * -200.
     */
    fun remainRipeSeconds(): Long {
        return ripeningTimeS - (TimeUtils.currentTimeMillis() / 1000)
    }

    /**
     * The rate comes from the top-level earnings, not from any land, and is 0 when earnings is
     * absent.
     */
    fun goldRatePerSecond(): Long {
        return earnings?.goldVal ?: 0L
    }

    fun currentGrade(): Int {
        return grade
    }

    /**
     * Gives elapsed growth as a percentage without clamping; for example, plant 100, ripen 400 and
     * now 250 gives 150 / 300 * 100 = 50. The result is negative before planting and above 100
     * after ripening.
     */
    fun getCurrentProcess(): Int {
        val plantTimeS = plantTimeS
        val ripeningTimeS = ripeningTimeS

        val totalTime = ripeningTimeS - plantTimeS
        // This guard returns 0 when the ripening time is not after the plant time, which covers
        // the default zeros and avoids dividing by zero.
        if (totalTime <= 0) {
            return 0
        }

        val passedTime = TimeUtils.currentTimeMillis() / 1000 - plantTimeS
        return (passedTime.toFloat() / totalTime * 100).toInt()
    }

    /**
     * Recomputed from lands on every access rather than cached.
     */
    val anyUnlockLand: GardenLand?
        get() = lands?.firstOrNull { !it.isLocked }



    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GardenGameInfoBean) return false

        if (grade != other.grade) return false
        if (goldVal != other.goldVal) return false
        if (redPacketTotal != other.redPacketTotal) return false
        if (nextLevelRedPacket != other.nextLevelRedPacket) return false
        if (plantTimeS != other.plantTimeS) return false
        if (ripeningTimeS != other.ripeningTimeS) return false
        if (earnings != other.earnings) return false
        if (upgradeCost != other.upgradeCost) return false
        if (lands != other.lands) return false
        // compareTo treats NaN as equal to itself and 0.0 as different from -0.0, which stays
        // consistent with Float.hashCode in hashCode below.
        if (onMicAddRate.compareTo(other.onMicAddRate) != 0) return false
        if (hasButler != other.hasButler) return false
        if (stewardInfo != other.stewardInfo) return false

        return true
    }

    /**
     * Combines the same twelve fields as equals, in the same order, so equal beans hash alike;
     * nullable fields contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = grade
        result = 31 * result + goldVal.hashCode()
        result = 31 * result + redPacketTotal.hashCode()
        result = 31 * result + nextLevelRedPacket.hashCode()
        result = 31 * result + plantTimeS.hashCode()
        result = 31 * result + ripeningTimeS.hashCode()
        result = 31 * result + (earnings?.hashCode() ?: 0)
        result = 31 * result + upgradeCost.hashCode()
        result = 31 * result + (lands?.hashCode() ?: 0)
        result = 31 * result + onMicAddRate.hashCode()
        result = 31 * result + (if (hasButler) 1 else 0)
        result = 31 * result + (stewardInfo?.hashCode() ?: 0)
        return result
    }

    data class CpMember(
        @JsonField("id")
        val id: String?,
        @JsonField("nickname")
        val nickname: String?,
        @JsonField("avatar_url")
        val avatar: String?,
        @JsonField("age")
        val age: Int,
    ) : BaseBean()


    class Earnings(
        @JsonField("gold_val")
        val goldVal: Long,
        @JsonField("red_packet")
        val redPacket: Long,
        @JsonField("garden_grade")
        val gardenGrade: Int,
        @JsonField("add_rate")
        val addRate: Float
    ) : BaseBean()

    data class GardenLand(
        @JsonField("num")
        val num: Long,
        @JsonField("plant_time_s")
        val plantTimeS: Long,
        @JsonField("ripening_time_s")
        val ripeningTimeS: Long,
        @JsonField("earnings")
        val earnings: Earnings?,
        @JsonField("seed_type")
        val seedType: Int,
        @JsonField("grade_of_maturity")
        val gradeOfMaturity: MaturityStage,
        @JsonField("pick_num")
        val pickNum: Int,
        @JsonField("cond_desc")
        val condDesc: String?,
        @JsonField("is_locked")
        val isLocked: Boolean,
        @JsonField("land_status")
        val landStatus: LandStatus?
    ) : BaseBean() {
        /**
         * 是否可以播种
         */
        fun canPlant(): Boolean {
            // A missing status counts as plantable, as do Empty and Harvested.
            return landStatus == null || landStatus == LandStatus.Empty || landStatus == LandStatus.Harvested
        }

        /**
         * 是否可以收获/偷
         */
        fun canClaim(): Boolean {
            return landStatus == LandStatus.StealAway || landStatus == LandStatus.Matured
        }

        // equals/hashCode

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GardenLand) return false

            // All ten constructor fields are compared, so GardenLand equality ignores nothing it
            // declares.
            if (num != other.num) return false
            if (plantTimeS != other.plantTimeS) return false
            if (ripeningTimeS != other.ripeningTimeS) return false
            if (earnings != other.earnings) return false
            if (seedType != other.seedType) return false
            if (gradeOfMaturity != other.gradeOfMaturity) return false
            if (pickNum != other.pickNum) return false
            if (condDesc != other.condDesc) return false
            if (isLocked != other.isLocked) return false
            if (landStatus != other.landStatus) return false

            return true
        }

        override fun hashCode(): Int {
            var result = num.hashCode()
            result = 31 * result + plantTimeS.hashCode()
            result = 31 * result + ripeningTimeS.hashCode()
            result = 31 * result + (earnings?.hashCode() ?: 0)
            // Int fields are added directly as their own hash values.
            result = 31 * result + seedType
            result = 31 * result + gradeOfMaturity.hashCode()
            result = 31 * result + pickNum
            result = 31 * result + (condDesc?.hashCode() ?: 0)
            result = 31 * result + (if (isLocked) 1 else 0)
            result = 31 * result + (landStatus?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Both fields are mutable and default to zero when the JSON omits them.
     */
    class StewardInfo: BaseBean() {
        @JsonField("man_hours")
        var manHours: Int = 0
        @JsonField("cp_add_rate")
        var cpAddRate: Float = 0F
    }

    /**
     * The JsonField names on the constants map the JSON values "0" to "4" onto statuses; value
     * repeats the same number for use in code.
     */
    enum class LandStatus(val value: Int) {
        @JsonField("0")
        Empty(0),
        @JsonField("1")
        Planted(1),
        @JsonField("2")
        Harvested(2),
        @JsonField("3")
        StealAway(3),
        @JsonField("4")
        Matured(4),
    }

    // 成熟阶段
    enum class MaturityStage(val value: Int) {
        /**
         * The stage numbers step by ten, and each serialized name matches its value, for example
         * "20" maps to Growth.
         */
        @JsonField("0")
        Unknown(0),
        @JsonField("10")
        Seedling(1 * 10),
        @JsonField("20")
        Growth(2 * 10),
        @JsonField("30")
        Ripe(3 * 10),
    }

    // 花的类型
    enum class FlowerType(val value: Int) {
        @JsonField("0")
        Undefined(0),
        @JsonField("1")
        PinkRose(1),
        @JsonField("2")
        Calendula(2),
        @JsonField("3")
        WhiteLily(3),
        @JsonField("4")
        RedRose(4),
        @JsonField("5")
        Lavender(5),
        @JsonField("6")
        TULIP(6);

        companion object {
            /**
             * Returns the first constant whose value matches, and Undefined for null or unknown
             * input; for example 6 gives TULIP and 7 gives Undefined.
             */
            fun fromValue(value: Int?): FlowerType {
                return values().firstOrNull { it.value == value } ?: Undefined
            }
        }
    }
}
