/*
 * Holds a club's name, relationship type, image URL and teams. Two clubs are equal only if all
 * four match, with teams compared element by element in order, and the hash is built from the same
 * four values in that order.
 */
package taldevio.tcm.model

data class TCMClub(val name: String, val relationshipType: String, val imageUrl: String, val teams: ArrayList<TCMTeam> = ArrayList() ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TCMClub) return false

        if (this.name != other.name) return false
        if (this.relationshipType != other.relationshipType) return false
        if (this.imageUrl != other.imageUrl) return false
        if (this.teams != other.teams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * name.hashCode() + relationshipType.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + teams.hashCode()
        return result
    }
}
