package app.pay

import app.log4.Logger
import app.pay3.PayLogHolder
import app.storage4.KvStoreManager

/**
 * The pay screens' log holder as their callers name it (`LogManager.getLogger()` and
 * `LogManager.logger.getLogger()`), and the flag that the first-charge guide was shown once.
 */
object PayLogManager {
    private const val KEY_FIRST_CHARGE_GUIDE_SHOWN = "pay_first_charge_guide_shown"

    @get:JvmName("getHolder")
    val logger: PayLogManager get() = this

    fun getLogger(): Logger = PayLogHolder.logger

    fun getFirstChargeGuideShown(): Boolean =
        KvStoreManager.store.getBoolean(KEY_FIRST_CHARGE_GUIDE_SHOWN, false)

    fun setFirstChargeGuideShown(shown: Boolean) {
        KvStoreManager.store.putBoolean(KEY_FIRST_CHARGE_GUIDE_SHOWN, shown)
    }
}
