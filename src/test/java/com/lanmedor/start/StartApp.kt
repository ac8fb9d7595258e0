/*
 * Boots the launcher activity under Robolectric against a backend built from seed data, with a
 * user already signed in. It prints every visible text on the screen and writes a PNG of the whole
 * window. The backend must be started and signed in before the activity is built, because the
 * screen loads its data while it is set up. The backend is stopped only after the drawing.
 */
package com.lanmedor.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanmedor.lanmedor.FeedActivity
import com.lanmedor.stubs.backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README): launches the launcher activity under Robolectric the way the
 * launcher would, against the backend stand-in with the seed data and its signed-in user, prints the texts the screen shows and writes target/screenshot.png.
 * Run with `mvn -q test-compile exec:exec@start`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val backend = Backend.fromSeed().start()
        backend.signIn(app)
        // The package's launch intent gives the activity exactly what the launcher would send; the
        // !! fails at once if no launcher activity is declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(FeedActivity::class.java, launch).setup().get()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        // The bitmap takes the decor view's laid-out size, which follows from the 360x640dp xhdpi
        // qualifiers, about 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // A relative path, so the file lands under target/ of the directory the run starts in.
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        backend.stop()
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE is skipped together with its whole
     * subtree, since none of its children can show. Blank texts are left out.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
