/*
 * A single shared click handler; any click launches whatever EchoLauncher.target currently holds.
 */
package com.cydanix.feature.echo.echo_api.utils

import android.view.View
import com.cydanix.feature.echo.echo_api.common.EchoLauncher

object EchoFloatClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        EchoLauncher.launch(EchoLauncher.target)
    }
}
