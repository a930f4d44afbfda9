package com.zalriren.lito

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import lito.server.ApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start command, not a test (surefire's default includes leave it out of `mvn test`): starts
 * the stand-in server, then the app as a user does (LitoApplication from the manifest, made once the
 * server is up, then MainActivity, with an optional
 * lito:// link or push extras) and prints what the screen shows.
 *
 *     mvn -o -q test -Dtest=StartRunner [-Dlito.link=lito://profile?uid=7] [-Dlito.extras=router=lito://home,analytics_source=push_notification]
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRunner {

    @Test
    fun start() {
        val server = ApiStandIn().start()
        System.setProperty("lito.api", server.baseUrl.toString())
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName("com.zalriren.lito.MainActivity") as Class<Activity>
        val intent = Intent(ApplicationProvider.getApplicationContext(), activityClass)
        System.getProperty("lito.link")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("lito.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("---- screen ----")
        screenText(activity.window.decorView).forEach(::println)
        server.close()
    }

    private fun screenText(view: View): List<String> = when (view) {
        is ViewRootForTest -> nodeText(view.semanticsOwner.unmergedRootSemanticsNode)
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodeText(node: SemanticsNode): List<String> {
        val own = (node.config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))).map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        return own + node.children.flatMap(::nodeText)
    }
}
