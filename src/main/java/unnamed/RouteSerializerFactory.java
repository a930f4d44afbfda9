/*
 * A Function0 that returns one serialization value chosen by the index fixed at construction.
 * Index 0 builds the sealed serializer for Route, pairing 41 subclass references with 41
 * serializers by position. Indices 1 to 19 each build one standalone singleton serializer for a
 * route key, 20 returns Route's companion serializer, 21 an enum serializer, 22 null, 23 Unit, 24
 * a wrapped Nothing serializer, and every other value a wrapped Unit serializer.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteSerializerFactory implements Function0 {
    /**
     * Set once at construction and never changed; any value outside 0 to 24 reaches the default
     * case.
     */
    public final int index;

    /**
     * The index is stored as given with no range check, so the switch default is the only
     * fallback.
     */
    public RouteSerializerFactory(int i) {
        this.index = i;
    }

    /**
     * Nothing is cached: cases 0 to 19, 24 and the default construct new objects on every call.
     */
    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                // The subclass array and the serializer array must keep the same length and order,
                // because entry n of one is paired with entry n of the other: position 0 is
                // AboutAppNavKey with its singleton serializer, position 1 BlocklistNavKey with
                // BlocklistNavKeySerializer, position 7 DebugNetworkRequestDetailNavKey with its
                // own serializer. Both hold 41 entries. Keys with an INSTANCE use
                // SingletonSerializer with their serial name, the rest a dedicated serializer
                // object, and a new route key must go into both arrays at the same position.
                return new SealedSerializer("com.lorvodor.core.navigation.RouteNavKey", ClassRefs.get(Route.class),
                        new ClassRef[]{ClassRefs.get(AboutAppNavKey.class), ClassRefs.get(BlocklistNavKey.class),
                                ClassRefs.get(CheckInNavKey.class), ClassRefs.get(CreateMomentNavKey.class),
                                ClassRefs.get(DebugAnalyticsEventsNavKey.class), ClassRefs.get(DebugGiftAnimationNavKey.class),
                                ClassRefs.get(DebugNavKey.class), ClassRefs.get(DebugNetworkRequestDetailNavKey.class),
                                ClassRefs.get(DebugNetworkRequestSearchNavKey.class), ClassRefs.get(DebugNetworkRequestsNavKey.class),
                                ClassRefs.get(DeleteAccountNavKey.class), ClassRefs.get(DeleteAccountNoticeNavKey.class),
                                ClassRefs.get(DeleteAccountReasonNavKey.class), ClassRefs.get(EditProfileAlbumNavKey.class),
                                ClassRefs.get(EditProfileBioNavKey.class), ClassRefs.get(EditProfileNameNavKey.class),
                                ClassRefs.get(EditProfileLocationNavKey.class), ClassRefs.get(GiftPanelNavKey.class),
                                ClassRefs.get(ImMessagePriceNavKey.class), ClassRefs.get(InboxNavKey.class),
                                ClassRefs.get(LanguageNavKey.class), ClassRefs.get(LoginNavKey.class),
                                ClassRefs.get(MainNavKey.class), ClassRefs.get(HomeNavKey.class),
                                ClassRefs.get(MessageNavKey.class), ClassRefs.get(MomentsNavKey.class),
                                ClassRefs.get(ProfileNavKey.class), ClassRefs.get(MessageChatNavKey.class),
                                ClassRefs.get(MessageSettingsNavKey.class), ClassRefs.get(MomentDetailNavKey.class),
                                ClassRefs.get(MomentNavKey.class), ClassRefs.get(MyInterestsNavKey.class),
                                ClassRefs.get(RechargeNavKey.class), ClassRefs.get(RegisterNavKey.class),
                                ClassRefs.get(ReportNavKey.class), ClassRefs.get(ReportFeedbackNavKey.class),
                                ClassRefs.get(SearchNavKey.class), ClassRefs.get(SettingsNavKey.class),
                                ClassRefs.get(SplashNavKey.class), ClassRefs.get(UserInfoNavKey.class),
                                ClassRefs.get(UserNavKey.class)},
                        new ValueSerializer[]{
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.AboutLitoNavKey", AboutAppNavKey.INSTANCE, new Annotation[0]),
                                BlocklistNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.CheckInNavKey", CheckInNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.CreateMomentNavKey", CreateMomentNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugAnalyticsEventsNavKey", DebugAnalyticsEventsNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugGiftAnimationNavKey", DebugGiftAnimationNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugNavKey", DebugNavKey.INSTANCE, new Annotation[0]),
                                DebugNetworkRequestDetailNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugNetworkRequestSearchNavKey", DebugNetworkRequestSearchNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugNetworkRequestsNavKey", DebugNetworkRequestsNavKey.INSTANCE, new Annotation[0]),
                                DeleteAccountNavKeySerializer.INSTANCE,
                                DeleteAccountNoticeNavKeySerializer.INSTANCE,
                                DeleteAccountReasonNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.EditProfileAlbumNavKey", EditProfileAlbumNavKey.INSTANCE, new Annotation[0]),
                                EditProfileBioNavKeySerializer.INSTANCE,
                                EditProfileNameNavKeySerializer.INSTANCE,
                                EditProfileLocationNavKeySerializer.INSTANCE,
                                GiftPanelNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.ImMessagePriceNavKey", ImMessagePriceNavKey.INSTANCE, new Annotation[0]),
                                InboxNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.LanguageNavKey", LanguageNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.LoginNavKey", LoginNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey", MainNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.HomeNavKey", HomeNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.MessageNavKey", MessageNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.MomentsNavKey", MomentsNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.ProfileNavKey", ProfileNavKey.INSTANCE, new Annotation[0]),
                                MessageChatNavKeySerializer.INSTANCE,
                                MessageSettingsNavKeySerializer.INSTANCE,
                                MomentDetailNavKeySerializer.INSTANCE,
                                MomentNavKeySerializer.INSTANCE,
                                MyInterestsNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.RechargeNavKey", RechargeNavKey.INSTANCE, new Annotation[0]),
                                RegisterNavKeySerializer.INSTANCE,
                                ReportNavKeySerializer.INSTANCE,
                                ReportFeedbackNavKeySerializer.INSTANCE,
                                SearchNavKeySerializer.INSTANCE,
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.SettingsNavKey", SettingsNavKey.INSTANCE, new Annotation[0]),
                                new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.SplashNavKey", SplashNavKey.INSTANCE, new Annotation[0]),
                                UserInfoNavKeySerializer.INSTANCE,
                                UserNavKeySerializer.INSTANCE},
                        new Annotation[0]);
            // Repeats case 0's entry for AboutAppNavKey with the identical serial name string; the
            // two strings must change together or the standalone and sealed serializers carry
            // different names.
            case 1:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.AboutLitoNavKey", AboutAppNavKey.INSTANCE, new Annotation[0]);
            case 2:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.CheckInNavKey", CheckInNavKey.INSTANCE, new Annotation[0]);
            case 3:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.CreateMomentNavKey", CreateMomentNavKey.INSTANCE, new Annotation[0]);
            case 4:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugAnalyticsEventsNavKey", DebugAnalyticsEventsNavKey.INSTANCE, new Annotation[0]);
            // Like case 0, each case passes an empty annotation array, so these serializers carry
            // no annotations.
            case 5:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugGiftAnimationNavKey", DebugGiftAnimationNavKey.INSTANCE, new Annotation[0]);
            case 6:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugNavKey", DebugNavKey.INSTANCE, new Annotation[0]);
            // Index 7 is DebugNetworkRequestsNavKey, which sits at position 9 in case 0's arrays,
            // so these indices cannot be used to look up entries there.
            case 7:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.DebugNetworkRequestsNavKey", DebugNetworkRequestsNavKey.INSTANCE, new Annotation[0]);
            case 8:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.EditProfileAlbumNavKey", EditProfileAlbumNavKey.INSTANCE, new Annotation[0]);
            case 9:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.ImMessagePriceNavKey", ImMessagePriceNavKey.INSTANCE, new Annotation[0]);
            case 10:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.LanguageNavKey", LanguageNavKey.INSTANCE, new Annotation[0]);
            case 11:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.LoginNavKey", LoginNavKey.INSTANCE, new Annotation[0]);
            // The serial names in cases 13 to 16 extend this one's name with a further segment,
            // yet each gets its own serializer instead of going through this one.
            case 12:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey", MainNavKey.INSTANCE, new Annotation[0]);
            case 13:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.HomeNavKey", HomeNavKey.INSTANCE, new Annotation[0]);
            case 14:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.MessageNavKey", MessageNavKey.INSTANCE, new Annotation[0]);
            case 15:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.MomentsNavKey", MomentsNavKey.INSTANCE, new Annotation[0]);
            case 16:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.MainNavKey.ProfileNavKey", ProfileNavKey.INSTANCE, new Annotation[0]);
            // Indices 17 to 19 continue in case 0's order after the MainNavKey group, skipping the
            // keys between them that use dedicated serializers.
            case 17:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.RechargeNavKey", RechargeNavKey.INSTANCE, new Annotation[0]);
            case 18:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.SettingsNavKey", SettingsNavKey.INSTANCE, new Annotation[0]);
            case 19:
                return new SingletonSerializer("com.lorvodor.core.navigation.RouteNavKey.SplashNavKey", SplashNavKey.INSTANCE, new Annotation[0]);
            // Unlike the cases above, this delegates to Route's companion instead of constructing
            // a serializer; Route is also the base class handed to case 0's sealed serializer.
            case 20:
                return Route.Companion.serializer();
            // EntrySource.values() returns a fresh copy of the enum constants in declaration
            // order, and that order is what the enum serializer receives.
            case 21:
                return SerializerFactories.enumSerializer("com.lorvodor.core.tracking.AnalyticsEntrySource", EntrySource.values());
            // Index 22 returns null and 23 returns Unit, so a caller cannot treat every result as
            // a serializer and must check its type.
            case 22:
                return null;
            case 23:
                return Unit.INSTANCE;
            // The Nothing case and the default wrap a type serializer with the same second
            // argument 0; only the wrapped INSTANCE differs.
            case 24:
                return new SerializerWrapper(NothingTypeSerializer.INSTANCE, 0);
            // Reached for any index not listed, negatives included, so a mistyped index yields the
            // Unit-type wrapper instead of failing.
            default:
                return new SerializerWrapper(UnitTypeSerializer.INSTANCE, 0);
        }
    }
}
