package br.com.selvodex

import android.content.Context
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactInstanceManager
import com.facebook.react.defaults.DefaultReactActivityDelegate
import splash.SplashMode
import ui.SplashDisplay

class MainActivity : ReactActivity() {

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    override fun getMainComponentName(): String = "thor"

    /**
     * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
     * with its default fabricEnabled setting.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate =
            DefaultReactActivityDelegate(this, mainComponentName)

    /**
     * savedInstanceState is never passed on, so views and fragments are always rebuilt fresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Shown before super.onCreate, so the splash appears before React starts loading.
        SplashDisplay.show(this, SplashMode.PRIMARY, true)
        // Saved instance state is deliberately not restored
        super.onCreate(null)
        // Runs after super.onCreate, once the activity delegate exists.
        attachReactInstanceManager(this, reactNativeHost.reactInstanceManager)
    }

    companion object {
        fun attachReactInstanceManager(context: Context, reactInstanceManager: ReactInstanceManager) { }
    }
}
