package unnamed

// Moved unchanged (obfuscated names mended) out of UtilityHelpers2's companion (a mixed file, still out):
// the edit-profile state's interest comparison and the key it compares by.

fun hasSameIdentifiers(profile: EditProfileUiState): Boolean {
    val items = profile.selectedInterests
    val keys = ArrayList<String>(items.size)
    for (item in items) {
        keys.add(contactKey(item))
    }
    val keySet = keys.toSet()
    val otherItems = profile.originalUserInfo.interests
    val otherKeys = ArrayList<String>(otherItems.size)
    for (item in otherItems) {
        otherKeys.add(contactKey(item))
    }
    // Returns true when the two sets of contact keys differ. Order and duplicates are
    // ignored.
    return keySet != otherKeys.toSet()
}

fun contactKey(item: Interest): String {
    // Throws when a is null. An id of 0 counts as absent, and the key then falls back to
    // the name, so two unnamed items with id 0 share one key.
    var number: Number? = item.id
    if (number!!.toLong() == 0L) {
        number = null
    }
    return if (number != null) {
        "id:" + number.toLong()
    } else {
        "name:" + item.name
    }
}
