/*
 * On a denied permission request, this only logs the refusal under the fragment's tag and ignores
 * the list.
 */
package com.cydanix.tourist.home

import app.log4.Logger2

class PermissionDeniedHandler(private val fragment:TouristMainFragment) : (List<String>) -> Unit{
    override fun invoke(result: List<String>) {
        Logger2.info(fragment.TAG, "checkLocation :: request permission : permission denied")
    }
}
