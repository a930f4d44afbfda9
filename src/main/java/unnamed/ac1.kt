package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The app's palette as raw Color longs, under its R8 name. No value survives in the first commit, so these are
 * plain placeholders chosen from how the callers use each one: light backgrounds carry dark text and the reverse.
 */
object ac1 {
    /** Dark-theme background of the profile title bar. */
    @JvmField val f: Long = Color(0xFF1C1C1E).value.toLong()
    /** Light background (light-theme title bar, panels); the title text colour in the dark theme. */
    @JvmField val g: Long = Color(0xFFFFFFFF).value.toLong()
    /** Accent: checked boxes, active indicators, enabled text buttons. */
    @JvmField val h: Long = Color(0xFF5B5BD6).value.toLong()
    /** Dark text on light backgrounds (titles, unselected navigation labels). */
    @JvmField val i: Long = Color(0xFF1A1A1A).value.toLong()
    /** Secondary text and inactive indicators. */
    @JvmField val j: Long = Color(0xFF666666).value.toLong()
    /** Divider lines. */
    @JvmField val n: Long = Color(0xFFE5E5E5).value.toLong()
    /** Screen background behind the login content. */
    @JvmField val q: Long = Color(0xFFFFFFFF).value.toLong()
    /** Light-theme icon tint and thin dividers. */
    @JvmField val r: Long = Color(0xFF8E8E93).value.toLong()
    /** Settings screen background. */
    @JvmField val y: Long = Color(0xFFF5F5F5).value.toLong()
    /** Light-theme title chip background. */
    @JvmField val z: Long = Color(0xFFF2F2F2).value.toLong()
    /** Dark-theme title chip background. */
    @JvmField val A: Long = Color(0xFF2C2C2E).value.toLong()
    /** Main text colour (labels, counts, button content on white). */
    @JvmField val B: Long = Color(0xFF222222).value.toLong()
    /** Voice bubble while not recording. */
    @JvmField val F: Long = Color(0xFFBBBBBB).value.toLong()
    /** Badge surface. */
    @JvmField val G: Long = Color(0xFFE0E0E0).value.toLong()
    /** Checkbox border when enabled. */
    @JvmField val J: Long = Color(0xFF999999).value.toLong()
    /** Checkbox border when disabled. */
    @JvmField val K: Long = Color(0xFFCCCCCC).value.toLong()
    /** Disabled text. */
    @JvmField val L: Long = Color(0xFFAAAAAA).value.toLong()
}
