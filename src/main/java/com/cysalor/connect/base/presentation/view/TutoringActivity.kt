/*
 * Base injected activity that forces light mode and wraps its base context through
 * LocaleRepository. It watches touches, and a short tap hides the keyboard and calls the
 * clickOnScreen hook. In release builds, each onStart fetches remote config. When the remote
 * version is newer and the force flag is set, it builds a dialog that cannot be cancelled and that
 * sends the user to the store listing.
 */
package com.cysalor.connect.base.presentation.view

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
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
import dagger.android.support.DaggerAppCompatActivity

/**
 * Base Tutoring activity that handle common functionality
 *
 */
abstract class TutoringActivity : DaggerAppCompatActivity() {

    /**
     * Set by showUpdateDialog and never cleared, so this instance builds the update dialog at most
     * once.
     */
    private var forcedUpdateDialog: Dialog? = null
    private var touchDownTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the activity is created in light mode; the setting
        // applies to the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
    }

    /**
     * Every event still goes to super, so the tap check never consumes touches. Example: down at
     * 10000 ms and up at 10120 ms gives 120, which is at most 150, so the keyboard hides. A null
     * event matches neither branch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = SystemClock.elapsedRealtime()
            }

            // a short tap on the screen hides the keyboard
            MotionEvent.ACTION_UP -> {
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
        // A null base stays null; otherwise the context from LocaleRepository is used, and newBase
        // is used if that is null.
        super.attachBaseContext(newBase?.let { LocaleRepository.changeLanguage(it) } ?: newBase)
    }

    override fun onStart() {
        if (BuildConfig.BUILD_TYPE == "release") {
            checkForAppUpdate()
        }
        super.onStart()
    }

    private fun checkForAppUpdate() {
        val firebaseRemoteConfig = getFireBaseConfigs()
        // The listener is bound to this activity. A remote version that is missing or not an
        // integer falls back to 64. Example: remote 70 with VERSION_CODE 65 and a flag of exactly
        // "true" shows the dialog, while "TRUE" does not.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                val latestVersion = firebaseRemoteConfig.getString(LATEST_APP_VERSION).toIntOrNull()
                val forceUpdate = firebaseRemoteConfig.getString(FORCE_UPDATE)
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
        // A zero minimum fetch interval makes each onStart fetch from the server instead of
        // reusing cached values; the async settings are not awaited.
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
                    // The click finishes this activity and opens the store listing for this
                    // package; if no app handles the market scheme, it opens the web listing
                    // instead.
                    val appPackageName = packageName
                    try {
                        finish()
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                    } catch (anfe: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
                    }
                },
                cancelable = false)
        }
    }

    companion object {
        private const val MAX_CLICK_DURATION = 150
        private const val LATEST_APP_VERSION = "educator_latest_android_version"
        private const val FORCE_UPDATE = "educator_force_update"
    }

}
