/*
 * Static bridges over Android platform APIs: copying EncoderProfiles into plain data objects,
 * typed Bundle lookups, package info with explicit flags, and the camera's recommended ten-bit
 * dynamic range profile. They also cover accessibility node queries, back-callback registration,
 * cursor-anchor editor bounds and line-break configuration. No method holds state; each makes one
 * platform call or runs a short copy loop.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.text.LineBreakConfig;
import android.hardware.camera2.CameraCharacteristics;
import android.media.EncoderProfiles;
import android.os.Bundle;
import android.text.StaticLayout;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class CompatUtils {
    /**
     * Copies every audio and video profile field by field, in list order, into new lists; empty
     * profile lists yield empty lists rather than null.
     */
    public static EncoderProfilesData convertEncoderProfiles(EncoderProfiles encoderProfiles) {
        int defaultDurationSeconds = encoderProfiles.getDefaultDurationSeconds();
        int recommendedFileFormat = encoderProfiles.getRecommendedFileFormat();
        
        List<EncoderProfiles.AudioProfile> audioProfiles = encoderProfiles.getAudioProfiles();
        ArrayList<AudioProfileData> audioProfileDataList = new ArrayList<AudioProfileData>();
        for (android.media.EncoderProfiles.AudioProfile profile : audioProfiles) {
            // Argument order must match the AudioProfileData constructor: codec, media type,
            // bitrate, sample rate, channels, profile.
            audioProfileDataList.add(new AudioProfileData(profile.getCodec(), profile.getMediaType(), profile.getBitrate(), profile.getSampleRate(), profile.getChannels(), profile.getProfile()));
        }
        
        List<EncoderProfiles.VideoProfile> videoProfiles = encoderProfiles.getVideoProfiles();
        ArrayList videoProfileDataList = new ArrayList<VideoProfileData>();
        for (android.media.EncoderProfiles.VideoProfile profile : videoProfiles) {
            // Ten fields are copied; bit depth, chroma subsampling and HDR format follow the
            // codec, bitrate, frame rate, size and profile fields.
            videoProfileDataList.add(new VideoProfileData(profile.getCodec(), profile.getMediaType(), profile.getBitrate(), profile.getFrameRate(), profile.getWidth(), profile.getHeight(), profile.getProfile(), profile.getBitDepth(), profile.getChromaSubsampling(), profile.getHdrFormat()));
        }
        
        return EncoderProfilesData.create(defaultDurationSeconds, recommendedFileFormat, audioProfileDataList, videoProfileDataList);
    }
    
    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        String packageInfo = context.getPackageName();
        // Flags of 0 request no extra sections; an unknown package name raises
        // NameNotFoundException to the caller.
        return packageManager.getPackageInfo(packageInfo, PackageManager.PackageInfoFlags.of(0L));
    }
    
    /**
     * Typed Bundle getters: the class argument tells the platform what type to expect under key.
     */
    public static Object getParcelableCompat(Bundle bundle, String key, java.lang.Class clazz) {
        return bundle.getParcelable(key, clazz);
    }
    public static Object[] getParcelableArrayCompat(Bundle bundle, String key, java.lang.Class clazz) {
        return bundle.getParcelableArray(key, clazz);
    }
    public static ArrayList getParcelableArrayListCompat(Bundle bundle, String key, java.lang.Class clazz) {
        return bundle.getParcelableArrayList(key, clazz);
    }
    public static Serializable getSerializableCompat(Bundle bundle, String key, java.lang.Class clazz) {
        return bundle.getSerializable(key, clazz);
    }
    public static SparseArray getSparseParcelableArrayCompat(Bundle bundle, String key, java.lang.Class clazz) {
        return bundle.getSparseParcelableArray(key, clazz);
    }

    public static DynamicRangeProfile getDynamicRangeProfile(CameraCharacteristicsHolder cch) {
        // The cast assumes cch also implements CameraMetadataReader; an absent characteristic
        // gives null.
        Long key = (Long) ((CameraMetadataReader) cch).get(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE);
        // A null key returns null without touching profileMap; otherwise the Long is looked up as
        // is, so an unmapped value yields whatever the map gives for a missing key.
        return (key != null ? Long.valueOf(key) : null) != null ? (DynamicRangeProfile) DynamicRangeProfileTable.profileMap.get(Long.valueOf(key)) : null;
    }
    
    public static String getNodeUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }
    
    public static boolean isNodeTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static final void registerBackCallback(WindowWatcher windowWatcher, Object obj) {
        // Only OnBackInvokedCallback instances are registered, and only when a dispatcher is
        // found; otherwise the call does nothing.
        if (obj instanceof OnBackInvokedCallback) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = windowWatcher.findOnBackInvokedDispatcher();
            if (onBackInvokedDispatcher != null) {
                // Priority 1000000 places this callback above those at the default priority 0.
                onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) obj);
            }
        }
    }

    public static final void unregisterBackCallback(WindowWatcher windowWatcher, BackCallbackImpl onBackInvokedCallback) {
        // A null callback or an absent dispatcher makes this a no-op.
        if (onBackInvokedCallback != null) {
            OnBackInvokedDispatcher onBackInvokedDispatcher = windowWatcher.findOnBackInvokedDispatcher();
            if (onBackInvokedDispatcher != null) {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(onBackInvokedCallback);
            }
        }
    }

    public static final void applyEditorBounds(CursorAnchorInfo.Builder builder, ImageSource imageSource) {
        // Editor and handwriting bounds both get a rectangle converted from the same imageSource.
        builder.setEditorBoundsInfo(EditorBoundsHelper.newBuilder()
            .setEditorBounds(CommonUtils.toRectF(imageSource))
            .setHandwritingBounds(CommonUtils.toRectF(imageSource))
            .build());
    }

    public static final void applyHandwritingBounds(CursorAnchorInfo.Builder builder, ImageSource imageSource) {
        // Sets the same pair of bounds as applyEditorBounds, both from imageSource.
        builder.setEditorBoundsInfo(EditorBoundsHelper.newBuilder()
            .setEditorBounds(CommonUtils.toRectF(imageSource))
            .setHandwritingBounds(CommonUtils.toRectF(imageSource))
            .build());
    }

    public static final void setLineBreakStyle2(StaticLayout.Builder builder, int i, int i2) {
        // i is the line-break style and i2 the word style, both passed into a fresh
        // LineBreakConfig.
        builder.setLineBreakConfig(new LineBreakConfig.Builder()
            .setLineBreakStyle(i)
            .setLineBreakWordStyle(i2)
            .build());
    }
}
