// Stand-in for the WeChat sign-in service (its SDK and app are not available here): it answers
// an authorization request with an auth code made from the request, as the service would after
// the user agrees.
package wechat

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64

object WeChatSignIn {
    /** Asks to sign in for [scope]; [onCode] gets the auth code later on the main thread. */
    fun authorize(context: Context, scope: String, state: String, onCode: (String) -> Unit) {
        val request = "${context.packageName}|$scope|$state"
        val code = Base64.encodeToString(request.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        Handler(Looper.getMainLooper()).post { onCode(code) }
    }
}
