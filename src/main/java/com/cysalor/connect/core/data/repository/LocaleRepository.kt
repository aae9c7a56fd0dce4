/*
 * Keeps the app's language code in process memory, reads the saved choice from shared preferences
 * through UserCache, and applies a locale by building a new Context. Callers use changeLanguage
 * and keep the Context it returns.
 */
package com.cysalor.connect.core.data.repository

import android.content.Context
import android.content.res.Configuration
import com.cysalor.connect.core.di.AppModule
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import java.util.Locale

object LocaleRepository {

    /**
     * Unset until changeLanguage first runs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentLanguage: String
        private set

    fun getLanguageFromCache(context: Context): String {
        // Calls the static provider directly, outside the Dagger graph, so it works before
        // injection has happened.
        val sharedPrefs = AppModule.provideSharedPreference(context)
        return UserCache(sharedPrefs).getLanguageQualifier() ?: LanguageCode.ENGLISH.code
    }

    private fun loadLanguage(context: Context) = getLanguageFromCache(context)

    fun changeLanguage(context: Context, languageIdentifier: String? = null): Context {
        // Falls back to the current language, or the cached one if none was set yet
        val code by lazy {
            if (this::currentLanguage.isInitialized)
                currentLanguage
            else
                loadLanguage(context)
        }
        val language = languageIdentifier ?: code
        val newLocale = Locale(language)
        // Changes the JVM-wide default locale, not only the one for this Context.
        Locale.setDefault(newLocale)
        val res = context.resources
        // Copies the configuration so the passed Context's resources stay unchanged.
        val config = Configuration(res.configuration)
        config.setLocale(newLocale)
        currentLanguage = language
        return context.createConfigurationContext(config)
    }

    fun resetAppLanguage(context: Context) = changeLanguage(context, "en")

    enum class LanguageCode(val code: String) {
        ENGLISH("en"),
        ARABIC("ar")
    }

}
