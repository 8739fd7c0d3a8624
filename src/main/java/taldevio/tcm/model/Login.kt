/*
 * Models a login response with a message, a status code and a string-to-string data map, and its
 * Deserializer parses the response text through Gson.
 */
package taldevio.tcm.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class Login(val message: String = "", val statusCode: Int, val data: Map<String, String>) {

    class Deserializer : ResponseDeserializable<Login> {
        override fun deserialize(content: String): Login {
            val json = Gson().fromJson(content, JsonElement::class.java) as JsonObject
            return Gson().fromJson(json, Login::class.java)
        }
    }

}
