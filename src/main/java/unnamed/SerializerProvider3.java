/*
 * Function0 whose invoke returns one of many unrelated values picked by caseIndex. The possible
 * results are Unit, a new Shapes, serializers for reward and sign-in types, enum serializers built
 * from name arrays, a float holder, a fresh false state, or a set of bit indices read from a
 * system property. The int constructor chooses the case directly.
 */
package unnamed;

import androidx.compose.material3.Shapes;
import androidx.core.backported.fixes.SystemPropertyResolver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.BitSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Supplies one value chosen by caseIndex. The SystemPropertyResolver constructor always selects case 20
 * and ignores the client.
 */
public final class SerializerProvider3 implements Function0 {
    /**
     * Fixed at construction. Any value outside 0 to 28 falls to the default and returns
     * Unit.INSTANCE, as do the Unit cases.
     */
    public final int caseIndex;

    public SerializerProvider3(SystemPropertyResolver client) {
        this.caseIndex = 20;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        switch (caseIndex) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                return new Shapes();
            }
            case 7: {
                // Case 7 is the only case that returns null.
                return null;
            }
            case 8: {
                SerializerType type = SerializerHolder.INSTANCE;
                return SerializerDescriptor.INSTANCE;
            }
            case 9: {
                return ClaimStatus.Companion.serializer();
            }
            case 10: {
                return RewardStatus.Companion.serializer();
            }
            case 11: {
                return BuiltinSerializersKt.ListSerializer(SignInRewardItemSerializer.INSTANCE);
            }
            case 12: {
                // Names pair with RewardStatus.values() by position, so their count and order must
                // match the enum constants. Each constant gets a null annotation entry.
                String[] names = new String[]{
                        "SIGN_IN_PANEL_STATUS_UNSPECIFIED",
                        "SIGN_IN_PANEL_STATUS_AVAILABLE",
                        "SIGN_IN_PANEL_STATUS_PENDING",
                        "SIGN_IN_PANEL_STATUS_CLAIMED_TODAY",
                        "SIGN_IN_PANEL_STATUS_EXPIRED",
                        "SIGN_IN_PANEL_STATUS_COMPLETED"
                };
                
                Annotation[][] annotations = new Annotation[][]{null, null, null, null, null, null};
                
                return EnumsKt.createMarkedEnumSerializer(
                        "com.lorvodor.core.bean.task.SignInPanelStatus",
                        RewardStatus.values(),
                        names,
                        annotations
                );
            }
            case 13: {
                // Four names paired by position with RewardDisplayType.values().
                String[] names = new String[]{
                        "REWARD_DISPLAY_TYPE_UNSPECIFIED",
                        "REWARD_DISPLAY_TYPE_FIXED",
                        "REWARD_DISPLAY_TYPE_RANDOM_BOX",
                        "REWARD_DISPLAY_TYPE_REVEALED"
                };
                
                Annotation[][] annotations = new Annotation[][]{null, null, null, null};
                
                return EnumsKt.createMarkedEnumSerializer(
                        "com.lorvodor.core.bean.task.SignInRewardDisplayType",
                        RewardDisplayType.values(),
                        names,
                        annotations
                );
            }
            case 14: {
                return SignInRewardStatus.Companion.serializer();
            }
            case 15: {
                // Four names paired by position with ClaimStatus.values().
                String[] names = new String[]{
                        "REWARD_STATE_UNSPECIFIED",
                        "REWARD_STATE_PENDING",
                        "REWARD_STATE_CREDITED",
                        "REWARD_STATE_REJECTED"
                };
                
                Annotation[][] annotations = new Annotation[][]{null, null, null, null};
                
                return EnumsKt.createMarkedEnumSerializer(
                        "com.lorvodor.core.bean.task.SignInRewardState",
                        ClaimStatus.values(),
                        names,
                        annotations
                );
            }
            case 16: {
                // Five names paired by position with SignInRewardStatus.values().
                String[] names = new String[]{
                        "SIGN_IN_REWARD_STATUS_UNSPECIFIED",
                        "SIGN_IN_REWARD_STATUS_UNAVAILABLE",
                        "SIGN_IN_REWARD_STATUS_AVAILABLE",
                        "SIGN_IN_REWARD_STATUS_PENDING",
                        "SIGN_IN_REWARD_STATUS_CLAIMED"
                };
                
                Annotation[][] annotations = new Annotation[][]{null, null, null, null, null};
                
                return EnumsKt.createMarkedEnumSerializer(
                        "com.lorvodor.core.bean.task.SignInRewardStatus",
                        SignInRewardStatus.values(),
                        names,
                        annotations
                );
            }
            case 17: {
                return RewardDisplayType.Companion.serializer();
            }
            case 18: {
                return BuiltinSerializersKt.ListSerializer(IntSerializer2.INSTANCE);
            }
            case 19: {
                // Returns a new holder starting at 0 on each call.
                return new FloatHolder(0.0F);
            }
            case 20: {
                String propertyValue;
                // Reads the property through reflection on android.os.SystemProperties.get with an
                // empty default. Any failure, such as a missing class or method, leaves
                // propertyValue empty.
                String propertyName = "ro.build.backported_fixes.alias_bitset.long_list";
                try {
                    Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                    Method get = systemProperties.getMethod("get", String.class, String.class);
                    Object result = get.invoke(systemProperties, propertyName, "");
                    
                    // If invoke returned null, getClass throws, and the catch below turns that
                    // into an empty value as well.
                    result.getClass();
                    propertyValue = (String) result;
                } catch (Exception exc) {
                    propertyValue = "";
                }
                
                List longs = CollectionsKt.createListBuilder();
                
                // parsing stops at the first entry that is not a number
                for (String token : (List<String>) StringsKt.split(propertyValue, new char[]{','}, false, 0)) {
                    try {
                        longs.add(Long.valueOf(Long.parseLong(token)));
                    } catch (NumberFormatException e) {
                        break;
                    }
                }
                
                // Each parsed long supplies 64 bits, lowest bit first. Example: "5,1" gives 5 and
                // 1, so bits 0, 2 and 64 are set.
                BitSet bitSet = BitSet.valueOf(CollectionsKt.toLongArray(CollectionsKt.build(longs)));
                // size() counts 64 bits of storage per long, not set bits. It is 0 when nothing
                // was parsed, and also when every parsed value is 0, because BitSet.valueOf drops
                // trailing zero words; both cases return PhotoIdle.INSTANCE.
                int numBits = bitSet.size();
                
                if (numBits == 0) {
                    return PhotoIdle.INSTANCE;
                }
                
                // The builder gets size() as its capacity, which can exceed the number of set
                // bits.
                Set result = SetsKt.createSetBuilder(numBits);
                
                // The loop starts at 0 and tests it directly, because bit 0 may be clear.
                // nextSetBit returns -1 after the last set bit, which ends the loop, and the
                // MAX_VALUE check stops before currentBit + 1 overflows. For bits 0, 2 and 64 the
                // result is {0, 2, 64}.
                for (int currentBit = 0; currentBit >= 0; currentBit = bitSet.nextSetBit(currentBit + 1)) {
                    if (bitSet.get(currentBit)) {
                        result.add(currentBit);
                    }
                    
                    if (currentBit == Integer.MAX_VALUE) break;
                }
                
                return SetsKt.build(result);
            }
            case 21: {
                return Unit.INSTANCE;
            }
            case 22: {
                // Each call creates a new state holding false.
                return SerializationHelper.mutableStateOf(Boolean.FALSE);
            }
            case 23: {
                return Unit.INSTANCE;
            }
            case 24: {
                return Unit.INSTANCE;
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 26: {
                return Unit.INSTANCE;
            }
            case 27: {
                return Unit.INSTANCE;
            }
            case 28: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }

    public SerializerProvider3(int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
