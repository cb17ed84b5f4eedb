package com.daltavia.core.navigator.dialog

import androidx.fragment.app.DialogFragment
import app.live.cpgift.NavManager
import com.daltavia.core.navigator.Navigator

/** Shows a dialog over the page on top, as NavManager shows dialogs. */
fun Navigator.showDialog(dialog: DialogFragment) = NavManager.showDialog(dialog)
