/*
 * Holds one page of a content feed: an optional search term, a cursor string, a flag for whether
 * more results exist, and the page's items. Its Deserializer builds a feed from a response body by
 * mapping the body's "data" object with Gson.
 */
package taldevio.tcm.model

import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.io.Serializable

data class TCMCustomContentFeed(var searchTerm: String?, var cursor: String = "", var more: Boolean, var data: ArrayList<TCMContent> = ArrayList()): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is TCMCustomContentFeed) return false

        if (this.searchTerm != other.searchTerm) return false
        if (this.cursor != other.cursor) return false
        if (this.more != other.more) return false
        if (this.data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // A null searchTerm starts the hash at 0.
        var result = searchTerm?.hashCode() ?: 0
        result = 31 * result + cursor.hashCode()
        result = 31 * result + (if (more) 1 else 0)
        result = 31 * result + data.hashCode()
        return result
    }

    class Deserializer: ResponseDeserializable<TCMCustomContentFeed> {
        override fun deserialize(content: String): TCMCustomContentFeed {
            // This cast throws ClassCastException if the body's top-level JSON is not an object,
            // for example an array.
            val json = Gson().fromJson(content, JsonElement::class.java) as JsonObject

            val data = json.getAsJsonObject("data")

            return Gson().fromJson<TCMCustomContentFeed>(data, TCMCustomContentFeed::class.java)
        }
    }
}
