/*
 * Loads the safeenv native library whenever an instance is created and declares two private native
 * methods that take no arguments.
 */
package com.daltavia.security.defence

class ProcHelper {
    private external fun nDct()

    private external fun nTryTc()

    init {
        System.loadLibrary("safeenv")
    }
}
