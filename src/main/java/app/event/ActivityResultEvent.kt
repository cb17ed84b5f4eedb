/*
 * Event carrying an activity result's request code, result code and an optional Intent.
 */
package app.event

import android.content.Intent
import app.base2.BaseEvent

class ActivityResultEvent(var requestCode: Int, var resultCode: Int, var data: Intent?) : BaseEvent()
