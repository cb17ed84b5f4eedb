package com.cydanix.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Throwaway, not committed: draws placeholder button art (a rounded solid shape with a word). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArtMakerTest {
    @Test
    fun make() {
        val spec = File("/tmp/h51-art/spec.txt").readLines().filter { it.isNotBlank() }
        for (line in spec) {
            val (name, word, color) = line.split(" ")
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 36f }
            val textWidth = paint.measureText(word)
            val w = maxOf(108, (textWidth + 40).toInt()); val h = 84
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            paint.color = Color.parseColor(color)
            canvas.drawRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), 18f, 18f, paint)
            paint.color = Color.WHITE
            val fm = paint.fontMetrics
            canvas.drawText(word, (w - textWidth) / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, paint)
            File("/tmp/h51-art/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
