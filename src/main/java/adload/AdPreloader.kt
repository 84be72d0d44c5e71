package adload

/**
 * Paces the game page's insert ad: a preload request primes one showing, and showing it uses the
 * priming up, so the page shows an ad at most every other time it asks.
 */
object AdPreloader {
    @Volatile
    private var primed = false

    fun preload() {
        primed = true
    }

    fun isReady(): Boolean = primed

    fun markShown() {
        primed = false
    }
}
