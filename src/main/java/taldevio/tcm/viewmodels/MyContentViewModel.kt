package taldevio.tcm.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldevio.tcm.model.TCMMyContent
import taldevio.tcm.services.ContentApis

class MyContentViewModel(
    var context: Context
) : ViewModel() {
    private val myContentObj = MutableLiveData<ArrayList<TCMMyContent>?>()
    var errorText: String? = null


    fun getMyContentObj(): LiveData<ArrayList<TCMMyContent>?> {
        val contentApis = ContentApis(context)
        // The result is stored whether or not success is true. A failed call posts null and leaves
        // the message in errorText, set first so observers read this response's error.
        contentApis.getMyContent { success: Boolean, myContent: ArrayList<TCMMyContent>?, error: String? ->
            errorText = error
            myContentObj.setValue(myContent)
        }
        return myContentObj
    }
}
