package unnamed

import com.google.protobuf.Internal

/**
 * The enum verifiers of EncodingConfig's proto2 enum fields: a number outside the enum goes to the
 * unknown fields on parse. The known numbers are the ones EncodingConfig's getters map.
 */
object EnumVerifiers {
    @JvmField
    val LEVEL: Internal.EnumVerifier = Internal.EnumVerifier { it in 0..4 }

    @JvmField
    val MODE: Internal.EnumVerifier = Internal.EnumVerifier { it in 0..2 }
}
