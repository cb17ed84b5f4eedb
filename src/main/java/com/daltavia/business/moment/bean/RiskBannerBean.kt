package com.daltavia.business.moment.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 风控已代替换成对方的头像提示bean
 */
class RiskBannerBean : BaseBean() {
    /**
     * 图片链接
     */
    var bannerUrl: String? = null

    /**
     * 关闭动态详情页，跳转链接
     */
    var jumpUrl: String? = null
}
