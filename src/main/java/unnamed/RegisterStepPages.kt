package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.zalriren.lito.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

// The register form's step pages, which StepsBlock (RegisterPage's steps content) draws above the Next button.
// Their first-commit bodies survive nowhere whole: the profile page is GeneralUtils.AvatarGenderPicker (mixed file, out:
// its UiPieces/CropConfig/avatarPicker/Tracking names are defined nowhere), the nickname/birthday page survives nowhere,
// and RegisterInterestPanel (out) is the profile's interest editor (its own submit, InterestViewModel). Written from
// AvatarGenderPicker's layout and strings, RegisterPage's callbacks (RegisterContentLambda: FormViewModel's references)
// and FormState; each page only hands the user's input to those callbacks, FormViewModel checks and sends it.

/** One step's page: the step indicator, then the page of [FormState.step] (Bio is drawn by RegisterPage itself). */
@Composable
internal fun RegisterStepPage(
    state: FormState, onGenderChange: (Gender) -> Unit, onAvatarPicked: (File) -> Unit, onNameChange: (String) -> Unit,
    onShuffleName: () -> Unit, onSkipGender: () -> Unit, onConfirmBirthday: () -> Unit, onBirthdayChange: (String) -> Unit,
    onInterestToggle: (Long) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        RegisterScreenKt.StepIndicator(state.step, Modifier, androidx.compose.runtime.currentComposer, 0)
        Spacer(Modifier.height(20.dp))
        when (state.step) {
            FormStep.Profile -> AvatarGenderPage(state, onGenderChange, onAvatarPicked, onSkipGender)
            FormStep.BasicInfo -> NameBirthdayPage(state, onNameChange, onShuffleName, onBirthdayChange, onConfirmBirthday)
            FormStep.Interests -> InterestsPage(state.tags, onInterestToggle)
            FormStep.Guide, FormStep.Bio -> Unit
        }
    }
}

/**
 * The picked avatar cropped to a circle, as AvatarGenderPicker's picker crops it (its CropConfig(CropRatio(2, true, ..)):
 * the crop view's first frame, the largest centred circle of the picture) through the first commit's cropImageAction;
 * null when the picture cannot be read or cropped.
 */
private suspend fun cropAvatar(context: Context, uri: Uri): File? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    withContext(Dispatchers.IO) { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) } }
    val width = bounds.outWidth.toFloat()
    val height = bounds.outHeight.toFloat()
    if (width <= 0f || height <= 0f) return null
    val side = minOf(width, height)
    // The crop view's size packs its width (high 32 bits) and height (low 32 bits) as float bits: here the picture's own.
    val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
    val source = LoadResult(uri.toString())
    var cropped = source
    cropImageAction(context, source, Rect((width - side) / 2f, (height - side) / 2f, (width + side) / 2f, (height + side) / 2f), size, true, 1f, 0f) {
        cropped = it
    }
    return if (cropped === source) null else File(cropped.uri)
}

/** The avatar (a picked image, uploaded by the view model) and the gender: AvatarGenderPicker's strings and order. */
@Composable
private fun AvatarGenderPage(state: FormState, onGenderChange: (Gender) -> Unit, onAvatarPicked: (File) -> Unit, onSkipGender: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) scope.launch {
            // A picture that cannot be read (no stream, a read error) is dropped, as a failed upload is (AlbumUploader).
            val file = runCatching {
                cropAvatar(context, uri) ?: withContext(Dispatchers.IO) {
                    File(context.cacheDir, "register_avatar").also { out ->
                        context.contentResolver.openInputStream(uri)!!.use { input -> out.outputStream().use { input.copyTo(it) } }
                    }
                }
            }.getOrNull() ?: return@launch
            onAvatarPicked(file)
        }
    }
    Text(stringResource(R.string.register_avatar_text1), fontSize = 20.sp)
    Spacer(Modifier.height(6.dp))
    Text(stringResource(R.string.register_avatar_text2), fontSize = 13.sp)
    Spacer(Modifier.height(24.dp))
    val avatarModifier = Modifier.size(96.dp).clip(CircleShape).clickable(enabled = !state.avatarUploading) { picker.launch("image/*") }
    val avatar = state.avatar
    if (avatar.isNullOrBlank()) {
        Icon(Icons.Filled.Person, contentDescription = stringResource(R.string.register_avatar_text1), modifier = avatarModifier)
    } else {
        AsyncImage(model = avatar, contentDescription = stringResource(R.string.register_avatar_text1), modifier = avatarModifier)
    }
    Spacer(Modifier.height(24.dp))
    Text(stringResource(R.string.register_gender_text1))
    Spacer(Modifier.height(12.dp))
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
        for ((gender, label) in listOf(Gender.Male to R.string.register_gender_text2, Gender.Female to R.string.register_gender_text3)) {
            FilterChip(state.gender == gender, { onGenderChange(gender) }, { Text(stringResource(label)) }, Modifier.weight(1f))
        }
    }
    TextButton(onSkipGender) { Text(stringResource(R.string.register_gender_skip)) }
    Text(stringResource(R.string.register_gender_toast1), fontSize = 12.sp)
}

/** The nickname (typed, or the next suggestion) and the birthday (a date picker; the choice is then confirmed). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NameBirthdayPage(
    state: FormState, onNameChange: (String) -> Unit, onShuffleName: () -> Unit, onBirthdayChange: (String) -> Unit,
    onConfirmBirthday: () -> Unit,
) {
    val format = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") } }
    var picking by remember { mutableStateOf(false) }
    Row {
        OutlinedTextField(
            state.nickname, onNameChange, Modifier.weight(1f), singleLine = true,
            label = { Text(stringResource(R.string.register_nickname_text1)) },
        )
        IconButton(onShuffleName) { Icon(Icons.Filled.Refresh, contentDescription = null) }
    }
    Spacer(Modifier.height(16.dp))
    Text(stringResource(R.string.register_birthday_text1))
    Text(state.birthday, Modifier.fillMaxWidth().clickable { picking = true }.padding(vertical = 12.dp), fontSize = 18.sp)
    if (picking) {
        val picker = rememberDatePickerState(runCatching { format.parse(state.birthday)!!.time }.getOrNull())
        DatePickerDialog(
            onDismissRequest = { picking = false },
            confirmButton = {
                TextButton({
                    picking = false
                    picker.selectedDateMillis?.let { onBirthdayChange(format.format(it)); onConfirmBirthday() }
                }) { Text(stringResource(R.string.register_birthday_button2)) }
            },
            dismissButton = { TextButton({ picking = false }) { Text(stringResource(R.string.register_birthday_button1)) } },
        ) { DatePicker(picker) }
    }
}

/** The groups of the server's interest config (RemoteAppConfigRepository keeps it; loaded again as the page opens). */
@Composable
internal fun interestGroups(): List<InterestGroupInfo> {
    val app = (LocalContext.current.applicationContext as ComponentOwner).component() as AppComponent
    val repository = app.appConfigRepositoryProvider.get()
    LaunchedEffect(repository) { repository.fetchInterestGroups {} }
    val groups by remember(repository) {
        repository.interestGroupsFlow.map { json ->
            json?.let { runCatching { Json.decodeFromString(ListSerializer(InterestGroupInfo.serializer()), it) }.getOrNull() }.orEmpty()
        }
    }.collectAsState(emptyList())
    return groups
}

/**
 * The interests of the interest config, by group; a tap toggles one in [selected] (FormState.tags, whose count the Next
 * button's row shows; the interests page's choice).
 */
@Composable
internal fun InterestsPage(selected: Collection<String>, onInterestToggle: (Long) -> Unit) {
    for (group in interestGroups()) {
        if (group.items.isEmpty()) continue
        Text(group.group.name, Modifier.padding(top = 12.dp, bottom = 6.dp))
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (interest in group.items) {
                FilterChip(interest.id.toString() in selected, { onInterestToggle(interest.id) }, { Text(interest.name) })
            }
        }
    }
}
