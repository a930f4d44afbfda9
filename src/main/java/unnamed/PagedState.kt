package unnamed

import androidx.compose.foundation.pager.PagerState

/**
 * Restores a pager state from its saved offset fraction, current page and page count (the argument
 * order the app's saver uses); the state itself is Compose's default pager state.
 */
fun PagedState(currentPageOffsetFraction: Float, currentPage: Int, pageCount: () -> Int): PagerState =
    PagerState(currentPage, currentPageOffsetFraction, pageCount)
