/*
 * Enumerates log origins, each carrying a display label in its type property.
 */
package com.cysalor.nagwalogger.domain.entity.enum_

enum class LogSource(val type: String) {
    WHITEBOARD("Whiteboard"), SESSIONS("Sessions"), LOGIN(
        "Login"
    ),
    MILLICAST("Millicast"),
    AGORA("Agora"), UNDEFINED("Undefined");

}
