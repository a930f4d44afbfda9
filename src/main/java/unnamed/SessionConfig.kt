/*
 * Camera session configuration whose equality, hash and text cover every constructor value plus
 * requiredParameters, which is always HeaderDefaults, and a metadataTransform created per
 * instance. hashCode also mixes in slots for defaultTemplate, cameraBackendId, customCameraBackend
 * and sessionColorSpace, which have no fields here. toString prints those four as fixed values.
 */
package unnamed

class SessionConfig(
    val cameraId: String,
    val streams: List<*>,
    val exclusiveStreamGroups: List<*>,
    val input: ArrayList<StreamConfig>?,
    val postviewStream: StreamConfig?,
    val sessionTemplate: Int,
    val sessionParameters: Map<*, *>,
    val sessionMode: Int,
    val defaultParameters: Map<*, *>,
    val defaultListeners: List<*>,
    val graphStateListeners: List<*>,
    val flags: ConfigFlags
) {
    val requiredParameters: Map<*, *> = HeaderDefaults

    /**
     * Each instance gets its own MetadataTransform; if that class keeps identity equality, two
     * separately built configs never compare equal.
     */
    val metadataTransform: MetadataTransform = MetadataTransform()

    /**
     * Fields are compared in order and the first mismatch returns false; apart from the constant
     * slots, equals covers exactly the values that hashCode hashes.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is SessionConfig -> false
        cameraId != other.cameraId -> false
        streams != other.streams -> false
        exclusiveStreamGroups != other.exclusiveStreamGroups -> false
        input != other.input -> false
        postviewStream != other.postviewStream -> false
        sessionTemplate != other.sessionTemplate -> false
        sessionParameters != other.sessionParameters -> false
        sessionMode != other.sessionMode -> false
        defaultParameters != other.defaultParameters -> false
        defaultListeners != other.defaultListeners -> false
        graphStateListeners != other.graphStateListeners -> false
        requiredParameters != other.requiredParameters -> false
        metadataTransform != other.metadataTransform -> false
        flags != other.flags -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = cameraId.hashCode()
        result = 31 * result + streams.hashCode()
        result = 31 * result + exclusiveStreamGroups.hashCode()
        // A null input adds 0 while an empty ArrayList adds 1, so the two hash differently.
        result = 31 * result + (input?.hashCode() ?: 0)
        result = 31 * result + (postviewStream?.hashCode() ?: 0)
        // The Int template and mode are added as their own values rather than through hashCode.
        result = 31 * result + sessionTemplate
        result = 31 * result + sessionParameters.hashCode()
        result = 31 * result + sessionMode
        // defaultTemplate is always 1
        result = 31 * result + 1
        result = 31 * result + defaultParameters.hashCode()
        result = 31 * result + defaultListeners.hashCode()
        result = 31 * result + graphStateListeners.hashCode()
        result = 31 * result + requiredParameters.hashCode()
        // cameraBackendId and customCameraBackend are always null
        result = 31 * result
        result = 31 * result
        result = 31 * result + metadataTransform.hashCode()
        result = 31 * result + flags.hashCode()
        // sessionColorSpace is always null
        result = 31 * result
        return result
    }

    override fun toString(): String = buildString {
        append("Config(")
        // The camera id is shown through CameraId.toTag, and the template and mode numbers through
        // their name lookups, instead of as raw values.
        append("camera=${CameraId.toTag(cameraId)}, ")
        append("streams=$streams, ")
        append("exclusiveStreamGroups=$exclusiveStreamGroups, ")
        append("input=$input, ")
        append("postviewStream=$postviewStream, ")
        append("sessionTemplate=${TemplateNames.nameOf(sessionTemplate)}, ")
        append("sessionParameters=$sessionParameters, ")
        append("sessionMode=${PhotoHelper.sessionModeName(sessionMode)}, ")
        append("defaultTemplate=${TemplateNames.nameOf(1)}, ")
        append("defaultParameters=$defaultParameters, ")
        append("defaultListeners=$defaultListeners, ")
        append("graphStateListeners=$graphStateListeners, ")
        append("requiredParameters=$requiredParameters, ")
        append("cameraBackendId=null, ")
        append("customCameraBackend=null, ")
        append("metadataTransform=$metadataTransform, ")
        append("flags=$flags, ")
        append("sessionColorSpace=null")
        append(")")
    }
}
