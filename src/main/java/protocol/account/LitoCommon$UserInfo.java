/*
 * Holds six profile values for one account behind plain getters and setters: a long mid, int
 * regionId and gender, and three strings areaRegion, nickname and avatar. A single default
 * instance is built and registered when the class loads. getDefaultInstance, newBuilder and
 * dynamicMethod all work from it, and dynamicMethod also returns the field layout, fresh
 * instances, builders and a parser made on first use.
 */
package protocol.account;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;
import unnamed.UserInfoBuilder;

public final class LitoCommon$UserInfo extends ParentSerializerConfig {
   public static final int AREA_REGION_FIELD_NUMBER = 3;
   public static final int AVATAR_FIELD_NUMBER = 5;
   private static final LitoCommon$UserInfo DEFAULT_INSTANCE;
   public static final int GENDER_FIELD_NUMBER = 6;
   public static final int MID_FIELD_NUMBER = 1;
   public static final int NICKNAME_FIELD_NUMBER = 4;
   private static volatile Parser PARSER;
   public static final int REGION_ID_FIELD_NUMBER = 2;
   private String areaRegion_;
   private String avatar_;
   private int gender_;
   private long mid_;
   private String nickname_;
   private int regionId_;

   static {
      LitoCommon$UserInfo defaultInstance = new LitoCommon$UserInfo();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoCommon$UserInfo.class, defaultInstance);
   }

   public LitoCommon$UserInfo() {
      // Only the three strings need start values, and they begin empty rather than null; the
      // numeric fields keep Java's zero, so the default instance reads as all zeros and empty
      // text.
      this.areaRegion_ = "";
      this.nickname_ = "";
      this.avatar_ = "";
   }

   public static LitoCommon$UserInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static UserInfoBuilder newBuilder() {
      // The cast throws ClassCastException if createBuilder returns anything other than a
      // UserInfoBuilder.
      return (UserInfoBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // The names run in field-number order, mid_ 1 through gender_ 6, matching the
         // FIELD_NUMBER constants. They are plain strings, so renaming a field without updating
         // this array leaves the two out of step.
         Object[] objects = new Object[]{"mid_", "regionId_", "areaRegion_", "nickname_", "avatar_", "gender_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\006\000\000\001\006\006\000\000\000\001\002\002\004\003\u0208\004\u0208\005\u0208\006\004", objects);
      case 3:
         return new LitoCommon$UserInfo();
      case 4:
         return new UserInfoBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         // PARSER is volatile and read once outside the lock, then read again inside it, so two
         // threads racing here still create and publish only one parser.
         if(parser == null) {
            synchronized(LitoCommon$UserInfo.class) {
               newParser = PARSER;
               if(newParser == null) {
                  newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = newParser;
               }
            }

            return newParser;
         }

         return parser;
      default:
         UnsupportedMethods.throwUnsupported();
         return null;
      }
   }

   public final String getAreaRegion() {
      return this.areaRegion_;
   }

   public final String getAvatar() {
      return this.avatar_;
   }

   public final int getGender() {
      return this.gender_;
   }

   public final long getMid() {
      return this.mid_;
   }

   public final String getNickname() {
      return this.nickname_;
   }

   public final int getRegionId() {
      return this.regionId_;
   }

   public final void setAreaRegion(String areaRegion) {
      // getClass() on a null argument throws NullPointerException before the assignment, so the
      // field never holds null.
      areaRegion.getClass();
      this.areaRegion_ = areaRegion;
   }

   public final void setAvatar(String avatar) {
      avatar.getClass();
      this.avatar_ = avatar;
   }

   public final void setGender(int gender) {
      this.gender_ = gender;
   }

   public final void setMid(long mid) {
      this.mid_ = mid;
   }

   public final void setNickname(String nickname) {
      nickname.getClass();
      this.nickname_ = nickname;
   }

   public final void setRegionId(int regionId) {
      this.regionId_ = regionId;
   }
}
