package unnamed

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** The span that draws an emoji code of the input as its drawable (sized by the caller). */
class EmojiSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BOTTOM)
