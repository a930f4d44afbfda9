/*
 * Converts HomeHiRequest to and from a two-element structure: a required Long targetMid at index 0
 * and an optional String scene at index 1. serialize always writes targetMid, and writes scene
 * only when it differs from "SAY_HI_SCENE_NORMAL" or the format asks for defaults. deserialize
 * reads elements in whatever order the decoder reports them, records which ones appeared in a
 * bitmask and passes that mask to the HomeHiRequest constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HomeHiRequestSerializer : GeneratedSerializer<HomeHiRequest> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.home.HomeHiRequest", this, 2)
            .apply {
                addElement("targetMid", false)
                addElement("scene", true)
            }

    override fun serialize(encoder: Encoder, value: HomeHiRequest) {
        val ti: CompositeEncoder = encoder.beginStructure(this.descriptor)
        ti.encodeLongElement(this.descriptor, 0, value.targetMid)
        // Defaults are skipped: a scene equal to "SAY_HI_SCENE_NORMAL" is left out unless
        // shouldEncodeElementDefault says the format wants default values written.
        if (ti.shouldEncodeElementDefault(this.descriptor, 1) || value.scene != "SAY_HI_SCENE_NORMAL") {
            ti.encodeStringElement(this.descriptor, 1, value.scene)
        }
        ti.endStructure(this.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): HomeHiRequest {
        var targetMid = 0L
        var scene: String? = null
        // Bit 1 marks targetMid and bit 2 marks scene, so input holding only targetMid leaves seen
        // at 1 and scene still null.
        var seen = 0
        val si = decoder.beginStructure(this.descriptor)
        var running = true
        while (running) {
            val i = si.decodeElementIndex(this.descriptor)
            when (i) {
                -1 -> running = false
                0 -> {
                    targetMid = si.decodeLongElement(this.descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    scene = si.decodeStringElement(this.descriptor, 1)
                    seen = seen or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(i)
            }
        }
        si.endStructure(this.descriptor)
        return HomeHiRequest(scene, targetMid, seen)
    }
}
