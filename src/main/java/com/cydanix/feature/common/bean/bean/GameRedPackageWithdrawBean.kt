/*
 * Holds money, cost, stage and limit fields plus an optional Extra whose string counters are read
 * back as integers through computed properties. Those properties fall back to 0, or 7 for the
 * total, when extra is null or a value is missing or cannot be parsed.
 */
package com.cydanix.feature.common.bean.bean

import com.daltavia.core.common.bean.BaseBean
import app.text.isNullish

class GameRedPackageWithdrawBean : BaseBean() {
    class CurrentTotal : BaseBean() {
        var current: Int = 0
        var total: Int = 0
    }

    class Extra : BaseBean() {
        var seq_day: String? = null
            private set
        var seq_grade: String? = null
            private set
        var total_grade: String? = null
            private set
        /**
         * Fixed at "7", so totalSignTime always parses to 7, and its fallback for a null extra is
         * also 7.
         */
        val total_day = "7"

        /**
         * True only when both seq_grade and total_grade pass the isNullish check.
         */
        fun isGarden(): Boolean {
            return !seq_grade.isNullish() && !total_grade.isNullish()
        }
    }

    var money_value: Long = 0
    var money_name: String? = null
    var stage_hint: String? = null

    var exchange_rose: Long = 0
    var cost_red_packet: Long = 0

    var stage_id: Int? = null
    var first_pay_active = false
    var limit_times: Int = 0

    var extra: Extra? = null
        private set

    /**
     * toInt throws on text such as "3d", and the catch turns that into 0 after printing the stack
     * trace.
     */
    val signTime: Int
        get() = try {
            extra?.seq_day?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    val totalSignTime: Int
        get() = try {
            extra?.total_day?.toInt() ?: 7
        } catch (e: Exception) {
            e.printStackTrace()
            7
        }

    /**
     * toIntOrNull returns null on bad text rather than throwing, so "x" gives 0 without an
     * exception.
     */
    val gardenCurrentLevel: Int
        get() {
            return extra?.seq_grade?.toIntOrNull() ?: 0
        }

    val gardenTotalLevel: Int
        get() {
            return extra?.total_grade?.toIntOrNull() ?: 0
        }
}
