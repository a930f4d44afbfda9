/*
 * Packs many small zero-argument actions into one Function0. invoke casts payload to the type its
 * kind expects and runs that branch, which returns a Boolean, an object, a map, a list, Unit or
 * null depending on kind. kind and payload are fixed fields, so one instance takes the same branch
 * on every call. A payload of the wrong type fails at the cast with a ClassCastException. Any kind
 * outside 0 to 28 returns payload unchanged.
 */
package unnamed

import android.app.ActivityManager
import android.view.inputmethod.BaseInputConnection
import com.zalriren.lito.MainActivity
import java.io.File
import java.lang.reflect.Modifier
import java.net.URI
import java.net.URL
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.Callable
import okhttp3.Call

/** Runs one of several small actions, selected by [kind], on [payload]. */
class DelegatingFunction0(@JvmField val payload: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val connection = payload as TopAppBarNestedScrollConnection
            val state = connection.state
            // This is true when the state can't scroll or is pinned; only a scrollable, unpinned
            // state gives false.
            !state.isScrollable() || state.isPinned()
        }
        1 -> {
            val panel = payload as TextInputSettingsPanel
            BaseInputConnection(panel.view, false)
        }
        2 -> {
            val activity = payload as MainActivity
            // Sets the activity's pending deep link state to null.
            activity.pendingDeepLinkState.value = null
            Unit
        }
        3 -> {
            val viewModel = payload as SessionViewModel2
            val refreshParams = viewModel.refreshParams
            // Saved refresh params are reused only when the cached user id equals the current one.
            // Otherwise, or when none are saved, loading starts at index 0, offset 0.
            val params = (if (viewModel.cachedUserId == viewModel.getCurrentUserId()) refreshParams else null) ?: RefreshParams(0, 0)
            FeedLoader(params.index, params.offset)
        }
        4 -> {
            val holder = payload as CallbackHolder
            holder.callback.invoke()
            Unit
        }
        5 -> {
            val viewModel = payload as MomentDetailViewModel
            viewModel.clearIfAbsent()
            Unit
        }
        6 -> {
            val source = payload as Map<*, *>
            val capacity = ui5.c(source.size)
            // Each FeedLoader value becomes a ListPositionSnapshot of its total count, first index
            // and first offset. LinkedHashMap keeps the source's iteration order.
            val destination = LinkedHashMap<Any?, Any?>(capacity)
            val iterator = source.entries.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val key = next.key
                val loader = next.value as FeedLoader
                destination.put(key, ListPositionSnapshot(loader.layoutSnapshot().totalCount, loader.firstIndex(), loader.firstOffset()))
            }
            destination
        }
        7 -> {
            val action = payload as PendingAction
            action.perform()
            Unit
        }
        8 -> {
            val animation = payload as VisibilityAnimation
            // The result is Visible only when progress is exactly 1.0f; 0.999f gives Hidden.
            if ((animation.progress.currentValue() as Number).toFloat() == 1.0f) VisibilityState.Visible else VisibilityState.Hidden
        }
        9 -> {
            (payload as Scope).holder.state.value as ScopeState
        }
        10 -> {
            val factory = payload as Call.Factory
            CallFactoryNetworkClient(factory)
        }
        11 -> {
            val holder = payload as ActionHolder
            ActionHandler(holder)
        }
        12 -> {
            val binding = payload as KeyedFactory
            binding.factory.create(binding.key)
        }
        13 -> {
            val source = payload as RequestSource
            val config = source.config
            val builder = RequestBuilder()
            val name = config.endpoint.name
            builder
        }
        14 -> {
            val serializer = payload as sv6
            val descriptor = m0a.x("kotlinx.serialization.Polymorphic", rv6.n, arrayOf<z48>(), us6(serializer, 2))
            val baseClass = serializer.a
            jn1(descriptor, baseClass)
        }
        15 -> {
            val uuid = UUID.randomUUID()
            // A new random UUID string is made on each call, so repeated invocations differ.
            uuid.toString()
        }
        16 -> {
            // Progress at or above 1.0f maps to 1.0f, and anything lower maps to 0.3f; for
            // example, 0.5f gives 0.3f.
            if ((payload as ProgressProvider).invoke() >= 1.0f) 1.0f else 0.3f
        }
        17 -> {
            val kinds = payload as Array<MediaKind>
            // The array is copied before listing, so later writes to the payload array don't reach
            // the mapper.
            val objectArray = kinds.copyOf()
            val elements = Arrays.copyOf(objectArray, objectArray.size)
            val list = CollectionUtils.toList(elements)
            val contextHolder = ContextHolder()
            contextHolder.addAll(list)
            ContentMapper(contextHolder)
        }
        18 -> {
            val fileSystem = payload as vm7
            val classLoader = fileSystem.classLoader
            val systemFileSystem = fileSystem.d
            // Resources for the empty name are listed. Only file-protocol URLs become pairs of the
            // system file system and their path; others are dropped.
            val resources = classLoader.getResources("")
            val paths = Collections.list(resources)
            val scopes = ArrayList<Pair<*, *>>()
            var i = 0
            val size = paths.size
            while (i < size) {
                val next = paths[i]
                i++
                val pair = if ((next as URL).protocol == "file") {
                    Pair(systemFileSystem, bk7.m(File(next.toURI())))
                } else {
                    null
                }
                if (pair != null) {
                    scopes.add(pair)
                }
            }
            // Each manifest URL that starts with jar:file: and contains "!" keeps the text between
            // "jar:" and the last "!". For example, jar:file:/a/b.jar!/META-INF/MANIFEST.MF yields
            // file:/a/b.jar. Other URLs are skipped.
            val resources2 = classLoader.getResources("META-INF/MANIFEST.MF")
            val manifests = Collections.list(resources2)
            val scopes2 = ArrayList<Pair<*, *>>()
            var i2 = 0
            val size2 = manifests.size
            while (i2 < size2) {
                val next = manifests[i2]
                i2++
                val path = (next as URL).toString()
                val pair = if (path.startsWith("jar:file:", false)) {
                    val separatorIndex = path.lastIndexOf("!")
                    if (separatorIndex != -1) {
                        val root = vm7.f
                        Pair(g77.Q(bk7.m(File(URI.create(path.substring(4, separatorIndex)))), systemFileSystem, rz6(19)), root)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (pair != null) {
                    scopes2.add(pair)
                }
            }
            // Directory roots come first in the returned list, then jar roots.
            scopes + scopes2
        }
        19 -> {
            val runnable = payload as Runnable
            runnable.run()
            Unit
        }
        20 -> {
            val callable = payload as Callable<*>
            // The callable's result is returned as is, and any exception from call() propagates
            // out of invoke.
            callable.call()
        }
        21 -> {
            val handler = payload as WindowInsetsHandler
            val loader = handler.loader as ClassLoader
            // The result is true only when the provider declares a public getWindowExtensions that
            // returns exactly WindowExtensions. A missing class or method throws instead of
            // yielding false.
            val loadClass = loader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            val method = loadClass.getDeclaredMethod("getWindowExtensions")
            val loadClass2 = loader.loadClass("androidx.window.extensions.WindowExtensions")
            !(method.returnType != loadClass2 || !Modifier.isPublic(method.getModifiers()))
        }
        22 -> {
            val holder = payload as LazyValueHolder
            val resolver = holder.resolver
            val value = holder.value
            // The resolver gets the holder and its value. A null value goes to ErrorHelper.fail,
            // and the branch yields null if that returns.
            if (value != null) {
                resolver.resolve(holder, value)
            } else {
                ErrorHelper.fail("Value should be initialized")
                null
            }
        }
        23 -> {
            val saveCallback = (payload as SavedStateHost).saveCallback
            if (saveCallback != null) {
                // The callback fills a bundle built from no pairs. If the bundle is still empty
                // afterwards, or there is no callback, the result is null.
                val bundle = Section.toBundle(*arrayOf<Pair<String, Any?>>())
                saveCallback.onSave(bundle)
                if (!bundle.isEmpty()) bundle else null
            } else {
                null
            }
        }
        24 -> {
            val owner = payload as StoreOwner
            ViewModelHelpers.extrasFor(owner)
        }
        25 -> {
            val host = payload as LifecycleHost
            host.lifecycle.a(HostObserver(host, 0))
            Unit
        }
        26 -> {
            val provider = payload as CacheDirProvider
            val context = provider.context
            val executorHolder = ExecutorHolder(11, 0.toByte())
            // 256 is the fallback memory class if the ActivityManager lookup throws. When the
            // checked flag bit is set on the application info, the large memory class is used
            // instead.
            var memoryClass = 256
            try {
                val systemService = context.getSystemService(ActivityManager::class.java)
                val manager = systemService as ActivityManager
                memoryClass = if ((context.getApplicationInfo().flags and 1048576) != 0) {
                    manager.getLargeMemoryClass()
                } else {
                    manager.getMemoryClass()
                }
            } catch (unused: Exception) {
            }
            // The cache gets 2% of the memory class in bytes; with the fallback, 256 × 1048576 ×
            // 0.02 truncates to 5368709. One ExecutorHolder is shared by the cache and the holder.
            MemoryCacheHolder(SizeLimitedCache((memoryClass * 1048576L * 0.02).toLong(), executorHolder), executorHolder)
        }
        27 -> {
            val node = payload as f08
            val config = fk9.w(node, uk6.a) as ej?
            node.B = config
            val effect = if (config != null) {
                dj(config.a, config.b, config.c, config.d)
            } else null
            node.C = effect
            Unit
        }
        28 -> {
            val tracker = payload as ProgressTracker
            val source = tracker.source
            // With no source, lastPosition resets to 0.
            val position = if (source != null) {
                (source.positionState.value as Number).toLong()
            } else {
                0L
            }
            tracker.lastPosition = position
            Unit
        }
        else -> payload
    }
}
