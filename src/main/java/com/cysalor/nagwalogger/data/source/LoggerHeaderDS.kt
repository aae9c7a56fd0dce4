/*
 * Builds the header for a log from the device's OS, model and language, the app's version data and
 * a session supplied by the caller. The package lookup can fail, and then the header is still
 * built, just without application info.
 */
package com.cysalor.nagwalogger.data.source

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.cysalor.nagwalogger.domain.entity.LogEntity
import timber.log.Timber
import java.util.Locale

internal class LoggerHeaderDS(private val context: Context) {

    fun getHeader(session: LogEntity.Header.Session?): LogEntity.Header {
        val deviceInfo = LogEntity.Header.DeviceInfo(
            os = "Android ${Build.VERSION.RELEASE}",
            model = "${Build.MANUFACTURER} ${Build.MODEL}",
            language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH)
        )

        val appInfo = try {
            val packageInfo: PackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = packageInfo.versionName
            // longVersionCode exists from API 28; older devices fall back to the int versionCode.
            val versionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toString()
                else packageInfo.versionCode.toString()

            LogEntity.Header.ApplicationInfo(build = versionCode, version = versionName)
        } catch (ex: PackageManager.NameNotFoundException) {
            Timber.e(ex)
            null
        }

        return LogEntity.Header(
            session = session,
            deviceInfo = deviceInfo,
            applicationInfo = appInfo
        )
    }
}
