/*
 * Android service that gives binding clients a PtIBinder wrapping itself, asks to be restarted if
 * killed, and ends its process on destroy.
 */
package com.daltavia.rs.pl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import rs.core.Rs
import rs.core.binder.PtIBinder
import rs.core.log.Logger

class PtService: Service() {
    private val tag: String = PtService::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        val logger: Logger = Rs.logger
        return PtIBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val logger: Logger = Rs.logger
        // START_STICKY: after a kill, the system recreates the service, calling this with a null
        // intent.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        val logger: Logger = Rs.logger
        // The service runs in its own process; end it together with the service
        Process.killProcess(Process.myPid())
    }

}
