/*
 * Holds one screen-logging record as a data class whose properties are all nullable, mutable and
 * default to null, apart from appName, so an empty instance can be built and then filled in field
 * by field.
 */
package com.cysalor.connect.modules.screen_logging.data.model

/**
 * Because appName is a val with a fixed default, it can only change at construction or through
 * copy, and it still counts in equals, hashCode and toString.
 */
data class LoggingRequestData(
    var userId: String? = null,
    var sessionId: String? = null,
    var clientType: String? = null,
    var deviceBrand: String? = null,
    var deviceModel: String? = null,
    var controllerName: String? = null,
    var screenName: String? = null,
    var actionName: String? = null,
    var itemId: String? = null,
    var itemType: String? = null,
    var url: String? = null,
    var refererURL: String? = null,
    var userAgent: String? = null,
    var browser: String? = null,
    var browserVersion: String? = null,
    var language: String? = null,
    var country: String? = null,
    var os: String? = null,
    var osVersion: String? = null,
    var device: String? = null,
    var appVersion: String? = null,
    val appName: String = "Acme Classroom",
    var metaData: String? = null
)
