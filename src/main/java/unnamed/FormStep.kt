package unnamed

/** The steps of the register form, in the order FormViewModel walks them. */
enum class FormStep { Profile, BasicInfo, Guide, Interests, Bio }
