/*
 * Stores the chosen app locale as a tag under one DataStore string key and exposes it as a flow of
 * AppLocale. Each read maps the tag to the allowed list, falling back to the deep-link culture
 * code and then to the first entry. requestRegion writes a new tag picked from the category or the
 * network country.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class DeviceLocaleRepository(
    context: Context,
) : LocaleRepository {
    private val dataStore = context.dataStore
    private val languageTag = stringPreferencesKey("language_tag")
    private val telephonyManager = context.getSystemService(TelephonyManager::class.java)
    @get:JvmName("localeList")
    private val locales by lazy {
        // ZA is offered only when the landed-version check passes. The list is computed once and
        // shared by reads and getLocales.
        if (ImSdk.i18n.isLandedVersion()) AppLocale.entries
        else AppLocale.entries.filter { it != AppLocale.ZA }
    }
    private val localeFlow =
        dataStore.data
            .catch { emit(emptyPreferences()) }
            .map { prefs ->
                val value = prefs[languageTag]

                locales.find { it.tag == value }
                    ?: (locales.find { it.tag == ImSdk.i18n.deepLinkCultureCode } ?: locales.first())
            }

    override fun getLocaleFlow(): Flow<AppLocale> = localeFlow

    override suspend fun requestRegion(category: Category): Result<Unit> = runCatching {
        dataStore.edit { preferences ->

            preferences[languageTag] = if (category.isEthiopian) {
                AppLocale.ET
            } else {
                var newLocale: AppLocale? = null
                // A non-empty network ISO code is matched against each locale's lowercased
                // country. If there is no match or no telephony service, the tag falls through to
                // US.
                telephonyManager?.networkCountryIso?.takeIf { it.isNotEmpty() }?.let { newLocale = AppLocale.entries.find { locale -> locale.country.lowercase() == it } }

                newLocale ?: AppLocale.US
            }.tag
        }
    }

    override fun getLocales(): List<AppLocale> = locales
}
