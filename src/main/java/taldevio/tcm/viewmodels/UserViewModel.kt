/*
 * Loads the current user once and exposes it as LiveData; a failed load only prints a message and
 * leaves the value unset.
 */
package taldevio.tcm.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldevio.tcm.model.TCMUser
import taldevio.tcm.services.UserApi

class UserViewModel : ViewModel() {
    /**
     * Must be set before user is first read, because userApi hands it to UserApi at that moment.
     */
    var context : Context? = null
    // The user is loaded on first access
    val user: MutableLiveData<TCMUser> by lazy {
        MutableLiveData<TCMUser>().also {
            userApi()
        }
    }

    private fun userApi() {
        val userApi = UserApi(context)
        userApi.getUser { success, user ->
            if (!success) println("User API error")
            else this.user.value = user
        }
    }

    /**
     * Renamed on the JVM because the user property already generates a getUser method there.
     */
    @JvmName("getUser_2")
    fun getUser(): LiveData<TCMUser> {
        return user
    }


}
