/*
 * Declares one JNI-bound function whose native implementation returns a nullable string.
 */
package com.daltavia.micrash.micrash.util

object CrashTest {
    external fun testNativeCrash(): String?
}
