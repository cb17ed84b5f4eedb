/*
 * List presenter hooks: init, item selection by position, and release.
 */
package app.pay.view

interface ListPresenter {
    fun init()
    fun onItemSelected(position: Int)
    fun release()
}
