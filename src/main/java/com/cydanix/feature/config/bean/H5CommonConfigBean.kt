/*
 * Gathers web page addresses and related settings for H5 pages: agreement and rule pages, share
 * addresses, test routing with an account whitelist, and per-app alternative domains. Every field
 * is nullable and null until set, so readers must handle its absence.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class H5CommonConfigBean : BaseBean() {

    var user_code_of_conduct: String? = null // 用户守则h5地址
    var buy_coin_user_protocol: String? = null // 购买钻石的协议
    var league_invite_url: String? = null // 情侣邀请活动H5链接地址

    var operations_watch_data_url: String? = null // 运营数据

    var wealth_level_desc_url: String? = null // 财富等级内容介绍

    var buy_coin_online_service: String? = null
    var room_level_rule_url: String? = null
    var cp_rank_help_url: String? = null

    var test_route:String? = null // 测试路由跳转
    /**
     * Whitelisted test accounts; the list itself may be null, which is distinct from an empty
     * list.
     */
    var test_browser_user_list : ArrayList<String>? = null//测试账号白名单列表

    var app_share_url_maida:String? = null // app三端分享地址
    var app_share_url_foru:String? = null // app三端分享地址
    var app_share_url_tianuwanban:String? = null // app三端分享地址
    var app_share_url_jihui:String? = null // app三端分享地址
    var app_share_url_tie520:String? = null //520icon配置
    var activity_notify_url:String? = null // 取消活动提醒的
    var get_piggy_url:String? = null // 摇一摇 领赚钱猪画中画
    /**
     * One alternative H5 domain entry per app id, as H5DomainConfig.
     */
    var app_h5_alternative_domain_name : List<H5DomainConfig>? = null
}
