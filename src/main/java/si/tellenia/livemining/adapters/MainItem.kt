/*
 * Describes a menu row: label and icon resources, target Activity, offline flag.
 */
package si.tellenia.livemining.adapters

import android.app.Activity

data class MainItem(
    val text: Int,
    val icon: Int,
    val targetClass: Class<out Activity>,
    val offlineUsage: Boolean = false
)
