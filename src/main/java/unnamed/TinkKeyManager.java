/*
 * Puts three Tink roles behind one integer kind: serializing key objects into SerializedKeyData,
 * reading feature flags, and turning a raw AEAD key into a KeyedAead. newKeyData writes each
 * supported key type into its protobuf form and pairs the bytes with a type URL, a key-material
 * category, an output prefix type and the key's id requirement. readFlag returns a Boolean from
 * one of two flag sources, and toPrimitive does not look at kind. The two shared instances use
 * kinds 1 and 0, and both of them reach the ECIES branch of newKeyData.
 */
package unnamed;

import com.google.crypto.tink.proto.EciesAeadHkdfPrivateKey;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

public final class TinkKeyManager implements KeyDataSerializer, FlagSupplier, ClassConverter {
    public static final TinkKeyManager alternateInstance = new TinkKeyManager(1);
    public static final TinkKeyManager defaultInstance = new TinkKeyManager(0);

    public final int kind;

    public TinkKeyManager(int i) {
        this.kind = i;
    }

    @Override
    public SerializedKeyData newKeyData(MediaUtils key) throws GeneralSecurityException {
        // Kinds 2, 3, 4 and 6 each pick one key type. Any other kind, including 0 and 1, casts the
        // key as an ECIES private key, and a key of the wrong class fails with ClassCastException.
        switch (this.kind) {
            case 2:
                KmsEnvelopeKey kmsKey = (KmsEnvelopeKey) key;
                HeaBase w = KmsKeyProto.newBuilder();
                KmsKeyFormat serializeKmsKeyFormat = UtilityHelpers.serializeKmsKeyFormat(kmsKey.parameters);
                // The builder is made mutable before each setter writes into its instance; the
                // AES-EAX and ChaCha20 branches repeat this order.
                w.ensureMutable();
                KmsKeyProto.setFormat((KmsKeyProto) w.instance, serializeKmsKeyFormat);
                KeyBytes keyValue = ((KmsKeyProto) w.build()).toBytes();
                Logger3 logger3 = Logger3.REMOTE;
                KmsVariant variant = kmsKey.parameters.variant;
                PrefixType prefixType;
                // Only the TINK and NO_PREFIX variants map to a prefix type, giving TINK and RAW;
                // any other variant throws GeneralSecurityException.
                if (KmsVariant.TINK == variant) {
                    prefixType = PrefixType.TINK;
                } else if (KmsVariant.NO_PREFIX == variant) {
                    prefixType = PrefixType.RAW;
                } else {
                    throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
                }
                return SerializedKeyData.of("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey", keyValue, logger3, prefixType, kmsKey.idRequirement);
            case 3:
                SourceItemState sourceItemState = (SourceItemState) key;
                HeaBase w2 = AesEaxKeyProto.newBuilder();
                AesEaxParamsProto protoParams = AppHelpers.toProtoParams(sourceItemState.source);
                w2.ensureMutable();
                AesEaxKeyProto.setParams((AesEaxKeyProto) w2.instance, protoParams);
                // The secret bytes are copied out of the key and then wrapped as KeyBytes. The
                // prefix type comes from the source variant and the id requirement from the item's
                // index.
                byte[] bytes = ((ByteArrayWrapper) sourceItemState.resolver.secret).copyBytes();
                KeyBytes g = CodedInput.copyFrom(0, bytes.length, bytes);
                w2.ensureMutable();
                AesEaxKeyProto.setKeyValue((AesEaxKeyProto) w2.instance, g);
                return SerializedKeyData.of("type.googleapis.com/google.crypto.tink.AesEaxKey", ((AesEaxKeyProto) w2.build()).toBytes(), Logger3.SYMMETRIC, AppHelpers.fromOutputPrefix(sourceItemState.source.variant), sourceItemState.index);
            case 4:
                ChaCha20Key chaChaKey = (ChaCha20Key) key;
                HeaBase w3 = ChaChaKeyProto.newBuilder();
                byte[] bytes2 = ((ByteArrayWrapper) chaChaKey.keyMaterial.secret).copyBytes();
                KeyBytes g2 = CodedInput.copyFrom(0, bytes2.length, bytes2);
                w3.ensureMutable();
                ChaChaKeyProto.setKeyValue((ChaChaKeyProto) w3.instance, g2);
                return SerializedKeyData.of("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ((ChaChaKeyProto) w3.build()).toBytes(), Logger3.SYMMETRIC, SerializationHelper.toPrefixType(chaChaKey.parameters.variant), chaChaKey.idRequirement);
            case 6:
                HpkeKey hpkeKey = (HpkeKey) key;
                return SerializedKeyData.of("type.googleapis.com/google.crypto.tink.HpkePublicKey", HpkeProtoConverter.toProto(hpkeKey).toBytes(), Logger3.ASYMMETRIC_PUBLIC, HpkeProtoConverter.toPrefixType(hpkeKey.parameters.variant), hpkeKey.idRequirement);
            default:
                EciesKeyData eciesKey = (EciesKeyData) key;
                EciesAeadHkdfPrivateKey.Builder newBuilder = EciesAeadHkdfPrivateKey.newBuilder();
                // Version 0 is written. The public-key field receives the proto that
                // EciesProtoConverter builds from the parameters.
                newBuilder.setVersion(0);
                EciesParamsProto info = EciesProtoConverter.toParamsProto(eciesKey.parameters);
                newBuilder.setPublicKey(info);
                EciesSettings settings = eciesKey.parameters.settings;
                // X25519 keys store their raw private bytes as given. Other curves encode the
                // private scalar into a fixed byte length taken from the curve, so the stored
                // length depends only on the curve.
                if (settings.curve.equals(CurveKind.X25519)) {
                    byte[] bytes3 = ((ByteArrayWrapper) eciesKey.rawPrivateValue.secret).copyBytes();
                    KeyBytes g3 = CodedInput.copyFrom(0, bytes3.length, bytes3);
                    newBuilder.setKeyValue(g3);
                } else {
                    int a2 = EciesProtoConverter.encodingLength(settings.curve);
                    byte[] bArr = BigIntegerCodec.toFixedLengthBytes((BigInteger) eciesKey.privateScalar.value, a2);
                    KeyBytes g4 = CodedInput.copyFrom(0, bArr.length, bArr);
                    newBuilder.setKeyValue(g4);
                }
                return SerializedKeyData.of("type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey", newBuilder.build().toByteString(), Logger3.ASYMMETRIC_PRIVATE, EciesProtoConverter.toPrefixType(settings.variant), eciesKey.getIdRequirement());
        }
    }

    @Override
    public Object readFlag() {
        // Kind 0 reads the RbFlags flag after touching the holder's supplier. Any other kind loads
        // RbFlagsLoader, then reads the named flag, which is defined with a default of true.
        switch (this.kind) {
            case 0:
                List flags = FlagRegistry.flags;
                RbFlags rbFlags = (RbFlags) RbFlagsHolder.INSTANCE.supplier.value;
                return (Boolean) RbFlags.flag.get();
            default:
                List allFlags = FlagRegistry.flags;
                RbFlagsLoader.instance.get();
                return (Boolean) FlagFactory.instance.define(4, "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once", true).get();
        }
    }

    @Override
    public Object toPrimitive(MediaUtils key) throws InvalidAlgorithmParameterException {
        RawAeadKey aeadKey = (RawAeadKey) key;
        // Parameters are validated first, so a rejected parameter set stops here before any key
        // bytes are copied.
        ParameterValidator.validate(aeadKey.parameters);
        return new KeyedAead(((ByteArrayWrapper) aeadKey.keyMaterial.secret).copyBytes(), aeadKey.outputPrefix);
    }
}
