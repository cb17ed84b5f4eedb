/*
 * Implements IPtService with a settable binder that asBinder returns. getData obtains two pooled
 * Parcels, writes an interface token and the code into one, and recycles both in the finally
 * block.
 */
package com.daltavia.security.api

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import security.remote.aidl.IPtCallback
import security.remote.aidl.IPtService

class LocalPtBinder : IPtService {

    var binder: Binder? = null

    override fun getData(code: Int, callback: IPtCallback?) {
        val _data = Parcel.obtain()
        val _reply = Parcel.obtain()
        try {
            _data.writeInterfaceToken("com.daltavia.pt_service")
            _data.writeInt(code)
        } finally {
            _data.recycle()
            _reply.recycle()
        }
    }

    override fun asBinder(): IBinder? {
        return binder
    }
}
