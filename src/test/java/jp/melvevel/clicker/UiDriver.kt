package jp.melvevel.clicker

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app's Compose screen through its semantics tree, as the tests and the launcher see it. */
class UiDriver {
    /**
     * setup() takes the activity through create, start and resume until it is visible.
     */
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()

    init {
        idle()
    }

    /** Runs pending work; layout is forced, since nothing draws the window here. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle(millis: Long = 20) {
        // Applying snapshots can schedule more work, so several rounds of apply, run and layout
        // keep the tree current.
        repeat(5) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
            root().measureAndLayoutForTest()
        }
    }

    private fun root() = root(activity.findViewById<View>(android.R.id.content)!!)

    fun nodes(): List<SemanticsNode> = all(root().semanticsOwner.rootSemanticsNode)

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    /** The first node after the one showing [text] (or the node itself) that has [action]. */
    fun after(text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
        val list = nodes()
        // If no node shows the text, indexOfFirst gives -1 and drop throws; if no later node has
        // the action, first throws.
        return list.drop(list.indexOfFirst { it.hasText(text) }).first { it.config.contains(action) }
    }

    fun click(text: String) = click(after(text, SemanticsActions.OnClick))

    fun click(node: SemanticsNode) {
        // Throws if the action was set without a lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    fun slide(title: String, value: Float) {
        after(title, SemanticsActions.SetProgress).config[SemanticsActions.SetProgress].action!!.invoke(value)
        idle()
    }

    fun type(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /**
     * Searches depth first for the Compose root; runCatching skips leaf views and branches without
     * one, and firstNotNullOf throws if none is found.
     */
    private fun root(v: View): ViewRootForTest =
        (v as? ViewRootForTest) ?: (0 until (v as ViewGroup).childCount).firstNotNullOf { i ->
            runCatching { root(v.getChildAt(i)) }.getOrNull()
        }

    /**
     * Pre-order, with a parent ahead of its children, which is the order after() relies on.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
}
