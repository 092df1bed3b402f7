/*
 * Screen for adding a new buy/swap/sell item or editing an existing one, depending on whether a
 * MarketEntity arrives in the intent. initData sets up the media list, spinners and, in edit mode,
 * prefills the form. Media chosen in the picker comes back through onActivityResult and is merged
 * into mMedias, which the adapter, the picker and the uploader all share. The send button
 * validates the form, shows the progress dialog and uploads mMedias; the upload callback reports
 * progress and, on success, hands the form values and returned media URL to presenter.submitItem,
 * while setButtonState closes the screen when the presenter reports success.
 */
package au.com.dortelio.ui.buyswapsell.add

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MarketEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_add_sell_item.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import listener.OnItemClickListener
import app.loading.ProgressDialog
import app.sellitem.MediaUploadDismissListener
import app.sellitem.SellItemPresenter
import app.sellitem.SellItemView
import app.sellitem.SellMediaAdapter
import app.upload.UploadResultReceiver
import app.config.NavigatorHolder.Navigator as MediaPicker
import app.config.UiUtils.setupRecyclerView
import app.config.UiUtils.setupSpinner
import app.config.MediaUtils.uploadMediaWithDefaults
import app.config.UiUtils.validateRequired

/**
 * Acts as both the presenter's SellItemView and the media adapter's click listener, so callbacks
 * from both land in this class.
 */
class AddSellItemActivity : BaseViewModelActivity<SellItemView, SellItemPresenter>(),
    SellItemView, OnItemClickListener {

    /**
     * Null means create mode; a non-null entity switches the screen to edit mode, showing the
     * status spinner and passing its id on submit.
     */
    var marketItem: MarketEntity? = null
    lateinit var mAdapter: SellMediaAdapter
    lateinit var mLoadingView: ProgressDialog
    @JvmField val mMedias = arrayListOf<MediaEntity>()

    companion object {
        const val NO_VALUE = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_sell_item
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        mLoadingView = ProgressDialog()
        // The dialog is created once here, so every later use of the lateinit field relies on
        // initData having run first.
        mLoadingView.dismissListener = MediaUploadDismissListener()

        //adapter
        mAdapter = SellMediaAdapter(this)
        // The adapter is assigned right after the list setup so the RecyclerView never renders
        // without one.
        setupRecyclerView(this, item_add_sell_item_rv_media, false, false)
        item_add_sell_item_rv_media.adapter = mAdapter

        //data
        setupSpinner(
            this, add_market_item_spn_category, R.layout.item_spn_input_style,
            R.array.buySwapSellCategories
        )

        add_market_item_imv_price.setOnClickListener {
            showMessageRes(R.string.selling_price)
        }

        // A missing extra yields null through the nullable cast, which keeps the screen in create
        // mode.
        marketItem =
            intent.getSerializableExtra("intent_program_detail") as MarketEntity?
        if (marketItem != null) {
            add_market_item_lb_status.visibility = View.VISIBLE
            add_market_item_spn_status.visibility = View.VISIBLE
            add_market_item_spn_status.adapter = ArrayAdapter(
                this, R.layout.item_spn_input_style,
                resources.getStringArray(R.array.buySwapSellStatus)
            )
            // Tints the status spinner's background drawable with the primary colour in SRC_ATOP
            // mode.
            add_market_item_spn_status.background.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_ATOP
            )
            add_market_item_tv_title.setText(marketItem?.title)
            add_market_item_tv_des.setText(marketItem?.description)
            add_market_item_tv_price.setText(marketItem?.price)
            val categories = resources.getStringArray(R.array.buySwapSellCategories)
            // Selects the index whose string equals the stored category; with no match the spinner
            // keeps its default selection, and with duplicate strings the last match wins.
            for (i in categories.indices) {
                if (marketItem?.category == categories[i])
                    add_market_item_spn_category.setSelection(i)
            }
            val statuses = resources.getStringArray(R.array.buySwapSellStatus)
            for (i in statuses.indices) {
                if (marketItem?.status == statuses[i])
                    add_market_item_spn_status.setSelection(i)
            }
            // Stored media arrive as one comma-separated string, so each piece becomes an
            // already-uploaded image entry whose thumbnail and uploadedUrl are the same URL.
            if (!marketItem?.mediaurl.isNullOrEmpty()) {
                // For example "a.jpg,b.jpg" splits into two entries, giving the adapter two
                // images.
                val arr = marketItem?.mediaurl!!.split(",".toRegex()).toTypedArray()
                for (str in arr) {
                    val obj = MediaEntity()
                    obj.thumbnail = str
                    obj.uploadedUrl = str
                    obj.mediaType = "image"
                    mMedias.add(obj)
                }
                mAdapter.setItems(mMedias)
                mAdapter.notifyDataSetChanged()
                postAdapterUpdate()
            }
        }
    }

    /**
     * Only a click that carries a null item opens the picker with the current list; clicks on
     * non-null items do nothing here.
     */
    override fun onItemClick(position: Int, view: View, item: Any?) {
        if (item == null) {
            MediaPicker.openCamera(this, mMedias, false, false, false)
        }
    }

    /**
     * The dialog is hidden on both outcomes, but the screen finishes only on success, showing a
     * different message for an update than for a new item.
     */
    override fun setButtonState(result: Boolean, isUpdate: Boolean) {
        hideLoading()
        if (result) {
            showMessageRes(
                if (isUpdate) R.string.updated else R.string.item_will_be_approved
            )
            finish()
        }
    }

    /**
     * Checks run in order (at least one image, then title, description, price) and the first
     * failure stops the submit.
     */
    override fun onRightButtonClick() {
        if (mMedias.isEmpty()) {
            showMessageRes(R.string.require_at_least_one_image)
            return
        }
        if (!validateRequired(add_market_item_tv_title)) return
        if (!validateRequired(add_market_item_tv_des)) return
        if (!validateRequired(add_market_item_tv_price)) return
        val onResultCallback = object : UploadResultReceiver.ResultCallback {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                // A callback without data is treated as an upload failure.
                if (resultData == null) {
                    showMessageRes(R.string.injury_report_media_fails)
                    return
                }
                when (resultCode) {
                    // Code 200 carries the upload progress, which is forwarded to the dialog.
                    200 -> {
                        val progress =
                            resultData.getInt("intent_upload_service_progress")
                        mLoadingView.updateProgress(progress)
                    }
                    // Code 201 marks the end of the upload, with a success flag deciding whether
                    // to submit.
                    201 -> {
                        val isSuccess = resultData.getBoolean(
                            "intent_upload_service_success"
                        )
                        if (isSuccess) {
                            // A cancelled upload still reports success, so this check stops the
                            // item from being submitted.
                            if (FileUploadService.cancelled) {
                                hideLoading()
                                return
                            }
                            val mediaUrl =
                                resultData.getString("intent_upload_service_media_url")
                            val cateName = add_market_item_tv_title.text.toString()
                            val cateType = add_market_item_tv_des.text.toString()
                            val cateGooglePlaceResponse =
                                add_market_item_spn_category.selectedItem.toString()
                            val cateDescription = add_market_item_tv_price.text.toString()
                            if (marketItem == null) {
                                // The array order is title, description, category, media URL,
                                // price; submitItem with a null id is the create path.
                                val readPostParam = arrayOf(
                                    cateName,
                                    cateType,
                                    cateGooglePlaceResponse,
                                    mediaUrl,
                                    cateDescription
                                )
                                presenter.submitItem(null, readPostParam)
                            } else {
                                val status = add_market_item_spn_status.selectedItem.toString()
                                // Edit mode sends the same five values plus the selected status as
                                // a sixth, together with the existing item's id.
                                val readPostParam2 = arrayOf(
                                    cateName,
                                    cateType,
                                    cateGooglePlaceResponse,
                                    mediaUrl,
                                    cateDescription,
                                    status
                                )
                                presenter.submitItem(marketItem?.id, readPostParam2)
                            }
                        } else {
                            showMessageRes(R.string.injury_report_media_fails)
                            hideLoading()
                        }
                    }
                }
            }
        }
        // Checking isAdded keeps a second tap on send from showing the same dialog fragment twice.
        if (!mLoadingView.isAdded) {
            mLoadingView.show(supportFragmentManager, "")
        }
        val decimalFormat = DecimalFormat("#.##")
        // Starts the upload of every entry in mMedias with the callback above; the null,
        // "swapshopitems" and 40 arguments are passed through exactly as given.
        uploadMediaWithDefaults(
            this,
            mMedias,
            onResultCallback,
            null, "swapshopitems", 40
        )
    }

    /**
     * Only RESULT_OK results with request code 108 are handled; anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                108 -> {
                    val medias =
                        data?.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>?
                    if (medias != null) {
                        // With nothing selected yet, the picker result is taken as the whole list.
                        if (mMedias.isEmpty()) {
                            mMedias.addAll(medias)
                            mAdapter.setItems(mMedias)
                            mAdapter.notifyDataSetChanged()
                            postAdapterUpdate()
                        } else {
                            // media with a local storage thumbnail is kept, the rest is
                            // removed when it is no longer in the picker result
                            val deleteMedias = mMedias.filter {
                                // Example: mMedias holds A with a storage-path thumbnail and B
                                // with a remote thumbnail and data x, and the picker returns C
                                // with data y; B is dropped, A stays and C is appended below.
                                !it.thumbnail!!.contains("storage")
                                        && medias.none { media ->
                                    media.data == it.data
                                }
                            }
                            deleteMedias.forEach {
                                mMedias.remove(it)
                            }
                            medias.forEach {
                                // Entries are matched by their data value, so a picked item
                                // already in the list is not added again.
                                if (mMedias.find { media ->
                                        media.data == it.data
                                    } == null) mMedias.add(it)
                            }
                            mAdapter.setItems(mMedias)
                            mAdapter.notifyDataSetChanged()
                            postAdapterUpdate()
                        }
                    }
                }
            }
        }
    }

    /**
     * The scroll runs 500 ms later on the main thread and re-checks emptiness then, because the
     * list may have changed in the meantime; with three items it scrolls to position 2.
     */
    fun postAdapterUpdate() {
        Handler(Looper.getMainLooper()).postDelayed({
            // scroll to the last media
            if (mMedias.isNotEmpty()) {
                item_add_sell_item_rv_media.smoothScrollToPosition(mMedias.size - 1)
            }
        }, 500L)
    }

    /**
     * Any exception thrown by dismiss is caught and ignored, so this can be called whether or not
     * the dialog is showing.
     */
    override fun hideLoading() {
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * The right toolbar button gets the send icon; its click is handled by onRightButtonClick.
     */
    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_txt_title.setText(R.string.add_item_to_swap_shop)
    }

    /////////////////////////////////////////////////////////
    // getPresenterClass
    /////////////////////////////////////////////////////////
    override fun getPresenterClass(): Class<SellItemPresenter> = SellItemPresenter::class.java
}
