/*
 * Stores the message counts in SharedPreferences: the total as an int, and the per-screen map as
 * Gson JSON under its own key. Reads fall back to defaults when a key is absent, and writes use
 * apply().
 */
package com.cysalor.cloudmessaging.data.source

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * The counts of received messages: the total, and per screen as a JSON map.
 */
class CMLocalDS @Inject constructor(
    private val preferences: SharedPreferences,
    private val gson: Gson
) {

    fun getTotalMessagesCount(): Int = preferences.getInt(TOTAL_MESSAGES_COUNT, 0)

    fun saveTotalMessagesCount(count: Int) = preferences.edit().putInt(TOTAL_MESSAGES_COUNT, count).apply()

    /**
     * Returns a new mutable map that callers edit and pass back to saveScreensMessagesCount; it is
     * empty when nothing is stored. The TypeToken gives Gson the map's key and value types.
     */
    fun getScreensMessagesCount(): HashMap<String, Int> =
        preferences.getString(SCREENS_MESSAGES_COUNT, null)
            ?.let { gson.fromJson<HashMap<String, Int>>(it, object : TypeToken<HashMap<String, Int>>() {}.type) }
            ?: hashMapOf()

    fun saveScreensMessagesCount(counts: Map<String, Int>) =
        preferences.edit().putString(SCREENS_MESSAGES_COUNT, gson.toJson(counts)).apply()

    fun clearMessagesCount() = preferences.edit().remove(TOTAL_MESSAGES_COUNT).remove(SCREENS_MESSAGES_COUNT).apply()

    companion object {
        private const val TOTAL_MESSAGES_COUNT = "CMTotalMessagesCount"
        private const val SCREENS_MESSAGES_COUNT = "CMScreensMessagesCount"
    }
}
