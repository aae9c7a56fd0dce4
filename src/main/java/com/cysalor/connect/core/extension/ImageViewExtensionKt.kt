/*
 * Loads images with Glide from a resource id, a URL, a Uri, a file path or an existing Bitmap. The
 * ImageView overloads and bitmapTransformation build a bitmap request and pass it to
 * loadImageOptions, which adds the placeholder, error image, transformation and size. Without a
 * listener the result goes into the view; with a listener the request is submitted and the bitmap,
 * or null on failure, goes only to the callback. The loadBitmap variants always deliver through a
 * callback and post it to the main thread. Every listener returns true, which in Glide stops the
 * target from also handling the result.
 */
package com.cysalor.connect.core.extension

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.cysalor.connect.core.application.GlideApp
import com.cysalor.connect.core.application.GlideRequest

fun ImageView.loadImage(
    resourceId: Int, @DrawableRes placeholder: Int? = null,
    trans: MultiTransformation<Bitmap>? = null, listener:((Bitmap?)->Unit)? = null,
    width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL
){
    // The request is tied to the view's context, so Glide's lifecycle tracking for that context
    // applies to it.
    val request = GlideApp.with(context).asBitmap().load(resourceId)
    loadImageOptions(request, placeholder, null, trans, listener, width, height)
}


fun Activity.loadBitmap(imageUri: Uri, listener:(Bitmap?)->Unit){
    GlideApp.with(this)
        .asBitmap()
        .load(imageUri)
        .listener(object: RequestListener<Bitmap>{
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // Posts to the UI thread because Glide may call the listener off the main thread.
                runOnUiThread { listener(null) }
                return true
            }

            override fun onResourceReady(
                resource: Bitmap, model: Any, target: Target<Bitmap>,
                dataSource: DataSource, isFirstResource: Boolean
            ): Boolean {
                runOnUiThread { listener(resource) }
                return true
            }}).submit()
}

/**
 * Same path as the resource id overload, but loads from a URL string.
 */
fun ImageView.loadImage(
    url: String, @DrawableRes placeholder: Int? = null,
    trans: MultiTransformation<Bitmap>? = null, listener:((Bitmap?)->Unit)? = null,
    width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL
){
    val request = GlideApp.with(context).asBitmap().load(url)
    loadImageOptions(request, placeholder, null, trans, listener, width, height)
}

fun ImageView.bitmapTransformation(bitmap: Bitmap, trans: MultiTransformation<Bitmap>
                                   , listener:((Bitmap?)->Unit)? = null,
                                   width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL){

    // The transformation is added here and again in loadImageOptions, because trans is passed on.
    val request = GlideApp.with(context).asBitmap().
        load(bitmap).apply(RequestOptions.bitmapTransform(trans))
    loadImageOptions(request, null, null, trans, listener, width, height)
}

/**
 * errorPlaceholder is always null from the callers shown, so no error image is set by them.
 */
private fun ImageView.loadImageOptions(
    glideApp: GlideRequest<Bitmap>, placeholder: Int?,
    errorPlaceholder: Int?, trans: MultiTransformation<Bitmap>?, listener: ((Bitmap?) -> Unit)?,
    width: Int, height: Int) {

    placeholder?.let{glideApp.placeholder(it)}
    errorPlaceholder?.let{glideApp.error(it)}
    trans?.let { glideApp.apply(RequestOptions.bitmapTransform(it)) }
    // SIZE_ORIGINAL for width and height keeps the source size; dontAnimate removes the fade when
    // the image is set.
    if (listener == null) glideApp.dontAnimate().override(width, height).into(this)
    else {
        // submit() loads without a view target, so the ImageView itself is not updated when a
        // listener is given.
        glideApp.dontAnimate().override(width, height)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    // Called directly on whichever thread Glide uses, unlike the loadBitmap
                    // variants, which post to the main thread.
                    listener(null)
                    return true }

                override fun onResourceReady(
                    resource: Bitmap, model: Any, target: Target<Bitmap>,
                    dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    listener(resource)
                    return true }
            }).submit()
    }
}

fun Context.loadBitmap(
    imagePath: String, width: Int = Target.SIZE_ORIGINAL, height: Int = Target.SIZE_ORIGINAL,
    listener:(Bitmap?) -> Unit
){
    GlideApp.with(this).asBitmap()
        .load(imagePath).override(width, height)
        .listener(object: RequestListener<Bitmap>{
            override fun onLoadFailed(
                e: GlideException?, model: Any?,
                target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                // Uses a Handler on mainLooper because a plain Context has no runOnUiThread.
                Handler(mainLooper).post { listener(null) }
                return true
            }

            override fun onResourceReady(
                resource: Bitmap, model: Any, target: Target<Bitmap>,
                dataSource: DataSource, isFirstResource: Boolean): Boolean {
                Handler(mainLooper).post { listener(resource) }
                return true
            }}).submit()
}
