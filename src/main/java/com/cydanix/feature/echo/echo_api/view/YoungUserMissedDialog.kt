/*
 * A BaseDialog subclass that supplies the echo_dialog_young_user_missed layout and leaves both its
 * data and pre-show hooks empty.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import com.cydanix.feature.echo.echo_api.R

class YoungUserMissedDialog(baseContext: Context) : BaseDialog(baseContext) {
    override fun getLayoutId(): Int {
        return R.layout.echo_dialog_young_user_missed
    }

    override fun initDataAndView() {
    }

    override fun setUiBeforShow() {
    }
}
