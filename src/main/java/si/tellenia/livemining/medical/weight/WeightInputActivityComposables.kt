package si.tellenia.livemining.medical.weight

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import si.tellenia.livemining.utils.ConverterUtils

// Renders a timestamp (expected to be a Long) as a readable date
val dateLambda : @Composable (Any) -> Unit =  {
    Text(text = ConverterUtils.getReadableDate(it as Long), fontSize = 12.sp, textAlign = TextAlign.Center)
}

/**
 * Only the first argument is shown; the second is accepted to fit the two-argument signature and
 * ignored.
 */
val idLambda : @Composable (String, String) -> Unit = { name, _ ->
    Text(text = name)
}
