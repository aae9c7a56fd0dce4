/*
 * Formats a signed byte count with decimal unit prefixes.
 */
package com.cysalor.nagwalogger.extention

import java.text.CharacterIterator
import java.text.StringCharacterIterator

fun toReadableUnit(bytes: Long): String = bytes.run {
    if (-1000 < this && this < 1000) {
        return "$this B"
    }
    val ci: CharacterIterator = StringCharacterIterator("kMGTPE")
    var value = this
    // Each pass drops three digits and moves to the next prefix, so 2500000 ends as 2500 and
    // prints 2.5 MB.
    while (value <= -999950 || value >= 999950) {
        value /= 1000
        ci.next()
    }
    return String.format("%.1f %cB", value / 1000.0, ci.current())
}
