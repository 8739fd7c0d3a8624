/*
 * Holds three discover sections (recommended items, favourites and latest items), which the
 * Deserializer reads from the response's "data" object using the capitalised JSON keys. As a
 * Parcelable, each list is written as a count followed by its elements, with favourites written
 * between the two lists by its own writeToParcel. The CREATOR reads that same sequence back.
 * Hashing uses Kotlin reflection over the declared properties.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import kotlin.reflect.full.declaredMemberProperties

data class TCMDiscover(
        @SerializedName("Recommended") val recommended: ArrayList<TCMContent>, //Recommended
        @SerializedName("Favourites") val favourites: DiscoverFavouritesContent, //Favourites
        @SerializedName("Latest") val latest: ArrayList<TCMContent> //Latest
) : Parcelable {

    override fun hashCode(): Int {
        var result = 0
        // Each non-null property sets result to 32*result plus its hash: with property hashes 1, 2
        // and 3 in iteration order, the steps give 1, 34 and 1091.
        TCMDiscover::class.declaredMemberProperties.forEach {
            if (it.get(this) != null) {
                result += result * 31 + (it.get(this).hashCode())
            }
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so that createFromParcel knows how many elements to read before
        // favourites begins.
        parcel.writeInt(this.recommended.size)
        this.recommended.forEach { parcel.writeParcelable(it, flags) }
        this.favourites.writeToParcel(parcel, flags)
        parcel.writeInt(this.latest.size)
        this.latest.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TCMDiscover> = object: Parcelable.Creator<TCMDiscover>{
            override fun createFromParcel(parcel: Parcel): TCMDiscover {
                val recommendedSize = parcel.readInt()
                val recommended = ArrayList<TCMContent>(recommendedSize)
                // TCMDiscover's class loader is passed so that each element's Parcelable class can
                // be resolved during unparcelling.
                for (i in 0 until recommendedSize) recommended.add(parcel.readParcelable<TCMContent>(TCMDiscover::class.java.classLoader))

                // Favourites sits between the two lists in the parcel, so it must be read here,
                // after recommended and before latestSize.
                val favourites = DiscoverFavouritesContent.CREATOR.createFromParcel(parcel)

                val latestSize = parcel.readInt()
                val latest = ArrayList<TCMContent>(latestSize)
                for (i in 0 until latestSize) latest.add(parcel.readParcelable<TCMContent>(TCMDiscover::class.java.classLoader))

                return TCMDiscover(recommended, favourites, latest)
            }

            override fun newArray(size: Int): Array<TCMDiscover?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TCMDiscover) return false

        if (this.recommended != other.recommended) return false
        if (this.favourites != other.favourites) return false
        if (this.latest != other.latest) return false

        return true
    }

    class Deserializer : ResponseDeserializable<TCMDiscover> {
        override fun deserialize(content: String): TCMDiscover {
            val json = Gson().fromJson(content, JsonElement::class.java) as JsonObject

            val data = json.getAsJsonObject("data")

            return Gson().fromJson<TCMDiscover>(data, TCMDiscover::class.java)
        }
    }
}
