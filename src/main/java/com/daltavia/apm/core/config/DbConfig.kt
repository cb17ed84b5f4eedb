/*
 * Database monitor settings: minTime defaults to 20, plus name sets for databases and tables.
 */
package com.daltavia.apm.core.config

import androidx.annotation.Keep

@Keep
class DbConfig : BaseConfig() {

    var minTime = 20L
    var databases = HashSet<String>()
    var tables = HashSet<String>()

}
