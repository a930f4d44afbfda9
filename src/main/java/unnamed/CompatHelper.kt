/*
 * Thin wrappers over platform calls for menu items, notification builders, view configuration,
 * autofill, icons, broadcast receivers, foreground services and file moves, plus a converter from
 * a nullable hc1 color space to an android.graphics.ColorSpace. Each wrapper forwards its
 * arguments to one platform method or property. The wrappers share no state and need no call
 * order. The converter tries named platform spaces first, then the two HDR spaces on API 34 and
 * later, then rebuilds any to7 instance as a ColorSpace.Rgb, and falls back to sRGB.
 */
package unnamed

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.graphics.PorterDuff
import android.graphics.drawable.Icon
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.StandardCopyOption

/**
 * Moves src onto dst, replacing any file already at dst. Only an IOException becomes false; any
 * other exception from Files.move reaches the caller.
 */
fun moveFileReplacing(src: File, dst: File): Boolean {
    return try {
        Files.move(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING)
        true
    } catch (_: IOException) {
        false
    }
}

fun setTooltipText(item: MenuItem, text: CharSequence?) {
    item.tooltipText = text
}

fun setContentDescription(item: MenuItem, text: CharSequence?) {
    item.contentDescription = text
}

fun setNumericShortcut(item: MenuItem, numericChar: Char, numericModifiers: Int) {
    item.setNumericShortcut(numericChar, numericModifiers)
}

fun setAlphabeticShortcut(item: MenuItem, alphaChar: Char, alphaModifiers: Int) {
    item.setAlphabeticShortcut(alphaChar, alphaModifiers)
}

fun setIconTintList(item: MenuItem, tint: ColorStateList?) {
    item.iconTintList = tint
}

fun setIconTintMode(item: MenuItem, tintMode: PorterDuff.Mode?) {
    item.iconTintMode = tintMode
}

fun setBadgeIconTypeNone(builder: Notification.Builder) {
    builder.setBadgeIconType(Notification.BADGE_ICON_NONE)
}

fun setTimeoutAfterZero(builder: Notification.Builder) {
    builder.setTimeoutAfter(0)
}

fun setSettingsTextNull(builder: Notification.Builder) {
    builder.setSettingsText(null)
}

fun setShortcutIdNull(builder: Notification.Builder) {
    builder.setShortcutId(null)
}

/**
 * GROUP_ALERT_ALL lets every notification in a group make its alert, both the summary and the
 * children.
 */
fun setGroupAlertBehaviorDefault(builder: Notification.Builder) {
    builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL)
}

fun getScaledVerticalScrollFactor(viewConfiguration: ViewConfiguration): Float {
    return viewConfiguration.scaledVerticalScrollFactor
}

fun getVerticalScrollFactor(viewConfiguration: ViewConfiguration): Float {
    return viewConfiguration.getScaledVerticalScrollFactor()
}

fun getScaledHorizontalScrollFactor(viewConfiguration: ViewConfiguration): Float {
    return viewConfiguration.scaledHorizontalScrollFactor
}

fun getHorizontalScrollFactor(viewConfiguration: ViewConfiguration): Float {
    return viewConfiguration.getScaledHorizontalScrollFactor()
}

fun autofillIdOf(view: View): AutofillId? {
    return view.autofillId
}

fun createNotificationBuilder(context: Context, channelId: String): Notification.Builder {
    return Notification.Builder(context, channelId)
}

fun createAdaptiveIcon(bitmap: Bitmap): Icon {
    return Icon.createWithAdaptiveBitmap(bitmap)
}

/**
 * A null scheduler makes onReceive run on the main thread, and flag 0 sets no export flag. A
 * non-null permission limits which senders get through. The return value is the current sticky
 * Intent matching filter, if there is one.
 */
fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?): Intent? {
    return context.registerReceiver(receiver, filter, permission, null, 0)
}

/**
 * Same as registerReceiver, but RECEIVER_EXPORTED lets broadcasts from other apps reach receiver.
 */
fun registerExportedReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?): Intent? {
    return context.registerReceiver(receiver, filter, permission, null, Context.RECEIVER_EXPORTED)
}

fun Context.startForegroundServiceCompat(intent: Intent) {
    startForegroundService(intent)
}

/**
 * The checks below use ==, and the first match wins. A null receiver is not a to7, so unless it
 * equals one of the listed values it ends at the sRGB fallback.
 */
fun hc1?.toColorSpace(): ColorSpace {
    // Spaces with a platform counterpart map onto the named platform space
    if (this == jc1.e) return ColorSpace.get(ColorSpace.Named.SRGB)
    if (this == jc1.q) return ColorSpace.get(ColorSpace.Named.ACES)
    if (this == jc1.r) return ColorSpace.get(ColorSpace.Named.ACESCG)
    if (this == jc1.o) return ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
    if (this == jc1.j) return ColorSpace.get(ColorSpace.Named.BT2020)
    if (this == jc1.i) return ColorSpace.get(ColorSpace.Named.BT709)
    if (this == jc1.t) return ColorSpace.get(ColorSpace.Named.CIE_LAB)
    if (this == jc1.s) return ColorSpace.get(ColorSpace.Named.CIE_XYZ)
    if (this == jc1.k) return ColorSpace.get(ColorSpace.Named.DCI_P3)
    if (this == jc1.l) return ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
    if (this == jc1.g) return ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
    if (this == jc1.h) return ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
    if (this == jc1.f) return ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
    if (this == jc1.m) return ColorSpace.get(ColorSpace.Named.NTSC_1953)
    if (this == jc1.p) return ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
    if (this == jc1.n) return ColorSpace.get(ColorSpace.Named.SMPTE_C)

    // BT2020_HLG and BT2020_PQ exist only from API 34. On older devices jc1.v and jc1.w skip this
    // block and go on to the to7 check or the sRGB fallback.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val hdrColorSpace = when {
            this == jc1.v -> ColorSpace.get(ColorSpace.Named.BT2020_HLG)
            this == jc1.w -> ColorSpace.get(ColorSpace.Named.BT2020_PQ)
            else -> null
        }
        if (hdrColorSpace != null) return hdrColorSpace
    }

    // Other RGB spaces are rebuilt as a platform Rgb space
    if (this is to7) {
        val name = this.a
        val white = this.d.a()

        // The platform constructor takes (a, b, c, d, e, f, g), so this object's b through g fill
        // a through f, and its a becomes the exponent g. When this.g is null the result is null,
        // and the operator path below is used instead.
        val transferParameters =
            this.g?.let {
                ColorSpace.Rgb.TransferParameters(
                    it.b.toDouble(),
                    it.c.toDouble(),
                    it.d.toDouble(),
                    it.e.toDouble(),
                    it.f.toDouble(),
                    it.g.toDouble(),
                    it.a.toDouble(),
                )
            }

        val transform = this.i

        if (transferParameters != null) {
            dd0.y()
            val destinationColorSpace =
                ColorSpace.Rgb(name, this.h, white, transferParameters)

            // A NaN first entry marks the stored transform as unusable, so the space built from
            // primaries is kept. Otherwise it is kept only when its own RGB-to-XYZ matrix matches
            // the stored one entry for entry, using exact float comparison.
            if (transform[0].isNaN() || destinationColorSpace.transform.contentEquals(transform)
            ) {
                return destinationColorSpace
            }

            // The primaries do not reproduce the stored transform, so build from the transform itself
            dd0.y()
            // Building from the stored matrix keeps the exact transform the source space carries.
            return ColorSpace.Rgb(name, transform, transferParameters)
        }

        // No parametric transfer function: pass the transfer curves through as operators
        dd0.y()
        // The two ic1 values fill the platform's OETF and EOTF slots, and this.e and this.f become
        // the minimum and maximum component values.
        return ColorSpace.Rgb(
            name,
            this.h,
            white,
            ic1(0, this.l),
            ic1(1, this.o),
            this.e,
            this.f
        )
    }

    // Anything not matched above becomes sRGB, so the result is never null.
    return ColorSpace.get(ColorSpace.Named.SRGB)
}
