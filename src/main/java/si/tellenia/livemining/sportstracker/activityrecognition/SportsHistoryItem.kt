/*
 * Bundles an optional sports-history record and an optional event-history record into one
 * Parcelable list item. Each member is written as an int flag, 0 for null and 1 for present,
 * followed by that model's own parcel data when present. The CREATOR reads the flags and models
 * back in the same order.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.os.Parcel
import android.os.Parcelable
import si.tellenia.livemining.database.eventhistory.EventHistoryItemModel
import si.tellenia.livemining.database.sportshistory.SportsHistoryItemModel

data class SportsHistoryItem(
        val item: SportsHistoryItemModel?,
        val eventItem: EventHistoryItemModel?) : BaseSportsHistoryItem(0), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Sports item first, then event item: createFromParcel reads in exactly this order, so
            // reordering either side shifts every later read.
            if (item == null) {
                writeInt(0);
            } else {
                writeInt(1);
                item.writeToParcel(this, flags);
            }

            if (eventItem == null) {
                writeInt(0);
            } else {
                writeInt(1);
                eventItem.writeToParcel(this, flags);
            }
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<SportsHistoryItem> {
        override fun createFromParcel(parcel: Parcel): SportsHistoryItem {
            val item: SportsHistoryItemModel?
            val eventItem: EventHistoryItemModel?
            if (parcel.readInt() == 0) {
                item = null
            } else {
                item = SportsHistoryItemModel.createFromParcel(parcel)
            }

            // This flag is read only after the sports model has consumed its bytes, so that
            // model's write and read must stay symmetric.
            if (parcel.readInt() == 0) {
                eventItem = null
            } else {
                eventItem = EventHistoryItemModel.createFromParcel(parcel)
            }

            return SportsHistoryItem(item, eventItem);
        }

        override fun newArray(size: Int): Array<SportsHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
