/*
 * Android helpers on Activity and Context handle orientation, the keyboard, permissions, image
 * picking, custom tabs, screen size and system bars. Many of them act on the receiver's window, so
 * they belong on the main thread. Permission and image results come back later through the
 * activity's own callbacks, matched by the request code passed in.
 */
package com.cysalor.connect.core.extension

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.cysalor.connect.R

@SuppressLint("SourceLockedOrientationActivity")
fun Activity.setScreenOrientation() {
    // Sensor landscape lets the device turn between both landscape directions but never to
    // portrait.
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
}

@SuppressLint("SourceLockedOrientationActivity")
fun setTutoringScreenOrientation(activity: Activity) = activity.run {
    // Phones are locked to portrait and tablets to a fixed landscape without sensor flipping.
    requestedOrientation = if (isTablet().not()) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

fun Activity.hideKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.requestPermission(
    permission: String,
    permissions: Array<String>? = null,
    code: Int,
    message: String
): Boolean {
    // Returns true only when the permission is already granted; otherwise it returns false and the
    // outcome arrives later.
    if (ContextCompat.checkSelfPermission(
            this,
            permission
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // After an earlier denial, a non-cancelable dialog with the given message is shown instead
        // of the system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                permission
            )
        ) {
            val dialog = createAlertWithPositiveButton(
                getString(R.string.openSettings),
                message,
                getString(R.string.ok)) {
            }
            dialog.setCancelable(false)
            dialog.show()
            dialog.changeNegativeButtonColor()
        } else {
            // permissions lets related permissions be requested together; without it only the
            // checked one is requested.
            ActivityCompat.requestPermissions(
                this,
                permissions ?: arrayOf(permission),
                code
            )
        }
        return false
    }
    return true
}

fun Activity.chooseImage(requestCode: Int, @StringRes title: Int) {
    val mimeTypes = arrayOf("image/png", "image/jpg", "image/jpeg")
    val intent = Intent()
    intent.apply {
        type = "image/*"
        addCategory(Intent.CATEGORY_OPENABLE)
        putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        action = Intent.ACTION_GET_CONTENT
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
    }
    // The picked image comes back in onActivityResult under requestCode.
    startActivityForResult(Intent.createChooser(intent, getString(title)), requestCode)
}

fun runWithDelay(delay: Long, function: () -> Unit) {
    // Posting to the main looper runs function on the UI thread after delay milliseconds; no
    // handle is kept, so it cannot be cancelled.
    Handler(Looper.getMainLooper()).postDelayed({
        function.invoke()
    }, delay)
}

fun Activity.openUrl(url: String) {
    val intentBuilder = CustomTabsIntent.Builder()
    intentBuilder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
    val customTabsIntent = intentBuilder.build()
    customTabsIntent.launchUrl(this, Uri.parse(url))
}

fun Activity.screenHeight(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = windowManager.currentWindowMetrics

        val insets = windowMetrics.windowInsets
            .getInsets(WindowInsets.Type.systemBars())

        val bounds = windowMetrics.bounds
        // Subtracts the system bar insets, e.g. bounds of 2400 minus 80 top and 120 bottom gives
        // 2200.
        bounds.height() - insets.bottom - insets.top
    } else {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics.heightPixels
    }
}

fun Activity.screenWidth(): Int {
    val displayMetrics = DisplayMetrics()
    this.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

fun Context.getFloat(resID: Int): Float {
    val value = TypedValue()
    // resolveRefs set to true follows resource references to the final value before it is read as
    // a float.
    resources.getValue(resID, value, true)
    return value.float
}

fun Activity.clearAllThenStartNewActivity(intent: Intent) {
    // The assignment replaces any flags already on intent; CLEAR_TASK drops the existing back
    // stack, so Back cannot return to it.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

fun Activity.changeStatusBarColor(@ColorRes colorRes: Int = R.color.colorTransparent) {
    this.window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // statusBarColor is only drawn while this flag is set and translucency is cleared.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(
            this@changeStatusBarColor, colorRes
        )
    }
}

fun Context.isTablet() = resources.getBoolean(R.bool.isTablet)

fun Activity.hideStatusBar() {
    // Sets both the legacy UI visibility flag and the window fullscreen flag.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
