/*
 * Renders a daily check-in dialog with Jetpack Compose, driven by TaskCenterViewModel's uiState.
 * checkInRoute shows nothing while Loading and a redirect page for Redirect; for any other state
 * it shows a dialog built by checkInContent. checkInContent crossfades between checkInPanel, a
 * grid of day tiles with a check-in button, and rewardReveal, which shows the reward either as an
 * icon or as a LuckyWheel with placeholder text until the reveal. The dismiss request, the
 * redirect close, the error close icon, the reward button and a failed refresh all call
 * tryCheckIn, which shares one remembered checking flag so the closing sequence runs once. All
 * text goes through drawText, and revealText stacks real text and placeholder in one slot.
 */
package unnamed

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zalriren.lito.R
import unnamed.CheckInColors as wb1
import unnamed.PopUpType as DialogScene

@JvmField
val firstIndex = 0

// Sample check-in week; not referenced anywhere in this file.
private val previewCheckInItems = listOf("200", "200", "随机奖励", "300", "300", "300", "随机奖励")
    .mapIndexed { index, content ->
        CheckInItemUiModel(
            day = "第${index + 1}次",
            iconUrl = "",
            content = content,
            isClaimed = index == 0,
            isAvailable = false,
            isHighlighted = index == 2 || index == 6
        )
    }

/**
 * Pill-shaped Material3 button with a one-line label and an optional smaller subtext beneath it.
 * isDisabledLook only recolors the enabled state. The disabled colors check isSecondary before
 * isOutlined: with both true the disabled container is full ColorPrimary, with only isOutlined it
 * is ColorPrimary at 55% alpha, and with neither it uses the disabled palette. The disabled
 * content color is wb1.c whenever either flag is set.
 */
@Composable
fun checkInButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    isSecondary: Boolean = false,
    minHeight: Int = 36,
    subtext: String? = null,
    isOutlined: Boolean = false,
    fontWeight: FontWeight = wa3.c,
    isDisabledLook: Boolean = false,
) {
    // Height of one 20sp text line plus vertical padding, but never below minHeight.
    val textHeight = with(LocalDensity.current) { 20.sp.toDp() } + 16.dp
    val buttonShape = RoundedCornerShape(46.dp)
    val contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = if (isDisabledLook) ColorButtonDisabled else ColorPrimary,
        contentColor = if (isDisabledLook) ColorButtonDisabledText else wb1.c,
        disabledContainerColor = when {
            isSecondary -> ColorPrimary
            isOutlined -> ColorPrimary.copy(alpha = 0.55f)
            else -> ColorButtonDisabled
        },
        disabledContentColor = if (!isSecondary && !isOutlined) ColorButtonDisabledText else wb1.c
    )
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = textHeight.coerceAtLeast(minHeight.dp)),
        enabled = enabled,
        shape = buttonShape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Limited to one line and given no overflow setting, so a long label is cut by Text's
            // default clipping rather than ellipsized.
            Text(text = text, fontWeight = fontWeight, maxLines = 1)
            // Only null skips the second line; an empty subtext still adds an empty Text row.
            if (subtext != null) {
                Text(text = subtext, fontSize = 12.sp)
            }
        }
    }
}

/**
 * Connects the view model to the check-in UI. It starts a refresh, reports when the panel has been
 * shown and turns failure events into toasts. Each close path ends in tryCheckIn, so onDismiss
 * runs once. onCheckedIn is passed down to the reward wheel.
 */
@Composable
fun checkInRoute(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    signInPanel: SignInPanel? = null,
    onCheckedIn: (String?) -> Unit,
    viewModel: TaskCenterViewModel = viewModel(),
    onFinish: () -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val activity = LocalActivity.current
    val toastState = rememberToastState()
    val checkInErrorText = stringResource(R.string.task_checkin_toast1)
    // rememberUpdatedState lets the long-lived effects and remembered lambdas below call the
    // newest onDismiss and onFinish without restarting when the caller passes new lambdas.
    val currentOnDismiss = rememberUpdatedState(onDismiss)
    val currentOnFinish = rememberUpdatedState(onFinish)
    val dialog = rememberConfirmDialogController(DialogScene.CHECK_IN)
    // One guard shared by every tryCheckIn call in this composition; keeping it remembered here
    // keeps the flag across recompositions.
    val checking = remember { mutableStateOf(false) }

    // Remembered so the Dialog gets a stable dismiss callback instead of a new lambda on each
    // recomposition.
    val onDismissRequest: () -> Unit = remember(dialog, viewModel, currentOnDismiss) {
        { tryCheckIn(viewModel, checking, dialog, currentOnDismiss) }
    }
    LaunchedEffect(viewModel) {
        // Runs once per view model. When refresh returns false for the given signInPanel, the
        // route closes at once and the panel is never shown.
        if (!viewModel.refresh(signInPanel)) {
            tryCheckIn(viewModel, checking, dialog, currentOnDismiss)
        }
    }
    // Keyed on whether the state is Success, not on the state value. A Success that carries new
    // data therefore does not call onPanelShown and onFinish again; they rerun only after the
    // state leaves Success and comes back.
    LaunchedEffect(viewModel, uiState is CheckInUiState.Success) {
        if (uiState is CheckInUiState.Success) {
            viewModel.onPanelShown()
            currentOnFinish.value()
        }
    }
    LaunchedEffect(viewModel, checkInErrorText) {
        // Each failure event shows the same localized toast. Keying on the text restarts the
        // collection when that string changes, for example after a locale change.
        viewModel.checkInFailed.collect { toastState.show(checkInErrorText) }
    }
    DisposableEffect(viewModel, activity) {
        // The activity is handed over together with a close callback, and detach runs when the
        // activity or view model key changes or the route leaves composition.
        viewModel.attach(activity) { tryCheckIn(viewModel, checking, dialog, currentOnDismiss) }
        onDispose { viewModel.detach() }
    }

    when (val state = uiState) {
        // While loading no Dialog is composed at all, so nothing appears on screen yet.
        CheckInUiState.Loading -> Unit
        is CheckInUiState.Redirect -> {
            val target = state.target
            val onRedirectClose: () -> Unit = remember(dialog, viewModel, currentOnDismiss) {
                { tryCheckIn(viewModel, checking, dialog, currentOnDismiss) }
            }
            // The redirect page is shown instead of the dialog; its close goes through the same
            // guarded tryCheckIn.
            CheckInRedirectPage(
                modifier = modifier,
                url = target.url,
                title = target.title,
                extra = target.extra,
                onClose = onRedirectClose
            )
        }
        else -> {
            // usePlatformDefaultWidth = false drops the platform dialog width, so checkInContent's
            // own 320dp cap decides how wide the dialog is.
            Dialog(
                onDismissRequest = onDismissRequest,
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                // checkInContent passes these positionally into checkInPanel's onCheckIn, onRetry
                // and onClose. As a result the panel's check-in button calls viewModel.checkIn(),
                // its retry button calls viewModel.retry(), and its error close icon runs
                // onDismissRequest. onAction is the reward screen's button, which closes the
                // dialog.
                checkInContent(
                    state = state,
                    onClose = { viewModel.checkIn() },
                    onDone = { viewModel.retry() },
                    onRetry = onDismissRequest,
                    onAction = { tryCheckIn(viewModel, checking, dialog, currentOnDismiss) },
                    modifier = modifier,
                    onSpin = onCheckedIn
                )
            }
        }
    }
}

// Runs the closing sequence only once; returns false when it is already in progress.
fun tryCheckIn(
    viewModel: TaskCenterViewModel,
    checking: MutableState<Boolean>,
    dialog: ConfirmDialogController,
    done: State<() -> Unit>,
    actionType: ActionType? = null,
    str: String? = null
): Boolean {
    // Nothing here sets the flag back to false. After the first call, every later call sharing
    // this flag returns false and does nothing.
    if (checking.value) return false
    checking.value = true
    // The confirm dialog appears only when an actionType is given. The calls in checkInRoute pass
    // none, so they only reset the view model and run the dismiss callback.
    actionType?.let { dialog.show(it, message = str) }
    viewModel.reset()
    done.value()
    return true
}

@Composable
fun checkInContent(
    state: CheckInUiState,
    onClose: () -> Unit,
    onDone: () -> Unit,
    onRetry: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier,
    onSpin: (String?) -> Unit
) {
    // Fills the available width up to 320dp: on a 360dp-wide window it is 320dp, on a 300dp one it
    // is 300dp.
    Box(
        modifier = modifier
            .widthIn(max = 320.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        if (state is CheckInUiState.Ended) {
            // Composed before AnimatedContent so it draws behind the card. matchParentSize keeps
            // the oversized spinning image from enlarging the Box.
            successBackground(Modifier.matchParentSize())
        }
        AnimatedContent(
            targetState = state,
            modifier = Modifier.fillMaxWidth(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "checkInPage",
            contentKey = { it::class }
        ) { target ->
            if (target is CheckInUiState.Ended) {
                // The Offset callback for the wheel is a no-op here.
                rewardReveal(target, onAction, Modifier.fillMaxWidth(), onSpin, {})
            } else {
                checkInPanel(target, onClose, onDone, onRetry, Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
fun rewardIcon(url: String, modifier: Modifier) {
    // Coil loads the image asynchronously; it is decorative, so it has no content description.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = dn1.b
    )
}

@Composable
fun checkInPanel(
    state: CheckInUiState,
    onCheckIn: () -> Unit,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier
) {
    // Only Success carries data. For any other state data is null, and the panel keeps its layout
    // but shows a spinner or an error over it.
    val success = state as? CheckInUiState.Success
    val data = success?.data
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(wb1.c)
            .verticalScroll(rememberScrollState())
    ) {
        // The header artwork is flipped horizontally in right-to-left layouts so it mirrors along
        // with the text.
        Image(
            painter = painterResource(R.mipmap.check_in_panel_header),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .graphicsLayer { scaleX = if (isRtl) -1f else 1f },
            contentScale = dn1.f
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Positional arguments: 22sp line height, 90% alpha title color, weight wa3.e,
            // centered.
            drawText(
                data?.title ?: "",
                16.sp,
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 22.dp),
                22.sp,
                ColorTextPrimary.copy(alpha = 0.9f),
                wa3.e,
                TextAlign.Center
            )
            Spacer(Modifier.height(8.dp))
            drawText(
                data?.subtitle ?: "",
                13.sp,
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 18.dp),
                18.sp,
                Color(0xFF818181),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(20.dp))
            // Stacks the grid and button with an overlay. The invisible grid keeps the card the
            // same height while loading or failed, so it does not jump when data arrives.
            Box(Modifier.fillMaxWidth()) {
                // Without data the grid keeps its size but is invisible and hidden from accessibility.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (data == null) Modifier.alpha(0f).clearAndSetSemantics {} else Modifier),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                        // Four tiles share the width with three 8dp gaps. With a 320dp card minus
                        // 24dp of padding, maxWidth is 296dp, so each tile is (296 − 24) / 4 =
                        // 68dp.
                        val tileWidth = (maxWidth - 8.dp * 3) / 4
                        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Rows of four: seven days give a row of four and a row of three. The
                            // short row starts at the leading edge, with tiles of the same width.
                            data?.days.orEmpty().chunked(4).forEach { rowItems ->
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    rowItems.forEach { item ->
                                        dayTile(item, Modifier.width(tileWidth), item.isHighlighted)
                                    }
                                }
                            }
                        }
                    }
                    Spacer(Modifier.height(16.dp))
                    // A zero minimum interactive size stops Material from padding the button out
                    // to its default touch-target height, so the button's own heightIn applies.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                        checkInButton(
                            text = data?.buttonText ?: "",
                            onClick = onCheckIn,
                            modifier = Modifier.fillMaxWidth(),
                            enabled = success?.canCheckIn == true
                        )
                    }
                }
                if (data == null) {
                    // matchParentSize covers exactly the footprint of the hidden grid, and the
                    // 24dp padding keeps the message off the edges.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .padding(24.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Error shows its message with a retry button; any other state without
                        // data shows a spinner.
                        if (state is CheckInUiState.Error) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                drawText(state.message, 14.sp, textAlign = TextAlign.Center)
                                Spacer(Modifier.height(12.dp))
                                TextButton(onClick = onRetry) {
                                    Text(text = stringResource(R.string.common_retry))
                                }
                            }
                        } else {
                            CircularProgressIndicator(color = ColorPrimary)
                        }
                    }
                }
            }
        }
        // The close icon exists only in the Error state, pinned to the top end corner over the
        // header.
        if (state is CheckInUiState.Error) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(44.dp)
                    .clickable(role = Role.Button, onClick = onClose),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.check_in_close),
                    contentDescription = stringResource(R.string.common_close),
                    modifier = Modifier.size(22.dp)
                )
            }
        }
    }
}

// Shows either the text or, while showPlaceholder is set, the placeholder in the same spot.
@Composable
fun revealText(
    text: String,
    fontSize: TextUnit,
    modifier: Modifier,
    placeholder: String?,
    showPlaceholder: Boolean,
    lineHeight: TextUnit,
    color: Color = ColorTextPrimary,
    placeholderColor: Color = color,
    fontWeight: FontWeight = wa3.c,
    alpha: Float = 1f,
) {
    // lineHeight.value is read as plain dp: a 22.sp line height gives a 22dp minimum height
    // whatever the font scale.
    Box(
        modifier = modifier.heightIn(min = lineHeight.value.dp),
        contentAlignment = Alignment.Center
    ) {
        // Both texts stay composed and measured in the same Box, so the slot is as large as the
        // bigger one and switching causes no layout shift. The hidden one also has its semantics
        // cleared so screen readers announce only the visible text.
        drawText(
            text,
            fontSize,
            Modifier
                .fillMaxWidth()
                .then(if (showPlaceholder) Modifier.alpha(0f).clearAndSetSemantics {} else Modifier.alpha(alpha)),
            lineHeight,
            color,
            fontWeight,
            TextAlign.Center
        )
        // With a null or blank placeholder only the main text is drawn. If showPlaceholder is
        // still set, the slot then shows nothing.
        if (!placeholder.isNullOrBlank()) {
            drawText(
                placeholder,
                fontSize,
                Modifier
                    .fillMaxWidth()
                    .then(if (showPlaceholder) Modifier else Modifier.alpha(0f).clearAndSetSemantics {}),
                lineHeight,
                placeholderColor,
                fontWeight,
                TextAlign.Center
            )
        }
    }
}

/**
 * Draws one day of the grid: a rounded card with a claimed mark or reward icon and the reward
 * text, then the day label below. A null item draws an empty card. The check-in panel passes
 * item.isHighlighted as isDisabled.
 */
@Composable
fun dayTile(item: CheckInItemUiModel?, modifier: Modifier, isDisabled: Boolean) {
    val shape = RoundedCornerShape(8.dp)
    // A tile is emphasized with a purple gradient, border and overlay artwork when it is claimed
    // or available.
    val highlighted = item != null && (item.isClaimed || item.isAvailable)
    // Only claimed tiles that are not also available get the stronger label color and weight.
    val isToday = item != null && item.isClaimed && !item.isAvailable
    val backgroundBrush = if (highlighted) {
        Brush.verticalGradient(
            0f to Color(0xFFE0D3FF),
            0.55f to Color(0xFFFBF9FF),
            1f to wb1.c
        )
    } else {
        Brush.verticalGradient(listOf(Color(0xFFF1F1F1), Color(0xFFFAF9F7)))
    }
    // The extra space moves between bottom padding and the spacer below the icon, so their sum
    // stays 11dp. With the flag the spacer is 7dp and the padding 4dp; without it they are 6dp and
    // 5dp.
    val extraSpace = if (isDisabled) 3.dp else 2.dp
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 68.dp)
                .clip(shape)
                .background(backgroundBrush)
                .then(if (highlighted) Modifier.border(1.dp, ColorPrimary, shape) else Modifier)
        ) {
            if (highlighted) {
                // The overlay artwork fills the card and is mirrored in right-to-left layouts like
                // the header.
                Image(
                    painter = painterResource(R.mipmap.check_in_panel_tile_highlight),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize()
                        .graphicsLayer { scaleX = if (isRtl) -1f else 1f },
                    contentScale = dn1.f
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 3.dp, top = 12.dp, end = 3.dp, bottom = 7.dp - extraSpace),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // A claimed tile shows the claimed mark instead of its reward icon; a null
                    // item shows neither.
                    if (item != null && item.isClaimed) {
                        Image(
                            painter = painterResource(R.drawable.check_in_claimed),
                            contentDescription = stringResource(R.string.task_reward_popup_title2),
                            modifier = Modifier.size(20.5714.dp)
                        )
                    } else if (item != null) {
                        // requiredSize ignores the 28dp box's constraints. A highlighted reward
                        // icon is drawn at 38dp, centered and spilling 5dp past each edge of its
                        // slot.
                        rewardIcon(item.iconUrl, Modifier.requiredSize(if (item.isHighlighted) 38.dp else 28.dp))
                    }
                }
                Spacer(Modifier.height(4.dp + extraSpace))
                drawText(
                    item?.content ?: "",
                    12.sp,
                    color = ColorPrimary,
                    fontWeight = wa3.e,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // Positional arguments: 17sp line height, then color and weight chosen by the
        // claimed-but-not-available check.
        drawText(
            item?.day ?: "",
            12.sp,
            Modifier.heightIn(min = 17.dp),
            17.sp,
            if (isToday) wb1.b else Color(0xFF818181),
            if (isToday) wa3.d else wa3.c,
            TextAlign.Center
        )
    }
}

/**
 * Shows the claimed reward: a title, then either the wheel or a 60dp icon, followed by the
 * description, amount and detail, and a button that closes the dialog. While
 * isPendingRevealAnimation is set and the wheel is shown, the placeholder texts stand in for the
 * real ones.
 */
@Composable
fun rewardReveal(
    reward: CheckInUiState.Ended,
    onClose: () -> Unit,
    modifier: Modifier,
    releasedMon: (String?) -> Unit,
    onRetry: (androidx.compose.ui.geometry.Offset) -> Unit
) {
    val rewardInfo = reward.rewardInfo
    val showWheel = reward.showWheel
    // Placeholder texts are used only with the wheel; the icon layout always shows the real
    // values.
    val placeholder = if (showWheel) rewardInfo.placeholder else null
    // revealAlpha is 0 while the reveal is pending and fades to 1 over 160ms afterwards. The
    // amount and detail therefore fade in, while the title, which gets no alpha, switches at once.
    val revealAlpha by animateFloatAsState(
        targetValue = if (reward.isPendingRevealAnimation) 0f else 1f,
        animationSpec = tween(durationMillis = 160, easing = ll2.a),
        label = "checkInRewardReveal"
    )

    Box(
        modifier = modifier
            .background(wb1.c, RoundedCornerShape(16.dp))
            .verticalScroll(rememberScrollState())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            revealText(
                rewardInfo.title,
                16.sp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                placeholder?.title,
                reward.isPendingRevealAnimation,
                22.sp,
                fontWeight = wa3.d
            )
            if (showWheel) {
                Spacer(Modifier.height(40.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The 234dp wheel is required at full size inside a 100dp-tall box, so it
                    // extends above and below that box and overlaps the spacers around it.
                    LuckyWheel(
                        rewardInfo.wheelItems,
                        rewardInfo.wheelResult,
                        releasedMon,
                        Modifier.requiredSize(234.dp),
                        reward.isPendingRevealAnimation,
                        onRetry
                    )
                }
                Spacer(Modifier.height(6.dp))
            } else {
                Spacer(Modifier.height(20.dp))
                rewardIcon(rewardInfo.iconUrl, Modifier.size(60.dp))
                Spacer(Modifier.height(20.dp))
            }
            drawText(
                rewardInfo.description,
                14.sp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .heightIn(min = 20.dp),
                20.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(12.dp))
            revealText(
                rewardInfo.amount,
                24.sp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .then(if (showWheel) Modifier.offset(x = (-5.5).dp) else Modifier),
                placeholder?.amount,
                reward.isPendingRevealAnimation,
                34.sp,
                ColorPrimary,
                ColorPrimary.copy(alpha = 0.55f),
                wa3.e,
                revealAlpha
            )
            Spacer(Modifier.height(8.dp))
            revealText(
                rewardInfo.detail,
                14.sp,
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                placeholder?.detail,
                reward.isPendingRevealAnimation,
                20.sp,
                if (showWheel) ColorPrimary else ColorTextPrimary,
                ColorPrimary.copy(alpha = 0.55f),
                alpha = revealAlpha
            )
            // The gap before the button is 28dp with the wheel and 24dp with the icon.
            Spacer(Modifier.height(if (showWheel) 28.dp else 24.dp))
            CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
                // The button's label is the reward title, and tapping it runs onClose, which the
                // caller wires to closing the dialog.
                checkInButton(
                    text = rewardInfo.title,
                    onClick = onClose,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    enabled = placeholder == null || !reward.isPendingRevealAnimation
                )
            }
        }
    }
}

@Composable
fun successBackground(modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "checkInSuccessBackground")
    // Rotates 0 to 360 degrees every 14 seconds and jumps back to 0 at each restart.
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 14000, easing = ll2.c), RepeatMode.Restart),
        label = "checkInSuccessBackgroundRotation"
    )
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.mipmap.check_in_success_bg),
            contentDescription = null,
            modifier = Modifier
                .requiredSize(544.dp)
                .graphicsLayer { rotationZ = if (isRtl) -rotation else rotation },
            contentScale = dn1.b
        )
    }
}

/**
 * Shared text helper: ellipsizes past maxLines and by default sets the line height to 1.4 ×
 * fontSize, so 12.sp gets 16.8sp.
 */
@Composable
fun drawText(
    text: String,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    lineHeight: TextUnit = fontSize * 1.4f,
    color: Color = ColorTextPrimary,
    fontWeight: FontWeight = wa3.c,
    textAlign: TextAlign,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = LocalTextStyle.current.copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
    )
}
