package app.feature.party.masked.api.media.utils

import android.content.Context
import android.provider.MediaStore
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.Song

/**
 * The songs on the phone, from the media store: each with its title as name, its artist as
 * singer, its file as url, its length and size. Null when the store cannot be read.
 */
object LocalMusicScanner {

    fun scanSongs(context: Context): ArrayList<Song>? {
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
        )
        val cursor = try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE
            )
        } catch (e: Exception) {
            null
        } ?: return null
        val songs = ArrayList<Song>()
        cursor.use {
            while (it.moveToNext()) {
                songs.add(Song().apply {
                    name = it.getString(0)
                    singer = it.getString(1)
                    url = it.getString(2)
                    duration = it.getLong(3).toString()
                    size = it.getLong(4)
                })
            }
        }
        return songs
    }
}
