/*
 * Java-callable facade that forwards buffer encryption and token decoding to NetHelper;
 * decodeBuffer declares IOException for Java callers.
 */
package com.daltavia.security.api

import com.daltavia.security.defence.NetHelper
import java.io.IOException
import java.nio.ByteBuffer

object SafeNet {
    @JvmStatic
    fun encryptBuffer(buffer: ByteBuffer?, jsonStr: String?, hostname: String?) = NetHelper.fillBuffer(buffer, jsonStr, hostname)

    @JvmStatic
    @Throws(IOException::class)
    fun decodeBuffer(buffer: ByteBuffer?) = NetHelper.getToken(buffer)
}
