/*
 * Screen surface that UpdateDialogPresenter fills with text and closes.
 */
package app.update

interface UpdateView {

    fun setTitle(title: String)

    fun setSubTitle(subTitle: String)

    fun setDesc(desc: String)

    fun setAllowManualClose(allow: Boolean)

    fun close()
}
