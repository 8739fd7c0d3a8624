/*
 * Models a logout response with a message and a status code, built from the response text by the
 * nested Gson-based Deserializer.
 */
package taldevio.tcm.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

data class Logout(val message: String = "", val statusCode: Int) {

    class Deserializer : ResponseDeserializable<Logout> {
        override fun deserialize(content: String): Logout {
            val json = Gson().fromJson(content, JsonElement::class.java) as JsonObject
            return Gson().fromJson(json, Logout::class.java)
        }
    }

}
