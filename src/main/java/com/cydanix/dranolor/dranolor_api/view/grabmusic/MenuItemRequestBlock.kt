/*
 * Wires the category-selection request to its success, error and result handlers, passing itself
 * to the success handler so it can reach the chosen category and view.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCate
import app.net.request.CallbackBuilder as RequestBuilder

class MenuItemRequestBlock(
        val clickListener: MenuItemClickListener,
        val cate: GrabCate?
) : (RequestBuilder<Any>) -> Unit
{
    override fun invoke(receiver: RequestBuilder<Any>) {
        receiver.onSuccess(MenuItemSuccessCallback(this))
        receiver.onError(MenuItemErrorCallback)
        receiver.onResult(MenuItemResultCallback)
    }
}
