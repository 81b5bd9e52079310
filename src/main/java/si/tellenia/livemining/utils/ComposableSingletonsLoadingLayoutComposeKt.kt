/*
 * Holds one shared composable lambda that renders LoadingLayout with no arguments.
 */
package si.tellenia.livemining.utils

import androidx.compose.runtime.Composable

object ComposableSingletonsLoadingLayoutComposeKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        LoadingLayout()
    }
}
