/*
 * Integer status codes for stored records; new LocalDataEntity instances start at PENDING.
 */
package com.daltavia.apm.core.tools.dispatcher.storage.entity

object DataStatus {
    const val DELETED = 0
    const val PENDING = 1
    const val UPLOADING = 2
}
