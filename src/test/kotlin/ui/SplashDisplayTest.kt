/*
 * Launches MainActivity and checks that the splash overlay is the decor's last child and uses the
 * configured background colour and logo resource with FIT_CENTER scaling. It also checks that the
 * translucent status flag is set. It then runs pending main-looper work while the React root is
 * empty and expects the overlay to stay. After one child is added to the root and the looper runs
 * again, it expects the overlay detached.
 */
package ui

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import br.com.selvodex.MainActivity
import br.com.selvodex.chargeon.R
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashDisplayTest {

    @Test
    fun splashCoversWindowUntilRootViewHoldsItsFirstView() {
        // React Native's native libraries can't load on the JVM.
        SoLoader.setInTestMode()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val decor = activity.window.decorView as ViewGroup
        // Taking the last child works because the splash is added to the decor after its existing
        // children.
        val splash = decor.getChildAt(decor.childCount - 1) as ViewGroup
        val logo = splash.getChildAt(0) as ImageView

        assertEquals(ContextCompat.getColor(activity, R.color.splashscreen_background), (splash.background as ColorDrawable).color)
        assertEquals(R.drawable.splashscreen_logo, shadowOf(logo.drawable).createdFromResId)
        assertEquals(ImageView.ScaleType.FIT_CENTER, logo.scaleType)
        assertNotEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        // Idling runs any pending layout while the root is still empty, so the listener must leave
        // the splash in place.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(splash, decor.getChildAt(decor.childCount - 1))
        root.addView(View(activity))
        // The added child requests a layout; idling runs it and fires the listener that removes
        // the splash.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(splash.parent)
    }
}
