/*
 * Shows the settings screen: account information, analytics and biometrics switches, links to
 * upgrade, about and what's-new pages, and a logout confirmation. onCreateView inflates the
 * binding, fetches the shared preferences once, and fills the account text from the
 * activity-scoped user view model. onStart runs each time the screen becomes visible. It sets the
 * switches from stored values and wires the touch and click listeners. Each switch click writes
 * its new state to preferences under "analytics" or "biometrics" and logs an event; logout hands
 * off to the hosting MainActivity.
 */
package taldevio.tcm.fragments

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import taldevio.tcm.R
import taldevio.tcm.activities.MainActivity
import taldevio.tcm.activities.WhatsNewActivity
import taldevio.tcm.databinding.FragmentSettingsBinding
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.setupActionBar
import taldevio.tcm.viewmodels.UserViewModel

/**
 * This is the settings fragment
 *
 */
class SettingsFragment : Fragment() {

    private lateinit var binding : FragmentSettingsBinding

    /**
     * Nullable and set lazily in onCreateView, so every read and write below goes through safe
     * calls and does nothing while it is null.
     */
    private var preferences: SharedPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(layoutInflater)
        AnalyticsHelper.logContentView("Settings fragment", "settings", "")

        // Keeps an already obtained instance when the view is recreated for the same fragment.
        if (preferences == null) {
            preferences = TCMApp.preferences
        }

        // Scoped to the activity, so this fragment gets the same UserViewModel instance as other
        // fragments of that activity.
        val userViewModel = ViewModelProviders.of(requireActivity()).get(
            UserViewModel::class.java
        )
        userViewModel.context = activity
        // Bound to the view lifecycle, so updates stop once this view is destroyed; the user's
        // access value is substituted into the account-info string.
        userViewModel.user?.observe(viewLifecycleOwner, { user ->
            binding.textAccountInfo.text = String.format(resources.getString(R.string.settings_acc_info, user.access))
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setupActionBar(resources.getString(R.string.settings))
    }

    override fun onStart() {
        super.onStart()

        checkAnalyticsSwitch()

        // Devices without fingerprint hardware never see the biometrics row, and its switch is
        // left unset.
        val isFingerprintAvailable = HelperMethod.isFingerprintHardwareSupported(requireActivity())

        if (isFingerprintAvailable) {
            checkBiometricsSwitch()
        } else {
            binding.constraintLayoutBiometrics.visibility = View.GONE
        }

        // Returning true consumes the whole gesture, so ACTION_UP is delivered here; the action
        // fires once when the finger lifts.
        binding.linearUpgrade.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                AnalyticsHelper.logEvent("Tap on Account Upgrade", "")
                openBrowser("https://app.training-portal.example/payment-plans")
            }
            true
        }

        binding.aboutUsView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                AnalyticsHelper.logEvent("Tap on About Us", "")
                openBrowser("https://training-portal.example/about-app/")
            }
            true
        }

        binding.whatsNewView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                AnalyticsHelper.logEvent("Tap on What's New", "")
                val intent = Intent(context, WhatsNewActivity::class.java)
                startActivity(intent)
            }
            true
        }

        binding.analyticsSwitch.setOnClickListener { setAnalytics() }
        binding.switchBiometrics.setOnClickListener { setBiometrics() }
        binding.logoutButton.setOnClickListener { logoutButtonAction() }
    }

    private fun openBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    private fun openUpgrade() {
        val i = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.training-portal.example/payment-plans"))
        startActivity(i)
    }

    fun checkAnalyticsSwitch() {
        // Sets the switch from AnalyticsHelper's state instead of reading preferences directly.
        binding.analyticsSwitch.isChecked = AnalyticsHelper.isAnalyticsOn()
    }

    private fun setAnalytics() {
        // Read after the click has already toggled the switch, so this is the new state.
        val isAnalyticsOn = binding.analyticsSwitch.isChecked
        preferences?.edit()?.putBoolean("analytics", isAnalyticsOn)?.apply();
        AnalyticsHelper.logEvent("Turned Analytics $isAnalyticsOn", "")
    }

    private fun checkBiometricsSwitch() {
        // If preferences is null the comparison with true gives false, so the switch shows off; a
        // missing key also reads as false.
        binding.switchBiometrics.isChecked = preferences?.let {
            it.getBoolean(
                "biometrics",
                false
            )
        } == true
    }

    private fun setBiometrics() {
        val isBiometricsOn = binding.switchBiometrics.isChecked
        preferences?.edit()?.putBoolean("biometrics", isBiometricsOn)?.apply();
        AnalyticsHelper.logEvent("Turned Biometrics $isBiometricsOn", "")
    }

    private fun logoutButtonAction() {
        // The cast fails unless the fragment is hosted by MainActivity, which performs the actual
        // logout.
        val activity = this.activity as MainActivity
        MaterialDialog(activity).show {
            title(R.string.dialog_logout)
            message(R.string.dialog_logout_text)
            positiveButton(text = "Yes") {
                activity.onClickLogoutYes()
            }
            negativeButton(text = "No") { }
        }
    }
}
