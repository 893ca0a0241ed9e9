/*
 * Feeds a RecyclerView grid of wallpaper cards followed by one footer row, and any card can show
 * an ad view in place of its picture. The caller fills the list with setData or addData, then
 * attaches an ad to a card by position with adShow and takes it off with removeData; both rebind
 * only that card. Binding a card either moves the ad's FrameLayout into it, or loads the card's
 * preface image and sends taps to callBack. Binding the footer calls loadMore, so paging follows
 * scrolling to the end.
 */
package com.zm.sport_zy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.gx.mbspbz.R
import com.bravavik.android.listener.OnLoadMoreListener
import com.zm.common.util.LogUtils
import com.zm.common.util.ScreenUtils
import com.zm.sport_zy.bean.AdDialogData
import com.zm.sport_zy.bean.TempHomeListData

import data.PaperListData

class RvHomeListAdapter(context: Context, fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter positions 0 until datas.size map straight to these indices; the footer sits at
     * datas.size and has no entry here.
     */
    private var datas = ArrayList<TempHomeListData>()
    private val mContext=context

    private val ITEM_TYPE_WALLPAPER = 1
    private val ITEM_TYPE_AD = 2
    private val ITEM_TYPE_FOOT = 3
    private var ITEM_TYPE_EMPTY = 0//数据为空时

    /**
     * Receives the wallpaper of a tapped card; it does nothing until the owner replaces it.
     */
    var callBack: ((PaperListData) -> Unit) = {

    }
    class WallPaperListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var img: ImageView = view.findViewById(R.id.img)
        var frameAd: FrameLayout = view.findViewById(com.zm.sport_zy.R.id.frame_ad)
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var frame_ad: FrameLayout = view.findViewById(com.zm.sport_zy.R.id.frame_ad)
    }

    class FootViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvMore: TextView = itemView.findViewById(R.id.tv_wall_more);
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }



    /**
     * Replaces any earlier ad on that card with a fresh AdDialogData holding frameLayout; position
     * must be a datas index, never the footer's.
     */
    fun adShow(position: Int, frameLayout: FrameLayout) {
        datas[position].adData = AdDialogData()
        datas[position].adData?.frameLayout = frameLayout
        notifyItemChanged(position)
    }

    /**
     * Keeps the item but drops its ad, so the rebind falls back to showing the picture.
     */
    fun removeData(position: Int) {
        datas[position].adData = null
        notifyItemChanged(position)
    }

    /**
     * An empty list is ignored and the current items stay, so this cannot clear the grid.
     */
    fun setData(data: List<TempHomeListData>) {
        if (data.isNotEmpty()) {
            datas.clear()
            datas.addAll(data)
            notifyDataSetChanged()
        }

    }

    fun addData(data: List<TempHomeListData>) {
        if (data.isNotEmpty()) {
            val size = datas.size
            datas.addAll(data)
            // The new rows are inserted at the old size, so they land before the footer, which
            // moves down by data.size.
            notifyItemRangeInserted(size, data.size)
        }
    }

    override fun getItemCount(): Int {
        return datas.size + 1
    }

    //底部刷新
    var loadMore: OnLoadMoreListener? = null

    override fun getItemViewType(position: Int): Int {
        // Only the last position reports ITEM_TYPE_FOOT; every other position reports
        // ITEM_TYPE_WALLPAPER.
        return if (position + 1 == itemCount) {
            ITEM_TYPE_FOOT
        } else ITEM_TYPE_WALLPAPER
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmptyViewHolder -> {
            }
            is FootViewHolder -> {
                // Runs on every bind of the footer, which happens as it scrolls into view.
                loadMore?.onLoadMore()
            }
            is AdViewHolder -> {
                LogUtils.d("============================datasSize==" + datas.size)
                val data = datas[position]
                val frameLayout = data.adData?.frameLayout
                if (data.adData != null) {
                    if (frameLayout != null) {
                        holder.frame_ad.removeAllViews()
                        // removes the bannerView from its previous container.
                        if (frameLayout.parent is ViewGroup) {
                            (frameLayout.parent as ViewGroup).removeAllViews()
                        }
                        // adds bannerView to the adPlaceHolder layout.
                        holder.frame_ad.addView(frameLayout)
                    }

                }
            }
            is WallPaperListViewHolder -> {


                // A card shows its ad only when both the AdDialogData and its frameLayout are set;
                // otherwise it shows the picture.
                if (datas[position].adData != null && datas[position].adData?.frameLayout != null) {
                    holder.frameAd.visibility = View.VISIBLE
                    holder.frameAd.removeAllViews()

                    val frameLayout: View = datas[position].adData!!.frameLayout!!


                    // A View can have only one parent, so the ad is taken out of whatever card
                    // held it before; addView throws if the child still has a parent.
                    if (frameLayout.parent is ViewGroup) {
                        (frameLayout.parent as ViewGroup).removeAllViews()
                    }

                    holder.frameAd.addView(frameLayout)
                    // A recycled holder must not keep the tap of the wallpaper it showed before.
                    holder.itemView.setOnClickListener(null)

                } else {
                    // Hiding frameAd clears the ad area of a recycled holder that last showed an
                    // ad.
                    holder.frameAd.visibility = View.GONE
                    val item=datas[position].data
                    // Skips the memory cache but keeps both the source and the transformed image
                    // in the disk cache.
                    Glide.with(mContext).load(item?.preface).apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy( DiskCacheStrategy.ALL)).into(holder.img)
                    holder.itemView.setOnClickListener {
                        callBack(item!!)
                    }
                }
            }

        }





    }


    /**
     * 按类型创建布局并设置卡片宽高
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ITEM_TYPE_WALLPAPER) {
            //item高度不固定，需要设置固定值
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_homepaperlist_layout, parent, false);
            holder = WallPaperListViewHolder(itemView)
            //设置卡片宽高，高宽比4/3
            val paramsPaperList = ConstraintLayout.LayoutParams(((ScreenUtils.getScreenWidth()
                    - (mContext.resources.getDimension(com.zm.sport_zy.R.dimen.dp_48) )
                    - ScreenUtils.dpToPxInt(15f)) / 3f).toInt(),
                    ((ScreenUtils.getScreenWidth()
                            - (mContext.resources.getDimension(com.zm.sport_zy.R.dimen.dp_48) )
                            - ScreenUtils.dpToPxInt(15f)) / 3f * 4f / 3f).toInt())
            holder.itemView.layoutParams = paramsPaperList
        } else if (viewType == ITEM_TYPE_FOOT) {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_foot_view, parent, false)
            holder = FootViewHolder(itemView)
            //设置底部宽高
            val params = ConstraintLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                    mContext.resources.getDimension(com.zm.sport_zy.R.dimen.dp_60).toInt())
            holder.itemView.layoutParams = params

        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_homepaperlist_layout, parent, false);
            holder = WallPaperListViewHolder(itemView)

            //设置卡片宽高，高宽比4/3
            val params = ConstraintLayout.LayoutParams(((ScreenUtils.getScreenWidth()
                    - (mContext.resources.getDimension(com.zm.sport_zy.R.dimen.dp_28) )
                    - ScreenUtils.dpToPxInt(10f)) / 2).toInt(),
                    ((ScreenUtils.getScreenWidth()
                            - (mContext.resources.getDimension(com.zm.sport_zy.R.dimen.dp_28) )
                            - ScreenUtils.dpToPxInt(10f)) / 2 * 4 / 3).toInt())
            holder.itemView.layoutParams = params
        }

        return holder
    }

}
