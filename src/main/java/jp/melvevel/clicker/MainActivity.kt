package jp.melvevel.clicker

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import jp.melvevel.clicker.data.AppSettings
import jp.melvevel.clicker.data.isOnboardingDone
import jp.melvevel.clicker.data.loadSettings
import jp.melvevel.clicker.data.saveSettings
import jp.melvevel.clicker.data.setOnboardingDone
import jp.melvevel.clicker.ui.DetailsScreen
import jp.melvevel.clicker.ui.HomeScreen
import jp.melvevel.clicker.ui.ManagementScreen
import jp.melvevel.clicker.ui.MatrixBackground
import jp.melvevel.clicker.ui.MatrixCardColor
import jp.melvevel.clicker.ui.MatrixGreen
import jp.melvevel.clicker.ui.OnboardingScreen
import jp.melvevel.clicker.ui.Screen

class MainActivity : ComponentActivity() {
    private var settings by mutableStateOf(AppSettings())
    private var onboarded by mutableStateOf(false)
    private var screen by mutableStateOf(Screen.Home)
    private val managementInput = mutableStateOf("")
    private var accessibilityGranted by mutableStateOf(false)
    private var overlayGranted by mutableStateOf(false)
    private var notificationGranted by mutableStateOf(false)
    private var batteryUnrestricted by mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = loadSettings(this)
        onboarded = isOnboardingDone(this)
        setContent {
            MaterialTheme(
                colorScheme = darkColorScheme(
                    primary = MatrixGreen,
                    onPrimary = Color.Black,
                    background = MatrixBackground,
                    surface = MatrixBackground,
                    surfaceVariant = MatrixCardColor,
                )
            ) {
                Surface(Modifier.fillMaxSize()) {
                    BackHandler(onboarded && screen != Screen.Home) { screen = Screen.Home }
                    when {
                        !onboarded -> OnboardingScreen(
                            accessibilityGranted, overlayGranted, notificationGranted,
                            onOpenAccessibilitySettings = ::openAccessibilitySettings,
                            onRequestOverlayPermission = {
                                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
                            },
                            onRequestNotificationPermission = {
                                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
                            },
                            onComplete = {
                                setOnboardingDone(this)
                                onboarded = true
                            },
                        )
                        screen == Screen.Details -> DetailsScreen(settings, ::update, batteryUnrestricted)
                        screen == Screen.Management -> ManagementScreen(settings, ::update, managementInput) { screen = Screen.Home }
                        else -> HomeScreen(
                            settings, ::update, SlideService.state, ::start,
                            onStop = { SlideService.instance?.stop() },
                            onOpenDetails = { screen = Screen.Details },
                            onOpenManagement = { screen = Screen.Management },
                        )
                    }
                }
            }
        }
    }

    /** The granted flags come from the system, read again each time the app is back in front. */
    override fun onResume() {
        super.onResume()
        accessibilityGranted = SlideService.isEnabled(this)
        overlayGranted = Settings.canDrawOverlays(this)
        notificationGranted = checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        batteryUnrestricted = getSystemService(PowerManager::class.java)!!.isIgnoringBatteryOptimizations(packageName)
    }

    private fun update(transform: (AppSettings) -> AppSettings) {
        settings = transform(settings)
        saveSettings(this, settings)
    }

    /** Opens url first when it is set; without the slide service switched on, its settings instead. */
    private fun start(url: String) {
        val service = SlideService.instance
        if (service == null || !SlideService.isEnabled(this)) return openAccessibilitySettings()
        if (url.isNotBlank()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        service.start()
    }

    private fun openAccessibilitySettings() = startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
}
