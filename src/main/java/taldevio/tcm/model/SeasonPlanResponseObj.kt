/*
 * Wraps the list of TCMSeasonPlanList found under the JSON key data, built from a response body by
 * the nested Deserializer and passed between Android components as a Parcelable. The parcel holds
 * a count followed by each plan list's own fields, and Creator reads them back in that same order.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import kotlin.reflect.full.declaredMemberProperties

data class SeasonPlanResponseObj(@SerializedName("data") val seasonPlanList: ArrayList<TCMSeasonPlanList>) : Parcelable {

    // Hash built from all declared properties via reflection
    override fun hashCode(): Int {
        var result = 0
        for (property in SeasonPlanResponseObj::class.declaredMemberProperties) {
            // With a single property, the result is just the list's hash, or 0 when the list is
            // null.
            if (property.get(this) != null) result += result * 31 + property.get(this).hashCode()
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SeasonPlanResponseObj
        return seasonPlanList == other.seasonPlanList
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.seasonPlanList.size)
        // Items are written straight through writeToParcel with no class tag, so the reader must
        // already know their type.
        for (planList in this.seasonPlanList) planList.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SeasonPlanResponseObj> {
        override fun createFromParcel(parcel: Parcel): SeasonPlanResponseObj {
            val size: Int = parcel.readInt()
            val seasonPlanList = ArrayList<TCMSeasonPlanList>(size)
            // parcelableCreator looks up the CREATOR of TCMSeasonPlanList, which must read exactly
            // what that class's writeToParcel wrote.
            for (i in 0 until size) seasonPlanList.add(parcelableCreator<TCMSeasonPlanList>().createFromParcel(parcel))
            return SeasonPlanResponseObj(seasonPlanList)
        }

        override fun newArray(size: Int): Array<SeasonPlanResponseObj?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeasonPlanResponseObj> = Creator()
    }

    class Deserializer : ResponseDeserializable<SeasonPlanResponseObj> {
        override fun deserialize(content: String): SeasonPlanResponseObj {
            // The cast throws when the top-level JSON value is not an object.
            val json = Gson().fromJson(content, JsonElement::class.java) as JsonObject
            return Gson().fromJson(json, SeasonPlanResponseObj::class.java)
        }
    }
}
