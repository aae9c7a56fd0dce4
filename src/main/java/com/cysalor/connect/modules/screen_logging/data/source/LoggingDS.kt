/*
 * Posts log records to a remote logging endpoint and, when a local user source exists, first adds
 * user, device and browser details. logData reads the stored user, writes the extra fields onto
 * the request object in place, and then calls postLog. postLog sends the request using the
 * injected Gson, network and named auth scope. The browser package, the WebView version and the
 * user agent are each looked up lazily, once per instance.
 */
package com.cysalor.connect.modules.screen_logging.data.source

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.WebView

import com.google.gson.Gson
import com.cysalor.connect.core.application.TutoringApplication
import com.cysalor.connect.core.extension.POST
import com.cysalor.connect.modules.screen_logging.data.model.LoggingRequestData
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.networkmanager.network.NAAuthNetwork
import com.cysalor.networkmanager.network.NANetwork

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

class LoggingDS @Inject constructor(
    private val userDs: UserLocalDS?,
    private val network: NANetwork,
    private val gson: Gson,
    @Named("LoggingAuth")
    private val loggingAuthScope: NAAuthNetwork
) {
    /**
     * Package name of the app that handles a plain http VIEW intent, or a single space when none
     * resolves.
     */
    private val webBrowser: String by lazy {
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val resolveInfo = TutoringApplication.instance.packageManager
            .resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        resolveInfo?.activityInfo?.packageName ?: " "
    }

    private val webBrowserVersion: String by lazy {
        // getPackageInfo throws when the package is absent. Because the first read happens inside
        // logData's try, that stops the rest of the enrichment, and the lazy value is retried on
        // the next call.
        val packageInfo = TutoringApplication.instance.packageManager.getPackageInfo("com.google.android.webview", 0)
        packageInfo?.versionName ?: " "
    }

    private val userAgent: String by lazy {
        WebView(TutoringApplication.instance).settings.userAgentString
            ?: " "
    }

    fun logData(loggingRequestData: LoggingRequestData): Single<Unit> {
        // With no user source, the request is posted exactly as mapped.
        val userData = userDs?.getUserData() ?: return postLog(loggingRequestData)
        return userData.flatMapSingle { user ->
            try {
                // Fields are assigned in order, so an exception stops enrichment partway, and the
                // request is still posted with whatever was already set.
                loggingRequestData.apply {
                    language = user.user.portalInfo?.languageCode
                    country = user.user.portalInfo?.countryCode
                    this.userId = user.user.userId
                    appVersion = "2.3.0"
                    clientType = "Android"
                    os = "Android"
                    osVersion = Build.VERSION.SDK_INT.toString()
                    deviceModel = Build.MODEL
                    deviceBrand = Build.BRAND
                    // Reads the two values set above, so it must stay after them. For example,
                    // model A1 gives A1/2.3.0.
                    sessionId = "${loggingRequestData.deviceModel}/${loggingRequestData.appVersion}"
                    browser = webBrowser
                    browserVersion = webBrowserVersion
                    device = Build.DEVICE
                    this.userAgent = this@LoggingDS.userAgent
                }
            } catch (e: Exception) {
                // Best-effort enrichment; failures are ignored
            }
            postLog(loggingRequestData)
        }
    }

    /**
     * Discards the response body and maps success to Unit.
     */
    private fun postLog(loggingRequestData: LoggingRequestData): Single<Unit> =
        "https://log.portal.example/logging".POST<String>(
            path = "",
            gson = gson,
            body = loggingRequestData,
            network = network,
            apiVersion = "2",
            naAuthNetwork = loggingAuthScope
        ).map { }
}
