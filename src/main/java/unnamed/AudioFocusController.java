/*
 * Manages audio focus for playback: requestFocus either releases focus or lazily builds one focus
 * request and passes it to the AudioManager, while abandonFocus hands that request back. The
 * AudioManager comes from a memoized provider. The outcome is kept in focusState. setFocusState
 * derives a volume multiplier from it and posts message 34 to the listener's handler only when
 * that multiplier changes. On API 26 and above the prebuilt platform request object is used; older
 * releases pass the change listener directly.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusController {
    public final ValueProvider audioManagerProvider;
    public final Handler handler;
    /**
     * Built once in requestFocus and reused by later requests and by abandonFocus.
     */
    public FocusRequestHolder focusRequest;
    public int focusState;
    /**
     * Volume multiplier derived from focusState: 0.2 while the state is 4, otherwise 1.0.
     */
    public float volumeDuck;
    public int focusType;
    public AudioAttributesWrapper audioAttributes;
    public PlaybackController listener;

    public AudioFocusController(Context context, Looper looper, PlaybackController listener) {
        this.volumeDuck = 1.0f;
        this.audioManagerProvider = SupplierUtils.memoize(new ContextSupplier(context, 0));
        this.listener = listener;
        this.handler = new Handler(looper);
        this.focusState = 0;
    }

    public final void abandonFocus() {
        // States 0 and 1 hold nothing to release. focusState is not changed here; requestFocus
        // resets it afterwards.
        if (focusState != 1 && focusState != 0 && focusRequest != null) {
            AudioManager audioManager = (AudioManager) audioManagerProvider.get();
            FocusRequestHolder req = focusRequest;
            if (Build.VERSION.SDK_INT >= 26) {
                Object platformRequest = req.platformRequest;
                platformRequest.getClass();
                audioManager.abandonAudioFocusRequest((AudioFocusRequest) platformRequest);
            } else {
                audioManager.abandonAudioFocus(req.changeListener);
            }
        }
    }

    public final void setFocusState(int state) {
        if (focusState != state) {
            focusState = state;
            // Example: moving from state 2 to 4 gives 0.2, which differs from 1.0, so the listener
            // is notified. Moving from 0 to 2 keeps 1.0 and sends nothing.
            float vol = (state == 4) ? 0.2f : 1.0f;
            if (volumeDuck != vol) {
                volumeDuck = vol;
                if (listener != null) {
                    listener.messageHandler.sendEmptyMessage(34);
                }
            }
        }
    }

    public final int requestFocus(int focusType, boolean isDucking) {
        // The parameter shadows the field. A caller value of 1, or a stored value other than 1,
        // releases focus, resets the state to 0 and returns 1.
        if (focusType == 1 || this.focusType != 1) {
            abandonFocus();
            setFocusState(0);
            return 1;
        } else if (isDucking) {
            // State 2 returns 1 without calling the AudioManager again.
            if (focusState == 2) {
                return 1;
            }
            if (focusRequest == null) {
                FocusRequestBuilder builder;
                if (focusRequest == null) {
                    builder = new FocusRequestBuilder(2, (byte) 0);
                    AudioAttributesWrapper attributes = AudioAttributesWrapper.DEFAULT;
                    builder.focusGain = this.focusType;
                } else {
                    builder = new FocusRequestBuilder(2, (byte) 0);
                    builder.focusGain = focusRequest.focusGain;
                }
                AudioAttributesWrapper attributes = audioAttributes;
                // Throws NullPointerException if audioAttributes was never assigned, so it must be
                // set before the first request.
                attributes.getClass();
                FocusChangeListener listener = new FocusChangeListener(this);
                // Past the first check this.focusType is 1, so the gain stored in the request is
                // 1.
                focusRequest = new FocusRequestHolder(builder.focusGain, listener, handler, attributes, true);
            }

            AudioManager audioManager = (AudioManager) audioManagerProvider.get();
            FocusRequestHolder req = focusRequest;
            int result;
            if (Build.VERSION.SDK_INT >= 26) {
                Object platformRequest = req.platformRequest;
                platformRequest.getClass();
                result = audioManager.requestAudioFocus((AudioFocusRequest) platformRequest);
            } else {
                int stream = 3;
                AudioManager.OnAudioFocusChangeListener changeListener = req.changeListener;
                AudioAttributesWrapper attributes = req.attributes;
                attributes.getClass();
                int stream2 = stream;
                if (Build.VERSION.SDK_INT >= 26) {
                    try {
                        int s = attributes.getPlatformAttributes().getVolumeControlStream();
                        if (s != Integer.MIN_VALUE) {
                            stream2 = s;
                        }
                    } catch (RuntimeException e) {
                    }
                }
                result = audioManager.requestAudioFocus(changeListener, stream2, req.focusGain);
            }

            // Results 1 and 2 both count as success and give state 2. Any other result gives state
            // 1 and a return of -1.
            if (result == 1 || result == 2) {
                setFocusState(2);
                return 1;
            } else {
                setFocusState(1);
                return -1;
            }
        } else if (focusState == 1) {
            return -1;
        } else if (focusState == 3) {
            return 0;
        } else {
            return 1;
        }
    }
}
