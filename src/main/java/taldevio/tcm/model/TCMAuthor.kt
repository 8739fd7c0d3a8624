/*
 * Describes an author by id, full name, image URL, first name, summary and bio, which Gson fills
 * from JSON using the full_name and image_url keys. An author can also pass between processes as a
 * Parcelable or go through Java serialization. Parceling writes the six fields in declaration
 * order, and the CREATOR reads them back in that same order.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TCMAuthor(
        val id: Long,
        @SerializedName("full_name") val fullName: String,
        @SerializedName("image_url") val authorImg: String,
        val firstName: String,
        var summary: String,
        val bio: String
) : Parcelable, Serializable {

    /**
     * The write order here must match the read order in createFromParcel, because swapping two
     * strings on one side silently swaps those fields on the other.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(fullName)
        parcel.writeString(authorImg)
        parcel.writeString(firstName)
        parcel.writeString(summary)
        parcel.writeString(bio)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TCMAuthor> = object : Parcelable.Creator<TCMAuthor> {
            override fun createFromParcel(parcel: Parcel): TCMAuthor {
                return TCMAuthor(
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TCMAuthor?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only fullName and authorImg feed the hash, and equals compares both, so equal authors always
     * hash equally; id, summary and bio never change the result.
     */
    override fun hashCode(): Int {
        var result = 0
        if (fullName != null) {
            result += 33 * fullName.hashCode()
        }
        if (authorImg != null) {
            result += 33 * authorImg.hashCode()
        }
        result += 33 * authorImg.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This check also returns false when other is null.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as TCMAuthor
        if (id != other.id) return false
        if (fullName != other.fullName) return false
        if (authorImg != other.authorImg) return false
        if (firstName != other.firstName) return false
        if (summary != other.summary) return false
        if (bio != other.bio) return false
        return true
    }
}
