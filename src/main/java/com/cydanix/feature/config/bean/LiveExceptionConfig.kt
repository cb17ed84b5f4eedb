/*
 * A single Android switch for quitting on a live exception, off by default.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

public class LiveExceptionConfig :BaseBean(){
    var exception_quit_switch_android = false
}
