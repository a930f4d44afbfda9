package unnamed

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.zalriren.lito.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The edit-profile entries (EditProfileLocationNavKey, the "editInfo" link and the own profile's edit; the name
// page EditProfileNameNavKey; the bio page EditProfileBioNavKey). The first commit's edit page (ProfileEditContent.java,
// ProfileComposables.java) is out: the sections it calls (ProfileEditSections, KeyEventUtils.headerRow,
// ProfileHeaderContent, StateEventAction, ProfileViewModelAction) are defined nowhere and it reads state fields the
// state has under other names; the name and bio pages survive only as their Save clicks (DispatchTask2 cases 5 and 4,
// out) and the result collector (CollectorAdapter case 5, out). Written from them: the edit page lists the name row
// (profile_edit_text2, as drawProfileEditForm's first row) and the About-me field (drawClickableField: the bio, or the
// placeholder profile_view_text6 when blank); the name page refuses fewer than 2 and more than 20 characters, the bio
// page fewer than 10, with DispatchTask2's toasts; a saved value shows profile_edit_toast2 and leaves the page, a
// failure its message. The three pages share the edit view model (ProfileViewModel), one per activity. (profile-pages)
// The edit page also holds the album (ProfileEditContent's albumSection, ProfileComposables.drawAlbumSection: its row
// opens the album page) and the interests (the section title opens the interests page, the chosen ones listed below).

/** What a name or bio submit ended with (CollectorAdapter case 5). */
sealed interface ProfileEditResult

data object ProfileEditSaved : ProfileEditResult

data class ProfileEditFailed(val message: String) : ProfileEditResult

/** The account as the edit state keeps it (TypefaceCreator.toTextState, out: the account's fields copied into a UserInfo). */
fun AccountUserInfo.toEditUserInfo(): UserInfo = UserInfo(
    mid = mid, showId = showId, nickname = nickname, avatar = avatar, gender = gender, genderEditable = genderEditable,
    birthday = birthday, country = country, countryFlag = countryFlag, intro = intro, registerStatus = registerStatus,
    registerCompleted = registerCompleted, interests = interests.map { Interest(it) }, accountStatus = accountStatus,
    isVerified = isVerified, accountType = accountType, regionId = regionId, areaRegion = areaRegion,
)

/**
 * DispatchLambda2 case 8 with UtilityHelpers2.mergeDescriptors (obfuscated, out): for the same user, a field the page
 * edited away from the last loaded value keeps the edit; every other field takes the loaded value.
 */
fun mergeLoadedUser(state: EditProfileUiState, loaded: UserInfo): EditProfileUiState {
    val previous = state.originalUserInfo
    val same = previous.mid > 0L && previous.mid == loaded.mid
    fun pick(current: String, before: String, now: String) = if (!same || current == before) now else current
    val linkEdited = same && (state.country != previous.country || state.countryFlagUrl != previous.countryFlag)
    return state.copy(
        originalUserInfo = loaded,
        avatarUri = pick(state.avatarUri, previous.avatar, loaded.avatar),
        nickname = pick(state.nickname, previous.nickname, loaded.nickname),
        birthday = pick(state.birthday, previous.birthday, loaded.birthday),
        country = if (linkEdited) state.country else loaded.country,
        countryFlagUrl = if (linkEdited) state.countryFlagUrl else loaded.countryFlag,
        bio = pick(state.bio, previous.intro, loaded.intro),
        selectedInterests = if (!same || !hasSameIdentifiers(state)) loaded.interests.distinctBy(::contactKey) else state.selectedInterests,
        gender = loaded.gender,
        isMale = loaded.gender != Gender.Female,
    )
}

@Composable
private fun editProfileViewModel(): ProfileViewModel {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    return viewModel(key = "edit-profile") { app.profileViewModelProvider.get() }
}

/** Shows what a submit ended with; a saved value also leaves the page (CollectorAdapter case 5). */
@Composable
private fun EditResults(viewModel: ProfileViewModel, onSaved: () -> Unit) {
    val messages = MessageHostLocal.LocalMessageHost.current
    val saved = stringResource(R.string.profile_edit_toast2)
    LaunchedEffect(viewModel) {
        viewModel.editResults.collect { result ->
            when (result) {
                ProfileEditSaved -> { messages?.show(saved); onSaved() }
                is ProfileEditFailed -> messages?.show(result.message)
            }
        }
    }
}

/** The edit page: the name row opens the name page, the About-me field the bio page. */
@Composable
internal fun EditProfileEntry(controller: NavigationController) {
    val viewModel = editProfileViewModel()
    val state by viewModel.uiState.collectAsState()
    Box(Modifier.fillMaxSize().background(ColorPalette.PageBackground)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 15.dp).padding(bottom = 26.dp)) {
            Spacer(Modifier.height(20.dp))
            AlbumSection(albumController(), editable = false) { controller.navigate(EditProfileAlbumNavKey) }
            Text(stringResource(R.string.profile_edit_text1), Modifier.padding(top = 16.dp, bottom = 12.dp), color = ColorPalette.TextPrimary, fontSize = 13.sp)
            Row(
                Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(8.dp)).heightIn(min = 46.dp)
                    .clickable { controller.navigate(EditProfileNameNavKey()) }.padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.profile_edit_text2), color = ColorPalette.TextPrimary, fontSize = 13.sp)
                Text(state.nickname, Modifier.weight(1f).padding(start = 12.dp), color = ColorPalette.TextPrimary, fontSize = 13.sp, maxLines = 1)
            }
            Text(
                stringResource(R.string.profile_edit_text5), Modifier.padding(top = 16.dp, bottom = 12.dp).clickable { controller.navigate(MyInterestsNavKey()) },
                color = ColorPalette.TextPrimary, fontSize = 13.sp,
            )
            val names = interestGroups().flatMap { it.items }.associate { it.id.toString() to it.name }
            Text(state.selectedInterests.joinToString(" · ") { names[it.name] ?: it.name }, color = ColorPalette.TextPrimary, fontSize = 13.sp)
            Text(stringResource(R.string.profile_view_text2), Modifier.padding(top = 16.dp, bottom = 12.dp), color = ColorPalette.TextPrimary, fontSize = 13.sp)
            Box(
                Modifier.fillMaxWidth().heightIn(min = 96.dp).background(Color.White, RoundedCornerShape(8.dp))
                    .clickable { controller.navigate(EditProfileBioNavKey()) }.padding(12.dp),
            ) {
                Text(
                    state.bio.ifBlank { stringResource(R.string.profile_view_text6) },
                    color = if (state.bio.isBlank()) ColorPalette.TextSecondary else ColorPalette.TextPrimary, fontSize = 13.sp,
                )
            }
        }
        if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/**
 * The album page (EditProfileAlbumNavKey): the album's photos, each with its delete, and the add tile, whose picked
 * images go through UriResultHandler into PhotoUploadController (uploaded and added to the album one by one); the
 * controller's messages are shown. The first commit's page (ActionRunner case 1's submit, DispatchAction2 case 12's
 * multi-select) waits on names defined nowhere.
 */
@Composable
internal fun EditProfileAlbumEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val album = albumController()
    val messages = MessageHostLocal.LocalMessageHost.current
    LaunchedEffect(album) { album.events.collect { messages?.show(it.message) } }
    AlbumSection(album, editable = true) {}
}

/** The album's controller, one per activity; the album is read from the server the first time (again after a failed read). */
@Composable
private fun albumController(): PhotoUploadController {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val album = viewModel(key = "album") { app.photoUploadControllerProvider.get() }
    LaunchedEffect(album) { if (album.photos == null && !album.uiState.value.isProcessing) album.readAlbum() }
    return album
}

/**
 * Reads the album from the server. Until it answers the album is processing: the add tile is hidden and addPhotos turns
 * picks away, so the answer can't replace a photo picked meanwhile; a failed read leaves the album as it was.
 */
fun PhotoUploadController.readAlbum() {
    _uiState.update { it.copy(isProcessing = true) }
    viewModelScope.launch {
        uploader.fetchAlbumInfos()
            .onSuccess { showAlbum(it.albumInfos.mapNotNull { p -> p.url }) }
            .onFailure { _uiState.update { state -> state.copy(isProcessing = false) } }
    }
}

/**
 * ProfileComposables.drawAlbumSection: the row "Album (n/9)" ([onOpen]) over the photos; an [editable] album adds a
 * delete to each photo and the add tile (the picker's images go to UriResultHandler's list mode).
 */
@Composable
private fun AlbumSection(album: PhotoUploadController, editable: Boolean, onOpen: () -> Unit) {
    val state by album.uiState.collectAsState()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { UriResultHandler(album, 0).invoke(it) }
    Text(
        stringResource(R.string.profile_album_text1) + " (" + state.items.size + "/9)",
        Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(top = 12.dp, bottom = 8.dp), color = ColorPalette.TextPrimary, fontSize = 13.sp,
    )
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        state.items.forEach { photo ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                AsyncImage(photo.url, photo.displayName, Modifier.size(96.dp).background(Color.LightGray, RoundedCornerShape(8.dp)))
                if (editable && !photo.isUploading) Text(stringResource(R.string.common_delete), Modifier.clickable { album.deletePhoto(photo.url) }.padding(4.dp), fontSize = 12.sp)
            }
        }
        if (editable && !state.isProcessing && state.items.size < 9) {
            Icon(Icons.Filled.Add, stringResource(R.string.profile_album_text1), Modifier.size(96.dp).background(Color.White, RoundedCornerShape(8.dp)).clickable { picker.launch("image/*") })
        }
    }
}

/**
 * The album's photos as the server lists them (MultiStepCoroutine case 20, the album paths' collector): the first nine,
 * shown as uploaded; a list equal to the shown one changes nothing; the names of earlier photos are dropped.
 */
fun PhotoUploadController.showAlbum(paths: List<String>) {
    val limitedPaths = paths.take(9)
    if (photos == limitedPaths) return
    photos = limitedPaths
    displayNames.clear()
    _uiState.value = PhotoProcessingState(items = limitedPaths.map { PhotoItem(url = it) })
}

/** Deletes an uploaded photo from the album (AccountRepository.deletePhoto, by its url), then from the page; a failure is a message. */
fun PhotoUploadController.deletePhoto(url: String) {
    viewModelScope.launch {
        uploader.deletePhoto(url)
            .onSuccess { _uiState.update { state -> state.copy(items = state.items.filterNot { it.url == url }) } }
            .onFailure { showMessage(it.message ?: resolveString(R.string.common_action_failed, null)) }
    }
}

/** The interests page (MyInterestsNavKey): the register step's interest groups, the account's choice marked; Save keeps the choice. */
@Composable
internal fun MyInterestsEntry(controller: NavigationController) {
    BackHandler { controller.closeTop() }
    val viewModel = editProfileViewModel()
    var selected by remember { mutableStateOf(viewModel.uiState.value.selectedInterests.map { it.name }.toSet()) }
    EditResults(viewModel) { controller.closeTop() }
    Column(Modifier.fillMaxSize().background(ColorPalette.PageBackground).verticalScroll(rememberScrollState()).padding(15.dp)) {
        Text(stringResource(R.string.profile_edit_text5), color = ColorPalette.TextTitle, fontSize = 17.sp)
        InterestsPage(selected) { id -> selected = if (id.toString() in selected) selected - id.toString() else selected + id.toString() }
        Button(onClick = { if (viewModel.submitting.compareAndSet(false, true)) viewModel.submitInterests(selected.toList()) }, Modifier.fillMaxWidth().padding(top = 20.dp)) {
            Text(stringResource(R.string.profile_edit_button1))
        }
    }
}

/** The name page: Save sends a name of 2 to 20 characters (DispatchTask2 case 5), else shows why not. */
@Composable
internal fun EditProfileNameEntry(controller: NavigationController) {
    val viewModel = editProfileViewModel()
    val messages = MessageHostLocal.LocalMessageHost.current
    val tooShort = stringResource(R.string.profile_edit_toast1, "2")
    EditResults(viewModel) { controller.closeTop() }
    EditTextPage(stringResource(R.string.profile_edit_text2), viewModel.uiState.value.nickname, viewModel) { text ->
        when {
            text.length < 2 -> messages?.show(tooShort)
            text.length > 20 -> messages?.show("\u6700\u591a\u53ea\u80fd\u8f93\u516520\u4e2a\u5b57\u7b26")
            viewModel.submitting.compareAndSet(false, true) -> viewModel.submitNickname(text)
        }
    }
}

/** The bio page: Save sends a bio of at least 10 characters (DispatchTask2 case 4), else shows why not. */
@Composable
internal fun EditProfileBioEntry(controller: NavigationController) {
    val viewModel = editProfileViewModel()
    val messages = MessageHostLocal.LocalMessageHost.current
    val tooShort = stringResource(R.string.profile_edit_toast1, "10")
    EditResults(viewModel) { controller.closeTop() }
    EditTextPage(stringResource(R.string.profile_view_text2), viewModel.uiState.value.bio, viewModel) { text ->
        when {
            text.length < 10 -> messages?.show(tooShort)
            viewModel.submitting.compareAndSet(false, true) -> viewModel.submitBio(text)
        }
    }
}

/** A title, the text being edited and Save; nothing is sent while a submit runs. */
@Composable
private fun EditTextPage(title: String, initial: String, viewModel: ProfileViewModel, onSave: (String) -> Unit) {
    var text by remember { mutableStateOf(initial) }
    val saving by viewModel.submitting.collectAsState()
    Column(Modifier.fillMaxSize().background(ColorPalette.PageBackground).padding(15.dp)) {
        Text(title, color = ColorPalette.TextTitle, fontSize = 17.sp)
        OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().padding(top = 12.dp))
        Button(onClick = { if (!saving) onSave(text) }, Modifier.fillMaxWidth().padding(top = 20.dp)) {
            Text(stringResource(R.string.profile_edit_button1))
        }
    }
}
