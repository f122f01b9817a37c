/*
 * Shows the pictures of one feed entry as a grid, sizing each multi-column cell as a square
 * derived from the screen width and loading its thumbnail with Glide. DynamicListAdapter chooses
 * the layout and the column count and handles taps on the image view registered here.
 */
package com.calrizo.taltatra.context.dynamic.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calrizo.taltatra.R
import com.calrizo.taltatra.cache.GlideApp
import com.calrizo.taltatra.entity.PictureInfo
import com.calrizo.taltatra.utils.DensityUtil
import com.calrizo.taltatra.utils.DeviceUitl

class DynamicPhotoListAdapter(
        data: MutableList<PictureInfo>,
        private val context: Context,
        layoutId: Int,
        rowCount: Int
) : BaseQuickAdapter<PictureInfo, BaseViewHolder>(layoutId, data) {
    //每行图片数
    private val columnCount = rowCount
    private val dimen32 = DensityUtil.dip2px(context, 32f)
    private val screenWidth = DeviceUitl.getScreenWidth()
    private val dimen2 = DensityUtil.dip2px(context, 2f)
    override fun convert(helper: BaseViewHolder, item: PictureInfo?) {
        // A null item or empty original URL clears the cell's image; otherwise only the thumbnail
        // is loaded.
        if (item != null && !TextUtils.isEmpty(item.originalPicUrl)) {
            helper.getView<ImageView>(R.id.tvDynamicImg).run {
                if (columnCount > 1) {
                    // Takes 32dp of horizontal space and a 2dp gap per column off the screen width
                    // and splits the rest: with a 1080px screen, 96px for 32dp and 6px for 2dp,
                    // three columns get (1080 - 96 - 18) / 3 = 322px each. Single-column cells
                    // keep the size from their layout.
                    val width = (screenWidth - dimen32 - columnCount * dimen2) / columnCount
                    val layoutParams = FrameLayout.LayoutParams(width, width)
                    // The right and bottom margins are the 2dp gaps already subtracted in the
                    // width.
                    layoutParams.setMargins(0, 0, dimen2, dimen2)
                    this.layoutParams = layoutParams
                }
                // The cell is checked for an original URL but shows the thumbnail URL; the
                // original is what the viewer opens.
                GlideApp.with(this@DynamicPhotoListAdapter.context)
                        .load(item.thumbnailPicUrl)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .placeholder(R.drawable.icon_default_img)
                        .into(this)
            }
            helper.addOnClickListener(R.id.tvDynamicImg)
        } else {
            GlideApp.with(context).clear(helper.getView<ImageView>(R.id.tvDynamicImg))
        }

    }
}
