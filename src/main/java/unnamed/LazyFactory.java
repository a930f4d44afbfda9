/*
 * Returns one value per invoke, chosen by the id given at construction: mostly serializers or
 * descriptors for enums, element lists, a string map and a sealed custom message data hierarchy,
 * plus two lists of stream combinations, the current date as text, Unit, or a thrown exception.
 * The id is the factory's only state, so each call builds its result again; any caching belongs to
 * the caller or to the helpers it calls.
 */
package unnamed;


import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyFactory implements Function0 {
    public final int id;

    public LazyFactory(int id) {
        this.id = id;
    }

    public final Object invoke() {
        Object object = null;
        switch (this.id) {
            case 0:
                // Case 0 hands false to SerializationHelper.holderOf and returns the holder that
                // it builds.
                object = SerializationHelper.holderOf(false);
                break;
            case 1:
                // Cases 1 and 5 both return the GiftType companion serializer, so either id yields
                // the same kind of value.
                object = GiftType.Companion.serializer();
                break;
            case 2:
                // The list serializers here and below each wrap one element serializer, and every
                // one of them takes 0 as its second argument.
                object = new ElementListSerializer(GiftInfoSerializer.INSTANCE, 0);
                break;
            case 3:
                object = new ElementListSerializer(GiftCategorySerializer.INSTANCE, 0);
                break;
            case 4:
                // Pairs a serial name with every GiftScene constant in declaration order.
                object = new NamedSerializer("com.lorvodor.core.bean.gift.GiftScene", GiftScene.values());
                break;
            case 5:
                object = GiftType.Companion.serializer();
                break;
            case 6:
                object = new ElementListSerializer(StringSerializer2.INSTANCE, 0);
                break;
            case 7:
                object = new ElementListSerializer(GiftPanelSerializer.INSTANCE, 0);
                break;
            case 8:
                // The names are matched to GiftType.values() by position, with one null annotation
                // slot per constant, so the three arrays must keep the same length and order.
                object = GeneralUtils.createEnumDescriptor(
                        "com.lorvodor.core.bean.gift.GiftType",
                        GiftType.values(),
                        new String[] {"GIFT_TYPE_UNSPECIFIED", "GIFT_TYPE_NORMAL", "GIFT_TYPE_LUCKY"},
                        new Annotation[][] {null, null, null}
                );
                break;
            case 9:
                object = new NamedSerializer("com.lorvodor.core.bean.auth.LoginType", LoginMethod.values());
                break;
            case 10: {
                // Case 10 builds a fresh list of stream combinations in insertion order: two
                // single-surface entries, private 1080p and 720p at 16:9, followed by whatever
                // CombinationBuilder.combinations returns for nine resolution pairings.
                StreamSpec spec = CombinationBuilder.spec;
                ArrayList list = new ArrayList();
                StreamCombination combination = new StreamCombination();
                StreamEntry defaultEntry = StreamDefaults.entry;
                Privacy priv = Privacy.PRIV;
                Resolution res_1080_169 = Resolution.S1080P_16_9;
                StreamEntry entry = StreamDefaults.entry;
                // Each single-surface entry uses the private format and the shared default
                // StreamEntry.
                combination.add(SurfaceConfigs.of(priv, res_1080_169, entry));
                list.add(combination);
                StreamCombination combination720 = new StreamCombination();
                Resolution res_720_169 = Resolution.S720P_16_9;
                combination720.add(SurfaceConfigs.of(priv, res_720_169, entry));
                list.add(combination720);
                Resolution max_169 = Resolution.MAXIMUM_16_9;
                // Each returned collection is appended whole; the 16:9 pairings come first,
                // starting with 1080p against the maximum 16:9 size.
                list.addAll(CombinationBuilder.combinations(res_1080_169, max_169));
                Resolution uhd = Resolution.UHD;
                list.addAll(CombinationBuilder.combinations(res_1080_169, uhd));
                list.addAll(CombinationBuilder.combinations(res_1080_169, Resolution.S1440P_16_9));
                list.addAll(CombinationBuilder.combinations(res_1080_169, res_1080_169));
                list.addAll(CombinationBuilder.combinations(res_720_169, max_169));
                list.addAll(CombinationBuilder.combinations(res_720_169, uhd));
                list.addAll(CombinationBuilder.combinations(res_720_169, res_1080_169));
                Resolution xVga = Resolution.X_VGA;
                Resolution max_43 = Resolution.MAXIMUM_4_3;
                // The last two pairings switch to 4:3, with X_VGA and with 1080p at 4:3, each
                // paired with the maximum 4:3 size.
                list.addAll(CombinationBuilder.combinations(xVga, max_43));
                list.addAll(CombinationBuilder.combinations(Resolution.S1080P_4_3, max_43));
                object = list;
                break;
            }
            case 11: {
                // Case 11 builds four combinations, each built around a private 1080p 16:9
                // surface: the first goes through CombinationSteps, and the others add 1440p, UHD
                // and a YUV 1080p stream.
                ArrayList list = new ArrayList();
                StreamCombination combination = new StreamCombination();
                StreamEntry defaultEntry = StreamDefaults.entry;
                Privacy priv = Privacy.PRIV;
                Resolution res_1080_169 = Resolution.S1080P_16_9;
                StreamEntry entry = StreamDefaults.entry;
                CombinationSteps.addWith(combination, SurfaceConfigs.of(priv, res_1080_169, entry), priv, res_1080_169, entry);
                // The first combination is never added to list directly here; it reaches list only
                // through appendAndNext, whose return value is then filled as the 1440p pairing.
                StreamCombination combination1440 = CombinationSteps.appendAndNext(list, combination);
                combination1440.add(SurfaceConfigs.of(priv, res_1080_169, entry));
                combination1440.add(SurfaceConfigs.of(priv, Resolution.S1440P_16_9, entry));
                list.add(combination1440);
                StreamCombination combinationUhd = new StreamCombination();
                combinationUhd.add(SurfaceConfigs.of(priv, res_1080_169, entry));
                combinationUhd.add(SurfaceConfigs.of(priv, Resolution.UHD, entry));
                list.add(combinationUhd);
                StreamCombination combinationYuv = new StreamCombination();
                combinationYuv.add(SurfaceConfigs.of(priv, res_1080_169, entry));
                // The YUV surface at 1080p is passed to addWith together with the private 1080p
                // format, resolution and entry.
                CombinationSteps.addWith(combinationYuv, SurfaceConfigs.of(Privacy.YUV, res_1080_169, entry), priv, res_1080_169, entry);
                list.add(combinationYuv);
                object = list;
                break;
            }
            case 12:
                object = new ElementListSerializer(HomeListItemInfoSerializer.INSTANCE, 0);
                break;
            case 13:
                object = new ElementListSerializer(PlainStringSerializer.INSTANCE, 0);
                break;
            case 14:
                object = new ElementListSerializer(HomeHiResultSerializer.INSTANCE, 0);
                break;
            case 15:
                object = new ElementListSerializer(db.INSTANCE, 0);
                break;
            case 16:
                // Id 16 never yields a value: every call throws IllegalStateException with this
                // message.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 17:
                Locale l = Locale.US;
                // The US locale keeps the digits ASCII whatever the device locale is, and the
                // pattern gives a ten-character, zero-padded year-month-day string for the current
                // date.
                object = new SimpleDateFormat("yyyy-MM-dd", l).format(new Date());
                object.getClass();
                break;
            case 18:
                // Same positional rule as the GiftType descriptor: three names, three ImAssetType
                // constants and three null annotation slots.
                object = GeneralUtils.createEnumDescriptor(
                        "com.lorvodor.core.bean.im.ImAssetType",
                        ImAssetType.values(),
                        new String[] {"ASSET_TYPE_UNSPECIFIED", "ASSET_TYPE_COIN", "ASSET_TYPE_DIAMOND"},
                        new Annotation[][] {null, null, null}
                );
                break;
            case 19:
                object = RevenueType.Companion.serializer();
                break;
            case 20:
                object = ImBussStatus.Companion.serializer();
                break;
            case 21:
                object = new ElementListSerializer(DeliveryInfoSerializer.INSTANCE, 0);
                break;
            case 22:
                // Map serializer with string keys and string values.
                object = new KeyValueSerializer(StringSerializer2.INSTANCE, StringSerializer2.INSTANCE, 1);
                break;
            case 23:
                object = new ElementListSerializer(ThemeSerializer.INSTANCE, 0);
                break;
            case 24:
                object = new NamedSerializer("com.lorvodor.core.bean.im.ImBussMessageStatus", ImBussStatus.values());
                break;
            case 25:
            // Ids 25 and 26 share one branch, which returns Unit.
            case 26:
                object = Unit.INSTANCE;
                break;
            case 27:
                object = new NamedSerializer("com.lorvodor.core.bean.im.ImDeliveryState", MessageStatus.values());
                break;
            case 28:
                object = new ElementListSerializer(TipsSerializer.INSTANCE, 0);
                break;
            default:
                // Every id not matched above, negatives and values over 28 included, builds the
                // sealed serializer for the custom message data hierarchy.
                EntryClazz baseClass = ClassRefs.classOf(MessageContent.class);
                // This subclass array and the serializer array below are parallel, with twelve
                // entries each: the class at index i is handled by the serializer at index i, so
                // index 1 pairs EmptyCustomData with the object serializer named empty.
                EntryClazz[] subclasses = new EntryClazz[]{ClassRefs.classOf(Emoji.class), ClassRefs.classOf(EmptyCustomData.class), ClassRefs.classOf(ImCustomMessageGiftData.class), ClassRefs.classOf(ImCustomMessageCardData.class), ClassRefs.classOf(ImCustomMessageImageData.class), ClassRefs.classOf(ImCustomMessageNoticeData.class), ClassRefs.classOf(ImCustomMessageRichData.class), ClassRefs.classOf(ImCustomMessageSystemNotificationData.class), ClassRefs.classOf(ImCustomMessageTextData.class), ClassRefs.classOf(ImCustomMessageTipsData.class), ClassRefs.classOf(ImCustomMessageWrapperData.class), ClassRefs.classOf(CustomVoiceMessageData.class)};
                // The empty variant is a singleton, so its serializer wraps the existing instance
                // with no annotations rather than using a class serializer.
                EmptyCustomData emptyData = EmptyCustomData.INSTANCE;
                object = new SealedSerializer("com.lorvodor.core.bean.im.imCustomMessageCustomData.ImCustomMessageCustomData", baseClass, subclasses, new DataSerializer[]{EmojiSerializer.INSTANCE, new NamedSerializer("empty", emptyData, new Annotation[0]), GiftSerializer.INSTANCE, CardSerializer.INSTANCE, ImageSerializer.INSTANCE, NoticeSerializer.INSTANCE, RichDataSerializer.INSTANCE, SystemNotificationSerializer.INSTANCE, CustomMessageTextSerializer.INSTANCE, TipsSerializer.INSTANCE, WrapperSerializer.INSTANCE, VoiceSerializer.INSTANCE}, new Annotation[0]);
        }

        return object;
    }
}
