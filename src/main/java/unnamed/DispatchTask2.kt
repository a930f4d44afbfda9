/*
 * Runs one of many unrelated actions from a single closure object: the constructor stores four
 * untyped captures and a case index, and invoke casts the captures to the types that case expects
 * and runs that branch. The branches share no state with each other, so each case reads only its
 * own four captures, and a capture of the wrong type fails with a ClassCastException at its cast.
 * Most branches return Unit, while case 12 returns a LoadMoreSignal, cases 2 and 1 return the
 * object they build, and the fallback branch returns null. The actions cover chat, feed and sheet
 * callbacks, input length checks, purchase prechecks, date formatting, camera setup timing and
 * moving background work into a foreground service.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import androidx.work.impl.foreground.SystemForegroundService
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

// Runs one of several captured actions, chosen by caseIndex.
class DispatchTask2(
  @JvmField val capture0: Any?,
  @JvmField val capture1: Any?,
  @JvmField val capture2: Any?,
  @JvmField val capture3: Any?,
  @JvmField val caseIndex: Int,
) : Function0<Any?> {
  /**
   * Casts to generic types such as List<*>, Function0 and k56<Any?> cannot be checked at runtime,
   * which is why the unchecked warning is suppressed for the whole body.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? {
    // Any index without its own branch, including 10, 19 and negative values, falls through to the
    // else branch at the end.
    return when (caseIndex) {
      20 -> {
        val _this_ = capture0 as ChatViewModel
        val uiMessage = capture1 as ChatMessage
        val attachmentFactory = capture2 as AttachmentFactory
        val preparedPath = capture3 as File
        val currentClient = _this_.currentSession()
        // The attachment is sent only when a session exists and both that session's owner and the
        // current owner equal the message's owner, so a file prepared for one owner is dropped
        // after a switch to another.
        if (currentClient != null && currentClient.ownerId == uiMessage.ownerId && _this_.currentOwnerId() == uiMessage.ownerId) {
          _this_.sendAttachment(attachmentFactory.fromFile(preparedPath), null)
        }
        Unit
      }
      18 -> {
        val scene = capture0 as Long?
        val _this_ = capture1 as DetailViewModel
        val flags = capture2 as LoadFlags
        val route = capture3 as LoadFlags?
        if (scene != _this_.selection.currentId()) return Unit
        val stateFlow = _this_.uiState
        // The value is read again on every pass and a new copy is built from it, and the loop
        // repeats until k accepts the pair; the loading flag is true when either loading or
        // buffering is set, and the scene id is kept only when route is non-null.
        do {
          val current = stateFlow.value
        } while (!stateFlow.k(current, DetailUiState.copyWith(current as DetailUiState, flags.loading || flags.buffering, if (route != null) scene else null, 0, 10)))
        Unit
      }
      17 -> {
        val groupedMedia = capture0 as GalleryState
        val resourceOwner = capture1 as Album
        val pagingState = capture2 as List<*>
        val messageAction = capture3 as List<*>
        // The three holders are written one after another, so an observer can see the new album
        // before the new items and selection.
        groupedMedia.album.value = resourceOwner
        groupedMedia.items.value = pagingState
        groupedMedia.selected.value = messageAction
        Unit
      }
      16 -> {
        val persistAttachment = capture0 as Function0<Any?>
        val context = capture1 as k56<Any?>
        val contentProvider = capture2 as k56<Any?>
        val fallback = capture3 as k56<Any?>
        // The persist callback runs only when the first two flags are true and the third is false,
        // for example true, true, false; any other combination does nothing.
        if ((context.value as Boolean) && (contentProvider.value as Boolean) && !(fallback.value as Boolean)) {
          persistAttachment.invoke()
        }
        Unit
      }
      15 -> {
        val refreshChange = capture0 as FeedItem?
        val _this_ = capture1 as FeedViewModel
        val userAction = capture2 as k56<Any?>
        val payloadChange = capture3 as PageTracker
        // A null item or an item without an author ends the branch without any action.
        if (refreshChange != null) {
          val author = refreshChange.author
          if (author != null) {
            val userId = author.userId
            // In selection mode the user id goes to a launched task; otherwise the profile is
            // opened with a tracker callback built from the page tracker.
            if ((userAction.value as FeedUiState).selectionMode) {
              qfb.C(_this_.scope, null, null, FeedDispatchTask(_this_, userId, null, 2), 3)
            } else {
              FeedViewModel.openProfile(_this_, userId, TrackerCallback(payloadChange, 1), 6)
            }
          }
        }
        Unit
      }
      14 -> {
        val sheetState = capture0 as sa8
        val scope = capture1 as lp1
        val animatable = capture2 as eo
        val onDismiss = capture3 as Function0<Any?>
        // From the Expanded state with a PartiallyExpanded anchor present, two tasks are launched
        // and the branch returns early, so onDismiss is not registered on that path.
        if ((sheetState.d.g as sn6).value as ta8 == ta8.Expanded) {
          val anchors = sheetState.d.d()
          val partial = ta8.PartiallyExpanded
          if (anchors.a.containsKey(partial)) {
            qfb.C(scope, null, null, yl3(animatable, null, 1), 3)
            qfb.C(scope, null, null, gu5(sheetState, null, 0), 3)
            return Unit
          }
        }
        // In every other state onDismiss is attached through invokeOnCompletion, so it runs once
        // the launched job completes.
        qfb.C(scope, null, null, gu5(sheetState, null, 1), 3).invokeOnCompletion(ds(4, onDismiss))
        Unit
      }
      13 -> {
        val target = capture0 as sa8
        val first = capture1 as aj8
        val second = capture2 as aj8
        val third = capture3 as aj8
        // The three aj8 values are stored on the fields e, f and c of the same sa8 instance.
        target.e = first
        target.f = second
        target.c = third
        Unit
      }
      12 -> {
        val listState = capture0 as qz4
        val itemCount = capture1 as k56<Any?>
        val hasMore = capture2 as k56<Any?>
        val timestamp = capture3 as k56<Any?>
        val layoutInfo = listState.j()
        val total = layoutInfo.n
        val lastVisible = layoutInfo.k.lastOrNull() as iz4?
        val lastIndex = lastVisible?.a ?: -1
        // Example: total 20, itemCount 20 and last visible index 19 give reachedEnd true; with no
        // visible items lastIndex is -1, so reachedEnd stays false.
        val reachedEnd = total > 0 && total == (itemCount.value as Number).toInt() && lastIndex >= total - 1
        // An empty list (count 0) asks for more whenever hasMore is true, whatever the layout
        // shows; otherwise the end of the list must be visible.
        val shouldLoad = (hasMore.value as Boolean) && ((itemCount.value as Number).toInt() == 0 || reachedEnd)
        val count = (itemCount.value as Number).toInt()
        val time = (timestamp.value as Number).toLong()
        LoadMoreSignal(shouldLoad, count, time)
      }
      11 -> {
        val onDone = capture0 as Function0<Any?>
        // onDone runs only after apply returns, so an exception from apply skips it.
        ListScrollActions.apply(capture1 as ScrollAnchor, capture2 as qz4, capture3 as ScrollRequest)
        onDone.invoke()
        Unit
      }
      // Case 10 (the login screen's quick login) is DeviceLoginAction.
      9 -> {
        val from = capture0 as Float
        val animationState = capture1 as gi4
        val to = capture2 as Float
        val spec = capture3 as fi4
        // The animation is rebuilt only when either endpoint changes, so repeated calls with the
        // same from and to leave a running animation untouched.
        if (from != animationState.a || to != animationState.b) {
          animationState.a = from
          animationState.b = to
          val converter = q67.f
          animationState.d = ns8(spec, converter, from, to, null)
          animationState.h.b.value = true
          animationState.e = false
          animationState.f = true
        }
        Unit
      }
      8 -> {
        val composer = capture0 as wg3
        val context = capture1 as o21
        val state = capture2 as hf8
        val reference = capture3 as b26
        val insertState = composer.M
        val previousContext = insertState.b
        // Swap in the given values and restore the previous ones afterwards.
        try {
          insertState.b = context
          val previousState = composer.G
          val previousOffsets = composer.o
          val previousMap = composer.v
          composer.o = null
          composer.v = null
          try {
            composer.G = state
            val previousFlag = insertState.e
            try {
              insertState.e = false
              composer.I(reference.a, reference.g, reference.b, true)
            } finally {
              insertState.e = previousFlag
            }
          } finally {
            composer.G = previousState
            composer.o = previousOffsets
            composer.v = previousMap
          }
        } finally {
          insertState.b = previousContext
        }
        Unit
      }
      7 -> {
        val shownState = capture0 as RechargeUiState
        val viewModel = capture1 as RechargeViewModel
        val dialogTracker = capture2 as DialogTracker
        val activity = capture3 as Activity
        // While prices failed to load, the click reloads them instead of starting any purchase
        // path.
        if (shownState.priceError != null) {
          viewModel.reloadPrices()
        } else {
          DialogTracker.track(dialogTracker, DialogAction.CONFIRM, null, null, 6)
          val pageName = (dialogTracker.pageState.value as PageTracker).pageName
          val rechargeContext = viewModel.rechargeContext
          val sceneId = rechargeContext?.sceneId ?: ""
          val sceneName = rechargeContext?.sceneName ?: ""
          val trace = viewModel.startTrace(sceneId, sceneName, "first_recharge_dialog")
          EventLogger.log(viewModel.eventLogger, "purchase_click", "received", "source=first_recharge", null, null, 24)
          // The safe cast gives null when the current state is not a RechargeUiState, which is
          // logged and ends the trace as ui_not_ready.
          val uiState = viewModel.uiState.value as? RechargeUiState
          if (uiState == null) {
            EventLogger.log(viewModel.eventLogger, "purchase_click", "skipped", "source=first_recharge reason=ui_not_ready",
              null, null, 24)
            viewModel.finishTrace(trace, "failure", "ui_not_ready", "purchase_precheck")
          } else {
            val priceError = uiState.priceError
            val priceLoading = uiState.priceLoading
            val product = uiState.product
            // A changed session cancels the trace before the purchasable flag is even looked at.
            if (!viewModel.isCurrentSession(viewModel.currentSession())) {
              EventLogger.log(viewModel.eventLogger, "purchase_click", "skipped",
                "source=first_recharge reason=no_current_session", null, null, 24)
              viewModel.finishTrace(trace, "cancelled", "session_changed", "purchase")
            } else if (!uiState.purchasable) {
              val eventLogger = viewModel.eventLogger
              val lastError = viewModel.lastError
              EventLogger.log(eventLogger, "purchase_click", "skipped",
                "source=first_recharge reason=purchase_blocked priceLoading=" + priceLoading +
                  " priceError=" + priceError + " error=" + lastError, null, null, 24)
              // A blocked purchase is retried only when prices have finished loading without an
              // error and the sku has a non-blank price; otherwise the trace ends as
              // price_not_ready.
              if (!priceLoading && priceError == null && !product.sku.price.isBlank()) {
                viewModel.clearError()
                viewModel.retryPurchase(trace, product.sku.productId)
              } else {
                viewModel.finishTrace(trace, "failure", "price_not_ready", "purchase_precheck")
              }
            } else {
              viewModel.purchase(product.sku.productId, activity, trace, pageName)
            }
          }
        }
        Unit
      }
      6 -> {
        val onChange = capture0 as Function1<List<Any?>, Any?>
        val _this_ = capture1 as SelectionViewModel
        val body = capture2 as Function0<Any?>
        val hint = capture3 as k56<Any?>
        // Clicks are ignored while the state is loading or submitting.
        if (!(hint.value as SelectionUiState).loading && !(hint.value as SelectionUiState).submitting) {
          // Nothing is confirmed while any item is still pending.
          if ((hint.value as SelectionUiState).items.any { it.pending }) return Unit
          // The ids come from the view model's own uiState, not from hint, so they reflect that
          // state's items at the moment of the click.
          val ready = (_this_.uiState.value as SelectionUiState).items.filter { !it.pending }
          val ids = ready.map { it.id }
          onChange(ids)
          body()
        }
        Unit
      }
      5 -> {
        val toastHost = capture0 as ToastHost?
        val viewModel = capture1 as NicknameEditViewModel
        val saving = capture2 as ak8
        val input = capture3 as k56<Any?>
        // Nothing happens while saving is true. Lengths 2 through 20 are submitted, so a
        // 1-character name shows the minimum-length toast and a 21-character name shows the fixed
        // toast.
        if (!(saving.value as Boolean)) {
          if ((input.value as pz8).a.b.length < 2) {
            if (toastHost != null) {
              val message = ResourceText.format(com.zalriren.lito.R.string.profile_edit_toast1, "2")
              ToastHost.show(toastHost, message)
            }
          } else if ((input.value as pz8).a.b.length > 20) {
            if (toastHost != null) {
              ToastHost.show(toastHost, "\u6700\u591a\u53ea\u80fd\u8f93\u516520\u4e2a\u5b57\u7b26")
            }
          } else {
            val text = (input.value as pz8).a.b
            // The save task is launched only when submitting.k(false, true) returns true, so a
            // second click during a save does not launch another one.
            if (viewModel.submitting.k(false, true)) {
              qfb.C(g77.A(viewModel), null, null, ViewModelDispatchTask(viewModel, text, null, 8), 3)
            }
          }
        }
        Unit
      }
      4 -> {
        val toastHost = capture0 as ToastHost?
        val viewModel = capture1 as BioEditViewModel
        val saving = capture2 as ak8
        val input = capture3 as k56<Any?>
        if (!(saving.value as Boolean)) {
          // Only a minimum of 10 characters is enforced here; this branch checks no upper length.
          if ((input.value as pz8).a.b.length < 10) {
            if (toastHost != null) {
              val message = ResourceText.format(com.zalriren.lito.R.string.profile_edit_toast1, "10")
              ToastHost.show(toastHost, message)
            }
          } else {
            val text = (input.value as pz8).a.b
            if (viewModel.submitting.k(false, true)) {
              qfb.C(g77.A(viewModel), null, null, ViewModelDispatchTask(viewModel, text, null, 7), 3)
            }
          }
        }
        Unit
      }
      3 -> {
        val index = capture0 as Function1<String, Any?>
        val colors = capture1 as pn6
        val events = capture2 as pn6
        val files = capture3 as pn6
        // The three values are read as year, month and day in that order.
        val yMd = colors.g()
        val mMd = events.g()
        val dMd = files.g()

        // 创建日历实例并设置日期
        val calendar = Calendar.getInstance(Locale.US).apply {
          set(Calendar.YEAR, yMd)
          set(Calendar.MONTH, mMd - 1) // 月份是0-based
          set(Calendar.DAY_OF_MONTH, dMd)
        }

        // 格式化为"YYYY-MM-DD"
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Calendar is lenient by default, so an out-of-range day rolls over: month 4 with day 31
        // formats as the first day of month 5.
        val dateStr = sdf.format(calendar.time)

        // 触发回调
        index(dateStr)
        Unit
      }
      2 -> {
        val pipeConfig = capture0 as rv0
        val context = capture1 as Context
        val config = capture2 as d90
        val interop = capture3 as jk2
        // The trace section is closed in finally, so it also ends when creating the pipe throws.
        val pipe = try {
          Trace.beginSection("Create CameraPipe")
          val startNanos = SystemClock.elapsedRealtimeNanos()
          val appContext = qn1.a(context)
          val executor = config.a
          val dispatcher = y48(executor)
          val threadConfig = yw0(dispatcher, 119)
          val threads = pipeConfig.a
          val interopConfig = vw0(threads.b as rw0, threads.c as ty9, interop)
          val created = cx0.a(ww0(appContext, threadConfig, interopConfig))
          // The elapsed nanoseconds divided by 1E06 give milliseconds, so 2,500,000 ns is logged
          // as 2.500 ms.
          if (dg6.Y("CXCP")) {
            Log.d("CXCP",
              "Created CameraPipe in " + String.format(null as Locale?, "%.3f ms",
                (SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06))
          }
          created
        } finally {
          Trace.endSection()
        }
        pipe
      }
      1 -> {
        val context = capture0 as Context
        val config = capture1 as d90
        val provider = capture2 as eb0
        val threads = capture3 as ez9
        // The builder receives the context, config, pipe, threads, device info and extra value
        // before the component is created from it.
        Trace.beginSection("CameraFactoryAdapter#appComponent")
        val startNanos = SystemClock.elapsedRealtimeNanos()
        val pipe = (provider.b as uq8).value as ax0
        val deviceInfo = provider.f as jv0
        val extra = provider.e as lz0
        val builder = yg4()
        builder.a = context
        builder.b = config
        builder.c = pipe
        builder.d = threads
        builder.e = deviceInfo
        builder.f = extra
        val component = kw1(builder)
        if (dg6.Y("CXCP")) {
          Log.d("CXCP",
            "Created CameraFactoryAdapter in " + String.format(null as Locale?, "%.3f ms",
              (SystemClock.elapsedRealtimeNanos() - startNanos) / 1E06))
        }
        Trace.endSection()
        component
      }
      0 -> {
        val trackers = capture0 as SessionTrackers
        val loginResult = capture1 as LoginResult
        val profile = capture2 as UserProfile
        val account = capture3 as AccountSnapshot
        val accountId = account.accountId
        val recorder = trackers.recorder
        val session = trackers.session
        // The reset is submitted before any profile fields are set, and blank user id, name or
        // avatar values are not written.
        recorder.submit(RecorderReset(recorder, true, null, recorder.sessionKey, null))
        val userId = profile.userId
        if (!userId.isBlank()) {
          recorder.setUserId(userId)
        }
        val displayName = profile.displayName
        if (!displayName.isBlank()) {
          recorder.setDisplayName(displayName)
        }
        val avatarUrl = profile.avatarUrl
        if (!avatarUrl.isBlank()) {
          recorder.setAvatarUrl(avatarUrl)
        }
        // An account id of 0 or below stores null under the account key instead of a number.
        PropertyRecorder.put(recorder, recorder.accountIdKey, if (accountId > 0L) accountId.toString() else null)
        recorder.setRegion(loginResult.region)
        val isNewUser = loginResult.isNewUser
        val membership = loginResult.membership
        // The new-user flag, membership level and membership state are written together under the
        // session lock; while the session is Restoring, pendingSync is set as well.
        synchronized(session) {
          val current = session.recorder()
          PropertyRecorder.put(current, current.newUserKey, isNewUser.toString())
          PropertyRecorder.put(current, current.membershipKey, membership.level)
          session.membershipState.m(null, MembershipState(isNewUser, membership))
          if (session.status.value == SessionStatus.Restoring) {
            session.pendingSync = true
          }
        }
        val action = PairDispatchTask(8, account.accountId, session)
        // The follow-up task runs in a separate locked block, so other threads can take the
        // session lock between the two blocks.
        synchronized(session) {
          action.invoke()
        }
        Unit
      }
      else -> {
        val updater = capture0 as ky9
        val id = capture1 as UUID
        val foregroundInfo = capture2 as db3
        val context = capture3 as Context
        val workSpecId = id.toString()
        val workSpec = updater.c.h(workSpecId)
        // The work is moved only when its spec exists and vq6.d is false for its state; otherwise
        // bo0.b receives the completion-order message.
        if (workSpec != null && !vq6.d(workSpec.b)) {
          val processor = updater.b
          // Under the processor lock the wrapper moves from map g to map f, and a wake lock is
          // created and acquired only while none is held yet.
          synchronized(processor.k) {
            n10.i().j(i07.l, "Moving WorkSpec ($workSpecId) to the foreground")
            val wrapper = processor.g.remove(workSpecId) as uz9?
            if (wrapper != null) {
              if (processor.a == null) {
                val wakeLock = dr9.a(processor.b, "ProcessorForegroundLck")
                processor.a = wakeLock
                wakeLock.acquire()
              }
              processor.f.put(workSpecId, wrapper)
              val startIntent = cr8.c(processor.b, oh5.v(wrapper.a_2), foregroundInfo)
              val processorContext = processor.b
              // From API 26 onward the intent is started through oq.w; older versions call
              // startService directly.
              if (Build.VERSION.SDK_INT >= 26) {
                oq.w(processorContext, startIntent)
              } else {
                processorContext.startService(startIntent)
              }
            }
          }
          val generationalId = oh5.v(workSpec)
          // The notify intent is sent after the lock is released and even when no wrapper was
          // found, carrying the notification id, the service type, the notification and the
          // generational id.
          val intent = Intent(context, SystemForegroundService::class.java)
          intent.action = "ACTION_NOTIFY"
          intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
          intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
          intent.putExtra("KEY_NOTIFICATION", foregroundInfo.c)
          intent.putExtra("KEY_WORKSPEC_ID", generationalId.a)
          intent.putExtra("KEY_GENERATION", generationalId.b)
          context.startService(intent)
        } else {
          bo0.b("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
        }
        null
      }
    }
  }
}
