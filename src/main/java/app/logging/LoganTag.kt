/*
 * Subclasses the Logan type iIiIilI_2 and exposes its own simple class name.
 */
package app.logging

import com.dianping.logan.iIiIilI_2

class LoganTag : iIiIilI_2() {
    val className = LoganTag::class.java.simpleName
}
