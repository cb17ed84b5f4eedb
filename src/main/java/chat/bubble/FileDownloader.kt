package chat.bubble

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads what the bubble manager needs from a downloaded nine-patch PNG's chunk: its padding.
 */
object FileDownloader {

    class NinePatchChunk(val padding: Rect)

    /**
     * The serialized chunk holds 4 count bytes, two div offsets (8 bytes), then the left, right,
     * top and bottom padding as native-order ints; a shorter chunk gives no padding.
     */
    @JvmStatic
    fun parseChunk(chunk: ByteArray): NinePatchChunk {
        val padding = Rect()
        if (chunk.size >= 28) {
            val buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder())
            buffer.position(12)
            padding.left = buffer.int
            padding.right = buffer.int
            padding.top = buffer.int
            padding.bottom = buffer.int
        }
        return NinePatchChunk(padding)
    }
}
