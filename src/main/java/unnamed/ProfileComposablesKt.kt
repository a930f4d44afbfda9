/*
 * Builds the Compose UI for the signed-in user's profile page: a user card with avatar, nickname,
 * badges and a copyable ID, a row of follow/follower/friend counts, and two menu layouts (a
 * three-column grid and a vertical list). ProfileRoute collects MyHomeViewModel state with
 * lifecycle awareness, sends toast events to the toaster, forwards lifecycle events, and hands the
 * state plus callbacks to ProfileContent. ProfileContent is stateless and renders UserInfoCard and
 * StatsRow. No composable here keeps shared mutable state; every click goes upward through
 * lambdas. ProfileMenuList and MenuItems are standalone and get their entries from their caller.
 */
package unnamed

import com.zalriren.lito.R

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage

// 个人页卡片共用的圆角形状
val defaultCornerRadius = RoundedCornerShape(8.dp)

/**
 * Draws a 70dp light-gray disc. onClick and showBadge are passed only to ProfileAvatarImage, so
 * when isVerified is false the disc has no click handler and no badge, even if url is valid.
 */
@Composable
fun ProfileAvatar(
    url: String,
    isVerified: Boolean,
    showBadge: Boolean,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .size(70.dp)
            .background(Color.LightGray, CircleShape)
            .testTag("profile_avatar"),
        contentAlignment = Alignment.Center
    ) {
        // 只有 isVerified 为 true 时才显示头像图片，否则只留圆形底色
        if (isVerified) {
            ProfileAvatarImage(url, size = 70.dp, showBadge = showBadge, onClick = onClick)
        }
    }
}

/**
 * Lays out entries in rows of three. Each cell has weight 1f, so a short last row stretches: 7
 * items give rows of 3, 3 and 1, and the lone cell spans the full width. A tap first logs the
 * entry with the tracker and then calls onItemClick.
 */
@Composable
fun ProfileMenuList( items: List<MenuEntry>, title: String?, showDivider: Boolean, onItemClick: (MenuEntry) -> Unit, modifier: Modifier) {
    // Read once during composition so each cell's click lambda captures the same tracker.
    val tracker = LocalTracker.current

    Column(
        modifier = modifier.background(Color.White, defaultCornerRadius)
    ) {

        // 拆成一行一行的，每行 3 个
        val rows = items.chunked(3)
        rows.forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // remember here is tied to the cell's position in the loop, not to the entry, so
                // reordering items keeps each interaction source at its slot. indication is null,
                // so taps show no ripple.
                rowItems.forEach { item ->
                    val interactionSource = remember { MutableInteractionSource() }
                    // 每个格子居中
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                role = Role.Button,
                                onClick = {
                                    tracker.trackClick(item)
                                    onItemClick(item)
                                }
                            )
                            .heightIn(min = 97.dp)
                            .padding(top = 14.dp, bottom = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // item.label is used as the image model and shown as a 48dp cropped
                        // picture, not as text.
                        SectionTitle(item.label, Modifier.size(48.dp))

                        // A null subtitle shows as empty text. weight(1f) makes the text take the
                        // cell height left over from the 97dp minimum.
                        Text(
                            text = item.subtitle ?: "",
                            modifier = Modifier.weight(1f).padding(start = 4.dp, top = 6.dp, end = 4.dp),
                            color = ColorPalette.TextPrimary,
                            fontSize = 11.sp, // 紧凑风格
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            lineHeight = 17.sp
                        )

                        //真实认证才使用auth，其他的不显示
                       if(title != null && item.key == "real_auth"){
                           // The badge also has weight 1f, so on the real_auth cell the subtitle
                           // and the badge split the leftover height equally.
                           AuthBadge( title, showDivider, Modifier.weight(1f).padding(start = 4.dp, top = 4.dp, end = 4.dp)
                           )
                       }


                    }
                }
            }
        }
    }
}

/**
 * Loads imageUrl with Coil's AsyncImage and crops it to fill the size set by the caller's
 * modifier. The null content description marks it as decorative for accessibility.
 */
@Composable
fun SectionTitle(
    imageUrl: String,
    modifier: Modifier,

) {
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}

/**
 * Puts the avatar on the left. On the right, the nickname and badges sit on one line and the
 * tappable ID line sits under them.
 */
@Composable
fun UserInfoCard(
    avatarUrl: String,
    isVerified: Boolean,
    showBadge: Boolean,
    nickname: String,
    idText: String,
    onAvatarClick: () -> Unit,
    onCopyId: () -> Unit,
    showAction: Boolean,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileAvatar(avatarUrl, isVerified, showBadge, onAvatarClick)
        // weight(1f) gives the text column all width left after the 70dp avatar.
        Column(modifier = Modifier.weight(1f).padding(start = 16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f, fill = false) lets a long nickname shrink and end in an ellipsis
                // rather than push the badges out. It never stretches, so the badges sit right
                // after short names.
                Text(
                    nickname,
                    modifier = Modifier.weight(1f, fill = false),
                    color = ColorPalette.TextTitle,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium.copy(fontSize = 17.sp, lineHeight = 22.sp)
                )
                // showBadge and showAction come from the VIP flags set in ProfileContent.
                UserBadges(showBadge, showAction, Modifier.padding(start = 4.dp))
            }
            // 点击整行复制 ID
            Row(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .clickable(interactionSource = null, indication = null, onClick = onCopyId),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = idText,
                    color = ColorPalette.TextSecondary,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = 12.sp)
                )
                // tint Unspecified keeps the drawable's own colors instead of the theme content
                // color.
                Icon(
                    painter = painterResource(R.drawable.icon_profile_copy),
                    contentDescription = stringResource(R.string.profile_copy_id),
                    modifier = Modifier.padding(start = 4.dp).size(14.dp),
                    tint = Color.Unspecified
                )
            }
        }
    }
}


/**
 * Renders entries as a vertical list. The keys language, feedback and settings get a local icon
 * and fallback text, and their taps go to the matching dedicated callback instead of onItemClick.
 * Unlike the grid, no tap here is sent to the tracker.
 */
@Composable
fun MenuItems( items: ArrayList<MenuEntry>, title: String?, showDivider: Boolean, onItemClick: (MenuEntry) -> Unit, onLanguage: () -> Unit, onFeedback: () -> Unit, onSettings: () -> Unit, modifier: Modifier) {
    // 菜单容器
    Column(
        modifier.background(Color.White, defaultCornerRadius).padding(vertical = 2.dp),
    ) {

        items.forEach { item ->
            //item.key = 获取客户端Key
            val titleKey: String? = item.key
            val desc_Text = item.subtitle
                // titleKey is nullable, so entries with no key fall through to the else branch.
                when (titleKey) {
                    "language", "feedback", "settings" -> {
                        // feedback reaches the else branch of both inner whens, giving
                        // me_main_button1 and icon_feedback.
                        val title_Id = when (titleKey) {
                            "language" -> R.string.me_main_button2
                            "settings" -> R.string.me_main_button3
                            else -> R.string.me_main_button1
                        }

                        val icon_Id = when (titleKey) {
                            "language" -> R.drawable.icon_language
                            "settings" -> R.drawable.icon_setting
                            else -> R.drawable.icon_feedback
                        }
                        // 服务端没给标题时使用本地文案
                        val resolvedlabel = if (desc_Text.isNullOrBlank()) stringResource(title_Id) else desc_Text

                        // The inner when always matches, because the outer branch admits only
                        // these three keys.
                        MenuRow(
                            label = resolvedlabel,
                            icon = { Image(painter = painterResource(icon_Id), contentDescription = null) },
                            onClick = {
                                when (titleKey) {
                                    "language" -> onLanguage()
                                    "feedback" -> onFeedback()
                                    "settings" -> onSettings()
                                }
                            }
                        )
                    }

                    else -> {
                        // Server-driven row: a null subtitle becomes an empty label, and
                        // item.label feeds a 24dp image.
                        MenuRow(
                            label = desc_Text ?: "",
                            icon = { SectionTitle(item.label, Modifier.size(24.dp)) },
                            trailing = {
                                if (title != null && item.key == "real_auth") {
                                    // Shown only for the real_auth entry when title is non-null.
                                    AuthBadge(title, showDivider, Modifier)
                                }
                            },
                            onClick = { onItemClick(item) }
                        )
                    }
                }
        }
    }
}

@Composable
fun ProfileRoute(
    modifier: Modifier,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onFollow: () -> Unit,
    onMessage: () -> Unit,
    onAvatar: (String) -> Unit,
    onStats: () -> Unit,
    onBlock: () -> Unit,
    onReport: (String) -> Unit,
    onShare: (String) -> Unit,
    viewModel: MyHomeViewModel = hiltViewModel(),
    screenTitle: String
) {
    // Reports the MY_HOME screen with the given title.
    TrackScreen(ScreenName.MY_HOME, screenTitle)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, which
    // avoids work in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Resolved here because stringResource is composable and cannot be called inside the onCopy
    // lambda.
    val toastMessage = stringResource(R.string.me_main_toast1)
    val tracker = LocalTracker.current
    stringResource(R.string.user_verification_customer_service)
    stringResource(R.string.common_try_again_later)

    // Keyed on viewModel, so collection restarts only if the instance changes. Each emitted
    // message is shown as a toast.
    LaunchedEffect(viewModel) {
        viewModel.toastEvents.collect { toaster.show(it) }
    }
    // Passes each lifecycle event to the ViewModel.
    ObserveLifecycle(viewModel) { viewModel.onLifecycleEvent(it) }

    // Wraps onReport so the click is logged before the caller's handler runs. onCopy copies the
    // text and shows toastMessage.
    ProfileContent(
        state = state,
        modifier = modifier,
        onBack = onBack,
        onEdit = onEdit,
        onFollow = onFollow,
        onMessage = onMessage,
        onAvatar = onAvatar,
        onStats = onStats,
        onBlock = onBlock,
        onReport = {
            tracker.trackClick(it)
            onReport(it)
        },
        onShare = onShare,
        onCopy = { toaster.copyText(it, toastMessage) }
    )
}

/**
 * Turns MyHomeUiState into the card and stats row without holding state. All interaction goes
 * through the callbacks.
 */
@Composable
fun ProfileContent(
    state: MyHomeUiState,
    modifier: Modifier,
    onBack: () -> Unit,
    onEdit: () -> Unit,
    onFollow: () -> Unit,
    onMessage: () -> Unit,
    onAvatar: (String) -> Unit,
    onStats: () -> Unit,
    onBlock: () -> Unit,
    onReport: (String) -> Unit,
    onShare: (String) -> Unit,
    onCopy: (String) -> Unit
) {
    // 显示用的 ID 文本，没有 ID 时显示 "--"
    val user = state.info
    // An empty showId becomes null: "" gives "ID: --", and "123" gives "ID: 123". Because onCopyId
    // checks readid, tapping "--" copies nothing.
    val readid = user.showId.ifEmpty { null }
    val showId = if (readid != null) "ID: $readid" else "ID: --"

    Scaffold(
        modifier = modifier.fillMaxSize(),
        containerColor = ColorPalette.PageBackground,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Column(Modifier.padding(innerPadding)) {
            // Tapping the avatar calls onEdit, not onAvatar. isRealAuth decides whether the avatar
            // image is drawn.
            UserInfoCard(
                avatarUrl = user.avatar,
                isVerified = user.isRealAuth,
                showBadge = user.isVip,
                nickname = user.nickname,
                idText = showId,
                onAvatarClick = onEdit,
                onCopyId = { readid?.let { onCopy.invoke(it) } },
                showAction = user.isVipActive
            )
            // relationCounter may be null. Following and followers default to 0 here, and friends
            // stays null for StatsRow to turn into "0".
            val counter = user.relationCounter
            // All three stat cells call the same onStats.
            StatsRow(counter?.followingNum ?: 0, counter?.followersNum ?: 0, counter?.friendsNum, onStats, onStats, onStats, Modifier.fillMaxWidth())
        }
    }
}

/**
 * Shows the value above its label. The whole column is clickable, with no ripple.
 */
@Composable
fun StatItem(
    value: String,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            value,
            color = ColorPalette.TextPrimary,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium.copy(fontSize = 16.sp, lineHeight = 22.sp)
        )
        Text(
            label,
            modifier = Modifier.padding(top = 2.dp),
            color = ColorPalette.TextSecondary,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 17.sp
        )
    }
}

/**
 * Three equal-weight cells with a minimum row height of 58dp. Counts are shown with plain toString
 * and no grouping, so 12345 shows as "12345".
 */
@Composable
fun StatsRow(
    followingCount: Long,
    followersCount: Long,
    friendsCount: Long?,
    onFollowing: () -> Unit,
    onFollowers: () -> Unit,
    onFriends: () -> Unit,
    modifier: Modifier,
) {
    Row(modifier.heightIn(min = 58.dp), verticalAlignment = Alignment.CenterVertically) {
        StatItem(
            followingCount.toString(),
            label = stringResource(R.string.me_main_text1),
            onClick = onFollowing,
            modifier = Modifier.weight(1f)
        )
        StatItem(
            followersCount.toString(),
            label = stringResource(R.string.me_main_text2),
            onClick = onFollowers,
            modifier = Modifier.weight(1f)
        )
        // 好友
        StatItem(
            friendsCount?.toString() ?: "0",
            label = stringResource(R.string.me_friends_title),
            onClick = onFriends,
            modifier = Modifier.weight(1f)
        )
    }
}
