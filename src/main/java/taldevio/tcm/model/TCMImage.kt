/*
 * Serializable image model with a source, a title and an optional nested TCMImage, whose equality
 * compares these fields one by one.
 */
package taldevio.tcm.model

import java.io.Serializable

data class TCMImage(
		val data: TCMImage?,
		val src: String,
		val title: String
	) : Serializable {

	override fun hashCode(): Int {
		var result = -1
		if (data != null) result += data.hashCode() * 31
		if (title != null) result += src.hashCode() * 31
		if (title != null) result += src.hashCode() * 31
		return result
	}

	/**
	 * Comparing the nested image calls this same method again, so a chain of images is compared
	 * level by level until a null data is reached.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as TCMImage
		if (data != other.data) return false
		if (src != other.src) return false
		return title == other.title
	}
}
