/*
 * Gson model for one portal in a remote reply. The alternate names let the title, country,
 * language and logo URL come from either of two JSON keys. When both keys appear, Gson keeps the
 * value it read last.
 */
package com.cysalor.connect.modules.usermanagement.data.source.remote

import com.google.gson.annotations.SerializedName

data class PortalResponse(
    @SerializedName("portalId") val portalId: String,
    @SerializedName(value="portalTitle",alternate = ["title"]) val portalTitle: String,
    @SerializedName("url") val url: String?,
    @SerializedName(value = "portalCountryCode",alternate = ["country"]) val countryCode: String?,
    @SerializedName(value = "portalLanguage",alternate = ["language"]) val  languageCode: String?,
    @SerializedName("portalLocale") val portalLocale: String?,
    @SerializedName(value="portalLogoURL",alternate = ["logoURL"]) val portalLogoURL: String,
    @SerializedName("timeZone") val timeZone: String?
)
