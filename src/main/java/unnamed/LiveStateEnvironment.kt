package unnamed

/**
 * The main view model's first argument (the graph's `ww1.w`, which also feeds `tu4(w, 0)`). No
 * reader takes a member of it.
 */
class LiveStateEnvironment
