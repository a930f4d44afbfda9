package unnamed

/**
 * The task-reward settings a TaggedKey carries beside its key set.
 */
interface TaskRewardConfig
