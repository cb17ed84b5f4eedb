package com.cydanix.view.bottomSheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet dialog whose content is a ViewPager of scrolling pages: the pager is handed to
 * [ConfessionSendData.sender], so the sheet drags with the list of the page shown.
 */
open class ViewPagerBottomSheetDialogFragment : BottomSheetDialogFragment()
