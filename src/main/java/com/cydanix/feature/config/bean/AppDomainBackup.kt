package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AppDomainBackup : BaseBean() {
    /**
     * @property domain_tt 主域名配置
     * @property test_enter_show_list 展示测试入口的渠道码列表
     * @property domain_cpnow 域名配置
     * @property domain_cojoy 域名配置
     */
    var domain_tt: AppDomainConfig? = null
    /**
     * Each app variant has its own domain set; any may be null.
     */
    var domain_cpnow: AppDomainConfig? = null
    var domain_cojoy: AppDomainConfig? = null
    /**
     * Mutable so the list can be changed after parsing; null when absent.
     */
    var test_enter_show_list:MutableList<String>? = null

}
