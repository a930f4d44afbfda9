/*
 * Renders one row of the chat list. It maps the index to a message and works out optional date and
 * time separators. It then sets up a full-width column node, draws the separators and passes the
 * message to ChatMessageContent. That call also receives the bubble shape, voice-playback flags
 * and callbacks bound to that message. Each callback is wrapped in BoundMessageAction or
 * BoundMessageHandler and reused across calls unless its handler or the message changes.
 */
package unnamed

import com.zalriren.lito.R

import java.util.Calendar
import java.util.TimeZone

class ChatMessageItem(
    val chatState: CacheEntry,
    val currentUserId: String,
    val currentTimeMillis: Long,
    val playerState: PlayerState,
    val playingMessageId: Long,
    val ownBubbleShape: om6,
    val otherBubbleShape: om6,
    val swipeHandler: MessageCallback,
    val onMessageClick: (ChatMessage) -> Unit,
    val onReplyClick: (ChatMessage) -> Unit,
    val onReactionClick: (ChatMessage, Any?) -> Unit,
    val onMenuClick: (ChatMessage) -> Unit,
    val onLinkClick: (ChatMessage) -> Unit
) : ff3<px4, Int, wg3, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun g(scope: px4, index: Int, composer: wg3, changed: Int) {
        var dirty = changed
        // When the caller leaves these index bits unset, they are filled with 32 or 16 from
        // composer.d(index).
        if ((dirty and 0x30) == 0) {
            dirty = dirty or if (composer.d(index)) 32 else 16
        }
        if (composer.X(dirty and 1, (dirty and 0x91) != 144)) {
            // Items are laid out newest first, so the index counts from the end of the list
            val messages = chatState.messages
            // Example: with 10 messages, index 0 maps to messages[9] and index 9 to messages[0].
            val messageIndex = messages.lastIndex - index
            val msg = messages[messageIndex]
            val timeZone = TimeZone.getDefault()
            var dateLabel: String? = null
            var timeLabel: String? = null
            // Separators are worked out only for messages passing isMissingText; any other message
            // gets neither label.
            if (UtilityHelpers.isMissingText(msg, currentUserId)) {
                val msgTimestamp = UtilityHelpers.getEffectiveTimestamp(msg)
                // The previous message is the nearest earlier one that also passes isMissingText,
                // so messages in between are ignored.
                val prevMsg = messages.subList(0, messageIndex).findLast { UtilityHelpers.isMissingText(it, currentUserId) }
                // With no such previous message, isSameDay is false, so the first qualifying
                // message gets a date label.
                val isSameDay = prevMsg != null && UtilityHelpers.isSameDay(
                    UtilityHelpers.getEffectiveTimestamp(prevMsg),
                    msgTimestamp,
                    timeZone
                )
                if (!isSameDay) {
                    // Clamping at zero makes a timestamp later than currentTimeMillis count as
                    // under a day, which gives an HH:mm label.
                    val diff = (currentTimeMillis - msgTimestamp).coerceAtLeast(0L)
                    val oneDayMs = 86400000L
                    val twoDaysMs = 172800000L
                    // Example: 3 hours ago gives HH:mm and 30 hours ago gives the one-day-ago
                    // string. 5 days ago gives MM-dd in the same calendar year, or yyyy-MM-dd in
                    // an earlier year.
                    dateLabel = when {
                        diff < oneDayMs -> UtilityHelpers.formatTimestamp(msgTimestamp, "HH:mm", timeZone)
                        diff < twoDaysMs -> CoroutineUtils.getString(R.string.common_day_ago, "1")
                        else -> {
                            val msgCal = Calendar.getInstance(timeZone).apply { setTimeInMillis(msgTimestamp) }
                            val todayCal = Calendar.getInstance(timeZone).apply { setTimeInMillis(currentTimeMillis) }
                            // Calendar field 1 is YEAR, so this compares calendar years in the
                            // default time zone.
                            val isSameYear = msgCal.get(1) == todayCal.get(1)
                            UtilityHelpers.formatTimestamp(msgTimestamp, if (isSameYear) "MM-dd" else "yyyy-MM-dd", timeZone)
                        }
                    }
                }
                // Same day but at least five minutes apart: show only the time
                if (isSameDay && prevMsg != null && Math.abs(msgTimestamp - UtilityHelpers.getEffectiveTimestamp(prevMsg)) >= 300000L) {
                    // Example: with the previous message at 10:00, a message at 10:06 gets 10:06
                    // and one at 10:04 gets nothing. A time label needs isSameDay and a date label
                    // needs its negation, so at most one of the two is set.
                    timeLabel = UtilityHelpers.formatTimestamp(msgTimestamp, "HH:mm", timeZone)
                }
            }

            val companion = tu5.b
            val fillMaxWidthModifier = ge8.d(companion, 1.0f)
            // Column node holding the labels and the message
            val measurePolicy = nc1.a(ah4.c_2, pz2.t, composer, 0)
            val compoundKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = o21.Y(composer, fillMaxWidthModifier)
            val nodeFactory = fi1.b
            composer.j0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.s0()
            }
            UtilityHelpers.setNodeValue(composer, measurePolicy, fi1.f)
            UtilityHelpers.setNodeValue(composer, localMap, fi1.e)
            UtilityHelpers.setNodeValue(composer, compoundKeyHash, fi1.g)
            UtilityHelpers.initNode(composer, fi1.h)
            UtilityHelpers.setNodeValue(composer, materializedModifier, fi1.d)

            // itemModifier starts as the bare companion and gains only the swipe wrapper below. It
            // is passed to ChatMessageContent separately from the tagged modifier.
            var itemModifier: wu5 = companion
            val dateText = dateLabel
            if (dateText == null) {
                // Each label branch pairs g0, with its own key, with q(false), whether or not text
                // is drawn.
                composer.g0(-849541806)
                composer.q(false)
            } else {
                composer.g0(-849541805)
                // The date separator is padded 20 above and 10 below, while the time separator
                // uses 10 and 2.
                val paddedModifier = yk4.J(ge8.d(companion, 1.0f), 0.0f, 20.0f, 0.0f, 10.0f, 5)
                val color = ColorPalette.timestampColor
                val style = (composer.j(fa9.a) as da9).o
                val textAlign = ix8(3)
                a09.b(dateText, paddedModifier, color, 0L, null, 0L, null, textAlign, 0L, 0, false, 0, 0, style, composer, 48, 0, 130040)
                composer.q(false)
            }
            val timeText = timeLabel
            if (timeText == null) {
                composer.g0(-849058733)
                composer.q(false)
            } else {
                composer.g0(-849058732)
                val paddedModifier = yk4.J(ge8.d(itemModifier, 1.0f), 0.0f, 10.0f, 0.0f, 2.0f, 5)
                val color = ColorPalette.timestampColor
                val style = (composer.j(fa9.a) as da9).o
                a09.b(timeText, paddedModifier, color, 0L, null, 0L, null, ix8(3), 0L, 0, false, 0, 0, style, composer, 48, 0, 130040)
                composer.q(false)
            }

            // The current voice needs a non-idle player, an ownerId equal to playingMessageId and
            // a player messageId equal to this message. isPlaying also needs Playing, so a paused
            // current voice gives true and false.
            val ownerId = playerState.ownerId
            val isCurrentVoicePlaying = playerState.status != PlaybackStatus.Idle && ownerId != null &&
                ownerId == playingMessageId && playerState.messageId == msg.id
            val showRevenue = chatState.showMessageRevenue
            // The tag carries the message id, e.g. chat_message_42 for id 42.
            val modifier = mx1.U(itemModifier, "chat_message_${msg.id}")
            val shape = if (msg.isMine) ownBubbleShape else otherBubbleShape
            val otherAvatarUrl = chatState.otherAvatarUrl
            val isPlaying = isCurrentVoicePlaying && playerState.status == PlaybackStatus.Playing
            // Only the message whose id matches greetingGiftMessage gets the swipe wrapper. With
            // no greeting gift message, the comparison is with null and is false.
            val isSelectionEnabled = msg.id == chatState.greetingGiftMessage?.id
            val empty = mi1.a

            if (isSelectionEnabled) {
                composer.g0(-847388483)
                val swipeChanged = composer.h(swipeHandler) or composer.h(msg)
                var swipeAction = composer.S()
                // A new wrapper is built only when the handler or message changed or the read
                // value equals mi1.a. Otherwise the value read from the composer is reused. The
                // five callbacks below follow the same rule.
                if (swipeChanged || swipeAction === empty) {
                    swipeAction = BoundMessageHandler(21, swipeHandler, msg)
                    composer.p0(swipeAction)
                }
                itemModifier = sz1.J(itemModifier, swipeAction as Function1<Any?, Unit>)
                composer.q(false)
            } else {
                composer.g0(1496694173)
                composer.q(false)
            }

            // Select, reply and menu use BoundMessageAction with ints 2, 0 and 1; reaction and
            // link use BoundMessageHandler with 19 and 20. This matches the Function0 and
            // Function1 casts in the call below.
            val selectChanged = composer.f(onMessageClick) or composer.h(msg)
            var onSelect = composer.S()
            if (selectChanged || onSelect === empty) {
                onSelect = BoundMessageAction(onMessageClick, msg, 2)
                composer.p0(onSelect)
            }
            val replyChanged = composer.f(onReplyClick) or composer.h(msg)
            var onReply = composer.S()
            if (replyChanged || onReply === empty) {
                onReply = BoundMessageAction(onReplyClick, msg, 0)
                composer.p0(onReply)
            }
            val reactionChanged = composer.f(onReactionClick) or composer.h(msg)
            var onReaction = composer.S()
            if (reactionChanged || onReaction === empty) {
                onReaction = BoundMessageHandler(19, onReactionClick, msg)
                composer.p0(onReaction)
            }
            val menuChanged = composer.f(onMenuClick) or composer.h(msg)
            var onMenu = composer.S()
            if (menuChanged || onMenu === empty) {
                onMenu = BoundMessageAction(onMenuClick, msg, 1)
                composer.p0(onMenu)
            }
            val linkChanged = composer.f(onLinkClick) or composer.h(msg)
            var onLink = composer.S()
            if (linkChanged || onLink === empty) {
                onLink = BoundMessageHandler(20, onLinkClick, msg)
                composer.p0(onLink)
            }

            // Both modifier, carrying the test tag, and itemModifier, carrying any swipe wrapper,
            // are passed. isPlaying and isCurrentVoicePlaying go as separate flags.
            ChatMessageViews.ChatMessageContent(
                msg,
                shape,
                onSelect as Function0<Unit>,
                onReply as Function0<Unit>,
                modifier,
                otherAvatarUrl,
                null,
                onReaction as Function1<Any?, Unit>,
                isPlaying,
                isCurrentVoicePlaying,
                onMenu as Function0<Unit>,
                onLink as Function1<Any?, Unit>,
                itemModifier,
                showRevenue,
                composer,
                72
            )
            // Ends the block begun at j0, so the separators and the message content are emitted
            // between the two calls.
            composer.q(true)
        } else {
            // Reached when X returns false; nothing is built for this row and only a0 is called.
            composer.a0()
        }
    }
}
