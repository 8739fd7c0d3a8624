/*
 * Hosts the main screen: a bottom navigation bar with five tabs, each backed by its own navigation
 * graph. The action bar follows whichever tab's NavController is current. On first creation,
 * onCreate sets up the bar, analytics and ads, fetches the user, shows a rating prompt and creates
 * shared preferences. After a state restore, the bar is rebuilt in onRestoreInstanceState instead,
 * so setup happens once per creation either way. Logout shows a wait dialog, and on success clears
 * cached favourites and opens the login screen.
 */
package taldevio.tcm.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.codemybrainsout.ratingdialog.RatingDialog
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import taldevio.tcm.R
import taldevio.tcm.databinding.ActivityMainBinding
import taldevio.tcm.fragments.MenuHandlerFragment
import taldevio.tcm.services.SignUpApis
import taldevio.tcm.services.UserApi
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog
import taldevio.tcm.utils.setupWithNavController

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    /**
     * Holds the LiveData of the selected tab's controller. It stays null until
     * setupBottomNavigationBar runs.
     */
    private var currentNavController: LiveData<NavController>? = null
    private var currentItem: Int? = null

    override fun onStart() {
        super.onStart()
        // Closes any wait dialog still showing whenever this activity becomes visible.
        TCMProgressDialog.dismiss()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Needed because onCreate skips the bar setup when savedInstanceState is non-null.
        setupBottomNavigationBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // When the keyboard opens, the window pans instead of resizing.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Stored on AnalyticsHelper so later calls such as logEvent in onClickLogoutYes can use
        // it.
        AnalyticsHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        MobileAds.initialize(this) {}

        if (savedInstanceState == null) {
            setupBottomNavigationBar()
            HelperMethod.checkFirstRun(this)
            UserApi(this).getUser { _, _ -> } // the user's access level decides restricted content and ads
            val ratingDialog = RatingDialog.Builder(this)
                .threshold(3)
                .session(7)
                .build()
            ratingDialog.show()

            // Preferences are created only if nothing has set them yet.
            if (TCMApp.preferences == null) {
                // The "TCMApp" file is opened in private mode, so only this app can read it.
                TCMApp.preferences = getSharedPreferences("TCMApp", Context.MODE_PRIVATE)
            }
        }
    }

    /**
     * Called on first creation and when restoring state.
     */
    private fun setupBottomNavigationBar() {

        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)

        val navGraphIds = listOf(
            R.navigation.search_nav,
            R.navigation.favourite_nav,
            R.navigation.my_content_nav,
            R.navigation.season_nav,
            R.navigation.settings_nav
        )

        // Setup the bottom navigation view with a list of navigation graphs
        val controller = bottomNavigationView.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = supportFragmentManager,
            containerId = R.id.nav_host_container,
            intent = intent
        )

        // Whenever the selected controller changes, setup the action bar.
        controller.observe(
            this,
            Observer { navController -> setupActionBarWithNavController(navController) }
        )
        // Kept so onSupportNavigateUp can reach the current tab's controller.
        currentNavController = controller
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns false when no setup has happened yet or the LiveData holds no controller.
        return currentNavController?.value?.navigateUp() ?: false
    }

    fun onClickLogoutYes() {
        AnalyticsHelper.logEvent("Tap on Logout Yes", "")
        // The wait dialog is dismissed in the callback for both success and failure.
        TCMProgressDialog.displayWaitDialog(this)
        SignUpApis(this).logout { result: Boolean, error: String? ->
            TCMProgressDialog.dismiss()
            if (result) {
                // The next user's favourites are fetched afresh
                TCMApp.favContent = null
                Thread {
                    startActivity(Intent(this@MainActivity, LoginActivity::class.java))
                    // finish removes this activity from the back stack, so pressing Back on the
                    // login screen does not return here.
                    finish()
                }.start()
            } else {
                // On failure, the error text from the logout call is shown under the error title.
                TCMProgressDialog.displayBasicDialog(
                    this@MainActivity,
                    R.string.dialog_error,
                    error!!
                )
            }
        }
    }

    private fun getContentFragmentForSection(sectionFragment: Fragment): MenuHandlerFragment? {
        if (sectionFragment.childFragmentManager.fragments.size > 0) {
            val contentFragment = sectionFragment.childFragmentManager.fragments[sectionFragment.childFragmentManager.fragments.size - 1]
            if (contentFragment is MenuHandlerFragment) {
                return contentFragment
            }
        }
        return null
    }
}
