/*
 * Adds no setting to BaseConfig; @Keep keeps it through code shrinking.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class ActionConfig : BaseConfig()
