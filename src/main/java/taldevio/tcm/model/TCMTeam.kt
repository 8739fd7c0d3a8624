/*
 * Describes a team by id, name, membership type and whether a season plan is assigned, with field
 * names mapped from JSON keys by Gson. Equality compares all four fields and the hash is folded
 * from the same fields, so equal teams hash alike.
 */
package taldevio.tcm.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import kotlin.reflect.full.declaredMemberProperties

data class TCMTeam(
    val id: Long,
    val name: String,
    @SerializedName(value = "membership_type")
    val relationshipType: String,
    @SerializedName(value = "season_plan_assigned")
    val hasSeasonPlan: Boolean
) : Serializable {

    // Hash is built from every non-null declared property via reflection
    override fun hashCode(): Int {
        var result = 0
        for (property in TCMTeam::class.declaredMemberProperties) {
            if (property.get(this) != null) {
                // All four properties are non-null, so each one counts; with result 3 and a next
                // hash of 1, result becomes 3 + 93 + 1 = 97.
                result += result * 31 + property.get(this).hashCode()
            }
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TCMTeam

        if (id != other.id) return false
        if (name != other.name) return false
        if (relationshipType != other.relationshipType) return false
        return hasSeasonPlan == other.hasSeasonPlan
    }
}
