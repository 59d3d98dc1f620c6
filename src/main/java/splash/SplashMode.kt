package splash

import android.widget.ImageView

/** How the splash logo is fitted into the screen. */
enum class SplashMode(val scaleType: ImageView.ScaleType) {
    /** The whole logo, centred and in proportion. */
    PRIMARY(ImageView.ScaleType.FIT_CENTER)
}
