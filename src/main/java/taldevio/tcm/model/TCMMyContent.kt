/*
 * Content item that Gson parses from JSON, with SerializedName mapping the snake_case keys, and
 * that is passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must write and read the same fields in the same order. Any field added
 * to the constructor must also be added to both of them and to equals. CREATOR exposes the Creator
 * so that Parcel, and TCMMyContentData when it reads its items inline, can rebuild instances.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import kotlin.reflect.full.declaredMemberProperties

data class TCMMyContent(
	val id: Long,
	@SerializedName("is_owner")
	val isOwner: Boolean,
	@SerializedName("author")
	val author: TCMAuthor?,
	@SerializedName("date")
	val date: String?,
	@SerializedName("date_readable")
	val dateReadable: String,
	@SerializedName("date_modified_readable")
	val dateModifiedReadable: String,
	@SerializedName("title")
	val title: String,
	@SerializedName("date_modified")
	val dateModified: String,
	@SerializedName("type")
	val type: ContentFeedType
) : Parcelable {

	// Hash is built from every declared property via reflection
	override fun hashCode(): Int {
		var result = 0
		for (property in TCMMyContent::class.declaredMemberProperties) {
			if (property.get(this) != null) {
				// This uses the same scheme as the other models, where result becomes 32 times
				// itself plus each non-null property hash. There is no try/catch, so a reflection
				// failure propagates to the caller.
				result += result * 31 + (property.get(this)?.hashCode() ?: 0)
			}
		}
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as TCMMyContent
		if (id != other.id) return false
		if (isOwner != other.isOwner) return false
		if (author != other.author) return false
		if (date != other.date) return false
		if (dateReadable != other.dateReadable) return false
		if (dateModifiedReadable != other.dateModifiedReadable) return false
		if (title != other.title) return false
		if (dateModified != other.dateModified) return false
		if (type != other.type) return false
		return true
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeLong(id)
		// The Boolean is stored as 1 or 0, and any non-zero value is read back as true.
		parcel.writeInt(if (isOwner) 1 else 0)
		// Presence flag for the nullable author: 0 means no author fields follow, and 1 means the
		// author's own parcel fields come next.
		parcel.writeInt(if (author == null) 0 else 1)
		author?.writeToParcel(parcel, flags)
		parcel.writeString(date)
		parcel.writeString(dateReadable)
		parcel.writeString(dateModifiedReadable)
		parcel.writeString(title)
		parcel.writeString(dateModified)
		// The enum is stored by its name, so renaming a ContentFeedType constant breaks reading
		// parcels written with the old name, because valueOf throws on unknown names.
		parcel.writeString(type.name)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Deserializer : ResponseDeserializable<TCMMyContent> {

		override fun deserialize(content: String)= Gson()
			.fromJson(Gson().fromJson(content, JsonElement::class.java) as JsonObject,
				TCMMyContent::class.java)

	}

	class Creator : Parcelable.Creator<TCMMyContent> {
		override fun createFromParcel(parcel: Parcel): TCMMyContent {
			return TCMMyContent(
				parcel.readLong(),
				parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else TCMAuthor.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				ContentFeedType.valueOf(parcel.readString()!!)
			)
		}

		override fun newArray(size: Int): Array<TCMMyContent?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TCMMyContent> = Creator()
	}
}
