package unnamed

/** One row of [EmojiTable]: the text code an emoji is typed as, and the drawable it is shown with. */
class EmojiEntry(@JvmField val code: String, @JvmField val drawableRes: Int)
