/*
 * Shows a two-column grid of CategoryItems for one category id. newInstance stores the id in the
 * arguments, and onFragmentFirstVisible reads it back and then observes home data from this
 * fragment's own XlybViewModel. It filters that data by the id before handing it to the adapter.
 * Tapping a cell routes to the play screen with that item as "songInfo".
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zm.common.BaseFragment
import com.zm.sport_zy.adapter.XlybVpAdapter
import com.zm.sport_zy.bean.CategoryItem
import com.zm.sport_zy.bean.XlybHomeEntity
import com.zm.sport_zy.modle.XlybViewModel
import utils.ResUtils

class XlybViewPagerFragment : BaseFragment() {

    private val adapter: XlybVpAdapter by lazy {
        XlybVpAdapter(requireContext())
    }
    /**
     * 0 means no filtering.
     */
    private var cid = 0
    /**
     * Each fragment builds its own view model, so nothing is shared between pages.
     */
    private val viewModel: XlybViewModel by lazy { XlybViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(ResUtils.getLayoutRes(context, "xlyb_fragment_viewpager"), container, false)

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // Missing arguments or a missing key both give 0, which shows every item.
        cid = arguments?.getInt("cid", 0) ?: 0

        view?.findViewById<RecyclerView>(ResUtils.getIdRes(context, "rv_detail"))?.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@XlybViewPagerFragment.adapter
        }
        // The lambda's own adapter parameter hides the field, hence this.adapter below.
        adapter.setOnItemClickListener { adapter, view, position ->
            router.push(
                "/module_flavor/play",
                mapOf("songInfo" to this.adapter.data[position])
            )
        }
        viewModel.getHomeData().observe(
            this,
            object : Observer<XlybHomeEntity> {
                override fun onChanged(t: XlybHomeEntity?) {
                    // cid 0 shows every item, otherwise only the items of that category
                    if (cid == 0) {
                        // The cast needs category_item to be a MutableList at runtime. The list
                        // itself goes to the adapter without a copy.
                        adapter.setNewData(t!!.category_item as MutableList<CategoryItem>)
                    } else {
                        // For example, with cid 3 and item cids [1, 3, 3], a new list of the two
                        // matching items is shown.
                        val list = mutableListOf<CategoryItem>()
                        t!!.category_item.forEach {
                            if (it.cid == cid) {
                                list.add(it)
                            }
                        }
                        adapter.setNewData(list)
                    }
                }
            }
        )
    }

    companion object {
        fun newInstance(cid: Int): Fragment =
            XlybViewPagerFragment().also {
                val bundle = Bundle()
                bundle.putInt("cid", cid)
                it.arguments = bundle
            }
    }
}
