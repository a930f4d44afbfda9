/*
 * Implements one Function1 whose behaviour is picked by caseId, so a single class can stand in for
 * several different lambdas. Each branch casts first, second, third and the invoke argument to the
 * types it expects, and reads value as its Long parameter; a mismatched argument fails with
 * ClassCastException. Cases 0 and 3 run one bound SQL statement on a SQLiteConnection. Case 1
 * navigates after a recommendation result, 2 and the fallback branch draw, 4 opens a voice
 * playback conversation inside a disposable effect, 5 and 6 handle voice and image message clicks.
 * Case 7 fills an array with per-character bounds.
 */
package unnamed

import android.text.Layout
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import java.util.UUID
import kotlin.Unit
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class CaseFunction private constructor(
	val caseId: Int,
	val value: Long,
	val first: Any?,
	val second: Any?,
	val third: Any?,
) : Function1<Any?, Any?> {

	constructor(
		first: Any?,
		second: Any?,
		value: Long,
		third: Any?,
		caseId: Int,
	) : this(caseId, value, first, second, third)
	/**
	 * Differs from the previous constructor only in typing third as ViewModel; both reorder their
	 * arguments into the private primary constructor.
	 */
	constructor(
		first: Any?,
		second: Any?,
		third: ViewModel,
		value: Long,
		caseId: Int,
	) : this(caseId, value, first, second, third)
	/**
	 * Always builds case 7; the two Ref holders keep the write index and the vertical offset
	 * between calls, so one instance can be invoked once per paragraph and keeps appending.
	 */
	constructor(
		value: Long,
		first: FloatArray,
		second: Ref.IntRef,
		third: Ref.FloatRef,
	) : this(7, value, first, second, third)

	/**
	 * Any caseId outside 0 to 7 reaches the else branch, which draws.
	 */
	override fun invoke(variant: Any?): Any? = when (caseId) {
		0 -> {
			val sessionId = first as String
			val cacheKey = second as String
			val ordinals = third as List<String>
			val handle = variant as SQLiteConnection
			// The SQL text comes from first; placeholders 1 to 4 get fixed values, and every id in
			// the list is bound from placeholder 5 on, so the text needs 4 plus ordinals.size
			// placeholders.
			val statement = handle.prepare(sessionId)
			try {
				statement.bindText(1, "in_flight")
				statement.bindText(2, cacheKey)
				statement.bindLong(3, value)
				statement.bindText(4, "pending")
				// For example, three ids are bound to placeholders 5, 6 and 7.
				ordinals.forEachIndexed { ordinal, id ->
					statement.bindText(5 + ordinal, id)
				}
				statement.step()
			} finally {
				// Closing in finally releases the statement even when a bind or step throws.
				statement.close()
			}
			Unit
		}
		1 -> {
			val viewModel = first as Navigator
			val item = second as RecommendItem?
			val container = third as MessageSender
			val result = variant as RecommendationResult
			item?.cancelIdle()
			// The message at MessageSlot is resolved with value before it is removed.
			container.resolveMessage(MessageSlot, value)
			container.removeMessage(MessageSlot)
			Navigator.navigate(
				viewModel,
				NavigationTarget(
					result.key,
					result.payload,
					null,
				),
				AnalyticsPageEntry(EntrySource.BUTTON, 2),
				2,
			)
			Unit
		}
		2 -> {
			val rect = first as Rect
			val lens = second as Ref.ObjectRef<*>
			val angle = value
			val overlayColor = third as bj0
			val scope = variant as ContentDrawScope
			// Drawing the content first puts the overlay on top of it.
			scope.drawContent()
			val left = rect.left
			val top = rect.top
			val pass = scope.drawContext
			// The overlay is drawn in rect-local coordinates; the translate is undone in finally
			// so later drawing in the same scope is not shifted.
			pass.transform.translate(left, top)
			try {
				DrawScope.A(scope, lens.element as vj, angle, 0L, 0f, overlayColor, 0, 890)
			} finally {
				pass.transform.translate(-left, -top)
			}
			Unit
		}
		3 -> {
			val etag = first as String?
			val lastModified = second as String?
			val originalState = third as String
			val handle = variant as SQLiteConnection
			val statement = handle.prepare("UPDATE download_tasks SET etag = ?, last_modified = ?, updated_at = ? WHERE id = ?")
			try {
				// A null etag or lastModified binds SQL NULL, which clears the column instead of
				// leaving it unchanged.
				if (etag == null) statement.bindNull(1) else statement.bindText(1, etag)
				if (lastModified == null) statement.bindNull(2) else statement.bindText(2, lastModified)
				statement.bindLong(3, value)
				statement.bindText(4, originalState)
				statement.step()
			} finally {
				statement.close()
			}
			Unit
		}
		4 -> {
			val sessionId = first as Long?
			val context = second as VoicePlaybackViewModel
			val elements = third as LifecycleOwnerRef
			val builder = variant as DisposableEffectScope
			val conversationId = value
			// With a null sessionId nothing is opened, but the dispose result is still returned.
			sessionId?.let { id ->
				val extension = id
				val state = context.stateFlow
				// Only an owner whose ownerId equals the session id is used; otherwise the block
				// exits early.
				val owner = context.computeRange()?.takeIf { extension == it.ownerId } ?: return@let
				val current = state.value.conversationId
				// True only when the state already shows conversation value and the active session
				// is this owner.
				val opCode = current != null && current == conversationId && context.activeSession == owner
				// Reopens when the conversation changed, or when it is the same conversation but
				// no lease is held yet.
				if (!opCode || context.leaseId == null) {
					context.logEvent("event=conversation_open sameConversation=$opCode")
					if (!opCode) {
						// A different conversation closes the old one and resets messages, voice
						// and state before the new session starts.
						state.value.conversationId?.let { context.closeConversation(it, "conversation_changed") }
						context.messages = emptyList()
						context.pendingMessages = context.messages
						context.currentVoice = null
						state.value = VoicePlaybackState(conversationId = conversationId)
					}
					context.activeSession = owner
					// A fresh lease id is stored and also passed to the session task.
					val c = UUID.randomUUID().toString()
					context.leaseId = c
					context.sessionJob = context.viewModelScope.launch(
						block = PlaybackSessionTask(context, c, owner, null, 3),
					)
					// Pending messages are applied with true before the stored messages are
					// applied with false.
					if (context.pendingMessages.isNotEmpty()) {
						context.applyMessages(context.pendingMessages, true)
					}
					context.applyMessages(context.messages, false)
				}
			}
			ConversationDisposeResult(builder, context, conversationId, elements)
		}
		5 -> {
			val sessionId = first as ChatMessageViewModel
			val elements = second as MessageChatUiState
			val context = third as VoicePlaybackViewModel
			val msg = variant as ImChatMessage
			// Clicks are handled only while the chat shows conversation value and playback state
			// is on the message's conversation.
			if (sessionId.resolveState(elements).conversationId == value) {
				val id = msg.conversationId
				val key = msg.messageId
				val stateFlow = context.stateFlow
				if (stateFlow.value.conversationId == id) {
					(msg.content as? VoiceMessageData)?.let { data ->
						val dataJson = data.url
						if (!dataJson.isBlank()) {
							// Requires the active session to equal computeRange() and a lease to
							// be held.
							context.activeSession?.takeIf { it == context.computeRange() }?.let { op ->
								context.leaseId?.let { baseKey ->
									val e = "$id/$key"
									val cacheKey = VoiceCacheKey(e, dataJson)
									val encodedTaskId = "${op.storageKey}/$e"
									val voiceMessage = Pair(key, dataJson)
									// Clicking the bubble whose voice is current and not Idle only
									// pauses; any other click pauses with reason voice_switch and
									// then starts the new voice.
									val flag = context.currentVoice == voiceMessage && stateFlow.value.status != VoicePlaybackStatus.Idle
									context.logEvent("event=bubble_click action=" + (if (flag) "pause" else "play") + " sameVoice=" + (context.currentVoice == voiceMessage))
									context.pausePlayback(id, if (flag) "bubble_click" else "voice_switch")
									if (!flag) {
										val start = System.nanoTime()
										val played = Ref.BooleanRef()
										context.currentVoice = voiceMessage
										// The generation is bumped and handed to the task.
										val generation = ++context.playbackGeneration
										stateFlow.value = VoicePlaybackState(id, key, VoicePlaybackStatus.Preparing)
										// The job starts lazily, so it is stored in playbackJob
										// before its block first runs.
										val job = context.viewModelScope.launch(
											start = CoroutineStart.LAZY,
											block = VoicePlaybackTask(context, generation, op, baseKey, cacheKey, data, encodedTaskId, played, start, msg, null),
										)
										context.playbackJob = job
										job.start()
									}
								}
							}
						}
					}
				}
			}
			Unit
		}
		6 -> {
			val beforeGroup = first as Function0<*>
			val internamlizationLevel = second as Function1<Any?, *>
			val sessionId = third as ChatMessageViewModel
			val elements = variant as ImChatMessage
			// Only image content is handled; other content types do nothing.
			when (val content = elements.content) {
				is ImageSpec -> {
					// A pending image relaunches the send task only for own messages in
					// conversation value; a finished image runs beforeGroup and then passes its
					// url to the second function.
					if (content.isPending) {
						if (elements.isSelf) {
							val id = content.url
							val key = (sessionId.uiState.value as MessageChatUiState).conversationId
							if (key != null && key == value) {
								sessionId.viewModelScope.launch(
									block = ChatMessageTask(sessionId, value, id, null, 0),
								)
							}
						}
					} else {
						beforeGroup.invoke()
						internamlizationLevel.invoke(content.url)
					}
				}
			}
			Unit
		}
		7 -> {
			// Writes left, top, right and bottom of every character in the range into the array
			val bounds = first as FloatArray
			val arrayStart = second as Ref.IntRef
			val currentTop = third as Ref.FloatRef
			val paragraphInfo = variant as tm6
			val startIndex = paragraphInfo.b
			val paragraph = paragraphInfo.a
			val endIndex = paragraphInfo.c
			// Clamps the requested span to this paragraph by taking the larger of startIndex and
			// o09.f(value), and the smaller of endIndex and o09.e(value).
			val rangeStart = if (startIndex > o09.f(value)) startIndex else o09.f(value)
			val rangeEnd = if (endIndex >= o09.e(value)) o09.e(value) else endIndex
			val localRange = sz1.e(paragraphInfo.d(rangeStart), paragraphInfo.d(rangeEnd))
			var index = arrayStart.element
			val textLayout = paragraph.d
			val startOffset = o09.f(localRange)
			val endOffset = o09.e(localRange)
			val layout = textLayout.f
			val length = layout.text.length
			require(startOffset >= 0) { "startOffset must be > 0" }
			require(startOffset < length) { "startOffset must be less than text length" }
			require(endOffset > startOffset) { "endOffset must be greater than startOffset" }
			require(endOffset <= length) { "endOffset must be smaller or equal to text length" }
			// Four floats per character; offsets 2 to 5 need 12 slots.
			val required = (endOffset - startOffset) * 4
			require(bounds.size - index >= required) {
				"array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4"
			}
			var line = layout.getLineForOffset(startOffset)
			// endOffset is exclusive, so the last line is found from endOffset - 1.
			val lastLine = layout.getLineForOffset(endOffset - 1)
			val positionCache = ez3(textLayout)
			if (line <= lastLine) {
				while (true) {
					val lineStart = layout.getLineStart(line)
					val lineEnd = textLayout.f(line)
					// Each line's characters are clipped to the part of that line inside the
					// range.
					var offset = max(startOffset, lineStart)
					val limit = min(endOffset, lineEnd)
					val lineTop = textLayout.g(line)
					val lineBottom = textLayout.e(line)
					val isLtr = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
					while (offset < limit) {
						val isRtlChar = layout.isRtlCharAt(offset)
						val left: Float
						val right: Float
						// The paragraph direction and the character direction decide which of
						// offset and offset + 1 gives the left edge; for an RTL character in an
						// LTR paragraph, left comes from offset + 1.
						if (isLtr && !isRtlChar) {
							left = positionCache.a(offset, false, false, true)
							right = positionCache.a(offset + 1, true, true, true)
						} else if (isLtr && isRtlChar) {
							right = positionCache.a(offset, false, false, false)
							left = positionCache.a(offset + 1, true, true, false)
						} else if (!isLtr && isRtlChar) {
							right = positionCache.a(offset, false, false, true)
							left = positionCache.a(offset + 1, true, true, true)
						} else {
							left = positionCache.a(offset, false, false, false)
							right = positionCache.a(offset + 1, true, true, false)
						}
						bounds[index] = left
						bounds[index + 1] = lineTop
						bounds[index + 2] = right
						bounds[index + 3] = lineBottom
						index += 4
						offset++
					}
					if (line == lastLine) {
						break
					}
					line++
				}
			}
			val firstIndex = arrayStart.element
			// With arrayStart 8 and o09.d(localRange) equal to 3, filledEnd is 20.
			val filledEnd = o09.d(localRange) * 4 + firstIndex
			var position = arrayStart.element
			// Tops and bottoms are written relative to the paragraph, so this adds the running
			// currentTop to place them below earlier paragraphs.
			while (position < filledEnd) {
				val topIndex = position + 1
				val top = bounds[topIndex]
				val shift = currentTop.element
				bounds[topIndex] = top + shift
				bounds[position + 3] += shift
				position += 4
			}
			// Advances both holders so the next invocation appends after this paragraph.
			arrayStart.element = filledEnd
			val previousTop = currentTop.element
			currentTop.element = paragraph.b() + previousTop
			Unit
		}
		else -> {
			val context = first as j63
			val state = second as State<*>
			val id = value
			val imageAssets = third as al
			val drawScope = variant as DrawScope
			val currProgress = context.invoke()
			// Progress 0.4 or less gives 0, and 1 gives 1; for example, 0.7 gives 0.3 * 5 / 3 =
			// 0.5.
			val percent = max(min(1f, currProgress) - 0.4f, 0f) * 5f / 3f
			// Zero until progress passes 1 in magnitude, and capped at 2.
			val tension = (abs(currProgress) - 1f).coerceIn(0f, 2f)
			// At progress 1: (0.4 - 0.25 + 0) * 0.5 = 0.075, so startAngle is 27 and endAngle is
			// 0.875 * 360 = 315.
			val rotation = (0.4f * percent + -0.25f + (tension - tension.pow(2) / 4f)) * 0.5f
			val startAngle = rotation * 360f
			val endAngle = (0.8f * percent + rotation) * 360f
			val scale = min(1f, percent)
			val arrowValues = pz(rotation, startAngle, endAngle, scale)
			val alpha = (state.value as Number).toFloat()
			val pivot = drawScope.center
			val drawContext = drawScope.drawContext
			val previousSize = drawContext.size
			drawContext.canvas.save()
			try {
				drawContext.transform.rotate(rotation, pivot)
				val arcRadius = with(drawScope) { 5.5f.dp.toPx() }
				// Half the stroke width plus the arc radius, 6.75dp in all.
				val radius = with(drawScope) { 2.5f.dp.toPx() } / 2f + arcRadius
				val center = drawScope.size.center
				val rect = Rect(
					center.x - radius,
					center.y - radius,
					center.x + radius,
					center.y + radius,
				)
				// The sweep is endAngle minus startAngle, 288 degrees at progress 1.
				DrawScope.s0(
					drawScope,
					id,
					startAngle,
					endAngle - startAngle,
					rect.topLeft,
					rect.size,
					alpha,
					Stroke(width = with(drawScope) { 2.5f.dp.toPx() }, cap = StrokeCap.Butt),
					768,
				)
				x10.y(drawScope, imageAssets, rect, id, alpha, arrowValues)
			} finally {
				// Restoring in finally undoes the rotation and the size even if drawing throws.
				drawContext.canvas.restore()
				drawContext.size = previousSize
			}
			Unit
		}
	}
}
