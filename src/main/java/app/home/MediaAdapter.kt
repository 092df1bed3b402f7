/*
 * Feeds a RecyclerView of MediaEntity rows of five kinds: posts, a header for users where
 * Config.isGUser() is true, native ads, image ads and a shimmer placeholder footer.
 * getItemViewType picks the kind from position and entity fields, onCreateViewHolder inflates that
 * kind's layout into the one shared MediaViewHolder, and onBindViewHolder fills it. The header and
 * footer are empty MediaEntity placeholders put into filteredList by setItems2 and by
 * DeferredAction, and hasAdFooter is the flag shared with DeferredAction that marks the last row
 * as the footer.
 */
package app.home

import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.Config
import app.base.BaseListAdapter
import app.config.UiUtils
import app.postview.listeners.PostActionCallback
import prefs.AppPrefs
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.main.MainActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.postview.PostView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.u70
import com.google.android.gms.internal.ads.w10

class MediaAdapter(
    activity: MainActivity, private val callback: PostActionCallback
) : BaseListAdapter<MediaEntity>() {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    @JvmField val activity: BaseViewModelActivity<*, *> = activity
    /**
     * DeferredAction sets this to true when it appends the placeholder row, and setItems2 clears
     * it; while it is true, the last position is bound as the footer.
     */
    var hasAdFooter: Boolean = false

    override fun getItemId(position: Int): Long {
        // Two ids with equal hash codes map to the same item id.
        return items[position].id.hashCode().toLong()
    }

    /**
     * The checks run in order, so the header wins over the footer: for a user where isGUser() is
     * true, with one row and hasAdFooter set, position 0 returns 1, not 4.
     */
    override fun getItemViewType(position: Int): Int {
        val eik = Config.isGUser()
        return if (eik && position == 0) {
            1 //VIEW_TYPE_RP
        } else if (hasAdFooter && position == items.size - 1) {
            4 //VIEW_TYPE_PLACEHOLDER
        } else {
            when ((items[position] as MediaEntity).mediaType) {
                "Advertisement" -> {
                    // An advertisement with a null or empty mediaUrl becomes a native ad row; one
                    // with a URL becomes an image ad row, and any other mediaType, null included,
                    // is a post.
                    if ((items[position] as MediaEntity).mediaUrl.isNullOrEmpty()) {
                        2 //VIEW_TYPE_NATIVE_ADS
                    } else {
                        3 //VIEW_TYPE_ADS
                    }
                }
                else -> 0 //VIEW_TYPE_POST
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MediaViewHolder
        val item = items[position] as MediaEntity

        // The type is recomputed from position, so if hasAdFooter or the user check changes
        // between create and bind, a holder can lack the views its branch asserts non-null.
        when (getItemViewType(position)) {
            1 -> { //VIEW_TYPE_RP
                val from = item.username
                val name = holder.nameText
                val title = holder.titleText
                // With no username, both name and title are hidden; the title shows only when a
                // username exists and the title is non-empty.
                if (from.isNullOrEmpty()) {
                    name?.visibility = View.GONE
                    title?.visibility = View.GONE
                } else {
                    name?.visibility = View.VISIBLE
                    name?.text = from
                    val titleR = item.title
                    if (titleR.isNullOrEmpty()) {
                        title?.visibility = View.GONE
                    } else {
                        title?.visibility = View.VISIBLE
                        title?.text = titleR
                    }
                }
                holder.uvText?.text = item.uploadedUrl
                UiUtils.loadImage(activity, holder.avatar!!, item.userId ?: "", "staff", true)
            }
            2 -> { //VIEW_TYPE_NATIVE_ADS
                val headline = holder.nativeHeadline
                if (headline != null) {
                    // The text comes from ad.a.y() on nativeAds cast to w10; a RemoteException is
                    // passed to u70.e and leaves the headline null, as a null nativeAds does.
                    headline.text = (item.nativeAds as w10?)?.let { ad ->
                        try {
                            ad.a.y()
                        } catch (e: RemoteException) {
                            u70.e("", e)
                            null
                        }
                    }
                }
                val adView = holder.nativeAdView
                adView?.headlineView = headline
                val mediaView = holder.mediaView
                // The ad is attached only when present, but the loop below needs mediaView
                // non-null in every case; it sets adjustViewBounds on each ImageView child so
                // images keep their aspect ratio.
                if (item.nativeAds != null) {
                    adView?.mediaView = mediaView
                    adView?.setNativeAd(item.nativeAds as NativeAd)
                }
                (0 until mediaView!!.childCount).forEach { index ->
                    (mediaView.getChildAt(index) as? ImageView)?.adjustViewBounds = true
                }
            }
            3 -> { //VIEW_TYPE_ADS
                // Ads are hidden only when PREF_CONFIG_FEATURE_ADS_OFF is stored as true, and
                // missing preferences count as false; mediaUrl is non-null here because type 3 is
                // returned only for a non-empty URL.
                if (!(AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_ADS_OFF", false) ?: false)) {
                    holder.adImage?.visibility = View.VISIBLE
                    UiUtils.loadWithGlide(activity, holder.adImage, item.mediaUrl!!, null, null)
                } else {
                    holder.adImage?.visibility = View.GONE
                }
            }
            4 -> { //VIEW_TYPE_PLACEHOLDER
                holder.shimmerLayout?.visibility = if (hasAdFooter) View.VISIBLE else View.GONE
            }

            else -> holder.postView!!.setMedia(activity, item, position, false, callback)
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = when (viewType) {
            1 -> R.layout.item_home_rp //VIEW_TYPE_RP
            2 -> R.layout.item_home_native_ads //VIEW_TYPE_NATIVE_ADS
            3 -> R.layout.item_home_in_app_ads //VIEW_TYPE_ADS
            4 -> R.layout.item_home_shimmer_layout //VIEW_TYPE_PLACEHOLDER
            else -> R.layout.item_home //VIEW_TYPE_POST
        }
        return MediaViewHolder(inflater.inflate(layoutRes, parent, false))
    }

    /**
     * One holder class serves every row kind; each lookup is null unless its id exists in the
     * inflated layout, so the fields of other kinds stay null.
     */
    inner class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val postView: PostView? = itemView.findViewById(ViewIds.item_home_post_view) //VIEW_TYPE_POST

        val adImage: ImageView? = itemView.findViewById(ViewIds.item_home_imv_ads) //VIEW_TYPE_ADS
        val avatar: CircularImageView? = itemView.findViewById(ViewIds.item_home_rp_imv_avatar) //VIEW_TYPE_RP
        val nameText: CustomTextView? = itemView.findViewById(ViewIds.item_home_rp_tv_name)
        val titleText: CustomTextView? = itemView.findViewById(ViewIds.item_home_rp_tv_position_title)
        val uvText: CustomTextView? = itemView.findViewById(ViewIds.item_home_rp_tv_uv)

        val nativeAdView: NativeAdView? = itemView.findViewById(ViewIds.item_home_view_native_ads) //VIEW_TYPE_NATIVE_ADS
        val mediaView: MediaView? = itemView.findViewById(ViewIds.item_home_imv_native_ads)
        val nativeHeadline: CustomTextView? = itemView.findViewById(ViewIds.item_home_tv_native_ads)

        val shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(ViewIds.fragment_home_shimmer_layout_more) //VIEW_TYPE_PLACEHOLDER

        init {
            adImage?.setOnClickListener(ItemClickAction(0, this@MediaAdapter, this))
        }
    }

    fun updateItem(media: MediaEntity, position: Int) {
        items[position] = media
        // h(position) runs only when position is below items.size.
        if (position < items.size) h(position)
    }

    fun setItems2(items: List<MediaEntity>?) {
        super.setItems(items)
        // The new list has no placeholder footer, so the flag is cleared; otherwise the last real
        // row would bind as the footer.
        hasAdFooter = false //reset
        if (Config.isGUser()) {
            // An absent filteredList is first replaced with an empty list; the dummy then goes at
            // index 0, matching the header type that getItemViewType returns for position 0.
            if (filteredList == null) setItems(ArrayList())
            (filteredList as ArrayList<MediaEntity>).add(0, MediaEntity())// add dummy for the rp header
        }
        g()
    }
}
