/*
 * Shows the photo album fragment in a translucent activity that can be dragged to close. onCreate
 * reads the category type, adds the fragment, makes the window translucent, wraps the content
 * container in a SlideBackLayout and records a page-view event. Back clears the drag background
 * before finishing, and destroy runs the launcher's destroy callback if one is set. On API 26 the
 * screen orientation is reset at creation and later orientation requests are ignored.
 */
package com.daltavia.photo.album

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.daltavia.photo.album.widget.SlideBackLayout
import app.moment.tracking.MomentTracker
import selector.R
import app.services.ServiceLocator
import app.tracking3.TrackEvent

class PhotoAlbumActivity : AppCompatActivity() {

    private lateinit var fragment: PhotoAlbumFragment

    internal lateinit var dragLayout: SlideBackLayout

    @SuppressLint("DiscouragedPrivateApi")
    private fun translucentActivity(activity: Activity) {

        try {
            //让decorview的布局延伸到状态栏下方
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.setFormat(PixelFormat.RGBA_8888)
            //设置Activity透明
            activity.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            activity.window.decorView.background = null
            //反射获取Activity的ActivityOptions
            val activityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions").apply { isAccessible = true }.invoke(activity)
            var classes: Class<*>? = null
            for (cls in Activity::class.java.declaredClasses) {
                if (cls.simpleName.contains("TranslucentConversionListener")) {
                    classes = cls
                }
            }
            Activity::class.java.getDeclaredMethod("convertToTranslucent", classes, ActivityOptions::class.java).apply { isAccessible = true }
                    .invoke(activity, null, activityOptions)

        } catch (e: Throwable) {
            e.printStackTrace()
        }


    }

    override fun onBackPressed() {
        dragLayout.setBackgroundColor(Color.TRANSPARENT)
        finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and only on API 26, the same version on which
        // setRequestedOrientation below drops every request.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
            ActivityOrientationHelper.resetScreenOrientation(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_album)
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
        // A missing extra gives category 0, which is passed to the fragment under the same key.
        val categoryType = intent.getIntExtra("intent_category_type", 0)
        fragment = PhotoAlbumFragment.newInstance(Bundle().apply {
            putInt("intent_category_type", categoryType)
        })
        // The fragment is added whenever the container holds none; saved fragment state is
        // dropped by onSaveInstanceState, so a restored activity adds it again.
        supportFragmentManager.findFragmentById(R.id.content_container) ?: supportFragmentManager.beginTransaction()
                .add(R.id.content_container, this.fragment)
                .commit()
        translucentActivity(this)
        dragLayout = SlideBackLayout(this)
        dragLayout.setScrollableView(findViewById(R.id.content_container))
        dragLayout.bind()
        // Each drag event is answered by the fragment's contentViewNeedTouchEvent.
        dragLayout.setOnDragEventListener { fragment.contentViewNeedTouchEvent() }
        // The drag background color is applied 400 ms later on the main thread, and onBackPressed
        // sets it back to transparent before finishing.
        Handler(Looper.getMainLooper()).postDelayed(
                { dragLayout.setBackgroundColor(resources.getColor(R.color.drag_background)) }, 400)

        //相册页面浏览事件
        val string = TrackEvent("cydanix_page_view")
                .put("\$is_login_id", true)
                .put("\$title", "select_from_albums")
        // If no MomentTracker service is registered, the page-view event is not sent.
        ServiceLocator.getService(MomentTracker::class.java)?.track(string)
    }

    override fun onDestroy() {
        super.onDestroy()
        PhotoAlbumLauncher.destroyCallback?.invoke()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("android:support:fragments", null)
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
            super.setRequestedOrientation(requestedOrientation)
    }
}
