/*
 * Models one training session read from a JSON response and carried between Android components as
 * a Parcelable. Deserializer unwraps the response's "data" object and lets Gson fill the fields by
 * their serialized names. writeToParcel and Creator.createFromParcel turn the object into a Parcel
 * and back, walking the fields in one fixed order, so a field added or moved in one must be
 * matched in the other. Equality and hashing cover every field, drills included.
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

data class TCMSession(
    val id: Long,
    val title: String,
    @SerializedName(value = "plaintext_summary")
    val summary: String,
    @SerializedName(value = "tcm_age_range")
    val tcmAgeRange: String?,
    @SerializedName(value = "usa_age_range")
    val usaAgeRange: String?,
    @SerializedName(value = "SessionDate")
    val sessionDate: String,
    @SerializedName(value = "TeamName")
    val teamName: String,
    @SerializedName(value = "author")
    val author: TCMAuthor?,
    @SerializedName(value = "session_image")
    val sessionImgUrl: String,
    @SerializedName(value = "thumbnail_image_url")
    val thumbnailImgUrl: String,
    var drills: ArrayList<TCMContent>
) : Parcelable {

    // Hash is built from every non-null declared property via reflection
    override fun hashCode(): Int {
        var result = 0
        for (property in TCMSession::class.declaredMemberProperties) {
            if (property.get(this) != null) {
                // Each non-null value folds in as result = 32 * result + hash, because result is
                // added to itself times 31: with result 2 and a next hash of 5 it becomes 2 + 62 +
                // 5 = 69. Since drills is a var, replacing it changes the hash, so a session
                // should not be changed while it is a key in a hash-based set or map.
                result += result * 31 + property.get(this).hashCode()
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TCMSession

        if (id != other.id) return false
        if (title != other.title) return false
        if (summary != other.summary) return false
        if (tcmAgeRange != other.tcmAgeRange) return false
        if (usaAgeRange != other.usaAgeRange) return false
        if (sessionDate != other.sessionDate) return false
        if (teamName != other.teamName) return false
        if (author != other.author) return false
        if (sessionImgUrl != other.sessionImgUrl) return false
        if (thumbnailImgUrl != other.thumbnailImgUrl) return false
        return drills == other.drills
    }

    class Deserializer : ResponseDeserializable<TCMSession> {

        override fun deserialize(content: String): TCMSession {
            // Expects the body to be a JSON object whose "data" member holds the session; a body
            // that is not an object fails this cast with a ClassCastException.
            val json = (Gson().fromJson(content, JsonElement::class.java) as JsonObject).getAsJsonObject("data")
            return Gson().fromJson(json, TCMSession::class.java)
        }
    }

    class Creator : Parcelable.Creator<TCMSession> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TCMSession {
            // Reads fields in exactly the order writeToParcel writes them; the non-null strings
            // are forced with !!, so a null read there throws.
            val id = parcel.readLong()
            val title = parcel.readString()
            val summary = parcel.readString()
            val tcmAgeRange = parcel.readString()
            val usaAgeRange = parcel.readString()
            val sessionDate = parcel.readString()
            val teamName = parcel.readString()
            // A flag of 0 means no author; otherwise the author's fields follow inline, written by
            // TCMAuthor.writeToParcel with no class name, so TCMAuthor.CREATOR reads them
            // directly.
            val author = if (parcel.readInt() == 0) null else TCMAuthor.CREATOR.createFromParcel(parcel)
            val sessionImgUrl = parcel.readString()
            val thumbnailImgUrl = parcel.readString()
            val drillsLength = parcel.readInt()
            val drills = ArrayList<TCMContent?>(drillsLength)

            for (i in 0 until drillsLength) {
                // writeParcelable stored each drill's class name first, and this class's loader is
                // used to find that class.
                drills.add(parcel.readParcelable<TCMContent>(TCMSession::class.java.classLoader))
            }

            return TCMSession(
                id,
                title!!,
                summary!!,
                tcmAgeRange,
                usaAgeRange,
                sessionDate!!,
                teamName!!,
                author,
                sessionImgUrl!!,
                thumbnailImgUrl!!,
                drills as ArrayList<TCMContent>
            )
        }

        override fun newArray(size: Int): Array<TCMSession?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(tcmAgeRange)
        parcel.writeString(usaAgeRange)
        parcel.writeString(sessionDate)
        parcel.writeString(teamName)

        if (author == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            author.writeToParcel(parcel, flags)
        }

        parcel.writeString(sessionImgUrl)
        parcel.writeString(thumbnailImgUrl)
        parcel.writeInt(drills.size)

        for (drill in drills) {
            parcel.writeParcelable(drill, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TCMSession> = Creator()
    }
}
