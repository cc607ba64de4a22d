/*
 * Renders the body of the home card from two flags and sends each tap to one of four callbacks
 * given by the caller. The composable holds no state, so each recomposition derives every icon,
 * colour, text and button action again from isRunning and isSingleStart. The column stacks a round
 * status badge, a title, a hint line, the main button, an optional outlined repeat button and a
 * note that animates in while running. Every choice checks isRunning first, so isSingleStart
 * matters only when idle.
 */
package jp.melvevel.clicker.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.SwipeUp
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Three states: running (only stop is offered), idle with isSingleStart (a single start), and idle
 * otherwise (a choice between a first run and a repeat run).
 */
@Composable
internal fun HomeCardContent(
    isRunning: Boolean,
    isSingleStart: Boolean,
    onStop: () -> Unit,
    onStartAutomatic: () -> Unit,
    onStartFirst: () -> Unit,
    onStartRepeat: () -> Unit
) = Column(
    modifier = Modifier
        .background(Brush.linearGradient(listOf(Color(0xFF123B20), Color(0xFF081A0E), Color(0xFF06120A))))
        .padding(22.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The clip comes before the background, so the tint fills only the 76 dp circle; with the
    // order swapped, a square would be painted.
    Box(
        modifier = Modifier
            .size(76.dp)
            .clip(CircleShape)
            .background(
                if (isRunning) MatrixGreen.copy(alpha = 0.16f)
                else Color.White.copy(alpha = 0.06f)
            ),
        contentAlignment = Alignment.Center
    ) {
        // contentDescription is null, so accessibility services treat the icon as decoration, and
        // only the texts below describe the state.
        Icon(
            imageVector = if (isRunning) Icons.Rounded.SwipeUp else Icons.Rounded.AutoAwesome,
            contentDescription = null,
            modifier = Modifier.size(38.dp),
            tint = if (isRunning) MatrixGreen else MatrixTextMuted
        )
    }

    // The title has just two variants, so it does not tell the two idle modes apart; the hint
    // below does that.
    Text(
        text = if (isRunning) "自動スライド中" else "待機中",
        modifier = Modifier.padding(top = 14.dp),
        style = MaterialTheme.typography.headlineSmall,
        fontWeight = FontWeight.Bold
    )
    // Uses the same precedence as the button: with isRunning and isSingleStart both true, the
    // running text still wins.
    Text(
        text = if (isRunning) "画面を切り替えてもバックグラウンドで実行します"
        else if (isSingleStart) "スタートボタンを押してください"
        else "初回起動または2回目以降の動作を選択してください",
        modifier = Modifier.padding(top = 4.dp, bottom = 18.dp),
        color = MatrixTextMuted,
        style = MaterialTheme.typography.bodySmall,
        textAlign = TextAlign.Center
    )

    // The one main button's action follows the same precedence as the text above: isRunning wins
    // over isSingleStart. When neither is set, it starts the first-run mode.
    Button(
        onClick = if (isRunning) onStop else if (isSingleStart) onStartAutomatic else onStartFirst,
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp),
        colors = if (isRunning) ButtonDefaults.buttonColors(containerColor = DangerRed, contentColor = Color.White)
        else ButtonDefaults.buttonColors(),
        shape = RoundedCornerShape(17.dp)
    ) {
        // Gets both raw flags, not the callback chosen above, so the caption is decided apart from
        // the action.
        HomeButtonLabel(isRunning, isSingleStart)
    }

    // The repeat option exists only in the two-choice idle state. With isSingleStart, onStartRepeat is
    // never reachable from this card.
    if (!isRunning && !isSingleStart) {
        Spacer(Modifier.height(10.dp))
        // Shares the 58 dp height and 17 dp corners of the main button so the two choices match;
        // the 10 dp spacer exists only with it, so there is no gap otherwise.
        OutlinedButton(
            onClick = onStartRepeat,
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp),
            shape = RoundedCornerShape(17.dp)
        ) {
            OutlinedRepeatLabel()
        }
    }

    // The note is the last child, so as isRunning flips it animates in or out at the bottom of the
    // card rather than appearing at once.
    AnimatedVisibility(visible = isRunning) { AutoRunNote() }
}
