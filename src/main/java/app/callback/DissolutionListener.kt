/*
 * Callback receiving an owner and friend dissolution result with title and content; isSuccess
 * defaults to false.
 */
package app.callback

interface DissolutionListener {
    fun dissolution(ownerId: String?, friendId: String?, title: String?, content: String?, isSuccess: Boolean = false)
}
