package jp.melvevel.clicker

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import jp.melvevel.clicker.data.AppSettings
import jp.melvevel.clicker.data.loadSettings
import jp.melvevel.clicker.data.saveSettings
import jp.melvevel.clicker.data.setOnboardingDone
import jp.melvevel.clicker.sync.AllDevicesServer
import jp.melvevel.clicker.ui.MANAGEMENT_PASS
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AppTest {
    private fun home(settings: AppSettings = AppSettings()): UiDriver {
        setOnboardingDone(context)
        saveSettings(context, settings)
        return UiDriver()
    }

    private fun UiDriver.started(): Intent? = shadowOf(activity).nextStartedActivity

    @After
    fun disconnect() {
        SlideService.instance?.onDestroy()
    }

    @Test
    fun onboardingOpensEachPermissionAndIsFinishedOnce() {
        val app = UiDriver()
        assertTrue(context.getString(R.string.app_name) in app.texts())
        app.click("設定を開く")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, app.started()!!.action)
        app.click("他のアプリの上に表示")
        app.started()!!.let {
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, it.action)
            assertEquals(Uri.parse("package:${context.packageName}"), it.data)
        }
        app.click("通知")
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(app.activity).lastRequestedPermission.requestedPermissions.single())

        connectSlideService()
        ShadowSettings.setCanDrawOverlays(true)
        app.controller.pause().resume()
        app.idle()
        assertTrue("有効" in app.texts())
        assertEquals(listOf("許可済み", "許可する"), app.texts().filter { it.startsWith("許可") })

        app.click("準備完了")
        assertTrue("待機中" in app.texts())
        assertTrue("待機中" in UiDriver().texts())
    }

    @Test
    fun homeCardOffersFirstAndRepeatRunsUnlessBothUrlsAreBlank() {
        val app = home(AppSettings(startupUrl2 = "https://example.com/two"))
        assertTrue("初回起動で開始" in app.texts() && "2回目以降で開始" in app.texts())
        saveSettings(context, AppSettings())
        val single = UiDriver()
        assertTrue("スタート" in single.texts())
        assertFalse("2回目以降で開始" in single.texts())
    }

    @Test
    fun startWithoutTheServiceOpensAccessibilitySettings() {
        val app = home()
        app.click("スタート")
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, app.started()!!.action)
        assertFalse(SlideService.state.running)
    }

    @Test
    fun startFirstOpensTheFirstUrlThenSlidesUntilStopped() {
        val service = connectSlideService()
        val app = home(AppSettings(startupUrl1 = "https://example.com/one", scrollIntervalSeconds = 3))
        app.click("初回起動で開始")
        app.started()!!.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/one", it.dataString)
        }
        service.bringToFront("com.example.video")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        app.idle()
        assertEquals(1, shadowOf(service).gesturesDispatched.size)
        assertTrue("自動スライド中" in app.texts() && "通常スライド中" in app.texts())
        assertTrue(app.texts().any { it.startsWith("停止するまで") })

        app.click("停止する")
        assertFalse(SlideService.state.running)
        assertTrue("待機中" in app.texts())
    }

    @Test
    fun bigOnOffCardStartsAndStopsTheService() {
        connectSlideService()
        val app = home()
        app.click("開始")
        assertTrue(SlideService.state.running)
        assertTrue("通常スライド中" in app.texts())
        app.click("停止")
        assertFalse(SlideService.state.running)
    }

    @Test
    fun homeSettingsAreSnappedKeptAndShownInTheSummary() {
        val app = home()
        assertTrue("10 秒" in app.texts())
        app.click(app.after("通常画面を7・8・9秒でランダムスライド", SemanticsActions.OnClick))
        assertTrue("7・8・9秒（優先）" in app.texts())
        app.slide("1回のスライド速度", 437f)
        app.slide("自動停止", 52f)
        assertEquals(AppSettings(randomInterval = true, swipeDurationMillis = 440, runMinutes = 45), loadSettings(context))
        assertTrue("45 分" in UiDriver().texts())
    }

    @Test
    fun detailsAndManagementOpenFromHomeAndBackReturns() {
        val app = home()
        app.click("詳細設定")
        assertTrue("広告・写真を早く送る" in app.texts())
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertTrue("待機中" in app.texts())
        app.click("管理者権限モード統合準備中")
        assertTrue("設定パス" in app.texts())
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idle()
        assertTrue("待機中" in app.texts())
    }

    @Test
    fun detailsEditFastModeAndGeneralSettings() {
        val app = home()
        app.click("詳細設定")
        app.click(app.after("広告・写真を早く送る", SemanticsActions.OnClick))
        app.slide("高速時の待機", 3.6f)
        app.slide("高速時のスライド速度", 134.6f)
        app.slide("高速に切り替える一致回数", 4.2f)
        app.click(app.after("画面を点灯したままにする", SemanticsActions.OnClick))
        assertEquals(
            AppSettings(
                fastContentEnabled = true, fastIntervalSeconds = 4, fastSwipeDurationMillis = 130,
                classificationConfirmationCount = 4, keepScreenAwake = true,
            ),
            loadSettings(context),
        )
    }

    @Test
    fun batteryLinkFollowsTheSystemState() {
        val app = home()
        app.click("詳細設定")
        app.click("バッテリー制限を解除")
        app.started()!!.let {
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, it.action)
            assertEquals(Uri.parse("package:${context.packageName}"), it.data)
        }
        shadowOf(context.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(context.packageName, true)
        app.controller.pause().resume()
        app.idle()
        app.click("バッテリー制限なし（設定済み）")
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, app.started()!!.action)
    }

    @Test
    fun managementPassShowsTheDestinationsWhichAreKeptAndSent() {
        val app = home()
        app.click("管理者権限モード統合準備中")
        fun fields() = app.nodes().filter { it.config.contains(SemanticsActions.SetText) }
        app.type(fields().single(), MANAGEMENT_PASS.dropLast(1))
        assertEquals("a wrong pass shows no destination editors", 1, fields().size)
        // dashes are dropped and digits past the eighth cut off, which leaves the pass
        app.type(fields().single(), MANAGEMENT_PASS.chunked(2).joinToString("-") + "99")
        assertEquals(7, fields().size)
        app.type(fields()[2], "https://example.com/one")
        assertTrue("https://example.com/one" in fields()[2].config[SemanticsProperties.EditableText].text)

        val buttons = app.nodes().filter { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsActions.SetText) }
        app.click(buttons[0])
        assertEquals(listOf("" to "https://example.com/one", "" to "", "" to ""), AllDevicesServer.received)
        assertTrue("全端末へ送信しました" in app.texts())
        app.click(app.nodes().last { it.config.contains(SemanticsActions.OnClick) })
        assertTrue("待機中" in app.texts())
        assertTrue("with a first URL kept, a relaunch offers the first run", "初回起動で開始" in UiDriver().texts())
    }
}
