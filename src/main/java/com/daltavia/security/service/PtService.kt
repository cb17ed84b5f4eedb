/*
 * Hosts PtBinder. Each bind returns a new binder over this service, a started service asks to be
 * restarted, and destroying the service kills its whole process.
 */
package com.daltavia.security.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Process
import com.daltavia.security.logger

class PtService : Service() {

    private val tag = PtService::class.java.simpleName

    override fun onBind(intent: Intent?): IBinder? {
        logger.info(tag, "onBind()")
        return PtBinder(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.info(tag, "onStartCommand()")
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info(tag, "onDestroy()")
        // Killing the process also ends any work on other threads in it.
        Process.killProcess(Process.myPid())
    }
}
