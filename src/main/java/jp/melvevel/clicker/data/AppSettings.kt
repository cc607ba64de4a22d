package jp.melvevel.clicker.data

import android.content.Context
import android.content.SharedPreferences

/** Everything the settings screens edit and the slide service reads at each step. */
data class AppSettings(
    val randomInterval: Boolean = false,
    val scrollIntervalSeconds: Int = 10,
    val swipeDurationMillis: Int = 300,
    val runMinutes: Int = 0,
    val fastContentEnabled: Boolean = false,
    val classificationConfirmationCount: Int = 2,
    val fastIntervalSeconds: Int = 2,
    val fastSwipeDurationMillis: Int = 150,
    val autoDismissPopups: Boolean = false,
    val keepScreenAwake: Boolean = false,
    val autoResume: Boolean = true,
    val startupName1: String = "",
    val startupUrl1: String = "",
    val startupName2: String = "",
    val startupUrl2: String = "",
    val shareName: String = "",
    val shareUrl: String = "",
)

private fun prefs(context: Context): SharedPreferences =
    context.getSharedPreferences("settings", Context.MODE_PRIVATE)

fun loadSettings(context: Context): AppSettings = with(prefs(context)) {
    val d = AppSettings()
    AppSettings(
        randomInterval = getBoolean("randomInterval", d.randomInterval),
        scrollIntervalSeconds = getInt("scrollIntervalSeconds", d.scrollIntervalSeconds),
        swipeDurationMillis = getInt("swipeDurationMillis", d.swipeDurationMillis),
        runMinutes = getInt("runMinutes", d.runMinutes),
        fastContentEnabled = getBoolean("fastContentEnabled", d.fastContentEnabled),
        classificationConfirmationCount = getInt("classificationConfirmationCount", d.classificationConfirmationCount),
        fastIntervalSeconds = getInt("fastIntervalSeconds", d.fastIntervalSeconds),
        fastSwipeDurationMillis = getInt("fastSwipeDurationMillis", d.fastSwipeDurationMillis),
        autoDismissPopups = getBoolean("autoDismissPopups", d.autoDismissPopups),
        keepScreenAwake = getBoolean("keepScreenAwake", d.keepScreenAwake),
        autoResume = getBoolean("autoResume", d.autoResume),
        startupName1 = getString("startupName1", d.startupName1)!!,
        startupUrl1 = getString("startupUrl1", d.startupUrl1)!!,
        startupName2 = getString("startupName2", d.startupName2)!!,
        startupUrl2 = getString("startupUrl2", d.startupUrl2)!!,
        shareName = getString("shareName", d.shareName)!!,
        shareUrl = getString("shareUrl", d.shareUrl)!!,
    )
}

fun saveSettings(context: Context, s: AppSettings) {
    prefs(context).edit()
        .putBoolean("randomInterval", s.randomInterval)
        .putInt("scrollIntervalSeconds", s.scrollIntervalSeconds)
        .putInt("swipeDurationMillis", s.swipeDurationMillis)
        .putInt("runMinutes", s.runMinutes)
        .putBoolean("fastContentEnabled", s.fastContentEnabled)
        .putInt("classificationConfirmationCount", s.classificationConfirmationCount)
        .putInt("fastIntervalSeconds", s.fastIntervalSeconds)
        .putInt("fastSwipeDurationMillis", s.fastSwipeDurationMillis)
        .putBoolean("autoDismissPopups", s.autoDismissPopups)
        .putBoolean("keepScreenAwake", s.keepScreenAwake)
        .putBoolean("autoResume", s.autoResume)
        .putString("startupName1", s.startupName1)
        .putString("startupUrl1", s.startupUrl1)
        .putString("startupName2", s.startupName2)
        .putString("startupUrl2", s.startupUrl2)
        .putString("shareName", s.shareName)
        .putString("shareUrl", s.shareUrl)
        .apply()
}

fun isOnboardingDone(context: Context): Boolean = prefs(context).getBoolean("onboardingDone", false)

fun setOnboardingDone(context: Context) = prefs(context).edit().putBoolean("onboardingDone", true).apply()
