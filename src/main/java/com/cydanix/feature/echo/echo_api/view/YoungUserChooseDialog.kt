/*
 * A dialog that shows the echo_dialog_young_user_choose layout, with its setup and pre-show hooks
 * left empty.
 */
package com.cydanix.feature.echo.echo_api.view

import android.content.Context
import com.cydanix.feature.echo.echo_api.R

class YoungUserChooseDialog(baseContext: Context) : BaseDialog(baseContext) {

    override fun getLayoutId(): Int {
        return R.layout.echo_dialog_young_user_choose
    }

    override fun setUiBeforShow() {

    }

    override fun initDataAndView() {

    }
}
