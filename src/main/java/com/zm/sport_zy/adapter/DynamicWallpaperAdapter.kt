/*
 * Binds a list of wallpaper items into recycled video cells, each showing a cover image, a collect
 * state and three tap targets that forward to an optional ItemActionListener. Items with a url are
 * queued with PreloadManager when bound and removed when their view detaches, and the holder's
 * mPosition ties those two calls to the same item. Binding near the end of the list asks the
 * OnLoadMoreListener for more data. onBindViewHolder then swaps the video view for an ad frame at
 * fixed positions, unless the item records that its ad failed to load.
 */
package com.zm.sport_zy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bravavik.android.cache.PreloadManager
import com.bravavik.android.listener.OnLoadMoreListener
import com.bravavik.android.util.setOnSingleClickListener
import com.zm.sport_zy.R
import com.zm.sport_zy.component.TikTokView
import com.zm.sport_zy.fragment.DynamicPlayerFragment
import data.PaperListData

class DynamicWallpaperAdapter(
    private val mVideoBeans: List<PaperListData?>?,
    private val mParent: DynamicPlayerFragment,
    private val mLoadMore: OnLoadMoreListener
) : RecyclerView.Adapter<DynamicWallpaperAdapter.ViewHolder>() {
    /**
     * When this is null, taps on the three buttons do nothing.
     */
    var listener:ItemActionListener? = null


    class ViewHolder constructor(itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * Finds every child view once at creation and stores the holder as the item view's tag;
         * mThumb is looked up inside the TikTok view, not the item root.
         */
        val mTikTokView: TikTokView = itemView.findViewById(com.gx.mbspbz.R.id.tiktok_View)
        val collectFrame: FrameLayout = itemView.findViewById(com.gx.mbspbz.R.id.collect_wallpaper_fl)
        val collectText: TextView = itemView.findViewById(com.gx.mbspbz.R.id.collect_wallpaper)
        var wallpaperImage: AppCompatImageView = itemView.findViewById(com.gx.mbspbz.R.id.iv_wallpaper)
        var loseImage: AppCompatImageView = itemView.findViewById(com.gx.mbspbz.R.id.iv_lose)
        var frame_ad: FrameLayout = itemView.findViewById(R.id.frame_ad)
        var mThumb: ImageView = mTikTokView.findViewById(R.id.iv_thumb)
        var container: ConstraintLayout = itemView.findViewById(R.id.container)
        var mPosition = 0

        init {
            itemView.setTag(this)
        }
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val context: Context = holder.itemView.getContext()
        // Resets the cell to the video layout because holders are reused; onBindViewHolder shows
        // the ad frame again only where needed.
        holder.frame_ad.setVisibility(View.GONE)
        holder.mTikTokView.setVisibility(View.VISIBLE)
        if (mVideoBeans != null) {
            val videoItem = mVideoBeans.get(position)
            // A null item returns before any image, preload task or click handler is set for this
            // binding.
            if (videoItem == null) return
            if (videoItem.url.isNotEmpty()) {
                //显示封面图
                Glide.with(context)
                    .asDrawable()
                    .load(videoItem.preface)
                    .apply(
                        RequestOptions()
                            .placeholder(R.color.black)
                            .skipMemoryCache(true)
                            .format(DecodeFormat.PREFER_RGB_565)
                    )
                    .into(holder.mThumb)
                // The url is passed with its position here, and the same url is handed to
                // removePreloadTask in onViewDetachedFromWindow.
                PreloadManager.getInstance(context).addPreloadTask(videoItem.url, position)
            } else {
                // Without a url, only the cover is loaded, sized to the thumb's current width and
                // height, and the memory cache is not skipped.
                Glide.with(context)
                    .load(videoItem.preface)
                    .apply(
                        RequestOptions()
                            .placeholder(R.color.black)
                            .override(holder.mThumb.width, holder.mThumb.height)
                            .format(DecodeFormat.PREFER_RGB_565)
                    )
                    .into(holder.mThumb)
            }

            //收藏按钮状态
            holder.collectText.isSelected = videoItem.is_collect == 1

            holder.collectFrame.setOnSingleClickListener {
                // adapterPosition is read when the tap happens, so it reflects moves made after
                // binding.
                listener?.onCollectAction(it.id,videoItem,holder.adapterPosition,holder.collectFrame)
            }
            holder.wallpaperImage.setOnSingleClickListener {
                listener?.onCollectAction(it.id,videoItem,holder.adapterPosition,holder.wallpaperImage)
            }
            holder.loseImage.setOnSingleClickListener {
                // The view argument is wallpaperImage, not the tapped loseImage.
                listener?.onItemAction(it.id,videoItem,holder.adapterPosition,holder.wallpaperImage)
            }

            // onViewDetachedFromWindow reads this to find which url to pass to removePreloadTask.
            holder.mPosition = position

            // With 10 items, binding position 8 or 9 triggers loading, and every rebind in that
            // range calls onLoadMore again, so the listener has to handle repeated calls.
            if (position >= mVideoBeans.size - 2) {
                // 加载更多动态壁纸数据
                mLoadMore.onLoadMore()
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
        // Reads the same item again to choose between video and ad; a null list or item goes to
        // the else branch.
        val videoItem = mVideoBeans?.get(position)
        if (videoItem?.load_ad_failed == true) {
            holder.frame_ad.setVisibility(View.GONE)
            holder.mTikTokView.setVisibility(View.VISIBLE)
        } else {
            // True for positions 2 and 7, then for every sixth position from 13 on (13, 19, 25, …)
            // because 13 % 6 == 1; all other positions keep the video layout set in bindItem.
            val showAd = (position == 2 || position == 7 || (position > 7 && position % 6 == 1));
            if (showAd) {
                holder.frame_ad.setVisibility(View.VISIBLE)
                holder.mTikTokView.setVisibility(View.GONE)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(com.gx.mbspbz.R.layout.item_dynamic_wallpager, parent, false)
        return ViewHolder(view)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Uses the position saved in bindItem rather than adapterPosition, so the url removed
        // matches the one added at bind time.
        val index = holder.mPosition
        if (mVideoBeans != null) {
            val video = mVideoBeans.get(index)
            if (video != null && video.url.isNotEmpty()) {
                val context: Context = holder.itemView.getContext();
                val proxy = PreloadManager.getInstance(context);
                //手动释放资源
                proxy.removePreloadTask(video.url);
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list gives an empty feed.
        return mVideoBeans?.size?:0
    }

    /**
     * Both callbacks receive the tapped view's id, the item, the holder's adapter position at tap
     * time and a view.
     */
    interface ItemActionListener{
        fun onItemAction(id:Int,item:PaperListData, position: Int,view:View)
        fun onCollectAction(id:Int,item:PaperListData, position: Int, view: View)
    }

}
