package unnamed

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.zalriren.lito.LitoApplication
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import lito.server.ApiStandIn
import lito.server.AlbumEndpoints
import lito.server.EditProfileEndpoints
import lito.server.ProfileEndpoints
import lito.server.RegisterEndpoints
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast

/**
 * Signed in, the main screen's Profile tab shows the own account as the stand-in holds it; its name, bio,
 * album and interests are edited, and its stats open the relation lists.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyProfileTabTest {
    private val server = ApiStandIn().install(EditProfileEndpoints).install(RegisterEndpoints).install(ProfileEndpoints)
        .install(UploadEndpoints).install(AlbumEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()
    private val graph get() = ApplicationProvider.getApplicationContext<LitoApplication>().component() as AppComponent

    /** Signs user 7 in (the stand-in keeps [account] for it), starts the activity and opens the Profile tab. */
    private fun startOnProfileTab(account: String? = null) = run {
        account?.let { server.store["register/7"] = Json.parseToJsonElement(it) }
        graph.sessionStateManagerProvider.get().applyLogin(server, AccountUserInfo(mid = 7))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        val tab = ResourceStrings.getString(R.string.home_tab_button4, null)
        waitFor(tab)
        rule.onNodeWithText(tab).performClick()
        activity
    }

    private fun waitFor(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until the edit page (not the field being edited) shows [text]. */
    private fun waitShown(text: String) = rule.waitUntil(10_000) { rule.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }

    private fun stored(field: String) = ((server.store["register/7"] as JsonObject)[field] as? JsonPrimitive)?.content

    /** From the Profile tab (a verified account: its avatar opens the edit page) to the edit page. */
    private fun openEditPage(account: String) = startOnProfileTab(account).also {
        waitFor("Mia")
        rule.onNodeWithTag("profile_avatar").performClick()
        waitFor(ResourceStrings.getString(R.string.profile_edit_text2, null))
    }

    /** Edits [field]'s page: types [text] and saves. */
    private fun save(text: String) {
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.onNodeWithText(ResourceStrings.getString(R.string.profile_edit_button1, null)).performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
    }

    @Test fun profileTabShowsTheStoredAccount() {
        // The account answer holds what the register steps stored; the app reads the display id as "showid".
        startOnProfileTab("""{"nickname":"Mia","showid":"70007"}""")
        waitFor("ID: 70007")
        rule.onNodeWithText("Mia").assertExists()
        // Tapping the id row copies the bare id.
        rule.onNodeWithText("ID: 70007").performClick()
        val clipboard = ResourceStrings.context.getSystemService(ClipboardManager::class.java)
        assertEquals("70007", clipboard?.primaryClip?.getItemAt(0)?.text?.toString())
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    @Test fun nameAndBioAreEditedAndShownAfterARestart() {
        val first = startOnProfileTab("""{"nickname":"Mia","isVerified":true}""")
        waitFor("Mia")
        rule.onNodeWithTag("profile_avatar").performClick()
        waitFor(ResourceStrings.getString(R.string.profile_edit_text2, null))
        rule.onNodeWithText(ResourceStrings.getString(R.string.profile_edit_text2, null)).performClick()
        // A one-character name is refused by the page (2 to 20 characters) and not sent.
        save("N")
        assertEquals(ResourceStrings.getString(R.string.profile_edit_toast1, arrayOf("2")), ShadowToast.getTextOfLatestToast())
        assertEquals("Mia", stored("nickname"))
        save("Nora")
        waitShown("Nora")
        assertEquals("Nora", stored("nickname"))
        waitFor(ResourceStrings.getString(R.string.profile_view_text6, null))
        rule.onNodeWithText(ResourceStrings.getString(R.string.profile_view_text6, null)).performClick()
        save("Walks by the sea")
        waitShown("Walks by the sea")
        assertEquals("Walks by the sea", stored("intro"))

        // A new start knows only the signed-in id; the name and the bio come back from the stand-in.
        first.pause().stop().destroy()
        graph.apiClientProvider.get().saveUser(CurrentUserInfo(mid = 7))
        startOnProfileTab()
        waitFor("Nora")
        rule.onNodeWithTag("profile_avatar").performClick()
        waitFor("Walks by the sea")
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    @Test fun theStatsOpenTheFollowerList() {
        server.store[ProfileEndpoints.profileKey(21)] = Json.parseToJsonElement("""{"mid":21,"nickname":"Ann"}""")
        server.store[ProfileEndpoints.followingKey(21)] = Json.parseToJsonElement("[7]")
        startOnProfileTab("""{"nickname":"Mia"}""")
        // The row shows the stand-in's counter: one follower.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("1") and hasText("Followers")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("1") and hasText("Followers")).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(ResourceStrings.getString(R.string.im_following_title1, null)).fetchSemanticsNodes().isNotEmpty() }
        rule.click("Followers")
        waitFor("Ann")
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    @Test fun aPickedPhotoJoinsTheAlbumAndADeletedOneLeaves() {
        val activity = openEditPage("""{"nickname":"Mia","isVerified":true}""").get()
        rule.click(ResourceStrings.getString(R.string.profile_album_text1, null) + " (0/9)")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = Uri.parse("content://media/external/images/1")
        shadowOf(activity.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        // The add tile shows once the album has been read.
        val add = ResourceStrings.getString(R.string.profile_album_text1, null)
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(add).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription(add).performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))

        // The upload's photo is kept by the stand-in and shown under its name.
        val delete = ResourceStrings.getString(R.string.common_delete, null)
        rule.waitUntil(20_000) { rule.onAllNodesWithText(delete).fetchSemanticsNodes().isNotEmpty() }
        val name = (((server.store[AlbumEndpoints.albumKey(7)] as JsonArray).single() as JsonObject)["displayName"] as JsonPrimitive).content
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(delete).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isEmpty() }
        assertEquals(0, (server.store[AlbumEndpoints.albumKey(7)] as JsonArray).size)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    @Test fun changedInterestsAreKeptAndShownAgain() {
        server.store["api/v1/account/register/interests/config"] = Json.parseToJsonElement(
            """{"groups":[{"id":1,"name":"Fun","interests":[{"id":11,"name":"Music"},{"id":12,"name":"Travel"}]}]}""")
        openEditPage("""{"nickname":"Mia","isVerified":true,"interests":["11"]}""")
        // The edit page lists the account's interests by name; its title opens the interests page.
        waitFor("Music")
        rule.click(ResourceStrings.getString(R.string.profile_edit_text5, null))
        rule.click("Travel")
        rule.click("Music")
        val save = ResourceStrings.getString(R.string.profile_edit_button1, null)
        rule.click(save)
        // Saved, the page leaves: the edit page names the new choice.
        rule.waitUntil(10_000) { rule.onAllNodesWithText(save).fetchSemanticsNodes().isEmpty() }
        waitFor("Travel")
        assertEquals("[\"12\"]", (server.store["register/7"] as JsonObject)["interests"].toString())
        rule.onNodeWithText("Music").assertDoesNotExist()
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
