/*
 * Returns the Agora app ID string resource for the current build: the live ID for release builds
 * and the development ID for every other build type.
 */
package com.cysalor.sessionlibrary.model

import android.content.Context
import com.cysalor.sessionlibrary.BuildConfig
import com.cysalor.sessionlibrary.R

object SessionConstants {
    fun getAgoraAppId(context: Context) = if (BuildConfig.BUILD_TYPE == "release") context.getString(R.string.agora_app_id_live) else context.getString(R.string.agora_app_id_development)
}
