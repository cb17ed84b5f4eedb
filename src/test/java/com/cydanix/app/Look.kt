package com.cydanix.app

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/** Throwaway: draws a window as a device does, into /tmp/h51-look/NAME.png. Not committed. */
object Look {
    fun snap(view: View, name: String) {
        AppLauncher.idle(100)
        val root = view.rootView
        if (root.width == 0 || root.height == 0) { println("LOOK $name: empty root"); return }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("/tmp/h51-look").mkdirs()
        File("/tmp/h51-look/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("LOOK $name: ${root.width}x${root.height}")
    }

    fun tree(view: View, depth: Int = 0, maxDepth: Int = 12) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("-")
        val r = android.graphics.Rect(); view.getGlobalVisibleRect(r)
        val text = (view as? android.widget.TextView)?.text?.toString()?.take(20)?.let { " \"$it\"" } ?: ""
        println("TREE " + "  ".repeat(depth) + "${view.javaClass.simpleName} $name ${view.width}x${view.height} vis=${view.visibility} at $r$text")
        if (view is android.view.ViewGroup && depth < maxDepth) for (i in 0 until view.childCount) tree(view.getChildAt(i), depth + 1, maxDepth)
    }

    fun snap(dialog: Dialog, name: String) = snap(dialog.window!!.decorView, name)
}
