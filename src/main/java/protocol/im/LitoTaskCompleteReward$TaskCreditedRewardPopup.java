/*
 * Holds the text and data for a reward popup: eleven strings and one long creditedTime. The
 * strings are titles, a subtitle, icon URLs, button texts, amount, explanation, router and task
 * id. Every string starts empty and every string setter rejects null, so the string getters never
 * return null. A default instance registered at class load backs getDefaultInstance, newBuilder
 * and dynamicMethod, which also creates the parser once on first request.
 */
package protocol.im;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;
import unnamed.TaskCreditedRewardPopupBuilder;

public final class LitoTaskCompleteReward$TaskCreditedRewardPopup extends ParentSerializerConfig {
   public static final int AMOUNT_TEXT_FIELD_NUMBER = 7;
   private static final LitoTaskCompleteReward$TaskCreditedRewardPopup DEFAULT_INSTANCE;
   /**
    * creditedTime is field 11, placed between router (10) and taskId (12). It is the only
    * non-string field, and so the one member left out of the constructor's empty-string setup.
    */
   public static final int CREDITED_TIME_FIELD_NUMBER = 11;
   public static final int EXPLANATION_FIELD_NUMBER = 8;
   public static final int FIRST_BUTTON_TEXT_FIELD_NUMBER = 4;
   public static final int FIRST_ICON_URL_FIELD_NUMBER = 3;
   public static final int FIRST_SUBTITLE_FIELD_NUMBER = 2;
   public static final int FIRST_TITLE_FIELD_NUMBER = 1;
   public static final int ICON_URL_FIELD_NUMBER = 6;
   private static volatile Parser PARSER;
   public static final int ROUTER_FIELD_NUMBER = 10;
   public static final int SECOND_BUTTON_TEXT_FIELD_NUMBER = 9;
   public static final int SECOND_TITLE_FIELD_NUMBER = 5;
   public static final int TASK_ID_FIELD_NUMBER = 12;
   private String amountText_;
   private long creditedTime_;
   private String explanation_;
   private String firstButtonText_;
   private String firstIconUrl_;
   private String firstSubtitle_;
   private String firstTitle_;
   private String iconUrl_;
   private String router_;
   private String secondButtonText_;
   private String secondTitle_;
   private String taskId_;

   static {
      LitoTaskCompleteReward$TaskCreditedRewardPopup defaultInstance = new LitoTaskCompleteReward$TaskCreditedRewardPopup();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoTaskCompleteReward$TaskCreditedRewardPopup.class, defaultInstance);
   }

   /**
    * All eleven string fields begin as "" so that an unset field reads as empty text;
    * creditedTime_ stays at zero.
    */
   public LitoTaskCompleteReward$TaskCreditedRewardPopup() {
      this.firstTitle_ = "";
      this.firstSubtitle_ = "";
      this.firstIconUrl_ = "";
      this.firstButtonText_ = "";
      this.secondTitle_ = "";
      this.iconUrl_ = "";
      this.amountText_ = "";
      this.explanation_ = "";
      this.secondButtonText_ = "";
      this.router_ = "";
      this.taskId_ = "";
   }

   public static LitoTaskCompleteReward$TaskCreditedRewardPopup getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   /**
    * Builders start from the shared default instance; the cast throws ClassCastException if
    * createBuilder returns another type.
    */
   public static TaskCreditedRewardPopupBuilder newBuilder() {
      return (TaskCreditedRewardPopupBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // Twelve names in field-number order 1 to 12, matching the FIELD_NUMBER constants, with
         // creditedTime_ eleventh and taskId_ last. Because the names are strings, renaming a
         // field without updating this list leaves the two out of step.
         Object[] objects = new Object[]{"firstTitle_", "firstSubtitle_", "firstIconUrl_", "firstButtonText_", "secondTitle_", "iconUrl_", "amountText_", "explanation_", "secondButtonText_", "router_", "creditedTime_", "taskId_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\014\000\000\001\014\014\000\000\000\001\u0208\002\u0208\003\u0208\004\u0208\005\u0208\006\u0208\007\u0208\010\u0208\011\u0208\012\u0208\013\002\014\u0208", objects);
      case 3:
         return new LitoTaskCompleteReward$TaskCreditedRewardPopup();
      case 4:
         return new TaskCreditedRewardPopupBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         // The first call builds the parser under the class lock. The inner re-read of PARSER
         // stops a second thread that waited on the lock from replacing the parser the first one
         // published.
         if(parser == null) {
            synchronized(LitoTaskCompleteReward$TaskCreditedRewardPopup.class) {
               newParser = PARSER;
               if(newParser == null) {
                  newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = newParser;
               }
            }

            return newParser;
         }

         return parser;
      // Ordinals outside 0 to 6 end in UnsupportedMethods.throwUnsupported; the null below it is
      // returned only if that call returns.
      default:
         UnsupportedMethods.throwUnsupported();
         return null;
      }
   }

   public final String getAmountText() {
      return this.amountText_;
   }

   /**
    * Returned as the raw long that was set; no unit or range is checked here.
    */
   public final long getCreditedTime() {
      return this.creditedTime_;
   }

   public final String getExplanation() {
      return this.explanation_;
   }

   public final String getFirstButtonText() {
      return this.firstButtonText_;
   }

   public final String getFirstIconUrl() {
      return this.firstIconUrl_;
   }

   public final String getFirstSubtitle() {
      return this.firstSubtitle_;
   }

   public final String getFirstTitle() {
      return this.firstTitle_;
   }

   public final String getIconUrl() {
      return this.iconUrl_;
   }

   public final String getRouter() {
      return this.router_;
   }

   public final String getSecondButtonText() {
      return this.secondButtonText_;
   }

   public final String getSecondTitle() {
      return this.secondTitle_;
   }

   public final String getTaskId() {
      return this.taskId_;
   }

   public final void setAmountText(String amountText) {
      // A null argument throws NullPointerException from getClass() before any assignment, leaving
      // the old value in place.
      amountText.getClass();
      this.amountText_ = amountText;
   }

   public final void setCreditedTime(long creditedTime) {
      this.creditedTime_ = creditedTime;
   }

   public final void setExplanation(String explanation) {
      explanation.getClass();
      this.explanation_ = explanation;
   }

   public final void setFirstButtonText(String firstButtonText) {
      firstButtonText.getClass();
      this.firstButtonText_ = firstButtonText;
   }

   public final void setFirstIconUrl(String firstIconUrl) {
      firstIconUrl.getClass();
      this.firstIconUrl_ = firstIconUrl;
   }

   public final void setFirstSubtitle(String firstSubtitle) {
      firstSubtitle.getClass();
      this.firstSubtitle_ = firstSubtitle;
   }

   public final void setFirstTitle(String firstTitle) {
      firstTitle.getClass();
      this.firstTitle_ = firstTitle;
   }

   public final void setIconUrl(String iconUrl) {
      iconUrl.getClass();
      this.iconUrl_ = iconUrl;
   }

   /**
    * Stored as given; apart from the null check, no check is made on the string.
    */
   public final void setRouter(String router) {
      router.getClass();
      this.router_ = router;
   }

   public final void setSecondButtonText(String secondButtonText) {
      secondButtonText.getClass();
      this.secondButtonText_ = secondButtonText;
   }

   public final void setSecondTitle(String secondTitle) {
      secondTitle.getClass();
      this.secondTitle_ = secondTitle;
   }

   /**
    * Like every string setter here, this one only rejects null; an empty string is accepted and
    * cannot be told apart from the default.
    */
   public final void setTaskId(String taskId) {
      taskId.getClass();
      this.taskId_ = taskId;
   }
}
