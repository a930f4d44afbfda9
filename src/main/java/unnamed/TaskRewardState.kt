package unnamed

/** The state of a task reward shown after a claim (TaskRewardSuccess once it is credited). */
interface TaskRewardState
