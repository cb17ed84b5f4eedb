/*
 * Declares a singleton object with no members, so it holds no state or behavior.
 */
package com.daltavia.apm.core.tools.monitor.jobs.activity.utils

object ActivityUtil {

}
