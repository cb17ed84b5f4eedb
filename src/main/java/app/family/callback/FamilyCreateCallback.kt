/*
 * Declares the listener notified once a family has been created successfully.
 */
package app.family.callback

interface FamilyCreateCallback {
    /**
     * 创建家族成功回调
     */
    fun createFamilySuccess()
}
