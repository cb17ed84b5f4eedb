package com.cydanix

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Formats a money amount given in fen (1/100 yuan) as yuan text: at most two decimals, no
 * trailing zeros ("1234" -> "12.34", "1200" -> "12", "-50" -> "-0.5").
 */
object MoneyFormatter {

    @JvmStatic
    fun format(fen: Number?): String {
        val value = BigDecimal.valueOf(fen?.toLong() ?: 0L)
            .divide(BigDecimal(100), 2, RoundingMode.DOWN)
            .stripTrailingZeros()
        return value.toPlainString()
    }

    @JvmStatic
    fun formatAmount(fen: Number?): String = format(fen)

    @JvmStatic
    fun formatMoney(fen: Number?): String = format(fen)

    @JvmStatic
    fun amountPriceNormal(fen: Number?): String = format(fen)
}
