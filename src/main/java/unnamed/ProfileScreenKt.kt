/*
 * Renders a user profile page in Compose. profileScreen shows preview data until the view model's
 * state belongs to the requested user, then passes one merged state to profileBody. profileBody
 * decides what may be shown, draws userInfoCard and the bottom greetBar, and overlays an effect.
 * The effect is aimed at the greet button or the avatar, using layout coordinates those children
 * report. userInfoCard scrolls a column over a cover that grows when pulled down; an invisible tab
 * row inside the list reports its position so a second, interactive copy can float above it and
 * pin under the top bar.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.zalriren.lito.R
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

private val PreviewGray = Color(0xFF8E8E8E)

// 示例数据
private val PreviewState = UserInfoUiState(
    uid = 10001L,
    commonInterests = listOf(RangeUtils2Tag("Karaoke"), RangeUtils2Tag("Coffee")),
    interests = listOf(
        RangeUtils2Tag("Karaoke"),
        RangeUtils2Tag("Movies"),
        RangeUtils2Tag("Fitness"),
        RangeUtils2Tag("Coffee")
    ),
    photos = listOf("mock://album/1", "mock://album/2", "mock://album/3"),
    isFollowing = false,
    isProfileVisible = false
)

/**
 * 底部打招呼 / 关注操作栏
 */
@Composable
fun BoxScope.greetBar(
    isFollowing: Boolean,
    followsMe: Boolean,
    hasGreeted: Boolean,
    isOfficial: Boolean,
    onChat: () -> Unit,
    onGreet: () -> Unit,
    onFollow: () -> Unit,
    onGreetButtonPositioned: (LayoutCoordinates) -> Unit
) {
    // The button's own press interactions are collected into `pressed`, so the scale animation
    // follows the real touch state: it shrinks on Press and returns on Release or Cancel.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = remember { mutableStateOf(false) }
    LaunchedEffect(interactionSource) {
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressed.value = true
                is PressInteraction.Release, is PressInteraction.Cancel -> pressed.value = false
            }
        }
    }
    // 按下时按钮缩小
    val scale = animateFloatAsState(
        targetValue = if (pressed.value) 0.94f else 1.0f,
        animationSpec = spring(dampingRatio = 0.55f),
        label = "userInfoGreetButtonScale"
    )
    // Anchored to the bottom of the enclosing Box with a solid white background. It is padded for
    // horizontal system bars and the navigation bar so the buttons sit above the gesture area.
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal))
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The round follow shortcut only appears for a non-official user whom the viewer has
        // neither greeted nor followed. Once any of these holds, the main button takes the full
        // width.
        if (!hasGreeted && !isFollowing && !isOfficial) {
            Surface(
                onClick = onFollow,
                modifier = Modifier.size(50.dp),
                shape = CircleShape,
                color = ButtonBackground
            ) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
        }
        // The main button chooses its action at click time. It opens chat if a greeting was
        // already sent or both users follow each other; otherwise it sends a greeting. For
        // example, following someone who does not follow back still greets.
        Button(
            onClick = {
                if (hasGreeted || (isFollowing && followsMe)) onChat() else onGreet()
            },
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .onGloballyPositioned(onGreetButtonPositioned)
                .graphicsLayer {
                    // Scaling happens in the graphics layer, so it only changes drawing. Because
                    // onGloballyPositioned sits earlier in the chain, the coordinates reported to
                    // the caller are those of the unscaled button.
                    scaleX = scale.value
                    scaleY = scale.value
                },
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ColorPrimary),
            interactionSource = interactionSource
        ) {
            // The label is chosen by GreetButtonContent from the same three flags that pick the
            // click action above.
            GreetButtonContent(hasGreeted, isFollowing, followsMe)
        }
    }
}

/**
 * 兴趣、签名、标签栏与分页内容
 */
@Composable
fun ColumnScope.historySection(
    isSelf: Boolean,
    commonInterests: List<RangeUtils2Tag>,
    interests: List<RangeUtils2Tag>,
    bio: String?,
    photos: List<String>,
    pagerState: PagerState,
    onTabSelected: (PlaybackEvent) -> Unit,
    onPhotoClick: (List<String>, Int) -> Unit,
    momentsContent: @Composable (Dp) -> Unit,
    tabRowModifier: Modifier,
    tabsEnabled: Boolean,
    minPageHeight: Dp
) {
    // Only the header part (interests, bio, tab row) gets the 16dp side padding; the pager below
    // stays full width so pages can swipe edge to edge.
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        interestsSection(isSelf, commonInterests, interests)
        bioSection(bio ?: "")
        // The tab is found by indexing `entries` with the pager page. This assumes the page count
        // equals the entry count, as rememberPagerState in userInfoCard sets it.
        val currentTab = PlaybackEvent.entries[pagerState.currentPage]
        // In userInfoCard this row is the hidden placeholder whose position drives the floating
        // tab row. tabsEnabled is false there, so only the floating copy reacts to taps.
        tabRow(currentTab, onTabSelected, tabRowModifier, tabsEnabled)
    }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) { page ->
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = minPageHeight)) {
            // Pages are mapped to tabs by the same index as the tab row, so tab selection through
            // `ordinal` and swiping land on the same page.
            when (PlaybackEvent.entries[page]) {
                // The moments page receives the minimum page height too, so it can size its own
                // empty or loading state to fill the visible area.
                PlaybackEvent.VOICE -> momentsContent(minPageHeight)
                PlaybackEvent.DEFAULT -> photoGrid(photos, onPhotoClick)
            }
        }
    }
}

/**
 * 兴趣标签
 */
@Composable
fun interestsSection(
    isSelf: Boolean = false,
    commonInterests: List<RangeUtils2Tag>,
    interests: List<RangeUtils2Tag>
) {
    // The whole section, title included, is skipped when both lists are empty.
    if (commonInterests.isEmpty() && interests.isEmpty()) {
        return
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title row has a flexible spacer, so the common-interest badge and count are
            // pushed to the right edge.
            SectionTitle(stringResource(id = R.string.profile_view_text1), 0.dp, 0.dp)
            Spacer(modifier = Modifier.weight(1f))
            // 查看他人主页时显示共同兴趣数
            if (commonInterests.isNotEmpty() && !isSelf) {
                // The shared count is shown only on someone else's profile. A user viewing their
                // own page never sees it, even if commonInterests is non-empty.
                CommonInterestBadge(commonInterests.size)
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.home_main_text3, commonInterests.size.toString()),
                    color = PrimaryText,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // Tags are passed as plain names; the common list is passed separately so InterestTags can
        // tell shared interests apart from the rest.
        InterestTags(
            commonInterests.map { it.name },
            interests.map { it.name },
            Modifier.fillMaxWidth(),
            Int.MAX_VALUE
        )
    }
}

/**
 * 相册九宫格，每行三张
 */
@Composable
fun photoGrid(photos: List<String>, onPhotoClick: (List<String>, Int) -> Unit = { _, _ -> }) {
    // Nothing is drawn for an empty album, so the photos page then shows only its minimum-height
    // box.
    if (photos.isEmpty()) {
        return
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Photos are split into rows of three. For 7 photos this gives rows of 3, 3 and 1.
            photos.chunked(3).forEachIndexed { rowIndex, row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The click passes the full list and the flat index rowIndex * 3 +
                    // columnIndex. For example, the only photo in the third row reports index 6.
                    row.forEachIndexed { columnIndex, url ->
                        val errorPainter = painterResource(id = R.drawable.image_default_avatar_male)
                        AsyncImage(
                            model = url,
                            contentDescription = null,
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(8.dp))
                                .clickable { onPhotoClick(photos, rowIndex * 3 + columnIndex) },
                            error = errorPainter,
                            contentScale = ContentScale.Crop
                        )
                    }
                    // 不足三张时补齐空位
                    repeat(3 - row.size) {
                        // Short last rows are padded with empty square cells of equal weight. A
                        // single photo therefore stays one third wide instead of stretching across
                        // the row.
                        Spacer(modifier = Modifier.weight(1f).aspectRatio(1f))
                    }
                }
            }
        }
    }
}

/**
 * 个性签名
 */
@Composable
fun bioSection(bio: String) {
    // Only an empty string hides the section; historySection turns a null bio into "" before
    // calling.
    if (bio.isEmpty()) {
        return
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionTitle(stringResource(id = R.string.profile_view_text2))
        Text(
            text = bio,
            modifier = Modifier.fillMaxWidth(),
            color = PrimaryText,
            fontSize = 13.sp
        )
    }
}

/**
 * 取消关注确认弹窗
 */
@Composable
fun unfollowDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // The title is the only text passed; the second argument, the message body, is null.
    ConfirmDialog(
        stringResource(id = R.string.me_follow_text2),
        null,
        stringResource(id = R.string.me_follow_button2),
        stringResource(id = R.string.me_follow_button1),
        onDismiss,
        onConfirm
    )
}

/**
 * 头像 / 封面图片，加载失败时显示占位图
 */
@Composable
fun avatarImage(url: String?, @DrawableRes placeholder: Int, modifier: Modifier) {
    // Wrapping the image in key(placeholder) gives each placeholder its own composition group.
    // When the gender-based placeholder changes, the old image state is dropped rather than
    // reused.
    key(placeholder) {
        val placeholderPainter = painterResource(id = placeholder)
        // The same painter is used while loading, on error and as the fallback for a null model. A
        // missing avatar URL therefore shows the placeholder rather than an empty box.
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = modifier,
            placeholder = placeholderPainter,
            error = placeholderPainter,
            fallback = placeholderPainter,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * 个人主页内容区域
 */
@Composable
fun profileBody(
    state: UserInfoUiState,
    userId: String = "",
    onBack: () -> Unit,
    onMoreClick: () -> Unit,
    onFollow: () -> Unit,
    onChat: () -> Unit,
    onGreet: () -> Unit,
    onPhotoClick: (List<String>, Int) -> Unit = { _, _ -> },
    onAvatarClick: (String?) -> Unit,
    onCopyId: (String) -> Unit,
    momentsContent: @Composable (Dp) -> Unit = {},
    modifier: Modifier = Modifier,
    onEffectFinished: () -> Unit = {}
) {
    val gender = state.gender
    val isOfficial = state.isOfficial
    val effectUrl = state.effectUrl
    val isSelf = state.isSelf
    // 资料不可见时的提示文案
    val messageRes = when {
        // Order matters: a deactivated account wins over blocking, and blocking wins over being
        // blocked. Only the first matching message is shown.
        state.isDeactivated() -> R.string.im_chat_toast6
        state.isBlocking -> R.string.profile_edit_text6
        state.isBlockedByUser -> R.string.profile_blocked_by_user
        else -> null
    }
    // Content is visible only when no notice applies, and then only for the owner or for a profile
    // marked visible. A blocked or deactivated owner's page still shows only the notice.
    val showContent = messageRes == null && (isSelf || state.isProfileVisible)
    // All three coordinate holders are keyed on userId, so switching users drops layout data that
    // belongs to the previous profile.
    val rootCoordinates = remember(userId) { mutableStateOf<LayoutCoordinates?>(null) }
    val avatarCoordinates = remember(userId) { mutableStateOf<LayoutCoordinates?>(null) }
    val greetButtonCoordinates = remember(userId) { mutableStateOf<LayoutCoordinates?>(null) }
    // The pool survives recomposition and user changes, so the players it hands out come from one
    // remembered instance.
    val effectPlayerPool = remember { EffectPlayerPool() }
    // Wrapping the URL and callback with rememberUpdatedState lets the dispose block below read
    // their latest values, not the ones captured when the effect started.
    val currentEffectUrl = rememberUpdatedState(effectUrl)
    val currentOnEffectFinished = rememberUpdatedState(onEffectFinished)
    // Runs its dispose when userId changes or the body leaves composition. If an effect URL was
    // still set, onEffectFinished is reported so the caller can clear it.
    DisposableEffect(userId) {
        onDispose {
            if (currentEffectUrl.value != null) currentOnEffectFinished.value()
        }
    }
    // The root's coordinates are the reference frame for the effect target bounds computed below.
    Box(modifier = modifier.fillMaxSize().onGloballyPositioned { rootCoordinates.value = it }) {
        // Male and female each get their own default avatar; any other gender value falls back to
        // the app icon.
        val avatarPlaceholder = when (gender) {
            Gender.Male -> R.drawable.image_default_avatar_male
            Gender.Female -> R.drawable.image_default_avatar_female
            else -> R.drawable.icon_lito
        }
        // Official accounts use a bundled flag image and a fixed country name in place of the
        // account's own country data.
        val countryFlagRes: Int? = if (isOfficial) R.mipmap.icon_lito_logo_flag else null
        val countryName = if (isOfficial) "Lito" else state.countryName

        // Official accounts get no more button (onMoreClick is null) and no ID row.
        userInfoCard(
            displayId = state.displayId,
            userId = userId,
            isSelf = isSelf,
            messageRes = messageRes,
            showContent = showContent,
            avatarUrl = state.avatarUrl,
            avatarPlaceholder = avatarPlaceholder,
            nickname = state.nickname,
            age = state.age,
            isMale = gender != Gender.Female,
            countryFlagUrl = state.countryFlagUrl,
            countryFlagRes = countryFlagRes,
            countryName = countryName,
            commonInterests = state.commonInterests,
            interests = state.interests,
            bio = state.bio,
            photos = state.photos,
            onBack = onBack,
            onMoreClick = if (!isOfficial) onMoreClick else null,
            onPhotoClick = onPhotoClick,
            onAvatarClick = onAvatarClick,
            onCopyId = onCopyId,
            momentsContent = momentsContent,
            modifier = Modifier.fillMaxSize(),
            onAvatarPositioned = { avatarCoordinates.value = it },
            isVerified = state.isVerified,
            isOfficial = state.isOfficial,
            isDeactivated = state.isDeactivated(),
            showId = !isOfficial
        )

        // The greet bar is hidden on your own page, before data has loaded, and whenever the
        // content is hidden by a notice or privacy.
        if (!isSelf && state.isLoaded && showContent) {
            greetBar(
                state.isFollowing,
                state.followsMe,
                state.hasGreeted,
                state.isOfficial,
                onChat,
                onGreet,
                onFollow
            ) { greetButtonCoordinates.value = it }
        }

        // 注销用户不播放特效
        val effect = if (effectUrl == null || state.isDeactivated()) null else effectUrl
        // A new player is taken from the pool whenever the effect URL changes. The same URL keeps
        // its player across recompositions.
        if (effect != null) {
            val player = remember(effect) { effectPlayerPool.newPlayer() }
            // The keys are the remembered state holders, not their values, so the lambda is
            // rebuilt only when userId replaces them. It reads the values each time it is called,
            // so it always sees the latest coordinates.
            val targetBounds = remember(rootCoordinates, avatarCoordinates, greetButtonCoordinates) {
                {
                    val root = rootCoordinates.value
                    // The greet button is preferred as the target; the avatar is used when the
                    // button is absent, for example on your own page.
                    val target = greetButtonCoordinates.value ?: avatarCoordinates.value
                    // Both nodes must still be attached, since localBoundingBoxOf is only valid on
                    // attached coordinates. Otherwise the lambda returns null and the overlay gets
                    // no target.
                    if (root != null && target != null && root.isAttached && target.isAttached) {
                        root.localBoundingBoxOf(target)
                    } else {
                        null
                    }
                }
            }
            // The overlay matches the root Box's size, so bounds measured relative to the root
            // line up with where it draws.
            EffectOverlay(effect, player, targetBounds, Modifier.matchParentSize(), onEffectFinished)
        }
    }
}

/**
 * id 复制操作
 */
@Composable
fun userIdRow(displayId: String, onCopyId: (String) -> Unit) {
    // An empty ID is shown as "ID: --", and the row's click is disabled, so a blank value is never
    // copied.
    val idText = if (displayId.isNotEmpty()) "ID: $displayId" else "ID: --"
    val copyLabel = stringResource(id = R.string.profile_copy_id)
    Row(
        modifier = Modifier.clickable(
            enabled = displayId.isNotEmpty(),
            onClickLabel = copyLabel,
            role = Role.Button
        ) { onCopyId(displayId) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The copy label is given to accessibility as the click label, so the decorative copy icon
        // needs no content description.
        Text(
            text = idText,
            color = NormalText,
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            lineHeight = 17.sp
        )
        Icon(
            painter = painterResource(id = R.drawable.icon_profile_copy),
            contentDescription = null,
            modifier = Modifier.padding(start = 4.dp).size(14.dp),
            tint = Color.Unspecified
        )
    }
}

/**
 * 性别年龄、国家旗帜与国家名
 */
@Composable
fun userBadges(
    age: Int?,
    isMale: Boolean,
    countryFlagUrl: String?,
    countryFlagRes: Int? = null,
    countryName: String?
) {
    // A bundled flag resource wins over a URL, and a blank URL counts as no flag. Either way the
    // result is passed to AsyncImage as its model.
    val flag: Any? = countryFlagRes ?: if (countryFlagUrl != null && countryFlagUrl.isNotBlank()) countryFlagUrl else null
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The age badge is shown only when an age is known.
        if (age != null) {
            GenderAgeBadge(isMale, age)
            // Without a flag, a 4dp gap separates the badge from a non-blank country name. With a
            // flag, the flag brings its own spacers on both sides instead.
            if (flag == null && countryName != null && countryName.isNotBlank()) {
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        if (flag != null) {
            Spacer(modifier = Modifier.width(4.dp))
            // Drawn at a fixed 19x14dp with slightly rounded corners.
            AsyncImage(
                model = flag,
                contentDescription = null,
                modifier = Modifier.size(19.dp, 14.dp).clip(RoundedCornerShape(3.dp))
            )
            Spacer(modifier = Modifier.size(4.dp))
        }
        // Null or empty names are dropped; a whitespace-only name is still shown here.
        val country = if (countryName.isNullOrEmpty()) null else countryName
        if (country != null) {
            Text(
                text = country,
                color = NormalText,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/**
 * 用户信息卡片（封面、头像、昵称、资料与历史记录）
 */
@Composable
fun userInfoCard(
    displayId: String,
    userId: String = "",
    isSelf: Boolean,
    messageRes: Int?,
    showContent: Boolean,
    avatarUrl: String?,
    @DrawableRes avatarPlaceholder: Int,
    nickname: String,
    age: Int?,
    isMale: Boolean,
    countryFlagUrl: String?,
    countryFlagRes: Int? = null,
    countryName: String?,
    commonInterests: List<RangeUtils2Tag>,
    interests: List<RangeUtils2Tag>,
    bio: String?,
    photos: List<String>,
    onBack: () -> Unit,
    onMoreClick: (() -> Unit)?,
    onPhotoClick: (List<String>, Int) -> Unit = { _, _ -> },
    onAvatarClick: (String?) -> Unit,
    onCopyId: (String) -> Unit,
    momentsContent: @Composable (Dp) -> Unit = {},
    modifier: Modifier = Modifier,
    onAvatarPositioned: (LayoutCoordinates) -> Unit = {},
    isVerified: Boolean = false,
    isOfficial: Boolean = false,
    isDeactivated: Boolean = false,
    showId: Boolean = true
) {
    // 注销用户或空链接时不加载头像
    val avatar = if (avatarUrl == null || isDeactivated || avatarUrl.isBlank()) null else avatarUrl
    // This scroll state drives the cover zoom hookup, the avatar fade and the floating tab row's
    // position, so all three stay in sync with the list.
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Position and size values reported by layout callbacks are kept in state so that offsets and
    // heights computed from them update on the next frame.
    val rootTop = remember { mutableFloatStateOf(0f) }
    val containerHeight = remember { mutableIntStateOf(0) }
    val topBarHeight = remember { mutableIntStateOf(0) }
    // Infinity means the placeholder tab row has not been positioned yet; the floating tab row is
    // not drawn until it becomes finite.
    val tabRowTop = remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
    val tabRowHeight = remember { mutableIntStateOf(0) }
    // Keying on userId gives each profile a fresh pager, so opening another user starts on the
    // first page.
    val pagerState = key(userId) {
        rememberPagerState { PlaybackEvent.entries.size }
    }
    // Read from the pager so the floating tab row highlights whatever page is current, whether
    // reached by tapping or by swiping.
    val currentTab = PlaybackEvent.entries[pagerState.currentPage]
    val scope = rememberCoroutineScope()
    // Tab taps launch an animated page scroll. The tab's ordinal is used as the page index, so
    // entry order and page order must match.
    val onTabSelected: (PlaybackEvent) -> Unit = remember(scope, pagerState) {
        { tab -> scope.launch { pagerState.animateScrollToPage(tab.ordinal) } }
    }
    // 下拉时封面放大
    val pullDistance = remember { mutableFloatStateOf(0f) }
    // The pull distance is animated with a spring and divided by 1400. A 280px pull gives 0.2; a
    // 700px pull gives 0.5.
    val pullProgress = animateFloatAsState(
        targetValue = pullDistance.floatValue,
        animationSpec = spring(),
        label = "profileCoverPull"
    ).value / 1400f
    // The extra scale is capped at 0.32, so the cover grows to at most 1.32x. For example,
    // progress 0.2 gives 1.2 and progress 0.5 is capped to 1.32.
    val coverScale = (if (pullProgress > 0.32f) 0.32f else pullProgress) + 1.0f
    // CoverPullConnection is given the scroll state and the pull distance, and is installed as the
    // nested-scroll connection on the root Box.
    val pullConnection = remember(scrollState) { CoverPullConnection(scrollState, pullDistance) }
    // The header is 250dp plus the status bar inset, so the cover always extends behind the status
    // bar.
    val headerHeight = WindowInsets.systemBars.asPaddingValues().calculateTopPadding() + 250.dp
    val horizontalInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
    // 头像随滚动淡出的距离
    val collapseRange = (with(density) { (headerHeight - 16.dp).toPx() } - topBarHeight.intValue)
        .coerceAtLeast(1f)
    // The avatar fades out over collapseRange: the header height minus 16dp, minus the top bar,
    // clamped to at least 1px so the division is safe. Example: a 274dp header at density 2 gives
    // 516px; minus a 112px top bar gives 404px, so scrolling 202px gives 0.5 (half opacity).
    val avatarCollapseFraction: () -> Float = remember(scrollState, collapseRange) {
        { (scrollState.value / collapseRange).coerceIn(0f, 1f) }
    }
    // derivedStateOf makes clickability change only when the fraction crosses 1. A fully faded
    // avatar cannot be tapped.
    val avatarClickable = remember(collapseRange) { derivedStateOf { avatarCollapseFraction() < 1f } }
    // Each page is at least the container height minus the top bar, the tab row, the 16dp overlap
    // and the 92dp bottom padding, plus 1px. Example at density 2: 2000 - 112 - 80 - (32 + 184) +
    // 1 = 1593px, about 796.5dp. This makes the list long enough to scroll the tab row up to the
    // top bar even when a page is short.
    val pageMinHeight = with(density) {
        (containerHeight.intValue - topBarHeight.intValue - tabRowHeight.intValue -
                (16.dp.roundToPx() + 92.dp.roundToPx()) + 1).coerceAtLeast(0).toDp()
    }

    // The root records its own root-space top so the tab row's position can be converted to this
    // Box's frame. Its height feeds the page minimum height, and it hosts the pull connection for
    // the whole screen.
    Box(
        modifier = modifier
            .background(Color.White)
            .clipToBounds()
            .onGloballyPositioned { rootTop.floatValue = it.positionInRoot().y }
            .onSizeChanged { containerHeight.intValue = it.height }
            .nestedScroll(pullConnection)
    ) {
        // 封面
        Box(modifier = Modifier.fillMaxWidth().height(headerHeight).clipToBounds()) {
            // The cover reuses the avatar URL and placeholder, scaled by the pull amount. The
            // clipped parent keeps the enlarged image inside the header.
            avatarImage(
                avatar,
                avatarPlaceholder,
                Modifier.fillMaxSize().graphicsLayer {
                    scaleX = coverScale
                    scaleY = coverScale
                }
            )
            // Darkens the top and bottom edges of the cover, so the white top-bar icons stay
            // readable over bright images.
            Box(
                modifier = Modifier.fillMaxSize().background(
                    Brush.verticalGradient(
                        listOf(Color.Black.copy(alpha = 0.2f), Color.Transparent, Color.Black.copy(alpha = 0.2f))
                    )
                )
            )
        }

        // The scrolling column starts below the top bar and is clipped with rounded top corners.
        // Scrolled content therefore disappears under a rounded edge instead of sliding behind the
        // bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(horizontalInsets)
                .padding(top = with(density) { topBarHeight.intValue.toDp() })
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .verticalScroll(scrollState)
        ) {
            // The spacer is the header height minus the top bar, never negative. Together with the
            // top padding, the card therefore begins where the cover ends.
            Spacer(
                modifier = Modifier.height(
                    maxOf(headerHeight - with(density) { topBarHeight.intValue.toDp() }, 0.dp)
                )
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                // The -16dp offset makes the white card overlap the cover's bottom edge. The 58dp
                // top padding leaves room for the avatar pulled up above it, and the 92dp bottom
                // padding keeps the last content clear of the greet bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = (-16).dp)
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(Color.White)
                        .padding(top = 58.dp, bottom = 92.dp)
                ) {
                    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Deactivated accounts show a fixed label instead of their nickname,
                            // and lose every badge, the ID, the country info and the divider
                            // below.
                            val name = if (isDeactivated) {
                                stringResource(id = R.string.im_deactivated_user)
                            } else {
                                nickname
                            }
                            // weight(1f, fill = false) lets a long name shrink and ellipsize while
                            // still leaving room for the badges after it.
                            Text(
                                text = name,
                                modifier = Modifier.weight(1f, fill = false),
                                color = DarkText,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.titleLarge.copy(fontSize = 17.sp, lineHeight = 22.sp)
                            )
                            if (!isDeactivated) {
                                UserBadgeRow(
                                    isMale,
                                    isVerified,
                                    Modifier.padding(start = 4.dp),
                                    isOfficial = isOfficial,
                                    nickname = nickname,
                                    avatarUrl = avatarUrl
                                )
                            }
                        }
                        if (!isDeactivated) {
                            if (showId) {
                                Spacer(modifier = Modifier.height(8.dp))
                                userIdRow(displayId, onCopyId)
                            }
                            Spacer(modifier = Modifier.height(10.dp))
                            userBadges(age, isMale, countryFlagUrl, countryFlagRes, countryName)
                            Spacer(modifier = Modifier.height(16.dp))
                            HorizontalDivider(color = DividerColor)
                        }
                    }
                    // A notice replaces all profile sections. It is pushed 85dp down so it sits
                    // clear of the header area.
                    if (messageRes != null) {
                        ProfileNotice(
                            stringResource(id = messageRes),
                            Modifier.padding(horizontal = 16.dp).padding(top = 85.dp)
                        )
                    } else if (showContent) {
                        // 列表内的标签栏只占位，可点击的标签栏悬浮在上层
                        historySection(
                            isSelf = isSelf,
                            commonInterests = commonInterests,
                            interests = interests,
                            bio = bio,
                            photos = photos,
                            pagerState = pagerState,
                            onTabSelected = onTabSelected,
                            onPhotoClick = onPhotoClick,
                            momentsContent = momentsContent,
                            tabRowModifier = Modifier
                                .onGloballyPositioned {
                                    // The tab row's y is converted to the root Box's frame, then
                                    // the current scroll is added back. The stored value is the
                                    // row's position in the list, unaffected by scrolling, and the
                                    // floating row subtracts the live scroll from it.
                                    tabRowTop.floatValue = it.positionInRoot().y - rootTop.floatValue + scrollState.value
                                }
                                .onSizeChanged { tabRowHeight.intValue = it.height }
                                .graphicsLayer { alpha = 0f }
                                .clearAndSetSemantics { },
                            tabsEnabled = false,
                            minPageHeight = pageMinHeight
                        )
                    }
                }
                // 头像
                Box(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .offset(y = (-60).dp)
                        .size(86.dp)
                        .onGloballyPositioned(onAvatarPositioned)
                        .graphicsLayer { alpha = 1f - avatarCollapseFraction() }
                        .clip(CircleShape)
                        .border(1.dp, Color.White, CircleShape)
                ) {
                    // Taps report the same URL that was loaded (null for deactivated or blank
                    // URLs). Taps are off once the avatar has fully faded or the account is
                    // deactivated.
                    avatarImage(
                        avatar,
                        avatarPlaceholder,
                        Modifier
                            .align(Alignment.Center)
                            .size(85.dp)
                            .clip(CircleShape)
                            .testTag("user_info_avatar")
                            .clickable(
                                enabled = avatarClickable.value && !isDeactivated,
                                role = Role.Image
                            ) { onAvatarClick(avatar) }
                    )
                }
            }
        }

        // 吸顶标签栏
        if (showContent && tabRowTop.floatValue.isFinite()) {
            // The interactive tab row follows the placeholder's position on screen until it would
            // rise above the top bar, then sticks at the top bar height. Its scrollable modifier
            // forwards drags on it to the list's scroll state.
            tabRow(
                currentTab,
                onTabSelected,
                Modifier
                    .offset {
                        // Example: a placeholder at 900px with 850px scrolled gives 50. With a
                        // 112px top bar, max picks 112, so the row stays pinned under the bar.
                        IntOffset(
                            0,
                            maxOf(
                                tabRowTop.floatValue - scrollState.value,
                                topBarHeight.intValue.toFloat()
                            ).roundToInt()
                        )
                    }
                    .windowInsetsPadding(horizontalInsets)
                    .scrollable(scrollState, Orientation.Vertical)
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                    .background(Color.White)
                    .padding(horizontal = 16.dp)
            )
        }

        // The top bar is drawn last, on top of everything. Its empty tap handler catches taps on
        // its blank area so they do not reach the content underneath. Its height is measured to
        // place the list, pin the tab row and size the avatar fade.
        editOrMoreButton(
            isSelf,
            onBack,
            if (!isDeactivated) onMoreClick else null,
            Modifier
                .pointerInput(Unit) { detectTapGestures { } }
                .onSizeChanged { topBarHeight.intValue = it.height }
        )
    }
}

/**
 * 个人主页
 */
@Composable
fun profileScreen(
    uid: Long,
    userId: String,
    preview: ProfilePreview?,
    isFollowing: Boolean,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onEditProfile: () -> Unit,
    onOpenChat: () -> Unit,
    onPhotoClick: (List<String>, Int) -> Unit,
    momentList: @Composable ((MomentItem) -> Unit) -> Unit,
    onViewAvatar: (String?) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: UserInfoViewModel = hiltViewModel(),
    source: String?
) {
    // Reports a page view for the profile with the source it was opened from.
    AnalyticsPageView(AnalyticsPage.PROFILE, source)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The fallback state is built from the navigation arguments plus any preview. It is rebuilt
    // only when one of them changes.
    val initialState = remember(uid, userId, preview, isFollowing) {
        mergePreview(UserInfoUiState(userId = userId, uid = uid, isFollowing = isFollowing), preview)
    }
    // 状态尚未切换到当前用户时先显示初始数据
    val current = if (uiState.value.userId == userId && uiState.value.uid == uid) {
        uiState.value
    } else {
        initialState
    }
    // The nickname is resolved for the app's current locale language and falls back to the plain
    // nickname when nothing resolves. Every later use, such as the block dialog, sees the resolved
    // name.
    val localizedNickname = current.localizedNickname?.resolve(LocalAppLocale.current.language)
    val state = current.copy(nickname = localizedNickname ?: current.nickname)
    val isFollowingNow = state.isFollowing
    val isBlocking = state.isBlocking
    val toaster = LocalToastController.current
    val copiedMessage = stringResource(id = R.string.me_main_toast1)
    val analytics = LocalAnalytics.current
    // Pending moment menu and delete target are keyed on userId, so a half-finished action is
    // cleared when another profile is shown.
    val pendingMomentMenu = remember(userId) { mutableStateOf<MomentItem?>(null) }
    val pendingDeleteMomentId = remember(userId) { mutableStateOf<Long?>(null) }
    val onCopyId: (String) -> Unit = remember(toaster, copiedMessage) {
        { id -> toaster.copyText(id, copiedMessage) }
    }
    // The menu is rebuilt when the follow or block flags change. Unfollow appears only while
    // following, Report always, and Block or UnBlock by the current block state. Following and
    // blocking at once gives UnFollow, Report, UnBlock.
    val menuOptions = remember(isBlocking, isFollowingNow) {
        buildList {
            if (isFollowingNow) add(ProfileMenuAction.UnFollow)
            add(ProfileMenuAction.Report)
            add(if (isBlocking) ProfileMenuAction.UnBlock else ProfileMenuAction.Block)
        }.map { action ->
            when (action) {
                ProfileMenuAction.UnFollow ->
                    ActionMenuItem(action, R.drawable.icon_option_menu_unfollow, R.string.me_follow_button1)
                ProfileMenuAction.Report ->
                    ActionMenuItem(action, R.drawable.icon_option_menu_report, R.string.im_chat_button1)
                ProfileMenuAction.Block ->
                    ActionMenuItem(action, R.drawable.icon_option_menu_block, R.string.im_chat_button2)
                ProfileMenuAction.UnBlock ->
                    ActionMenuItem(action, R.drawable.icon_option_menu_unblock, R.string.im_block_button1)
            }
        }
    }
    // Back presses are routed through onBack, the same callback as the top-bar back button.
    BackHandler { onBack() }
    // Loading is keyed only on userId and uid; a change in preview or isFollowing alone does not
    // reload.
    LaunchedEffect(userId, uid) {
        viewModel.load(userId, uid, preview, isFollowing)
    }
    // View model events are collected for as long as this view model instance stays the same, with
    // the close callback and toaster passed in.
    LaunchedEffect(viewModel) {
        viewModel.collectEvents(onClose, toaster)
    }

    // Insets are zeroed because the body applies system-bar padding itself for the cover, top bar,
    // tab row and greet bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = Color.White,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { _ ->
        profileBody(
            state = state,
            userId = userId,
            onBack = onBack,
            onMoreClick = { if (state.isSelf) onEditProfile() else viewModel.showActionSheet() },
            onFollow = viewModel::follow,
            onChat = onOpenChat,
            onGreet = { viewModel.greet(analytics) },
            onPhotoClick = onPhotoClick,
            onAvatarClick = onViewAvatar,
            onCopyId = onCopyId,
            momentsContent = { momentList { moment -> pendingMomentMenu.value = moment } }
        )
    }

    // Nothing below is drawn for a deactivated account: no action sheet, moment menu or dialogs,
    // even if their flags are set.
    if (state.isDeactivated()) {
        return
    }

    // The sheet's visibility is owned by the view model; dismissing and choosing an option are
    // both handled there.
    if (state.showActionSheet) {
        ActionSheet(menuOptions, viewModel::dismissActionSheet) { option ->
            viewModel.onMenuActionSelected(option.action, analytics)
        }
    }

    // The moment menu moves through two local steps: picking delete stores the moment's id and
    // closes the menu, which opens the confirm dialog below.
    val momentMenu = pendingMomentMenu.value
    if (momentMenu != null) {
        MomentOptionsSheet(
            { pendingMomentMenu.value = null },
            {
                pendingDeleteMomentId.value = momentMenu.id
                pendingMomentMenu.value = null
            }
        )
    }

    val momentId = pendingDeleteMomentId.value
    if (momentId != null) {
        // Either button clears the pending id, so the dialog closes whether the moment is deleted
        // or not.
        ConfirmDialog(
            stringResource(id = R.string.moment_delete_confirm_title),
            stringResource(id = R.string.moment_delete_confirm_text),
            stringResource(id = R.string.common_confirm),
            stringResource(id = R.string.common_cancel),
            {
                viewModel.deleteMoment(momentId)
                pendingDeleteMomentId.value = null
            },
            { pendingDeleteMomentId.value = null },
            0.8293333f
        )
    }

    // The block and unfollow dialogs are shown from view model flags, and the same view model
    // handles dismissing and confirming them.
    if (state.showBlockDialog) {
        BlockConfirmDialog(state.nickname, viewModel::dismissBlockDialog, viewModel::confirmBlock)
    }

    if (state.showUnfollowDialog) {
        unfollowDialog(viewModel::dismissUnfollowDialog, viewModel::confirmUnfollow)
    }
}

/**
 * 历史记录标签栏
 */
@Composable
fun tabRow(
    selectedTab: PlaybackEvent,
    onTabSelected: (PlaybackEvent) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true
) {
    // selectableGroup with Role.Tab on each item lets accessibility services read the row as one
    // group of tabs.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 12.dp)
            .selectableGroup(),
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One item is drawn per entry in entry order. The remembered interaction source is tied to
        // each item's position in the loop.
        PlaybackEvent.entries.forEach { tab ->
            val isSelected = selectedTab == tab
            val interactionSource = remember { MutableInteractionSource() }
            // Ripples are turned off (indication = null); the colored bar is the only sign of
            // selection. With enabled false the item ignores taps, which is how the hidden
            // placeholder row stays inert.
            Column(
                modifier = Modifier.selectable(
                    selected = isSelected,
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = enabled,
                    role = Role.Tab,
                    onClick = { onTabSelected(tab) }
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Each entry maps to its own label.
                val text = when (tab) {
                    PlaybackEvent.VOICE -> stringResource(id = R.string.profile_view_text3)
                    PlaybackEvent.DEFAULT -> stringResource(id = R.string.home_tab_button2)
                }
                Text(
                    text = text,
                    color = if (isSelected) PrimaryText else NormalText,
                    fontSize = 14.sp,
                    fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp
                )
                // The indicator box is always laid out and only turns transparent when not
                // selected. Switching tabs therefore never changes the row's height.
                Spacer(modifier = Modifier.height(2.dp))
                // 选中指示条
                Box(
                    modifier = Modifier
                        .width(12.dp)
                        .height(3.dp)
                        .background(
                            if (isSelected) ColorPrimary else Color.Transparent,
                            RoundedCornerShape(16.dp)
                        )
                )
            }
        }
    }
}

/**
 * 顶部栏：返回按钮与编辑 / 更多按钮
 */
@Composable
fun editOrMoreButton(
    isSelf: Boolean,
    onBack: () -> Unit,
    onMoreClick: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Padded for the status bar and horizontal system bars, so the buttons sit below the status
    // bar while the bar itself can draw over the cover.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .windowInsetsPadding(
                WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
            )
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button is always shown, in white, to stand out over the darkened cover.
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
        }
        // 自己的主页显示编辑，他人主页显示更多
        if (onMoreClick != null) {
            // A translucent dark circle keeps the white icon readable on any cover image. The
            // whole button is omitted when no callback is given, such as for official or
            // deactivated accounts.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.35f), CircleShape)
                    .clickable(onClick = onMoreClick),
                contentAlignment = Alignment.Center
            ) {
                // The owner sees a larger 24dp edit icon; everyone else sees a 20dp more icon.
                Icon(
                    painter = painterResource(
                        id = if (isSelf) R.drawable.icon_edit_profile else R.drawable.icon_moment_item_more
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(if (isSelf) 24.dp else 20.dp),
                    tint = Color.White
                )
            }
        }
    }
}
