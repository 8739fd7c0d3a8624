/*
 * Holds a list of TCMContent items that Gson builds from a JSON response body. The list defaults
 * to empty when nothing is supplied.
 */
package taldevio.tcm.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable

data class TCMFavouritesContent(var data: ArrayList<TCMContent> = arrayListOf()) :
		Serializable {

	class Deserializer : ResponseDeserializable<TCMFavouritesContent> {

		/**
		 * Parses the text into a tree first and casts it to JsonObject, so a response whose top
		 * level is an array throws ClassCastException.
		 */
		override fun deserialize(content: String)= Gson()
				.fromJson(Gson().fromJson(content, JsonElement::class.java) as JsonObject,
				TCMFavouritesContent::class.java)

	}
}
