package app.logging7

import app.logging6.LogLevel
import app.logging6.LogTags

/**
 * 日志配置类
 * @param mode 输出模式
 * @param debug 调试日志开关
 * @param minLevel 最小输出级别
 * @param enabledModules 启用的日志模块
 * @param writeToDb 是否写入数据库
 * @param maxDbLineCount 数据库日志最大行数
 * @param enableDbForMultiProcess 多进程下是否启用数据库日志
 */
data class LogConfig(
    var mode: Int = LogTags.LEVEL_NONE,
    var debug: Boolean = false,
    val minLevel: LogLevel = LogLevel.VERBOSE,
    val enabledModules: HashSet<String> = HashSet(),
    var writeToDb: Boolean = false,
    var maxDbLineCount: Long = 5000,
    val enableDbForMultiProcess: Boolean = false
)
