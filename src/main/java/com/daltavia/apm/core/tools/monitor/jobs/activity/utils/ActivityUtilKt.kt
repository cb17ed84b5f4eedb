/*
 * Adds a FragmentManager extension, callable from Java through the ActivityUtilKt class, that
 * finds a visible fragment.
 */
@file:JvmName("ActivityUtilKt")

package com.daltavia.apm.core.tools.monitor.jobs.activity.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.getFirstVisibleFragment(): Fragment? {
    // Scans in the manager's list order and returns null when the list is empty or no fragment has
    // userVisibleHint set.
    return this.fragments.firstOrNull { it.userVisibleHint }
}
