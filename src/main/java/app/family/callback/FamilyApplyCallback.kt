/*
 * Declares the listener that receives the outcome of handling a family join application.
 */
package app.family.callback

interface FamilyApplyCallback {
    /**
     * 处理加入家族申请回调
     */
    fun onHandleApplyJoin(familyId: String?, memberId: String?, complete: Boolean, reject: Boolean)
}
