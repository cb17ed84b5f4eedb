/*
 * Shared mutable page names; clearCurrentPage resets only currentPage.
 */
package app.tracking.store

object PageContext {

    var currentPage: String? = null
    var referPage: String? = null
    var pageSource: String? = null

    fun clearCurrentPage() {
        currentPage = null
    }
}
