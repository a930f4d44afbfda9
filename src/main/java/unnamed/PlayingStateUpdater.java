/*
 * Deferred step that finishes starting voice playback. It acts only if the view model's sequence
 * still equals the version captured at construction, so a newer request turns it into a no-op. If
 * the recomputed session key still equals the captured one, the state flow is set to Playing.
 * Otherwise playback for the captured message's conversation is paused with the reason
 * "account_changed_on_start".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayingStateUpdater implements Function0 {
    public final VoicePlaybackViewModel $viewModel;
    public final int $startVersion;
    public final ConversationSessionKey $startRange;
    public final ImChatMessage $startInfo;

    public PlayingStateUpdater(VoicePlaybackViewModel viewModel, int startVersion, ConversationSessionKey startRange, long playAt, BooleanHolder isPreparing, ImChatMessage startInfo) {
        this.$viewModel = viewModel;
        this.$startVersion = startVersion;
        this.$startRange = startRange;
        this.$startInfo = startInfo;
    }

    @Override
    public final Object invoke() {
        VoicePlaybackViewModel voicePlaybackViewModel = this.$viewModel;
        if (voicePlaybackViewModel.sequence == this.$startVersion) {
            if (this.$startRange.equals(voicePlaybackViewModel.computeRange())) {
                MutableStateFlow mutableStateFlow = voicePlaybackViewModel.stateFlow;
                mutableStateFlow.updateState(null, PlayerState.withStatus((PlayerState) mutableStateFlow.getValue(), PlaybackStatus.Playing));
            }
            else {
                voicePlaybackViewModel.pausePlayback(this.$startInfo.conversationId, "account_changed_on_start");
            }
        }
        return Unit.INSTANCE;
    }
}
