package com.cysalor.connect.modules.whiteboard.domain.entity.enums

/**
 * Declaration order fixes ordinal values, so reordering these entries changes ordinal().
 */
enum class AppStatus {
    BACKGROUND, // App minimized or window is not the current opened
    FOREGROUND, // Application displaying
}
