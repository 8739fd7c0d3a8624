/*
 * Carries an author, title, summary and list of TCMContent, mapped from JSON keys by the
 * SerializedName annotations and passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must stay in step: fields go in and come out in the same order, so
 * any change to one needs the same change to the other.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.reflect.full.declaredMemberProperties

data class DiscoverFavouritesContent(@SerializedName("author") val author: TCMAuthor,
                                     @SerializedName("title") val title: String,
                                     @SerializedName("summary") val summary: String,
                                     @SerializedName("content") val content: ArrayList<TCMContent>) : Parcelable {

    // Hash built from all declared properties via reflection
    override fun hashCode(): Int {
        var result = 0
        for (property in DiscoverFavouritesContent::class.declaredMemberProperties) {
            // Null properties are skipped, and each other one gives result = 32 * result + its
            // hash.
            if (property.get(this) != null) result += result * 31 + property.get(this).hashCode()
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DiscoverFavouritesContent
        if (author != other.author) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        return content == other.content
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        author.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(summary)
        // The count written here tells createFromParcel how many items to read back.
        dest.writeInt(this.content.size)
        // writeParcelable records each item's class along with its data, which readParcelable
        // needs on the way back.
        for (content in this.content) dest.writeParcelable(content, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<DiscoverFavouritesContent> {
        override fun createFromParcel(parcel: Parcel): DiscoverFavouritesContent {
            val author: TCMAuthor = TCMAuthor.CREATOR.createFromParcel(parcel)
            val title: String = parcel.readString()
            val summary: String = parcel.readString()
            val size: Int = parcel.readInt()
            val list = ArrayList<TCMContent>(size)
            // The class loader lets readParcelable resolve the recorded TCMContent class.
            for (i in 0 until size) list.add(parcel.readParcelable(DiscoverFavouritesContent::class.java.classLoader))

            return DiscoverFavouritesContent(author, title, summary, list)
        }

        /**
         * Returns an array of the given length with every slot null.
         */
        override fun newArray(size: Int): Array<DiscoverFavouritesContent?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiscoverFavouritesContent> = Creator()
    }

}
