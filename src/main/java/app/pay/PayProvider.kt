/*
 * Factory contract that takes an Activity and key and returns a Pay instance or null.
 */
package app.pay

import android.app.Activity
import app.pay.model.PayProvider as Pay

interface PayProvider {

    fun createService(activity: Activity?, key: String?): Pay?

}
