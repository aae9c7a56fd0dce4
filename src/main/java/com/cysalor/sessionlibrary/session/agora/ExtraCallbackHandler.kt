/*
 * Handles the engine's extra callbacks by switching on their type code. Only the speaker-stats
 * type produces any output: it formats the volumes of reported speakers other than uid 0 and logs
 * them through Timber. Two other codes parse their first argument as an int and leave the result
 * unused.
 */
package com.cysalor.sessionlibrary.session.agora

import com.cysalor.sessionlibrary.session.agora.data.source.MyEngineEventHandler
import io.agora.rtc.IRtcEngineEventHandler

import timber.log.Timber

fun doHandleExtraCallback(type: Int, vararg data: Any) {
    when (type) {
        7 -> {
            if (data.getOrNull(0) is String) {
                (data[0] as String).toIntOrNull()?.let {

                }
            }
        }
        10 -> {
            if (data.getOrNull(0) is String) {
                (data[0] as String).toIntOrNull()?.let {

                }
            }
        }
        MyEngineEventHandler.EVENT_TYPE_ON_SPEAKER_STATS -> {
            val speakers = data[0]
            if (speakers is Array<*>) {
                val speaker = speakers.getOrNull(0)

                // A report whose only entry has uid 0 is dropped before any string is built.
                if (speakers.size == 1 && speaker is IRtcEngineEventHandler.AudioVolumeInfo
                    && speaker.uid == 0
                ) return

                // Example: entries (uid 0, volume 5) and (uid 12, volume 30) produce "volume: 12
                // 30\n", because the uid 0 entry is skipped.
                val sb = StringBuilder()
                for (info in speakers) {
                    if (info is IRtcEngineEventHandler.AudioVolumeInfo) {
                        val uid: Int = info.uid
                        val volume: Int = info.volume
                        if (uid == 0) {
                            continue
                        }
                        sb.append("volume: ").append(uid and 0xFFFFFFFFL.toInt()).append(" ")
                            .append(volume).append("\n")
                    }
                }
                if (sb.isNotEmpty()) {
                    // Drops the trailing newline left by the last entry.
                    val volume = sb.substring(0, sb.length - 1)
                    // log at most roughly once every ten seconds
                    if (System.currentTimeMillis() / 1000 % 10 == 0L)
                        Timber.d("CysalorSession  $volume")
                }
            }
        }
    }
}
