/*
 * Gives API tests a blocking way to run an RxJava Observable through ApiObserver and read the
 * outcome as a value/error pair. call subscribes, then drives the Robolectric main looper in a
 * polling loop until the observer stores a result or ten seconds pass. ok and refused build on
 * call: ok asserts that no error came and returns the value, and refused asserts a specific error
 * code and display message.
 */
package app.zenvenor.api

import android.os.Looper
import com.android.base.net.exception.ApiException
import f4.ApiObserver
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import testsupport.AppTest

/** Starts the server stand-in for each test; calls go through ApiObserver as the app's do. */
abstract class ApiTestBase : AppTest() {
    /** Subscribes and runs the main looper until the observer hears back. */
    fun <T> call(o: Observable<T>): Pair<T?, ApiException?> {
        // Stays null until one of the two callbacks fires. A non-null pair means an answer
        // arrived, and that ends the polling loop below.
        var result: Pair<T?, ApiException?>? = null
        o.subscribe(object : ApiObserver<T>() {
            override fun onSuccess(t: T) { result = t to null }
            override fun onError(e: ApiException) { result = null to e }
        })
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            // Idling the paused main looper runs whatever has been posted to it. The short sleep
            // gives work on other threads time to post its result.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertNotNull("no answer", result)
        return result!!
    }

    fun <T> ok(o: Observable<T>): T {
        val (value, error) = call(o)
        // The assertion message is the error's display message, so a failing test shows what was
        // refused.
        assertNull(error?.displayMessage, error)
        return value!!
    }

    fun <T> refused(o: Observable<T>, code: Int, message: String) {
        val error = call(o).second
        assertTrue("not refused", error != null)
        // The !! cannot throw here, because the assertTrue above has already failed the test on
        // null.
        assertEquals(code, error!!.code)
        assertEquals(message, error.displayMessage)
    }
}
