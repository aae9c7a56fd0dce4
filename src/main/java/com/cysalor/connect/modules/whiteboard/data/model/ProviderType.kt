/*
 * Lists the two call providers, each with a string key, and resolves a key back to its provider.
 */
package com.cysalor.connect.modules.whiteboard.data.model

enum class ProviderType(val key: String) {
    Millicast("MILLICAST"),
    Agora("AGORA");

    companion object {
        /**
         * Matching ignores case, so "agora" gives Agora; any other key throws
         * IllegalStateException through error().
         */
        fun get(key: String): ProviderType {
            return when {
                key.equals(Millicast.key, ignoreCase = true) -> Millicast
                key.equals(Agora.key, ignoreCase = true) -> Agora
                else -> error(
                   "you provider type=$key .. but available types are ${Millicast.key} and ${Agora.key} are available "
                )
            }
        }
    }
}
