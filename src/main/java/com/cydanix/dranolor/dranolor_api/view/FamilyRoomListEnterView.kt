package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydanix.dranolor.dranolor_api.databinding.FamilyRoomListEnterViewBinding

/**
 * The family room list entry on the mic area of family and league rooms; the containers open the
 * list on its click.
 */
class FamilyRoomListEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = FamilyRoomListEnterViewBinding.inflate(LayoutInflater.from(context), this, true)
}
