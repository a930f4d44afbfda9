/*
 * Bundles several Tink and flag callbacks into one class, where the variant field selects behavior
 * only in the methods that switch on it. createPrimitive turns AES-CTR-HMAC AEAD keys (variant 3)
 * or AES-GCM-SIV keys (variant 4) into protobuf-serialized keys, and returns the stored
 * serialization for any other variant. getFlagValue reads one of three measurement flags.
 * createKeyTemplate, parseKey, decrypt, createKey and the key-size accessors ignore the variant;
 * they handle HMAC parameters, XChaCha20Poly1305 keys and ChaCha20-Poly1305 decryption.
 */
package unnamed;

import com.google.crypto.tink.proto.HmacKey;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TinkKeyManager2 implements KeySerializerFunction, ParametersSerializerFunction, KeyParserFunction, ClassConverter, AeadDecryptFunction, FlagSupplier {

	/**
	 * These named instances use variants 0 to 2, which select the branches of getFlagValue;
	 * createPrimitive's cases 3 and 4 need instances built with those ids.
	 */
	public static final TinkKeyManager2 CONFIG_FLAG = new TinkKeyManager2(0);
	public static final TinkKeyManager2 ATTRIBUTION_FLAG = new TinkKeyManager2(1);
	public static final TinkKeyManager2 AD_ID_CACHE_TIME = new TinkKeyManager2(2);

	public final int variant;

	public TinkKeyManager2(int variant) {
		this.variant = variant;
	}

	@Override
	public SerializedKey createPrimitive(MediaUtils il) throws GeneralSecurityException {
		// Cases 3 and 4 serialize concrete key types; every other variant treats the input as a
		// legacy key.
		switch(variant) {
			case 3: {
				CtrHmacAeadKeyData keyData = (CtrHmacAeadKeyData)il;
				MessageBuilder keyBuilder = CtrHmacKeyProto.newBuilder();
				MessageBuilder aesKeyBuilder = AesCtrKeyProto.newBuilder();
				MessageBuilder aesParamsBuilder = AesCtrParamsProto.newBuilder();
				int ivSize = keyData.parameters.ivSize;
				// Each direct write through builder.instance comes right after ensureMutable; keep
				// that pairing when adding or reordering fields.
				aesParamsBuilder.ensureMutable();
				AesCtrParamsProto.setIvSize((AesCtrParamsProto)aesParamsBuilder.instance, ivSize);
				AesCtrParamsProto aesParams = (AesCtrParamsProto)aesParamsBuilder.build();
				aesKeyBuilder.ensureMutable();
				AesCtrKeyProto.setParams((AesCtrKeyProto)aesKeyBuilder.instance, aesParams);
				// The raw key bytes are copied out of the secret wrapper and then into a
				// ByteSequence before they enter the proto.
				byte[] aesKeyBytes = ((ByteArrayWrapper)keyData.aesKeyBytes.secret).copyBytes();
				ArrayByteSequence aesKeyValue = ByteSequence.copyFrom(0, aesKeyBytes.length, aesKeyBytes);
				aesKeyBuilder.ensureMutable();
				AesCtrKeyProto.setKeyValue((AesCtrKeyProto)aesKeyBuilder.instance, aesKeyValue);
				AesCtrKeyProto aesKey = (AesCtrKeyProto)aesKeyBuilder.build();
				keyBuilder.ensureMutable();
				CtrHmacKeyProto.setAesCtrKey((CtrHmacKeyProto)keyBuilder.instance, aesKey);
				HmacKey.Builder hmacKeyBuilder = HmacKey.newBuilder();
				CtrHmacParameters parameters = keyData.parameters;
				// The HMAC half takes its params from the same parameter object that supplied the
				// IV size.
				HmacParamsProto hmacParams = ProtoEnums.toHmacParamsProto(parameters);
				hmacKeyBuilder.setParams(hmacParams);
				byte[] hmacKeyBytes = ((ByteArrayWrapper)keyData.hmacKeyBytes.secret).copyBytes();
				ArrayByteSequence hmacKeyValue = ByteSequence.copyFrom(0, hmacKeyBytes.length, hmacKeyBytes);
				hmacKeyBuilder.setKeyValue(hmacKeyValue);
				HmacKey hmacKey = hmacKeyBuilder.build();
				keyBuilder.ensureMutable();
				CtrHmacKeyProto.setHmacKey((CtrHmacKeyProto)keyBuilder.instance, hmacKey);
				// The result carries the type URL, the proto bytes, the symmetric material type,
				// the output prefix mapped from the parameters' variant, and the id requirement
				// unchanged.
				return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", ((CtrHmacKeyProto)keyBuilder.build()).toByteString(), Logger3.SYMMETRIC, ProtoEnums.toOutputPrefix(parameters.variant), keyData.idRequirement);
			}
			case 4: {
				GcmSivKeyData keyData = (GcmSivKeyData)il;
				MessageBuilder keyBuilder = GcmSivKeyProto.newBuilder();
				byte[] keyBytes = ((ByteArrayWrapper)keyData.keyBytes.secret).copyBytes();
				ArrayByteSequence keyValue = ByteSequence.copyFrom(0, keyBytes.length, keyBytes);
				keyBuilder.ensureMutable();
				GcmSivKeyProto.setKeyValue((GcmSivKeyProto)keyBuilder.instance, keyValue);
				// Same shape as case 3 but with one key value, and the prefix is mapped through
				// PhotoHelper.
				return SerializedKey.create("type.googleapis.com/google.crypto.tink.AesGcmSivKey", ((GcmSivKeyProto)keyBuilder.build()).toByteString(), Logger3.SYMMETRIC, PhotoHelper.toOutputPrefix(keyData.parameters.variant), keyData.idRequirement);
			}
		}
		LegacyKeyData legacyKey = (LegacyKeyData)il;
		JobKey access = JobKey.ACCESS;
		SerializedKey result = legacyKey.serialization;
		// A legacy key already holds its serialization; checkAccess with JobKey.ACCESS runs before
		// that serialization is returned.
		LegacyKeyData.checkAccess(result, access);
		return result;
	}

	@Override
	public SerializedParameters createKeyTemplate(Primitive cka) throws GeneralSecurityException {
		HmacParameters parameters = (HmacParameters)cka;
		// Builds the HMAC key format proto: tag size and mapped hash type go into the params, then
		// the params and the key size go into the format; the output prefix comes from the
		// parameters' variant.
		OutputPrefix outputPrefix = HmacEnumMappings.toOutputPrefix(parameters.variant);
		MessageBuilder formatBuilder = HmacKeyFormatProto.newBuilder();
		MessageBuilder paramsBuilder = HmacParamsProto.newBuilder();
		int tagSize = parameters.tagSize;
		paramsBuilder.ensureMutable();
		HmacParamsProto.setTagSize((HmacParamsProto)paramsBuilder.instance, tagSize);
		// HASH_TYPES maps the parameter's hash enum to its proto counterpart.
		HashTypeProto hashType = (HashTypeProto)HmacEnumMappings.HASH_TYPES.toProtoEnum(parameters.hashType);
		paramsBuilder.ensureMutable();
		HmacParamsProto.setHash((HmacParamsProto)paramsBuilder.instance, hashType);
		HmacParamsProto hmacParams = (HmacParamsProto)paramsBuilder.build();
		formatBuilder.ensureMutable();
		HmacKeyFormatProto.setParams((HmacKeyFormatProto)formatBuilder.instance, hmacParams);
		int keySize = parameters.keySize;
		formatBuilder.ensureMutable();
		HmacKeyFormatProto.setKeySize((HmacKeyFormatProto)formatBuilder.instance, keySize);
		return SerializedParameters.create("type.googleapis.com/google.crypto.tink.HmacKey", outputPrefix, ((HmacKeyFormatProto)formatBuilder.build()).toByteString());
	}

	@Override
	public MediaUtils parseKey(SerializedKey keyData) throws GeneralSecurityException {
		// Only the XChaCha20Poly1305 type URL is accepted; any other URL reaches Logger2.fail.
		if(((String)keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
			try {
				// Parses with an empty extension registry; a malformed proto surfaces as
				// ProtoParseException and is reported through SecurityErrors.raise.
				XChaChaKeyProto keyFormat = XChaChaKeyProto.parseFrom((ByteSequence)keyData.value, EmptyRegistry.INSTANCE);
				// Keys of any nonzero version, such as 1, are refused.
				if(keyFormat.getVersion() != 0) {
					throw new GeneralSecurityException("Only version 0 keys are accepted");
				}
				XChaChaVariant keyVariant = Combine.toVariant((OutputPrefix)keyData.outputPrefix);
				byte[] keyBytes = keyFormat.getKeyValue().toByteArray();
				// The id requirement passes through as stored in the serialization.
				return XChaChaKeys.create(keyVariant, new MultiRoleAdapter(ByteArrayWrapper.fromBytes(keyBytes), 9), (Integer)keyData.idRequirement);
			}
			catch(ProtoParseException ex) {
				SecurityErrors.raise("Parsing XChaCha20Poly1305Key failed");
				return null;
			}
		}
		Logger2.fail("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
		return null;
	}

	@Override
	public byte[] decrypt(byte[] key, byte[] iv, byte[] encrypted, int offset, byte[] aad) throws GeneralSecurityException {
		// Any key that is not exactly 32 bytes is rejected before an implementation is chosen.
		if(key.length != 32) {
			throw new InvalidAlgorithmParameterException("Unexpected key length: 32");
		}
		if(ConscryptSupport.isAvailable()) {
			// The provider of the cipher instance from ConscryptSupport is reused for the
			// ChaCha20-Poly1305 Cipher below.
			Provider javaxProvider = ConscryptSupport.cipherInstance().getProvider();
			if(FipsPolicy.isCompatible(1)) {
				if(key.length != 32) {
					throw new InvalidKeyException("The key length in bytes must be 32.");
				}
				SecretKeySpec keySpec = new SecretKeySpec(key, "ChaCha20");
				// The checks run in this order: the ciphertext must be present, the nonce must be
				// 12 bytes, and at least 16 bytes, the tag, must follow offset. With offset 5, a
				// 20-byte array fails because 20 < 21.
				if(encrypted != null) {
					if(iv.length == 12) {
						if(encrypted.length >= 16 + offset) {
							IvParameterSpec ivParams = new IvParameterSpec(iv);
							Cipher chacha = Cipher.getInstance("ChaCha20-Poly1305", javaxProvider);
							// Mode 2 is Cipher.DECRYPT_MODE.
							chacha.init(2, keySpec, ivParams);
							// AAD is fed in only when it is non-empty; aad itself must be non-null
							// here because its length is read.
							if(aad.length != 0) {
								chacha.updateAAD(aad);
							}
							// Decrypts from offset to the end of the array; doFinal also verifies
							// the authentication tag.
							return chacha.doFinal(encrypted, offset, encrypted.length - offset);
						}
						SecurityErrors.raise("ciphertext too short");
						return null;
					}
					SecurityErrors.raise("nonce length must be 12 bytes.");
					return null;
				}
				SwitchHandler.throwNullPointer("ciphertext is null");
				return null;
			}
			SecurityErrors.raise("Can not use ChaCha20Poly1305 in FIPS-mode.");
			return null;
		}
		// No usable JCE provider: decrypt with the built-in implementation.
		byte[] ciphertext = Arrays.copyOfRange(encrypted, offset, encrypted.length);
		return new ChaCha20Poly1305Fallback(0, key).decrypt(ByteBuffer.wrap(ciphertext), iv, aad);
	}

	@Override
	public Object getFlagValue() {
		// Variant 0 reads the config flag, variant 1 the attribution service flag with default
		// true, and any other variant the ad-id cache time with default 10000.
		switch(variant) {
			case 0: {
				List flags = MeasurementFlags.ALL;
				ConfigFlag configFlag = (ConfigFlag)ConfigFlagSource.INSTANCE.delegate.value;
				return (Boolean)ConfigFlag.ENABLED.get();
			}
			case 1: {
				List flags = MeasurementFlags.ALL;
				SharedProvider.INSTANCE.get();
				return (Boolean)AttributionFlags.FACTORY.booleanFlag(6, "measurement.rb.attribution.service", true).get();
			}
			default: {
				List flags = MeasurementFlags.ALL;
				AdIdFlagSource.INSTANCE.get();
				return (Long)AdIdFlags.FACTORY.longFlag("measurement.ad_id_cache_time", 10000L, 0).get();
			}
		}
	}

	@Override
	public byte[] getKeyBytes() {
		return CipherConstants.IDENTIFIER;
	}

	@Override
	public int getKeySize() {
		// Key size in bytes, matching the 32-byte check in decrypt.
		return 32;
	}

	@Override
	public Object createKey(MediaUtils il) throws GeneralSecurityException {
		// The input must be a ChaChaKey; PrimitiveFactory builds the primitive from it.
		return PrimitiveFactory.create((ChaChaKey)il);
	}

}
