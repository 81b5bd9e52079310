/*
 * Single callback the graph adapter fires after a bar is clicked and its index has been stored.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

interface SportsGraphListener {
    fun itemClicked()
}
