package jp.melvevel.clicker.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.TouchApp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Single start/stop card. All running-state visuals follow state.running, so the card redraws only
 * when the caller supplies a new UiState.
 */
@Composable
private fun BigOnOffCard(
    state: UiState,
    onToggleClicker: (Boolean) -> Unit,
) {
    // Every highlight in the card (button fill, border, icon and status strip) uses this one
    // accent, so the colour follows whichever model is active.
    val accent = state.activeModel.accentColor()
    Card(
        shape = RoundedCornerShape(36.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color(0xFF102033),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(22.dp),
        ) {
            Text("自動クリック", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.SemiBold)
            Text(
                "ONにすると、画面に表示される緑色の開始点からタップとスワイプを自動実行します。",
                color = Color(0xFF516174),
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center,
            )

            // The callback receives the requested new state (the inverse of the current one). The
            // label and border switch only after the caller updates state.running.
            OutlinedButton(
                onClick = { onToggleClicker(!state.running) },
                contentPadding = PaddingValues(0.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = if (state.running) accent.copy(alpha = 0.09f) else Color.White,
                    contentColor = accent,
                ),
                border = BorderStroke(if (state.running) 8.dp else 5.dp, accent),
                shape = RoundedCornerShape(38.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(206.dp)
                    .defaultMinSize(minHeight = 206.dp),
            ) {
                // Zero contentPadding on the button leaves this column's 18dp horizontal padding
                // as the only inset around the icon and label.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    modifier = Modifier.padding(horizontal = 18.dp),
                ) {
                    Icon(
                        imageVector = Icons.Filled.TouchApp,
                        contentDescription = "開始/停止",
                        modifier = Modifier.size(68.dp),
                        tint = accent,
                    )
                    // maxLines = 1 with softWrap = false keeps the label on a single line inside
                    // the fixed 206dp button.
                    Text(
                        if (state.running) "停止" else "開始",
                        style = MaterialTheme.typography.headlineMedium,
                        fontWeight = FontWeight.SemiBold,
                        color = accent,
                        maxLines = 1,
                        softWrap = false,
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(accent.copy(alpha = 0.08f), RoundedCornerShape(24.dp))
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // This icon is decorative, so contentDescription is null. The status text beside
                // it carries the meaning for accessibility services.
                Icon(
                    imageVector = if (state.running) Icons.Default.PlayArrow else Icons.Default.TouchApp,
                    contentDescription = null,
                    tint = accent,
                    modifier = Modifier.size(18.dp),
                )
                Spacer(Modifier.width(7.dp))
                Text(
                    state.statusLabel(),
                    color = accent,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
