/*
 * Carries the description of one released app version: title, notes, version number and installer
 * download address, all nullable except the integer update type, which defaults to 0.
 */
package com.daltavia.feature.update.bean

import com.daltavia.core.common.bean.BaseBean

class AppVersions : BaseBean() {

    /**
     * 创建时间
     */
    var created_at: String? = null

    /**
     * 描述
     */
    var desc: String? = null

    /**
     * 版本id
     */
    var id: String? = null

    /**
     * app名
     */
    var name: String? = null

    /**
     * 版本更新类型
     */
    var status: Int = 0

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 修改时间
     */
    var updated_at: String? = null

    /**
     * 安装包下载地址
     */
    var url: String? = null

    /**
     * 版本号
     */
    var version_num: String? = null
}
