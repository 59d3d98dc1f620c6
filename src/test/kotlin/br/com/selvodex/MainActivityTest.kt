/*
 * Launches MainActivity under Robolectric and checks that its content root is a ReactRootView
 * running the "thor" module on the application host's instance manager. It then saves state with a
 * probe provider, recreates the activity from that bundle, and checks that the probe's entry is
 * not restored and that a new root view runs the same module.
 */
package br.com.selvodex

import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.facebook.soloader.SoLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The cast assumes the React root is the first child of the content view and throws otherwise.
     */
    private fun rootView(activity: MainActivity): ReactRootView =
        activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ReactRootView

    @Test
    fun launchStartsThorAndRecreationDropsSavedState() {
        // React Native's native libraries can't load on the JVM.
        SoLoader.setInTestMode()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()

        val root = rootView(first.get())
        assertEquals("thor", root.jsModuleName)
        val host = (first.get().application as MainApplication).reactNativeHost
        assertSame(host.reactInstanceManager, root.reactInstanceManager)

        // The provider puts an entry into the saved bundle, so a null on restore means the
        // activity dropped saved state, not that nothing was written.
        first.get().savedStateRegistry.registerSavedStateProvider("probe") { Bundle().apply { putInt("kept", 1) } }
        val saved = Bundle()
        first.saveInstanceState(saved)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()

        assertNull(second.savedStateRegistry.consumeRestoredStateForKey("probe"))
        assertEquals("thor", rootView(second).jsModuleName)
        // A different instance shows that the recreated activity built its own root view.
        assertNotSame(root, rootView(second))
    }
}
