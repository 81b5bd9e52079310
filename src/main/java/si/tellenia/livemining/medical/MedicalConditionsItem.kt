/*
 * Immutable row model: title and icon resource ids plus a click callback.
 */
package si.tellenia.livemining.medical

data class MedicalConditionsItem(val titleRes: Int, val iconRes: Int, val onClick: () -> Unit)
