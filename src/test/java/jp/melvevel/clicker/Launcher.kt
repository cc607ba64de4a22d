package jp.melvevel.clicker

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Starts the app in its host and prints the texts of the screen it shows (README: how to start). */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    /**
     * Prints one text per line, in the depth-first order of the semantics tree.
     */
    @Test
    fun start() = println(UiDriver().texts().joinToString("\n"))
}
