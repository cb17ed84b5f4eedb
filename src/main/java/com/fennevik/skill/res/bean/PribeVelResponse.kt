/*
 * Holds a resource response: a nullable list of resource groups plus a count. Each group pairs a
 * nullable list of resource entries with a position.
 */
package com.fennevik.skill.res.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 技能资源响应bean
 */
class PribeVelResponse : BaseBean() {

    var resource_array: List<ResourceGroup>? = null

    var count: Int = 0

    /**
     * 资源分组
     */
    class ResourceGroup {

        var resources: List<PribeVel>? = null

        /**
         * Defaults to -1 when no position is supplied.
         */
        var position: Int = -1
    }

    /**
     * 技能资源bean
     */
    class PribeVel : BaseBean() {
        var id: String = ""

        var url: String = ""

        var decodeUrl: String = ""

        var md5: String = ""

        var icon: String = ""

        var name: String = ""

        var forceDownload: Boolean = false

        /**
         * 下载失败之后的重试次数，默认为10次
         */
        var retryCounts: Int = 10
    }
}
