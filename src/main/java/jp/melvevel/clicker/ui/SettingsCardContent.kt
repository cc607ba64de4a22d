package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import jp.melvevel.clicker.data.AppSettings
import kotlin.math.roundToInt

/**
 * Holds no state. onUpdate receives a transform on AppSettings, so each row copies only its own
 * field.
 */
internal class SettingsCardContent {
    @Composable
    operator fun invoke(
        settings: AppSettings,
        onUpdate: ((AppSettings) -> AppSettings) -> Unit
    ) {
        SettingSwitchRow(
            title = "通常画面を7・8・9秒でランダムスライド",
            description = "ONの間は下の指定秒数より優先されます",
            checked = settings.randomInterval,
            onCheckedChange = { value -> onUpdate { it.copy(randomInterval = value) } },
            icon = Icons.Rounded.AutoAwesome
        )
        HorizontalDivider(color = Color.White.copy(alpha = .07f))
        // steps = 56 gives 57 intervals over 3..60, so every position is a whole second. Disabled
        // while randomInterval overrides it.
        SliderSetting(
            title = "通常画面の指定秒数",
            valueText = if (settings.randomInterval) "ランダム優先" else "${settings.scrollIntervalSeconds} 秒",
            value = settings.scrollIntervalSeconds.toFloat(),
            range = 3f..60f,
            steps = 56,
            enabled = !settings.randomInterval,
            onValueChange = { value -> onUpdate { it.copy(scrollIntervalSeconds = value.roundToInt()) } }
        )
        HorizontalDivider(color = Color.White.copy(alpha = .07f))
        SliderSetting(
            title = "1回のスライド速度",
            valueText = "${swipeSpeedLabel(settings.swipeDurationMillis)}・${settings.swipeDurationMillis} ms",
            value = settings.swipeDurationMillis.toFloat(),
            range = 80f..1500f,
            steps = 70,
            onValueChange = {
                val snapped = (it / 20f).roundToInt() * 20
                onUpdate { it.copy(swipeDurationMillis = snapped.coerceIn(80, 1500)) }
            }
        )
        Text(
            "速い（80ms） ← スワイプ速度 → 遅い（1500ms）\n数値が小さいほど速く画面が切り替わります。",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MatrixTextMuted,
            style = MaterialTheme.typography.labelSmall
        )
        HorizontalDivider(color = Color.White.copy(alpha = .07f))
        // steps = 11 gives 15-minute stops from 0 to 180. A value of 0 means no auto-stop.
        SliderSetting(
            title = "自動停止",
            valueText = if (settings.runMinutes == 0) "なし" else "${settings.runMinutes} 分後",
            value = settings.runMinutes.toFloat(),
            range = 0f..180f,
            steps = 11,
            onValueChange = { value -> onUpdate { it.copy(runMinutes = (value / 15f).roundToInt() * 15) } }
        )
    }
}
