@file:Suppress("DEPRECATION") // AccessibilityNodeInfo.obtain(): the nodes Robolectric tracks

package jp.melvevel.clicker

import android.graphics.Rect
import android.os.Looper
import android.view.accessibility.AccessibilityNodeInfo
import jp.melvevel.clicker.data.AppSettings
import jp.melvevel.clicker.data.saveSettings
import jp.melvevel.clicker.ui.SlideModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SlideServiceTest {
    private lateinit var service: SlideService

    @Before
    fun connect() {
        service = connectSlideService()
    }

    @After
    fun disconnect() = service.onDestroy()

    private fun settings(s: AppSettings) = saveSettings(context, s)

    private fun front(pkg: String) = service.bringToFront(pkg)

    /**
     * Moves the main looper's clock forward and runs every task that falls due within that time.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Durations of the swipes dispatched so far. */
    private fun swipes() = shadowOf(service).gesturesDispatched.map { it.description().getStroke(0).duration }

    /**
     * The root's children are the nodes that the classification and the close-mark search read.
     */
    private fun screen(vararg nodes: AccessibilityNodeInfo) = shadowOf(service).setRootInActiveWindow(
        AccessibilityNodeInfo.obtain().also { root -> nodes.forEach { shadowOf(root).addChild(it) } }
    )

    /**
     * Each node is a clickable 40 by 40 box whose vertical place is set by top.
     */
    private fun node(text: String, top: Int = 0) = AccessibilityNodeInfo.obtain().apply {
        this.text = text
        isClickable = true
        setBoundsInScreen(Rect(0, top, 40, top + 40))
    }

    @Test
    fun slidesTheFrontAppAtTheSetIntervalWithSettingsReadAtEachStep() {
        settings(AppSettings(scrollIntervalSeconds = 5, swipeDurationMillis = 300, keepScreenAwake = true))
        service.start()
        // The service's own app in front: the step at 5 000 ms sends nothing.
        front(context.packageName)
        advance(5_000)
        assertEquals("nothing is sent before another app is in front", emptyList<Long>(), swipes())
        front("com.example.video")
        // The next step falls at 10 000 ms in all, so 4 900 ms sends nothing and 100 ms more sends
        // one.
        advance(4_900)
        assertEquals(emptyList<Long>(), swipes())
        advance(100)
        assertEquals(listOf(300L), swipes())
        // approximate() lists fraction, x, y of each point: mid-width, from 75% to 25% of the height
        val points = shadowOf(service).gesturesDispatched[0].description().getStroke(0).path.approximate(1f)
        val metrics = service.resources.displayMetrics
        val x = metrics.widthPixels / 2f
        // drop(1) removes the first fraction, and the filter removes every later one, leaving x0,
        // y0, x1, y1.
        assertEquals(listOf(x, metrics.heightPixels * 0.75f, x, metrics.heightPixels * 0.25f), points.drop(1).filterIndexed { i, _ -> i % 3 != 2 })
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // These settings take effect at the next step: a 500 ms swipe, and the wake lock is
        // released.
        settings(AppSettings(scrollIntervalSeconds = 5, swipeDurationMillis = 500))
        advance(5_000)
        assertEquals(listOf(300L, 500L), swipes())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)

        service.stop()
        advance(20_000)
        assertEquals(2, swipes().size)
        assertFalse(SlideService.state.running)
    }

    @Test
    fun randomIntervalWaitsSevenToNineSeconds() {
        // The random interval ignores scrollIntervalSeconds: no swipe by 6 900 ms, one by 9 000
        // ms.
        settings(AppSettings(randomInterval = true, scrollIntervalSeconds = 3))
        service.start()
        front("com.example.video")
        advance(6_900)
        assertEquals(0, swipes().size)
        advance(2_100)
        assertEquals(1, swipes().size)
    }

    @Test
    fun stopsByItselfAfterRunMinutes() {
        // Swipes fall at 10 s to 50 s, five in all; at 60 s the run ends instead of a sixth.
        settings(AppSettings(scrollIntervalSeconds = 10, runMinutes = 1))
        service.start()
        front("com.example.video")
        advance(59_000)
        assertTrue(SlideService.state.running)
        advance(1_000)
        assertFalse(SlideService.state.running)
        assertEquals(5, swipes().size)
    }

    @Test
    fun fastModeAfterTheConfirmationCountAndBackOnAScreenWithoutMatch() {
        settings(
            AppSettings(
                scrollIntervalSeconds = 5, swipeDurationMillis = 300, fastContentEnabled = true,
                classificationConfirmationCount = 2, fastIntervalSeconds = 1, fastSwipeDurationMillis = 100,
            )
        )
        // This text counts as a match. The step at 5 000 ms is the first sighting, and the one at
        // 10 000 ms confirms Fast and already swipes for 100 ms.
        screen(node("スポンサー広告"))
        service.start()
        front("com.example.video")
        advance(5_000)
        assertEquals(SlideModel.Normal, SlideService.state.activeModel)
        advance(5_000)
        assertEquals(SlideModel.Fast, SlideService.state.activeModel)
        advance(1_000)
        assertEquals(listOf(300L, 100L, 100L), swipes())
        // Without a match the model goes back to Normal, and the next swipe takes 300 ms again.
        screen(node("おすすめ"))
        advance(1_000)
        assertEquals(SlideModel.Normal, SlideService.state.activeModel)
        advance(4_900)
        assertEquals(listOf(300L, 100L, 100L, 300L), swipes())
    }

    @Test
    fun clicksACloseMarkOnlyWithinTheUpperNinetyPercent() {
        settings(AppSettings(scrollIntervalSeconds = 5, autoDismissPopups = true))
        val height = service.resources.displayMetrics.heightPixels
        // The box at 95% of the height lies below the 90% line and is never clicked; the one at
        // 85% is clicked once.
        val low = node("×", top = (height * 0.95).toInt())
        val high = node("閉じる", top = (height * 0.85).toInt())
        screen(low, high)
        service.start()
        front("com.example.video")
        advance(5_000)
        assertEquals(emptyList<Int>(), shadowOf(low).performedActions)
        assertEquals(listOf(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(high).performedActions)
    }

    @Test
    fun anotherAppInFrontPausesWithAutoResumeAndStopsWithout() {
        settings(AppSettings(scrollIntervalSeconds = 5, autoResume = true))
        service.start()
        front("com.example.video")
        // With autoResume, the mail app pauses the service, and returning to the video resumes
        // slides at the set interval.
        front("com.example.mail")
        advance(10_000)
        assertEquals(0, swipes().size)
        front("com.example.video")
        advance(5_000)
        assertEquals(1, swipes().size)

        // Settings are read when the event arrives, so without autoResume another app stops the
        // service at once.
        settings(AppSettings(scrollIntervalSeconds = 5, autoResume = false))
        front("com.example.mail")
        assertFalse(SlideService.state.running)
    }
}
