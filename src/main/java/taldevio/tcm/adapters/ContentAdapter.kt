/*
 * Turns one TCMContent into a scrolling list of rows by giving each entry of its mainContent list
 * its own holder type. Because getItemViewType returns the position, onCreateViewHolder reads the
 * entry's DataType at that index to pick a layout and holder, and onBindViewHolder reads the same
 * entry again to fill it. Text may carry a single tcm_link tag, which setInternalLink turns into a
 * clickable span. Tapping the span calls getContentById, getSessionById or openExternalLink. Image
 * and video taps go through imageTapped to a full-screen activity. The header card, equipment row
 * and analytics labels read the top-level fields of the same dataSet.
 */
package taldevio.tcm.adapters

import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.cardview.widget.CardView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.Chip
import com.google.gson.internal.LinkedTreeMap

import taldevio.tcm.R
import taldevio.tcm.activities.FullScreenMediaActivity
import taldevio.tcm.fragments.ContentFragment
import taldevio.tcm.fragments.SessionFragment
import taldevio.tcm.model.DataType
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMImage
import taldevio.tcm.model.TCMStream
import taldevio.tcm.services.ContentApis
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog

/**
 * The glide request manager loads every image and video thumbnail. The fragment supplies
 * resources, the activity for intents and dialogs, and the view used to find the NavController.
 */
class ContentAdapter(private val glide: RequestManager, private val dataSet: TCMContent, private val fragment: ContentFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reuses the search result card layout. onBindViewHolder fills it only from dataSet's own
     * fields, so it acts as a header for the whole content.
     */
    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView = itemView.findViewById(R.id.title)
        var ageChip: Chip = itemView.findViewById(R.id.ageGroupChip)
        var contentTypeChip: Chip = itemView.findViewById(R.id.contentTypeChip)
        var authorTextView: TextView = itemView.findViewById(R.id.author)
        var summaryTextView: TextView = itemView.findViewById(R.id.contentSummaryText)
        var thumbImageView: ImageView = itemView.findViewById(R.id.thumbnail)
        var cardView: CardView = itemView.findViewById(R.id.card_view)
    }

    class HeadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var headingText: TextView = itemView.findViewById(R.id.content_heading)
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(R.id.content_textView)
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.content_img)
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var videoView: VideoView = itemView.findViewById(R.id.content_video_view)
        var videoImgView: ImageView = itemView.findViewById(R.id.video_img_view)
        var playIcon: ImageView = itemView.findViewById(R.id.play_img)
    }

    class EquipmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var playerText: TextView = itemView.findViewById(R.id.equip_player_text)
        var ballsText: TextView = itemView.findViewById(R.id.equip_ball_text)
        var bibsText: TextView = itemView.findViewById(R.id.equip_bibs_text)
        var conesText: TextView = itemView.findViewById(R.id.equip_cones_text)
        var areaText: TextView = itemView.findViewById(R.id.equip_area_text)
        var timeText: TextView = itemView.findViewById(R.id.equip_time_text)
    }

    class WebViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var webview: WebView = itemView.findViewById(R.id.content_webview)
    }

    class AccordionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Expansion state is kept on the holder, not in dataSet. onBindViewHolder reads it to
         * decide whether the body is shown.
         */
        var isExpanded: Boolean = false
        var accordionHeadingLayout: LinearLayout = itemView.findViewById(R.id.accordion_heading_layout)
        var headerText: TextView = itemView.findViewById(R.id.accordion_heading)
        var bodyText: TextView = itemView.findViewById(R.id.accordion_body)
        var arrowIcon: ImageView = itemView.findViewById(R.id.arrow_img_view)
    }

    /**
     * Logs a tap event labelled with the content type name and whether it was a video. It then
     * starts FullScreenMediaActivity with the URL and the video flag as extras. If the fragment
     * has no activity, it logs the event but opens nothing.
     */
    private fun imageTapped(imageUrl: String, isVideo: Boolean) {
        if (isVideo) AnalyticsHelper.logEvent("Tap on ${dataSet.type.type} Video", "") else AnalyticsHelper.logEvent("Tap on ${dataSet.type.type} Image", "")
        val activity = fragment.activity
        if (activity != null) {
            val intent = Intent(activity, FullScreenMediaActivity::class.java)
            intent.putExtra("taldevio.tcm.activities.mediaUrl", imageUrl)
            intent.putExtra("taldevio.tcm.activities.isVideo", isVideo)
            activity.startActivity(intent)
        }
    }

    /**
     * Flips the flag and asks for a rebind at this position. The AccordionContent branch of
     * onBindViewHolder then sets the body visibility and rotates the arrow to match.
     */
    private fun toggleAccordion(view: AccordionViewHolder, position: Int) {
        view.isExpanded = !view.isExpanded
        notifyItemChanged(position)
    }

    /**
     * Replaces one tcm_link tag with its inner text and makes that text clickable. For example,
     * Read <tcm_link data="40" type="internalContentLink">this guide</tcm_link> now gives the id
     * "40", the type internalContentLink, the label "this guide" and the shown text "Read this
     * guide now".
     */
    private fun setInternalLink(linkString: String, textView: TextView) {
        // Each attribute value is read from its first occurrence, up to the next double quote. For
        // an externalLink, the data attribute holds the URL rather than an id.
        val linkId = linkString.substringAfter("data=\"", "").substringBefore("\"")
        val type = linkString.substringAfter("type=\"", "").substringBefore("\"")
        // The label is taken after the first quote-then-bracket, which ends the opening tag, and
        // runs up to the next tag start.
        val boldText = linkString.substringAfter("\">", "").substringBefore("<")
        // The cut runs from the tag start to the last '>' in the whole string. In the example this
        // is the closing tag, so the full tag is swapped for the bare label.
        val linkspans = linkString.substring(linkString.indexOf("<tcm_link"), linkString.lastIndexOf(">") + 1) // end index not inclusive
        val newLinkString = linkString.replaceFirst(linkspans, boldText)
        val spanString = SpannableString(newLinkString)
        // The span covers the first occurrence of the label in the rewritten text. In the example
        // that is indices 5 to 15, so "this guide" becomes the clickable range.
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // For the two internal types, the id must be numeric, because toLong() is applied
                // when the span is tapped. An unknown type makes the span do nothing.
                when(type) {
                    "internalContentLink" -> {
                        getContentById(linkId.toLong()) // id:"40" - title:"Title of Content"
                    }
                    "internalSessionLink" -> {
                        getSessionById(linkId.toLong())
                    }
                    "externalLink" -> {
                        openExternalLink(linkId)
                    }
                }
            }
        }, newLinkString.indexOf(boldText), newLinkString.indexOf(boldText) + boldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView.text = spanString
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Hands the parsed URI to whatever activity handles ACTION_VIEW, started from the fragment.
     */
    internal fun openExternalLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link) )
        fragment.startActivity(intent)
    }

    /**
     * Fetches a content item by id and opens it in a new ContentFragment through the navigation
     * graph.
     */
    internal fun getContentById(id: Long) {
        // If the wait dialog is already showing, a request is assumed to be in flight, so repeated
        // taps are ignored until it is dismissed.
        if (TCMProgressDialog.dialog?.isShowing == true) return
        TCMProgressDialog.displayWaitDialog(fragment.requireActivity())
        ContentApis(fragment.requireActivity()).getContent(id) { success, data ->
            TCMProgressDialog.dismiss()

            if (success) {
                val contentFragment = ContentFragment()

                val bundle = Bundle().apply { putParcelable("Content", data) }
                // The fromContent flag travels in the same bundle passed to navigate, next to the
                // parcelable under the "Content" key.
                bundle.putBoolean("fromContent", true)
                contentFragment.arguments = bundle

                // If the fragment's view is gone by the time the callback runs, the safe calls
                // skip navigation silently.
                fragment.view?.findNavController()?.navigate(R.id.contentFragment, bundle)

            } else {
                TCMProgressDialog.displayBasicDialog(fragment.requireContext(), R.string.dialog_error, fragment.getString(R.string.dialog_generic_error))
            }
        }
    }

    /**
     * Follows the same guard, wait dialog and error path as getContentById. It navigates to the
     * session screen with the result under the "Session" key.
     */
    internal fun getSessionById(id: Long) {
        if (TCMProgressDialog.dialog?.isShowing == true) return
        TCMProgressDialog.displayWaitDialog(fragment.requireContext())
        ContentApis(fragment.requireActivity()).getSession(id) { success, data ->
            TCMProgressDialog.dismiss()

            if (success) {
                val sessionFragment = SessionFragment()
                val bundle = Bundle().apply { putParcelable("Session", data) }
                sessionFragment.arguments = bundle
                fragment.view?.findNavController()?.navigate(R.id.sessionFragment, bundle)
            } else {
                TCMProgressDialog.displayBasicDialog(fragment.requireContext(), R.string.dialog_error, fragment.getString(R.string.dialog_generic_error))
            }
        }
    }

    /**
     * viewType is a list index, because getItemViewType returns the position. The DataType of that
     * entry decides the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val dataType = dataSet.mainContent[viewType].type

        return when (dataType) {
            DataType.CardViewContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
                val cv = view.findViewById<CardView>(R.id.card_view)
                // The search result card is reshaped into a flat, edge-to-edge block. The radius
                // is set to zero and only a bottom margin of card_margin is kept.
                cv.radius = 0f
                val params = cv.layoutParams as ViewGroup.MarginLayoutParams
                val px = fragment.resources.getDimension(R.dimen.card_margin)
                params.setMargins(0, 0, 0, px.toInt())
                params.marginEnd = 0
                params.marginStart = 0
                CardViewHolder(view)
            }

            DataType.TextContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_text, parent, false)
                TextViewHolder(view)
            }

            DataType.HeadingContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_heading, parent, false)
                HeadingViewHolder(view)
            }

            DataType.ImageContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_image, parent, false)
                ImageViewHolder(view)
            }

            DataType.VideoContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_video, parent, false)
                VideoViewHolder(view)
            }
            DataType.BulletListContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_text, parent, false)
                TextViewHolder(view)
            }
            DataType.EquipmentContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_equipment, parent, false)
                EquipmentViewHolder(view)
            }

            DataType.SoundCloudContent , DataType.YoutubeStreamContent ,DataType.BespokeStreamContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_iframe, parent, false)
                WebViewHolder(view)
            }
            DataType.AccordionContent -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_accordion, parent, false)
                AccordionViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_content_text, parent, false)
                TextViewHolder(view)
            }
        }
    }

    /**
     * Every position becomes its own view type. A holder is therefore only ever rebound to the
     * entry it was created for, and the casts in onBindViewHolder match the layout chosen in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount() = dataSet.mainContent.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val type = dataSet.mainContent[position].type
        val data = dataSet.mainContent[position].data
        // Non-string payloads become an empty string here. The text-only branches then show
        // nothing rather than a map's toString.
        val textData = if (data is String) data else ""

        when (type) {
            // Hides the summary and thumbnail and disables the card, so the header shows title,
            // type chip, author and age chip but cannot be tapped.
            DataType.CardViewContent -> {
                val viewHolder = holder as CardViewHolder
                viewHolder.summaryTextView.visibility = View.GONE
                viewHolder.titleTextView.text = dataSet.title
                viewHolder.contentTypeChip.text = dataSet.type.type
                viewHolder.cardView.transitionName = dataSet.id.toString()
                viewHolder.authorTextView.text = dataSet.author?.fullName
                viewHolder.thumbImageView.visibility = View.GONE

                // Set colours of chips
                fragment.activity?.resources?.getColor(R.color.white, null)
                    ?.let { viewHolder.contentTypeChip.setTextColor(it) }
                viewHolder.contentTypeChip.setChipBackgroundColorResource(
                    HelperMethod.getContentColourResource(dataSet.type)
                )
                viewHolder.contentTypeChip.setChipStrokeColorResource(
                    HelperMethod.getContentColourResource(dataSet.type)
                )

                fragment.activity?.resources?.getColor(R.color.white, null)
                    ?.let { viewHolder.ageChip.setTextColor(it) }
                viewHolder.ageChip.setChipBackgroundColorResource(R.color.mainDarkGray)
                viewHolder.ageChip.setChipStrokeColorResource(R.color.mainDarkGray)
                // The chip is hidden only when both ranges are non-null and empty. If either is
                // null, the chip stays visible with that range as its text.
                if (dataSet.usaAgeRange?.isEmpty() == true && dataSet.tcmAgeRange?.isEmpty() == true) {
                    viewHolder.ageChip.visibility = View.GONE
                } else {
                    viewHolder.ageChip.visibility = View.VISIBLE
                    // A null user or any currency other than USD selects the tcm range. For
                    // example, currency "usd" matches, since case is ignored.
                    if (TCMApp.user?.currency.equals("USD", ignoreCase = true)) {
                        viewHolder.ageChip.text = dataSet.usaAgeRange
                    } else {
                        viewHolder.ageChip.text = dataSet.tcmAgeRange
                    }
                }

                viewHolder.cardView.isEnabled = false
            }

            DataType.TextContent -> {
                val viewHolder = holder as TextViewHolder
                if (data is String) {
                   // Text containing a tcm_link tag is routed through setInternalLink, which also
                   // sets the movement method needed for taps to reach the span.
                   if (data.contains("<tcm_link")) {
                        setInternalLink(data, viewHolder.text)
                    } else {
                       viewHolder.text.text = textData
                    }
                }
            }

            DataType.BlockquoteContent -> {
                val viewHolder = holder as TextViewHolder
                // Typeface.create with a family name and BOLD_ITALIC style. The text is set
                // plainly, so link tags are not parsed in quotes.
                viewHolder.text.typeface = Typeface.create("euclidflex_bold_italic", Typeface.BOLD_ITALIC)
                viewHolder.text.text = textData
            }

            DataType.HeadingContent -> {
                val viewHolder = holder as HeadingViewHolder
                viewHolder.headingText.text = textData
                // Only a heading in the first row is enlarged to 28 sp. Other headings keep the
                // layout's size.
                if (position == 0) viewHolder.headingText.textSize = 28f
            }

            DataType.CitationContent -> {
                val displayMetrics = Resources.getSystem().displayMetrics
                val viewHolder = holder as TextViewHolder
                // getDimension returns pixels, truncated to an int, then divided by density to get
                // a dp figure that is applied as sp. For example, 14dp at density 2.0 gives 28 px,
                // then 14, then 14 sp.
                val dimension = fragment.resources.getDimension(R.dimen.smallBodyTextSize).toInt() / displayMetrics.density
                viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, dimension)
                viewHolder.text.setTextColor(fragment.resources.getColor(R.color.darkGray, null))
                viewHolder.text.text = textData
            }

            DataType.ImageContent -> {
                var imgUrl: String? = ""
                var image: TCMImage? = null
                // Image entries arrive either as a typed TCMImage or as a Gson LinkedTreeMap,
                // which uses the "src" key. Any other shape leaves the URL empty.
                if (data is TCMImage) {
                    image = data
                    imgUrl = image.data?.src
                } else if (data is LinkedTreeMap<*, *>) {
                    imgUrl = data["src"] as? String

                }

                val viewHolder = holder as ImageViewHolder
                glide.asBitmap()
                        .load(imgUrl)
                        .apply(RequestOptions.fitCenterTransform().placeholder(R.color.lightGray))
                        .into(viewHolder.imageView)

                viewHolder.imageView.setOnClickListener {
                    // A missing URL is passed on as an empty string, so a tap still opens the
                    // full-screen activity.
                    imageTapped(imgUrl ?: "", false)
                }
            }

            DataType.VideoContent -> {

                // Video entries come either as a map with hls_link and thumbnail_lg keys or as a
                // TCMStream. Both paths load the thumbnail, set the video URI and wire the tap.
                if (data is LinkedTreeMap<*, *>) {
                    val videoUrl = data["hls_link"] as? String
                    val thumbnailUrl = data["thumbnail_lg"] as? String
                    val viewHolder = holder as VideoViewHolder
                    glide.asBitmap()
                            .load(thumbnailUrl)
                            .apply(RequestOptions.centerCropTransform().placeholder(R.color.black_overlay))
                            .into(viewHolder.videoImgView)

                    // The play icon and tap handler are set up only when a video URL exists. The
                    // VideoView gets the URI but is not started here; playback happens in the
                    // full-screen activity.
                    if (videoUrl != null) {
                        viewHolder.videoView.setVideoURI(Uri.parse(videoUrl))
                        viewHolder.playIcon.visibility = View.VISIBLE

                        viewHolder.videoImgView.setOnClickListener {
                            imageTapped(videoUrl, true)
                        }
                    }
                } else if (data is TCMStream) {
                    val viewHolder = holder as VideoViewHolder
                    glide.asBitmap()
                            .load(data.thumbnailImgUrl)
                            .apply(RequestOptions.centerCropTransform().placeholder(R.color.black_overlay))
                            .into(viewHolder.videoImgView)

                    if (data.videoUrl != null) {
                        viewHolder.videoView.setVideoURI(Uri.parse(data.videoUrl))
                        viewHolder.playIcon.visibility = View.VISIBLE

                        viewHolder.videoImgView.setOnClickListener {
                            imageTapped(data.videoUrl!!, true)
                        }
                    }
                }
            }
            // Bullet and numbered lists are both rendered as an unordered HTML list, so numbered
            // items also show bullets.
            DataType.BulletListContent , DataType.NumberListContent ->  {

                val viewHolder = holder as TextViewHolder
                if (data is ArrayList<*>) {
                    val list = if(data is ArrayList<*>) data else null
                    list?.let { dataList ->
                        var bulletedText = "<ul>"
                        for (text in dataList) {
                            // Every element must be a map with a "text" key, because of the cast.
                            // The two line breaks add vertical space between items. For example,
                            // two items give <ul><li> A<br /><br /></li><li> B<br /><br
                            // /></li></ul>.
                            bulletedText += "<li> ${(text as LinkedTreeMap<*, *>)["text"]}<br /><br /></li>"
                        }
                        bulletedText += "</ul>"
                        // From Android N onward, fromHtml needs an explicit flag. Legacy mode
                        // keeps the older block spacing, while older versions use the
                        // single-argument overload.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            viewHolder.text.text = Html.fromHtml(bulletedText, Html.FROM_HTML_MODE_LEGACY);
                        } else {
                            viewHolder.text.text = Html.fromHtml(bulletedText)
                        }
                    }
                }
            }

            DataType.EquipmentContent -> {
                val viewHolder = holder as EquipmentViewHolder
                // Each plural string takes the count twice: once to choose the quantity form and
                // once as the format argument. TCMApp.context must be set before binding.
                viewHolder.playerText.text = TCMApp.context!!.resources.getQuantityString(R.plurals.equipment_players, dataSet.numberOfPlayers, dataSet.numberOfPlayers)
                viewHolder.ballsText.text = TCMApp.context!!.resources.getQuantityString(R.plurals.equipment_balls, dataSet.balls, dataSet.balls)
                viewHolder.bibsText.text = TCMApp.context!!.resources.getQuantityString(R.plurals.equipment_bibs, dataSet.bibs, dataSet.bibs)
                viewHolder.conesText.text = TCMApp.context!!.resources.getQuantityString(R.plurals.equipment_cones, dataSet.cones, dataSet.cones)
                // Area and time are formatted into plain string resources, with no plural
                // handling.
                viewHolder.areaText.text = String.format(TCMApp.context!!.resources.getString(R.string.equipment_area), dataSet.areaSize)
                viewHolder.timeText.text = String.format(TCMApp.context!!.resources.getString(R.string.equipment_time), dataSet.time)
            }

            DataType.AccordionContent -> {
                val viewHolder = holder as AccordionViewHolder

                // Accordion entries are maps with "title" and "detail" keys. A missing detail
                // becomes empty, and the detail may carry a tcm_link.
                if(data is LinkedTreeMap<*, *>){
                    ///headings
                    val heading = data["title"] as? String
                    val body = data["detail"] as? String ?: ""
                    if (body.contains("<tcm_link")) {
                        setInternalLink(body, viewHolder.bodyText)
                    } else {
                        viewHolder.bodyText.text = body
                    }
                    viewHolder.headerText.text = heading
                    // The listener captures the position from this bind, and toggleAccordion
                    // passes it back to notifyItemChanged.
                    viewHolder.accordionHeadingLayout.setOnClickListener {
                        toggleAccordion(viewHolder, position)
                    }

                    // The arrow is animated to its target angle over 300 ms on every bind, so an
                    // unchanged rebind leaves it where it already points.
                    if (viewHolder.isExpanded) {
                        viewHolder.bodyText.visibility = View.VISIBLE
                        viewHolder.arrowIcon.animate().rotation(180f).setDuration(300).start()
                    } else {
                        viewHolder.bodyText.visibility = View.GONE
                        viewHolder.arrowIcon.animate().rotation(0f).setDuration(300).start()
                    }
                }
            }
            // SoundCloud, YouTube and bespoke streams share one path, which embeds the "src" URL
            // in a full-width iframe 240 px high.
            DataType.SoundCloudContent , DataType.YoutubeStreamContent , DataType.BespokeStreamContent -> {
                val viewHolder = holder as WebViewHolder
                if (data is LinkedTreeMap<*, *>) {
                    var source = "<iframe width=\"100%\" height=\"240\" scrolling=\"no\" frameborder=\"no\" src=\""
                    val src = data["src"] as? String
                    source += "$src\"></iframe>"

                    // JavaScript and DOM storage are turned on because embedded players need them
                    // to run.
                    viewHolder.webview.settings.javaScriptEnabled = true
                    // Setting a WebViewClient keeps page loads inside this WebView instead of
                    // handing them to a browser app.
                    viewHolder.webview.webViewClient = WebViewClient()
                    viewHolder.webview.settings.domStorageEnabled = true
                    viewHolder.webview.settings.allowContentAccess = true

                    // The HTML is loaded from a string with an empty base URL, so only the
                    // iframe's own src reaches the network.
                    viewHolder.webview.loadDataWithBaseURL("", source, "text/html", "UTF-8", "")

                }
            }
            else -> {}
        }
    }
}
