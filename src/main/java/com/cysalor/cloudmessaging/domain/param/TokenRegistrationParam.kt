package com.cysalor.cloudmessaging.domain.param

import java.util.HashMap

/**
 * Who the push token is registered for: the user, the app's name at the server and any extra data
 * the app sends along (for example the user type). The token itself is added by the repository.
 */
data class TokenRegistrationParam(
    val userId: Long,
    val appName: String,
    var extraData: HashMap<String, String>? = null
)
