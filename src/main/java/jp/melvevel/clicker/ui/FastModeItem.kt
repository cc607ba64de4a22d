/*
 * Renders the fast-mode settings card: a switch for fastContentEnabled, a confirmation-count
 * control, and sliders for the fast wait interval and the fast swipe duration. Each control
 * reports a change through onUpdate as a transform that copies the settings with one field
 * replaced. The caller then applies that transform to whatever settings it currently holds.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import jp.melvevel.clicker.data.AppSettings
import kotlin.math.roundToInt

@Composable
fun LazyItemScope.FastModeItem(
    settings: AppSettings,
    onUpdate: ((AppSettings) -> AppSettings) -> Unit,
) {

  MatrixCard {
    SettingSwitchRow(
        title = "広告・写真を早く送る",
        description = "画面要素から判定できた場合に高速設定へ切り替えます",
        checked = settings.fastContentEnabled,
        onCheckedChange = { value -> onUpdate { it.copy(fastContentEnabled = value) } },
        icon = Icons.Rounded.Bolt,
    )
    HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
    // The count goes through unchanged, with no clamping or rounding here.
    ClassificationCountSetting(
        value = settings.classificationConfirmationCount,
        onValueChange = { value ->
          onUpdate { it.copy(classificationConfirmationCount = value) }
        },
    )
    // Groups the two slider rows in a column aligned to top-start. Each slider has a divider above
    // it.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
      HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
      // The slider reports a Float, and roundToInt stores whole seconds, so a position of 3.6 is
      // saved as 4.
      SliderSetting(
          title = "高速時の待機",
          value = "${settings.fastIntervalSeconds} 秒",
          sliderValue = settings.fastIntervalSeconds.toFloat(),
          valueRange = 1f..7f,
          snapStep = 5,
          onValueChange = { onUpdate { old -> old.copy(fastIntervalSeconds = it.roundToInt()) } },
      )
      HorizontalDivider(color = Color.White.copy(alpha = 0.07f))
      // The label joins swipeSpeedLabel's text with the raw millisecond count. The stored value
      // snaps to tens, so 147.3 becomes 14.73, rounds to 15 and is saved as 150 ms.
      SliderSetting(
          title = "高速時のスライド速度",
          value =
              "${swipeSpeedLabel(
                                settings.fastSwipeDurationMillis)}・${settings.fastSwipeDurationMillis} ms",
          sliderValue = settings.fastSwipeDurationMillis.toFloat(),
          valueRange = 80f..300f,
          snapStep = 21,
          onValueChange = { value ->
            // Round to the nearest 10 ms
            onUpdate { old ->
              old.copy(fastSwipeDurationMillis = ((value / 10f).roundToInt() * 10))
            }
          },
      )
    }
  }
}
