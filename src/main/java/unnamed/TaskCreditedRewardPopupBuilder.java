package unnamed;

/** Builder of the LitoTaskCompleteReward$TaskCreditedRewardPopup protobuf message. */
public final class TaskCreditedRewardPopupBuilder extends ParentSerializer {
    public TaskCreditedRewardPopupBuilder(ParentSerializerConfig defaultInstance) {
        super(defaultInstance);
    }
}
