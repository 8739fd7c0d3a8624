package taldevio.tcm.model

import java.io.Serializable

/**
 * Plain holder of sign-up form values, Serializable to travel in a fragment's arguments.
 */
data class TCMSignUp(
    val name: String,
    val lastName: String,
    val email: String,
    val password: String,
    val role: String,
    val ages: ArrayList<Int>,
    val areaNumber: Int,
    val phoneNumber: Long,
    var newsletter: Boolean
) : Serializable
