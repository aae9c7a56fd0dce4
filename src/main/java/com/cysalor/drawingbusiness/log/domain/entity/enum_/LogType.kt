/*
 * Fixed set of log levels, each carrying a lowercase text label.
 */
package com.cysalor.drawingbusiness.log.domain.entity.enum_

enum class LogType(val type: String) {
    INFO("information"),
    WARNING("warning"),
    ERROR("error"),
    DEBUG("debug");
}
