/*
 * Reads the file size and MIME type of a content Uri by querying the activity's ContentResolver
 * and taking the first row.
 */
package com.cysalor.connect.core.extension

import android.app.Activity
import android.net.Uri
import android.provider.OpenableColumns

import timber.log.Timber

fun Uri.fileSize(activity: Activity): Long {
    // Returns -1 when the query yields no cursor.
    val imageSize = activity.contentResolver.query(this, null, null, null, null)
        ?.use { cursor ->
            cursor.moveToFirst()
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.getLong(sizeIndex)
        } ?: -1L
    Timber.d("chooseImageResult   imageSize 0- > $imageSize")
    return imageSize
}

fun Uri.getMimeType(activity: Activity): String {
    // Returns an empty string when the query yields no cursor.
    return activity.contentResolver.query(this, arrayOf("mime_type"), null, null, null)
            ?.use { cursor ->
                cursor.moveToFirst()
                cursor.getString(0)
            } ?: ""
}
