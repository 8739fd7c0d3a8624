package taldevio.tcm.model

import com.google.gson.annotations.SerializedName

/**
 * Content types. type is the text the API sends, the screens show and favourites send.
 */
enum class ContentFeedType(val type: String) {
    @SerializedName("Blog") Blog("Blog"),
    @SerializedName("Session") Session("Session"),
    @SerializedName("Practice") Practice("Practice"),
    @SerializedName("Player Education") PlayerEducation("Player Education"),
    @SerializedName("News") News("News"),
    @SerializedName("Podcast") Podcast("Podcast"),
    @SerializedName("Guide") Guide("Guide"),
    @SerializedName("Education") Education("Education"),
    @SerializedName("Interview") Interview("Interview"),
    @SerializedName("Document") Document("Document"),
    @SerializedName("Pitch Diagram") PitchDiagram("Pitch Diagram")
}
