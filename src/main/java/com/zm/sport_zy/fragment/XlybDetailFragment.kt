/*
 * Shows one tab per category with a matching ViewPager page, and preselects the tab whose cid
 * equals the router-injected categoryId. On first visibility, initViews finds the back button,
 * TabLayout and ViewPager, and then initTabLayout requests home data and observes it. Each
 * emission adds a tab and a XlybViewPagerFragment for every category, sets the adapter on
 * childFragmentManager, links the tabs to the pager and selects the chosen tab. initViews has to
 * run first, because the observer reads tabLayout and viewPager.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.zm.common.BaseFragment
import com.zm.sport_zy.R
import com.zm.sport_zy.adapter.XlybVpFragmentAdapter
import com.zm.sport_zy.bean.XlybHomeEntity
import com.zm.sport_zy.modle.XlybViewModel
import kotlin.jvm.JvmField
import utils.ResUtils

@Route(path = "/module_flavor/detail")
class XlybDetailFragment : BaseFragment() {
    @Autowired
    @JvmField
    var categoryId = 0

    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Stays 0 when no cid matches, so the first tab is selected. If several categories match, the
     * last one wins.
     */
    private var selectedTabIndex = 0
    private val viewModel by lazy { XlybViewModel() }
    /**
     * Holds the child pages in category order, matching the adapter's category list position by
     * position.
     */
    private var fragments: MutableList<Fragment> = ArrayList<Fragment>()

    private fun initTabLayout() {
        Log.d("XlybTag","initTabLayout")
        // The load is requested before the observer is registered. The result reaches the observer
        // through the LiveData returned by getHomeData.
        viewModel.loadHomeData()
        viewModel.getHomeData().observe(this, Observer<XlybHomeEntity> { entity ->
            entity.all_categories.forEachIndexed { index, category ->
                if (category.cid == categoryId) {
                    selectedTabIndex = index
                }
                tabLayout?.let {
                    it.addTab(
                        it.newTab().setText(category.name)
                    )
                }
                fragments.add(XlybViewPagerFragment.newInstance(category.cid))
            }
            viewPager?.let {
                it.adapter = XlybVpFragmentAdapter(
                    childFragmentManager,
                    fragments,
                    entity.all_categories
                )
                // setupWithViewPager fills the tabs from the adapter's page titles, so the
                // selection below has to come after it.
                tabLayout?.setupWithViewPager(it)
                // Example: cids [3, 7, 9] with categoryId 7 set selectedTabIndex to 1, so the
                // second tab is selected.
                tabLayout?.getTabAt(selectedTabIndex)?.select()

            }

        })


    }

    private fun initViews() {
        view?.findViewById<AppCompatImageView>(R.id.iv_back)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    router.back()
                }
            })

        // IDs are looked up by resource name at runtime through ResUtils. A name missing from the
        // layout leaves the field null, and the later ?. calls skip it.
        tabLayout = view?.findViewById(ResUtils.getIdRes(context, "tl_detail"))
        viewPager = view?.findViewById(ResUtils.getIdRes(context, "vp_detail"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            ResUtils.getLayoutRes(
                context,
                "xlyb_fragment_detail"
            ), container, false
        )
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        Log.d("XlybTag","onFragmentFirstVisible")
        // The views must exist before initTabLayout's observer runs.
        initViews()
        initTabLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
