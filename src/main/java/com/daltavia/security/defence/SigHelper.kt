/*
 * Loads ncipher, the same library NetHelper loads, and declares two private native methods, one of
 * which returns an Int.
 */
package com.daltavia.security.defence

class SigHelper {
    private external fun nGetSigType(): Int

    private external fun nVerifySig()

    init {
        System.loadLibrary("ncipher")
    }
}
