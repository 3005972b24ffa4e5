package unnamed

/**
 * Stand-in for the phone makers' push channels (Xiaomi, Huawei, Meizu, OPPO, vivo, FCM): none is
 * served and none runs without its maker's device services, so initPush only lets the start run.
 */
object SdkInit {
    fun initPush() {
    }
}
