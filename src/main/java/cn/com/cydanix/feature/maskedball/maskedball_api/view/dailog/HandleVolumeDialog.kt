/*
 * An AlertDialog whose onCreate fills it with the volume layout, pins it to the bottom at full
 * screen width, then sets the layout's seek bar to a 0 to 100 range at the given volume. Only
 * moves the member makes are passed to the listener.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.dailog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.SeekBar
import cn.com.cydanix.feature.maskedball.maskedball_api.R

/**
 * The music volume of the masked-ball room: a slider from 0 to 100 that starts at [volume] and
 * tells [listener] each volume the member slides to.
 */
class HandleVolumeDialog(
    context: Context,
    private val volume: Int,
    private val listener: VolumeChangeListener?
) : AlertDialog(context) {

    interface VolumeChangeListener {
        fun onVolumeChanged(i: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_handle_volume)
        window?.setGravity(Gravity.BOTTOM)
        // The changed width is assigned back to the window's attributes.
        window?.attributes = window?.attributes?.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
        findViewById<SeekBar>(R.id.handleVolumeSeekBar)?.apply {
            max = 100
            progress = volume
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Changes the code makes arrive with fromUser false and are dropped; with a
                    // null listener, slides change nothing outside the dialog.
                    if (fromUser) listener?.onVolumeChanged(progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
        }
    }
}
