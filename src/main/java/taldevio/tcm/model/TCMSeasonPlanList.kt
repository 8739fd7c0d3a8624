/*
 * Models one team's entry in a season-plan listing: the team id, the team and club names, a
 * session date kept as a string, and image URLs for the club background and the badge. It is
 * parcelable for passing between Android components and keyed for Gson by the SerializedName
 * names.
 */
package taldevio.tcm.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlin.reflect.full.declaredMemberProperties

@Parcelize
data class TCMSeasonPlanList (@SerializedName("team_id") val teamId: Long,
                              @SerializedName("TeamName") val teamName: String,
                              @SerializedName("ClubName") val clubName: String, @SerializedName("SessionDate") val sessionDate: String,
                              @SerializedName("club_background") val backgroundImgUrl: String,
                              @SerializedName("badgeUrl") val badgeImgUrl: String) : Parcelable {

    // Combines the hash codes of all non-null declared properties
    override fun hashCode(): Int {
        var result = 0
        TCMSeasonPlanList::class.declaredMemberProperties.forEach {
            if (it.get(this) != null) {
                // As in the season plan, each step computes result*32 + hash, so the value depends
                // on the order in which reflection lists the properties.
                result += result * 31 + it.get(this).hashCode()
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TCMSeasonPlanList
        if (teamId != other.teamId) return false
        if (teamName != other.teamName) return false
        if (clubName != other.clubName) return false
        // Dates are compared as raw strings, so the same date written in two formats counts as
        // different.
        if (sessionDate != other.sessionDate) return false
        if (backgroundImgUrl != other.backgroundImgUrl) return false
        return badgeImgUrl == other.badgeImgUrl
    }

}
