/*
 * Holds an ad record that Gson fills from the JSON keys of the same names, and lets Android
 * components pass it around as a Parcelable. Every field is nullable, so a missing key stays null.
 * A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order.
 */
package si.tellenia.livemining.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ApiAdModel (

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("language")
    val language: String? = null,

    @SerializedName("active")
    val active: Boolean? = null,

    @SerializedName("validTill")
    val validTill: String? = null
): Parcelable {

    override fun describeContents() = 0

    // Nullable primitives are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(updatedAt)
        writeString(createdAt)
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(title)
        writeString(url)
        writeString(text)
        writeString(language)
        if (active == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The Boolean is stored as an int: true is written as flag 1 then 1, false as flag 1
            // then 0, and null as flag 0 alone.
            writeInt(if (active) 1 else 0)
        }
        writeString(validTill)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiAdModel> = object : Parcelable.Creator<ApiAdModel> {
            // The arguments follow the write order exactly. Each flag read decides whether a value
            // read comes next, so an id of 5 is read as 1 then 5, and a null id as 0 alone.
            override fun createFromParcel(source: Parcel): ApiAdModel = ApiAdModel(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()
            )
            override fun newArray(size: Int): Array<ApiAdModel?> = arrayOfNulls(size)
        }
    }
}
