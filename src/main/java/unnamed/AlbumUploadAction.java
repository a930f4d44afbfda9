/*
 * Function object with two modes chosen by kind. Mode 0 turns a list of picked photo Uris into
 * upload requests, and any other kind sends one ItemPrimitive request. Both modes first check that
 * the view model's current UI state still shows this chatId and allows sending. They then launch a
 * ChatActionCoroutine per request in the view model's scope and record each job that is still
 * active in chatJobs under its request id.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AlbumUploadAction implements Function1 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final long chatId;

    public AlbumUploadAction(ChatViewModel chatViewModel, long chatId, int kind) {
        this.kind = kind;
        this.viewModel = chatViewModel;
        this.chatId = chatId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Iterable photoUris = (List) obj;
                ArrayList items = new ArrayList(CollectionUtils2.collectionSizeOrDefault(photoUris, 10));
                Iterator it = photoUris.iterator();
                while (it.hasNext()) {
                    Uri uri = (Uri) it.next();
                    // Each Uri becomes an ApiResult keyed by its string form, and the duplicate
                    // check below compares these strings.
                    String uriString = Objects.requireNonNull(uri.toString());
                    items.add(new ApiResult(uriString, null, null, null, null, null, 126));
                }
                ChatViewModel chatViewModel = this.viewModel;
                // The state is read once here, and that value is handed to every coroutine
                // launched below, so all requests from one pick see the same state.
                CacheEntry chatMachineState = (CacheEntry) chatViewModel.uiState.getValue();
                Long l2 = chatMachineState.chatId;
                if (l2 != null && l2.longValue() == this.chatId && chatMachineState.canSendPhotos()) {
                    // With multi-select off, pending state is reset and nothing is launched.
                    if (!chatMachineState.multiSelectEnabled) {
                        chatViewModel.resetPending();
                    } else {
                        // Drop duplicate URIs and upload at most nine photos, each under its own request id.
                        HashSet hashSet = new HashSet();
                        ArrayList result = new ArrayList();
                        Iterator it2 = items.iterator();
                        while (it2.hasNext()) {
                            Object next = it2.next();
                            // HashSet.add returns false for a URI already seen, so the first
                            // occurrence is kept and order is preserved; for example, 12 picks
                            // with 2 repeats give 10 items, and take(result, 9) keeps the first 9.
                            if (hashSet.add(((ApiResult) next).uri)) {
                                result.add(next);
                            }
                        }
                        Iterable limitedItems = CollectionsKt.take(result, 9);
                        ArrayList requestSnapshots = new ArrayList(CollectionUtils2.collectionSizeOrDefault(limitedItems, 10));
                        Iterator it3 = limitedItems.iterator();
                        while (it3.hasNext()) {
                            requestSnapshots.add(new Pair(UUID.randomUUID().toString(), (ApiResult) it3.next()));
                        }
                        Iterator it4 = requestSnapshots.iterator();
                        while (it4.hasNext()) {
                            Pair pair = (Pair) it4.next();
                            String requestId = (String) pair.getFirst();
                            ApiResult request = (ApiResult) pair.getSecond();
                            CancellableJob job = ContextKt.asyncCoroutineWithDefaults(ScopeFactory.scopeOf(chatViewModel), null, StartMode.UNDISPATCHED, new ChatActionCoroutine(chatViewModel, this.chatId, request, chatMachineState, requestId, null, 3), 1);
                            // A job that already finished during its undispatched start is not
                            // active and is not added to chatJobs.
                            if (job.isActive()) {
                                chatViewModel.chatJobs.put(requestId, job);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here, so the argument must be an ItemPrimitive or
                // the cast throws.
                ItemPrimitive request2 = (ItemPrimitive) obj;
                ChatViewModel chatViewModel2 = this.viewModel;
                CacheEntry chatMachineState2 = (CacheEntry) chatViewModel2.uiState.getValue();
                Long l3 = chatMachineState2.chatId;
                if (l3 != null && l3.longValue() == this.chatId && chatMachineState2.canSendRequest()) {
                    // Unlike the photo path, the id here comes from IdGenerator; it keys the job
                    // in chatJobs.
                    String randomUUID = IdGenerator.newId();
                    CancellableJob job2 = ContextKt.asyncCoroutineWithDefaults(ScopeFactory.scopeOf(chatViewModel2), null, StartMode.UNDISPATCHED, new ChatActionCoroutine(chatViewModel2, this.chatId, request2, chatMachineState2, randomUUID, null, 4), 1);
                    if (job2.isActive()) {
                        chatViewModel2.chatJobs.put(randomUUID, job2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
