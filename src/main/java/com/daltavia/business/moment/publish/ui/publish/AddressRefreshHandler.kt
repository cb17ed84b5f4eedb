/*
 * Turns a list-of-strings callback into one new single address request on the fragment; the list
 * it receives is ignored.
 */
package com.daltavia.business.moment.publish.ui.publish

/**
 * 收到结果后重新获取一次地址
 */
class AddressRefreshHandler(private val fragment: PublishMomentFragment) : (List<String>) -> Unit {
    override fun invoke(addresses: List<String>) {
        onAddressesReceived(addresses)
    }

    fun onAddressesReceived(addresses: List<String>) {
        fragment.getSingleTimeAddress()
    }
}
