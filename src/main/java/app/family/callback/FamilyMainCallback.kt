/*
 * Listener for the main family screen: refresh, detail loading, member action results, tab
 * selection, item clicks, errors and teardown; every method is abstract and none has a default.
 */
package app.family.callback

interface FamilyMainCallback {
    /**
     * 刷新调用
     */
    fun onRefresh()

    /**
     * 加载更多
     */
    fun onFamilyDetailLoaded(familyId: String?, minor: String?)

    fun onMemberActionResult(familyId: String?, memberId: String?, content: String?, confirm: Boolean)

    /**
     * 家族详情加载回调
     */
    fun onTabSelected(detail: String?)

    /**
     * 点击条目回调
     */
    fun onItemClicked(id: String?)

    /**
     * 家族请求错误回调
     */
    fun onFamilyError(message: String?)

    /**
     * 销毁时调用
     */
    fun onDestroy()
}
