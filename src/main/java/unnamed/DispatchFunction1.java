/*
 * Packs ten unrelated one-argument callbacks into a single Function1. The constructor stores a
 * dispatch number plus a receiver and an argument, and invoke casts those two and its input
 * according to that number, then runs the matching branch. The branches register or unregister
 * jobs, upsert a user_info row, launch a coroutine, switch system-bar appearance, or update state
 * holders. Each returns either Unit or an object used later for disposal or restore. Any throwable
 * raised inside a branch, checked ones included, leaves invoke as the same object through
 * sneakyThrow.
 */
package unnamed;

import android.database.SQLException;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import android.view.View;
import android.view.Window;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.core.view.WindowInsetsControllerCompat;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DispatchFunction1 implements Function1 {
    /**
     * Selects the branch in invoke; any value without its own case label runs the default
     * window-insets branch.
     */
    public final int dispatchId;
    public final Object receiver;
    public final Object argument;

    public DispatchFunction1(int dispatchId, Object receiver, Object argument) {
        this.dispatchId = dispatchId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            Unit unit = null;
            switch (dispatchId) {
                case 0: {
                    Worker worker = (Worker) receiver;
                    Job job = (Job) argument;
                    DisposableEffectScope scope = (DisposableEffectScope) input;
                    // Records the job on the worker, then returns a DispatchingAction2 carrying
                    // dispatch number 13 with the same worker and job; the effect-scope input is
                    // only cast.
                    worker.jobs.add(job);
                    return new DispatchingAction2(13, worker, job);
                }
                case 1: {
                    MediaCaptureUiState state = (MediaCaptureUiState) receiver;
                    Function1 callback = (Function1) argument;
                    Long timestamp = (Long) input;
                    timestamp.longValue();
                    // Reads and clears the pending scale before calling back, so each accumulated
                    // value is delivered once; a pending 1.5 is passed to the callback and the
                    // state returns to 0.
                    float scale = state.pendingScale;
                    state.pendingScale = 0.0f;
                    callback.invoke(scale);
                    return Unit.INSTANCE;
                }
                case 2: {
                    TaskRegistry registry = (TaskRegistry) receiver;
                    RegisteredTask task = (RegisteredTask) argument;
                    Throwable cause = (Throwable) input;
                    // Removal is done while holding the registry's lock; the cause is not
                    // inspected, so normal completion and failure both drop the task.
                    synchronized (registry.lock) {
                        registry.activeTasks.remove(task);
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    SyncScheduler dao = (SyncScheduler) receiver;
                    UserInfoEntity entity = (UserInfoEntity) argument;
                    SQLiteConnection connection = (SQLiteConnection) input;
                    // The getClass() calls here and in later branches act as null checks, throwing
                    // before any work starts if the value is null.
                    connection.getClass();
                    RefreshScheduler upsertAdapter = dao.getScheduler();
                    upsertAdapter.getClass();
                    // Upsert: try the insert first and fall back to an update on a uniqueness violation.
                    try {
                        StatementBinder insertAdapter = upsertAdapter.insertAdapter;
                        SQLiteStatement statement = connection.prepare("INSERT INTO `user_info` (`mid`,`nickname`,`avatar`,`gender`,`gender_editable`,`birthday`,`country`,`country_flag`,`intro`,`register_status`,`register_completed`,`interests_json`,`album_urls_json`,`following_num`,`followers_num`,`area_region`,`region_id`,`new_user_expire_at`,`show_id`,`is_verified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                        try {
                            // If binding or stepping throws, the statement is closed with that
                            // throwable passed along and the same error is rethrown; on success it
                            // is closed with null.
                            insertAdapter.bind(statement, entity);
                            statement.step();
                        } catch (Throwable t) {
                            CloseUtils.closeFinally(statement, t);
                            throw t;
                        }
                        CloseUtils.closeFinally(statement, null);
                    } catch (SQLException e) {
                        // A SQLException with no message, or whose message contains neither
                        // "unique" (in any case) nor either of the two numeric codes, is not
                        // treated as a conflict and propagates.
                        String message = e.getMessage();
                        if (message == null) {
                            throw e;
                        }
                        if (!StringsKt.contains(message, "unique", true) && !StringsKt.contains(message, "2067", false)
                                && !StringsKt.contains(message, "1555", false)) {
                            throw e;
                        }
                        // On a conflict the same entity is bound to the UPDATE, which matches the
                        // existing row by mid, and the connection's changed-row count is then
                        // queried.
                        StatementBinder updateAdapter = upsertAdapter.updateAdapter;
                        SQLiteStatement statement = connection.prepare("UPDATE `user_info` SET `mid` = ?,`nickname` = ?,`avatar` = ?,`gender` = ?,`gender_editable` = ?,`birthday` = ?,`country` = ?,`country_flag` = ?,`intro` = ?,`register_status` = ?,`register_completed` = ?,`interests_json` = ?,`album_urls_json` = ?,`following_num` = ?,`followers_num` = ?,`area_region` = ?,`region_id` = ?,`new_user_expire_at` = ?,`show_id` = ?,`is_verified` = ? WHERE `mid` = ?");
                        try {
                            updateAdapter.bind(statement, entity);
                            statement.step();
                        } catch (Throwable t) {
                            CloseUtils.closeFinally(statement, t);
                            throw t;
                        }
                        CloseUtils.closeFinally(statement, null);
                        SQLiteConnectionUtil.getTotalChangedRows(connection);
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    CoroutineScope host = (CoroutineScope) receiver;
                    PagerState controller = (PagerState) argument;
                    PlaybackEvent event = (PlaybackEvent) input;
                    event.getClass();
                    // Launches on the host scope with the default context and start mode, so
                    // invoke returns Unit without waiting; the block receives the pager state, the
                    // event and the number 3.
                    BuildersKt.launch(host, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadSuspendLambda2(controller, event, null, 3));
                    return Unit.INSTANCE;
                }
                // Case 5 (ProfileViewModel.onMenuActionSelected) is in ProfileMenuActionSelected.java.
                case 6: {
                    Function0 predicate = (Function0) receiver;
                    DisposableEntry owner = (DisposableEntry) argument;
                    // The input key is removed from the owner's registry entries only when the
                    // predicate yields true; an entry that was present is disposed, and a missing
                    // key does nothing.
                    if (((Boolean) predicate.invoke()).booleanValue()) {
                        DisposableEntry existing = (DisposableEntry) RegistryLookup.registryOf(owner).entries.remove(input);
                        if (existing != null) {
                            existing.dispose();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    Window window = (Window) receiver;
                    View view = (View) argument;
                    ((DisposableEffectScope) input).getClass();
                    Object result;
                    // With no window there are no bars to change, so a NoOpEffectResult is
                    // returned instead.
                    if (window == null) {
                        result = new NoOpEffectResult(3);
                    } else {
                        // Remember the current bar appearance so it can be restored later.
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, view);
                        WindowInsetsControllerCompat impl = controller;
                        // Both light-appearance flags are read before being forced to false and
                        // are handed to SystemBarsRestorer. For example, light status bars with
                        // dark navigation bars are both made dark, and the pair (true, false) is
                        // kept.
                        boolean lightStatusBars = impl.isAppearanceLightStatusBars();
                        boolean lightNavigationBars = impl.isAppearanceLightNavigationBars();
                        controller.setAppearanceLightStatusBars(false);
                        controller.setAppearanceLightNavigationBars(false);
                        result = new SystemBarsRestorer(controller, lightStatusBars, lightNavigationBars);
                    }
                    return result;
                }
                case 8: {
                    MediaUploadViewModel viewModel = (MediaUploadViewModel) receiver;
                    DownloadEntry entry = (DownloadEntry) argument;
                    UploadProgress progress = (UploadProgress) input;
                    MutableStateFlow stateFlow = viewModel.mutableUploadState;
                    // Compare-and-set retry loop: it reads the current state and builds a
                    // replacement, and it retries if another writer changed the flow in between,
                    // so a concurrent update is not overwritten.
                    while (true) {
                        Object current = stateFlow.getValue();
                        WebCameraUiState st = (WebCameraUiState) current;
                        // Only a non-null state whose sessionId equals the entry's gets a copy
                        // with the new progress; any other value is written back unchanged, which
                        // still ends the loop.
                        if (st != null) {
                            long runId = st.sessionId;
                            if (runId == entry.sessionId) {
                                OpenCameraRequest request = st.request;
                                CameraPhase phase = st.phase;
                                File outputFile = st.outputFile;
                                request.getClass();
                                phase.getClass();
                                st = new WebCameraUiState(runId, request, phase, outputFile, progress);
                            }
                        }
                        if (stateFlow.compareAndSet(current, st)) {
                            return Unit.INSTANCE;
                        }
                    }
                }
                case 9: {
                    FormController controller = (FormController) receiver;
                    FormSnapshot fallback = (FormSnapshot) argument;
                    String text = (String) input;
                    text.getClass();
                    MutableState current = controller.snapshot;
                    FormSnapshot value = (FormSnapshot) current.getValue();
                    // The controller's current snapshot takes precedence; the fallback argument is
                    // used only while the state holds null.
                    if (value != null) {
                        fallback = value;
                    }
                    // Builds the new input through FormInput.copy with four nulls, the text and
                    // 15, wraps it with FormSnapshot.withInput, and stores the result back into
                    // the state.
                    current.setValue(FormSnapshot.withInput(fallback, FormInput.copy(fallback.input, null, null, null, null, text, 15)));
                    return Unit.INSTANCE;
                }
                default: {
                    WindowInsetsHolder binder = (WindowInsetsHolder) receiver;
                    View view = (View) argument;
                    DisposableEffectScope scope = (DisposableEffectScope) input;
                    // Calls incrementAccessors for the view, then returns a DispatchingAction2
                    // with dispatch number 14 over the same holder and view.
                    binder.incrementAccessors(view);
                    return new DispatchingAction2(14, binder, view);
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; writing it as a throw only satisfies the compiler, and
            // callers receive the original throwable with no wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The cast to the type variable T is erased at runtime, so any Throwable, checked or not, is
     * thrown without being declared or wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
