package unnamed

/** A user's interest under the name the user_info converters use (interests_json holds a list of them). */
typealias ListItem = Interest
