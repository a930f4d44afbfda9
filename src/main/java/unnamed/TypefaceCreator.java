/*
 * Gathers unrelated static helpers next to an abstract Typeface factory: 4×4 float matrix
 * inversion and multiplication, AAC audio config parsing from a bit reader, strict CBOR decoding,
 * SQLite row-count queries, profile model conversion, focus-node lookups, text bound measurement
 * and several Compose UI functions. The AAC parser depends on parseAudioSampleRateIndex and the
 * two lookup tables, and getLastInsertRowId calls getChangedRowCount before its own query. Every
 * Compose function opens a restart group, folds each argument's changed state into a dirty mask,
 * skips its body when nothing relevant changed, remembers objects invalidated by those bits, and
 * registers a restart block that replays the call with the same arguments. Instances build
 * Typeface objects: subclasses supply the family-XML and font-info paths, while the resource path
 * copies the font into a temporary file first.
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.internal.SnapshotThreadLocal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.MetricAffectingSpan;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class TypefaceCreator {
    public static volatile TextStyleParams sharedPool;
    public static CacheEntry sharedCache;
    /**
     * Sample rates addressed by the 4-bit index that parseAudioSampleRateIndex reads. With 13
     * entries, only indices 0 to 12 are valid. For example, index 3 gives 48000 and index 4 gives
     * 44100.
     */
    public static final int[] SAMPLING_FREQUENCIES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000,
            12000, 11025, 8000, 7350};
    /**
     * Channel counts addressed by the 4-bit channel configuration, with one entry for each of the
     * 16 possible values, so the lookup can never go out of range. Entries of -1 make
     * parseAudioSpecificConfig throw a malformed error. For example, index 2 gives 2 channels and
     * index 11 gives 7.
     */
    public static final int[] CHANNEL_CONFIGURATIONS = {0, 1, 2, 3, 4, 5, 6, 8, -1, -1, -1, 7, 8, -1, 8, -1};
    public static final ComposeCache lockedCache;
    public static final Object lock;
    public static final LogTag pageSizeCache;
    public static final LogTag pageSizeCache2;
    public static final LogTag pageSizeCache3;
    public static final LogTag pageSizeCache4;
    public static final LogTag pageSizeCache5;
    public static final Object lock2;

    static {
        IndexedLambda lambda = new IndexedLambda(14);
        lockedCache = new ComposeCache(lambda, false, -1099907791);
        lock = new Object();
        // Five LogTag instances are built the same way, each with 24 and its own factory paired
        // with a parser, or with a reader for the fifth. The selector numbers are passed as they
        // stand.
        LanguagesFactory factory = new LanguagesFactory(6);
        LanguagesParser parser = new LanguagesParser(26);
        pageSizeCache = new LogTag(24, factory, parser);
        LanguagesFactory factory2 = new LanguagesFactory(7);
        LanguagesParser parser2 = new LanguagesParser(27);
        pageSizeCache2 = new LogTag(24, factory2, parser2);
        LanguagesFactory factory3 = new LanguagesFactory(8);
        LanguagesParser parser3 = new LanguagesParser(28);
        pageSizeCache3 = new LogTag(24, factory3, parser3);
        LanguagesFactory factory4 = new LanguagesFactory(9);
        LanguagesParser parser4 = new LanguagesParser(29);
        pageSizeCache4 = new LogTag(24, factory4, parser4);
        LanguagesFactory factory5 = new LanguagesFactory(10);
        LanguagesReader reader = new LanguagesReader(0);
        pageSizeCache5 = new LogTag(24, factory5, reader);
        lock2 = new Object();
    }

    public TypefaceCreator() {
        new ConcurrentHashMap<>();
    }

    public TypefaceCreator(int ignored) {}

    /**
     * Runs SQLite's changes() on the given connection, which reports how many rows the most recent
     * data-changing statement touched. The prepared statement is closed on both the success path
     * and the failure path.
     */
    public static final int getChangedRowCount(Snapshot connection) {
        SqlStatement statement = connection.prepare("SELECT changes()");
        long value;
        // On failure, the original throwable is rethrown and closeFinally closes the statement, so
        // an error raised by close is attached to it instead of replacing it.
        try {
            statement.step();
            value = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(statement, e);
            }
        }
        // Success path: the statement is closed with no pending exception, after the value has
        // already been read out.
        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, null);
        // The count is read as a long and narrowed to int, so a value beyond the int range would
        // wrap.
        return (int) value;
    }

    /**
     * Inverts a 4×4 matrix of 16 floats by cofactor expansion. It writes into inverse and returns
     * true only when the determinant is nonzero. The transpose of an inverse is the inverse of the
     * transpose, so the same formulas hold whether the caller stores rows or columns contiguously.
     */
    public static final boolean invertMatrix(float[] matrix, float[] inverse) {
        if (matrix.length >= 16 && inverse.length >= 16) {
            float m00 = matrix[0];
            float m01 = matrix[1];
            float m02 = matrix[2];
            float m03 = matrix[3];
            float m10 = matrix[4];
            float m11 = matrix[5];
            float m12 = matrix[6];
            float m13 = matrix[7];
            float m20 = matrix[8];
            float m21 = matrix[9];
            float m22 = matrix[10];
            float m23 = matrix[11];
            float m30 = matrix[12];
            float m31 = matrix[13];
            float m32 = matrix[14];
            float m33 = matrix[15];
            // The a values are the six 2×2 minors of the first two rows of the grid, and the b
            // values are the six matching minors of the last two rows. Every determinant and
            // cofactor below is built from these twelve products.
            float a0 = m00 * m11 - m01 * m10;
            float a1 = m00 * m12 - m02 * m10;
            float a2 = m00 * m13 - m03 * m10;
            float a3 = m01 * m12 - m02 * m11;
            float a4 = m01 * m13 - m03 * m11;
            float a5 = m02 * m13 - m03 * m12;
            float b0 = m20 * m31 - m21 * m30;
            float b1 = m20 * m32 - m22 * m30;
            float b2 = m20 * m33 - m23 * m30;
            float b3 = m21 * m32 - m22 * m31;
            float b4 = m21 * m33 - m23 * m31;
            float b5 = m22 * m33 - m23 * m32;
            // Expanding by complementary minors gives det = a0·b5 − a1·b4 + a2·b3 + a3·b2 − a4·b1
            // + a5·b0. For the identity matrix, a0 = 1 and b5 = 1 and all other terms are 0, so
            // det = 1.
            float det = a5 * b0 + (a3 * b2 + (a2 * b3 + (a0 * b5 - a1 * b4)) - a4 * b1);
            // The inverse is written only for a nonzero determinant. For a singular matrix the
            // output array keeps whatever it held before, so callers must check the return value
            // before using it.
            if (det != 0.0F) {
                float invDet = 1.0F / det;
                // Each output entry is one adjugate cofactor built from the precomputed minors and
                // scaled by 1/det. For the identity matrix, entry 0 becomes (1·1)·1 = 1 and the
                // off-diagonal entries become 0.
                inverse[0] = (m13 * b3 + (m11 * b5 - m12 * b4)) * invDet;
                inverse[1] = (m02 * b4 + -m01 * b5 - m03 * b3) * invDet;
                inverse[2] = (m33 * a3 + (m31 * a5 - m32 * a4)) * invDet;
                inverse[3] = (m22 * a4 + -m21 * a5 - m23 * a3) * invDet;
                float negM10 = -m10;
                inverse[4] = (m12 * b2 + negM10 * b5 - m13 * b1) * invDet;
                inverse[5] = (m03 * b1 + (b5 * m00 - m02 * b2)) * invDet;
                float negM30 = -m30;
                inverse[6] = (m32 * a2 + negM30 * a5 - m33 * a1) * invDet;
                inverse[7] = (m23 * a1 + (a5 * m20 - m22 * a2)) * invDet;
                inverse[8] = (m13 * b0 + (m10 * b4 - m11 * b2)) * invDet;
                inverse[9] = (b2 * m01 + -m00 * b4 - m03 * b0) * invDet;
                inverse[10] = (m33 * a0 + (m30 * a4 - m31 * a2)) * invDet;
                inverse[11] = (a2 * m21 + -m20 * a4 - m23 * a0) * invDet;
                inverse[12] = (m11 * b1 + negM10 * b3 - m12 * b0) * invDet;
                inverse[13] = (m02 * b0 + (m00 * b3 - m01 * b1)) * invDet;
                inverse[14] = (m31 * a1 + negM30 * a3 - m32 * a0) * invDet;
                inverse[15] = (m22 * a0 + (m20 * a3 - m21 * a1)) * invDet;
            }
            return !(det == 0.0F);
        }
        // Arrays shorter than 16 elements are rejected without writing anything.
        return false;
    }

    /**
     * Returns true only when the focus node has a coordinator whose layout node is both placed and
     * attached. A missing coordinator or layout node gives false.
     */
    public static final boolean isFocusable(FocusModifierNode focusNode) {
        CaptureNode captureNode = focusNode.coordinator;
        if (captureNode != null) {
            FocusState state = captureNode.layoutNode;
            if (state != null && state.isPlaced()) {
                CaptureNode captureNode2 = focusNode.coordinator;
                if (captureNode2 != null) {
                    FocusState state2 = captureNode2.layoutNode;
                    if (state2 != null && state2.isAttached()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a POST graph request to "me/staging_resources" that carries the image under the
     * bundle key "file". A file Uri with a path is opened as a file descriptor, and a content Uri
     * is passed on as the Uri itself. Opening a missing file raises FileNotFoundException.
     */
    public static final GraphRequest createStagingResourceRequest(AccessToken accessToken, Uri imageUri,
            GraphCallback callback) throws FileNotFoundException {
        String path = imageUri.getPath();
        boolean isFile = "file".equalsIgnoreCase(imageUri.getScheme());
        HttpMethod post = HttpMethod.POST;
        // The file branch also needs a non-null path. A file Uri without a path falls through to
        // the content check below, fails it, and throws.
        if (isFile && path != null) {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(path), 268435456);
            ParcelableResource resource = new ParcelableResource(descriptor);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("file", resource);
            return new GraphRequest(accessToken, "me/staging_resources", bundle, post, callback);
        }
        // Schemes are compared without regard to case, so "CONTENT" is accepted. Any other scheme
        // raises the error here before a request is built.
        if (!"content".equalsIgnoreCase(imageUri.getScheme())) {
            throw new FacebookException("The image Uri must be either a file:// or content:// Uri");
        }
        ParcelableResource resource = new ParcelableResource(imageUri);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("file", resource);
        return new GraphRequest(accessToken, "me/staging_resources", bundle, post, callback);
    }

    /**
     * Reads an AAC AudioSpecificConfig: object type, sample rate and channel configuration. When
     * drcPresent is true it also walks the general-audio specific fields, so that unsupported
     * settings are rejected and the reader moves past them. Returns the sample rate, the channel
     * count and a codecs string, or null in the one case marked below.
     */
    public static AacConfig parseAudioSpecificConfig(BitReader bitArray, boolean drcPresent) throws ParserException {
        int audioObjectType = bitArray.readBits(5);
        // An object type of 31 is an escape value: six more bits follow and are added to 32, so a
        // 6-bit value of 0 gives type 32.
        if (audioObjectType == 31) {
            audioObjectType = bitArray.readBits(6) + 32;
        }
        int sampleRateHz = parseAudioSampleRateIndex(bitArray);
        int channelConfig = bitArray.readBits(4);
        // The codecs string is built from the object type read first, before any extension header
        // below replaces audioObjectType, so a type 5 stream keeps 5 in its codecs string.
        String codecs = IntFormatting.concat(audioObjectType, "mp4a.40.");
        // Object types 5 and 29 are followed by a second sample rate and an underlying object
        // type. The extension rate replaces the first one. Type 22 then re-reads the 4-bit channel
        // configuration as well.
        if (audioObjectType == 5 || audioObjectType == 29) {
            sampleRateHz = parseAudioSampleRateIndex(bitArray);
            int extensionObjectType = bitArray.readBits(5);
            audioObjectType = extensionObjectType == 31 ? bitArray.readBits(6) + 32 : extensionObjectType;
            if (audioObjectType == 22) {
                channelConfig = bitArray.readBits(4);
            }
        }
        if (drcPresent) {
            // Only object types 1 to 4, 6, 7, 17 and 19 to 23 are accepted here. Any other type
            // throws an unsupported error before further bits are read.
            if (audioObjectType != 1 && audioObjectType != 2 && audioObjectType != 3 && audioObjectType != 4
                    && audioObjectType != 6 && audioObjectType != 7 && audioObjectType != 17) {
                switch (audioObjectType) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                        break;
                    default:
                        throw ParserException.unsupported("Unsupported audio object type: " + audioObjectType);
                }
            }
            // A set frame length flag only produces a warning and parsing goes on. The next flag,
            // when set, makes the reader skip a 14-bit field.
            if (bitArray.readBit()) {
                LogUtil.warn("AacUtil", "Unexpected frameLengthFlag = 1");
            }
            if (bitArray.readBit()) {
                bitArray.skipBits(14);
            }
            boolean extensionFlag = bitArray.readBit();
            // A channel configuration of zero on this path returns null after
            // AacDiagnostics.unsupportedOperation is called, so callers must handle a null config.
            // Without drcPresent, zero reaches the table instead and maps to 0 channels.
            if (channelConfig == 0) {
                AacDiagnostics.unsupportedOperation();
                return null;
            }
            // Types 6 and 20 carry three more bits before the extension data, and they are skipped
            // here.
            if (audioObjectType == 6 || audioObjectType == 20) {
                bitArray.skipBits(3);
            }
            // When the extension flag is set, type 22 skips 16 bits, types 17, 19, 20 and 23 skip
            // 3 bits, and every type then skips one more bit, keeping the reader aligned with the
            // next field.
            if (extensionFlag) {
                if (audioObjectType == 22) {
                    bitArray.skipBits(16);
                }
                if (audioObjectType == 17 || audioObjectType == 19 || audioObjectType == 20 || audioObjectType == 23) {
                    bitArray.skipBits(3);
                }
                bitArray.skipBits(1);
            }
            // The error-protection types 17 and 19 to 23 end with a 2-bit epConfig field. Values 2
            // and 3 are rejected as unsupported, while 0 and 1 are accepted.
            switch (audioObjectType) {
                case 17:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23: {
                    int epConfig = bitArray.readBits(2);
                    if (epConfig == 2 || epConfig == 3) {
                        throw ParserException.unsupported("Unsupported epConfig: " + epConfig);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // The 4-bit configuration always indexes inside the 16-entry table. Entries of -1, such as
        // index 8, make the stream malformed.
        int channelCount = CHANNEL_CONFIGURATIONS[channelConfig];
        if (channelCount == -1) {
            throw ParserException.malformed(null, null);
        }
        return new AacConfig(sampleRateHz, channelCount, codecs);
    }

    /**
     * Replaces array with lhsMatrix × array, treating both as 4×4 grids of four consecutive
     * elements per row. All 16 dot products are computed into locals before any write, because
     * array is both an input and the output, and writing early would corrupt later products.
     */
    public static final void multiplyMatrices(final float[] array, final float[] lhsMatrix) {
        final float firstRowDotRhs0 = dotRowColumn(lhsMatrix, 0, array, 0);
        final float firstRowDotRhs2 = dotRowColumn(lhsMatrix, 0, array, 1);
        final float firstRowDotRhs3 = dotRowColumn(lhsMatrix, 0, array, 2);
        final float firstRowDotRhs4 = dotRowColumn(lhsMatrix, 0, array, 3);
        final float secondRowDotRhs0 = dotRowColumn(lhsMatrix, 1, array, 0);
        final float secondRowDotRhs2 = dotRowColumn(lhsMatrix, 1, array, 1);
        final float secondRowDotRhs3 = dotRowColumn(lhsMatrix, 1, array, 2);
        final float secondRowDotRhs4 = dotRowColumn(lhsMatrix, 1, array, 3);
        final float thirdRowDotRhs0 = dotRowColumn(lhsMatrix, 2, array, 0);
        final float thirdRowDotRhs2 = dotRowColumn(lhsMatrix, 2, array, 1);
        final float thirdRowDotRhs3 = dotRowColumn(lhsMatrix, 2, array, 2);
        final float thirdRowDotRhs4 = dotRowColumn(lhsMatrix, 2, array, 3);
        final float fourthRowDotRhs0 = dotRowColumn(lhsMatrix, 3, array, 0);
        final float fourthRowDotRhs2 = dotRowColumn(lhsMatrix, 3, array, 1);
        final float fourthRowDotRhs3 = dotRowColumn(lhsMatrix, 3, array, 2);
        final float fourthRowDotRhs4 = dotRowColumn(lhsMatrix, 3, array, 3);
        // Writes begin only after every product has been read from the unchanged array.
        array[0] = firstRowDotRhs0;
        array[1] = firstRowDotRhs2;
        array[2] = firstRowDotRhs3;
        array[3] = firstRowDotRhs4;
        array[4] = secondRowDotRhs0;
        array[5] = secondRowDotRhs2;
        array[6] = secondRowDotRhs3;
        array[7] = secondRowDotRhs4;
        array[8] = thirdRowDotRhs0;
        array[9] = thirdRowDotRhs2;
        array[10] = thirdRowDotRhs3;
        array[11] = thirdRowDotRhs4;
        array[12] = fourthRowDotRhs0;
        array[13] = fourthRowDotRhs2;
        array[14] = fourthRowDotRhs3;
        array[15] = fourthRowDotRhs4;
    }

    /**
     * Dot product of row `row` of the first argument with column `column` of the second, taking
     * elements offset·4 apart in the second array. For row 1 and column 2 it sums elements 4 to 7
     * of the first array times elements 2, 6, 10 and 14 of the second.
     */
    public static final float dotRowColumn(final float[] rhsMatrix, final int row, final float[] array,
            final int column) {
        final int offset = row * 4;
        return rhsMatrix[offset] * array[column] + rhsMatrix[offset + 1] * array[column + 4]
                + rhsMatrix[offset + 2] * array[column + 8] + rhsMatrix[offset + 3] * array[column + 12];
    }

    /**
     * The packed long holds two floats: the high 32 bits are the x radius and the low 32 bits are
     * the y radius. Equal radii print as circular with one value, and unequal radii print as
     * elliptical with both, each passed through FileUtils.formatDecimal.
     */
    public static String cornerRadiusToString(final long packed) {
        final float intBitsToFloat = Float.intBitsToFloat((int) (packed >> 32L));
        // Equality uses float ==, so a NaN radius never matches and takes the elliptical form,
        // while 0.0 and -0.0 count as equal.
        if (intBitsToFloat == Float.intBitsToFloat((int) (4294967295L & packed))) {
            return "CornerRadius.circular(" + FileUtils.formatDecimal(Float.intBitsToFloat((int) (packed >> 32L)))
                    + ")";
        }
        return "CornerRadius.elliptical(" + FileUtils.formatDecimal(Float.intBitsToFloat((int) (packed >> 32L)))
                + ", " + FileUtils.formatDecimal(Float.intBitsToFloat((int) (packed & 4294967295L))) + ")";
    }

    /**
     * Copies the account fields into a new UserInfo. The slots this source does not have receive
     * null, 0 or false, and the final int is passed to the constructor as it stands.
     */
    public static final UserInfo toTextState(AccountUserInfo accountUserInfo) {
        long id = accountUserInfo.id;
        String nickname = accountUserInfo.getNickname();
        String avatarUrl = accountUserInfo.avatarUrl;
        String birthday = accountUserInfo.getBirthday();
        Gender gender = accountUserInfo.getGender();
        boolean verified = accountUserInfo.verified;
        String signature = accountUserInfo.signature;
        String bio = accountUserInfo.bio;
        String country = accountUserInfo.getCountry();
        String city = accountUserInfo.city;
        ProfileStatus status = accountUserInfo.status;
        boolean vip = accountUserInfo.vip;
        List photos = accountUserInfo.photos;
        boolean online = accountUserInfo.online;
        AccountExtras extras = accountUserInfo.extras;
        long updatedAt = accountUserInfo.updatedAt;
        String region = accountUserInfo.region;
        // Positions are significant: verified, vip, online and extras come from the account, and
        // the tag list and counters are left empty.
        return new UserInfo(id, nickname, avatarUrl, birthday, gender, verified, signature, bio, country, city,
                status, vip, photos, null, 0L, 0L, 0, null, region, updatedAt, false, null, null, online, extras,
                510910464);
    }

    /**
     * Builds a UserInfo from a recommendation result: the main photos are merged with the extra
     * photos without duplicates, flagged photos are counted, tags get their list positions, and
     * null text fields become empty strings.
     */
    public static final UserInfo buildTextLayout(RecommendationResult result) {
        Iterable photos = result.photos;
        ArrayList list = new ArrayList<>(CollectionHelpers.sizeOrDefault(photos, 10));
        // Each main photo is replaced by ProfilePhoto.copy(photo, 0L, true, 255) before merging.
        // The extra photos are added unchanged after them.
        for (ProfilePhoto photo : (Iterable<ProfilePhoto>) photos) {
            list.add(ProfilePhoto.copy(photo, 0L, true, 255));
        }
        List merged = CollectionsKt.plus(list, result.extraPhotos);
        HashSet set = new HashSet<>();
        ArrayList uniquePhotos = new ArrayList<>();
        int size = merged.size();
        int index = 0;
        while (index < size) {
            Object item = merged.get(index);
            index++;
            ProfilePhoto photo = (ProfilePhoto) item;
            long photoId = photo.id;
            Long boxedId = photoId;
            Object key;
            // Photos with a positive id are deduplicated by that id. Photos with an id of zero or
            // less use a copy of the photo as the key, so those compare by the copy's equality.
            if (photoId > 0L) {
                key = boxedId;
            } else {
                key = null;
            }
            if (key == null) {
                key = ProfilePhoto.copy(photo, 0L, false, 255);
            }
            // HashSet.add returns false for a repeated key, so the first occurrence is kept. A
            // main photo therefore wins over an extra photo with the same id, and the stored item
            // is the merged element, not the key copy.
            if (set.add(key)) {
                uniquePhotos.add(item);
            }
        }
        long id = result.getId();
        String nickname = result.getNickname();
        // A null nickname, birthday, bio or city becomes "", while a null avatar URL, country or
        // region is passed on as null.
        if (nickname == null) {
            nickname = "";
        }
        String avatarUrl = result.avatarUrl;
        String birthday = result.birthday;
        String birthdayText = birthday == null ? "" : birthday;
        Gender gender = result.gender;
        String bio = result.bio;
        String bioText = bio == null ? "" : bio;
        String country = result.country;
        String region = result.region;
        long updatedAt = result.updatedAt;
        String city = result.city;
        String cityText = city == null ? "" : city;
        int flaggedCount;
        if (uniquePhotos.isEmpty()) {
            flaggedCount = 0;
        } else {
            int photoCount = uniquePhotos.size();
            flaggedCount = 0;
            int position = 0;
            while (position < photoCount) {
                Object item = uniquePhotos.get(position);
                position++;
                // Counts photos whose flagged field is true. The counter is checked for wrapping
                // below zero, which could only happen past Integer.MAX_VALUE items.
                if (((ProfilePhoto) item).flagged && ++flaggedCount < 0) {
                    ArrayUtils.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Each tag string is paired with its zero-based position, so ["a", "b"] becomes
        // IndexedTag("a", 0) and IndexedTag("b", 1). A negative index would mean the counter
        // wrapped.
        Iterable tags = result.tags;
        ArrayList indexedTags = new ArrayList<>(CollectionHelpers.sizeOrDefault(tags, 10));
        int tagIndex = 0;
        for (Object tag : tags) {
            int nextIndex = tagIndex + 1;
            if (tagIndex < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            String tagText = (String) tag;
            indexedTags.add(new IndexedTag(tagText, tagIndex));
            tagIndex = nextIndex;
        }
        boolean blocked = result.blocked;
        boolean online = result.online;
        // The deduplicated photos, the indexed tags and the flagged count go into the UserInfo
        // along with blocked and online. The verified and vip flags are false here.
        return new UserInfo(id, nickname, avatarUrl, birthdayText, gender, false, null, bioText, country, cityText,
                null, false, uniquePhotos, indexedTags, 0L, 0L, flaggedCount, null, region, updatedAt, blocked, null,
                null, online, null, 526568544);
    }

    /**
     * Builds a CredentialRecord either from the link fields or from the email and password fields,
     * and carries forLinking over in both cases. Each stored value is first passed through
     * CoreHelpers.checkNotEmpty.
     */
    public static CredentialRecord toCredential(CredentialInput input) {
        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty link selects the
        // link form. In that form the email and password are not read.
        if (!TextUtils.isEmpty(input.link)) {
            String linkEmail = input.linkEmail;
            String link = input.link;
            boolean forLinking = input.forLinking;
            CredentialRecord record = new CredentialRecord();
            CoreHelpers.checkNotEmpty(linkEmail);
            record.linkEmail = linkEmail;
            CoreHelpers.checkNotEmpty(link);
            record.link = link;
            record.forLinking = forLinking;
            return record;
        }
        String email = input.email;
        String password = input.password;
        boolean forLinking = input.forLinking;
        CredentialRecord record = new CredentialRecord();
        CoreHelpers.checkNotEmpty(email);
        record.email = email;
        CoreHelpers.checkNotEmpty(password);
        record.password = password;
        record.forLinking = forLinking;
        return record;
    }

    /**
     * Decodes one CBOR data item recursively under strict rules: arrays and maps may have at most
     * 1000 entries, length and integer arguments must use the shortest encoding, map keys must
     * rise strictly, and tags are rejected. The returned value is immutable.
     */
    public static final CborValue parseCbor(CborReader reader) throws CborException {
        CborHeader header;
        try {
            header = reader.peekHeader();
        } catch (IOException e) {
            throw new CborException(e);
        }
        // A null header means the stream holds no further item, which this parser treats as an
        // error.
        if (header == null) {
            throw new CborException("Parser being asked to parse an empty input stream");
        }
        // Any I/O or runtime failure while reading the item is reported as a CBOR error.
        try {
            byte additionalInfo = header.additionalInfo;
            byte majorType = header.majorType;
            // majorType stores the CBOR major type in its top three bits, as the message at the
            // end extracts it. (byte) 0x80 = -128 is type 4, an array. The type 5 map, type 6 tag
            // and type 7 simple-value checks follow below as -96, -64 and -32.
            if (majorType == -128) {
                long length = reader.readArrayLength();
                // The declared count is checked before allocation, so a hostile length cannot
                // request a huge array.
                if (length > 1000L) {
                    throw new CborException("Parser being asked to read a large CBOR array");
                }
                // The count must use the shortest encoding its additional info allows. For
                // example, a count of 5 written with one extra byte (additional info 24) is
                // rejected.
                validateCborIntegerLength(additionalInfo, length);
                CborValue[] items = new CborValue[(int) length];
                // Each element is parsed by a recursive call that consumes the reader in order, so
                // elements come out in stream order.
                for (int i = 0; i < length; i++) {
                    items[i] = parseCbor(reader);
                }
                ImmutableValueList list = ImmutableLists.copyOf(items);
                return new CborArray(list);
            }
            if (majorType == -96) {
                long length = reader.readMapLength();
                if (length > 1000L) {
                    throw new CborException("Parser being asked to read a large CBOR map");
                }
                validateCborIntegerLength(additionalInfo, length);
                int size = (int) length;
                KeyValueEntry[] entries = new KeyValueEntry[size];
                CborValue previousKey = null;
                int i = 0;
                while (i < length) {
                    CborValue key = parseCbor(reader);
                    // Each key must compare strictly greater than the one before it. An equal key
                    // or a key out of order throws and shows both keys in the message.
                    if (previousKey != null && key.compareTo(previousKey) <= 0) {
                        String previous = previousKey.toString();
                        String current = key.toString();
                        throw new CborParseException(
                                "Keys in CBOR Map not in strictly ascending natural order:\nPrevious key: " + previous
                                        + "\nCurrent key: " + current);
                    }
                    CborValue value = parseCbor(reader);
                    entries[i] = new KeyValueEntry(2, key, value);
                    i++;
                    previousKey = key;
                }
                // The entries are copied into a TreeMap, which stores them in key order before the
                // immutable sorted map is built. A key already present raises the duplicate-key
                // error.
                TreeMap map = new TreeMap<>();
                for (int j = 0; j < size; j++) {
                    KeyValueEntry entry = entries[j];
                    CborValue key = (CborValue) entry.first;
                    if (map.containsKey(key)) {
                        throw new CborParseException("Attempted to add duplicate key to canonical CBOR Map.");
                    }
                    map.put((CborValue) entry.first, (CborValue) entry.second);
                }
                ImmutableSortedValueMap sortedMap = ImmutableSortedValueMap.copyOf(map);
                return new CborMap(sortedMap);
            }
            if (majorType == -64) {
                throw new CborException("Tags are currently unsupported");
            }
            if (majorType == -32) {
                boolean value = reader.readBoolean();
                return new CborBoolean(value);
            }
            // Major types 0 and 1, the unsigned and negative integers, share one path. For the
            // shortest-encoding check, a negative value is turned back into its encoded argument
            // with ~value: -25 becomes 24, which needs additional info 24.
            if (majorType == 0 || majorType == 32) {
                long value = reader.readLong();
                validateCborIntegerLength(additionalInfo, value > 0L ? value : ~value);
                return new CborInteger(value);
            }
            // The reader is asked to confirm the byte-string type before the bytes are read, and
            // the byte count is checked against the additional info.
            if (majorType == 64) {
                reader.expectMajorType((byte) 64);
                byte[] bytes = reader.readBytes();
                int length = bytes.length;
                validateCborIntegerLength(additionalInfo, length);
                ImmutableBytes byteString = ImmutableBytes.copyOf(length, bytes);
                return new CborByteString(byteString);
            }
            // Text bytes are decoded as UTF-8 before the length check.
            if (majorType == 96) {
                reader.expectMajorType((byte) 96);
                byte[] bytes = reader.readBytes();
                Charset charset = StandardCharsets.UTF_8;
                String text = new String(bytes, charset);
                validateCborIntegerLength(additionalInfo, text.length());
                return new CborString(text);
            }
            // Any major type not handled above lands here. Shifting right by five and masking with
            // 7 recovers the type number for the message.
            throw new CborException("Unidentifiable major type: " + (majorType >> 5 & 7));
        } catch (IOException | RuntimeException e) {
            throw new CborException(e);
        }
    }

    /**
     * Rejects CBOR arguments that were encoded longer than needed. Additional info 24, 25, 26 and
     * 27 mean 1, 2, 4 and 8 following bytes, and each requires the value to be at least the
     * smallest value that needs that width. Other additional info values pass unchecked.
     */
    public static final void validateCborIntegerLength(final byte b, final long l) throws CborParseException {
        switch (b) {
            // For example, info 24 with value 23 throws, because 23 fits in the initial byte,
            // while 24 passes. Info 25 needs at least 256.
            case 24:
                if (l < 24L) {
                    throw new CborParseException(LongFormatting.concat("Integer value ", l,
                            " after add info could have been represented in 0 additional bytes, but used 1"));
                }
                break;
            case 25:
                if (l < 256L) {
                    throw new CborParseException(LongFormatting.concat("Integer value ", l,
                            " after add info could have been represented in 0-1 additional bytes, but used 2"));
                }
                break;
            case 26:
                if (l < 65536L) {
                    throw new CborParseException(LongFormatting.concat("Integer value ", l,
                            " after add info could have been represented in 0-2 additional bytes, but used 4"));
                }
                break;
            case 27:
                if (l < 4294967296L) {
                    throw new CborParseException(LongFormatting.concat("Integer value ", l,
                            " after add info could have been represented in 0-4 additional bytes, but used 8"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs LabeledSwitchEffect as a launched effect keyed by all six value arguments, so any
     * change to the preference key, title, color, checked state, width or height restarts it. The
     * effect object itself is remembered and rebuilt only when an argument or the local context
     * changes.
     */
    public static final void ShowLabeledSwitch(LoadResult prefKey, NodeResult titleRes, long color, boolean checked,
            float width, float height, Function1 onStateChanged, Composer composer, int changed) {
        composer.startRestartGroup(1223780751);
        // Each argument owns a 3-bit group in the dirty mask: composer.changed sets 4 (different)
        // or 2 (same) within that group. The preference key uses bits 1 to 3, the title bits 4 to
        // 6, and so on.
        int dirty = changed | (composer.changed(prefKey) ? 4 : 2) | (composer.changed(titleRes) ? 32 : 16)
                | (composer.changed(color) ? 256 : 128) | (composer.changed(checked) ? 2048 : 1024)
                | (composer.changed(width) ? 16384 : 8192) | (composer.changed(height) ? 131072 : 65536);
        // onStateChanged is compared by instance, and only when the caller's changed bits do not
        // already describe it.
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changedInstance(onStateChanged) ? 1048576 : 524288;
        }
        // The body is skipped only when every group shows the same pattern and the forcing bit 0
        // is clear. A different value or a forced recomposition makes it run.
        if (composer.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The color is wrapped in PackedLong so the long takes part in key comparison as an
            // object.
            Object[] keys = {prefKey, titleRes, new PackedLong(color), checked, width, height};
            // Each term tests whether one argument's group equals its different pattern. The
            // context is compared separately, so a new context also rebuilds the effect.
            boolean invalid = (dirty & 0xe) == 4 | composer.changedInstance(context) | (dirty & 0x70) == 32
                    | (dirty & 0x380) == 256 | (dirty & 0x1c00) == 2048 | (0xe000 & dirty) == 16384
                    | (0x70000 & dirty) == 131072 | (dirty & 0x380000) == 1048576;
            Object effect = composer.rememberedValue();
            // ComposeSentinels.EMPTY marks a slot that has never been written. It appears on first
            // composition, so the effect is created at least once.
            if (invalid || effect == ComposeSentinels.EMPTY) {
                LabeledSwitchEffect switchEffect = new LabeledSwitchEffect(context, prefKey, titleRes, color, checked,
                        width, height, onStateChanged, null);
                composer.updateRememberedValue(switchEffect);
                effect = switchEffect;
            }
            Effects.launchedEffectKeys(keys, (Function2) effect, composer);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block replays the call with the original arguments and the caller's changed
        // bits, so recomposing this scope alone behaves like the parent calling again.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new LabeledSwitchRestart(prefKey, titleRes, color, checked, width, height,
                    onStateChanged, changed);
        }
    }

    /**
     * Shows the deactivate-reason sheet inside a dialog scaffold. Depending on the view model
     * state it may also show a delete confirmation, a submitted notice or a retry-later notice.
     * Screen tracking and the UI state collection run on every composition that is not skipped.
     */
    public static final void ShowDeactivateDialog(Function0 onDismiss, Modifier modifier,
            DeactivateViewModel viewModel, String source, Composer composer, int changed) {
        composer.startRestartGroup(1607859307);
        // 0x30 marks the modifier's group as static, so the modifier is never compared. The other
        // three arguments are compared normally.
        int dirty = changed | (composer.changedInstance(onDismiss) ? 4 : 2) | 0x30
                | (composer.changedInstance(viewModel) ? 256 : 128) | (composer.changed(source) ? 2048 : 1024);
        Modifier resolvedModifier;
        // The mask holds the forcing bit and the same bit of each of the four groups. The value
        // 1170 (0x492) means all four are unchanged, and only then is the body skipped.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            // When the caller asks to skip defaults and they are still valid, the passed modifier
            // is kept. Otherwise the modifier resolves to the empty modifier.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = EmptyModifier.INSTANCE;
            }
            composer.endDefaults();
            ScreenTracker.track(TrackedScreen.CANCEL_REASON, source, composer, dirty >> 6 & 0x70 | 6, 0);
            WritableState uiState = FlowStates.collectAsState(viewModel.uiState, null, composer, 0, 7);
            // otherReason drives both the sheet effect key and the content lambda. It is true only
            // when the collected state's reason is Other.
            boolean otherReason = ((DeactivateUiState) uiState.getValue()).reason == DeactivateReason.Other;
            Object[] inputs = new Object[0];
            Object factory = composer.rememberedValue();
            Object empty = ComposeSentinels.EMPTY;
            if (factory == empty) {
                factory = new InitialValueFactory(11);
                composer.updateRememberedValue(factory);
            }
            Function0 initialValue = (Function0) factory;
            // With no inputs, the saved text state is created once by the remembered
            // InitialValueFactory and restored across recreation through TextInputState.SAVER.
            WritableState inputState = CoreHelpers.rememberSaveable(inputs, TextInputState.SAVER, initialValue,
                    composer, 384);
            SheetState sheetState = FileFactory.rememberSheetState(composer);
            DensityInfo density = (DensityInfo) composer.consume(CompositionLocals.density);
            WeakHashMap insetsViews = WindowInsetsHolder.viewMap;
            // The keyboard counts as visible when the IME inset has a bottom greater than zero.
            boolean imeVisible = StateHelpers.currentWindowInsets(composer).ime.insets().bottom > 0;
            Boolean imeKey = imeVisible;
            Boolean reasonKey = otherReason;
            boolean effectInvalid = composer.changed(imeVisible) | composer.changed(otherReason)
                    | composer.changed(sheetState);
            Object sheetEffect = composer.rememberedValue();
            if (effectInvalid || sheetEffect == empty) {
                sheetEffect = new DeactivateSheetEffect(imeVisible, otherReason, sheetState, null);
                composer.updateRememberedValue(sheetEffect);
            }
            // The sheet effect restarts whenever keyboard visibility or otherReason flips. It is
            // rebuilt when either of them or the sheet state changes.
            Effects.launchedEffectPair(imeKey, reasonKey, (Function2) sheetEffect, composer);
            String title = StringResources.get(R.string.deactivate_reason_text1, composer);
            DeactivateSheetContent content = new DeactivateSheetContent(sheetState, viewModel, inputState,
                    otherReason, uiState);
            ReadableState state = uiState;
            DialogScaffold.show(title, onDismiss, resolvedModifier,
                    CoreHelpers.rememberLambda(221397740, content, composer), composer, dirty << 3 & 0x70 | 0xd80);
            // Each optional dialog uses a replace group with a different key in each branch, so
            // showing or hiding one does not shift the slots of the ones that follow.
            if (((DeactivateUiState) state.getValue()).showDeleteConfirm) {
                composer.startReplaceGroup(-2029903933);
                String confirmTitle = StringResources.get(R.string.deactivate_result_text3, composer);
                String confirmMessage = StringResources.get(R.string.deactivate_result_text2, composer);
                String confirmButton = StringResources.get(R.string.deactivate_result_text1, composer);
                // The dismiss and confirm callbacks are method references bound to the current
                // view model and re-created only when the view model instance changes. Confirm
                // calls onConfirmDelete and dismiss calls onDialogDismissed.
                boolean dismissChanged = composer.changedInstance(viewModel);
                Object dismissRef = composer.rememberedValue();
                if (dismissChanged || dismissRef == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, DeactivateViewModel.class,
                            "onDialogDismissed", "onDialogDismissed()V", 0, 12);
                    composer.updateRememberedValue(reference);
                    dismissRef = reference;
                }
                FunctionReferenceBase dismiss = (FunctionReferenceBase) dismissRef;
                boolean confirmChanged = composer.changedInstance(viewModel);
                Object confirmRef = composer.rememberedValue();
                if (confirmChanged || confirmRef == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, DeactivateViewModel.class,
                            "onConfirmDelete", "onConfirmDelete()V", 0, 13);
                    composer.updateRememberedValue(reference);
                    confirmRef = reference;
                }
                UiBuilders.alertDialog(confirmTitle, confirmMessage, confirmButton, null,
                        (Function0) (FunctionReferenceBase) confirmRef, (Function0) dismiss, 0.0F, null, false, false,
                        composer, 0, 968);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2029509737);
                composer.endReplaceGroup();
            }
            if (((DeactivateUiState) state.getValue()).deletionSubmitted) {
                composer.startReplaceGroup(-2029444079);
                AppConfiguration configuration = (AppConfiguration) composer.consume(LocalsConfiguration.localConfig);
                String submittedTitle = StringResources.get(R.string.deletion_submitted_text1, composer);
                boolean submittedInvalid = composer.changedInstance(viewModel) | composer.changed(configuration)
                        | composer.changed(submittedTitle);
                Object submittedAction = composer.rememberedValue();
                if (submittedInvalid || submittedAction == empty) {
                    // The submitted action captures the view model, the app configuration and the
                    // title, and it is rebuilt when any of them changes. The same function is
                    // passed both as the confirm action and as a later callback.
                    submittedAction = new DispatchAction2(viewModel, configuration, submittedTitle, 11);
                    composer.updateRememberedValue(submittedAction);
                }
                Function0 onSubmittedConfirm = (Function0) submittedAction;
                UiBuilders.alertDialog(submittedTitle, StringResources.get(R.string.deletion_submitted_text2, composer),
                        StringResources.get(R.string.register_bio_button1, composer), null, onSubmittedConfirm, null,
                        0.8F, onSubmittedConfirm, false, true, composer, 806882304, 288);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2028608009);
                composer.endReplaceGroup();
            }
            String retryMessage = ((DeactivateUiState) state.getValue()).retryMessage;
            if (retryMessage == null) {
                composer.startReplaceGroup(-2028538260);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2028538259);
                Locale locale = ((Configuration) composer.consume(
                        AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales().get(0);
                Number retryAt = ((DeactivateUiState) state.getValue()).retryAt;
                Date date;
                // A retryAt of zero or less counts as absent, so no date is built and the text
                // message path is used instead.
                if (retryAt != null) {
                    if (retryAt.longValue() <= 0L) {
                        retryAt = null;
                    }
                    if (retryAt != null) {
                        long millis = retryAt.longValue();
                        date = new Date(millis);
                    } else {
                        date = null;
                    }
                } else {
                    date = null;
                }
                String noticeTitle = StringResources.get(R.string.deactivate_result_notice_title, composer);
                String noticeMessage;
                if (date != null) {
                    composer.startReplaceGroup(-43017216);
                    Object[] formatArgs = new Object[3];
                    // Month, day and HH:mm are formatted separately in the first locale of the
                    // current configuration and fill the three arguments of the retry message.
                    formatArgs[0] = new SimpleDateFormat("MM", locale).format(date);
                    formatArgs[1] = new SimpleDateFormat("dd", locale).format(date);
                    formatArgs[2] = new SimpleDateFormat("HH:mm", locale).format(date);
                    noticeMessage = StringResources.format(R.string.deletion_retry_text2, formatArgs, composer);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-42678355);
                    // With no retry date, a blank server message falls back to a string resource,
                    // so the notice never shows empty text.
                    noticeMessage = StringsKt.isBlank(retryMessage)
                            ? StringResources.get(R.string.deactivate_result_retry_later_message, composer)
                            : retryMessage;
                    composer.endReplaceGroup();
                }
                String noticeButton = StringResources.get(R.string.register_bio_button1, composer);
                boolean dismissChanged = composer.changedInstance(viewModel);
                Object dismissRef = composer.rememberedValue();
                // Both dialog actions reference onRetryLaterDialogDismissed and differ only in the
                // final constructor argument.
                if (dismissChanged || dismissRef == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, DeactivateViewModel.class,
                            "onRetryLaterDialogDismissed", "onRetryLaterDialogDismissed()V", 0, 14);
                    composer.updateRememberedValue(reference);
                    dismissRef = reference;
                }
                FunctionReferenceBase dismiss = (FunctionReferenceBase) dismissRef;
                boolean confirmChanged = composer.changedInstance(viewModel);
                Object confirmRef = composer.rememberedValue();
                if (confirmChanged || confirmRef == empty) {
                    MethodReference reference = new MethodReference(0, viewModel, DeactivateViewModel.class,
                            "onRetryLaterDialogDismissed", "onRetryLaterDialogDismissed()V", 0, 15);
                    composer.updateRememberedValue(reference);
                    confirmRef = reference;
                }
                FunctionReferenceBase confirm = (FunctionReferenceBase) confirmRef;
                UiBuilders.alertDialog(noticeTitle, noticeMessage, noticeButton, null, (Function0) dismiss, null,
                        0.84F, (Function0) confirm, false, true, composer, 806882304, 288);
                composer.endReplaceGroup();
            }
        } else {
            // When skipped, the passed modifier is carried into the restart block unchanged.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block is built with the resolved modifier. On the default path that is
            // the empty modifier, not the argument passed in.
            scope.updateScope(new DialogRestart(onDismiss, resolvedModifier, viewModel, source, changed, 4));
        }
    }

    /**
     * Draws one language row: a full-width clickable row of height 46 with a label that fills the
     * remaining space and a selected or unselected icon of size 22. A click calls onClick.
     */
    public static final void ShowLanguageOption(String label, boolean selected, Function0 onClick,
            Composer composer, int changed) {
        composer.startRestartGroup(-1186314295);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(selected) ? 32 : 16)
                | (composer.changedInstance(onClick) ? 256 : 128);
        // 0x93 selects the forcing bit and the same bit of the three groups. 146 (0x92) means all
        // three are unchanged, so any changed argument makes the body run.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier base = EmptyModifier.INSTANCE;
            Modifier sized = SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 46.0F);
            // The clickable modifier gets its interaction source from the slot, or from
            // InteractionSources.remember when the slot is still empty.
            Object interactionSource = composer.rememberedValue();
            Modifier rowModifier = Dimens.symmetricPadding(NodeUtils.clickable(28, sized,
                    (InteractionSourceHandle) (interactionSource == ComposeSentinels.EMPTY
                            ? InteractionSources.remember(composer)
                            : interactionSource),
                    null, null, onClick, false), 12.0F, 0.0F, 2);
            Alignment.Vertical centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowPolicies.measurePolicy(FileUtils.horizontalStart, centerVertically, composer, 48);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, rowModifier);
            Function0 nodeFactory = NodeSetters.constructor;
            // On first composition a new layout node is created; on later passes the existing node
            // is reused. Either way, the setters that follow write the measure policy, locals, key
            // hash and modifier into it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap);
            NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash);
            NodeUpdater.run(composer, NodeSetters.onAttach);
            NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
            long textColor = ColorPalette.textPrimary;
            long fontSize = Dimens.sp(13);
            // The label uses a fill modifier with weight 1, so it takes the width left after the
            // icon. Only the label's dirty group is passed on to the text call.
            Texts.text(label, Dimens.paddingOf(new FillModifier(1.0F, true), 0.0F, 0.0F, 10.0F, 0.0F, 11), textColor,
                    fontSize, null, 0L, null, new TextAlignCenter(5), 0L, 0, false, 0, 0, null, composer,
                    dirty & 0xe | 0x6000, 0, 261096);
            // The icon resource is chosen from the selected flag on each composition, and the
            // image gets no content description.
            androidx.compose.foundation.ImageKt.Image(FileFactory.painterResource(
                    selected ? R.drawable.ic_language_selected : R.drawable.ic_language_unselected, 0, composer),
                    null, SizeModifiers.size(base, 22.0F), null, null, 0.0F, null, composer, 440, 120);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LanguageOptionRestart(label, selected, onClick, changed, 1));
        }
    }

    /**
     * Nickname editing screen. The view model is resolved from the current ViewModelStoreOwner on
     * the default path, and the saved text is keyed on nickname. A launched effect tied to the
     * view model forwards changes, and back presses run the save action. A scaffold then draws the
     * content and a bottom bar.
     */
    public static final void ShowNicknameInput(String nickname, Function0 onSave, Function1 onNicknameChange,
            Modifier modifier, String source, NicknameViewModel viewModel, Composer composer, int changed) {
        composer.startRestartGroup(-1947408746);
        // 0xc00 marks the modifier as static and 0x10000 fixes the view model's group, so neither
        // is compared on entry. That view model group is cleared again once defaults resolve.
        int dirty = changed | (composer.changed(nickname) ? 4 : 2) | (composer.changedInstance(onSave) ? 32 : 16)
                | (composer.changedInstance(onNicknameChange) ? 256 : 128) | 0xc00
                | (composer.changed(source) ? 16384 : 8192) | 0x10000;
        NicknameViewModel resolvedViewModel;
        Modifier resolvedModifier;
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            composer.startDefaults();
            NicknameViewModel currentViewModel;
            int dirtyResolved;
            // When defaults are skipped, the passed view model and modifier are kept. Otherwise
            // the view model comes from the owner and the modifier becomes the empty modifier.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                currentViewModel = viewModel;
                dirtyResolved = dirty & ~0x70000;
                resolvedModifier = modifier;
            } else {
                // Without a store owner the function raises an illegal-state error and returns.
                StoreOwner owner = ViewModelOwners.current(composer);
                if (owner == null) {
                    Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelFactory factory = ViewModelHelpers.defaultFactory(owner, composer);
                // Owners that provide default creation extras pass them to the view model factory.
                // Other owners get the empty extras.
                CreationExtras extras = owner instanceof HasDefaultExtras
                        ? ((HasDefaultExtras) owner).getDefaultViewModelCreationExtras()
                        : CreationExtrasEmpty.INSTANCE;
                currentViewModel = (NicknameViewModel) LayoutHelpers.viewModel(
                        ClassRefs.kotlinClass(NicknameViewModel.class), owner, null, factory, extras, composer);
                resolvedModifier = EmptyModifier.INSTANCE;
                dirtyResolved = dirty & ~0x70000;
            }
            composer.endDefaults();
            ScreenTracker.track(TrackedScreen.NICKNAME_INPUT, source, composer, dirtyResolved >> 9 & 0x70 | 6, 0);
            WritableState uiState = FlowStates.collectAsState(currentViewModel.uiState, null, composer, 0, 7);
            Object[] inputs = {nickname};
            // A changed nickname replaces the initial-value factory, and because nickname is also
            // the saveable input, the saved text state restarts from the new nickname.
            boolean nicknameChanged = (dirtyResolved & 0xe) == 4;
            Object initialFactory = composer.rememberedValue();
            Object empty = ComposeSentinels.EMPTY;
            if (nicknameChanged || initialFactory == empty) {
                initialFactory = new InitialTextFactory(nickname, 3);
                composer.updateRememberedValue(initialFactory);
            }
            Function0 initialValue = (Function0) initialFactory;
            WritableState inputState = CoreHelpers.rememberSaveable(inputs, TextInputState.SAVER, initialValue,
                    composer, 0);
            AppConfiguration configuration = (AppConfiguration) composer.consume(LocalsConfiguration.localConfig);
            // rememberUpdated keeps one state holder whose value is always the latest callback and
            // configuration, so the effect can read current values without being rebuilt for them.
            WritableState currentOnChange = StateHelpers.rememberUpdated(onNicknameChange, composer);
            WritableState currentConfiguration = StateHelpers.rememberUpdated(configuration, composer);
            boolean effectInvalid = composer.changedInstance(currentViewModel) | composer.changed(currentOnChange)
                    | composer.changed(currentConfiguration);
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                NicknameEffect nicknameEffect = new NicknameEffect(currentViewModel, currentOnChange,
                        currentConfiguration, null, 10);
                composer.updateRememberedValue(nicknameEffect);
                effect = nicknameEffect;
            }
            // The effect is keyed on the view model alone, so it restarts only when a different
            // view model instance is resolved.
            Effects.launchedEffectSingle(composer, currentViewModel, (Function2) effect);
            // The save action is rebuilt when onSave's group shows a change or the collected UI
            // state object changes.
            boolean saveInvalid = (dirtyResolved & 0x70) == 32 | composer.changed(uiState);
            Object saveAction = composer.rememberedValue();
            if (saveInvalid || saveAction == empty) {
                saveAction = new NicknameSaveAction(onSave, uiState, 1);
                composer.updateRememberedValue(saveAction);
            }
            Function0 onBack = (Function0) saveAction;
            // The same save action serves as the back handler and as the content's back callback.
            StateHelpers.backHandler(false, onBack, composer, 0, 1);
            Modifier filled = resolvedModifier.then(SizeModifiers.fillMaxSize);
            long background = ColorPalette.background;
            resolvedViewModel = currentViewModel;
            Scaffolds.scaffold(filled, null,
                    CoreHelpers.rememberLambda(606291418,
                            new NicknameContent(onBack, uiState, inputState, configuration, currentViewModel),
                            composer),
                    background, background, null, null, null, null,
                    CoreHelpers.rememberLambda(1283728426, new NicknameBottomBar(inputState, uiState, 1), composer),
                    composer, 805306752, 482);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedViewModel = viewModel;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block receives the resolved modifier and view model, so a recomposition
            // of this scope alone reuses the instance looked up here.
            scope.updateBlock = new NicknameInputRestart(nickname, onSave, onNicknameChange, resolvedModifier, source,
                    resolvedViewModel, changed);
        }
    }

    /**
     * Composes a lazy list: it builds an item provider from the latest content lambda, semantics
     * state, a coroutine scope and a remembered measure policy, then hands them to the lazy layout
     * with a scrollable, semantics-bearing modifier chain. Each remembered object is rebuilt only
     * when the arguments it depends on change.
     */
    public static final void ShowSwitchRow(Modifier modifier, LazyStateHolder state,
            PaddingValuesHandle contentPadding, boolean reverseLayout, boolean isVertical,
            FlingBehaviorHandle flingBehavior, boolean userScrollEnabled, OverscrollHandle overscroll,
            Alignment.Horizontal horizontalAlignment, VerticalArrangement verticalArrangement,
            Alignment.Vertical verticalAlignment, ModifierKey horizontalArrangement, Function1 content,
            Composer composer, int changed, int changed1, int defaults) {
        composer.startRestartGroup(924924659);
        int dirty;
        // An argument is compared only when the caller's changed bits leave its group unset, so a
        // caller that already knows an argument's state saves the comparison.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(contentPadding) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(reverseLayout) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isVertical) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(flingBehavior) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(userScrollEnabled) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.changed(overscroll) ? 8388608 : 4194304;
        }
        // The argument in bits 25 to 27 is never compared. Its group is set to a fixed pattern
        // here and cleared again after defaults resolve.
        if ((changed & 0x6000000) == 0) {
            dirty |= 0x2000000;
        }
        // Bits 0x200, 0x400, 0x800 and 0x1000 of defaults mean the caller omitted the horizontal
        // alignment, vertical arrangement, vertical alignment or horizontal arrangement. An
        // omitted argument is marked static here and resolves to null below.
        int horizontalAlignmentDefault = defaults & 0x200;
        Alignment.Horizontal resolvedHorizontalAlignment;
        if (horizontalAlignmentDefault != 0) {
            dirty |= 0x30000000;
            resolvedHorizontalAlignment = horizontalAlignment;
        } else {
            resolvedHorizontalAlignment = horizontalAlignment;
            if ((changed & 0x30000000) == 0) {
                dirty |= composer.changed(horizontalAlignment) ? 536870912 : 268435456;
            }
        }
        int verticalArrangementDefault = defaults & 0x400;
        int dirty1;
        if (verticalArrangementDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(verticalArrangement) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        int verticalAlignmentDefault = defaults & 0x800;
        if (verticalAlignmentDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changed(verticalAlignment) ? 32 : 16;
        }
        int horizontalArrangementDefault = defaults & 0x1000;
        if (horizontalArrangementDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.changed(horizontalArrangement) ? 256 : 128;
        }
        int dirty2 = (changed1 & 0xc00) == 0 ? dirty1 | (composer.changedInstance(content) ? 2048 : 1024) : dirty1;
        VerticalArrangement resolvedVerticalArrangement;
        Alignment.Vertical resolvedVerticalAlignment;
        ModifierKey resolvedHorizontalArrangement;
        // The body runs if any argument group in either mask lacks the same pattern, or if the
        // forcing bit is set.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            int dirtyResolved;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedVerticalArrangement = verticalArrangement;
                resolvedVerticalAlignment = verticalAlignment;
                dirtyResolved = dirty & 0xf1ffffff;
                resolvedHorizontalArrangement = horizontalArrangement;
            } else {
                // On the default path each omitted argument becomes null, and that null is what
                // the measure policy and the restart block receive.
                dirtyResolved = dirty & 0xf1ffffff;
                if (horizontalAlignmentDefault != 0) {
                    resolvedHorizontalAlignment = null;
                }
                resolvedVerticalArrangement = verticalArrangementDefault != 0 ? null : verticalArrangement;
                if (verticalAlignmentDefault != 0) {
                    resolvedVerticalAlignment = null;
                } else {
                    resolvedVerticalAlignment = verticalAlignment;
                }
                if (horizontalArrangementDefault != 0) {
                    resolvedHorizontalArrangement = null;
                } else {
                    resolvedHorizontalArrangement = horizontalArrangement;
                }
            }
            composer.endDefaults();
            // Shifting right by 3 moves the state argument's group (bits 4 to 6) down into bits 1
            // to 3. Shifting by 9 moves isVertical's group (bits 13 to 15) into bits 4 to 6, so
            // the usual single-group checks can be reused.
            int shifted = dirtyResolved >> 3;
            int stateBits = shifted & 0xe;
            int contentBits = dirty2 >> 6 & 0x70 | stateBits;
            WritableState currentContent = StateHelpers.rememberUpdated(content, composer);
            // For a group g, (g ^ 6) > 4 holds only when g is 0 (uncertain) or has bit 3 set, and
            // only then is composer.changed asked. A group of 4 counts as changed directly, while
            // 2 (same) and 6 (static) count as unchanged.
            boolean providerInvalid = (contentBits & 0xe ^ 6) > 4 && composer.changed(state) || (contentBits & 6) == 4;
            Object provider = composer.rememberedValue();
            Object empty = ComposeSentinels.EMPTY;
            if (providerInvalid || provider == empty) {
                // The provider is a property reference to the value of a derived state. That state
                // reads the current content lambda through another derived state together with the
                // list state and an interval holder whose bounds start at Integer.MAX_VALUE, so
                // content changes reach the provider without replacing it.
                IntervalHolder interval = new IntervalHolder();
                interval.first = new IntValueHolder(Integer.MAX_VALUE);
                interval.last = new IntValueHolder(Integer.MAX_VALUE);
                EqualityPolicy policy = EqualityPolicy.STRUCTURAL;
                StateReader contentReader = new StateReader(currentContent, 19);
                SnapshotThreadLocal snapshotLocal = SnapshotCounters.current;
                Class<ReadableState> stateClass = ReadableState.class;
                DerivedValue derivedContent = new DerivedValue(contentReader, policy);
                DispatchAction2 intervalAction = new DispatchAction2(derivedContent, state, interval, 17);
                DerivedValue derivedProvider = new DerivedValue(intervalAction, policy);
                provider = new PropertyReference(0, 2, stateClass, derivedProvider, "value",
                        "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(provider);
            }
            ItemProviderHandle itemProvider = (ItemProviderHandle) provider;
            int alignmentBits = dirtyResolved >> 9;
            int semanticsBits = stateBits | alignmentBits & 0x70;
            // The semantics state is rebuilt when either the list state or the orientation
            // changes, using the two shifted groups.
            boolean semanticsInvalid = ((semanticsBits & 0xe ^ 6) > 4 && composer.changed(state)
                    || (semanticsBits & 6) == 4)
                    | ((semanticsBits & 0x70 ^ 0x30) > 32 && composer.changed(isVertical)
                            || (semanticsBits & 0x30) == 32);
            Object semantics = composer.rememberedValue();
            if (semanticsInvalid || semantics == empty) {
                semantics = new ScrollSemanticsState(state, isVertical);
                composer.updateRememberedValue(semantics);
            }
            SemanticsStateHandle semanticsState = (SemanticsStateHandle) semantics;
            Object scope = composer.rememberedValue();
            // The coroutine scope is created once, on first composition, and kept in its slot for
            // as long as the composition lives.
            if (scope == empty) {
                scope = Effects.createCompositionScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scope);
            }
            CoroutineScopeHandle coroutineScope = (CoroutineScopeHandle) scope;
            GraphicsContextHandle graphicsContext = (GraphicsContextHandle) composer
                    .consume(CompositionLocals.graphicsContext);
            // No sticky handler is supplied while a scroll capture is in progress; otherwise the
            // default handler is used.
            StickyHandler stickyHandler = !((Boolean) composer.consume(CompositionLocals.scrollCaptureInProgress))
                    .booleanValue() ? Stickies.DEFAULT : null;
            int contentShifted = dirty2 << 18;
            // policyBits gathers the groups of every layout argument into one mask, so the chained
            // checks below can test them with fixed offsets.
            int policyBits = dirtyResolved & 0xfff0 | alignmentBits & 0x380000 | contentShifted & 0x1c00000
                    | contentShifted & 0xe000000 | dirty2 << 27 & 0x70000000;
            boolean stateChanged = (policyBits & 0x70 ^ 0x30) > 32 && composer.changed(state)
                    || (policyBits & 0x30) == 32;
            boolean policyChanged = ((policyBits & 0x380 ^ 0x180) > 256 && composer.changed(contentPadding)
                    || (policyBits & 0x180) == 256) | stateChanged
                    | ((policyBits & 0x1c00 ^ 0xc00) > 2048 && composer.changed(reverseLayout)
                            || (policyBits & 0xc00) == 2048)
                    | ((0xe000 & policyBits ^ 0x6000) > 16384 && composer.changed(isVertical)
                            || (policyBits & 0x6000) == 16384)
                    | composer.changed(0)
                    | ((policyBits & 0x380000 ^ 0x180000) > 1048576 && composer.changed(resolvedHorizontalAlignment)
                            || (policyBits & 0x180000) == 1048576)
                    | ((policyBits & 0x1c00000 ^ 0xc00000) > 8388608 && composer.changed(resolvedVerticalAlignment)
                            || (policyBits & 0xc00000) == 8388608)
                    | ((policyBits & 0xe000000 ^ 0x6000000) > 67108864
                            && composer.changed(resolvedHorizontalArrangement)
                            || (policyBits & 0x6000000) == 67108864);
            // The measure policy is rebuilt when any layout argument, the graphics context or the
            // sticky handler changes, and reused otherwise.
            boolean measureInvalid = ((policyBits & 0x70000000 ^ 0x30000000) > 536870912
                    && composer.changed(resolvedVerticalArrangement) || (policyBits & 0x30000000) == 536870912)
                    | policyChanged | composer.changed(graphicsContext) | composer.changed(stickyHandler);
            Object remembered = composer.rememberedValue();
            Object policy;
            if (!measureInvalid && remembered != empty) {
                policy = remembered;
            } else {
                policy = new ListMeasurePolicy(state, isVertical, contentPadding, reverseLayout, itemProvider,
                        resolvedVerticalArrangement, resolvedHorizontalArrangement, coroutineScope, graphicsContext,
                        stickyHandler, resolvedHorizontalAlignment, resolvedVerticalAlignment);
                composer.updateRememberedValue(policy);
            }
            MeasurePolicyHandle measurePolicy = (MeasurePolicyHandle) policy;
            AxisOrientation orientation = isVertical ? AxisOrientation.Vertical : AxisOrientation.Horizontal;
            Modifier beyondBounds;
            // The beyond-bounds modifier is added only when user scrolling is enabled. Its state
            // object is rebuilt when the list state changes.
            if (userScrollEnabled) {
                composer.startReplaceGroup(-2077147368);
                boolean boundsInvalid = ((shifted & 0xe ^ 6) > 4 && composer.changed(state) || (shifted & 6) == 4)
                        | composer.changed(0);
                Object boundsState = composer.rememberedValue();
                if (boundsInvalid || boundsState == empty) {
                    boundsState = new BeyondBoundsState(state);
                    composer.updateRememberedValue(boundsState);
                }
                beyondBounds = LayoutModifiers.beyondBounds((BeyondBoundsState) boundsState, state.beyondBoundsInfo,
                        reverseLayout, orientation);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-2076718545);
                composer.endReplaceGroup();
                beyondBounds = EmptyModifier.INSTANCE;
            }
            // Modifier order is fixed: the caller's modifier, then the state's remeasure and await
            // modifiers, then lazy semantics, beyond-bounds and the state's holder modifier. The
            // scrollable modifier wraps that chain last.
            LayoutHelpers.lazyLayout(itemProvider,
                    SemanticsModifiers.scrollable(LayoutHelpers.lazySemantics(
                            modifier.then(state.remeasureModifier).then(state.awaitModifier), itemProvider,
                            semanticsState, orientation, userScrollEnabled, reverseLayout).then(beyondBounds)
                            .then((Modifier) state.beyondBoundsHolder.modifier), state, orientation, overscroll,
                            userScrollEnabled, reverseLayout, flingBehavior, state.interactionSource, null),
                    state.prefetchState, measurePolicy, composer, 0);
        } else {
            composer.skipToGroupEnd();
            resolvedVerticalArrangement = verticalArrangement;
            resolvedVerticalAlignment = verticalAlignment;
            resolvedHorizontalArrangement = horizontalArrangement;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Defaulted arguments are passed to the restart block in their resolved form, null for
            // an omitted one.
            scope.updateBlock = new SwitchRowRestart(modifier, state, contentPadding, reverseLayout, isVertical,
                    flingBehavior, userScrollEnabled, overscroll, resolvedHorizontalAlignment,
                    resolvedVerticalArrangement, resolvedVerticalAlignment, resolvedHorizontalArrangement, content,
                    changed, changed1, defaults);
        }
    }

    /**
     * Draws a rounded card of height 68 holding a text field bound to text and onValueChange, with
     * a character counter below it. The caller's modifier is never compared or applied, and its
     * group is fixed by 0x180.
     */
    public static final void ShowProgressBar(TextInputState text, Function1 onValueChange, Modifier modifier,
            boolean enabled, Composer composer, int changed) {
        composer.startRestartGroup(-989899587);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16)
                | 0x180 | (composer.changed(enabled) ? 2048 : 1024);
        Modifier resolvedModifier;
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier base = EmptyModifier.INSTANCE;
            // Padding is 12 on the left, 13 on top, 12 on the right and 10 at the bottom inside a
            // surface-colored background with a radius-8 corner shape.
            Modifier columnModifier = Dimens.padding(UiBuilders.background(
                    SizeModifiers.height(SizeModifiers.fillMaxWidth(base, 1.0F), 68.0F), BackgroundColors.surface,
                    Shapes.rounded(8.0F)), 12.0F, 13.0F, 12.0F, 10.0F);
            ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(FileUtils.verticalTop, Alignments.columnStart,
                    composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, columnModifier);
            Function0 nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy, NodeSetters.setMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap);
            NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash);
            NodeUpdater.run(composer, NodeSetters.onAttach);
            NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
            Modifier fieldModifier = SizeModifiers.fillMaxWidth(new FillModifier(1.0F, true), 1.0F);
            LocalKey typography = TypographyLocals.local;
            // The field fills the width with weight 1 and uses the body typography recolored to
            // the primary text color. The placeholder lambda reads the same text state.
            TextFields.basicTextField(text, onValueChange, fieldModifier, enabled,
                    TextStyleSpec.copy(((TypographySet) composer.consume(typography)).body, ColorPalette.textPrimary,
                            0L, null, null, 0L, 0L, null, null, 16777214),
                    null, null, false, 0, 0, null, null, null,
                    CoreHelpers.rememberLambda(1217727728, new TextFieldPlaceholder(text, 2), composer), composer,
                    dirty & 0x1c7e, 32720);
            // The counter uses String.length, which counts UTF-16 units, so one emoji made of a
            // surrogate pair counts as 2 toward the "/20" total.
            String counter = text.value.text.length() + "/20";
            Modifier counterModifier = SizeModifiers.fillMaxWidth(base, 1.0F);
            long counterColor = ColorPalette.textSecondary;
            TextStyleSpec caption = ((TypographySet) composer.consume(typography)).caption;
            Texts.text(counter, counterModifier, counterColor, 0L, null, 0L, null, new TextAlignCenter(6), 0L, 0,
                    false, 0, 0, caption, composer, 48, 0, 130040);
            composer.endNode();
            // The empty modifier, not the argument, goes into the restart block on this path.
            resolvedModifier = base;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProgressBarRestart(text, onValueChange, resolvedModifier, enabled, changed));
        }
    }

    /**
     * Draws a row of a reward value and a 16-size diamond or coin icon, spaced 6 apart and
     * centered vertically. The caller's modifier is applied to the row.
     */
    public static final void ShowRewardIcon(String rewardValue, boolean diamond, Modifier modifier,
            Composer composer, int changed) {
        composer.startRestartGroup(-1048093879);
        int dirty;
        // Each of the three arguments is compared only when the caller left its group unset.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(rewardValue) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(diamond) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            RowPolicy rowPolicy = RowPolicies.measurePolicy(
                    new SpacedArrangement(6.0F, true, new AlignmentFn(26)), Alignments.centerVertically, composer,
                    54);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, modifier);
            Function0 nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rowPolicy, NodeSetters.setMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap);
            NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash);
            NodeUpdater.run(composer, NodeSetters.onAttach);
            NodeUpdater.set(composer, materialized, NodeSetters.setModifier);
            // The value text fills its share with a weight-1 fill that does not force the full
            // space. Font size 13 and line height 18 come from Dimens.sp.
            Texts.text(rewardValue, new FillModifier(1.0F, false), ColorPalette.rewardText, Dimens.sp(13), null, 0L,
                    null, null, Dimens.sp(18), 2, false, 1, 0, null, composer, dirty & 0xe | 0x6000, 25008, 239592);
            // The icon is chosen from the diamond flag, and the test tag becomes
            // "profile_reward_diamond" or "profile_reward_coin".
            androidx.compose.foundation.ImageKt.Image(FileFactory.painterResource(diamond ? R.mipmap.icon_diamond : R.mipmap.icon_coin, 0,
                    composer), null,
                    TestTags.testTag(SizeModifiers.size(EmptyModifier.INSTANCE, 16.0F),
                            "profile_reward_".concat(diamond ? "diamond" : "coin")),
                    null, null, 0.0F, null, composer, 56, 120);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RewardIconRestart(rewardValue, diamond, modifier, changed));
        }
    }

    /**
     * Draws a padded surface card with a box of minimum height 96 holding a multi-line text field
     * and a "count/150" counter aligned to the bottom end. Typing calls onCountInputChanged.
     */
    public static final void ShowCountTextField(TextInputState text, Function1 onCountInputChanged,
            Composer composer, int changed) {
        composer.startRestartGroup(1464250595);
        int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changedInstance(onCountInputChanged) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            Modifier base = EmptyModifier.INSTANCE;
            Modifier columnModifier = Dimens.padding(UiBuilders.background(SizeModifiers.fillMaxWidth(base, 1.0F),
                    BackgroundColors.surface, RoundedShapes.medium), 12.0F, 12.0F, 12.0F, 12.0F);
            ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(FileUtils.verticalTop, Alignments.columnStart,
                    composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = Materializer.materialize(composer, columnModifier);
            Function0 nodeFactory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.setMeasurePolicy;
            NodeUpdater.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocalMap = NodeSetters.setLocalMap;
            NodeUpdater.set(composer, localMap, setLocalMap);
            Integer boxedKeyHash = keyHash;
            Function2 setKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set(composer, boxedKeyHash, setKeyHash);
            Function1 onAttach = NodeSetters.onAttach;
            NodeUpdater.run(composer, onAttach);
            Function2 setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composer, materialized, setModifier);
            // The inner box starts at height 96 and can grow, and it aligns children to the top
            // start unless they align themselves, as the counter does.
            Modifier boxModifier = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(base, 1.0F), 96.0F, 0.0F, 2);
            BoxPolicy boxPolicy = BoxPolicies.measurePolicy(Alignments.boxTopStart, false);
            int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = Materializer.materialize(composer, boxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, boxPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, boxLocalMap, setLocalMap);
            InteractionSources.setCompositeKeyHash(boxKeyHash, composer, setKeyHash, composer, onAttach);
            NodeUpdater.set(composer, boxMaterialized, setModifier);
            // The field has bottom padding 18 so its text does not run under the counter, and
            // Integer.MAX_VALUE removes the line limit.
            TextFields.basicTextField(text, onCountInputChanged,
                    Dimens.paddingOf(SizeModifiers.fillMaxWidth(base, 1.0F), 0.0F, 0.0F, 0.0F, 18.0F, 7), false,
                    new TextStyleSpec(ColorPalette.textPrimary, Dimens.sp(14), null, 0L, 0, 0, Dimens.sp(20),
                            new DefaultTextMotion(), null, 16121852),
                    null, null, false, Integer.MAX_VALUE, 0, null, null, null,
                    CoreHelpers.rememberLambda(-125930934, new TextFieldPlaceholder(text, 0), composer), composer,
                    dirty & 0xe | 0x30000180 | dirty & 0x70, 32216);
            String value = text.value.text;
            // codePointCount counts a surrogate pair once: for "a😀", length is 3 but the counter
            // shows "2/150".
            String counter = value.codePointCount(0, value.length()) + "/150";
            Alignment bottomEnd = Alignments.bottomEnd;
            Texts.text(counter, BoxScopeImpl.INSTANCE.align(base, bottomEnd), ColorPalette.textSecondary,
                    Dimens.sp(13), null, 0L, null, new TextAlignCenter(6), 0L, 0, false, 0, 0, null, composer, 24576,
                    0, 261096);
            // Two endNode calls close the box first and then the column, matching the two
            // startReusableNode calls above.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CountTextFieldRestart(text, changed, 16, onCountInputChanged));
        }
    }

    /**
     * Returns true when view is a strict ancestor of view2, found by walking up view2's parent
     * chain. A view is never its own descendant.
     */
    public static final boolean isDescendantOf(final View view, final View view2) {
        if (!view2.equals(view)) {
            // The walk compares parents by reference and stops at the root, where getParent
            // returns null.
            for (ViewParent parent = view2.getParent(); parent != null; parent = parent.getParent()) {
                if (parent == view) {
                    return true;
                }
            }
        }
        return false;
    }

    public static final String toText(final Object obj) {
        return obj.toString();
    }

    public static final boolean isSameLong(final long n, final long n2) {
        return n == n2;
    }

    /**
     * Asks the owner's focus owner for its active focus target and returns it only when it is
     * still attached; otherwise it returns null.
     */
    public static final FocusModifierNode findFocusedNode(FocusModifierNode focusModifierNode) {
        FocusModifierNode focused = ((FocusOwnerHandle) ((AndroidOwnerView) AppUtil.requireOwner(focusModifierNode))
                .getFocusOwner()).activeFocusTarget();
        if (focused != null && focused.isAttached) {
            return focused;
        }
        return null;
    }

    /**
     * Picks the font nearest to a style mask: bit 1 asks for weight 700 rather than 400, and bit 2
     * asks for italic. An empty array gives null.
     */
    public static FontEntry findClosestFontWeight(FontEntry[] fonts, int style) {
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        FontEntry best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontEntry font : fonts) {
            // Weight distance is doubled, so even a difference of 1 outweighs an italic mismatch.
            // For target 700 italic, a 400 italic font scores 600 and a 700 upright font scores 1.
            // Ties keep the earlier font, because only a strictly lower score replaces it.
            int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == italic ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Returns the node's bounds relative to the root coordinates when both the node and that root
     * are attached. Otherwise it returns NodeResult.ZERO rather than null.
     */
    public static final NodeResult getCursorShape(FocusModifierNode focusModifierNode) {
        if (focusModifierNode.isAttached) {
            CaptureNode captureNode = focusModifierNode.coordinator;
            if (captureNode != null) {
                CursorInfo root = NodeUtils.findRootCoordinates(captureNode);
                if (!root.isAttached()) {
                    root = null;
                }
                if (root != null) {
                    return focusModifierNode.boundsIn(root);
                }
            }
        }
        return NodeResult.ZERO;
    }

    /**
     * Unwraps component holders recursively, calling generatedComponent until a marker object is
     * found and then casting it to clazz. An object that is neither a marker nor a holder raises
     * an IllegalStateException that names its class.
     */
    public static Object getComponent(final Class clazz, final Object o) {
        if (o instanceof GeneratedComponentMarker) {
            return clazz.cast(o);
        }
        if (!(o instanceof ComponentManagerHolder)) {
            throw new IllegalStateException("Given component holder " + String.valueOf(o.getClass())
                    + " does not implement " + String.valueOf(GeneratedComponentMarker.class) + " or "
                    + String.valueOf(ComponentManagerHolder.class));
        }
        return getComponent(clazz, ((ComponentManagerHolder) o).generatedComponent());
    }

    /**
     * Depth-first search below an attached node for the first attached FocusModifierNode whose
     * focus state ordinal is 0, 1 or 2. An unattached start node gives null at once.
     */
    public static final FocusModifierNode findFirstDescendantOfType(FocusModifierNode focusNode) {
        boolean attached = focusNode.node.isAttached;
        if (attached) {
            if (!attached) {
                Checks.fail("visitChildren called on an unattached node");
            }
            // Pending nodes are kept in a vector used as a stack. The start node's child chain, or
            // its layout children when it has no child, seeds the search.
            NodeVector stack = new NodeVector(new ModifierNode[16]);
            ModifierNode root = focusNode.node;
            ModifierNode child = root.child;
            if (child == null) {
                AppUtil.addLayoutNodeChildren(stack, root);
            } else {
                stack.add(child);
            }
            while (true) {
                int size = stack.size;
                if (size == 0) {
                    return null;
                }
                size--;
                ModifierNode node = (ModifierNode) stack.removeAt(size);
                // When no node below carries the 0x400 kind bit, this chain is passed over and its
                // layout children are pushed instead.
                if ((node.aggregateChildKindSet & 0x400) == 0) {
                    AppUtil.addLayoutNodeChildren(stack, node);
                    continue;
                }
                // The chain is followed to the first node whose own kind set has the bit. That
                // node and its delegates are searched, and then the loop breaks to pop the next
                // stack entry.
                for (; node != null; node = node.child) {
                    if ((node.kindSet & 0x400) != 0) {
                        NodeVector branches = null;
                        while (node != null) {
                            if (node instanceof FocusModifierNode) {
                                FocusModifierNode target = (FocusModifierNode) node;
                                if (target.node.isAttached) {
                                    int ordinal = target.getFocusState().ordinal();
                                    // Ordinal 3 leaves the node unselected and the search goes on.
                                    // An ordinal outside 0 to 3 is reported through ErrorLogger
                                    // and ends the search with null.
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return target;
                                    }
                                    if (ordinal != 3) {
                                        ErrorLogger.noWhenBranchMatched();
                                        return null;
                                    }
                                }
                            } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingModifierNode) {
                                // A delegating node with exactly one matching delegate continues
                                // with that delegate directly. With several matches, all of them
                                // are queued in branches, and the current node is moved there as
                                // well.
                                ModifierNode delegate = ((DelegatingModifierNode) node).firstDelegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        if (++count == 1) {
                                            node = delegate;
                                        } else {
                                            if (branches == null) {
                                                branches = new NodeVector(new ModifierNode[16]);
                                            }
                                            if (node != null) {
                                                branches.add(node);
                                                node = null;
                                            }
                                            branches.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Popping branches gives the next delegate to examine, and an empty or
                            // absent vector ends the inner loop.
                            node = AppUtil.pop(branches);
                        }
                        break;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Measures the bounding box of text from start to end. For spanned text with metric-affecting
     * spans in range, each span run is measured with a paint updated by its spans, and the run
     * widths are summed.
     */
    public static final Rect measureTextBounds(TextPaint paint, CharSequence text, int start, int end) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // Asking for a transition from start - 1 tests whether any metric-affecting span
            // begins or ends inside the range. If the next transition is end itself, the plain
            // single-paint path below is used.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect rect = new Rect();
                Rect spanRect = new Rect();
                TextPaint spanPaint = new TextPaint();
                int nextSpanTransition;
                for (int i = start; i < end; i = nextSpanTransition) {
                    nextSpanTransition = spanned.nextSpanTransition(i, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] spans = spanned.getSpans(i, nextSpanTransition, MetricAffectingSpan.class);
                    spanPaint.set(paint);
                    for (MetricAffectingSpan span : spans) {
                        // Zero-length spans are skipped, so a span that covers no characters never
                        // changes the measuring paint.
                        if (spanned.getSpanStart(span) != spanned.getSpanEnd(span)) {
                            span.updateMeasureState(spanPaint);
                        }
                    }
                    // On API 29 and above, getTextBounds accepts a CharSequence directly; older
                    // levels need a String copy.
                    if (Build.VERSION.SDK_INT >= 29) {
                        spanPaint.getTextBounds(text, i, nextSpanTransition, spanRect);
                    } else {
                        spanPaint.getTextBounds(text.toString(), i, nextSpanTransition, spanRect);
                    }
                    // Widths accumulate into right and left stays 0, while top and bottom take the
                    // extremes of all runs. For runs of widths 10 and 12 the result spans 0 to 22.
                    int right = rect.right;
                    rect.right = spanRect.width() + right;
                    rect.top = Math.min(rect.top, spanRect.top);
                    rect.bottom = Math.max(rect.bottom, spanRect.bottom);
                }
                return rect;
            }
        }
        Rect rect = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            paint.getTextBounds(text, start, end, rect);
            return rect;
        }
        paint.getTextBounds(text.toString(), start, end, rect);
        return rect;
    }

    /**
     * Returns SQLite's last_insert_rowid for the connection, or -1 when the previous statement
     * changed no rows. getChangedRowCount must be called first, because changes() reports the
     * latest statement before this query runs.
     */
    public static final long getLastInsertRowId(Snapshot connection) {
        if (getChangedRowCount(connection) == 0) {
            return -1L;
        }
        SqlStatement statement = connection.prepare("SELECT last_insert_rowid()");
        long value;
        try {
            statement.step();
            value = statement.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(statement, e);
            }
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(statement, null);
        return value;
    }

    /**
     * Reads a Parcelable of the given class from the bundle. API 34 and above use the typed
     * getter. Older versions read the value without a type and return null when it is absent or of
     * another class.
     */
    public static Object getParcelableCompat(final Bundle bundle, final String s, final Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(bundle, s, clazz);
        }
        final Parcelable parcelable = bundle.getParcelable(s);
        if (clazz.isInstance(parcelable)) {
            return parcelable;
        }
        return null;
    }

    /**
     * Returns the view's parent or, when it has none, a ViewParent stored in the
     * view_tree_disjoint_parent tag. A tag of any other type gives null.
     */
    public static final ViewParent findViewTreeParent(final View view) {
        final ViewParent parent = view.getParent();
        if (parent != null) {
            return parent;
        }
        final Object tag = view.getTag(R.id.view_tree_disjoint_parent);
        if (tag instanceof ViewParent) {
            return (ViewParent) tag;
        }
        return null;
    }

    /**
     * Reads a 4-bit sampling frequency index. Index 15 means an explicit 24-bit rate follows, and
     * at least 24 bits must remain for it. Indices 13 and 14 have no table entry and are rejected,
     * and 0 to 12 map through SAMPLING_FREQUENCIES.
     */
    public static int parseAudioSampleRateIndex(final BitReader bitArray) throws ParserException {
        final int index = bitArray.readBits(4);
        if (index == 15) {
            if (bitArray.bitsLeft() < 24) {
                throw ParserException.malformed(null, "AAC header insufficient data");
            }
            return bitArray.readBits(24);
        }
        if (index >= 13) {
            throw ParserException.malformed(null, "AAC header wrong Sampling Frequency Index");
        }
        return SAMPLING_FREQUENCIES[index];
    }

    /**
     * The base implementation always throws. Only a subclass that overrides it can serve this
     * call.
     */
    public Typeface createFromFontInfoWithFallback(final Context context, final List list, final int index) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the resource into a temporary file and loads the Typeface from that file's path. It
     * returns null when the file cannot be created, the copy fails, or loading throws a
     * RuntimeException. The path and style arguments are not read.
     */
    public Typeface createFromResourceFile(final Context context, final Resources resources, final int id,
            final String path, final int style) {
        final File tempFile = FileFactory.createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!FileFactory.copyResourceToFile(tempFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        }
        catch (final RuntimeException ex) {
            return null;
        }
        finally {
            // The finally block deletes the temporary file on every path, including after a
            // successful load.
            tempFile.delete();
        }
    }

    /**
     * Subclasses build a Typeface from a parsed font family resource entry.
     */
    public abstract Typeface createFromFontFamilyXml(final Context p0, final FontFamilyEntry p1, final Resources p2,
            final int p3);

    /**
     * Subclasses build a Typeface from font entries for the requested style mask, for example by
     * choosing one with findClosestFontWeight.
     */
    public abstract Typeface createFromFontInfo(final Context p0, final FontEntry[] p1, final int p2);
}
