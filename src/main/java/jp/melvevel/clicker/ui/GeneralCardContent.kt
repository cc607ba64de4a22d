/*
 * Lays out the general settings as a flat sequence of three switches and one navigation row, with
 * faint dividers between them and no container of its own. Each switch writes one boolean field
 * through onUpdate as a copy transform, which keeps the other fields intact. The battery row
 * changes no settings and only reads batteryUnrestricted and context.
 */
package jp.melvevel.clicker.ui

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryChargingFull
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Visibility
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import jp.melvevel.clicker.data.AppSettings

@Composable
fun GeneralCardContent(
    settings: AppSettings,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
    batteryUnrestricted: Boolean,
    context: Context,
) {
  // Bound to autoDismissPopups, and this row only flips the flag.
  SettingSwitchRow(
      title = "ポップアップの×を自動で閉じる",
      description = "画面上端から90%以内の閉じる要素を押して動作を再開します",
      checked = settings.autoDismissPopups,
      onCheckedChange = { value -> onUpdate { it.copy(autoDismissPopups = value) } },
      icon = Icons.Rounded.Close,
  )
  HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
  SettingSwitchRow(
      title = "画面を点灯したままにする",
      description = "実行中のスリープを防ぎます",
      checked = settings.keepScreenAwake,
      onCheckedChange = { value -> onUpdate { it.copy(keepScreenAwake = value) } },
      icon = Icons.Rounded.Visibility,
  )
  HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
  // The title shows the already-configured wording when batteryUnrestricted is true. The row stays
  // clickable either way, and the same flag is passed with the context to
  // openBatteryOptimizationSettings.
  NavigationRow(
      title = if (batteryUnrestricted) "バッテリー制限なし（設定済み）" else "バッテリー制限を解除",
      description = "長時間の自動操作が止まりにくい設定を開きます",
      icon = Icons.Rounded.BatteryChargingFull,
      onClick = { openBatteryOptimizationSettings(context, batteryUnrestricted) },
  )
  HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
  // Toggles autoResume with the same copy pattern as the switches above.
  SettingSwitchRow(
      title = "中断後に自動で再開",
      description = "広告や一時停止後にスライドを再開します",
      checked = settings.autoResume,
      onCheckedChange = { value -> onUpdate { it.copy(autoResume = value) } },
      icon = Icons.Rounded.Refresh,
  )
}
