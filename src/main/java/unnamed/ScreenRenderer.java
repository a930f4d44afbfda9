/*
 * Recomposition callback that calls Section.chatScreen again with the 25 screen arguments captured
 * at creation, followed by three flag words processed through updateChangedFlags. The composer
 * comes from the first invoke argument, and the second argument is ignored. Every field is final,
 * so each run repeats the same call with the same captured values.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRenderer implements Function2 {
    public final long createdAt;
    public final String publicKey;
    public final AccountType signingService;
    public final String privateKey;
    public final CacheEntry accountState;
    public final boolean areNotificationsEnabled;
    public final boolean enablePush;
    public final boolean showBadges;
    public final ChatViewModel backupViewModel;
    public final SessionViewModel3 connectionState;
    public final VoicePlaybackViewModel remoteAccountState;
    public final RecordingState recordingState;
    public final boolean isChatActive;
    public final LifecycleOwnerRef pushConfig;
    public final FeedLoader syncWorker;
    public final MessageCallback messageSender;
    public final MutableStateFlow2 recordingEnabled;
    public final int selectedIndex;
    public final int itemCount;
    public final Function0 onPickImage;
    public final Function0 onPickCamera;
    public final Function1 onImageCapture;
    public final Function1 onPreviewReady;
    public final Function1 onPushToggle;
    public final Function0 onClose;
    /**
     * changedFlags, changedFlagsHigh and defaultFlags are the three flag words passed after the
     * composer, in that order.
     */
    public final int changedFlags;
    public final int changedFlagsHigh;
    public final int defaultFlags;

    /**
     * Each of the 28 parameters is copied into the field of the same name.
     */
    public ScreenRenderer(long createdAt, String publicKey, AccountType signingService, String privateKey, CacheEntry accountState, boolean areNotificationsEnabled, boolean enablePush, boolean showBadges, ChatViewModel backupViewModel, SessionViewModel3 connectionState, VoicePlaybackViewModel remoteAccountState, RecordingState recordingState, boolean isChatActive, LifecycleOwnerRef pushConfig, FeedLoader syncWorker, MessageCallback messageSender, MutableStateFlow2 recordingEnabled, int selectedIndex, int itemCount, Function0 onPickImage, Function0 onPickCamera, Function1 onImageCapture, Function1 onPreviewReady, Function1 onPushToggle, Function0 onClose, int changedFlags, int changedFlagsHigh, int defaultFlags) {
        this.createdAt = createdAt;
        this.publicKey = publicKey;
        this.signingService = signingService;
        this.privateKey = privateKey;
        this.accountState = accountState;
        this.areNotificationsEnabled = areNotificationsEnabled;
        this.enablePush = enablePush;
        this.showBadges = showBadges;
        this.backupViewModel = backupViewModel;
        this.connectionState = connectionState;
        this.remoteAccountState = remoteAccountState;
        this.recordingState = recordingState;
        this.isChatActive = isChatActive;
        this.pushConfig = pushConfig;
        this.syncWorker = syncWorker;
        this.messageSender = messageSender;
        this.recordingEnabled = recordingEnabled;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
        this.onPickImage = onPickImage;
        this.onPickCamera = onPickCamera;
        this.onImageCapture = onImageCapture;
        this.onPreviewReady = onPreviewReady;
        this.onPushToggle = onPushToggle;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlagsHigh = changedFlagsHigh;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer or the cast throws.
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the first flag word before updateChangedFlags; the other two words
        // get no extra bit.
        int intValue = KeyUtils.updateChangedFlags(this.changedFlags | 1);
        int intValue2 = KeyUtils.updateChangedFlags(this.changedFlagsHigh);
        int intValue3 = KeyUtils.updateChangedFlags(this.defaultFlags);
        // The argument order must match chatScreen's parameters exactly, because neighbouring
        // parameters often share a type (several booleans, Function0 and Function1 values, and two
        // ints), so a swap would still compile.
        Section.chatScreen(this.createdAt, this.publicKey, this.signingService, this.privateKey, this.accountState, this.areNotificationsEnabled, this.enablePush, this.showBadges, this.backupViewModel, this.connectionState, this.remoteAccountState, this.recordingState, this.isChatActive, this.pushConfig, this.syncWorker, this.messageSender, this.recordingEnabled, this.selectedIndex, this.itemCount, this.onPickImage, this.onPickCamera, this.onImageCapture, this.onPreviewReady, this.onPushToggle, this.onClose, composer, intValue, intValue2, intValue3);
        return Unit.INSTANCE;
    }
}
