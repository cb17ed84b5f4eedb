/*
 * Android service whose onBind returns a plain Binder, so clients can bind but get no callable
 * interface; it keeps a reference to the StatusObserver singleton.
 */
package com.daltavia.core.im

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode

class ImDaemonService : Service() {
    private val TAG: String = ImDaemonService::class.java.simpleName
    private val statusObserver: Observer<StatusCode> = StatusObserver
    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }
}
