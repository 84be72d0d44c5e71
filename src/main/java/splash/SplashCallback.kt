/*
 * Listener for a splash ad's click and its skip.
 */
package splash

interface SplashCallback {
    fun onClick()
    fun onSkip()
}
