/*
 * Ends onboarding with a full-width finish button and a centered, muted note below it. Both are
 * emitted inside one lazy item. Neither checks any permission state, so onComplete runs on any
 * tap, even if nothing was granted.
 */
package jp.melvevel.clicker.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.OnboardingCompleteItem(onComplete: () -> Unit) {
    // The 12.dp top padding spaces the button from whatever comes before it in the list. The fixed
    // 56.dp height makes it taller than the default button.
    Button(
        onClick = onComplete,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .height(56.dp),
        shape = RoundedCornerShape(16.dp)
    ) {
        Text("準備完了")
    }
    // The 10.dp top padding separates the note from the button, and its color comes from the
    // shared MatrixTextMuted value.
    Text(
        text = "権限は後から端末の設定で変更できます。",
        modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
        color = MatrixTextMuted,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall
    )
}
