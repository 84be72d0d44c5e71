package z3

/** Ad position ids of the app's placements. */
object AdConfig {
    fun feedPosId() = 1001
    fun rewardVideoPosition() = 1002
    fun gameHomePosId() = 1003
    fun profileImagePosId() = 1004
    fun splashPosId() = 1005
}
