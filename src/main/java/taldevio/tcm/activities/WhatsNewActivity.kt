/*
 * Shows a full-screen what's new page with the action bar hidden, a white-tinted icon, fixed title
 * and description strings, and a close button that finishes the activity. All of this is set in
 * onStart, so it is reapplied each time the activity becomes visible.
 */
package taldevio.tcm.activities

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import taldevio.tcm.R
import taldevio.tcm.databinding.ActivityWhatsnewBinding

//Shows the what's new screen in full screen
class WhatsNewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWhatsnewBinding
    private val minIndex = 1
    private var currentIndex = minIndex

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatsnewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        supportActionBar?.hide()

        // SRC_IN keeps the icon's shape and transparency but paints every visible pixel white.
        binding.iconImage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // set close button
        binding.closeButton.setOnClickListener {
            // Ends this screen and returns to the previous activity in the back stack.
            this.finish()
        }

        binding.whatsNewTitle.setText(R.string.whats_new_title)
        binding.whatsNewDescription.setText(R.string.whats_new_description)
    }
}
