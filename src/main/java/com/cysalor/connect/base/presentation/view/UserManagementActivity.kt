/*
 * Base for login, sign-up and similar screens. It follows the same pattern as TutoringActivity,
 * with two additions: the screen orientation is set before creation, and the base context takes
 * its language from the device's system locale. That language is narrowed to five supported codes,
 * with English as the fallback. Short taps hide the keyboard and call clickOnScreen, and release
 * builds check remote config on each onStart to build a forced update dialog.
 */
package com.cysalor.connect.base.presentation.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.cysalor.connect.BuildConfig
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.createCustomAlert
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.setTutoringScreenOrientation
import dagger.android.support.DaggerAppCompatActivity

/**
 * Base activity that all user management actions (login, sign up, etc) extends,
 * if an activity will have user management action it should extend this activity
 * to rest from common code.
 *
 */
abstract class UserManagementActivity : DaggerAppCompatActivity() {

    /**
     * Built at most once per instance by showUpdateDialog; nothing resets it.
     */
    private var forcedUpdateDialog: Dialog? = null
    /**
     * Written on ACTION_DOWN and read on the next ACTION_UP.
     */
    private var touchDownTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Orientation and night mode are both applied before super.onCreate runs.
        setTutoringScreenOrientation(this)
        super.onCreate(savedInstanceState)

    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = SystemClock.elapsedRealtime()
            }

            // a short tap on the screen hides the keyboard
            MotionEvent.ACTION_UP -> {
                // Only a press of 150 ms or less counts, measured with elapsedRealtime; longer
                // presses and drags go to super untouched.
                if ((SystemClock.elapsedRealtime() - touchDownTime) <= MAX_CLICK_DURATION) {
                    hideKeyboard()
                    clickOnScreen()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    protected open fun clickOnScreen() {
        // do in the sub classes
    }

    override fun attachBaseContext(newBase: Context?) {
        // Keeps newBase when it is null or when setDeviceLocal yields null.
        super.attachBaseContext(setDeviceLocal(newBase) ?: newBase)
    }

    /**
     * To ensure that the local configuration is changed
     * based on device locales.
     */
    private fun setDeviceLocal(base: Context?): Context? {
        return base?.let {
            // Reads the system configuration, not this app's, so the device setting decides the
            // language; on API 24 and up the first locale in the list is taken.
            val locale =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0]
                else Resources.getSystem().configuration.locale
            // Example: a device set to pt-BR passes "pt" through, while de-DE becomes "en".
            LocaleRepository.changeLanguage(it, getSupportedLanguage(locale.language))
        }
    }

    override fun onStart() {
        if (BuildConfig.BUILD_TYPE == "release") {
            checkForAppUpdate()
        }
        super.onStart()
    }

    private fun checkForAppUpdate() {
        val firebaseRemoteConfig = getFireBaseConfigs()
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val latestVersion = firebaseRemoteConfig.getString(LATEST_APP_VERSION).toIntOrNull()
                val forceUpdate = firebaseRemoteConfig.getString(FORCE_UPDATE)
                // Example: remote version "70", VERSION_CODE 65 and a force flag of "true" show
                // the dialog. An absent or unparsable version is treated as 64, and any flag other
                // than exactly "true" shows nothing.
                if ((latestVersion ?: 64) > BuildConfig.VERSION_CODE && "true" == forceUpdate) {
                    hideKeyboard()
                    showUpdateDialog()
                }
            }
        }.addOnFailureListener {
        }
    }

    private fun getFireBaseConfigs(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config)
        return remoteConfig
    }

    private fun showUpdateDialog() {
        if (forcedUpdateDialog == null) {
            val message = getString(R.string.update_msg)
            val confirmText = getString(R.string.label_update)
            val alertBuilder = AlertDialog.Builder(this)
            forcedUpdateDialog = alertBuilder.createCustomAlert(message = message,
                buttonText = confirmText,
                onPositiveButtonClick = View.OnClickListener {
                    val appPackageName = packageName
                    try {
                        // Finishes this activity, then opens the store app for this package; if no
                        // activity handles the market scheme, the web listing opens instead.
                        finish()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                },
                cancelable = false)
        }
    }

    /**
     * Return the supported language.
     */
    private fun getSupportedLanguage(code: String): String {
        // Only these five exact codes are kept; any other language becomes English.
        return when (code) {
            ENGLISH, ARABIC, FRENCH, PORTUGUESE, SPANISH -> code
            else -> ENGLISH
        }
    }


    companion object {
        /**
         * MAX_CLICK_DURATION is in milliseconds of elapsedRealtime; the two remote keys name the
         * config entries read in checkForAppUpdate.
         */
        private const val MAX_CLICK_DURATION = 150
        private const val ARABIC = "ar"
        private const val ENGLISH = "en"
        private const val FRENCH = "fr"
        private const val SPANISH = "es"
        private const val PORTUGUESE = "pt"
        private const val LATEST_APP_VERSION = "educator_latest_android_version"
        private const val FORCE_UPDATE = "educator_force_update"
    }

}
