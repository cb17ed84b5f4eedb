/*
 * BaseEvent carrying nullable bank type, account and phone strings, fixed at construction.
 */
package app.wallet.model

import app.base2.BaseEvent

class BankInfo(bank_type: String?, bankAccount: String?, bankPhone: String?) : BaseEvent() {
    val bankType: String?
    val bankAccount: String?
    val bankPhone: String?

    init {
        this.bankType = bank_type
        this.bankAccount = bankAccount
        this.bankPhone = bankPhone
    }
}
