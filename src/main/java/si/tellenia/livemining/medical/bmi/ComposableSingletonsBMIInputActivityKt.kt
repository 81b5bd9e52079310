/*
 * Holds two composable lambdas. The first casts its argument to Long milliseconds and shows it as
 * a small centred date. The second shows only its first string.
 */
package si.tellenia.livemining.medical.bmi

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import si.tellenia.livemining.utils.ConverterUtils

object ComposableSingletonsBMIInputActivityKt {
    internal val lambda_1: @Composable (Any) -> Unit = {
        val date = it as Long
        Text(
            text = ConverterUtils.getReadableDate(millis = date),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
        )
    }

    internal val lambda_2: @Composable (String, String) -> Unit = { name, _ ->
        Text(text = name)
    }
}
