/*
 * Stores per-session timer values in SharedPreferences, keyed by session ID: an elapsed drawing
 * time and a countdown time. Each operation is wrapped in a deferred Rx source, so storage is only
 * touched on subscription.
 */
package com.cysalor.connect.modules.whiteboard.data.source

import android.content.SharedPreferences
import com.cysalor.connect.modules.whiteboard.di.WhiteboardScope
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

@WhiteboardScope
class TimerLocalDS @Inject constructor(private val sharedPreferences: SharedPreferences) {


    fun saveDrawingTime(sessionID: String, time: Long) = Completable.fromAction {
        val editor = sharedPreferences.edit()
        editor.putLong(getTag(sessionID), time)
        editor.commit()
    }

    /**
     * Writes synchronously with commit, then emits the stored time so callers can chain on it.
     */
    fun saveDownTime(sessionID: String, time: Long) = Single.fromCallable {
        val editor = sharedPreferences.edit()
        editor.putLong(getCountDownTag(sessionID), time)
        editor.commit()
        time
    }

    fun getDrawingTime(sessionID: String) =
        Single.fromCallable {
            sharedPreferences.getLong(getTag(sessionID), 0)
        }

    /**
     * A missing countdown reads as -1, which keeps "none saved" apart from a saved 0. A missing
     * drawing time reads as 0.
     */
    fun getDownTime(sessionID: String) =
        Single.fromCallable {
            sharedPreferences.getLong(getCountDownTag(sessionID), -1)
        }

    /**
     * apply returns before the removal is written to disk.
     */
    fun removeDrawingTime(sessionID: String) = Completable.fromAction {
        val editor = sharedPreferences.edit()
        editor.remove(getTag(sessionID))
        editor.apply()
    }

    fun removeCountdownTime(sessionID: String) = Completable.fromAction {
        val editor = sharedPreferences.edit()
        editor.remove(getCountDownTag(sessionID))
        editor.apply()
    }

    private fun getTag(sessionID: String) = "DrawingTime_$sessionID"
    private fun getCountDownTag(sessionID: String) = "DownTime_$sessionID"

}
