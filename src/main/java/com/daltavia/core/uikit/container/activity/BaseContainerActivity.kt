/*
 * Hosts one Fragment chosen at runtime by class name from the launching Intent, and styles the
 * window from Intent extras. onCreate reads the extras into four fields, applies the status bar
 * theme, sets the content layout, then builds the fragment and places it in the container view.
 * That order matters because initialize needs the layout's fragment container in place. The
 * subclasses differ only by class, and only TranslucentContainerActivity gets a decor background
 * colour.
 */
package com.daltavia.core.uikit.container.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.resources.ids.LayoutIds
import app.resources.ids.RefreshLoggerHolder
import app.resources.ids.ViewIds

@SuppressLint("Registered")
open class BaseContainerActivity : AppCompatActivity() {
    private val TAG = BaseContainerActivity::class.java.simpleName

    /**
     * These four fields are filled from extras in onCreate before initWindowTheme and initialize
     * read them; without extras they stay non-immersive, dark icons, white colours.
     */
    private var windowImmersive: Boolean = false
    private var lightStatus: Boolean = false
    private var statusColor: Int = Color.WHITE
    private var windowColor: Int = Color.WHITE

    /**
     * 初始化 Window 主题
     */
    private fun initWindowTheme() {
        window?.also {
            @Suppress("DEPRECATION")
            val version = Build.VERSION.SDK_INT

            // Immersive mode draws content under a transparent status bar; otherwise the bar is
            // painted with statusColor.
            if (windowImmersive) {
                it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // This assignment replaces every earlier systemUiVisibility flag, which is why the
                // light-status step below ORs into or masks the current value instead of
                // assigning.
                it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = Color.TRANSPARENT
            } else {
                it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                it.statusBarColor = statusColor
            }

            // Light status icons need API 23 or higher. OR adds the flag and AND with its inverse
            // clears only that bit, so with LAYOUT_FULLSCREEN set, clearing light status still
            // leaves LAYOUT_FULLSCREEN.
            if (version >= Build.VERSION_CODES.M) {
                if (lightStatus) {
                    RefreshLoggerHolder.getRefreshLogger().d(TAG, "initWindowTheme :: set light status")
                    it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    RefreshLoggerHolder.getRefreshLogger().d(TAG, "initWindowTheme :: set dark status")
                    it.decorView.systemUiVisibility = it.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            }
        }
    }

    private fun initialize() {
        // Exact class comparison, so a subclass of TranslucentContainerActivity does not take this
        // branch.
        if (this::class.java == TranslucentContainerActivity::class.java) {
            val window = window.decorView
            val drawable = ColorDrawable()
            drawable.color = windowColor
            window.background = drawable
            window.isClickable = true
            window.isFocusable = true
            RefreshLoggerHolder.getRefreshLogger().d(TAG, String.format("initialize :: setting decor view background color to 0x%8x", windowColor))
        } else {
            RefreshLoggerHolder.getRefreshLogger().d(TAG, "initialize :: skipped set decor view background color")
        }

        val fragmentClass = intent.getStringExtra("container_fragment_class")
        val isEmptyClass = fragmentClass.isNullOrBlank()
        var fragment: Fragment? = null

        if (!isEmptyClass) {
            try {
                // Loads without initializing the class. Any failure here, such as an unknown class
                // or a constructor that throws, is caught and printed, and fragment stays null.
                val clazz = Class.forName(fragmentClass!!, false, classLoader);
                if (Fragment::class.java.isAssignableFrom(clazz)) {
                    // Only a public no-argument constructor is used; a class without one gives
                    // null and nothing is shown.
                    val constructor = clazz.constructors.firstOrNull { it.parameterTypes.isEmpty() }
                    fragment = constructor?.newInstance() as? Fragment
                    // If no arguments bundle was sent, arguments are set to null.
                    fragment?.arguments = intent.getBundleExtra("container_fragment_arguments")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // With no fragment the activity shows its layout with an empty container.
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * An override must still supply a layout containing ViewIds.fragmentContainer, or the fragment
     * replace fails.
     */
    @LayoutRes
    open fun getContentView(): Int {
        return LayoutIds.containerActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        windowImmersive = intent.getBooleanExtra("container_immersive", false)
        lightStatus = intent.getBooleanExtra("container_light_status", false)
        statusColor = intent.getIntExtra("container_status_color", Color.WHITE)
        windowColor = intent.getIntExtra("container_window_color", Color.WHITE)

        RefreshLoggerHolder.getRefreshLogger().i(TAG, "onCreate :: windowImmersive  = $windowImmersive")
        RefreshLoggerHolder.getRefreshLogger().i(TAG, "onCreate :: lightStatus      = $lightStatus")
        RefreshLoggerHolder.getRefreshLogger().i(TAG, String.format("onCreate :: statusColor      = #%8x", statusColor))
        RefreshLoggerHolder.getRefreshLogger().i(TAG, String.format("onCreate :: windowColor      = #%8x", windowColor))

        // The window theme is applied before setContentView, and the fragment is added only after
        // the layout exists.
        initWindowTheme()
        setContentView(getContentView())
        initialize()
    }
}
