/*
 * Wraps a status code and the user held under the JSON key data, with a Deserializer that Fuel
 * uses to build it from a response body.
 */
package taldevio.tcm.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserResponseObj(val statusCode: Int = 0, @SerializedName("data") val userObj: TCMUser?) : Serializable {

    class Deserializer : ResponseDeserializable<UserResponseObj> {
        override fun deserialize(content: String): UserResponseObj {
            // A body that is not a JSON object fails this cast.
            val obj = Gson().fromJson(content, JsonElement::class.java) as JsonObject
            return Gson().fromJson(obj, UserResponseObj::class.java)
        }
    }
}
