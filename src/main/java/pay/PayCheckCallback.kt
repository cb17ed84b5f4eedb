/*
 * Checks a possibly null product id and answers through a Boolean callback.
 */
package pay

interface PayCheckCallback {
    fun checkProduct(productId: String?, callback: (Boolean) -> Unit)
}
