/*
 * Describes one weather condition by ids, name, icon, description and group, all nullable with
 * null defaults.
 */
package si.tellenia.livemining.models.sportstracker.history

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * As a data class, items with equal fields compare equal.
 */
@Parcelize
data class ConditionsItem(
        val weatherTypeId: Int? = null,
        val name: String? = null,
        val icon: String? = null,
        val description: String? = null,
        val weatherConditionId: Int? = null,
        val group: String? = null
) : Parcelable
