/*
 * Binds each CategoryItem into a row layout found by name through ResUtils. Each bind loads
 * pic_url as a rounded image into iv_detail and writes title into tv_title.
 */
package com.zm.sport_zy.adapter

import android.content.Context
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zm.common.extensions.loadRound
import com.zm.sport_zy.bean.CategoryItem

import utils.ResUtils

class XlybVpAdapter(context: Context): BaseQuickAdapter<CategoryItem, BaseViewHolder>(ResUtils.getLayoutRes(context, "xlyb_item_detail")) {
    /**
     * View ids are looked up by name again on every bind.
     */
    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        holder.getView<ImageView>(ResUtils.getIdRes(context, "iv_detail")).loadRound(item.pic_url)
        holder.getView<AppCompatTextView>(ResUtils.getIdRes(context, "tv_title")).text = item.title
    }
}
