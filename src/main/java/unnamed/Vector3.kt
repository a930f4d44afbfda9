package unnamed

/** The crop saver's restore side builds the triple under this name (SwitchedFunction1 case 7). */
typealias Vector3 = FloatTriple
