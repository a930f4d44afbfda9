/*
 * Implements a reflective proxy handler that works in one of two modes, chosen by its constructor.
 * In purchase-history mode it reacts only to onPurchaseHistoryResponse. For each record it reads
 * the JSON through reflection and caches it by productId in the in-app or subscription cache. It
 * then either runs the callback at once or hands the ids to a DeferredTask. In service mode, Any
 * methods run on the handler, default methods go through the platform reflection helper, and the
 * others are parsed once into a cached method adapted to an HttpCall. Failures are reported to
 * EqualityRegistry, and entries in its blocked set skip work.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

import org.json.JSONObject

class BillingInvocationHandler : InvocationHandler {
  // purchase history
  constructor(outerClass: SwitchHandler, mode: SwitchKind, callback: Runnable) {
    // This flag sends invoke to the purchase-history branch; stubClass and delegateObject stay
    // null because only the service branch reads them.
    purchaseHistoryAdapter = true
    this.type = mode 
    this.callback = callback
    this.outerClass = outerClass
    this.stubClass = null
    this.delegateObject = null
  }

  // other proxy
  constructor(outerClass: ServiceLocator, stubClass: Class<*>) {
    purchaseHistoryAdapter = false
    this.stubClass = stubClass
    this.outerClass = outerClass
    // This empty array is the argument list used when a service-mode call arrives with null args.
    delegateObject = emptyArray<Any>() as Array<Any?>
    callback = null
    type = null
  }

  private val purchaseHistoryAdapter: Boolean
  private val type: SwitchKind?
  private val callback: Runnable?
  private val outerClass: Any?
  private val stubClass: Class<*>?
  private val delegateObject: Array<Any?>?

  
  private fun handlePurchaseHistory(proxy: Any?, method: Method, args: Array<out Any?>?) {
    val callback = this.callback ?: return
    val type = this.type ?: return
    // If a field is missing or outerClass is not a SwitchHandler, the handler does nothing.
    val outerClass = this.outerClass as? SwitchHandler ?: return

    if (EqualityRegistry.blocked.contains(this)) {
      return
    }
    try {
      if (method.name != "onPurchaseHistoryResponse") {
        return
      }

      // The records are taken from GeneralUtils.getArgument with index 1; if that value is not a
      // List, the handler ends.
      val records = (if (args != null) GeneralUtils.getArgument(1, args) else null) as? List<*> ?: return
      val productIds = ArrayList<String>()

      for (record in records) {
        // Each record has its own try, so malformed JSON or a failed lookup skips only that
        // record.
        try {
          // The class and method lookups are repeated for each record. A failure is reported and
          // gives null instead of ending the loop.
          val purchaseDataClass =
            if (!EqualityRegistry.blocked.contains(SwitchHandler::class.java)) {
              try {
                outerClass.purchaseDataClass
              } catch (e: Throwable) {
                EqualityRegistry.report(SwitchHandler::class.java, e)
                null
              }
            } else {
              null
            }
          val getOriginalJsonMethod =
            if (!EqualityRegistry.blocked.contains(SwitchHandler::class.java)) {
              try {
                outerClass.getOriginalJsonMethod
              } catch (e: Throwable) {
                EqualityRegistry.report(SwitchHandler::class.java, e)
                null
              }
            } else {
              null
            }
          val json = FileUtils.invoke(
            purchaseDataClass,
            record,
            getOriginalJsonMethod,
          )
          if (json !is String) {
            continue
          }

          val jsonObject = JSONObject(json)
          if (!jsonObject.has("productId")) {
            continue
          }

          val productId = jsonObject.getString("productId")
          productIds.add(productId)

          // The type passed to the constructor decides which cache receives the parsed JSON.
          if (type == SwitchKind.INAPP) {
            SwitchHandler.inAppCache().put(productId, jsonObject)
          } else {
            SwitchHandler.subsCache().put(productId, jsonObject)
          }
        } catch (e: Exception) {
        }
      }

      // With no ids collected, the callback runs directly; otherwise the DeferredTask carries the
      // callback. If SwitchHandler or outerClass is blocked, neither path runs.
      if (productIds.isEmpty()) {
        callback.run()
      } else if (
        !EqualityRegistry.blocked.contains(SwitchHandler::class.java) &&
        !EqualityRegistry.blocked.contains(outerClass)
      ) {
        try {
          outerClass.executeRequest(DeferredTask(outerClass, callback, type, productIds, 4))
        } catch (e: Throwable) {
          EqualityRegistry.report(outerClass, e)
        }
      }
    } catch (e: Throwable) {
      EqualityRegistry.report(this, e)
    }
  }

  override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {

    // This returns Unit when handling finished and null when the handler is blocked or handling
    // threw.
    if (purchaseHistoryAdapter) {
      var unit: Unit? = null
      if (!EqualityRegistry.blocked.contains(this)) {
        try {
          handlePurchaseHistory(proxy, method, args)
          unit = Unit
        } catch (e: Throwable) {
          EqualityRegistry.report(this, e)
        }
      }
      return unit
    }

    val stubClass = this.stubClass ?: return null
    val service = this.outerClass as? ServiceLocator ?: return null

    
    // Methods declared on Any, such as equals or toString, run against the handler itself rather
    // than being dispatched.
    if (method.declaringClass == Any::class.java) {
      return method.invoke(this, *(args ?: emptyArray()))
    }

    // Null args fall back to delegateObject, which is an empty array in service mode.
    val invokeArgs = args ?: delegateObject ?: emptyArray()
    val reflection = PlatformHolder.reflection
    if (!reflection.isDefaultMethod(method)) {
      val cache = service.serviceMethodCache
      var serviceMethod: CachedServiceMethod? = null
      // Each method is parsed once; concurrent callers wait on the lock object placed in the cache.
      while (serviceMethod == null) {
        val cached = cache.get(method)
        if (cached is CachedServiceMethod) {
          serviceMethod = cached
          continue
        }
        // A non-method entry is the lock of a thread that is still parsing. A null entry means
        // nobody is parsing, so this thread puts in its own lock with putIfAbsent while holding
        // it.
        var lock: Any? = cached
        if (lock == null) {
          val newLock = Any()
          synchronized(newLock) {
            lock = cache.putIfAbsent(method, newLock)
            if (lock == null) {
              // If parsing fails, the placeholder is removed so a later call can retry, and the
              // error propagates to the caller.
              val parsed = try {
                CachedServiceMethod.parse(service, stubClass, method)
              } catch (e: Throwable) {
                cache.remove(method)
                throw e
              }
              cache.put(method, parsed)
              serviceMethod = parsed
            }
          }
        }
        if (serviceMethod == null) {
          // Waiting on the other thread's lock blocks until its parse ends. If the entry was
          // removed after a failure, current is null and the loop starts again.
          synchronized(lock!!) {
            val current = cache.get(method)
            if (current != null) {
              serviceMethod = current as CachedServiceMethod
            }
          }
        }
      }
      // The cast requires every parsed service method to be an HttpCallMethod.
      val httpMethod = serviceMethod as HttpCallMethod
      return httpMethod.adapt(
        HttpCall(httpMethod.requestFactory, proxy, invokeArgs, httpMethod.callFactory, httpMethod.responseConverter),
        invokeArgs,
      )
    }

    return reflection.invokeDefaultMethod(stubClass, proxy, method, invokeArgs)
  }
}
