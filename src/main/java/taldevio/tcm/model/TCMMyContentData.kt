/*
 * Page of TCMMyContent items from a JSON response, carrying a status, a cursor and a more flag,
 * and also passed as a Parcelable. writeToParcel writes the scalar fields, then the item count,
 * then each item inline. Creator reads them back in that same order and hands each item to
 * TCMMyContent.CREATOR.
 */
package taldevio.tcm.model

import android.os.Parcel
import android.os.Parcelable
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.reflect.full.declaredMemberProperties

data class TCMMyContentData(
	val status: String?,
	val cursor: String?,
	val more: Boolean,
	val data: ArrayList<TCMMyContent>
) : Parcelable {

	// Hash is built from every declared property via reflection
	override fun hashCode(): Int {
		var result = 0
		for (property in TCMMyContentData::class.declaredMemberProperties) {
			if (property.get(this) != null) {
				result += result * 31 + (property.get(this)?.hashCode() ?: 0)
			}
		}
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as TCMMyContentData
		if (status != other.status) return false
		if (cursor != other.cursor) return false
		if (more != other.more) return false
		// ArrayList equality compares the items in order using TCMMyContent.equals.
		return data == other.data
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(status)
		parcel.writeString(cursor)
		parcel.writeInt(if (more) 1 else 0)
		// The count comes before the items so the reader knows how many to decode. Items are
		// written without a class name, so the reader must already know their type.
		parcel.writeInt(data.size)
		for (myContent in data) {
			myContent.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Deserializer : ResponseDeserializable<TCMMyContentData> {

		override fun deserialize(content: String)= Gson()
				.fromJson(Gson().fromJson(content, JsonElement::class.java) as JsonObject,
				TCMMyContentData::class.java)

	}

	class Creator : Parcelable.Creator<TCMMyContentData> {
		override fun createFromParcel(parcel: Parcel): TCMMyContentData {
			val status = parcel.readString()
			val cursor = parcel.readString()
			val more = parcel.readInt() != 0
			val size = parcel.readInt()
			// Presizes the list to the count; a size of 0 gives an empty list and skips the loop.
			val data = ArrayList<TCMMyContent>(size)
			for (i in 0 until size) {
				data.add(TCMMyContent.CREATOR.createFromParcel(parcel))
			}
			return TCMMyContentData(status, cursor, more, data)
		}

		override fun newArray(size: Int): Array<TCMMyContentData?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<TCMMyContentData> = Creator()
	}
}
