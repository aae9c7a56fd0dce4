/*
 * Gathers small conversions: Gson JSON round trips, spans and text measurement for views,
 * locale-aware number formatting, AES encryption to Base64, and int, boolean and color helpers.
 * The functions are independent; only preparePercentageLocal reads shared state, the current
 * language in LocaleRepository.
 */
package com.cysalor.connect.core.extension

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.cysalor.connect.core.data.repository.LocaleRepository

import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.roundToInt
import kotlin.ranges.IntRange

inline fun <reified T> String?.fromJSON(): T? {
    return if (this == null) null else Gson().fromJson(this, T::class.java)
}

inline fun <reified T> T.toJson(): String? {
    return if (this == null) null else Gson().toJson(this, T::class.java)
}

/**
 * Round-trips through JSON, so nested objects become maps and numbers come back as Double.
 */
fun Any.objectToMap(): HashMap<String, Any> {
    val json = Gson().toJson(this)
    return Gson().fromJson(json, HashMap::class.java) as HashMap<String, Any>
}

fun String.isExistsPath(): Boolean {
    return !this.isBlank() && File(this).exists()
}

/**
 * Indices must lie within 0..length or setSpan throws; by default the color runs to the end of the
 * string.
 */
fun String.setDiffColorRange(startIndex: Int, endIndex: Int = this.length, color: Int): Spannable {
    val spannable = SpannableString(this)
    spannable.setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    return spannable
}

/**
 * Example: 3.percentage(4) = 75, and 3.percentage(2) = 150 is clamped to 100; 0 over 0 gives NaN
 * and returns 0, while a positive value over 0 gives infinity, which rounds to Int.MAX_VALUE and
 * is clamped to 100.
 */
fun Int.percentage(total: Int): Int {
    val progress = ((this * 100.0f) / total).let { if (it.isNaN()) 0 else it.roundToInt() }
    return if (progress > 100) 100 else progress
}

/**
 * Keeps at most one fraction digit and drops a trailing zero: 3.14 gives "3.1", 2.0 gives "2".
 */
fun Double.format(): String = DecimalFormat("###.#").format(this)

fun Float.format(): String = DecimalFormat("###.#").format(this)

/**
 * The string must parse as a plain Double; otherwise it comes back unchanged.
 */
fun String.locale(languageCode: String) = try {
    NumberFormat.getInstance(Locale(languageCode)).format(this.toDouble())
} catch (e: Exception) {
    this
}

fun String.preparePercentageLocal() = "$this${if (LocaleRepository.currentLanguage == "ar") "\u066a" else "%"}"

fun String.localeArabic() = this.locale("ar")

fun String.isArabic() = this.lowercase() == "ar"

fun String.lengthInRange(range: IntRange) = this.length in range

/**
 * Loads the typeface from assets on every call, so the named font must exist there; the result is
 * the text's bounding-box width, not its advance width.
 */
fun String.getWidth(context: Context, textSize: Float = 20f, fontFamilyAssets: String = "Helvetica.ttf"): Int {
    val paint = Paint()
    paint.textSize = textSize
    paint.typeface = Typeface.createFromAsset(context.assets, fontFamilyAssets)
    paint.style = Paint.Style.FILL
    val rect = Rect()
    paint.getTextBounds(this, 0, this.length, rect)
    return rect.width()
}

fun SpannableStringBuilder.setSpanState(
    context: Context,
    text: String,
    onClick: () -> Unit = { },
    textColor: Int? = null,
    withUnderLine: Boolean = false
) {
    // After the append, the span starts at length minus text length, so it covers only the newly
    // added text.
    this.append(text)
    this.setSpan(object : ClickableSpan() {
        override fun onClick(view: View) = onClick()

        override fun updateDrawState(textPaint: TextPaint) {
            // textColor is a resource id resolved through getResColor, not a color value.
            textColor?.let { textPaint.color = context.getResColor(it) }
            textPaint.isUnderlineText = withUnderLine
        }
    }, this.length - text.length, this.length, 0)
}

fun String.getLabelWidthWithTextView(textView: TextView): Int {
    val rect = Rect()
    textView.paint.getTextBounds(this, 0, this.length, rect)
    return rect.width()
}

// AES/CBC encryption of the string, returned as Base64 without line breaks
fun String.encrypt(): String {
    val ivParameterSpec = IvParameterSpec("IV_PLACEHOLDER__".toByteArray(charset("UTF-8")))
    val skeySpec = SecretKeySpec("KEY_PLACEHOLDER_0123456789ABCDEF".toByteArray(charset("UTF-8")), "AES")
    val cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING")
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
    return Base64.encodeToString(cipher.doFinal(this.toByteArray(charset("UTF-8"))), Base64.NO_WRAP).trim()
}

/**
 * Masking drops the alpha byte: 0xFF336699 becomes "#336699".
 */
fun Int.convertColor() = String.format("#%06X", 0xFFFFFF and this)

fun Int.isOdd() = this % 2 != 0

fun Int.toBoolean() = this == 1

fun Boolean.toInt() = if (this) 1 else 0
