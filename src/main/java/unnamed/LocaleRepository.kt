package unnamed

import kotlinx.coroutines.flow.Flow

/** Where the app's locale is kept and changed. */
interface LocaleRepository {
    fun getLocaleFlow(): Flow<AppLocale>

    suspend fun requestRegion(category: Category): Result<Unit>

    fun getLocales(): List<AppLocale>
}
