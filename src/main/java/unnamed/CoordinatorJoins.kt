package unnamed

import androidx.datastore.preferences.core.Preferences

// Joins for the main view model's closure (LiveStateCoordinator, StartupRefreshTask, LegalRoutes): the
// app's own members under the names these files give them.

/** The common resources' store, as StartupRefreshTask names the data source's ResourceDao. */
val CommonResourceDataSource.resourceStore: ResourceDao
    get() = resourceDao

/** One resource type's stored list, read from its preferences. */
fun ResourceDao.parse(data: Preferences): List<CommonResource> = decode(data)

/**
 * The two object keys a logged-out user may open besides the sign-in keys. RouteSerializerFactory's
 * sealed list is every key there is, and the only object keys in it that are neither the tabs, the
 * start key, a debug page nor a signed-in feature (check-in, recharge, settings, moment, album, price)
 * are the about page (terms, privacy) and the language page; the code does not say which is which.
 */
typealias LegalPageRoute = AboutAppNavKey
typealias PolicyPageRoute = LanguageNavKey
