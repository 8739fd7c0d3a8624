package taldevio.tcm.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldevio.tcm.model.TCMDiscover
import taldevio.tcm.services.ContentApis
import taldevio.tcm.utils.TCMApp

class DiscoverViewModel : ViewModel() {
    // The feed is loaded on first access and kept for the activity's lifetime
    val discoverObj: MutableLiveData<TCMDiscover> by lazy {
        MutableLiveData<TCMDiscover>().also {
            discoverApi()
        }
    }

    private fun discoverApi() {
        ContentApis(TCMApp.context).getDiscoverContent { success, discover, _ ->
            if (success) discoverObj.value = discover
        }
    }
}
