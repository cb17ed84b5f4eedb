package app.init

import android.app.Application
import android.content.Context
import app.market2.MarketScene

/**
 * 应用初始化所需的全局引用设置接口。
 */
interface AppInitializer {

    /**
     * 设置应用的配置
     * @param market 应用的市场
     */
    fun setAppConfig(market: MarketScene)

    /**
     * 设置全局Application引用
     */
    fun setApplication(application: Application)

    /**
     * 设置全局Context引用
     */
    fun setContext(context: Context)

    /**
     * 设置当前进程名
     */
    fun setProcessName(processName: String)

}
