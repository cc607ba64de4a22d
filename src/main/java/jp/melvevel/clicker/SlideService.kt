package jp.melvevel.clicker

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.ComponentName
import android.content.Context
import android.graphics.Path
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import jp.melvevel.clicker.data.AppSettings
import jp.melvevel.clicker.data.loadSettings
import jp.melvevel.clicker.ui.SlideModel
import jp.melvevel.clicker.ui.UiState
import kotlin.random.Random

/**
 * Slides the app in front upward at the intervals and speeds the settings give. The settings are
 * read again at every step, so edits reach a running service.
 */
class SlideService : AccessibilityService() {
    private val handler = Handler(Looper.getMainLooper())
    private val step = Runnable { step() }
    private val wakeLock by lazy {
        @Suppress("DEPRECATION")
        getSystemService(PowerManager::class.java)!!.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "clicker:slide")
    }
    private var startedAt = 0L
    private var frontPackage: String? = null
    private var slidPackage: String? = null
    private var matches = 0

    public override fun onServiceConnected() {
        instance = this
    }

    override fun onDestroy() {
        stop()
        instance = null
        super.onDestroy()
    }

    override fun onInterrupt() = Unit

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        val pkg = event.packageName?.toString() ?: return
        frontPackage = pkg
        if (!state.running) return
        // The first other app in front is the one slid; leaving it later pauses or stops.
        if (slidPackage == null) {
            if (pkg != packageName) slidPackage = pkg
        } else if (pkg != slidPackage && !loadSettings(this).autoResume) {
            stop()
        }
    }

    fun start() {
        stop()
        startedAt = SystemClock.uptimeMillis()
        state = UiState(true)
        scheduleNext(loadSettings(this))
    }

    fun stop() {
        handler.removeCallbacks(step)
        if (wakeLock.isHeld) wakeLock.release()
        slidPackage = null
        matches = 0
        state = UiState(false)
    }

    private fun step() {
        val settings = loadSettings(this)
        if (settings.runMinutes > 0 && SystemClock.uptimeMillis() - startedAt >= settings.runMinutes * 60_000L) return stop()
        if (slidPackage != null && frontPackage == slidPackage) {
            val nodes = rootInActiveWindow?.let { all(it) }.orEmpty()
            if (settings.autoDismissPopups) closeElement(nodes)?.performAction(AccessibilityNodeInfo.ACTION_CLICK)
            val match = nodes.any { node -> FAST_WORDS.any { word -> labels(node).any { it.contains(word) } } }
            matches = if (settings.fastContentEnabled && match) matches + 1 else 0
            val fast = settings.fastContentEnabled && matches >= settings.classificationConfirmationCount
            state = UiState(true, if (fast) SlideModel.Fast else SlideModel.Normal)
            swipe(if (fast) settings.fastSwipeDurationMillis else settings.swipeDurationMillis)
        }
        scheduleNext(settings)
    }

    private fun scheduleNext(settings: AppSettings) {
        if (settings.keepScreenAwake && !wakeLock.isHeld) wakeLock.acquire()
        if (!settings.keepScreenAwake && wakeLock.isHeld) wakeLock.release()
        val seconds = when {
            state.activeModel == SlideModel.Fast -> settings.fastIntervalSeconds
            settings.randomInterval -> Random.nextInt(7, 10)
            else -> settings.scrollIntervalSeconds
        }
        handler.postDelayed(step, seconds * 1000L)
    }

    /** A clickable close mark whose top lies within the upper 90% of the screen. */
    private fun closeElement(nodes: List<AccessibilityNodeInfo>): AccessibilityNodeInfo? {
        val limit = resources.displayMetrics.heightPixels * 0.9f
        return nodes.firstOrNull { node ->
            val bounds = Rect().also { node.getBoundsInScreen(it) }
            node.isClickable && labels(node).any { it in CLOSE_LABELS } && bounds.top <= limit
        }
    }

    private fun swipe(durationMillis: Int) {
        val metrics = resources.displayMetrics
        val x = metrics.widthPixels / 2f
        val path = Path().apply {
            moveTo(x, metrics.heightPixels * 0.75f)
            lineTo(x, metrics.heightPixels * 0.25f)
        }
        val stroke = GestureDescription.StrokeDescription(path, 0, durationMillis.toLong())
        dispatchGesture(GestureDescription.Builder().addStroke(stroke).build(), null, null)
    }

    private fun labels(node: AccessibilityNodeInfo) = listOfNotNull(node.text, node.contentDescription).map { it.toString() }

    private fun all(node: AccessibilityNodeInfo): List<AccessibilityNodeInfo> =
        listOf(node) + (0 until node.childCount).mapNotNull { node.getChild(it) }.flatMap { all(it) }

    companion object {
        private val FAST_WORDS = listOf("広告", "写真")
        private val CLOSE_LABELS = setOf("×", "✕", "閉じる", "Close")

        /** The connected service, while the system has it bound. */
        var instance: SlideService? = null
            private set

        var state by mutableStateOf(UiState(false))
            private set

        /** Whether the user has switched this service on in the system's accessibility settings. */
        fun isEnabled(context: Context): Boolean {
            val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            val self = ComponentName(context, SlideService::class.java)
            return enabled.orEmpty().split(':').any { ComponentName.unflattenFromString(it) == self }
        }
    }
}
