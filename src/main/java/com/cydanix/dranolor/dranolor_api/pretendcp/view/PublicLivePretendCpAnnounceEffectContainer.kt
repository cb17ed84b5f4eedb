package com.cydanix.dranolor.dranolor_api.pretendcp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The room screen's layer for the pretend-CP announce effects (FragmentPublicLiveBinding.rvPretendCpAnnounceEffect).
 * The room layout holds it; nothing in the room code adds members to it yet.
 */
class PublicLivePretendCpAnnounceEffectContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
