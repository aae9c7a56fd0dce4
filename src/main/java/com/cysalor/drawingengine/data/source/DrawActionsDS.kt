/*
 * Keeps an ordered list of drawing actions (paths and images) that can be replayed, undone from
 * the end, or removed by id. Image pixels are not stored in the actions; each bitmap goes into an
 * LruCache keyed by its action id as a string, and removing an action also drops its bitmap. Ids
 * come from a shared counter that advances on each add unless the caller supplies a nonzero id.
 * forEachActions replays the actions in the order they were added.
 */
package com.cysalor.drawingengine.data.source

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path

import androidx.collection.LruCache

import com.cysalor.drawingengine.data.model.DrawAction
import com.cysalor.drawingengine.data.model.ImageAction
import com.cysalor.drawingengine.data.model.PathAction
import com.cysalor.drawingengine.data.model.enums.EraserType

import timber.log.Timber

class DrawActionsDS {
    private lateinit var bitmapCache: LruCache<String, Bitmap>
    /**
     * Starts at 1, and getId pre-increments it, so the first automatically assigned id is 2.
     */
    private var currentActionID: Int = 1
    private var drawingActionsArray = mutableListOf<DrawAction>()

    init {
        createBitmapCache()
    }

    fun onClear() {
        drawingActionsArray.clear()
        drawingActionsArray = mutableListOf()
        currentActionID = 1

        Timber.d("chooseImageResult   bitmapCache evictAll 1- > ${bitmapCache.size()} ")
        bitmapCache.evictAll()
        Timber.d("chooseImageResult   bitmapCache evictAll 2- > ${bitmapCache.size()}  -  ${bitmapCache.maxSize()} ")
    }

    /** to remove the last action from list */
    fun removeLastAction(): DrawAction? {
        var lastAction: DrawAction? = null
        if (drawingActionsArray.isNotEmpty()) {
            lastAction = drawingActionsArray.removeAt(drawingActionsArray.size - 1)
            // Drops the bitmap of a removed image action so the cache does not keep pixels for an
            // action that is gone.
            removeImageFromCache(lastAction)
        }
        return lastAction
    }

    /** to get the last action from list */
    fun getLastAction(): DrawAction? {
        return drawingActionsArray.getOrNull(drawingActionsArray.lastIndex)
    }

    /** to remove last actions from list according the number you choose*/
    fun removeLastActions(count: Int): List<DrawAction> {
        val list = mutableListOf<DrawAction>()
        // Stops collecting once the list is empty, so asking for more actions than exist just
        // returns fewer. The result is ordered from the most recent action to the oldest.
        repeat(count) {
            removeLastAction()?.let { action ->
                list.add(action)
            }
        }

        return list
    }

    /** to add a path to the actions list*/
    fun addPathAction(eraserType: EraserType?, paint: Paint, path: Path, id: Int? = null): PathAction {
        val action = PathAction(getId(id), paint, eraserType = eraserType)
            .apply {
                paths.add(path)
            }
        drawingActionsArray.add(action)
        return action
    }

    /** to add a image to the actions list*/
    fun addImageAction(bitmap: Bitmap, posX: Float, posY: Float, id: Int? = null): ImageAction {
        val currentID = getId(id)
        // The cache may evict this bitmap later under memory pressure; the action itself stays in
        // the list.
        bitmapCache.put(currentID.toString(), bitmap)

        val action = ImageAction(currentID, posX, posY)
        drawingActionsArray.add(action)

        return action
    }

    /**
     *  this will pass each action to its callback, according to its type (path, image)
     */
    fun forEachActions(
        pathAction: (PathAction) -> Unit,
        imageAction: (ImageAction, Bitmap) -> Unit,
    ) {
        drawingActionsArray.forEach { action ->
            if (action.isPath())
                pathAction.invoke(action as PathAction)
            else if (action.isImage())
                // Image actions whose bitmap is no longer in the cache are skipped silently during
                // replay.
                bitmapCache[action.id.toString()]?.let { bitmap ->
                    imageAction.invoke(action as ImageAction, bitmap)
                }
        }
    }

    fun removeActionAccordingToId(id: Int): DrawAction? {
        // Only the first action with a matching id is removed, even if an explicit id was reused.
        val action = drawingActionsArray.find { it.id == id }
        action?.let {
            drawingActionsArray.remove(it)
            removeImageFromCache(it)
        }
        return action
    }

    private fun removeImageFromCache(action: DrawAction) {
        if (action.isImage() && action is ImageAction) {
            bitmapCache.remove(action.id.toString())
        }
    }

    private fun getId(id: Int?): Int {
        // An explicit nonzero id also moves the counter, so later automatic ids follow it.
        // Example: the counter is 1, an automatic add gives 2, an add with id 7 gives 7, and the
        // next automatic add gives 8.
        currentActionID = if (id == null || id == 0) ++currentActionID else id
        return currentActionID
    }

    private fun createBitmapCache() {
        // Sets the limit to one eighth of the maximum heap, measured in kilobytes. Example: a 256
        // MB heap gives 262144 KB / 8 = 32768 KB, which holds about eight 1000×1000 ARGB_8888
        // bitmaps of roughly 3906 KB each.
        val maxMemory = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        bitmapCache = object : LruCache<String, Bitmap>(maxMemory) {

            override fun sizeOf(key: String, bitmap: Bitmap): Int {
                // The cache size will be measured in kilobytes rather than
                // number of items.
                return bitmap.byteCount / 1024
            }
        }
    }
}
