/*
 * Shows four settings as icon, label and value rows, with a faint divider between each pair of
 * rows and none at the ends.
 */
package jp.melvevel.clicker.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Alarm
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.SwipeUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import jp.melvevel.clicker.data.AppSettings

@Composable
internal fun SummaryContent(settings: AppSettings) {
    // When randomInterval is on, the fixed 7・8・9 text is shown and scrollIntervalSeconds is left
    // out.
    SummaryLine(Icons.Rounded.Refresh, "通常スライド", if (settings.randomInterval) "7・8・9秒（優先）" else "${settings.scrollIntervalSeconds} 秒")
    HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
    // When enabled, the row joins two settings; for example 2 and 3 give "2秒・3回一致". Otherwise it
    // shows only OFF.
    SummaryLine(Icons.Rounded.Bolt, "高速スライド", if (settings.fastContentEnabled) "${settings.fastIntervalSeconds}秒・${settings.classificationConfirmationCount}回一致" else "OFF")
    HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
    SummaryLine(Icons.Rounded.SwipeUp, "スワイプ速度", "${settings.swipeDurationMillis} ms")
    HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
    // A runMinutes of 0 shows the run-until-stopped text instead of "0 分".
    SummaryLine(Icons.Rounded.Alarm, "実行時間", if (settings.runMinutes == 0) "停止するまで" else "${settings.runMinutes} 分")
}
