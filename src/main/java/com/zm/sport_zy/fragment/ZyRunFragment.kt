/*
 * Shows a screen whose icons and category labels each open another route through KueRouter, and
 * starts the music player. onCreateView inflates fragment_hw_run and keeps the root in rootView.
 * Later, onFragmentFirstVisible reads that root to find five icons and eight text views, attaches
 * their click handlers, and then initializes MusicPlayer. Each handler builds a small argument map
 * and pushes a path. The companion keeps one static reference: construction sets it, setInstance
 * may replace it, and onDestroy clears it only while it still points at this fragment.
 */
package com.zm.sport_zy.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.MyApplication
import com.gx.mbspbz.R
import com.bravavik.android.music.MusicPlayer
import com.zm.common.BaseFragment
import com.zm.common.router.KueRouter

class ZyRunFragment : BaseFragment() {

    /**
     * Each construction overwrites the shared instance, so it points at the most recently created
     * fragment until setInstance replaces it or that fragment is destroyed.
     */
    init {
        instance = this
    }

    companion object {
        /**
         * Lives in the companion, so it outlives any single fragment; callers of getInstance must
         * handle null.
         */
        private var instance: ZyRunFragment? = null
        //单例暴露 调用实例
        fun getInstance(): ZyRunFragment? {
            return instance
        }
        /**
         * Can replace or clear the reference from outside; after a replacement, a later onDestroy
         * of the old fragment leaves the new value untouched.
         */
        fun setInstance(instance: ZyRunFragment?){
            this.instance = instance
        }
    }
    /**
     * Written in onCreateView and read in onFragmentFirstVisible; if it is null there, every
     * safe-call lookup yields null and no listener is attached.
     */
    private var rootView: View? = null

    private var musicIcon: AppCompatImageView? = null
    private var topIcon: AppCompatImageView? = null
    private var dtIcon: AppCompatImageView? = null
    private var jtIcon: AppCompatImageView? = null
    private var testIcon: AppCompatImageView? = null

    private var class1Text: AppCompatTextView? = null
    private var class2Text: AppCompatTextView? = null
    private var class3Text: AppCompatTextView? = null
    private var class4Text: AppCompatTextView? = null
    private var class5Text: AppCompatTextView? = null
    private var class6Text: AppCompatTextView? = null
    private var class7Text: AppCompatTextView? = null
    private var class8Text: AppCompatTextView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment manager, not here.
        rootView = inflater.inflate(R.layout.fragment_hw_run, container, false)
        return rootView
    }
    @SuppressLint("NotifyDataSetChanged")
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        musicIcon = rootView?.findViewById(R.id.ivMusic)
        topIcon = rootView?.findViewById(R.id.ivTop)
        dtIcon = rootView?.findViewById(R.id.ivDt)
        jtIcon = rootView?.findViewById(R.id.ivJt)
        testIcon = rootView?.findViewById(R.id.ivTest)

        class1Text = rootView?.findViewById(R.id.tvClass1)
        class2Text = rootView?.findViewById(R.id.tvClass2)
        class3Text = rootView?.findViewById(R.id.tvClass3)
        class4Text = rootView?.findViewById(R.id.tvClass4)
        class5Text = rootView?.findViewById(R.id.tvClass5)
        class6Text = rootView?.findViewById(R.id.tvClass6)
        class7Text = rootView?.findViewById(R.id.tvClass7)
        class8Text = rootView?.findViewById(R.id.tvClass8)

        // These listeners are stateless singleton objects shared by every instance and hold no
        // reference to the fragment.
        musicIcon?.setOnClickListener(DetailClickListener)
        topIcon?.setOnClickListener(VideoClickListener)

        dtIcon?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // resources is read when the click happens, so the fragment must still be attached
                // then, or Fragment.getResources throws IllegalStateException; this icon pushes
                // the same map as class1Text.
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to true, "classId" to 3, "title" to resources.getText(R.string.hw_run_class1)))
            }
        })

        // The first four labels send mIsVideo true, with classIds in label order 3, 2, 1, 4, so
        // class1 maps to 3 and class3 maps to 1.
        class1Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to true, "classId" to 3, "title" to resources.getText(R.string.hw_run_class1)))
            }
        })

        class2Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to true, "classId" to 2, "title" to resources.getText(R.string.hw_run_class2)))
            }
        })

        class3Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to true, "classId" to 1, "title" to resources.getText(R.string.hw_run_class3)))
            }
        })

        class4Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to true, "classId" to 4, "title" to resources.getText(R.string.hw_run_class4)))
            }
        })

        // Sends the same arguments as class5Text: mIsVideo false, classId 7, and the class5 title.
        jtIcon?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to false, "classId" to 7, "title" to resources.getText(R.string.hw_run_class5)))
            }
        })

        // The last four labels send mIsVideo false, with classIds in label order 7, 6, 5, 8.
        class5Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to false, "classId" to 7, "title" to resources.getText(R.string.hw_run_class5)))
            }
        })

        class6Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to false, "classId" to 6, "title" to resources.getText(R.string.hw_run_class6)))
            }
        })

        class7Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to false, "classId" to 5, "title" to resources.getText(R.string.hw_run_class7)))
            }
        })

        class8Text?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                KueRouter.push("/module_flavor/bizhi_class", mapOf("mIsVideo" to false, "classId" to 8, "title" to resources.getText(R.string.hw_run_class8)))
            }
        })

        // The target page receives its address only through the fixed url entry in the argument
        // map.
        testIcon?.setOnClickListener(BackPageClickListener)

        // When MyApplication.getInstance() returns null, let skips both init and initPlayer, so no
        // player is set up on this pass.
        MyApplication.getInstance()?.let { MusicPlayer.init(it).initPlayer() }
    }


    /**
     * Only delegates; the view fields are not reset here and keep the references found in
     * onFragmentFirstVisible.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check means destroying an older fragment does not clear a reference that
        // now points at a newer one.
        if (instance === this) {
            instance = null
        }
    }

    /**
     * Opens the detail route with an empty argument map.
     */
    private object DetailClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            KueRouter.push("/module_flavor/detail", emptyMap())
        }
    }

    private object BackPageClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            KueRouter.push("/sport_zy/backpage", mapOf("url" to "https://h5-page.example/test"))
        }
    }

    /**
     * Opens the video route with an empty argument map.
     */
    private object VideoClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            KueRouter.push("/module_flavor/video", emptyMap())
        }
    }


}
