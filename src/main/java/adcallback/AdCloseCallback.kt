/*
 * A single-method interface, usable as a lambda, for a close notification.
 */
package adcallback

fun interface AdCloseCallback {
    fun onClose()
}
