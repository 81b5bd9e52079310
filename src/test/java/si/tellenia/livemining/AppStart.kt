package si.tellenia.livemining

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Starts the app as a launcher does and follows the screens it opens by itself. */
object AppStart {

    /** Starts the manifest's launcher activity and each screen the app starts after it; returns the last. */
    fun launch(maxScreens: Int = 6): Activity {
        val app = RuntimeEnvironment.getApplication()
        var activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        repeat(maxScreens) {
            val next = nextStarted() ?: return activity
            activity = start(next)
        }
        return activity
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        createProviders()
        // The default view model factory keeps the first Application it is given in a static field, as
        // a device's one process may; Robolectric makes a new Application for each test.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Creates the manifest's content providers, as a device does when it starts the app's process. */
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            app.contentResolver.acquireContentProviderClient(it.authority)?.close()
        }
    }

    /** The next screen the app starts within the wait (its own timers and threads run meanwhile). */
    fun nextStarted(waitMillis: Long = 6000): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + waitMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    /** Runs the main looper and the app's threads until the condition holds; fails after the wait. */
    fun waitFor(waitMillis: Long = 8000, what: () -> Any = { "condition" }, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + waitMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting: " + what() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    /** Visible texts of the screen: TextViews (their hint while empty) and Compose Text. */
    fun texts(activity: Activity): List<String> = mutableListOf<String>().also { collect(activity.window.decorView, it) }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView) (v.text.ifEmpty { v.hint ?: "" }).let { if (it.isNotEmpty()) out.add(it.toString()) }
        (v as? RootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode, out) }
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun walk(n: SemanticsNode, out: MutableList<String>) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        n.config.getOrNull(SemanticsProperties.EditableText)?.let { out.add(it.text) }
        n.children.forEach { walk(it, out) }
    }

    /** Draws the screen into a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(decor.height, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, decor.width, decor.height)
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
