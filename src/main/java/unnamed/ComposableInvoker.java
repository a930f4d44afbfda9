/*
 * Captures the arguments of a Section.render call so the composition can invoke it again later
 * with a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final long bubbleColor;
    public final MessageChatUiState voiceData;
    public final FeedLoader messageShape;
    public final VoicePlaybackViewModel modifier;
    /**
     * Flags passed in by the caller; invoke sets the lowest bit on them before handing them to
     * KeyUtils.updateChangedFlags.
     */
    public final int changedFlags;

    public ComposableInvoker(long j, MessageChatUiState messageChatUiState, FeedLoader feedLoader, VoicePlaybackViewModel voicePlaybackViewModel, int i) {
        this.bubbleColor = j;
        this.voiceData = messageChatUiState;
        this.messageShape = feedLoader;
        this.modifier = voicePlaybackViewModel;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used; the second is ignored and the result is always Unit.
        Composer composer = (Composer) obj;
        int i = KeyUtils.updateChangedFlags(this.changedFlags | 1);
        Section.render(this.bubbleColor, this.voiceData, this.messageShape, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
