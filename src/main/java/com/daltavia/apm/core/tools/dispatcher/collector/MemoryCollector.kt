/*
 * Despite the name, measures disk space in the data directory, not RAM: StatFs supplies the block
 * size and block counts, and each size is their product in bytes. For example, 4096-byte blocks
 * with 1,000,000 available give 4,096,000,000 under available_memory_size. Each helper makes its
 * own StatFs, so the two figures are read at slightly different moments.
 */
package com.daltavia.apm.core.tools.dispatcher.collector

import android.content.Context
import android.os.Environment
import android.os.StatFs
import org.json.JSONObject

/**
 * 内存收集器
 *
 */
class MemoryCollector : ICollector {

    private fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize
    }

    private fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize
    }


    override fun collect(context: Context, collectData: JSONObject) {
        val totalInternalMemory = getTotalInternalMemorySize()
        val freeInternalMemory = getAvailableInternalMemorySize()
        collectData.put(ICollector.MEMORY_DATA.TOTAL_MEM_SIZE, totalInternalMemory)
        collectData.put(ICollector.MEMORY_DATA.AVAILABLE_MEM_SIZE, freeInternalMemory)
    }
}
