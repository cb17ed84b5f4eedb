package com.cydanix.dranolor.dranolor_api.family.ui

/**
 * Passes a submitted string, together with the fragment's current mRoomId, to the presenter.
 */
class RoomIdSubmitter(private val fragment: NewFamilyInfoFragment) : (String) -> Unit {

    override fun invoke(value: String) {
        val presenter = fragment.mPresenter
        // With no presenter attached, the value is dropped silently.
        if (presenter != null) {
            presenter.onFamilyDetailLoaded(fragment.mRoomId, value)
        }
    }
}
