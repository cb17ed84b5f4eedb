/*
 * Shows a screen that asks for Android runtime permissions on a caller's behalf and can lay out
 * description cards for them over a darkened background. start stores the callback in a static
 * companion field and launches the activity with the permission names as an extra. onCreate hands
 * both to a PermissionPresenter, which runs the flow through the PermissionView methods
 * implemented here: check, rationale, request, showDesc and close. The system's answer arrives in
 * onRequestPermissionsResult and is passed back to the presenter. The static callback is shared by
 * every instance and is cleared in onDestroy.
 */
package com.daltavia.core.permission.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.permission2.PermissionCallback
import com.daltavia.core.permission.databinding.ActivityPermissionBinding
import com.daltavia.core.permission.databinding.ItemDescBinding
import app.permission.PermissionConfig
import app.image2.ImageLoader
import app.util.JsonUtils
import permission.PermissionIds
import permission.PermissionLog
import app.permission2.PermissionManager
import presenter.PermissionPresenter
import presenter.PermissionView

class PermissionActivity : AppCompatActivity(), PermissionView {

    private val TAG = PermissionActivity::class.java.simpleName

    private var binding: ActivityPermissionBinding? = null
    /**
     * Built when the activity object is constructed, before onCreate runs, with the configs
     * PermissionManager returns at that moment.
     */
    private val presenter: PermissionPresenter = PermissionPresenter(this, PermissionManager.getConfigs())

    companion object {
        // Used both when requesting permissions and when filtering results, so results carrying
        // any other request code never reach the presenter.
        private const val PERMISSION_REQUEST_CODE = 17
        private const val PERMISSIONS = "permissions"

        // A callback cannot travel inside an Intent, so it is held statically; each call to start
        // overwrites the previous one.
        private var listener: PermissionCallback? = null

        fun start(context: Context, permissions: Array<String>?, listener: PermissionCallback?) {
            Companion.listener = listener

            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra(PERMISSIONS, permissions)
            // Starting an activity from a non-Activity context such as an Application requires
            // FLAG_ACTIVITY_NEW_TASK, while an Activity context keeps the caller's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun clearListener() {
            listener = null
        }
    }

    @RequiresApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animations makes the screen appear without a transition; close
        // does the same on exit.
        overridePendingTransition(0, 0)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.setFormat(PixelFormat.RGBA_8888)
        binding = DataBindingUtil.setContentView(this, PermissionIds.permissionActivityLayout)
        // This is null when the activity was started without the extra, and it is handed to the
        // presenter unchanged.
        val permissions = intent.getStringArrayExtra(PERMISSIONS)
        presenter.start(permissions, listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the static reference so the caller's callback is not kept after this screen is
        // destroyed.
        clearListener()
    }

    // The back key is consumed and never closes this screen
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            presenter.handleResult(permissions, grantResults)
        }
    }

    override fun shouldShowRequestPermissionRationaleCompat(permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }

    override fun checkSelfPermissionCompat(permission: String): Int {
        return ContextCompat.checkSelfPermission(this, permission)
    }

    override fun requestPermissionsCompat(permissions: Array<String>?) {
        // A null array means no system request is made at all.
        if (permissions != null) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE)
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun showDesc(list: MutableList<PermissionConfig>?) {
        PermissionLog.getLogger().i(TAG, "showDesc:: list=${JsonUtils.toJson(list)}")

        // The dimmed background is set first, and the empty-list branch below replaces it.
        window.decorView.setBackgroundColor(Color.parseColor("#BF000000"))
        // Existing cards are removed on every call, so a repeated call replaces the cards instead
        // of appending to them.
        binding?.stateLayout?.removeAllViews()
        // A null or empty list hides the card container entirely.
        if (list == null || list.isEmpty()) {
            window.decorView.setBackgroundColor(android.R.color.transparent)
            binding?.stateLayout?.visibility = View.GONE
        } else {
            binding?.stateLayout?.visibility = View.VISIBLE
            list.forEach {
                val view = createDescView(it)
                // Null configs produce no view and are skipped, so the number of cards can be
                // smaller than the list size.
                if (view != null) {
                    binding?.stateLayout?.addView(view)
                }
            }
        }
    }

    private fun createDescView(data: PermissionConfig?): View? {
        return if (data == null) {
            null
        } else {
            // Inflated without a parent; the view is attached later by addView in showDesc.
            val view = LayoutInflater.from(this).inflate(PermissionIds.itemDescLayout, null, false)
            ItemDescBinding.bind(view).let {
                ImageLoader.loadResource(it.iconImage, data.icon)
                it.titleText.text = data.title
                it.descText.text = data.desc
            }
            view
        }
    }

    override fun close() {
        PermissionLog.getLogger().i(TAG, "close::")
        finish()
        // Called after finish so the closing transition also runs without animation.
        overridePendingTransition(0, 0)
    }
}
