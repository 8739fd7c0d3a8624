/*
 * Holds a status code and a list of TCMClub values read from a JSON response body, with the nested
 * Deserializer turning the raw text into an instance through Gson.
 */
package taldevio.tcm.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.io.Serializable

import kotlin.reflect.full.declaredMemberProperties

data class ClubResponseObj(val statusCode: Int = 0,
                           val data: ArrayList<TCMClub> = arrayListOf()) : Serializable {

    // Hash built from all declared properties via reflection
    override fun hashCode(): Int {
        var result = 0
        for (property in ClubResponseObj::class.declaredMemberProperties) {
            // Each non-null property folds in as result = 32 * result + hash, so property hashes 5
            // then 7 give 5 and then 167.
            if (property.get(this) != null) result += result * 31 + property.get(this).hashCode()
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ClubResponseObj
        if (statusCode != other.statusCode) return false
        return data == other.data
    }

    class Deserializer : ResponseDeserializable<ClubResponseObj> {
        override fun deserialize(content: String): ClubResponseObj {
            // The cast throws if the top-level JSON value is not an object, such as an array.
            val json = Gson().fromJson(content, JsonElement::class.java) as JsonObject
            return Gson().fromJson(json, ClubResponseObj::class.java)
        }
    }
}
