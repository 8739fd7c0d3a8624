/*
 * Holds a video's stream link and large thumbnail URL, with field names mapped from JSON keys by
 * Gson, plus an optional nested stream in data; it is Serializable.
 */
package taldevio.tcm.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TCMStream(
    val data: TCMStream?,
    @SerializedName(value = "hls_link")
    var videoUrl: String?,
    @SerializedName(value = "thumbnail_lg")
    var thumbnailImgUrl: String?
) : Serializable {

    // Only the URLs take part in the hash; data is left out
    override fun hashCode(): Int {
        var result = 0
        // Summing means two streams with their URLs swapped hash alike; equals also checks data,
        // so equal streams still share a hash.
        videoUrl?.let { result += it.hashCode() }
        thumbnailImgUrl?.let { result += it.hashCode() }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TCMStream

        if (data != other.data) return false
        if (videoUrl != other.videoUrl) return false
        return thumbnailImgUrl == other.thumbnailImgUrl
    }
}
