/*
 * Configures a category-list request so that its success result goes to a CateLoadCallback bound
 * to this block's view.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.cydanix.dranolor.dranolor_api.bean.grab.GrabCateList
import app.net.request.CallbackBuilder as RequestBuilder

class CateLoadBlock(val view: GrabMusicContainerView) : (RequestBuilder<GrabCateList>) -> Unit {
    override fun invoke(receiver: RequestBuilder<GrabCateList>) {
        receiver.onSuccess(CateLoadCallback(this))
    }
}
