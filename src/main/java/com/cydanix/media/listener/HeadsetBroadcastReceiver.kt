/*
 * Relays headset events as an app broadcast whose action is this class's name. It carries an
 * integer "media_key" extra: 1 when the play key is released, and 2 when the pause key is released
 * or audio becomes noisy.
 */
package com.cydanix.media.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.KeyEvent

class HeadsetBroadcastReceiver : BroadcastReceiver() {

    companion object {

        @JvmField
        val TAG: String = HeadsetBroadcastReceiver::class.java.name
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) {
            return
        }
        val action = intent.action
        val intentBroadcast = Intent(TAG)
        if (Intent.ACTION_MEDIA_BUTTON == action) {
            val keyEvent = intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            if (keyEvent == null) {
                return
            }
            if (keyEvent.action == KeyEvent.ACTION_UP) {
                val keyCode = keyEvent.keyCode
                when (keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> intentBroadcast.putExtra("media_key", 2)
                    KeyEvent.KEYCODE_MEDIA_PLAY -> intentBroadcast.putExtra("media_key", 1)
                }
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == action) {
            // 拔出耳机
            intentBroadcast.putExtra("media_key", 2)
        }
        // This is also reached for other actions, key-down events and other key codes, so
        // listeners must cope with a missing media_key extra; only a null intent or null key event
        // returns without broadcasting.
        context.sendBroadcast(intentBroadcast)
    }

}
