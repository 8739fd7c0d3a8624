/*
 * Holds a user profile parsed by Gson, with SerializedName mapping snake_case JSON keys onto
 * properties; fields without it use their own names.
 */
package taldevio.tcm.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TCMUser(
        val id: Long,
        @SerializedName("full_name") val fullName: String,
        val firstName:String,
        @SerializedName("stripe_currency") val currency: String,
        val lastName:String,
        val bio: String,
        @SerializedName("computed_access") val access:AccessType,
        @SerializedName("email_address") val email:String
) : Serializable
