/*
 * On each fragment resume, writes the fragment to PageTrace; for a DialogFragment it also writes
 * the dialog.
 */
package com.cydanix.app

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.startup.PageTrace

class FragmentTraceCallbacks: FragmentManager.FragmentLifecycleCallbacks(){

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        val traceInstance = PageTrace
        PageTrace.write("Fragment", f);

        when(f) {
            is DialogFragment -> {
                // When dialog is null, only the fragment entry is written.
                f.dialog?.let { d ->
                    PageTrace.write("Dialog", d)
                }
            }
        }
    }

}
