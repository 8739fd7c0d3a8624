@file:JvmName("HelperMethodKt")

package taldevio.tcm.utils

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

infix fun <T> T?.or(default: T): T = this ?: default

fun <T> T?.or(compute: () -> T): T = this ?: compute()

fun Fragment.setupActionBar(title: String, displayMenu: Boolean = false) {
    (activity as? AppCompatActivity)?.supportActionBar?.title = title
    setHasOptionsMenu(displayMenu)
}

fun Fragment.isSectionVisible(): Boolean {
    val viewPager = this.view?.parent as? ViewGroup
    val viewPagerItem = viewPager?.parent as? ViewGroup
    return viewPagerItem != null && viewPagerItem.visibility == View.VISIBLE
}
