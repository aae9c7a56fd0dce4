/*
 * Stand-in for Firebase's Timestamp (the Firestore SDK is not served): a point in time as seconds and
 * nanoseconds since the epoch, stored as it is by the Firestore stand-in.
 */
package com.google.firebase

data class Timestamp(val seconds: Long, val nanoseconds: Int) : Comparable<Timestamp> {

    override fun compareTo(other: Timestamp): Int =
        compareValuesBy(this, other, Timestamp::seconds, Timestamp::nanoseconds)

    companion object {
        @JvmStatic
        fun now(): Timestamp {
            val millis = System.currentTimeMillis()
            return Timestamp(Math.floorDiv(millis, 1000L), Math.floorMod(millis, 1000L).toInt() * 1_000_000)
        }
    }
}
