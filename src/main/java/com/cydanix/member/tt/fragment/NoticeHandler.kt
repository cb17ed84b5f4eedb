package com.cydanix.member.tt.fragment

import androidx.lifecycle.Observer
import toast.showToast

/** Shows the view model's notices (noticeLiveData) as a toast. */
internal object NoticeHandler : Observer<String?> {
    override fun onChanged(value: String?) {
        if (!value.isNullOrEmpty()) showToast(value)
    }
}
