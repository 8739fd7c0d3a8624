/*
 * Shows one image or video full screen in landscape, choosing which by two intent extras read in
 * onStart. onCreate only inflates the layout. onStart hides whichever of the image view and video
 * view is not needed. It then either plays the URL in the video view with playback controls, or
 * loads it into the image view through Glide with an animated transition. Because this work is in
 * onStart, it runs again each time the activity becomes visible.
 */
package taldevio.tcm.activities

import android.app.Activity
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.MediaController
import com.bumptech.glide.GenericTransitionOptions
import com.bumptech.glide.Glide
import taldevio.tcm.R
import taldevio.tcm.databinding.FragmentFullSizeImgBinding

//Used for showcasing images and Video Full screen
class FullScreenMediaActivity : Activity() {
    /**
     * Assigned in onCreate, which runs before onStart reads it.
     */
    private lateinit var binding: FragmentFullSizeImgBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentFullSizeImgBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        val mediaUrl = intent.getStringExtra("taldevio.tcm.activities.mediaUrl")
        // The extra keys must match the ones the caller used. When isVideo is missing it defaults
        // to false, so the image path is taken.
        val isVideo = intent.getBooleanExtra("taldevio.tcm.activities.isVideo", false)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (isVideo) {
            // GONE removes the image view from layout, so the video view has the whole screen.
            binding.fullSizeImgView.visibility = View.GONE
            binding.contentVideoViewFull.setVideoURI(Uri.parse(mediaUrl))
            // create an object of media controller
            val mediaController =
                MediaController(this)
            // The controls are positioned relative to the video view.
            mediaController.setAnchorView(binding.contentVideoViewFull)
            // attach the controller and start playback when the page is opened
            binding.contentVideoViewFull.setMediaController(mediaController)
            binding.contentVideoViewFull.start()
        } else {
            binding.contentVideoViewFull.visibility = View.GONE
            // With adjustViewBounds off, the view keeps its layout bounds instead of resizing to
            // the image's aspect ratio. requestLayout makes the change take effect.
            binding.fullSizeImgView.adjustViewBounds = false
            binding.fullSizeImgView.requestLayout()
            Glide.with(this)
                .load(mediaUrl)
                .transition(GenericTransitionOptions.with(R.anim.animation))
                .load(mediaUrl)
                .into(binding.fullSizeImgView)
        }
    }
}
