/*
 * Checks a JSON object of upload options and builds an UploadOptions value from it.
 * parseUploadOptions checks fields in a fixed order: type, group, fileExtensions, maxSizeBytes,
 * maxCount, progressMode, then uploadId. On the first bad field it passes a single message to
 * Logger2.reportError and returns null, so each call reports at most one error. parseLongOption
 * handles the two integer fields. The boolean z changes only how maxCount is treated.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class UploadOptionsParser {
    public static final Regex uploadIdPattern = new Regex("");

    /**
     * An absent key returns null with no error. A present value gives an error and null unless it
     * is a non-string JSON primitive that getLong can convert. Example: 3 gives 3L, while "3" (a
     * string) and 3.5 (a NumberFormatException) are both reported as "must be an integer". Callers
     * tell a missing field from a bad one only by whether an error was reported.
     */
    public static final Long parseLongOption(JsonObject jsonObject, String field) {
        JsonElement element = (JsonElement) jsonObject.get(field);
        if (element != null) {
            if (!(element instanceof JsonPrimitive)) {
                element = null;
            }
            JsonPrimitive primitive = (JsonPrimitive) element;
            if (primitive != null) {
                // String primitives are not accepted as integers
                if (primitive.isString()) {
                    primitive = null;
                }
                if (primitive != null) {
                    Long value = null;
                    try {
                        value = JsonElementKt.getLong(primitive);
                    } catch (NumberFormatException ignored) {
                    }
                    if (value != null) {
                        return value;
                    }
                }
            }
            Logger2.reportError(field.concat(" must be an integer"));
        }
        return null;
    }

    public static final UploadOptions parseUploadOptions(JsonObject jsonObject, boolean z) {
        Object typeValue = jsonObject.get("type");
        // A missing type, a non-primitive type such as an object, and a non-string primitive such
        // as a number all end at the final "type must be a string" error.
        if (!(typeValue instanceof JsonPrimitive)) {
            typeValue = null;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) typeValue;
        if (jsonPrimitive != null) {
            if (!jsonPrimitive.isString()) {
                jsonPrimitive = null;
            }
            String typeName = jsonPrimitive != null ? jsonPrimitive.getContent() : null;
            if (typeName != null) {
                int hashCode = typeName.hashCode();
                UploadType uploadType;
                // The switch first tests the hash, and each hash constant is paired with an equals
                // check. A different string whose hash happens to match still falls to the error,
                // so only exact, case-sensitive "file", "image" or "video" is accepted.
                if (hashCode != 3143036) {
                    if (hashCode != 100313435) {
                        if (hashCode == 112202875 && typeName.equals("video")) {
                            uploadType = UploadType.VIDEO;
                        } else {
                            Logger2.reportError("type must be image, video, or file");
                            return null;
                        }
                    } else if (typeName.equals("image")) {
                        uploadType = UploadType.IMAGE;
                    } else {
                        Logger2.reportError("type must be image, video, or file");
                        return null;
                    }
                } else if (typeName.equals("file")) {
                    uploadType = UploadType.FILE;
                } else {
                    Logger2.reportError("type must be image, video, or file");
                    return null;
                }
                String group = BridgeParamsKt.optString(jsonObject, "group");
                // A null from optString leaves group null and is allowed. A value with only
                // whitespace, such as "  ", is rejected as blank.
                if (group != null) {
                    if (StringsKt.isBlank(group)) {
                        Logger2.reportError("group must not be blank");
                        return null;
                    }
                } else {
                    group = null;
                }
                List list = CollectionsKt.emptyList();
                JsonElement extensionsElement = (JsonElement) jsonObject.get("fileExtensions");
                // Leaving out fileExtensions gives an empty list. A present value must be a
                // non-empty array whose elements are all strings.
                if (extensionsElement != null) {
                    if (!(extensionsElement instanceof JsonArray)) {
                        extensionsElement = null;
                    }
                    JsonArray jsonArray = (JsonArray) extensionsElement;
                    if (jsonArray == null) {
                        Logger2.reportError("fileExtensions must be an array");
                        return null;
                    }
                    List extensionElements = jsonArray;
                    if (extensionElements.isEmpty()) {
                        Logger2.reportError("fileExtensions must not be empty");
                        return null;
                    }
                    // The capacity is taken from the array's size. Extensions are kept in input
                    // order exactly as written, with no case change or duplicate removal.
                    list = new ArrayList(CollectionsKt.collectionSizeOrDefault(jsonArray, 10));
                    for (JsonElement extensionElement : (List<JsonElement>) extensionElements) {
                        if (!(extensionElement instanceof JsonPrimitive)) {
                            extensionElement = null;
                        }
                        JsonPrimitive extensionPrimitive = (JsonPrimitive) extensionElement;
                        if (extensionPrimitive != null) {
                            if (!extensionPrimitive.isString()) {
                                extensionPrimitive = null;
                            }
                            String extension = extensionPrimitive != null ? extensionPrimitive.getContent() : null;
                            if (extension == null) {
                                Logger2.reportError("fileExtensions must contain strings");
                                return null;
                            }
                            // Each entry must start with '.' and have at least one character after
                            // it. Example: ".png" is kept, while "." and "png" both give the dot
                            // error.
                            if (StringsKt.startsWith(extension, '.', false) && extension.length() > 1) {
                                list.add(extension);
                            } else {
                                Logger2.reportError("fileExtensions must start with a dot");
                                return null;
                            }
                        } else {
                            Logger2.reportError("fileExtensions must contain strings");
                            return null;
                        }
                    }
                }
                Long maxSizeBytes = parseLongOption(jsonObject, "maxSizeBytes");
                if (maxSizeBytes != null) {
                    long longValue = maxSizeBytes.longValue();
                    // The upper bound 9007199254740992 is 2^53, so the accepted range is 1 to 2^53
                    // - 1. Example: 0 and 9007199254740992 are both rejected.
                    if (1 <= longValue && longValue < 9007199254740992L) {
                        // With z true, containsKey rejects maxCount whenever the key exists, even
                        // if its value is JSON null, and maxCount stays at its default of 1.
                        if (z && jsonObject.containsKey("maxCount")) {
                            Logger2.reportError("uploadFile does not accept maxCount");
                            return null;
                        }
                        int maxCount = 1;
                        Long maxCountValue = parseLongOption(jsonObject, "maxCount");
                        if (maxCountValue != null) {
                            long maxCountLong = maxCountValue.longValue();
                            // After the same positive safe-integer range check, the value must
                            // also fit in an int. Example: 3000000000 passes the first check but
                            // fails this one with "maxCount is too large".
                            if (1 > maxCountLong || maxCountLong >= 9007199254740992L) {
                                Logger2.reportError("maxCount must be a positive safe integer");
                                return null;
                            }
                            Long valueOf = maxCountLong <= 2147483647L ? Long.valueOf(maxCountLong) : null;
                            Integer num = valueOf != null ? Integer.valueOf((int) valueOf.longValue()) : null;
                            if (num == null) {
                                Logger2.reportError("maxCount is too large");
                                return null;
                            }
                            maxCount = num.intValue();
                        } else if (!z) {
                            Logger2.reportError("maxCount must be provided");
                            return null;
                        }
                        String progressModeName = BridgeParamsKt.optString(jsonObject, "progressMode");
                        // progressMode defaults to "native" when optString gives null. Only exact
                        // "native" or "event" is accepted.
                        if (progressModeName == null) {
                            progressModeName = "native";
                        }
                        ProgressMode progressMode;
                        if (progressModeName.equals("native")) {
                            progressMode = ProgressMode.NATIVE;
                        } else if (progressModeName.equals("event")) {
                            progressMode = ProgressMode.EVENT;
                        } else {
                            Logger2.reportError("progressMode must be native or event");
                            return null;
                        }
                        String uploadId = BridgeParamsKt.optString(jsonObject, "uploadId");
                        ProgressMode nativeMode = ProgressMode.NATIVE;
                        // Native mode forbids an uploadId. Event mode requires one that matches
                        // uploadIdPattern in full, because Regex.matches tests the whole string.
                        // So in the native UploadOptions built below, uploadId is always null.
                        if (progressMode == nativeMode && uploadId != null) {
                            Logger2.reportError("uploadId is only valid in event mode");
                            return null;
                        } else if (progressMode == ProgressMode.EVENT && (uploadId == null || !uploadIdPattern.matches(uploadId))) {
                            Logger2.reportError("event mode requires an ASCII uploadId");
                            return null;
                        } else {
                            // Constructor order: type, group, extensions, maxCount, then
                            // maxSizeBytes as longValue, progress mode and uploadId.
                            return new UploadOptions(uploadType, group, list, maxCount, longValue, progressMode, uploadId);
                        }
                    }
                    Logger2.reportError("maxSizeBytes must be a positive safe integer");
                    return null;
                }
                Logger2.reportError("maxSizeBytes must be provided");
                return null;
            }
        }
        Logger2.reportError("type must be a string");
        return null;
    }
}
