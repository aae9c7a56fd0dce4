/*
 * Nullable value wrapper; hasValue reports whether data is non-null.
 */
package com.cysalor.connect.core.domian

data class KTOptional<T>(val data: T?) {

    fun hasValue() = data != null

    companion object {
        fun <T> empty(): KTOptional<T> = KTOptional(null)
    }
}
