/*
 * Groups the domain lists by purpose (web, API, image, sensors and others), each a nullable
 * DomainItem left null when not configured.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class AppDomainConfig : BaseBean() {
    /**
     * 主域名
     */
    var web_domain_list:DomainItem? = null
    /**
     * api域名
     */
    var api_domain_list:DomainItem? = null


    /**
     * 图片域名
     */
    var img_res_domain_list:DomainItem? = null


    var members_res_domain_list :DomainItem? = null


    var messages_res_domain_list :DomainItem? = null


    /**
     * 神策域名
     */
    var sensors_domain_list :DomainItem? = null

    /**
     * Domain list used for wss connections; null when not supplied.
     */
    var wss_domain_list :DomainItem? = null

}
