/*
 * Portal details; id, title and logo URL are required and non-null, while url and portalLocale
 * default to null.
 */
package com.cysalor.connect.modules.usermanagement.domain.entity

data class PortalEntity(
    val portalId: String,
    val portalTitle: String,
    val url: String? = null,
    val countryCode: String?,
    val languageCode: String?,
    val portalLocale: String? = null,
    val portalLogoURL: String,
    val timeZone: String?,
)
