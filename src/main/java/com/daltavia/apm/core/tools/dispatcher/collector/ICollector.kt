/*
 * Defines what a collector must do: collect adds its fields to the shared JSONObject in place and
 * returns nothing, so CollectManager can run several collectors into one object. The nested
 * objects hold the JSON key names that collectors write. Because all collectors share one object,
 * two collectors that use the same key overwrite each other in the order they run.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import org.json.JSONObject

/**
 * 收集器
 *
 */
interface ICollector {

    object EXTRA_DATA {
        const val DATA_TYPE = "type"
    }

    object LIB_DATA {
        const val PLATFORM = "platform"
        const val LIB_VERSION = "lib_version"
        const val LIB_VERSION_NAME = "lib_version_name"
    }

    object DEVICE_DATA {
        const val DEVICE_ID = "device_id"
        const val MODEL = "model"
        const val BRAND = "brand"
        const val MANUFACTURER = "manufacturer"
        const val PRODUCT = "product"
        const val OS_VERSION = "os_version"
    }

    object MEMORY_DATA {
        const val TOTAL_MEM_SIZE = "total_memory_size"
        const val AVAILABLE_MEM_SIZE = "available_memory_size"
    }

    object GIT_DATA {
        const val GIT_DATA_KEY = "git_data"
    }

    object CUSTOM_DATA {
        const val CUSTOM_DATA_KEY = "custom_data"
    }

    object PACKAGE_DATA {
        const val PACKAGE_NAME = "package_name"
        const val BUILD_TYPE = "build_type"
        const val APP_VERSION_CODE = "app_version_code"
        const val APP_VERSION_NAME = "app_version_name"
    }

    fun collect(context: Context, collectData: JSONObject)

}
