/*
 * Holds assorted Context helpers for resources, unit conversion, drawables, locale, notifications,
 * badges, fonts and the language list. Resource helpers take resource ids and resolve them through
 * ContextCompat or Resources. The drawable helpers build rounded rectangles that can be combined
 * into a selected/default selector. Notifications are posted on a caller-supplied channel, which
 * createNotificationChannel sets up. The language helpers read string arrays and the cached
 * language from LocaleRepository.
 */
package com.cysalor.connect.core.extension

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.media.RingtoneManager
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cysalor.connect.R
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.domian.CustomTypefaceSpan
import com.cysalor.connect.modules.main.presentation.LanguageUI
import java.util.Locale

fun Context.getResColor(res: Int): Int =
    ContextCompat.getColor(this, res)

fun Context.getResDrawable(res: Int): Drawable? =
    ContextCompat.getDrawable(this, res)

fun Context.getResDimenPx(res: Int): Int =
    resources.getDimensionPixelSize(res)

/**
 * Unlike getResDimenPx, this truncates the float dimension instead of rounding it to a pixel size.
 */
fun Context.getResDimen(res: Int): Int =
    resources.getDimension(res).toInt()


/**
 * Multiplies by the screen density and truncates, e.g. 16dp at density 2.0 gives 32px and 10.5dp
 * at 1.5 gives 15px.
 */
fun Context.dpToPx(valueInDp: Float): Int {
    val metrics: DisplayMetrics? = resources?.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        valueInDp,
        metrics
    ).toInt()
}

fun Context.pxToDP(px: Float): Float {
    // Divides by densityDpi over the 160dpi baseline, e.g. 90px on a 480dpi screen gives 90 / 3 =
    // 30dp.
    return px / (resources.displayMetrics.densityDpi / 160f)
}

/**
 * Both arguments are resource ids: radi is a dimension and backgroundColor a color.
 */
fun Context.getGradientDrawable(backgroundColor: Int, radi: Int): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    var size = getResDimen(radi)
    // GradientDrawable expects eight values, an x and y radius for each of the four corners, so
    // this rounds every corner by the same amount.
    drawable.cornerRadii = floatArrayOf(
        size.toFloat(),
        size.toFloat(),
        size.toFloat(),
        size.toFloat(),
        size.toFloat(),
        size.toFloat(),
        size.toFloat(),
        size.toFloat()
    )
    drawable.setColor(getResColor(backgroundColor))
    return drawable
}

fun Context.getSelectorDrawable(
    selectDrawable: GradientDrawable,
    defaultDrawable: GradientDrawable
): StateListDrawable {
    val drawable = StateListDrawable()
    drawable.setExitFadeDuration(100)
    // A StateListDrawable uses the first state that matches; the empty state set matches anything,
    // so it has to be added last or the selected drawable would never show.
    drawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
    drawable.addState(intArrayOf(), defaultDrawable)
    return drawable
}


/**
 * Locale.setDefault changes the process-wide default. The receiver's configuration is copied, not
 * changed, and only the returned context resolves resources in the new locale.
 */
fun Context.changeLanguage(languageIdentifier: String = "en"): Context {
    //1. Creating the locale from its string identifier
    val locale = Locale(languageIdentifier)
    //2. Setting this locale as the default one.
    Locale.setDefault(locale)
    //3. Getting the context resources and its configuration
    val configuration = Configuration(resources.configuration)
    //4. Update the configuration's locale to the new one.
    configuration.setLocale(locale)
    //5. Create and return new context based on this configuration.
    return createConfigurationContext(configuration)
}

fun Context.createNotification(
    title: String,
    message: String,
    groupId: String,
    channelId: String,
    intent: PendingIntent
) {
    val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    val notification = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(R.drawable.ic_app_notification)
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(
            NotificationCompat.BigTextStyle()
                .bigText(message)
        )
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSound(soundUri)
        .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
        .setGroup(groupId)
        .setAutoCancel(true)
        .setContentIntent(intent)
        .build()

    //Group summary notification for android 7 and above
    val groupNotification = if (Build.VERSION.SDK_INT > 23) {
        NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_app_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setChannelId(channelId)
            .setGroup(groupId)
            .setAutoCancel(true)
            .setColor(ContextCompat.getColor(applicationContext, R.color.colorPrimary))
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(message)
            )
            .setGroupSummary(true)
            .build()
    } else null
    with(NotificationManagerCompat.from(this)) {
        // The millisecond time truncated to Int serves as the id, so posts made at different
        // milliseconds get separate ids and do not replace each other.
        notify(System.currentTimeMillis().toInt(), notification)
        // The summary always uses id 5, so each call replaces the previous summary rather than
        // adding another.
        groupNotification?.let { notify(5, it) }
    }
}


/**
 * Asks the package manager for all launcher activities and returns the first one owned by this
 * app, or null if none is found.
 */
fun Context.getLauncherClassName(): String? {
    val pm = packageManager;

    //create the intent with search parameters
    val intent = Intent(Intent.ACTION_MAIN)

    intent.addCategory(Intent.CATEGORY_LAUNCHER)


    val apps = pm.queryIntentActivities(intent, 0);

    for (app in apps) {
        //check if it's the one you want
        if (app.activityInfo.applicationInfo.packageName
            == packageName
        ) {
            return app.activityInfo.name
        }
    }

    return null
}

fun Context.updateAppBadge(count: Int) {

    // Without a launcher activity there is no class name to address, so no broadcast is sent.
    val launcherClassName = getLauncherClassName() ?: return

    // Sends the count, package name and launcher class as extras of the BADGE_COUNT_UPDATE action
    // as a plain broadcast; any launcher that listens for that action can read them.
    val builtInIntent = Intent("android.intent.action.BADGE_COUNT_UPDATE")

    builtInIntent.putExtra("badge_count", count)
    builtInIntent.putExtra(
        "badge_count_package_name",
        packageName
    )
    builtInIntent.putExtra(
        "badge_count_class_name",
        launcherClassName
    )

    sendBroadcast(builtInIntent)


}

/**
 * The channel uses high importance with vibration, a badge and public lockscreen visibility;
 * createNotification posts on channels identified by such ids.
 */
fun Context.createNotificationChannel(channelId: String, channelName: String) {
    val notificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notificationChannel =
        NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)

    notificationChannel.enableVibration(true)
    notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    notificationChannel.setShowBadge(true)

    notificationManager.createNotificationChannel(notificationChannel)

}

fun Context.clearAllNotifications() {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.cancelAll()
}

/**
 * Wraps the font resource in a CustomTypefaceSpan, passing null as its first argument.
 */
fun Context.getFont(font: Int): CustomTypefaceSpan {
    return CustomTypefaceSpan(null, ResourcesCompat.getFont(this, font))
}

/**
 * Maps a language qualifier to its display label; any code not listed falls back to the English
 * label.
 */
fun Context.getLanguageName(languageQualifier: String): String = with(languageQualifier) {
    when (this) {
        "en" -> getString(R.string.label_english)
        "ar" -> getString(R.string.label_arabic)
        "fr" -> getString(R.string.label_french)
        "pt" -> getString(R.string.label_portugues)
        "es" -> getString(R.string.label_spanish)
        else -> getString(R.string.label_english)
    }
}

/**
 * Pairs the two string arrays by index, so languages_qualifiers needs at least as many entries as
 * languages. An entry is marked selected when its qualifier equals the cached language, e.g. a
 * cached value of "fr" selects the entry whose qualifier is "fr".
 */
fun Context.getLanguagesUI(): List<LanguageUI> {
    val selectedLanguage = LocaleRepository.getLanguageFromCache(this)
    val languages = resources.getStringArray(R.array.languages).toList()
    val languagesQualifiers = resources.getStringArray(R.array.languages_qualifiers).toList()

    return languages.mapIndexed { index, name ->
        LanguageUI(
            index,
            name,
            languagesQualifiers[index],
            selectedLanguage == languagesQualifiers[index]
        )
    }
}
