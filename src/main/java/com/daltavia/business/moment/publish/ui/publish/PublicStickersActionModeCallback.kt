/*
 * Create and prepare both return false, so no action mode starts and no system long-press menu
 * appears; click and destroy do nothing.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * 空实现，防止长按出现系统长按框
 */
class PublicStickersActionModeCallback : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return false
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }
}
