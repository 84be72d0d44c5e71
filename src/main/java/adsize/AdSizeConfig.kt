package adsize

/** Size of the game page's feed ad. */
object AdSizeConfig {
    /** 0 lets the ad take the height its content needs. */
    fun height(): Int = 0
}
