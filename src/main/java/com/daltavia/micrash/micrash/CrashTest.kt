/*
 * Declares one native method, implemented outside Kotlin, returning a String.
 */
package com.daltavia.micrash.micrash

class CrashTest {
    external fun testNativeCrash(): String
}
