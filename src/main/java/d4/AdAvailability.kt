package d4

import com.bravatro.wennuanxiaozhen.remote.model.VmConf

object AdAvailability {
    /** No ads while the remembered config's marketReview is on (the app is under store review). */
    fun isAdDisabled(): Boolean = VmConf.rememberedNN().marketReview
}
