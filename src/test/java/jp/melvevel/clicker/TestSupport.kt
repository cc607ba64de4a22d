package jp.melvevel.clicker

import android.content.ComponentName
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

val context: android.app.Application get() = RuntimeEnvironment.getApplication()

/** What the system does when the user switches the slide service on. */
fun connectSlideService(): SlideService {
    // Lists the service as enabled, as the system does when the user switches it on.
    Settings.Secure.putString(
        context.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        ComponentName(context, SlideService::class.java).flattenToString(),
    )
    // setupService only creates the service, so the connection callback is called here.
    return Robolectric.setupService(SlideService::class.java).also { it.onServiceConnected() }
}

/** What the system tells the service when the app [pkg] comes to the front. */
fun SlideService.bringToFront(pkg: String) =
    onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = pkg })
