/*
 * Implements ActionMode.Callback so that it shows no action mode and handles no menu items.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class EmptyActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false here makes Android abort the action mode, so none is shown for this
        // callback.
        return false
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {

    }
}
