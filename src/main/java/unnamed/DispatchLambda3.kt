/*
 * Acts as one function object whose integer mode picks one of many small, independent transforms.
 * Most modes cast the argument and return Unit. Others build paired defaults, walk a context chain
 * up to an Activity, turn login entries into method and style triples, or return changed copies of
 * message list state. The secondary constructor ignores both of its arguments and always selects
 * mode 0, and any mode outside 0 to 28 runs the final else branch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.webkit.WebView
import androidx.compose.ui.platform.LocalContext
import okhttp3.Response

class DispatchLambda3(val mode: Int) : (Any?) -> Any? {

    constructor(i: Int, owner: DispatchOwner) : this(0)

    override fun invoke(obj: Any?): Any? {
        return when (mode) {
            0 -> {
                obj as LayoutEvent
                Unit
            }

            1 -> {
                obj as InputValue
                Unit
            }

            2 -> {
                obj as List<*>
                Unit
            }

            3 -> {
                obj as ChangeEvent
                Unit
            }

            4 -> {
                obj as FactoryScope
                PairedDefaults(FirstDefault, SecondDefault)
            }

            5 -> {
                obj as FactoryScope
                PairedDefaults(FirstDefault, SecondDefault)
            }

            6 -> {
                (obj as Response).k
            }

            7 -> {
                obj as WebView
                Unit
            }

            8 -> {
                obj as WebView
                Unit
            }

            9 -> {
                val context = NodeUtils.currentValueOf(obj as LocalConsumerNode, LocalContext) as Context?
                var current = context
                // Unwraps ContextWrapper layers through baseContext until an Activity appears. A
                // null context or a context that is not a wrapper ends the loop, and the mode then
                // returns null.
                while (true) {
                    val contextWrapper = current as? ContextWrapper ?: break
                    if (contextWrapper !is Activity) {
                        current = contextWrapper.baseContext
                    } else {
                        return contextWrapper
                    }
                }
                return null
            }

            10 -> {
                val longValue = obj as Long
                // Only strictly positive values give true, so 0 and any negative value give false.
                longValue > 0L
            }

            11 -> {
                obj as ToggleState
                obj.setActive(false)
                Unit
            }

            12 -> {
                obj as LoginEntry
                obj.isRecommended
            }

            13 -> {
                obj as LoginEntry
                // The string "quick_login" maps directly to DeviceLogin, and any other value goes
                // through fromValue.
                if (obj.loginMethod == "quick_login") {
                    LoginMethod.DeviceLogin
                } else {
                    LoginMethod.fromValue(obj.loginMethod)
                }
            }

            14 -> {
                obj as LoginEntry
                val loginMethod =
                    if (obj.loginMethod == "quick_login") {
                        LoginMethod.DeviceLogin
                    } else {
                        LoginMethod.fromValue(obj.loginMethod)
                    }
                // When no login method resolves, the whole mode returns null instead of a triple.
                if (loginMethod != null) {
                    val entryType = obj.entryType
                    // Only "bar" and "circle" produce a style, and any other entryType returns
                    // null from invoke at once.
                    val style =
                        if (entryType == "bar") {
                            OptionStyle.BAR
                        } else if (entryType != "circle") {
                            return null
                        } else {
                            OptionStyle.CIRCLE
                        }
                    TripleValue(
                        loginMethod,
                        style,
                        obj.sort
                    )
                } else {
                    null
                }
            }

            15 -> {
                (obj as TripleValue<*, *, *>).first as LoginMethod
            }

            16 -> {
                // Casts the first two components back to LoginMethod and OptionStyle, the order in
                // which mode 14 places them.
                obj as TripleValue<*, *, *>
                LoginSelection(obj.first as LoginMethod, obj.second as OptionStyle)
            }

            17 -> {
                obj as Long
                Unit
            }

            18 -> {
                obj as Boolean
                Unit
            }

            19 -> {
                obj as String
                Unit
            }

            20 -> {
                val pair = obj as Pair<*, *>
                val pageData = pair.first as ChatPageData
                // Keeps only the chat page data from the incoming pair and pairs it with
                // PhotoIdle, so the original second value is discarded.
                Pair(pageData, PhotoIdle)
            }

            21 -> {
                (obj as MessageListUiState).copy(hasMoreConversations = false)
            }

            22 -> {
                val state = obj as MessageListUiState
                // Bumps the pagination counter by one, so a version of 3 becomes 4.
                state.copy(paginationVersion = state.paginationVersion + 1L)
            }

            23 -> {
                (obj as MessageListUiState).copy(hasLoadMoreError = true)
            }

            // Marks a refresh as started and clears any earlier load error in the same copy.
            24 -> {
                (obj as MessageListUiState).copy(
                    hasLoadError = false,
                    isRefreshing = true
                )
            }

            25 -> {
                (obj as MessageListUiState).copy(hasLoadMoreError = false)
            }

            26 -> {
                (obj as MessageListUiState).copy(hasLoadError = true)
            }

            27 -> {
                obj as FilterCandidate
                true
            }

            28 -> {
                PropertyHelpers.applyDefault(obj as PropertyReceiver)
                Unit
            }

            else -> {
                obj as PropertyReceiver
                // Reads the helper's property table before the key is set
                val properties = PropertyHelpers.delegatedProperties
                // Stores Unit under the marker key on the receiver.
                obj.set(PropertyKeys.marker, Unit)
                Unit
            }
        }
    }
}
