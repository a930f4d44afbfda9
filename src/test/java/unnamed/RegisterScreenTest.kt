package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.zalriren.lito.MainActivity
import com.zalriren.lito.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import lito.server.ApiStandIn
import lito.server.GiftWalletEndpoints
import lito.server.RegisterEndpoints
import lito.server.UploadEndpoints
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * A device sign-in of a new account (the stand-in gives no register status) goes from the login screen to the
 * register screen (LoginNavigation's RegisterNavKey); the user passes its steps (a picked photo uploaded as the avatar), each stored by the stand-in, and lands
 * on the main screen, where its registration reward shows once and is acknowledged. Too few interests are refused as
 * FormViewModel does (its message, the step stays).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RegisterScreenTest {
    private val server = ApiStandIn().install(RegisterEndpoints).install(UploadEndpoints).install(GiftWalletEndpoints).start().also { System.setProperty("lito.api", it.baseUrl.toString()) }
    @get:Rule val rule = createEmptyComposeRule()

    @Test fun aNewAccountRegistersStepByStepAndLandsOnTheMainScreen() {
        server.store[GiftWalletEndpoints.REGISTRATION_KEY] = Json.parseToJsonElement(
            """{"amount":"50","reward":{"firstTitle":"Welcome gift","firstButtonText":"Open","secondTitle":"You got",
               "secondAmountText":"50 coins","secondButtonText":"Great"}}""")
        server.store["api/v1/account/register/nicknames/random"] = Json.parseToJsonElement("""{"nicknames":["Nova"]}""")
        server.store["api/v1/account/register/interests/config"] = Json.parseToJsonElement(
            """{"groups":[{"id":1,"name":"Fun","interests":[{"id":11,"name":"Music"},{"id":12,"name":"Travel"},{"id":13,"name":"Food"}]}]}""")
        val (graph, activity) = startSignedOut()
        val login = activity.getString(R.string.login_main_button2)
        rule.waitUntil(10_000) { rule.onAllNodesWithText(login).fetchSemanticsNodes().isNotEmpty() }
        val viewModel = ViewModelProvider(activity)[SignInViewModel::class.java]
        viewModel.setLoading(true)
        viewModel.requestSignIn(LoginMethod.DeviceLogin, activity, LoginHost.Button, "login")
        val next = activity.getString(R.string.common_next)
        // Past the device collection's own 20 s limit: in one JVM with other tests the SDK may still collect.
        rule.waitUntil(40_000) { rule.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty() }
        // A step is open when its marker shows and Next does (a save in flight shows a spinner instead).
        fun step(marker: String) = rule.waitUntil(10_000) { listOf(marker, next).all { rule.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
        // Profile: the gender is required (the register config's default), so Next waits for one.
        rule.onNodeWithText(next).assertIsNotEnabled()
        rule.onNodeWithContentDescription(activity.getString(R.string.register_avatar_text1)).performClick()
        val photo = File(activity.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        rule.onNodeWithText("Female").performClick()
        val form = ViewModelProvider(activity)[FormViewModel::class.java]
        // The avatar upload finishes only when the main looper's clock is moved on (idleFor), not by waitUntil's idling alone.
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); form.state.value.avatar != null }
        rule.onNodeWithText(next).performClick()
        step("Nova") // the nickname (the suggestion) and the birthday (twenty years back)
        rule.onNodeWithText(next).performClick()
        step(activity.getString(R.string.register_guide_button1))
        rule.onNodeWithText(next).performClick()
        step("Music")
        rule.onNodeWithText(next).performClick()
        rule.waitUntil(5_000) { ShadowToast.getTextOfLatestToast() == "\u6700\u5c11\u9700\u8981\u9009\u62e93\u4e2a\u6807\u7b7e" }
        for (interest in listOf("Music", "Travel", "Food")) rule.onNodeWithText(interest).performClick()
        rule.onNodeWithText(next).performClick()
        step("0/150")
        rule.onNode(hasSetTextAction()).performTextInput("Hello")
        rule.onNodeWithText(next).performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Home").fetchSemanticsNodes().isNotEmpty() }
        val user = server.sessions.last().userId
        val stored = server.store.getValue("register/$user") as JsonObject
        assertEquals(true, stored.getValue("avatar").jsonPrimitive.content.startsWith("http"))
        // The picked 40x30 photo was cropped to its centred circle (cropImageAction) before the upload.
        val avatar = UploadEndpoints.objects.getValue(stored.getValue("avatar").jsonPrimitive.content.substringAfter("/objects/")).bytes
        assertEquals(30 to 30, BitmapFactory.decodeByteArray(avatar, 0, avatar.size).let { it.width to it.height })
        assertEquals(listOf("2", "Nova", "[\"11\",\"12\",\"13\"]", "Hello", "5"),
            listOf("gender", "nickname", "interests", "intro", "registerStatus").map { stored.getValue(it).toString().trim('"') })
        // The registration reward shows once on the main screen; seen through, it is acknowledged and kept as finished.
        rule.click("Open")
        rule.click("Great")
        val store = graph.credentialStoreProvider.get()
        rule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); store.readString(store.registrationRewardFinishedMemberId) == user.toString() }
        assertEquals("2", (server.store.getValue(GiftWalletEndpoints.registrationKey(user)) as JsonObject).getValue("status").jsonPrimitive.content)
        assertEquals(50L, GiftWalletEndpoints.balance(server, user))
        assertEquals(0, rule.onAllNodesWithText("You got").fetchSemanticsNodes().size)
        graph.credentialStoreProvider.get().clear()
        server.close()
    }

    @Test fun aPickedPictureThatCannotBeReadLeavesTheAvatarToPickAgain() {
        val (graph, activity) = startSignedOut()
        rule.waitUntil(10_000) { rule.onAllNodesWithText(activity.getString(R.string.login_main_button2)).fetchSemanticsNodes().isNotEmpty() }
        val viewModel = ViewModelProvider(activity)[SignInViewModel::class.java]
        viewModel.setLoading(true)
        viewModel.requestSignIn(LoginMethod.DeviceLogin, activity, LoginHost.Button, "login")
        val next = activity.getString(R.string.common_next)
        rule.waitUntil(40_000) { rule.onAllNodesWithText(next).fetchSemanticsNodes().isNotEmpty() }
        val form = ViewModelProvider(activity)[FormViewModel::class.java]
        fun pick(uri: Uri) {
            rule.onNodeWithContentDescription(activity.getString(R.string.register_avatar_text1)).performClick()
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        // The picked item is gone before it is read (the provider cannot open it): nothing is uploaded, the page stays.
        pick(Uri.fromFile(File(activity.cacheDir, "gone.png")))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); rule.waitForIdle() }
        assertEquals(null, form.state.value.avatar)
        // A readable picture picked next becomes the avatar.
        val photo = File(activity.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        pick(Uri.fromFile(photo))
        rule.waitUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); form.state.value.avatar != null }
        graph.credentialStoreProvider.get().clear()
        server.close()
    }
}
