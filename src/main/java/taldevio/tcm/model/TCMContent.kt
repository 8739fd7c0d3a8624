/*
 * Holds one content item received as JSON and carries it between Android components. Deserializer
 * unwraps the response and lets Gson fill the fields: annotated fields take the snake_case key
 * named in @SerializedName, and the rest take their Kotlin property name unchanged. For parcels,
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. Equality compares every field, with age compared by
 * content, while hashing uses only id.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Arrays

/**
 * Parsed from JSON by Gson through Deserializer and passed between Android components as a
 * Parcelable. Serializable too, as the header entries that ContentFragment puts in mainContent hold
 * the content itself and mainContent is written as a serializable list. equals, hashCode and
 * toString are written out by hand instead of using the generated ones.
 */
data class TCMContent(val id: Long,
                      @SerializedName("usa_age_range") var usaAgeRange: String?,
                      @SerializedName("tcm_age_range") var tcmAgeRange: String?,
                      var title: String?,
                      var type: ContentFeedType,
                      @SerializedName("thumbnail_image_url") var thumbnailImgUrl: String?,
                      @SerializedName("snapshot_url") var snapshotUrl: String?,
                      var isNew: Boolean,
                      @SerializedName("plaintext_summary") var plainSummary: String?,
                      var summary: String?,
                      var image: TCMImage?,
                      @SerializedName("stream_image_url") var streamImg: StreamImageUrl?,
                      var stream: TCMStream,
                      @SerializedName("author") var author: TCMAuthor?,
                      @SerializedName("hls_link") var videoLink: String?,
                      @SerializedName("thumbnail_lg") var videoThumbnailUrl: String?,
                      var videoTitle: String?,
                      var principleOfPlay: String?,
                      var bibs: Int,
                      var time: Int,
                      var intensity: Int,
                      var balls: Int,
                      var cones: Int,
                      @SerializedName("number_of_players") var numberOfPlayers: Int,
                      var authorEmail: String?,
                      @SerializedName("author_full_name") var authorFullName: String?,
                      @SerializedName("area_size") var areaSize: String?,
                      var age: IntArray?,
                      var date: String?,
                      var headline: String?,
                      var readingTime: Int,
                      var hasVideo: Boolean,
                      var hasContentChange: Boolean,
                      @SerializedName("minimum_access_level") var minAccessLvl: AccessType,
                      @SerializedName("main_content") var mainContent: MutableList<TCMMainContent>) : Parcelable, Serializable {

    // Gives display text for the summary that is never null. It uses only plainSummary and ignores
    // summary.
    fun getContentSummary() : String? {
        // The two null checks short-circuit, so the !! only runs on a non-null value. For example,
        // null gives "", "" gives "", and "Warm up" gives "Warm up".
        return if (plainSummary == null || plainSummary?.isEmpty()!!) "" else plainSummary
    }

    // Lets a Fuel request turn its response body straight into a TCMContent, using the same Gson
    // field mapping as the class declaration.
    class Deserializer : ResponseDeserializable<TCMContent> {
        // The content object is wrapped in a "data" member of the response.
        override fun deserialize(content: String) : TCMContent? {
            // The top-level JSON must be an object, or the cast throws ClassCastException. If the
            // response has no "data" member, obj is null, and Gson then returns null instead of
            // content.
            val obj = (Gson().fromJson(content, JsonElement::class.java) as JsonObject).getAsJsonObject("data")
            // A fresh Gson is built here, separate from the one used for the envelope. Both use
            // default settings, so only the annotations shape the mapping.
            return Gson().fromJson(obj, TCMContent::class.java)
        }
    }

    // Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
    // a field on one side without the other shifts every later read. Booleans come back from a
    // byte where any non-zero value is true. The enum-like and object fields come back through
    // Java serialization.
    constructor(parcel: Parcel) : this(
            id = parcel.readLong(),
            usaAgeRange = parcel.readString(),
            tcmAgeRange = parcel.readString(),
            title = parcel.readString(),
            type = parcel.readSerializable() as ContentFeedType,
            thumbnailImgUrl = parcel.readString(),
            snapshotUrl = parcel.readString(),
            isNew = parcel.readByte() != 0.toByte(),
            plainSummary = parcel.readString(),
            summary = parcel.readString(),
            image = parcel.readSerializable() as TCMImage?,
            streamImg = parcel.readSerializable() as StreamImageUrl?,
            stream = parcel.readSerializable() as TCMStream,
            author = parcel.readParcelable(TCMAuthor::class.java.classLoader),
            videoLink = parcel.readString(),
            videoThumbnailUrl = parcel.readString(),
            videoTitle = parcel.readString(),
            principleOfPlay = parcel.readString(),
            bibs = parcel.readInt(),
            time = parcel.readInt(),
            intensity = parcel.readInt(),
            balls = parcel.readInt(),
            cones = parcel.readInt(),
            numberOfPlayers = parcel.readInt(),
            authorEmail = parcel.readString(),
            authorFullName = parcel.readString(),
            areaSize = parcel.readString(),
            age = parcel.createIntArray(),
            date = parcel.readString(),
            headline = parcel.readString(),
            readingTime = parcel.readInt(),
            hasVideo = parcel.readByte() != 0.toByte(),
            hasContentChange = parcel.readByte() != 0.toByte(),
            minAccessLvl = parcel.readSerializable() as AccessType,
            mainContent = parcel.readSerializable() as MutableList<TCMMainContent>
    )

    // Two equal objects always share an id, so this agrees with equals. Items with the same id but
    // other differences land in the same hash bucket and are then told apart by equals.
    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Each write must match the read at the same position in the Parcel constructor, because a
    // parcel holds no field names.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeLong(id)
            writeString(usaAgeRange)
            writeString(tcmAgeRange)
            writeString(title)
            writeSerializable(type)
            writeString(thumbnailImgUrl)
            writeString(snapshotUrl)
            // Booleans go out as a single byte, 1 or 0, because they are read back with readByte.
            writeByte(if (isNew) 1.toByte() else 0)
            writeString(plainSummary)
            writeString(summary)
            writeSerializable(image)
            writeSerializable(streamImg)
            writeSerializable(stream)
            // author travels as a Parcelable, unlike the neighbouring serialized fields. The
            // constructor reads it back with TCMAuthor's class loader.
            writeParcelable(author, flags)
            writeString(videoLink)
            writeString(videoThumbnailUrl)
            writeString(videoTitle)
            writeString(principleOfPlay)
            writeInt(bibs)
            writeInt(time)
            writeInt(intensity)
            writeInt(balls)
            writeInt(cones)
            writeInt(numberOfPlayers)
            writeString(authorEmail)
            writeString(authorFullName)
            writeString(areaSize)
            // A null age survives the round trip, because createIntArray gives null back for an
            // array that was written as null.
            writeIntArray(age)
            writeString(date)
            writeString(headline)
            writeInt(readingTime)
            writeByte(if (hasVideo) 1.toByte() else 0)
            writeByte(if (hasContentChange) 1.toByte() else 0)
            writeSerializable(minAccessLvl)
            // The list is copied into an ArrayList because writeSerializable needs a Serializable,
            // and the MutableList interface is not one. The reading side casts the ArrayList back,
            // and every element must itself be serializable for the write to succeed.
            writeSerializable(ArrayList(mainContent))
        }
    }

    // Compares field by field and stops at the first difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Matching on the exact runtime class means a subclass instance never equals a plain
        // TCMContent.
        if (javaClass != other?.javaClass) return false

        other as TCMContent

        if (id != other.id) return false
        if (usaAgeRange != other.usaAgeRange) return false
        if (tcmAgeRange != other.tcmAgeRange) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (thumbnailImgUrl != other.thumbnailImgUrl) return false
        if (snapshotUrl != other.snapshotUrl) return false
        if (isNew != other.isNew) return false
        if (plainSummary != other.plainSummary) return false
        if (summary != other.summary) return false
        if (image != other.image) return false
        if (streamImg != other.streamImg) return false
        if (stream != other.stream) return false
        if (author != other.author) return false
        if (videoLink != other.videoLink) return false
        if (videoThumbnailUrl != other.videoThumbnailUrl) return false
        if (videoTitle != other.videoTitle) return false
        if (principleOfPlay != other.principleOfPlay) return false
        if (bibs != other.bibs) return false
        if (time != other.time) return false
        if (intensity != other.intensity) return false
        if (balls != other.balls) return false
        if (cones != other.cones) return false
        if (numberOfPlayers != other.numberOfPlayers) return false
        if (authorEmail != other.authorEmail) return false
        if (authorFullName != other.authorFullName) return false
        if (areaSize != other.areaSize) return false
        // IntArray equality checks identity, so contents are compared instead. Two separate arrays
        // [8, 10] and [8, 10] count as equal, and null matches only null.
        if (age != null) {
            if (other.age == null) return false
            if (!age!!.contentEquals(other.age!!)) return false
        } else if (other.age != null) return false
        if (date != other.date) return false
        if (headline != other.headline) return false
        if (readingTime != other.readingTime) return false
        if (hasVideo != other.hasVideo) return false
        if (hasContentChange != other.hasContentChange) return false
        if (minAccessLvl != other.minAccessLvl) return false
        // List equality checks size, then each element in order using the element's own equals.
        if (mainContent != other.mainContent) return false

        return true
    }

    // The parcel holds no file descriptors, so no content flags are reported.
    override fun describeContents() = 0

    // Arrays.toString prints age as its contents, such as "[8, 10]", or "null", instead of an
    // array reference.
    override fun toString(): String {
        return "TCMContent(id=$id, usaAgeRange=$usaAgeRange, tcmAgeRange=$tcmAgeRange, title=$title, type=$type, thumbnailImgUrl=$thumbnailImgUrl, snapshotUrl=$snapshotUrl, isNew=$isNew, plainSummary=$plainSummary, summary=$summary, image=$image, streamImg=$streamImg, stream=$stream, author=$author, videoLink=$videoLink, videoThumbnailUrl=$videoThumbnailUrl, videoTitle=$videoTitle, principleOfPlay=$principleOfPlay, bibs=$bibs, time=$time, intensity=$intensity, balls=$balls, cones=$cones, numberOfPlayers=$numberOfPlayers, authorEmail=$authorEmail, authorFullName=$authorFullName, areaSize=$areaSize, age=${Arrays.toString(age)}, date=$date, headline=$headline, readingTime=$readingTime, hasVideo=$hasVideo, hasContentChange=$hasContentChange, minAccessLvl=$minAccessLvl, mainContent=$mainContent)"
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // to rebuild parcelled instances.
    companion object CREATOR : Parcelable.Creator<TCMContent> {
        override fun createFromParcel(parcel: Parcel): TCMContent {
            return TCMContent(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill with
         * unparcelled items.
         */
        override fun newArray(size: Int): Array<TCMContent?> {
            return arrayOfNulls(size)
        }
    }
}
