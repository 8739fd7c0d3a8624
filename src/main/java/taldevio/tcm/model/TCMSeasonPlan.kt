/*
 * Models a team's season plan: its id, its next session and its upcoming sessions, made parcelable
 * for passing between Android components. Fuel hands a response body to the nested Deserializer,
 * which unwraps the "data" object and lets Gson map it. Equality compares all three fields, and
 * hashing walks the properties by reflection.
 */
package taldevio.tcm.model

import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlin.reflect.full.declaredMemberProperties

@Parcelize
data class TCMSeasonPlan (
    @SerializedName("team_id") val teamId: Long,
    @SerializedName("next_session") val nextSession: TCMSession,
    @SerializedName("upcoming_sessions") val upcomingSessions: ArrayList<TCMSession>
) : Parcelable {

    // Combines the hash codes of all non-null declared properties
    override fun hashCode(): Int {
        var result = 0
        TCMSeasonPlan::class.declaredMemberProperties.forEach {
            if (it.get(this) != null) {
                // This adds to the running total instead of assigning, so each step is result*32 +
                // hash. If the first property visited hashes to 3 and the next to 5, the result is
                // 3*32+5 = 101, and large values wrap around Int.
                result += result * 31 + it.get(this).hashCode()
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TCMSeasonPlan
        if (teamId != other.teamId) return false
        if (nextSession != other.nextSession) return false
        return upcomingSessions == other.upcomingSessions
    }

    class Deserializer : ResponseDeserializable<TCMSeasonPlan> {
        override fun deserialize(content: String): TCMSeasonPlan {
            // The body must be a JSON object at the top level, or the cast throws.
            val json: JsonObject = Gson().fromJson(content, JsonElement::class.java) as JsonObject
            val data = json.getAsJsonObject("data")
            // Gson fills fields by their SerializedName keys, so keys missing from the data object
            // leave fields null despite the non-null types; the hash skips those.
            return Gson().fromJson(data, TCMSeasonPlan::class.java)
        }
    }
}
