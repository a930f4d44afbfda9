/*
 * Dispatches on kind to one of many small single-argument functions, so one class can serve as
 * many different lambdas. Each branch casts p1 to the type it expects; a wrong type fails at that
 * cast with an exception. The branches cover several jobs: looking up text-processing activities,
 * setting up keyframes, drawing with a clip, building log strings for orders, assets and
 * purchases, and restoring saved styles and units from lists.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import kotlin.collections.CollectionsKt

/**
 * kind is fixed at construction and picks the branch on every invoke. Values 0 to 28 have their
 * own branches, and 24 returns p1 unchanged. Any other value, negatives included, takes the else
 * branch that builds an sz8.
 */
class ClosureSwitch(@JvmField val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast only checks that p1 is null, because Void has no usable instances;
                // apart from that the argument is ignored.
                p1 as Void?
                return DefaultValues.defaultValue
            }
            1 -> {
                val context = p1 as Context
                val intent = Intent()
                    .setAction(Intent.ACTION_PROCESS_TEXT)
                    .setType("text/plain")

                // Own activities always stay; others must be exported and launchable with the app's permissions
                return context.packageManager
                    .queryIntentActivities(intent, 0)
                    .filter {
                        context.packageName == it.activityInfo.packageName ||
                            (it.activityInfo.exported &&
                                (it.activityInfo.permission == null || context.checkSelfPermission(it.activityInfo.permission) == PackageManager.PERMISSION_GRANTED))
                    }
            }
            2 -> {
                val timeline = p1 as KeyframeTimeline
                // Each value is held for 1,200 ms, then the timeline moves to the next in 300 ms.
                // It reaches 90 at 300 and holds it to 1500, reaches 180 at 1800 and holds it to
                // 3000, and so on, ending with 360 held from 4800 to the 6000 ms end.
                timeline.durationMillis = 6_000
                // Only this first keyframe is given EasingPresets.primary; the others keep
                // whatever easing at() sets by default.
                timeline.at(90f, 300).easing = EasingPresets.primary
                timeline.at(90f, 1500)
                timeline.at(180f, 1800)
                timeline.at(180f, 3_000)
                timeline.at(270f, 3_300)
                timeline.at(270f, 4_500)
                timeline.at(360f, 4_800)
                timeline.at(360f, 6_000)
                return Unit
            }
            3 -> {
                val state = p1 as PropertyReceiver
                PropertyWriter.write(state, PropertyValues.preset)
                return Unit
            }
            4 -> {
                // A non-list argument fails the cast; a list is accepted and then ignored.
                p1 as List<*>
                return Unit
            }
            5 -> {
                val builder = p1 as ContentDrawer
                val context = builder.drawScope.drawContext
                val size = context.size()
                // save() is paired with DrawingContexts.restore in the finally block, which runs
                // even when drawContent throws.
                context.canvas().save()
                try {
                    ((context.transform as CanvasTransform).context as DrawingContext).canvas()
                        .clipRect(-3.4028235E38f, 0.0f, Float.MAX_VALUE, Float.MAX_VALUE, 1)
                    builder.drawContent()
                } finally {
                    DrawingContexts.restore(context, size)
                }
                return Unit
            }
            6 -> {
                val progress = p1 as Float
                return AnimatorHolder(ProgressAnimator(progress, floatConverter))
            }
            7 -> {
                val product = p1 as Product
                return product.productId
            }
            8 -> {
                val rows = (p1 as OptionGroup).options
                // Every row must be an OptionItem, or the filter throws ClassCastException.
                val selected = rows.filter { (it as OptionItem).isSelected }
                // Falls back to the first option when none is selected
                return CollectionsKt.J(if (selected.isEmpty()) kotlin.collections.a.c(CollectionsKt.R(rows)) else selected)
            }
            9 -> {
                val row = p1 as OptionItem
                return row.id
            }
            10 -> {
                val statusCode = p1 as Int
                // statusCode indexes ItemStatus.entries by position, so 0 gives the first
                // constant's name. A code outside 0 until entries.size throws
                // IndexOutOfBoundsException.
                return ItemStatus.entries[statusCode].name
            }
            11 -> {
                val element = p1 as LabeledValue
                return element.label
            }
            12 -> {
                // A null result and a result whose order is null both produce order=missing.
                val check = p1 as OrderResult?
                return check?.order?.let { "orderId=${it.orderId} channelOrderId=${it.channelOrderId} sku=${it.sku} orderStatus=${it.orderStatus} failCode=${it.failCode} failMessage=${it.failMessage}" }
                    ?: "order=missing"
            }
            13 -> {
                val drops = p1 as AssetSnapshot
                // Each asset is formatted by a kind-14 instance and the results are joined with
                // semicolons, so two assets give id:type:quantity;id:type:quantity.
                val assets = drops.assets.joinToString(";", transform = ClosureSwitch(14) as (Any?) -> CharSequence)
                // The wallet amounts come from WalletCache, not from the snapshot. Each prints as
                // null when its cache state holds no CachedBalance.
                val coin = (WalletCache.coin.state.value as CachedBalance?)?.amount
                val diamond = (WalletCache.diamond.state.value as CachedBalance?)?.amount
                return "assets=$assets cachedCoin=$coin cachedDiamond=$diamond"
            }
            14 -> {
                val asset = p1 as AssetEntry
                return "${asset.assetId()}:${asset.assetType()}:${asset.quantity()}"
            }
            15 -> {
                val request = p1 as SkuRequest
                // Product IDs come from SkuMappers.productIdOf and are joined with commas, so two
                // SKUs give skuCount=2 productIds=a,b.
                return "skuCount=${request.skus.size} productIds=${request.skus.joinToString(",", transform = SkuMappers.productIdOf as (Any?) -> CharSequence)}"
            }
            16 -> {
                val result = p1 as PurchaseResult
                val skuId = result.sku().skuId()
                val productId = result.sku().productId()
                val totalCoin = result.sku().totalCoin()
                return "skuId=$skuId productId=$productId totalCoin=$totalCoin"
            }
            17 -> {
                p1 as PendingEvent
                return Unit
            }
            18 -> {
                val expirationTs = p1 as Long
                // Only a strictly positive timestamp counts, so 0 and negative values give false.
                return expirationTs > 0
            }
            19 -> {
                val special = p1 as TaggedValue
                MapperConfig.defaultConfig
                return special.raw.resolved()
            }
            20 -> {
                p1 as Unit
                // Any Unit argument yields true; the argument carries no information.
                return true
            }
            21 -> {
                val slideStatements = p1 as Map<*, *>
                return SavedStateMap(slideStatements)
            }
            22 -> {
                val lines = p1 as List<*>
                // Kinds 22 and 23 differ only in the second SnapshotEntry argument, 0 or 1. In
                // both, the value from CollectionsKt.R must be a SnapshotItem.
                return SnapshotEntry(CollectionsKt.R(lines) as SnapshotItem, 0)
            }
            23 -> {
                val lines = p1 as List<*>
                return SnapshotEntry(CollectionsKt.R(lines) as SnapshotItem, 1)
            }
            // This branch is empty, so control falls through to the final return p1 and the
            // argument comes back unchanged.
            24 -> {
            }
            25 -> {
                val mixFontSpans = p1 as List<*>
                val restore = StateSavers.styleSaver.restore as (Any?) -> Any?
                val first = mixFontSpans[0]
                // Each of the four slots becomes null when stored as false or null, and is
                // otherwise restored through styleSaver. So [style, false, null, style] keeps only
                // the first and last. The list needs at least four entries.
                val languageStyle = if (first == false || first == null) null else restore(first) as StyleSpec?
                val second = mixFontSpans[1]
                val numberStyle = if (second == false || second == null) null else restore(second) as StyleSpec?
                val third = mixFontSpans[2]
                val emojiStyle = if (third == false || third == null) null else restore(third) as StyleSpec?
                val fourth = mixFontSpans[3]
                val spaceStyle = if (fourth == false || fourth == null) null else restore(fourth) as StyleSpec?
                return LinkStyleSet(languageStyle, numberStyle, emojiStyle, spaceStyle)
            }
            26 -> {
                val mixFontSpanLanguage = p1 as List<*>
                val second = mixFontSpanLanguage[1]
                val spanLanguage = if (second == false || second == null) {
                    null
                } else {
                    (StateSavers.linkStylesSaver.restore as (Any?) -> Any?)(second) as List<*>?
                }
                // Index 0 must be a String. Index 1 is optional in the same false-or-null way as
                // in kind 25, and is otherwise restored to a list through linkStylesSaver.
                return MixFontSpanLanguage(spanLanguage, mixFontSpanLanguage[0] as String)
            }
            27 -> {
                val value = p1 as Int
                return ky8(value)
            }
            28 -> {
                val value = p1 as List<*>
                // Any Number is accepted, so [1, 2.5] becomes rz8(1.0f, 2.5f).
                return rz8((value[0] as Number).toFloat(), (value[1] as Number).toFloat())
            }
            else -> {
                val values = p1 as List<*>
                sz8.c
                val first = values[0]
                PackedUnit.units
                val restorer = StateSavers.unitSaver.restorer
                // The !! throws NullPointerException when either entry is null or restores to
                // null, so both entries are required.
                val firstLine = (if (first != null) restorer(first) as PackedUnit? else null)!!.packedValue
                val second = values[1]
                val restLine = (if (second != null) restorer(second) as PackedUnit? else null)!!.packedValue
                return sz8(firstLine, restLine)
            }
        }
        // Reached only from the empty kind-24 branch; every other branch returns before this
        // point.
        return p1
    }
}
