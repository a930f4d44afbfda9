/*
 * Runs one suspend action, chosen by kind, out of thirty branches: kinds 0 to 28 and an else
 * branch for every other value. Each branch casts the captured state and receiver, and for some
 * kinds the invocation argument, to the types it expects. It then either acts on them directly or
 * starts further coroutine steps. Branches share nothing except these constructor values, so the
 * caller must pair each kind with matching state and receiver objects. The result depends on the
 * branch: Unit for most, but some return a Boolean, a File, a FilePath or a callback's return
 * value.
 */
package unnamed

import android.media.MediaPlayer
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.zip.InflaterInputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Runs one of several suspend steps, chosen by [kind], on the captured [state] and [receiver].
class MultiStepCoroutine(
    val kind: Int,
    val state: Any?,
    val receiver: Any?,
) : suspend (Any?) -> Any? {
    /**
     * A mismatched cast throws ClassCastException at the point of use. Only kinds 1, 13, 14, 16,
     * 17, 23 and 26 read input; every other branch ignores it.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val prefix = state as String
                val imagePicker = receiver as FileStorage
                // mkdirs returns false when the directory already exists, and that result is
                // ignored. createTempFile inserts a unique part between prefix and suffix, so
                // "img" gives a name like img123.jpg. It rejects prefixes shorter than three
                // characters.
                val cacheDir = File(imagePicker.appContext.cacheDir, "imagepicker_temp")
                cacheDir.mkdirs()
                FilePath(File.createTempFile(prefix, ".jpg", cacheDir).path)
            }

            1 -> {
                val preferences = input as PreferenceEditor
                val credentialStore = receiver as CredentialStore
                // Nine keys taken from the credential store are removed from the same editor
                // passed in as input.
                preferences.remove(credentialStore.accessToken)
                preferences.remove(credentialStore.refreshToken)
                preferences.remove(credentialStore.sessionSecret)
                preferences.remove(credentialStore.tencentUserSigInfo)
                preferences.remove(credentialStore.imAutoLoginBlocked)
                preferences.remove(credentialStore.memberId)
                preferences.remove(credentialStore.registerCompleted)
                preferences.remove(credentialStore.registerStatus)
                preferences.remove(credentialStore.registrationRewardFinishedMemberId)
                Unit
            }

            2 -> {
                // Only the erased function type is checked here, so a wrong parameter type fails
                // only when the callback runs. The callback's result becomes the return value.
                val onLoad = state as (LoadResult) -> Unit
                val loadResult = receiver as LoadResult
                onLoad(loadResult)
            }

            3 -> {
                val onError = state as (Exception) -> Unit
                val exception = receiver as Exception
                onError(exception)
            }

            4 -> {
                val paymentPage = state as PaymentPage?
                val messageSender = receiver as MessageSender
                // A null page routes the shared PaymentUpdate to onPurchasesUpdated; a non-null
                // page routes it to cancelPaymentPage instead.
                if (paymentPage == null) {
                    messageSender.onPurchasesUpdated(PaymentUpdate)
                } else {
                    messageSender.cancelPaymentPage(PaymentUpdate)
                }
                Unit
            }

            5 -> {
                val needsFullSlowResize = state as ValueState<Boolean>
                val signature = receiver as ValueState<Boolean>
                // This branch can only clear signature. When needsFullSlowResize is true,
                // signature keeps whatever value it had.
                if (!needsFullSlowResize.value) {
                    signature.value = false
                }
                Unit
            }

            6 -> {
                val signature = receiver as ValueState<Boolean>
                if (signature.value) {
                    val messageSender = state as MessageSender
                    val isReady = messageSender.isReady
                    // The follow-up step launches only on a transition of isReady from false to
                    // true. A later call that finds it already true does nothing.
                    if (!isReady.value) {
                        isReady.updateState(null, true)
                        messageSender.viewModelScope.launch(block = MessageSenderStep(messageSender, null, 1))
                    }
                }
                Unit
            }

            7 -> {
                val messageSender = state as MessageSender
                val conversation = receiver as Conversation
                messageSender.applyMessageUpdate(conversation)
                Unit
            }

            8 -> {
                val mediaPlayer = receiver as MediaPlayer
                val path = state as String
                // setDataSource returns Unit, which becomes the result, and its IOException
                // propagates to the caller.
                mediaPlayer.setDataSource(path)
            }

            9 -> {
                val videoPlayer = state as VideoPlayer
                val event = receiver as PlaybackEvent
                videoPlayer.handle(event.code)
                Unit
            }

            10 -> {
                val controller = state as ListenerHolder
                val event = receiver as PlaybackEvent
                // Each listener is cast individually, so a listener of another type throws partway
                // through the loop, after earlier listeners have already been called.
                for (listener in controller.listeners) {
                    (listener as PlaybackListener).handle(event.code)
                }
                Unit
            }

            11 -> {
                // Both values may be null. finish runs before cancel.
                val overlayRenderer = state as StateMachineOwner?
                overlayRenderer?.finish()
                val eventHandler = receiver as CancellableTask?
                eventHandler?.cancel(null)
                Unit
            }

            12 -> {
                val loader = receiver as ResourceLoader
                loader.load(state as String)
            }

            13 -> {
                val scope = input as CoroutineScope
                val pendingJobState = receiver as Animator2
                // The previous job is taken out atomically and handed to the new step, launched
                // with code 26, before the slot is refilled.
                val pendingJob = pendingJobState.jobRef.getAndSet(null)
                val currentJob = pendingJobState.jobRef
                val newJob = scope.launch(block = JobChainStep(pendingJob, pendingJobState, null, 26))
                // Publish the new job only while the slot is still empty
                var installed = false
                // The compare-and-set succeeds only while the slot is empty. If another caller has
                // published a job in the meantime, the loop stops with false; if the slot reads
                // null again after a failed attempt, it retries. newJob is launched either way,
                // and the Boolean only reports whether it was published.
                while (true) {
                    if (currentJob.compareAndSet(null, newJob)) {
                        installed = true
                        break
                    }
                    if (currentJob.get() != null) break
                }
                installed
            }

            14 -> {
                val documentFileCache = input as DelegatingSource
                // The receiver function's result is returned unchanged.
                val selectionSignature = documentFileCache.currentSignature()
                (receiver as (Any?) -> Any?).invoke(selectionSignature)
            }

            15 -> {
                val handleSingleClick = state as () -> Boolean
                val dialogController = receiver as ConfirmDialogController
                // The dialog is dismissed only when the handler reports true.
                if (handleSingleClick()) {
                    dialogController.dismiss()
                }
                Unit
            }

            16 -> {
                val first = input as ComparableState
                // Short-circuiting means the receiver is cast only when input is a VersionedState.
                // Versions 3 against 5 give true, 6 against 5 give false, and a non-versioned
                // input gives false.
                first is VersionedState && first.version <= (receiver as VersionedState).version
            }

            17 -> {
                val preferences = input as PreferenceEditor
                val update = receiver as ItemUpdate
                // The key is always written as true, whatever it held before.
                preferences.set(update.key, true)
                Unit
            }

            18 -> {
                val navigator = state as AppNavigator
                val uiState = receiver as ValueState<DeleteAccountReasonUiState>
                // Navigation happens only once the current UI state reports a submission.
                if (uiState.value.isSubmitted()) {
                    navigator.navigate(DeleteAccountConfirmRoute)
                }
                Unit
            }

            19 -> {
                val cachedFileResolver = state as FileStore
                val file = receiver as File
                // On success the same File is returned. Otherwise a DownloadException of type DISK
                // is thrown.
                if (!cachedFileResolver.isCachedFileValid(file)) {
                    throw DownloadException(DownloadErrorType.DISK, "Local resource is missing or invalid")
                }
                file
            }

            20 -> {
                val photoUploadController = state as PhotoUploadController
                val paths = receiver as List<String>
                // Caps the selection at nine: twelve paths keep the first nine, four paths keep
                // all four.
                val limitedPaths = paths.take(9)
                // List equality compares elements in order, so an identical selection neither
                // changes state nor launches the step.
                if (photoUploadController.photos != limitedPaths) {
                    photoUploadController.photos = limitedPaths
                    // Names are cleared before stage 6 is published, with one item per path, each
                    // built with 30 and a null third value.
                    photoUploadController.displayNames.clear()
                    photoUploadController.uiState.updateState(
                        null,
                        PhotoProcessingState(
                            stage = 6,
                            items = limitedPaths.map { path -> PhotoItem(30, path, null) },
                        ),
                    )
                    // The step launches only after the new state has been published.
                    photoUploadController.viewModelScope.launch(block = SuspendStep(photoUploadController, null, 16))
                }
                Unit
            }

            21 -> {
                val purchaseSession = state as PurchaseSession
                val offer = receiver as RechargeOffer
                val product = offer.product
                purchaseSession.logger.log(
                    "entry",
                    "received",
                    "source=first_recharge productId=${product.productId} memberId=${purchaseSession.session.memberId} sessionId=${purchaseSession.session.sessionId}",
                )
                // The skip needs both an equal offer and a non-idle first-recharge state. An equal
                // offer while idle is prepared again.
                if (purchaseSession.preparedOffer == offer && purchaseSession.firstRechargeState.value != FirstRechargeIdle) {
                    purchaseSession.logger.log(
                        "first_recharge_prepare",
                        "skipped",
                        "reason=already_prepared",
                    )
                } else {
                    // The current session decides between preparing and dismissing.
                    val orderHandler = purchaseSession.hasSession(purchaseSession.currentSession())
                    if (orderHandler) {
                        purchaseSession.isPreparing = true
                        val pipeline = purchaseSession.pipeline
                        pipeline.listener = purchaseSession.purchaseListener
                        // refresh is called only while the pipeline reports active; the listener
                        // is assigned in either case.
                        if (pipeline.isActive) {
                            pipeline.refresh(null)
                        }
                        // Any earlier pending job is cancelled and the field cleared before the
                        // new offer is stored, so at most one pending job stays referenced.
                        purchaseSession.pendingJob?.cancel(null)
                        purchaseSession.pendingJob = null
                        purchaseSession.preparedOffer = offer
                        // Product fields are copied across, while the remaining fields are filled
                        // with empty strings or zeros.
                        val purchaseItem = PurchaseItem(
                            product.productId,
                            product.title,
                            product.price,
                            product.priceCurrency,
                            product.description,
                            "",
                            product.imageUrl,
                            0,
                            "",
                            0L,
                            0L,
                            product.details,
                        )
                        purchaseSession.selectedItem = purchaseItem
                        // preparedNanoTime uses System.nanoTime, which is meaningful only as a
                        // difference from another nanoTime reading.
                        purchaseSession.firstRechargeOffer = FirstRechargeOfferUiModel(
                            firstRechargeOffer = offer.offer,
                            availableSeconds = offer.availableSeconds,
                            product = purchaseItem,
                            source = null,
                            offerProduct = offer.offerProduct,
                            preparedNanoTime = System.nanoTime(),
                        )
                        // State is refreshed before products are loaded.
                        purchaseSession.refreshState()
                        purchaseSession.loadProducts(null)
                    } else {
                        purchaseSession.logger.log(
                            "first_recharge_prepare",
                            "skipped",
                            "reason=no_current_session",
                        )
                        // Without a current session the purchase UI is dismissed after logging.
                        purchaseSession.dismiss()
                    }
                }
                Unit
            }

            22 -> {
                val mediaFileResolver = state as MediaFileResolver
                val remoteSource = receiver as RemoteSource
                val scaleType: ImageView.ScaleType = SvgaDefaults.scaleType
                // The cache name is the lowercase hex MD5 of the URL's UTF-8 bytes. Sixteen digest
                // bytes become 32 characters, so the file is cacheDir/svga/<32 hex chars>.svga.
                val messageDigest = MessageDigest.getInstance("MD5")
                val byteArray = remoteSource.url.toByteArray(Charset.forName("UTF-8"))
                messageDigest.update(byteArray)
                messageDigest.digest().joinToString(separator = "") { b ->
                    "%02x".format(b)
                }.let { hash ->
                    val file = File(mediaFileResolver.context.cacheDir, "svga/$hash.svga")
                    // A missing, unreadable or empty file yields null without being opened.
                    if (file.isFile && file.canRead() && file.length() != 0L) {
                        try {
                            // A zip archive starts with the bytes 'P' 'K'
                            val isZip = FileInputStream(file).use { stream ->
                                stream.read() == 80 && stream.read() == 75
                            }
                            if (isZip) {
                                // The return null statements leave invoke itself, through the
                                // inline use blocks, which still close their streams. An archive
                                // with neither entry name therefore yields null.
                                ZipFile(file).use { zipFile ->
                                    val entry = zipFile.getEntry("movie.binary")
                                        ?: zipFile.getEntry("movie.spec")
                                        ?: return null
                                    zipFile.getInputStream(entry).use { entryStream ->
                                        val buffer = ByteArray(8192)
                                        // The entry is read to the end and its bytes discarded, so
                                        // unreadable data surfaces as an IOException and the
                                        // branch returns null.
                                        while (entryStream.read(buffer) != -1) {
                                        }
                                    }
                                }
                            } else {
                                // A file not starting with the zip signature is read as a zlib
                                // stream. Corrupt data raises ZipException, a subclass of
                                // IOException, and inflating to zero bytes also returns null.
                                InflaterInputStream(FileInputStream(file)).use { inflated ->
                                    val buffer = ByteArray(8192)
                                    var total = 0L
                                    while (true) {
                                        val read = inflated.read(buffer)
                                        if (read == -1) break
                                        total += read
                                    }
                                    if (total == 0L) return null
                                }
                            }
                            // The file is returned only after the read-through above succeeds.
                            file
                        } catch (e: IOException) {
                            null
                        }
                    } else {
                        null
                    }
                }
            }

            23 -> {
                val coroutineScope = input as CoroutineScope
                val mainActivityViewModel = receiver as ViewModelObserver
                // The four startup steps, codes 0 to 3, run as independent children of the scope.
                // Launch order does not fix the order in which they finish.
                coroutineScope.launch(block = StartupStep(mainActivityViewModel, null, 0))
                coroutineScope.launch(block = StartupStep(mainActivityViewModel, null, 1))
                coroutineScope.launch(block = StartupStep(mainActivityViewModel, null, 2))
                coroutineScope.launch(block = StartupStep(mainActivityViewModel, null, 3))
                Unit
            }

            24 -> {
                val handler = state as SessionRequestHandler
                val channelHolder = receiver as ChannelHolder
                // The check and the signal run under the channel's lock, so other code
                // synchronizing on the same channel cannot run between them.
                synchronized(handler.channel) {
                    if (SessionRequestHandler.shouldSignal(handler, channelHolder)) {
                        handler.channel.signal()
                    }
                }
                Unit
            }

            25 -> {
                val list = receiver as List<StreamConfig>
                // Every item's spec is added; an empty list still builds an accumulator.
                val accumulator = RangeAccumulator()
                for (item in list) {
                    accumulator.add(item.spec)
                }
                (accumulator.build().limits.range().upper as Number).toInt() > 30
            }

            26 -> {
                val scope = input as CoroutineScope
                throw NullPointerException()
            }

            27 -> {
                val callback = state as ((Boolean) -> Unit)
                val revealState = receiver as RevealState
                // The callback receives true only when the status equals Revealed, and its return
                // value is passed through.
                callback(revealState.status.value == RevealStatus.Revealed)
            }

            28 -> {
                // The handle is cast to Dismissable only when it is non-null. The registry release
                // always runs.
                val dismissHandle = state as Disposable?
                dismissHandle?.let { (it as Dismissable).dismiss() }
                Registry.release(receiver as Registry)
                Unit
            }

            else -> {
                // The swap compares by identity, and the listener is removed from the old view
                // model first. This branch never attaches the listener to the new view model.
                val pager = state as PlaybackListener2
                val momentsViewModel = receiver as MomentsViewModel
                val current = pager.viewModel
                if (current !== momentsViewModel) {
                    current?.removeListener(pager.listener)
                    pager.viewModel = momentsViewModel
                }
                Unit
            }
        }
    }
}
