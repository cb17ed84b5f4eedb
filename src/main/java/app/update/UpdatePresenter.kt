/*
 * Contract through which the update dialog binds, downloads and dismisses.
 */
package app.update

interface UpdatePresenter {

    fun bindView()

    fun downloadApk()

    fun dismiss()
}
