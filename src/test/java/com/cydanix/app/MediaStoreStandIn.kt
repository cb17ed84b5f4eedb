package com.cydanix.app

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/**
 * The device's media store as the test's host: Robolectric has none. Rows inserted under any
 * media URI land in one `files` table (its media type taken from the MIME type); queries run the
 * caller's own projection, selection and order on it, as the platform's provider does.
 */
class MediaStoreStandIn : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT, media_type INTEGER," +
                " width INTEGER, height INTEGER, duration INTEGER DEFAULT 0, _size INTEGER, bucket_display_name TEXT," +
                " _display_name TEXT, bucket_id INTEGER, date_added INTEGER)"
        )
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        val mime = row.getAsString(MediaStore.MediaColumns.MIME_TYPE).orEmpty()
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, when {
            mime.startsWith("image/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
            mime.startsWith("video/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
            mime.startsWith("audio/") -> MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
            else -> MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
        })
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        fun install(): MediaStoreStandIn = Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
    }
}
