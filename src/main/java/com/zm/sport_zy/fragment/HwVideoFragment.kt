/*
 * Shows a full-screen Baidu content ad view (CpuAdView), created the first time the fragment
 * becomes visible and then kept in step with the fragment's lifecycle. onCreateView inflates the
 * layout and keeps the root in rootView. onFragmentFirstVisible reads rootView to find the back
 * button and content layout, builds request parameters with a fresh random user id, adds the ad
 * view to fill the content layout, and asks it for data. onPause, onResume and onDestroy forward
 * to the ad view. The companion's instance is set on construction and cleared on destroy.
 */
package com.zm.sport_zy.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.mobads.sdk.api.CPUWebAdRequestParam
import com.baidu.mobads.sdk.api.CpuAdView
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.gx.mbspbz.R
import com.zm.common.BaseFragment
import java.util.UUID

@Route(path = "/module_flavor/video")
class HwVideoFragment : BaseFragment() {

    companion object {
        /**
         * Set in init, so this holds the most recently constructed fragment, whether or not it is
         * attached, until that fragment is destroyed.
         */
        var instance: HwVideoFragment? = null
    }

    init {
        instance = this
    }

    /**
     * Assigned in onCreateView and read by onFragmentFirstVisible for its view lookups, so the
     * inflate must happen before first visibility.
     */
    private var rootView:View?=null
    private var backButton: AppCompatImageView? = null
    private var contentLayout:RelativeLayout?=null
    /**
     * Stays null until onFragmentFirstVisible, so pause, resume or destroy calls that come earlier
     * do nothing through the ?. calls.
     */
    private var adView: CpuAdView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView= inflater.inflate(R.layout.fragment_hw_video, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.onDestroy()
        // The identity check means that destroying an older fragment cannot clear a newer one that
        // init has already stored.
        if (instance === this) {
            instance = null
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        backButton=rootView?.findViewById(R.id.ivBack)
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                router.back()
            }
        })
        contentLayout=rootView?.findViewById(R.id.rlContent)
        // A UUID string has 36 characters; removing its 4 hyphens leaves 32 hex characters, and
        // the first 16 are kept. Each fragment instance gets a new id.
        val userId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        val reqParam = CPUWebAdRequestParam.Builder()
            .setLpFontSize(CpuLpFontSize.LARGE)// 设置落地页字号
            .setLpDarkMode(false) // 落地页是否开启夜间模式
            .setCustomUserId(userId) // 设置用户id
            .build()

        adView= CpuAdView(context, "YOUR_APP_ID", 1094, reqParam)
       val layoutParams=RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // adView was assigned on the line above, so the !! holds here. The MATCH_PARENT params
        // make the ad view fill rlContent.
        contentLayout?.addView(adView!!, layoutParams)
        adView?.requestData()
    }

    override fun onPause() {
        super.onPause()
        adView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
