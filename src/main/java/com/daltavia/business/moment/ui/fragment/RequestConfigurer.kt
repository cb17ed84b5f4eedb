/*
 * Builder configurer: invoke passes the CallbackBuilder to configure, which leaves it unchanged.
 */
package com.daltavia.business.moment.ui.fragment

import app.net.request.CallbackBuilder

object RequestConfigurer : (CallbackBuilder<Any>) -> Unit {

    private fun configure(builder: CallbackBuilder<Any>) {
    }

    override operator fun invoke(builder: CallbackBuilder<Any>) {
        this.configure(builder)
    }
}
