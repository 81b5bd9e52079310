/*
 * Holds two composable lambdas as object fields, each drawing one Text. lambda_1 casts its
 * argument to Long, so passing any other type throws ClassCastException.
 */
package si.tellenia.livemining.medical.bloodsugar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import si.tellenia.livemining.utils.ConverterUtils

object `ComposableSingletons$BloodSugarInputActivityKt` {

  // Shows a timestamp as a centered, small date label
  internal val lambda_1: @Composable (it: Any) -> Unit = {
    Text(
      text = ConverterUtils.getReadableDate(it as Long),
      fontSize = 12.sp,
      textAlign = TextAlign.Center
    )
  }

  /**
   * The value argument is ignored. Only the name is shown.
   */
  internal val lambda_2: @Composable (name: String, value: String) -> Unit = { name, _ ->
    Text(
      text = name
    )
  }
}
