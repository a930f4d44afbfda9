/*
 * Converts SignInClaim to and from kotlinx.serialization formats as twelve indexed elements; the
 * first nine are required and the last three are optional. The descriptor fixes each element's
 * name and index. childSerializers lists the matching serializers in that same order, and
 * serialize and deserialize address elements by those indices, so all four must change together.
 * Encoding skips optional elements that hold their default unless the format asks for defaults.
 * Decoding records which indices appeared in a bit mask, which goes to the SignInClaim constructor
 * along with the decoded values. The file-level suppression lets the file reach library
 * declarations that are not publicly visible.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SignInClaimSerializer : GeneratedSerializer<SignInClaim> {
    /**
     * The boolean on each element marks it as optional, so indices 9 to 11 may be missing from the
     * input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.task.SignInClaim", this, 12).apply {
            addElement("rewardId", false)
            addElement("title", false)
            addElement("subtitle", false)
            addElement("iconUrl", false)
            addElement("businessDay", false)
            addElement("reward", false)
            addElement("rewardState", false)
            addElement("buttonText", false)
            addElement("deeplink", false)
            addElement("progressText", true)
            addElement("signOpening", true)
            addElement("signResult", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Only entry 6 of this array is read, through its value property. A null entry there fails
        // with a NullPointerException from the !! operator.
        val delegate = SignInClaim.serializers
        val string = String.serializer()
        return arrayOf(
            string,
            string,
            string,
            string,
            string,
            SignInRewardViewSerializer,
            delegate[6]!!.value,
            string,
            string,
            string,
            SignInOpeningSerializer.nullable,
            SignInResultSerializer.nullable,
        )
    }

    override fun serialize(encoder: Encoder, value: SignInClaim) {
        val serialDesc = descriptor
        encoder.beginStructure(serialDesc).apply {
            val delegate = SignInClaim.serializers
            encodeStringElement(serialDesc, 0, value.rewardId)
            encodeStringElement(serialDesc, 1, value.title)
            encodeStringElement(serialDesc, 2, value.subtitle)
            encodeStringElement(serialDesc, 3, value.iconUrl)
            encodeStringElement(serialDesc, 4, value.businessDay)
            encodeSerializableElement(serialDesc, 5, SignInRewardViewSerializer, value.reward)
            encodeSerializableElement(serialDesc, 6, delegate[6]!!.value, value.rewardState)
            encodeStringElement(serialDesc, 7, value.buttonText)
            encodeStringElement(serialDesc, 8, value.deeplink)
            // progressText is written only when it is not empty, or when the format's settings
            // require defaults to be encoded. The two nullable fields below follow the same rule,
            // with null as their default.
            if (shouldEncodeElementDefault(serialDesc, 9) || value.progressText != "") {
                encodeStringElement(serialDesc, 9, value.progressText)
            }
            if (shouldEncodeElementDefault(serialDesc, 10) || value.signOpening != null) {
                encodeNullableSerializableElement(serialDesc, 10, SignInOpeningSerializer, value.signOpening)
            }
            if (shouldEncodeElementDefault(serialDesc, 11) || value.signResult != null) {
                encodeNullableSerializableElement(serialDesc, 11, SignInResultSerializer, value.signResult)
            }
            endStructure(serialDesc)
        }
    }

    override fun deserialize(decoder: Decoder): SignInClaim {
        val serialDesc = descriptor
        // Bit i of seen is set when element i is read; for example, input with only rewardId and
        // deeplink gives 1 or 256 = 257.
        var seen = 0
        var reading = true
        var rewardId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var iconUrl: String? = null
        var businessDay: String? = null
        var reward: SignInRewardView? = null
        var rewardState: ClaimStatus? = null
        var buttonText: String? = null
        var deeplink: String? = null
        var progressText: String? = null
        var signOpening: SignInOpening? = null
        var signResult: SignInResult2? = null
        decoder.beginStructure(serialDesc).apply {
            val delegate = SignInClaim.serializers
            // Elements may arrive in any order, and the loop runs until decodeElementIndex returns
            // -1, the end-of-structure marker.
            while (reading) {
                // Indices other than -1 and 0 to 11 throw UnknownFieldException.
                when (val decodeElementIndex = decodeElementIndex(serialDesc)) {
                    -1 -> reading = false
                    0 -> { rewardId = decodeStringElement(serialDesc, 0); seen = seen or 1 }
                    1 -> { title = decodeStringElement(serialDesc, 1); seen = seen or 2 }
                    2 -> { subtitle = decodeStringElement(serialDesc, 2); seen = seen or 4 }
                    3 -> { iconUrl = decodeStringElement(serialDesc, 3); seen = seen or 8 }
                    4 -> { businessDay = decodeStringElement(serialDesc, 4); seen = seen or 16 }
                    // The value decoded so far is handed to the decoder as the previous value, in
                    // case the key repeats.
                    5 -> { reward = decodeSerializableElement(serialDesc, 5, SignInRewardViewSerializer, reward); seen = seen or 32 }
                    6 -> { rewardState = decodeSerializableElement(serialDesc, 6, delegate[6]!!.value, rewardState); seen = seen or 64 }
                    7 -> { buttonText = decodeStringElement(serialDesc, 7); seen = seen or 128 }
                    8 -> { deeplink = decodeStringElement(serialDesc, 8); seen = seen or 256 }
                    9 -> { progressText = decodeStringElement(serialDesc, 9); seen = seen or 512 }
                    10 -> { signOpening = decodeNullableSerializableElement(serialDesc, 10, SignInOpeningSerializer, signOpening); seen = seen or 1024 }
                    11 -> { signResult = decodeNullableSerializableElement(serialDesc, 11, SignInResultSerializer, signResult); seen = seen or 2048 }
                    else -> throw UnknownFieldException(decodeElementIndex)
                }
            }
            endStructure(serialDesc)
            // Fields that were never seen stay null here, and their bits stay clear in the mask
            // passed as the first argument.
            return SignInClaim(seen, rewardId, title, subtitle, iconUrl, businessDay, reward, rewardState, buttonText, deeplink, progressText, signOpening, signResult)
        }
    }
}
