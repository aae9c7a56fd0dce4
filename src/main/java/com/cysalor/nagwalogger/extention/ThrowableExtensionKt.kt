/*
 * Renders a stack trace as one line, turning newlines and tabs into spaces.
 */
package com.cysalor.nagwalogger.extention

import android.util.Log

fun Throwable.trace(): String = Log.getStackTraceString(this).replace(Regex("[\n\r\t]"), " ")
