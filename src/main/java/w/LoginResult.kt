/*
 * Login outcome and the listener that receives it.
 */
package w

object LoginResult {
    interface Listener {
        fun onResult(result: Result?)
    }

    data class Result(val isLoggedIn: Boolean)
}
