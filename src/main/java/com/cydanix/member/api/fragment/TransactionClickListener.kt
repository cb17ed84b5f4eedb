/*
 * Opens the piggy transaction tab route on click, with no parameters.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class TransactionClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        Router2.build3("/piggy/transaction/tab").execute()
    }
}
