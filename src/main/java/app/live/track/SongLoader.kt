/*
 * Reads every audio row from the device's external MediaStore and turns each row into a Song. Rows
 * of 800000 bytes or less, and rows with an empty name or path, are skipped. The query has no
 * projection or selection and is ordered by IS_MUSIC. Any exception stops the scan, and the songs
 * collected so far are still returned.
 */
package app.live.track

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import com.cydanix.dranolor.dranolor_api.utils.Song

class SongLoader {


    companion object {

        fun querySongs(context: Context): List<Song> {

            val ret: MutableList<Song> = mutableListOf<Song>()

            try {
                val cursor: Cursor? = context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, null, null, MediaStore.Audio.Media.IS_MUSIC
                )
                // use closes the cursor when the loop ends or throws.
                if (cursor != null) cursor.use {
                    while (cursor.moveToNext()) {
                        val song = Song()
                        // getColumnIndexOrThrow throws when a column is missing; the outer catch
                        // then ends the loop early.
                        song.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME))
                        song.mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE))

                        // The check for "unknown" is case-sensitive, so "<unknown>" is blanked but
                        // "Unknown" is kept.
                        val singer: String? = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                        // Artists that are missing or contain "unknown" are stored as an empty
                        // string.
                        song.singer = if (singer == null || singer.contains("unknown")) "" else singer

                        song.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                        song.duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                        song.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE))

                        // 过滤过小的音频文件
                        if (song.size <= 800000L) {
                            // The bound is inclusive: a file of exactly 800000 bytes is skipped
                            // and one of 800001 bytes is kept.
                            continue
                        }

                        // TextUtils.isEmpty treats both null and "" as empty.
                        if (!TextUtils.isEmpty(song.name) && !TextUtils.isEmpty(song.url)) {
                            ret.add(song)
                        }
                    }
                }
            } catch (e: Exception) {

            }

            // The list may be partial or empty if the query failed.
            return ret
        }

    }

}
