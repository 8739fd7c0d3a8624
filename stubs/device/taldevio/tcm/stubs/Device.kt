// The device's part of the start command: Robolectric hosts the app as Android would (the
// Application, then the launcher activity from the manifest), pointed at the API replacement.
// It prints the screen, then acts on typed commands as a user would; end of input ends it.
package taldevio.tcm.stubs

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import taldevio.tcm.utils.TCMApp
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen
class Device {
    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore().run(Device::class.java)
            result.failures.forEach { println(it.trace) }
            // The app's worker threads would keep the process alive
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val stack = ArrayList<Activity>()
    private var lastToast: Toast? = null

    @Test
    fun run() {
        val server = ApiServer.start()
        TCMApp.preferences!!.edit().putString("base_path", server.baseUrl).commit()
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        println("API replacement at ${server.baseUrl}")
        // Typed lines stand in for a user's input. "up" calls onSupportNavigateUp directly, not
        // through a click on the toolbar's Up button. "back" calls onBackPressed on the activity,
        // not through a back key event.
        println("Commands: show | tap <id or text> | type <id> <text> | submit <id> | scroll <id> | up | back")
        app.packageManager.getLaunchIntentForPackage(app.packageName)!!.let { launch(it) }
        settle()
        print()
        while (true) {
            val line = readLine() ?: break
            val words = line.trim().split(" ", limit = 3)
            try {
                when (words[0]) {
                    "tap" -> tap(line.trim().substringAfter(" "))
                    "type" -> (find(words[1]) as EditText).setText(words.getOrElse(2) { "" })
                    "submit" -> (find(words[1]) as TextView).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
                    "scroll" -> scroll(find(words[1]) as RecyclerView)
                    "up" -> (top() as AppCompatActivity).onSupportNavigateUp()
                    "back" -> top().onBackPressed()
                    "show", "" -> {}
                    else -> println("Unknown command: $line")
                }
            } catch (e: Exception) {
                println("Can't do that: $e")
            }
            settle()
            print()
        }
        server.stop()
    }

    private fun launch(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun top() = stack.last()

    /** Lets requests answer and follows the activities the app starts and finishes. */
    private fun settle() {
        // Settling always takes 40 rounds of idling plus a 25 ms sleep, about one second of real
        // time, whether or not the requests have answered by then.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
            stack.toList().forEach { activity ->
                shadowOf(activity).nextStartedActivity?.let { intent ->
                    if (intent.component?.packageName == app.packageName) launch(intent)
                    else println("[opened outside the app: ${intent.action} ${intent.data}]")
                }
            }
            stack.removeAll { it.isFinishing || it.isDestroyed }
        }
    }

    private fun dialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    private fun roots() = dialogs().reversed().map { it.window!!.decorView } + top().window.decorView

    /** Whether the child hides everything drawn before it in the parent (a screen over a screen). */
    private fun covers(parent: View, child: View): Boolean = child.isShown && child.width > 0 &&
        child.width == parent.width && child.height == parent.height &&
        (child.background != null || child is ViewGroup && child.childCount > 0 && covers(child, child.getChildAt(child.childCount - 1)))

    private fun visible(view: View): List<View> {
        if (!view.isShown) return emptyList()
        if (view !is ViewGroup) return listOf(view)
        val children = (0 until view.childCount).map { view.getChildAt(it) }
        return listOf(view) + children.drop(children.indexOfLast { covers(view, it) }.coerceAtLeast(0)).flatMap { visible(it) }
    }

    private fun texts(view: View): List<CharSequence> = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text)

    private fun idName(view: View) = if (view.id > 0) try { app.resources.getResourceEntryName(view.id) } catch (e: Exception) { null } else null

    private fun links(view: View) = ((view as? TextView)?.text as? Spanned)?.let { text ->
        text.getSpans(0, text.length, ClickableSpan::class.java).map { it to text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }
    } ?: emptyList()

    /** The view with that id name, text or link text, in the topmost dialog first. */
    private fun find(target: String): View = roots().asSequence().flatMap { visible(it) }
        .firstOrNull { view -> idName(view) == target || (view is TextView && view.text.toString().equals(target, true)) ||
            links(view).any { it.second.equals(target, true) } }
        ?: throw IllegalArgumentException("no view '$target' on screen")

    private fun tap(target: String) {
        val menuItem = if (dialogs().isEmpty()) shadowOf(top()).optionsMenu?.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString().equals(target, true) && it.isVisible }
        } else null
        if (menuItem != null) shadowOf(top()).clickMenuItem(menuItem.itemId) else {
            closeIcon(target)?.let { chip ->
                // The icon gets its place on the chip when the chip is drawn, as the window is before a touch
                chip.rootView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
                val icon = RectF().also { (chip.chipDrawable as ChipDrawable).getCloseIconTouchBounds(it) }
                return touch(chip, icon.centerX(), icon.centerY())
            }
            var view = find(target)
            val link = links(view).firstOrNull { it.second.equals(target, true) }?.first ?: return touch(view)
            // A touch on a link reaches its span first, as the text's movement method does
            link.onClick(view)
            while (!view.isClickable && view.parent is View) view = view.parent as View
            view.performClick()
        }
    }

    /** The chip whose close icon a screen reader names so ("Remove <text>"). */
    private fun closeIcon(target: String) = roots().asSequence().flatMap { visible(it) }.filterIsInstance<Chip>().firstOrNull { chip ->
        chip.isCloseIconVisible && (chip.closeIconContentDescription
            ?: app.getString(R.string.mtrl_chip_close_icon_content_description, chip.text)).toString().trim().equals(target, true)
    }

    /** A finger's press and release at a place on the view (its centre), through the window that shows it. */
    private fun touch(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true) // scrolled to first, as a user would
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        // The press and the release carry the same event time and there is no move between them,
        // so the view gets a touch of zero length at a single point, dispatched from the root view
        // rather than arriving from the screen.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, at[0] + x, at[1] + y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** A finger's drags along the list's own direction to its end, so its scroll listeners run outside layout. */
    private fun scroll(list: RecyclerView) {
        val across = list.layoutManager!!.canScrollHorizontally()
        while (if (across) list.canScrollHorizontally(1) else list.canScrollVertically(1)) {
            // Each step jumps a whole width or height with scrollBy and sends no motion events,
            // unlike a finger's drag, which reaches the list as touches.
            if (across) list.scrollBy(list.width, 0) else list.scrollBy(0, list.height)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun print() {
        val activity = top()
        println("==== ${activity.javaClass.simpleName}" +
            ((activity as? AppCompatActivity)?.supportActionBar?.takeIf { it.isShowing }?.let { " | ${it.title}" } ?: ""))
        shadowOf(activity).optionsMenu?.let { menu ->
            (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.forEach { item ->
                val icon = item.icon?.let { shadowOf(it).createdFromResId }?.takeIf { it > 0 }
                println("  [menu] ${item.title}" + (icon?.let { " (${app.resources.getResourceEntryName(it)})" } ?: ""))
            }
        }
        roots().reversed().forEachIndexed { index, root ->
            if (index > 0) println("  ---- dialog")
            visible(root).forEach { view ->
                val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
                val state = (view as? CompoundButton)?.takeIf { it !is Chip || it.isCheckable }?.let { if (it.isChecked) " [x]" else " [ ]" } ?: ""
                if (text != null || idName(view) != null && (view is TextView || view.isClickable))
                    println("  ${idName(view) ?: view.javaClass.simpleName}: ${text ?: ""}$state" + if (view.isEnabled) "" else " (disabled)")
            }
        }
        ShadowToast.getLatestToast()?.takeIf { it !== lastToast }?.let { toast ->
            lastToast = toast
            val text = ShadowToast.getTextOfLatestToast() ?: toast.view?.let { texts(it).joinToString(" ") }
            println("  [toast] $text")
        }
    }
}
