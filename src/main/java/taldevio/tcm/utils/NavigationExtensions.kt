package taldevio.tcm.utils

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each navigation graph its own NavHostFragment in the container, so every tab keeps its own
 * back stack. The bottom bar shows the tab whose item id is the graph's id; the LiveData holds the
 * NavController of the tab shown.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    val hosts = HashMap<Int, NavHostFragment>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        // A host restored with the activity's state is reused
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val graphId = host.navController.graph.id
        hosts[graphId] = host
        if (graphId == selectedItemId) selectedNavController.value = host.navController
        fragmentManager.beginTransaction().apply {
            if (graphId == selectedItemId) attach(host).setPrimaryNavigationFragment(host) else detach(host)
        }.commitNow()
    }

    setOnNavigationItemSelectedListener { item ->
        val selected = hosts[item.itemId] ?: return@setOnNavigationItemSelectedListener false
        if (!fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().apply {
                hosts.values.filter { it != selected }.forEach { detach(it) }
                attach(selected)
                setPrimaryNavigationFragment(selected)
            }.commitNow()
            selectedNavController.value = selected.navController
        }
        true
    }

    // Tapping the selected tab again goes back to the start of its graph
    setOnNavigationItemReselectedListener { item ->
        hosts[item.itemId]?.navController?.let { it.popBackStack(it.graph.startDestination, false) }
    }
    return selectedNavController
}
