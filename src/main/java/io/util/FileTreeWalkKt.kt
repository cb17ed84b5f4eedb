/*
 * Builds a FileUtils2 for a file, either bottom-up or in a given AnalysisHelper direction.
 */
package io.util

import java.io.File

/**
 * 自底向上遍历:
 */
fun File.walkBottomUp(): FileUtils2 {
    return walk(AnalysisHelper.BOTTOM_UP)
}

/**
 * 根据 direction 遍历
 */
fun File.walk(direction: AnalysisHelper): FileUtils2 {
    return FileUtils2(this, direction)
}
