package unnamed

/** The relation counts a relation page carries; no caller reads them. */
class CountsInfo
