/*
 * Covers an activity's window with a logo on a solid background as soon as show is called. It
 * removes the cover on the first global layout in which React's root view, the first child of the
 * content view, holds a view of its own. Each call adds its own overlay and listener and shares no
 * state with other calls, so two calls stack two overlays that each remove themselves.
 */
package ui

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import br.com.selvodex.chargeon.R
import com.facebook.react.ReactRootView
import splash.SplashMode

object SplashDisplay {

    /**
     * Lays the splash over the activity's window at once, and takes it away when React's root view
     * holds its first view.
     */
    fun show(activity: Activity, mode: SplashMode, statusBarTranslucent: Boolean) {
        val window = activity.window
        if (statusBarTranslucent) {
            // This only ever adds the flag: passing false does not clear a flag set earlier.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val splash = FrameLayout(activity).apply {
            setBackgroundColor(ContextCompat.getColor(activity, R.color.splashscreen_background))
            addView(ImageView(activity).apply {
                setImageResource(R.drawable.splashscreen_logo)
                // The mode supplies the ImageView scale type; PRIMARY fits the whole logo.
                scaleType = mode.scaleType
            }, MATCH_PARENT, MATCH_PARENT)
        }
        // Added to the decor itself, after its content, so it stays above whatever the content becomes.
        val decor = window.decorView as ViewGroup
        decor.addView(splash, MATCH_PARENT, MATCH_PARENT)
        decor.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                // A layout pass before the React root is attached, or while the content's first
                // child is some other view, returns here and keeps the listener for a later pass.
                val root = content?.getChildAt(0) as? ReactRootView ?: return
                if (root.childCount > 0) {
                    // The listener removes itself before the splash goes, so later layouts do
                    // nothing and the splash is removed only once.
                    decor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    decor.removeView(splash)
                }
            }
        })
    }
}
