/*
 * Holds small, medium and large image URLs read from the JSON keys "S", "M" and "L", supports Java
 * serialization, and bases equality and hashing on all three strings.
 */
package taldevio.tcm.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StreamImageUrl(@SerializedName("S") val small: String,
                          @SerializedName("M") val medium: String,
                          @SerializedName("L") val large: String) : Serializable{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is StreamImageUrl) return false

        if (this.small != other.small) return false
        if (this.medium != other.medium) return false
        if (this.large != other.large) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        // The hash chains the fields in order: hashes 1, 2 and 3 give (31*1+2)*31+3 = 1026.
        result = 31 * small.hashCode() + medium.hashCode()
        result = 31 * result + large.hashCode()
        return result
    }
}
