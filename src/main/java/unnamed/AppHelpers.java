/*
 * A grab bag of static helpers for an Android app, sharing no instance state. The Compose entry
 * points (AnimatedPanel, PanelContent, PainterImage, MomentsScreen, NotificationPermissionDialog,
 * MediaPicker) all open a restart group, build a dirty bitmask from the change flags, and either
 * emit nodes and remembered effects or skip, then store a restart lambda. PanelContent depends on
 * rememberViewFactory and updateViewNode to create and configure its hosted view node. Other
 * helpers cover Tink AES-EAX serialization, camera use-case checks, mapping stored tasks, key
 * dispatch on older SDKs, index checks, UTF-8 length counting and byte escaping. Shared static
 * state is limited to the serializers built at class load and two lazily resolved reflection
 * caches.
 */
package unnamed;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.json.JSONObject;

/**
 * Has no instance fields, and both constructors do nothing, so every helper is called statically.
 */
public abstract class AppHelpers implements Marker {
	public static final ComposeCache defaultContent;
	public static final ComposeCache alternateContent;
	public static final CompositionLocalMap contextMap = new CoroutineContextMap();
	/**
	 * Four AES-EAX registrations built once in the static block: a serializer for EaxParameters, a
	 * parser for the AesEaxKey type URL, a serializer for EaxKey and a key parser for the same
	 * URL.
	 */
	public static final TinkKeyManager parametersSerializer;
	public static final HeaBase parametersParser;
	public static final SourceItemState keySerializer;
	public static final ProtoKeyParser keyParser;
	public static VectorIcon cachedCloseIcon;
	/**
	 * Caches the lookup of the action bar's onMenuKeyEvent(KeyEvent) for dispatchBeforeHierarchy.
	 * The flag turns true after the first attempt even when the method is missing, so the lookup
	 * runs at most once and menuKeyEventMethod stays null after a failure.
	 */
	public static boolean menuKeyMethodResolved;
	public static Method menuKeyEventMethod;
	/**
	 * Same one-shot cache for Dialog's mOnKeyListener field. It is made accessible when found and
	 * left null if the field does not exist.
	 */
	public static boolean keyListenerFieldResolved;
	public static Field keyListenerField;
	static {
		// None of these constructors receives another static field of this class as an argument,
		// so the statements can run in any order.
		ComposeContentRenderer firstBody = new ComposeContentRenderer(21);
		ComposeCache first = new ComposeCache(firstBody, false, -957736854);
		ComposeContentRenderer secondBody = new ComposeContentRenderer(22);
		ComposeCache second = new ComposeCache(secondBody, false, -1778011757);
		defaultContent = first;
		alternateContent = second;
		parametersSerializer = new TinkKeyManager(EaxParameters.class, new SerializerLambda(3));
		parametersParser = new HeaBase("type.googleapis.com/google.crypto.tink.AesEaxKey", new ParserLambda(4));
		keySerializer = new SourceItemState(EaxKey.class, new KeySerializerLambda(3));
		keyParser = new ProtoKeyParser("type.googleapis.com/google.crypto.tink.AesEaxKey", new KeyParserLambda(4));
	}

	public AppHelpers() {}

	/**
	 * Reads the capture type only when the config carries that option. A use case without it is
	 * logged under the "UseCaseUtil" tag and counts as not video.
	 */
	public static final boolean isVideoCapture(CameraUseCase useCase) {
		if (useCase.currentConfig.containsOption(CameraUseCaseConfig.OPTION_CAPTURE_TYPE)) {
			return useCase.currentConfig.getCaptureType() == UseCaseCaptureType.VIDEO_CAPTURE;
		}
		NodeUtils.logDebug("UseCaseUtil", useCase + " UseCase does not have capture type.");
		return false;
	}

	/**
	 * Picks the cheapest immutable list for the size: the shared empty list for no items, a
	 * singleton for one, and otherwise an unmodifiable view. Arrays.asList wraps the array without
	 * copying it, so a caller that passes its own array and later changes it changes the list too.
	 */
	public static List immutableListOf(Object... items) {
		int length = items.length;
		if (length != 0) {
			if (length != 1) {
				return Collections.unmodifiableList(Arrays.asList(items));
			}
			return Collections.singletonList(items[0]);
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * A future that is already done is returned as is. Otherwise a DetachedFuture holds the source
	 * as its delegate and is added to it as a listener on SameThreadExecutor.INSTANCE, so it is
	 * notified when the source completes.
	 */
	public static CallbackFuture nonCancellationPropagating(CallbackFuture future) {
		if (future.isDone()) {
			return future;
		}
		DetachedFuture wrapper = new DetachedFuture();
		wrapper.delegate = future;
		future.addListener(wrapper, SameThreadExecutor.INSTANCE);
		return wrapper;
	}

	/**
	 * Fails fast with an IllegalStateException-style error when the holder has no backing value,
	 * so callers never receive null.
	 */
	public static final SnapshotValue requireBackingValue(SnapshotHolder holder) {
		SnapshotValue value = holder.backingValue;
		if (value == null) {
			throw Errors.illegalState("Required value was null.");
		}
		return value;
	}

	/**
	 * Picks the implementation by SDK level. From 35 and from 30 the work goes to the
	 * WindowApiImpl helpers. Older releases edit the decor view's system-UI visibility: the three
	 * layout bits are cleared when the window should fit system windows and set otherwise, and all
	 * other bits are kept.
	 */
	public static void setDecorFitsSystemWindows(Window window, boolean decorFits) {
		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 35) {
			WindowApiImpl.setDecorFitsApi35(window, decorFits);
			return;
		}
		if (sdk >= 30) {
			WindowApiImpl.setDecorFitsApi30(window, decorFits);
			return;
		}
		View decorView = window.getDecorView();
		int visibility = decorView.getSystemUiVisibility();
		// 0x700 covers the layout-stable, layout-hide-navigation and layout-fullscreen flags
		decorView.setSystemUiVisibility(decorFits ? visibility & ~0x700 : visibility | 0x700);
	}

	/**
	 * Returns the same instance when it is already an ArrayList, so later changes to the result
	 * also show up in the caller's list. Any other List is copied.
	 */
	public static final ArrayList toArrayList(List list) {
		if (list instanceof ArrayList) {
			return (ArrayList) list;
		}
		return new ArrayList<>(list);
	}

	/**
	 * Turns a stored entity into a TaskRecord. Each enum stored by name gets a fallback when
	 * parsing fails: an unknown priority becomes NORMAL, status becomes QUEUED and source type
	 * becomes NETWORK. Extras that cannot be decoded become an empty map.
	 */
	public static final TaskRecord toTaskRecord(TaskEntity entity) {
		String id = entity.id;
		String name = entity.name;
		String url = entity.url;
		String filePath = entity.filePath;
		String mimeType = entity.mimeType;
		String thumbnailUrl = entity.thumbnailUrl;
		String priorityName = entity.priority;
		Object priorityResult;
		// Enum.valueOf throws NullPointerException for a null name. Catching Throwable turns that,
		// like an unknown name, into a ResultFailure, so a null priority also maps to NORMAL.
		try {
			priorityResult = TaskPriority.valueOf(priorityName);
		} catch (Throwable e) {
			priorityResult = new ResultFailure(e);
		}
		TaskPriority normal = TaskPriority.NORMAL;
		TaskPriority priority = (TaskPriority) (priorityResult instanceof ResultFailure ? normal : priorityResult);
		String statusName = entity.status;
		Object statusResult;
		try {
			statusResult = TaskStatus.valueOf(statusName);
		} catch (Throwable e) {
			statusResult = new ResultFailure(e);
		}
		TaskStatus queued = TaskStatus.QUEUED;
		TaskStatus status = (TaskStatus) (statusResult instanceof ResultFailure ? queued : statusResult);
		long createdAt = entity.createdAt;
		Long finishedAt = entity.finishedAt;
		String errorMessage = entity.errorMessage;
		String errorDetail = entity.errorDetail;
		int retryCount = entity.retryCount;
		String sourceTypeName = entity.sourceType;
		TaskSource source;
		// With no stored sourceType the record has no source at all. Otherwise a null sourceValue
		// becomes "" and a null sourceEnabled becomes true.
		if (sourceTypeName != null) {
			Object sourceTypeResult;
			try {
				sourceTypeResult = SourceType.valueOf(sourceTypeName);
			} catch (Throwable e) {
				sourceTypeResult = new ResultFailure(e);
			}
			SourceType network = SourceType.NETWORK;
			SourceType sourceType = (SourceType) (sourceTypeResult instanceof ResultFailure ? network : sourceTypeResult);
			String sourceValue = entity.sourceValue;
			String value = sourceValue == null ? "" : sourceValue;
			Boolean sourceEnabled = entity.sourceEnabled;
			boolean enabled = sourceEnabled != null ? sourceEnabled.booleanValue() : true;
			source = new TaskSource(sourceType, value, enabled);
		} else {
			source = null;
		}
		long totalBytes = entity.totalBytes;
		long downloadedBytes = entity.downloadedBytes;
		Long updatedAt = entity.updatedAt;
		String tag = entity.tag;
		String extrasJson = entity.extrasJson;
		Object extrasResult;
		try {
			JsonCodec json = JsonCodec.DEFAULT;
			StringCodec stringCodec = StringCodec.INSTANCE;
			// Decodes the JSON with a map codec whose keys and values are both strings. Any
			// decoding error is caught and replaced by the empty map below.
			extrasResult = (Map) json.decodeFromString(new MapCodec(stringCodec, stringCodec, 1), extrasJson);
		} catch (Throwable e) {
			extrasResult = new ResultFailure(e);
		}
		EmptyMapImpl emptyExtras = EmptyMapImpl.INSTANCE;
		Map extras = (Map) (extrasResult instanceof ResultFailure ? emptyExtras : extrasResult);
		// Unlike the other enums, kind has no fallback, so an unknown or null name makes valueOf
		// throw out of this method.
		TaskKind kind = TaskKind.valueOf(entity.kind);
		return new TaskRecord(id, name, url, filePath, mimeType, thumbnailUrl, priority, status, createdAt, finishedAt,
				errorMessage, errorDetail, retryCount, source, totalBytes, downloadedBytes, updatedAt, tag, extras, kind);
	}

	/**
	 * Stores the enum constant's name, which toTaskRecord turns back with valueOf. Renaming a
	 * constant breaks rows that were stored earlier.
	 */
	public static final String priorityName(TaskPriority priority) {
		return priority.name();
	}

	public static final String statusName(TaskStatus status) {
		return status.name();
	}

	/**
	 * The entry is always appended. The label and language overwrite the builder's values only
	 * when they are non-null, so passing null keeps any earlier value.
	 */
	public static void applyMetadata(EncoderConfigBuilder builder, MetadataEntry entry, String label, String language) {
		builder.metadata.add(entry);
		if (label != null) {
			builder.label = label;
		}
		if (language != null) {
			builder.language = language;
		}
	}

	/**
	 * Track type 1 fills the audio fields and type 2 fills the video fields. Any other type leaves
	 * the builder untouched. Each numeric field must be positive or equal one specific sentinel,
	 * or checkArgument fails before the field is written.
	 */
	public static void applyTrackFormat(EncoderConfigBuilder builder, int trackType, TrackFormat format, int bitrate,
			int rotationDegrees) {
		String mimeType = format.sampleMimeType;
		boolean never = false;
		if (trackType == 1) {
			builder.audioMimeType = mimeType;
			int channelCount = format.channelCount;
			NodeUtils.checkArgument(channelCount > 0 || channelCount == -1);
			builder.audioChannelCount = channelCount;
			int sampleRate = format.sampleRate;
			NodeUtils.checkArgument(sampleRate > 0 || sampleRate == -2147483647);
			builder.audioSampleRate = sampleRate;
			NodeUtils.checkArgument(bitrate > 0 || bitrate == -2147483647 ? true : never);
			builder.audioBitrate = bitrate;
			return;
		}
		if (trackType == 2) {
			builder.videoMimeType = mimeType;
			int width = format.width;
			NodeUtils.checkArgument(width > 0 || width == -1);
			builder.videoWidth = width;
			int height = format.height;
			NodeUtils.checkArgument(height > 0 || height == -1);
			builder.videoHeight = height;
			// The frame rate is copied without any range check, unlike the width, height and
			// bitrate.
			builder.videoFrameRate = format.frameRate;
			NodeUtils.checkArgument(bitrate > 0 || bitrate == -2147483647);
			builder.videoBitrate = bitrate;
			// The rotation only has to be non-negative. It is not limited to multiples of 90 here.
			NodeUtils.checkArgument(rotationDegrees >= 0 ? true : never);
			builder.rotationDegrees = rotationDegrees;
		}
	}

	/**
	 * Pairs each value with the setter that applies it to the current node. It must run after
	 * createNode or useNode and before endNode, as both branches of PanelContent do.
	 */
	public static final void updateViewNode(Composer composer, Modifier modifier, int compositeKeyHash,
			DensityRef density, LifecycleOwnerRef lifecycleOwner, SavedStateOwnerRef savedStateOwner,
			LayoutDirectionRef layoutDirection, ComposerContent localMap) {
		NodeUpdater.set(composer, localMap, UiNodeSetters.setLocalMap);
		NodeUpdater.set(composer, modifier, NodeSetter.setViewModifier);
		NodeUpdater.set(composer, density, NodeSetter.setDensity);
		NodeUpdater.set(composer, lifecycleOwner, NodeSetter.setLifecycleOwner);
		NodeUpdater.set(composer, savedStateOwner, NodeSetter.setSavedStateOwner);
		NodeUpdater.set(composer, layoutDirection, NodeSetter.setLayoutDirection);
		NodeUpdater.set(composer, compositeKeyHash, UiNodeSetters.setKeyHash);
	}

	// Counts the UTF-8 byte length, falling back to a real encoding on unpaired surrogates.
	public static int encodedUtf8Length(String text) {
		// Starts from one byte per char and adds the extra bytes. For example, "aé€" has length 3,
		// and é adds 1 and € adds 2, giving 6.
		int length = text.length();
		int index;
		// Skips the leading ASCII run, whose chars are already counted at one byte each by total =
		// length.
		for (index = 0; index < length && text.charAt(index) < '\u0080'; index++) {}
		int total = length;
		while (index < length) {
			char ch = text.charAt(index);
			if (ch < '\u0800') {
				// 127 - ch is negative only when ch >= 0x80, so the unsigned shift yields 1 for
				// chars from 0x80 to 0x7FF (two bytes) and 0 for ASCII.
				total += 127 - ch >>> 31;
				index++;
				continue;
			}
			int extra;
			// Once a char at 0x800 or above is met, the rest of the string is scanned here, and
			// each such char adds 2 extra bytes (three in all).
			try {
				int fullLength = text.length();
				extra = 0;
				for (; index < fullLength; index++) {
					char current = text.charAt(index);
					if (current < '\u0800') {
						extra += 127 - current >>> 31;
					} else {
						extra += 2;
						if ('\ud800' <= current && current <= '\udfff') {
							// For a surrogate, codePointAt returns a value below 65536 only when
							// no valid pair starts here. A valid pair adds 2 and skips the low
							// half, so its 2 chars give 4 bytes.
							if (Character.codePointAt(text, index) < 65536) {
								throw new SurrogateError("Unpaired surrogate at index " + index + " of " + fullLength);
							}
							index++;
						}
					}
				}
			} catch (SurrogateError e) {
				// An unpaired surrogate drops the fast count and returns whatever length the JDK's
				// UTF-8 encoder produces for the whole string.
				return text.getBytes(StandardCharsets.UTF_8).length;
			}
			total += extra;
			break;
		}
		// Extra bytes only ever increase the count, so a total below the char count means the int
		// overflowed. The message adds 2^32 to show the true size, so a wrapped total of -1
		// reports 4294967295.
		if (total >= length) {
			return total;
		}
		Failures.illegalArgument(StringConcat.withPrefix(total + 4294967296L, "UTF-8 length does not fit in int: "));
		return 0;
	}

	/**
	 * Maps the proto prefix type onto the EAX variant: TINK to TINK, CRUNCHY and LEGACY both to
	 * CRUNCHY, and RAW to NO_PREFIX. Any other value, such as an unknown enum, throws.
	 */
	public static EaxVariant variantFromPrefixType(PrefixTypeProto prefixType) throws GeneralSecurityException {
		EaxVariant crunchy = EaxVariant.CRUNCHY;
		if (prefixType == PrefixTypeProto.TINK) {
			return EaxVariant.TINK;
		}
		if (prefixType == PrefixTypeProto.CRUNCHY) {
			return crunchy;
		}
		if (prefixType == PrefixTypeProto.LEGACY) {
			return crunchy;
		}
		if (prefixType != PrefixTypeProto.RAW) {
			throw new GeneralSecurityException("Unable to parse OutputPrefixType: ".concat(String.valueOf(prefixType)));
		}
		return EaxVariant.NO_PREFIX;
	}

	/**
	 * The reverse mapping never yields LEGACY, so a LEGACY key read through variantFromPrefixType
	 * is written back as CRUNCHY. Variants other than the three shown throw.
	 */
	public static PrefixTypeProto prefixTypeFromVariant(EaxVariant variant) throws GeneralSecurityException {
		if (variant.equals(EaxVariant.TINK)) {
			return PrefixTypeProto.TINK;
		}
		if (variant != EaxVariant.CRUNCHY) {
			if (variant != EaxVariant.NO_PREFIX) {
				throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
			}
			return PrefixTypeProto.RAW;
		}
		return PrefixTypeProto.CRUNCHY;
	}

	public static EaxParamsProto toProtoParams(EaxParameters parameters) throws GeneralSecurityException {
		// Only 16-byte tags are accepted. Any other size throws before a proto is built, and the
		// tag size itself is not written to the proto.
		if (parameters.tagSizeBytes != 16) {
			throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d. Currently Tink only supports aes eax keys with tag size equal to 16 bytes.",
					Integer.valueOf(parameters.tagSizeBytes)));
		}
		ProtoBuilder builder = EaxParamsProto.newBuilder();
		int ivSize = parameters.ivSizeBytes;
		// copyOnWrite runs before the IV size is set on builder.instance, so the write lands on
		// the builder's own message.
		builder.copyOnWrite();
		EaxParamsProto.setIvSize((EaxParamsProto) builder.instance, ivSize);
		return (EaxParamsProto) builder.build();
	}

	/**
	 * Hosts an Android view through PanelContent, passing no reset callback and no-op release and
	 * update lambdas.
	 */
	public static final void AnimatedPanel(Function1 factory, Modifier modifier, Function1 update, Composer composer,
			int changed) {
		NodeLambda noOp = NodeLambda.noOp;
		composer.startRestartGroup(-1783766393);
		int dirty;
		// Each parameter has a three-bit field in the change flags, starting at bit 1 for the
		// first. In it, 2 means unchanged, 4 means changed, and 0 means unknown, which makes the
		// composer compare the value itself.
		if ((changed & 6) == 0) {
			dirty = (composer.changedInstance(factory) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		// 0x180 sets both low bits of the third field, which the skip test reads as unchanged, so
		// the update parameter never forces a rerun.
		int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed(modifier) ? 32 : 16) : dirty) | 0x180;
		Function1 resultUpdate;
		// 0x93 selects bit 0 (force) and the low bit of the three fields. The body is skipped only
		// when the result is 0x92 (146), meaning no force and every field reported unchanged.
		if (composer.shouldExecute((dirtyAll & 0x93) != 146, dirtyAll & 1)) {
			// Moves the flags into PanelContent's layout: factory bits stay in 0xe, modifier bits
			// stay in 0x70, onRelease is marked static with 0xc00, and the third field (bits 7-9)
			// shifts up 6 to the fifth field (bits 13-15). The defaults mask 4 makes onReset count
			// as defaulted, so it becomes null.
			PanelContent(factory, modifier, null, noOp, noOp, composer,
					dirtyAll << 6 & 0xe000 | (dirtyAll & 0xe | 0xc00 | dirtyAll & 0x70), 4);
			resultUpdate = noOp;
		} else {
			composer.skipToGroupEnd();
			resultUpdate = update;
		}
		RestartScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new AnimatedPanelRestart(factory, modifier, resultUpdate, changed, 1));
		}
	}

	/**
	 * Emits a node that hosts a view made by factory. A null reset callback, or a defaulted one
	 * (defaults bit 4), selects a non-reusable node with update-only and release-only setters.
	 * Otherwise the node is reusable and also gets the reset setter.
	 */
	public static final void PanelContent(Function1 factory, Modifier modifier, Function1 onReset, Function1 onRelease,
			Function1 update, Composer composer, int changed, int defaults) {
		Function1 resolvedUpdate = NodeLambda.noOp;
		composer.startRestartGroup(-180024211);
		int dirty;
		if ((changed & 6) == 0) {
			dirty = (composer.changedInstance(factory) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.changed(modifier) ? 32 : 16;
		}
		// Bit 4 of defaults stands for onReset and bit 0x10 for update. A defaulted parameter is
		// marked static in the flags and resolved only inside the executing branch.
		int resetDefault = defaults & 4;
		Function1 resolvedReset;
		if (resetDefault != 0) {
			dirty |= 0x180;
			resolvedReset = onReset;
		} else if ((changed & 0x180) == 0) {
			resolvedReset = onReset;
			dirty |= composer.changedInstance(onReset) ? 256 : 128;
		} else {
			resolvedReset = onReset;
		}
		if ((changed & 0xc00) == 0) {
			dirty |= composer.changedInstance(onRelease) ? 2048 : 1024;
		}
		int updateDefault = defaults & 0x10;
		Function1 givenUpdate;
		if (updateDefault != 0) {
			dirty |= 0x6000;
			givenUpdate = update;
		} else if ((changed & 0x6000) == 0) {
			givenUpdate = update;
			dirty |= composer.changedInstance(update) ? 16384 : 8192;
		} else {
			givenUpdate = update;
		}
		// Five parameters give the mask 0x2493 and the all-unchanged value 0x2492 (9362), which
		// follows the same rule as in AnimatedPanel.
		if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
			if (resetDefault != 0) {
				resolvedReset = null;
			}
			if (updateDefault == 0) {
				resolvedUpdate = givenUpdate;
			}
			int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			// Adds a focus group, focusability, a focus target and key input before the caller's
			// modifiers are materialized, so the hosted view can take focus and key events.
			Modifier materialized = ModifierMaterializer.materialize(composer, modifier.then(FocusGroupModifier.INSTANCE)
					.then(FocusableModifier.INSTANCE).then(FocusTargetModifier.INSTANCE).then(KeyInputModifier.INSTANCE));
			DensityRef density = (DensityRef) composer.consume(UiLocals.localDensity);
			LayoutDirectionRef layoutDirection = (LayoutDirectionRef) composer.consume(UiLocals.localLayoutDirection);
			ComposerContent localMap = composer.getCurrentCompositionLocalMap();
			LifecycleOwnerRef lifecycleOwner = (LifecycleOwnerRef) composer.consume(LifecycleLocals.localLifecycleOwner);
			SavedStateOwnerRef savedStateOwner = (SavedStateOwnerRef) composer.consume(SavedStateLocals.localSavedStateOwner);
			if (resolvedReset != null) {
				// The two branches use different replace-group keys, so switching between a
				// reusable and a non-reusable node discards the old node instead of reusing it.
				composer.startReplaceGroup(1313917368);
				Function0 nodeFactory = rememberViewFactory(factory, composer, dirty & 0xe);
				composer.startReusableNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				updateViewNode(composer, materialized, keyHash, density, lifecycleOwner, savedStateOwner, layoutDirection,
						localMap);
				NodeUpdater.set(composer, resolvedReset, NodeSetter.setReset);
				NodeUpdater.set(composer, resolvedUpdate, NodeSetter.setUpdate);
				NodeUpdater.set(composer, onRelease, NodeSetter.setRelease);
				composer.endNode();
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(1314774735);
				Function0 nodeFactory = rememberViewFactory(factory, composer, dirty & 0xe);
				composer.startNode();
				if (composer.getInserting()) {
					composer.createNode(nodeFactory);
				} else {
					composer.useNode();
				}
				updateViewNode(composer, materialized, keyHash, density, lifecycleOwner, savedStateOwner, layoutDirection,
						localMap);
				NodeUpdater.set(composer, resolvedUpdate, NodeSetter.setUpdateOnly);
				NodeUpdater.set(composer, onRelease, NodeSetter.setReleaseOnly);
				composer.endNode();
				composer.endReplaceGroup();
			}
		} else {
			composer.skipToGroupEnd();
			resolvedUpdate = givenUpdate;
		}
		// The restart lambda re-invokes with the resolved reset and update, so a later
		// recomposition sees the same values this pass used.
		RestartScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.block = new PanelContentRestart(factory, modifier, resolvedReset, onRelease, resolvedUpdate, changed,
					defaults);
		}
	}

	/**
	 * Draws a painter inside a layout node with an empty-box measure policy. Defaults bits 4, 0x10
	 * and 0x40 stand for the modifier, the content scale and the color filter; when they are set,
	 * these resolve to BaseThemeSpec.INSTANCE, ContentScales.fit and null.
	 */
	public static final void PainterImage(PainterRef painter, String contentDescription, Modifier modifier,
			AlignmentRef alignment, ContentScaleRef contentScale, float alpha, ColorFilterRef colorFilter,
			Composer composer, int changed, int defaults) {
		composer.startRestartGroup(1142754848);
		int dirty;
		if ((changed & 6) == 0) {
			// Bit 8 of the flags chooses between an instance comparison and an equals comparison
			// for the painter.
			dirty = (((changed & 8) == 0 ? composer.changed(painter) : composer.changedInstance(painter)) ? 4 : 2) | changed;
		} else {
			dirty = changed;
		}
		if ((changed & 0x30) == 0) {
			dirty |= composer.changed(contentDescription) ? 32 : 16;
		}
		int modifierDefault = defaults & 4;
		if (modifierDefault != 0) {
			dirty |= 0x180;
		} else if ((changed & 0x180) == 0) {
			dirty |= composer.changed(modifier) ? 256 : 128;
		}
		// 0xc00 marks alignment as static, and the executing branch always passes
		// ComposeConstants.center as the alignment in its restart lambda.
		int dirtyWithAlignment = dirty | 0xc00;
		int scaleDefault = defaults & 0x10;
		ContentScaleRef resolvedScale;
		if (scaleDefault != 0) {
			dirtyWithAlignment = dirty | 0x6c00;
			resolvedScale = contentScale;
		} else if ((changed & 0x6000) == 0) {
			resolvedScale = contentScale;
			dirtyWithAlignment |= composer.changed(contentScale) ? 16384 : 8192;
		} else {
			resolvedScale = contentScale;
		}
		// 0x30000 marks alpha as static. When the filter is defaulted, 0x180000 marks it as static
		// too.
		int dirtyAll = 0x30000 | dirtyWithAlignment;
		int filterDefault = defaults & 0x40;
		ColorFilterRef resolvedFilter;
		if (filterDefault != 0) {
			dirtyAll = 0x1b0000 | dirtyWithAlignment;
			resolvedFilter = colorFilter;
		} else if ((0x180000 & changed) == 0) {
			resolvedFilter = colorFilter;
			dirtyAll |= composer.changed(colorFilter) ? 1048576 : 524288;
		} else {
			resolvedFilter = colorFilter;
		}
		Modifier resolvedModifier;
		AlignmentRef resolvedAlignment;
		// Seven parameters give the mask 0x92493 and the all-unchanged value 0x92492 (599186).
		if (composer.shouldExecute((0x92493 & dirtyAll) != 599186, dirtyAll & 1)) {
			Modifier semantics = BaseThemeSpec.INSTANCE;
			if (modifierDefault != 0) {
				resolvedModifier = semantics;
			} else {
				resolvedModifier = modifier;
			}
			Alignment center = ComposeConstants.center;
			resolvedScale = scaleDefault != 0 ? ContentScales.fit : resolvedScale;
			if (filterDefault != 0) {
				resolvedFilter = null;
			}
			Object empty = ComposerMarkers.empty;
			if (contentDescription != null) {
				composer.startReplaceGroup(1899222916);
				// The lambda is rebuilt only when the description field is exactly 32 (changed) or
				// nothing is remembered yet. A null description skips semantics but still opens
				// and closes a group, so the slot layout matches across both cases.
				int descriptionChanged = (dirtyAll & 0x70) == 32 ? 1 : 0;
				Object remembered = composer.rememberedValue();
				if (descriptionChanged != 0 || remembered == empty) {
					remembered = new SemanticsLambda(contentDescription, 16);
					composer.updateRememberedValue(remembered);
				}
				semantics = SemanticsModifiers.semantics(semantics, false, (Function1) remembered);
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(1899381698);
				composer.endReplaceGroup();
			}
			Modifier painted = DrawModifiers.paint(ComposeSupport.clipToBounds(resolvedModifier.then(semantics)), painter,
					resolvedScale, 1.0F, resolvedFilter, 2);
			// The measure policy has no inputs, so it is remembered only on the first composition.
			Object rememberedPolicy = composer.rememberedValue();
			if (rememberedPolicy == empty) {
				rememberedPolicy = MeasurePolicies.emptyBox;
				composer.updateRememberedValue(rememberedPolicy);
			}
			MeasurePolicyRef measurePolicy = (MeasurePolicyRef) rememberedPolicy;
			int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
			Modifier materialized = ModifierMaterializer.materialize(composer, painted);
			ComposerContent localMap = composer.getCurrentCompositionLocalMap();
			NodeConstructor nodeConstructor = UiNodeSetters.nodeConstructor;
			composer.startReusableNode();
			if (composer.getInserting()) {
				composer.createNode(nodeConstructor);
			} else {
				composer.useNode();
			}
			NodeUpdater.set(composer, measurePolicy, UiNodeSetters.setMeasurePolicy);
			NodeUpdater.set(composer, localMap, UiNodeSetters.setLocalMap);
			NodeUpdater.applyOnce(composer, UiNodeSetters.setResolvedLocals);
			NodeUpdater.set(composer, materialized, UiNodeSetters.setModifier);
			NodeUpdater.set(composer, keyHash, UiNodeSetters.setKeyHash);
			composer.endNode();
			alpha = 1.0F;
			resolvedAlignment = center;
		} else {
			composer.skipToGroupEnd();
			resolvedModifier = modifier;
			resolvedAlignment = alignment;
		}
		RestartScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.block = new PainterImageRestart(painter, contentDescription, resolvedModifier, resolvedAlignment,
					resolvedScale, alpha, resolvedFilter, changed, defaults);
		}
	}

	/**
	 * Moments feed screen. From the view model's UI state it builds per-category page and list
	 * state maps and a pager, starting on the selected category. Its effects save and restore
	 * scroll positions, keep the pager in sync, react to publish results and handle category
	 * changes. It then lays out a scaffold and, when a target exists, a more-actions sheet.
	 */
	public static final void MomentsScreen(MomentsNavigator navigator, Modifier modifier, MomentsViewModel viewModel,
			String entrySource, Composer composer, int changed) {
		composer.startRestartGroup(-1110625522);
		// Every parameter except the modifier is compared on each call, whatever the incoming
		// flags say. The modifier is marked static with 0x30.
		int dirty = changed | (composer.changedInstance(navigator) ? 4 : 2) | 0x30
				| (composer.changedInstance(viewModel) ? 256 : 128) | (composer.changed(entrySource) ? 2048 : 1024);
		boolean always = true;
		Modifier resolvedModifier;
		if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
			composer.startDefaults();
			// When bit 0 is set and the defaults are still valid, the group skips its defaults and
			// the given modifier is kept. Otherwise the modifier falls back to
			// BaseThemeSpec.INSTANCE.
			if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
				composer.skipToGroupEnd();
				resolvedModifier = modifier;
			} else {
				resolvedModifier = BaseThemeSpec.INSTANCE;
			}
			composer.endDefaults();
			StateRef uiState = StateCollectors.collectAsState(viewModel.uiState, null, composer, 0, 7);
			MomentCategory selectedCategory = ((MomentsUiState) uiState.getValue()).selectedCategory;
			PageTracking.TrackPage(RouteMapper.routeFor(selectedCategory), entrySource, composer, dirty >> 6 & 0x70, 0);
			ToastHost toastHost = (ToastHost) composer.consume(ToastLocals.localToastHost);
			PageTracker tracker = (PageTracker) composer.consume(PageTracking.localTracker);
			Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
			String publishedToast = ResourceHelpers.stringResource(R.string.moment_publish_toast2, composer);
			String publishFailed = ResourceHelpers.stringResource(R.string.moment_create_publish_failed, composer);
			String publishingProgress = ResourceHelpers.stringResource(R.string.moment_publishing_progress, composer);
			Object rememberedActions = composer.rememberedValue();
			Object empty = ComposerMarkers.empty;
			if (rememberedActions == empty) {
				// The Unlike and Report menu entries have no inputs, so the list is built once and
				// reused.
				rememberedActions = ListBuilders.listOf(new ActionMenuEntry[]{MomentAction.Unlike.toMenuItem(), MomentAction.Report.toMenuItem()});
				composer.updateRememberedValue(rememberedActions);
			}
			List actions = (List) rememberedActions;
			int refreshToken = ((MomentsUiState) uiState.getValue()).refreshToken;
			boolean pagesInvalid = composer.changed(viewModel) | composer.changed(refreshToken);
			Object rememberedPages = composer.rememberedValue();
			// A new view model or a new refreshToken rebuilds the map with a fresh
			// CategoryPageState for every category. The initial capacity is never below 16.
			if (pagesInvalid || rememberedPages == empty) {
				CategoryEntries entries = MomentCategory.entries;
				int capacity;
				Map pages = new LinkedHashMap<>((capacity = MapSizing.capacity(CollectionSizes.sizeOrDefault(entries, 10))) < 16 ? 16 : capacity);
				EntriesIterator iterator = new EntriesIterator(entries, 0);
				while (iterator.hasNext()) {
					pages.put(iterator.next(), new CategoryPageState());
				}
				composer.updateRememberedValue(pages);
				rememberedPages = pages;
			}
			Map pageStates = (Map) rememberedPages;
			boolean listStatesInvalid = composer.changed(viewModel) | composer.changed(refreshToken);
			Object rememberedListStates = composer.rememberedValue();
			if (listStatesInvalid || rememberedListStates == empty) {
				CategoryEntries entries = MomentCategory.entries;
				int capacity;
				LinkedHashMap states = new LinkedHashMap<>((capacity = MapSizing.capacity(CollectionSizes.sizeOrDefault(entries, 10))) < 16 ? 16 : capacity);
				rememberedListStates = states;
				EntriesIterator iterator = new EntriesIterator(entries, 0);
				while (iterator.hasNext()) {
					Object entry = iterator.next();
					// Each category's list starts at its saved ScrollPosition in the view model,
					// or at index 0, offset 0 when none was saved, so a rebuilt map keeps the
					// user's place.
					ScrollPosition position = (ScrollPosition) viewModel.scrollPositions.get((MomentCategory) entry);
					if (position == null) {
						position = new ScrollPosition(0, 0);
					}
					states.put(entry, new FeedLoader(position.index, position.offset));
				}
				composer.updateRememberedValue(rememberedListStates);
			}
			Map listStates = (Map) rememberedListStates;
			boolean pagerInvalid = composer.changed(viewModel) | composer.changed(refreshToken);
			Object rememberedPager = composer.rememberedValue();
			if (pagerInvalid || rememberedPager == empty) {
				// The pager starts on the selected category's ordinal, so page index and category
				// ordinal must line up with the entry order.
				int initialPage = ((MomentsUiState) uiState.getValue()).selectedCategory.ordinal();
				IntLambda pageCount = new IntLambda(11);
				MomentsPagerState pager = new MomentsPagerState(0.0F, initialPage, pageCount);
				composer.updateRememberedValue(pager);
				rememberedPager = pager;
			}
			PagerStateRef pagerState = (PagerStateRef) rememberedPager;
			Object rememberedScope = composer.rememberedValue();
			if (rememberedScope == empty) {
				// The coroutine scope is created once and kept for the lifetime of this
				// composition.
				rememberedScope = ComposeSupport.createCoroutineScope(kotlin.coroutines.g.a, composer);
				composer.updateRememberedValue(rememberedScope);
			}
			CoroutineScopeRef coroutineScope = (CoroutineScopeRef) rememberedScope;
			// The disposer captures this refreshToken and these list states. It is rebuilt
			// whenever either changes, so each disposal works with the map that was current.
			boolean saveInvalid = composer.changedInstance(viewModel) | composer.changed(refreshToken)
					| composer.changedInstance(listStates);
			Object rememberedSave = composer.rememberedValue();
			if (saveInvalid || rememberedSave == empty) {
				rememberedSave = new SaveScrollDisposer(viewModel, refreshToken, 0, listStates);
				composer.updateRememberedValue(rememberedSave);
			}
			ComposeSupport.disposableEffect(viewModel, listStates, (Function1) rememberedSave, composer);
			boolean restoreInvalid = composer.changedInstance(listStates) | composer.changedInstance(viewModel)
					| composer.changed(refreshToken);
			Object rememberedRestore = composer.rememberedValue();
			if (restoreInvalid || rememberedRestore == empty) {
				rememberedRestore = new RestoreScrollEffect(listStates, viewModel, refreshToken, null);
				composer.updateRememberedValue(rememberedRestore);
			}
			ComposeSupport.launchedEffect(viewModel, listStates, (Function2) rememberedRestore, composer);
			boolean pagerSyncChanged = composer.changed(pagerState) | composer.changedInstance(viewModel);
			int navigatorBits = dirty & 0xe;
			// A navigator field equal to 4 means changed; otherwise the composer compares the
			// instance.
			boolean pagerSyncInvalid = pagerSyncChanged | (navigatorBits == 4 || composer.changedInstance(navigator))
					| composer.changedInstance(pageStates);
			Object rememberedSync = composer.rememberedValue();
			if (pagerSyncInvalid || rememberedSync == empty) {
				rememberedSync = new EffectLambda(pagerState, viewModel, navigator, pageStates, null, 19);
				composer.updateRememberedValue(rememberedSync);
			}
			ComposeSupport.launchedEffect(viewModel, pagerState, navigator, (Function2) rememberedSync, composer);
			boolean scrollInvalid = composer.changedInstance(viewModel) | composer.changedInstance(listStates);
			Object rememberedScroll = composer.rememberedValue();
			if (scrollInvalid || rememberedScroll == empty) {
				rememberedScroll = new ScrollEffectLambda(viewModel, listStates, null, 11);
				composer.updateRememberedValue(rememberedScroll);
			}
			ComposeSupport.launchedEffect(viewModel, listStates, (Function2) rememberedScroll, composer);
			PublishState publishState = ((MomentsUiState) uiState.getValue()).publishState;
			// The publish effect relaunches when the publish state, the toast strings, the context
			// or the list states change.
			boolean publishInvalid = composer.changed(uiState) | composer.changedInstance(listStates)
					| composer.changed(toastHost) | composer.changed(publishedToast) | composer.changed(publishFailed)
					| composer.changedInstance(context) | composer.changedInstance(viewModel);
			Object rememberedPublish = composer.rememberedValue();
			if (publishInvalid || rememberedPublish == empty) {
				PublishStateEffect publishEffect = new PublishStateEffect(listStates, toastHost, publishedToast, publishFailed,
						context, viewModel, uiState, null);
				composer.updateRememberedValue(publishEffect);
				rememberedPublish = publishEffect;
			}
			ComposeSupport.launchedEffect(viewModel, listStates, publishState, (Function2) rememberedPublish, composer);
			boolean categoryInvalid = composer.changedInstance(viewModel) | composer.changedInstance(pageStates)
					| composer.changed(refreshToken) | composer.changed(pagerState) | composer.changedInstance(listStates)
					| composer.changed(toastHost) | (navigatorBits == 4 || composer.changedInstance(navigator));
			Object rememberedCategory = composer.rememberedValue();
			Object categoryEffect;
			if (!categoryInvalid && rememberedCategory != empty) {
				categoryEffect = rememberedCategory;
			} else {
				categoryEffect = new CategoryChangeEffect(refreshToken, null, toastHost, viewModel, navigator, pagerState,
						pageStates, listStates);
				composer.updateRememberedValue(categoryEffect);
			}
			ComposeSupport.launchedEffect(viewModel, navigator, listStates, (Function2) categoryEffect, composer);
			ScreenScaffold.Scaffold(resolvedModifier.then(SizeModifiers.fillMaxSizeModifier), null, null, 0L, ColorValue.white,
					null, null, null, InsetsValues.none,
					ComposableLambdas.remember(-1289764702, new MomentsScreenContent(coroutineScope, pagerState, uiState,
							toastHost, publishingProgress, viewModel, refreshToken, listStates, navigator, pageStates, tracker),
							composer),
					composer, 905994240, 238);
			// The more-actions sheet is shown only while the UI state has a target. Each branch
			// opens its own replace group, so showing and hiding it does not shift the slots of
			// later content.
			MoreActionsTarget target = ((MomentsUiState) uiState.getValue()).moreActionsTarget;
			if (target == null) {
				composer.startReplaceGroup(1795639725);
				composer.endReplaceGroup();
			} else {
				composer.startReplaceGroup(1795639726);
				boolean viewModelChanged = composer.changedInstance(viewModel);
				Object rememberedDismiss = composer.rememberedValue();
				if (viewModelChanged || rememberedDismiss == empty) {
					rememberedDismiss = new MethodRefLambda(0, viewModel, MomentsViewModel.class, "dismissMoreActions",
							"dismissMoreActions()V", 0, 24);
					composer.updateRememberedValue(rememberedDismiss);
				}
				Function0 dismiss = (Function0) rememberedDismiss;
				boolean handlerInvalid = composer.changedInstance(viewModel) | composer.changedInstance(target)
						| composer.changedInstance(tracker) | composer.changed(uiState) | composer.changed(refreshToken)
						| composer.changedInstance(listStates)
						| (navigatorBits != 4 && !composer.changedInstance(navigator) ? false : always);
				Object rememberedHandler = composer.rememberedValue();
				if (handlerInvalid || rememberedHandler == empty) {
					MoreActionHandler handler = new MoreActionHandler(viewModel, target, tracker, navigator, uiState,
							refreshToken, listStates);
					composer.updateRememberedValue(handler);
					rememberedHandler = handler;
				}
				ResourceHelpers.MoreActionsSheet(actions, dismiss, (Function1) rememberedHandler, composer, 0);
				composer.endReplaceGroup();
			}
		} else {
			composer.skipToGroupEnd();
			resolvedModifier = modifier;
		}
		RestartScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new MomentsScreenRestart(navigator, resolvedModifier, viewModel, entrySource, changed, 11));
		}
	}

	/**
	 * Saves positions only when the view model's current refreshToken still equals the captured
	 * one. A list reporting zero items is skipped, so an unloaded list does not overwrite a saved
	 * position with index 0.
	 */
	public static final void saveScrollPositions(MomentsViewModel viewModel, int refreshToken, Map listStates) {
		if (((MomentsUiState) viewModel.uiState.source.getValue()).refreshToken == refreshToken) {
			for (Map.Entry entry : (Set<Map.Entry>) listStates.entrySet()) {
				MomentCategory category = (MomentCategory) entry.getKey();
				FeedLoader state = (FeedLoader) entry.getValue();
				if (state.layoutInfo().totalItemsCount > 0) {
					int index = state.firstVisibleIndex();
					int offset = state.firstVisibleOffset();
					viewModel.scrollPositions.put(category, new ScrollPosition(index, offset));
				}
			}
		}
	}

	public static final void NotificationPermissionDialog(Function0 onConfirm, Function0 onDismiss, Modifier modifier,
			Composer composer, int changed) {
		composer.startRestartGroup(1716198888);
		// Both callbacks are compared on every call, and the modifier is marked static with 0x180.
		int dirty = (composer.changedInstance(onConfirm) ? 4 : 2) | changed | (composer.changedInstance(onDismiss) ? 32 : 16)
				| 0x180;
		if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
			// The onDismiss field is shifted down into the first slot of Dialogs.show, and 0x1b0
			// marks the props and content arguments as static.
			Dialogs.show(onDismiss, new DialogProps(true, false, false),
					ComposableLambdas.remember(1768802905, new DialogContentLambda(onConfirm, onDismiss, 1), composer),
					composer, dirty >> 3 & 0xe | 0x1b0);
			// After the dialog is shown, the restart lambda gets BaseThemeSpec.INSTANCE instead of
			// the passed modifier.
			modifier = BaseThemeSpec.INSTANCE;
		} else {
			composer.skipToGroupEnd();
		}
		Modifier resolvedModifier = modifier;
		RestartScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope(new NotificationDialogRestart(onConfirm, onDismiss, resolvedModifier, changed, 1));
		}
	}

	public static final void MediaPicker(Function1 onResult, Function1 onError, Function0 onDismiss,
			boolean allowMultiple, List mediaTypes, long maxItems, PickerOptions options, boolean allowEditing,
			String filterLabel, boolean showCamera, String requestKey, Function0 onPermissionDenied, Composer composer,
			int changed) {
		composer.startRestartGroup(1645389201);
		// onResult's bits come only from the incoming flags, and filterLabel is neither compared
		// nor part of the skip mask. The mask 0x10492493 tests the force bit plus the other nine
		// fields.
		int dirty = changed | (composer.changedInstance(onError) ? 32 : 16) | (composer.changedInstance(onDismiss) ? 256 : 128)
				| (composer.changed(allowMultiple) ? 2048 : 1024) | (composer.changedInstance(mediaTypes) ? 16384 : 8192)
				| (composer.changed(maxItems) ? 131072 : 65536) | (composer.changed(options) ? 1048576 : 524288)
				| (composer.changed(allowEditing) ? 8388608 : 4194304)
				| (composer.changed(showCamera) ? 536870912 : 268435456);
		// The second flag word holds requestKey in its first field, and 0x30 marks
		// onPermissionDenied as static. The skip test also needs requestKey reported unchanged
		// ((dirtyExtra & 3) == 2).
		int dirtyExtra = (composer.changed(requestKey) ? 4 : 2) | 0x30;
		String resolvedLabel;
		if (composer.shouldExecute((0x10492493 & dirty) != 273228946 || (dirtyExtra & 3) != 2, dirty & 1)) {
			Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
			// Looks up the error text for the current language, then falls back to English ("en"),
			// then to an empty string.
			Map messages = (Map) Translations.table().get("invalid_context_error");
			if (messages == null) {
				messages = EmptyMapImpl.INSTANCE;
			}
			String errorText = (String) messages.get(Translations.languageCode);
			if (errorText == null) {
				errorText = (String) messages.get("en");
				if (errorText == null) {
					errorText = "";
				}
			}
			// A context that is not a HostActivity reports the error and closes the restart group
			// at once with its own restart lambda, without launching anything. The error is
			// reported on every pass that executes.
			if (!(context instanceof HostActivity)) {
				onError.invoke(new Exception(errorText));
				RestartScope restartScope = composer.endRestartGroup();
				if (restartScope != null) {
					restartScope.block = new MediaPickerEarlyRestart(onResult, onError, onDismiss, allowMultiple, mediaTypes,
							maxItems, options, allowEditing, showCamera, requestKey, onPermissionDenied, changed);
					return;
				}
				return;
			}
			// Only each media type's value field reaches the launcher, and maxItems is narrowed to
			// int.
			ArrayList typeValues = new ArrayList<>(CollectionSizes.sizeOrDefault(mediaTypes, 10));
			Iterator iterator = mediaTypes.iterator();
			while (iterator.hasNext()) {
				typeValues.add(((MediaTypeItem) iterator.next()).value);
			}
			ComposeExtras.LaunchPicker(new PickerLauncher((HostActivity) context, onResult, onError, onDismiss,
					allowMultiple, typeValues, options, allowEditing, showCamera, (int) maxItems, requestKey), composer, 0);
			// After a launch the restart lambda stores the label "Image files" instead of the
			// passed filterLabel.
			resolvedLabel = "Image files";
		} else {
			composer.skipToGroupEnd();
			resolvedLabel = filterLabel;
		}
		RestartScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.block = new MediaPickerRestart(onResult, onError, onDismiss, allowMultiple, mediaTypes, maxItems,
					options, allowEditing, resolvedLabel, showCamera, requestKey, onPermissionDenied, changed);
		}
	}

	/**
	 * Page actions are added only when the node has scroll actions and its role value is not 8.
	 * Each of the four directions is added only when the node's properties define it, using that
	 * property's label.
	 */
	public static final void addPageActions(AccessibilityNodeRef info, SemanticsNodeRef node) {
		SemanticsConfig config = node.config;
		SemanticsPropertyMap properties = config.properties;
		SemanticsKey roleKey = SemanticsProps.role;
		RoleRef role = (RoleRef) config.properties.get(roleKey);
		if (AccessibilityChecks.hasScrollActions(node) && (role == null || role.value != 8)) {
			ActionHolder pageUp = (ActionHolder) properties.get(PageScrollActions.pageUp);
			if (pageUp != null) {
				info.addAction(new AccessibilityActionRef(null, android.R.id.accessibilityActionPageUp, pageUp.label, null));
			}
			ActionHolder pageDown = (ActionHolder) properties.get(PageScrollActions.pageDown);
			if (pageDown != null) {
				info.addAction(new AccessibilityActionRef(null, android.R.id.accessibilityActionPageDown, pageDown.label, null));
			}
			ActionHolder pageLeft = (ActionHolder) properties.get(PageScrollActions.pageLeft);
			if (pageLeft != null) {
				info.addAction(new AccessibilityActionRef(null, android.R.id.accessibilityActionPageLeft, pageLeft.label, null));
			}
			ActionHolder pageRight = (ActionHolder) properties.get(PageScrollActions.pageRight);
			if (pageRight != null) {
				info.addAction(new AccessibilityActionRef(null, android.R.id.accessibilityActionPageRight, pageRight.label, null));
			}
		}
	}

	/**
	 * For each anchor, reads the first data slot of the anchored group. If that slot holds a
	 * RestartScope, the scope's owner is set to owner. A group whose data range is empty yields
	 * the empty marker and is skipped.
	 */
	public static void adoptAnchoredScopes(SlotEditor editor, List anchors, RecomposeOwner owner) {
		if (!anchors.isEmpty()) {
			int size = anchors.size();
			for (int index = 0; index < size; index++) {
				int anchorIndex = editor.anchorIndex((AnchorRef) anchors.get(index));
				int address = editor.groupAddress(anchorIndex);
				int dataStart = editor.dataIndex(editor.groups, address);
				Object slot;
				if (dataStart < editor.slotStart(editor.groups, editor.groupAddress(anchorIndex + 1))) {
					int slotAddress = editor.slotAddress(dataStart);
					slot = editor.slots[slotAddress];
				} else {
					slot = ComposerMarkers.empty;
				}
				RestartScope scope;
				if (slot instanceof RestartScope) {
					scope = (RestartScope) slot;
				} else {
					scope = null;
				}
				if (scope != null) {
					scope.owner = owner;
				}
			}
		}
	}

	/**
	 * Searches a sorted array and returns the index of a match, or -(insertionPoint + 1) when
	 * there is none. For [10, 20, 30] and target 25: mid 1 moves low to 2, mid 2 moves high to 1,
	 * so it returns -3.
	 */
	public static final int binarySearch(long[] values, long target) {
		int high = values.length - 1;
		int low = 0;
		while (low <= high) {
			// The unsigned shift keeps the midpoint correct even if low + high overflows int.
			int mid = low + high >>> 1;
			long midValue = values[mid];
			if (target > midValue) {
				low = mid + 1;
				continue;
			}
			if (target >= midValue) {
				return mid;
			}
			high = mid - 1;
		}
		low++;
		return -low;
	}

	/**
	 * Valid element indexes are 0 through size - 1.
	 */
	public static final void checkElementIndex(int index, int size) {
		if (index >= 0 && index < size) {
			return;
		}
		Throwers.indexOutOfBounds(StringConcat.formatPair("index: ", index, size, ", size: "));
	}

	/**
	 * Unlike checkElementIndex, index == size is accepted, since it is a valid insertion position.
	 */
	public static final void checkPositionIndex(int index, int size) {
		if (index >= 0 && index <= size) {
			return;
		}
		Throwers.indexOutOfBounds(StringConcat.formatPair("index: ", index, size, ", size: "));
	}

	/**
	 * A range outside 0..size is an index error. In-range bounds with fromIndex > toIndex is an
	 * argument error instead: from 3, to 2, size 5 fails as an argument error, while from -1 fails
	 * as out of bounds.
	 */
	public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
		if (fromIndex >= 0 && toIndex <= size) {
			if (fromIndex <= toIndex) {
				return;
			}
			Failures.illegalArgument(StringConcat.formatPair("fromIndex: ", fromIndex, toIndex, " > toIndex: "));
			return;
		}
		IndexErrors.outOfBounds(size, ComposeShortcuts.formatRange("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: "));
	}

	/**
	 * Closes after a block: a null closeable is ignored. When the block already failed with cause,
	 * a close error is attached to cause as suppressed and not thrown. Otherwise any close error
	 * propagates through rethrow.
	 */
	public static final void closeFinally(AutoCloseable closeable, Throwable cause) {
		try {
			if (closeable != null) {
				if (cause != null) {
					try {
						KtUtils.close(closeable);
						return;
					} catch (Throwable e) {
						ExceptionsExt.addSuppressed(cause, e);
						return;
					}
				}
				// When an ExecutorService is reached, it is shut down and awaited one day at a
				// time. The first interrupt triggers shutdownNow, and the thread's interrupt flag
				// is restored after termination. The common ForkJoinPool is never shut down.
				if (closeable instanceof AutoCloseable) {
					closeable.close();
				} else if (closeable instanceof ExecutorService) {
					ExecutorService service = (ExecutorService) closeable;
					if (service != ForkJoinPool.commonPool()) {
						boolean terminated = service.isTerminated();
						if (!terminated) {
							service.shutdown();
							int interrupted = 0;
							while (!terminated) {
								try {
									terminated = service.awaitTermination(1L, TimeUnit.DAYS);
								} catch (InterruptedException e) {
									if (interrupted == 0) {
										service.shutdownNow();
										interrupted = 1;
									}
								}
							}
							if (interrupted != 0) {
								Thread.currentThread().interrupt();
							}
						}
					}
				} else if (closeable instanceof TypedArray) {
					((TypedArray) closeable).recycle();
				} else if (closeable instanceof MediaMetadataRetriever) {
					((MediaMetadataRetriever) closeable).release();
				} else {
					if (!(closeable instanceof MediaDrm)) {
						Throwers.unexpectedType();
						return;
					}
					((MediaDrm) closeable).release();
				}
			}
		} catch (Throwable thrown) {
			// Rethrows the original throwable unchanged, checked or not, without wrapping it.
			throw rethrow(thrown);
		}
	}

	/**
	 * Each key maps to an object whose "k" holds comma-separated keywords and "v" a value.
	 * optString returns "" for a missing key, so entries without keywords are skipped, and a
	 * missing value is stored as "". Non-object entries are ignored.
	 */
	public static void parseRules(JSONObject rules) {
		Iterator<String> keys = rules.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			JSONObject rule = rules.optJSONObject(key);
			if (rule == null) {
				continue;
			}
			String keywords = rule.optString("k");
			String value = rule.optString("v");
			if (keywords.length() == 0) {
				continue;
			}
			// The split has no limit and is case-sensitive, so "a,,b" yields three keywords,
			// including an empty one.
			KeywordRule.registry().add(new KeywordRule(Objects.requireNonNull(key), StringsKt.split(keywords, new String[]{","}, false, 0),
					Objects.requireNonNull(value)));
		}
	}

	/**
	 * Null entries are skipped. Returns true at the first use case that isVideoCapture accepts.
	 */
	public static final boolean containsVideoCapture(ArrayList useCases) {
		int size = useCases.size();
		int index = 0;
		while (index < size) {
			Object item = useCases.get(index);
			index++;
			CameraUseCase useCase = (CameraUseCase) item;
			if (useCase != null && isVideoCapture(useCase)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Remembers a lambda that creates the hosted view. It captures the context, parent composition
	 * context, saveable registry, key hash and view, and is rebuilt when any of them changes.
	 */
	public static final Function0 rememberViewFactory(Function1 factory, Composer composer, int changed) {
		int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
		Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
		CompositionContextRef parentContext = NodeUtils.rememberCompositionContext(composer);
		SaveableRegistry registry = (SaveableRegistry) composer.consume(SaveableLocals.localRegistry);
		View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
		boolean contextChanged = composer.changedInstance(context);
		// The factory is compared only when its field, XORed with 6, is above 4. Field 0 (unknown)
		// gives 6 and is compared, while fields 2, 4 and 6 give 4, 2 and 0 and are not. Field 4
		// (changed) then forces a rebuild through the second test.
		boolean invalid = ((changed & 0xe ^ 6) > 4 && composer.changed(factory) || (changed & 6) == 4) | contextChanged
				| composer.changedInstance(parentContext) | composer.changedInstance(registry) | composer.changed(keyHash)
				| composer.changedInstance(view);
		Object remembered = composer.rememberedValue();
		if (invalid || remembered == ComposerMarkers.empty) {
			ViewFactoryLambda viewFactory = new ViewFactoryLambda(context, factory, parentContext, registry, keyHash, view);
			composer.updateRememberedValue(viewFactory);
			remembered = viewFactory;
		}
		return (Function0) remembered;
	}

	/**
	 * Dispatches a key event the way the platform would before the view hierarchy. It returns
	 * false when there is no dispatcher, and from SDK 28 it simply defers to the dispatcher's
	 * superDispatchKeyEvent.
	 */
	public static boolean dispatchBeforeHierarchy(KeyDispatchable dispatcher, View view, Window.Callback callback,
			KeyEvent event) {
		boolean handled = false;
		if (dispatcher != null) {
			if (Build.VERSION.SDK_INT >= 28) {
				return dispatcher.superDispatchKeyEvent(event);
			}
			boolean isActivity = callback instanceof Activity;
			KeyEvent.DispatcherState noState = null;
			boolean result = true;
			if (isActivity) {
				Activity activity = (Activity) callback;
				// For an activity: report user interaction, let the action bar try the menu key,
				// then try the window, then unhandled-key listeners on the decor view, and finally
				// KeyEvent.dispatch to the activity.
				activity.onUserInteraction();
				Window window = activity.getWindow();
				// 8 is the action bar window feature, 82 the menu key code
				if (window.hasFeature(8)) {
					ActionBar actionBar = activity.getActionBar();
					if (event.getKeyCode() == 82 && actionBar != null) {
						if (!menuKeyMethodResolved) {
							try {
								AppHelpers.menuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
							} catch (NoSuchMethodException e) {}
							menuKeyMethodResolved = true;
						}
						Method menuMethod = AppHelpers.menuKeyEventMethod;
						if (menuMethod != null) {
							try {
								// A null return or a reflection failure leaves handled false, so
								// the event continues down the normal path.
								Object returned = menuMethod.invoke(actionBar, event);
								if (returned != null) {
									handled = (Boolean) returned;
								}
							} catch (IllegalAccessException | InvocationTargetException e) {}
						}
						if (handled) {
							return result;
						}
					}
				}
				if (!window.superDispatchKeyEvent(event)) {
					View decorView = window.getDecorView();
					if (!UnhandledKeyDispatcher.dispatch(decorView, event)) {
						// Uses the decor view's dispatcher state when a decor view exists, and
						// null otherwise.
						result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : noState,
								activity);
					}
				}
				return result;
			}
			// For a dialog, the listener read from its private field gets the first chance. When
			// it is absent or returns false, the event goes to the window, then to unhandled-key
			// listeners, then to KeyEvent.dispatch.
			if (callback instanceof Dialog) {
				Dialog dialog = (Dialog) callback;
				if (!keyListenerFieldResolved) {
					try {
						(AppHelpers.keyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
					} catch (NoSuchFieldException e) {}
					keyListenerFieldResolved = true;
				}
				Field listenerField = AppHelpers.keyListenerField;
				DialogInterface.OnKeyListener listener;
				if (listenerField != null) {
					try {
						listener = (DialogInterface.OnKeyListener) listenerField.get(dialog);
					} catch (IllegalAccessException e) {
						listener = null;
					}
				} else {
					listener = null;
				}
				if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
					Window window = dialog.getWindow();
					if (!window.superDispatchKeyEvent(event)) {
						View decorView = window.getDecorView();
						if (!UnhandledKeyDispatcher.dispatch(decorView, event)) {
							result = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : noState,
									dialog);
						}
					}
				}
				return result;
			}
			// For any other callback, unhandled-key listeners on the given view go first, then the
			// dispatcher.
			if (view != null && UnhandledKeyDispatcher.dispatch(view, event) || dispatcher.superDispatchKeyEvent(event)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Escapes a byte string in a C-like style: quotes, apostrophe and backslash get backslash
	 * escapes, the seven control bytes below get their letter escapes, printable ASCII is copied
	 * as is, and everything else becomes a three-digit octal escape.
	 */
	public static String escapeBytes(ByteStringRef bytes) {
		StringBuilder builder = new StringBuilder(bytes.size());
		for (int i = 0; i < bytes.size(); i++) {
			byte value = bytes.byteAt(i);
			if (value != 34) {
				if (value != 39) {
					if (value != 92) {
						switch (value) {
							case 7:
								{
									builder.append("\\a");
									break;
								}
							case 8:
								{
									builder.append("\\b");
									break;
								}
							case 9:
								{
									builder.append("\\t");
									break;
								}
							case 10:
								{
									builder.append("\\n");
									break;
								}
							case 11:
								{
									builder.append("\\v");
									break;
								}
							case 12:
								{
									builder.append("\\f");
									break;
								}
							case 13:
								{
									builder.append("\\r");
									break;
								}
							default:
								{
									// Bytes are signed, so values of 128 and above are negative
									// here and always take the octal path.
									if (value >= 32 && value <= 126) {
										builder.append((char) value);
										break;
									}
									// octal escape for non-printable bytes
									builder.append('\\');
									// The masks select the byte's top two bits, then the middle
									// three, then the low three, each as an octal digit. Byte 0xFF
									// (-1) gives 3, 7, 7 ("\377"), and byte 127 gives "\177".
									builder.append((char) ((value >>> 6 & 3) + 48));
									builder.append((char) ((value >>> 3 & 7) + 48));
									builder.append((char) ((value & 7) + 48));
									break;
								}
						}
					} else {
						builder.append("\\\\");
					}
				} else {
					builder.append("\\'");
				}
			} else {
				builder.append("\\\"");
			}
		}
		return builder.toString();
	}

	/**
	 * A disabled element appends BaseThemeSpec.INSTANCE, the same value used as the default
	 * modifier elsewhere here, instead of a focusable element.
	 */
	public static final Modifier focusableIf(Modifier modifier, boolean enabled, InteractionSourceRef interactionSource) {
		return modifier.then(enabled ? new FocusableElement(interactionSource) : BaseThemeSpec.INSTANCE);
	}

	public static Object getDone(Future future) {
		// Fails the state check with the future in the message if it has not finished. Otherwise
		// it reads the result without reacting to interrupts.
		NodeUtils.checkState(future.isDone(), "Future was expected to be done: %s", future);
		return SharedUtils.getUninterruptibly(future);
	}

	public static WindowInsetsHelper insetsController(Window window, View view) {
		return new WindowInsetsHelper(window, view);
	}

	/**
	 * Collects the preview and video stabilization modes across all use cases. In each pass the
	 * last non-zero mode wins, with a warning when it replaces a different non-zero mode.
	 */
	public static final StabilizationSetting resolveStabilizationMode(ArrayList useCases, Function1 configOf) {
		int size = useCases.size();
		int videoMode = 0;
		int previewMode = 0;
		int index = 0;
		while (index < size) {
			Object useCase = useCases.get(index);
			index++;
			int mode = ((CameraUseCaseConfig) configOf.invoke((CameraUseCase) useCase)).getPreviewStabilizationMode();
			if (mode != 0) {
				if (previewMode != mode && previewMode != 0) {
					NodeUtils.logWarn("UseCaseUtil",
							KtUtils.concat("Unexpected configurations: Overwriting current previewStabilizationMode(", previewMode,
							") with useCasePreviewStabilization(", mode, ")!"));
				}
				previewMode = mode;
			}
		}
		int sizeAgain = useCases.size();
		int videoIndex = 0;
		while (videoIndex < sizeAgain) {
			Object useCase = useCases.get(videoIndex);
			videoIndex++;
			int mode = ((CameraUseCaseConfig) configOf.invoke((CameraUseCase) useCase)).getVideoStabilizationMode();
			if (mode != 0) {
				if (videoMode != mode && videoMode != 0) {
					NodeUtils.logWarn("UseCaseUtil",
							KtUtils.concat("Unexpected configurations: Overwriting current videoStabilizationMode(", videoMode,
							") with useCaseVideoStabilization(", mode, ")!"));
				}
				videoMode = mode;
			}
		}
		// A mode of 1 on either side gives OFF. Otherwise a preview mode of 2 gives PREVIEW, then
		// a video mode of 2 gives ON, and anything else gives UNSPECIFIED. For example, preview 2
		// with video 1 gives OFF.
		if (previewMode != 1 && videoMode != 1) {
			if (previewMode == 2) {
				return StabilizationSetting.PREVIEW;
			}
			if (videoMode == 2) {
				return StabilizationSetting.ON;
			}
			return StabilizationSetting.UNSPECIFIED;
		}
		return StabilizationSetting.OFF;
	}

	/**
	 * Returns a future that is already complete with the given exception.
	 */
	public static SettableFutureRef failedFuture(Exception exception) {
		SettableFutureRef future = new SettableFutureRef();
		future.setException(exception);
		return future;
	}

	public AppHelpers(int ignored) {}

	/**
	 * The unchecked cast to the type parameter erases to Throwable, so checked exceptions pass
	 * through undeclared. The RuntimeException return type lets callers write "throw rethrow(x)",
	 * although the method always throws.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
