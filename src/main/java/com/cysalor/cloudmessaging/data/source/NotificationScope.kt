package com.cysalor.cloudmessaging.data.source

import com.cysalor.connect.core.data.auth.ClientCredentialsScope
import javax.inject.Inject

/**
 * The auth scope of the push-token registration API.
 */
class NotificationScope @Inject constructor() : ClientCredentialsScope("notification")
