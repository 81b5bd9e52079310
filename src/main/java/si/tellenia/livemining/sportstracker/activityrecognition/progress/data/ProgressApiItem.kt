package si.tellenia.livemining.sportstracker.activityrecognition.progress.data

/**
 * One entry of GetPointsProgression as Gson reads it; any key may be missing.
 */
data class ProgressApiItem(
    val createdAt: Long?,
    val amount: Double?,
    val icon: String?,
    val description: String?
)
