/*
 * Lets implementers expose a nullable start time and point value for time-series use.
 */
package si.tellenia.livemining.models.interfaces

interface TimeSeriesValuePoint {
    fun startTime(): Long?

    fun valuePoints(): Double?
}
