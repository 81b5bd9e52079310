/*
 * Wraps an optional history model as a parcelable history item of type 2. Writing puts an int flag
 * of 1 or 0 before the model. Reading checks that flag first, so the write and read order must
 * stay matched.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Parcel
import android.os.Parcelable
import si.tellenia.livemining.models.sportstracker.history.SportsHistoryModel

data class SportsGraphItem(
    val items: SportsHistoryModel?
) : BaseSportsHistoryItem(2), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SportsGraphItem> = object : Parcelable.Creator<SportsGraphItem> {

            // A flag of 0 gives null. Any other value reads the model from the same parcel,
            // starting right after the flag.
            override fun createFromParcel(parcel: Parcel) = SportsGraphItem(
                if (parcel.readInt() == 0)
                    null
                else
                    kotlinx.parcelize.parcelableCreator<SportsHistoryModel>().createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SportsGraphItem>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        items?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0
}
