/*
 * Serializable wrapper that pairs an arbitrary data value with its DataType. Equality depends on
 * both fields, and the hash combines every declared property.
 */
package taldevio.tcm.model

import java.io.Serializable
import kotlin.reflect.full.declaredMemberProperties

data class TCMMainContent(val data: Any, val type: DataType): Serializable {

	// Hash is built from every declared property via reflection
	override fun hashCode(): Int {
		var result = 0
		for (property in TCMMainContent::class.declaredMemberProperties) {
			try {
				if (property.get(this) != null) {
					// Adding result*31 to result multiplies it by 32, so properties hashing a then
					// b give 32a + b; null properties add nothing.
					result += result * 31 + (property.get(this)?.hashCode() ?: 0)
				}
			} catch (e: Exception) {
				// A property that throws while being read is printed and skipped, so hashing never
				// fails.
				println(e)
			}
		}
		return result
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as TCMMainContent
		if (data != other.data) return false
		if (type != other.type) return false
		return true
	}
}
