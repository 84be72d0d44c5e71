/*
 * Fills a native ad card layout from a CAdData. After the parent binder runs, it shows the root
 * view, sets the title, picks a source icon by adType and reveals the action button. The main
 * image is fetched by Glide as a bitmap into BitmapTarget, which sets it on the image view and
 * then calls onImageLoaded on the same binder. That callback therefore runs only after a bitmap
 * arrives, and never when the layout has no main image.
 */
package adbinding

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.android.base.view.RadiusImageView
import com.android.base.view.radius.RadiusTextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.`R$mipmap`
import com.bumptech.glide.Glide

class AdCardBinder : AdViewBinder() {

    /**
     * Child views are looked up by id and may be missing from the layout, hence the safe calls;
     * once rootView is non-null, cAdData must be non-null, and baseFragment too when the main
     * image exists, or the !! operators throw.
     */
    override fun bindAdView(cAdData: CAdData<*>?, baseFragment: BaseFragment?, rootView: ViewGroup?) {
        super.bindAdView(cAdData, baseFragment, rootView)
        if (rootView == null) {
            return
        }

        rootView.visibility = View.VISIBLE
        val titleTv = rootView.findViewById<TextView>(R.id.id_tv_title)
        val desTv = rootView.findViewById<TextView>(R.id.id_tv_des)
        val mainIv = rootView.findViewById<RadiusImageView>(R.id.id_iv_image)
        val iconIv = rootView.findViewById<ImageView>(R.id.id_iv_icon)
        val actionTv = rootView.findViewById<RadiusTextView>(R.id.id_tv_action)

        //进行文字赋值
        titleTv?.text = cAdData!!.title
        // adType 1002 and 1011 each show their own icon; any other type hides the icon with GONE
        // so it takes no space.
        when (cAdData!!.adType) {
            1002 -> {
                iconIv?.visibility = View.VISIBLE
                iconIv?.setImageResource(`R$mipmap`.ad_icon_tt_new)
            }
            1011 -> {
                iconIv?.visibility = View.VISIBLE
                iconIv?.setImageResource(`R$mipmap`.ad_icon_gdt_new)
            }
            else -> {
                iconIv?.visibility = View.GONE
            }
        }

        //加载图片
        if (mainIv != null) {
            // Glide is bound to the host activity, so the request follows that activity's
            // lifecycle; the bitmap goes to BitmapTarget rather than straight into the view.
            Glide.with(baseFragment!!.hostActivity()!!).asBitmap().load(cAdData.imageUrl).into(BitmapTarget(mainIv, this, cAdData, baseFragment))
        }

        if (actionTv != null) {
            actionTv.visibility = View.VISIBLE
        }
    }

    /**
     * Only mainIv and adCardBinder are kept; onResourceReady sets the decoded bitmap before
     * notifying the binder.
     */
    class BitmapTarget(private val mainIv: RadiusImageView, private val adCardBinder: AdCardBinder, data: CAdData<*>?, private val fragment: BaseFragment?) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            mainIv.setImageBitmap(resource)
            adCardBinder.onImageLoaded()
        }
    }
}
