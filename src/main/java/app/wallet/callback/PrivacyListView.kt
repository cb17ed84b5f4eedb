package app.wallet.callback

import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean

/**
 * @Description: 显示隐私设置列表
 */
interface PrivacyListView {
    /**
     * @param success 是否显示隐私设置列表
     * @param list 显示隐私设置列表数据
     */
    fun showPrivacyList(success: Boolean, list: MutableList<UserPrivacyBean>?)
}
