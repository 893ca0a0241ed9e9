/*
 * Shows one category of wallpapers in a three-column grid, with a drop-down menu that switches
 * between four categories from either the video set or the non-video set. Paging works in a loop.
 * loadData asks WallpaperViewModel for page pageIndex + 1. One of two LiveData observers receives
 * the result and drops it unless its first item belongs to the current classId. It then sorts the
 * page by descending id, replaces or extends paperList, tempList and the adapter, and increments
 * pageIndex. A menu pick changes classId and calls reload, which resets pageIndex to 0 so that the
 * next accepted page replaces the grid. Views are looked up and listeners wired in
 * onFragmentFirstVisible rather than onCreateView, so every view field stays null until then.
 */
package com.zm.sport_zy.fragment

import android.annotation.SuppressLint
import android.content.ServiceConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gx.mbspbz.R
import com.bravavik.android.listener.OnLoadMoreListener
import com.bravavik.android.report.EventReporter
import com.zm.common.BaseActivity
import com.zm.common.BaseFragment
import com.zm.common.util.DialogPoolManager
import com.zm.common.util.LogUtils
import com.zm.module.walk.adapter.GridItemDecoration
import com.zm.sport_zy.adapter.RvHomeListAdapter
import com.zm.sport_zy.bean.TempHomeListData
import com.zm.sport_zy.viewmodel.WallpaperViewModel
import data.PaperListData
import kotlin.jvm.JvmField

/**
 * The companion object holds the most recently constructed instance, set in init, until that
 * fragment is destroyed.
 */
@Route(path = "/module_flavor/bizhi_class")
class HwClassFragment : BaseFragment() {

    /**
     * Runs at construction, before any lifecycle callback, so getInstance can return a fragment
     * whose view fields are still null.
     */
    init {
        instance = this
    }

    private var topImage: AppCompatImageView? = null
    private var wallRecycler: RecyclerView? = null
    private var backButton: AppCompatImageView? = null
    private var menuButton: AppCompatImageView? = null

    private var menuLayout: LinearLayoutCompat? = null

    private var menuView1: AppCompatTextView? = null
    private var menuView2: AppCompatTextView? = null
    private var menuView3: AppCompatTextView? = null
    private var menuView4: AppCompatTextView? = null

    private var titleView: AppCompatTextView? = null

    /**
     * ARouter injects this value, but onFragmentFirstVisible then overwrites classId, title and
     * isVideo from the arguments bundle.
     */
    @JvmField
    @Autowired
    var classId: Int = 0

    @JvmField
    @Autowired
    var title: String = ""

    /**
     * Injected under the key "mIsVideo"; true selects the video menu labels, the category ids 1–4
     * and player type 1, and false selects labels 5–8, ids 5–8 and type 2.
     */
    @JvmField
    @Autowired(name = "mIsVideo")
    var isVideo: Boolean = true

    private var rootView: View? = null

    private var adapter: RvHomeListAdapter? = null

    /**
     * Set to false once a delivered page holds fewer than 10 items.
     */
    private var hasMore = true

    private var isLoadingMore = false

    /**
     * Counts the pages accepted for the current classId. At 0, the next accepted page replaces the
     * list instead of being appended. Requests ask for pageIndex + 1, so page numbers start at 1.
     */
    private var pageIndex = 0

    private val viewModel by lazy { ViewModelProviders.of(this)[WallpaperViewModel::class.java] }

    /**
     * tempList mirrors the adapter's rows, and paperList holds each row's inner data in the same
     * order; the click callback hands paperList to the player.
     */
    private var tempList = mutableListOf<TempHomeListData>()
    private var paperList = mutableListOf<PaperListData>()
    /**
     * Runnables queued for the next onResume, where runPendingTasks runs them and then empties the
     * list.
     */
    private val pendingTasks = arrayListOf<Runnable>()

    private lateinit var connection: ServiceConnection


    /**
     * Static access to the last created fragment while it is not destroyed.
     */
    companion object {

        private var instance: HwClassFragment? = null

        fun getInstance() = instance
        fun setInstance(value: HwClassFragment?) {
            instance = value
        }
    }



        /**
         * With true (the default), pageIndex goes to 0 and page 1 of the current classId is
         * requested; with false, nothing changes and no request is made. Example: after three
         * pages pageIndex is 3; a menu switch calls reload(), and loadData then asks for page 1.
         */
        private fun reload(isLoadMoreData: Boolean = true) {
            if (isVideo) {
                if (isLoadMoreData) {
                    pageIndex = 0
                }
            } else {
                if (isLoadMoreData) {
                    pageIndex = 0
                }
            }
            if (isLoadMoreData) {
                loadData(isVideo)
            }
        }

        /**
         * The menu labels come from the same strings that bindClickListeners later writes into the
         * title, so each entry and its resulting title match.
         */
        private fun initView() {
            titleView?.text = title

            if (isVideo) {
                menuView1?.text = resources.getText(R.string.hw_run_class1)
                menuView2?.text = resources.getText(R.string.hw_run_class2)
                menuView3?.text = resources.getText(R.string.hw_run_class3)
                menuView4?.text = resources.getText(R.string.hw_run_class4)
            } else {
                menuView1?.text = resources.getText(R.string.hw_run_class5)
                menuView2?.text = resources.getText(R.string.hw_run_class6)
                menuView3?.text = resources.getText(R.string.hw_run_class7)
                menuView4?.text = resources.getText(R.string.hw_run_class8)
            }


        }

        /**
         * Runs the queued tasks in insertion order and then empties the queue.
         */
        private fun runPendingTasks() {
            val tasks = pendingTasks.iterator()
            while (tasks.hasNext()) {
                val task = tasks.next()
                task.run()
            }
            pendingTasks.clear()
        }


        private fun bindClickListeners() {
            topImage?.setOnClickListener {
                router.push("/module_flavor/video", emptyMap<String, Any>())
            }
            backButton?.setOnClickListener {
                router.back()
            }
            // Opens the menu only when it is GONE; from VISIBLE or INVISIBLE, it sets GONE.
            menuButton?.setOnClickListener {
                if (menuLayout != null && menuLayout!!.visibility == View.GONE) {
                    menuLayout?.visibility = View.VISIBLE
                } else {
                    menuLayout?.visibility = View.GONE
                }
            }
            // Each entry hides the menu and retitles the screen, but skips reload when its id is
            // already current. Video entries 1–4 map to classId 3, 2, 1, 4, and non-video entries
            // map to 7, 6, 5, 8.
            menuView1?.setOnClickListener {
                menuLayout?.visibility = View.GONE
                if (isVideo) {
                    titleView?.setText(resources.getText(R.string.hw_run_class1))
                    if (classId == 3) {
                        return@setOnClickListener
                    }
                    classId = 3
                } else {
                    titleView?.setText(resources.getText(R.string.hw_run_class5))
                    if (classId == 7) {
                        return@setOnClickListener
                    }
                    classId = 7
                }
                // Resetting the paging lets the first page of the new category replace the grid.
                reload()

            }
            menuView2?.setOnClickListener {
                menuLayout?.visibility = View.GONE
                if (isVideo) {
                    titleView?.setText(resources.getText(R.string.hw_run_class2))
                    if (classId == 2) {
                        return@setOnClickListener
                    }
                    classId = 2
                } else {
                    titleView?.setText(resources.getText(R.string.hw_run_class6))
                    if (classId == 6) {
                        return@setOnClickListener
                    }
                    classId = 6
                }
                reload()
            }
            menuView3?.setOnClickListener {
                menuLayout?.visibility = View.GONE
                if (isVideo) {
                    titleView?.setText(resources.getText(R.string.hw_run_class3))
                    if (classId == 1) {
                        return@setOnClickListener
                    }
                    classId = 1
                } else {
                    titleView?.setText(resources.getText(R.string.hw_run_class7))
                    if (classId == 5) {
                        return@setOnClickListener
                    }
                    classId = 5
                }
                reload()
            }
            menuView4?.setOnClickListener {
                menuLayout?.visibility = View.GONE
                if (isVideo) {
                    titleView?.setText(resources.getText(R.string.hw_run_class4))
                    if (classId == 4) {
                        return@setOnClickListener
                    }
                    classId = 4
                } else {
                    titleView?.setText(resources.getText(R.string.hw_run_class8))
                    if (classId == 8) {
                        return@setOnClickListener
                    }
                    classId = 8
                }
                reload()
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
        ): View? {
            // Inflation only; view lookup waits for onFragmentFirstVisible, which reads rootView.
            rootView =
                inflater.inflate(R.layout.fragment_hw_class, container, false)
            return rootView
        }

        /**
         * Unbinds only if connection was ever assigned; an exception from unbinding is printed and
         * does not stop the rest of teardown.
         */
        override fun onDestroy() {
            try {
                if (::connection.isInitialized) {
                    BaseActivity.getContext()?.unbindService(connection)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            super.onDestroy()
            // Tears down the dialog pool registered under the key "main".
            DialogPoolManager.destroy("main")
            // Clears the static reference only while it still points here, so destroying an older
            // fragment does not drop a newer one.
            if (instance === this) {
                instance = null
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onFragmentFirstVisible() {
            super.onFragmentFirstVisible()

            topImage = rootView?.findViewById(R.id.ivTop)
            wallRecycler = rootView?.findViewById(R.id.rvWall)

            backButton = rootView?.findViewById(R.id.ivBack)

            menuButton = rootView?.findViewById(R.id.ivMenu)
            menuLayout = rootView?.findViewById(R.id.llMenu)

            titleView = rootView?.findViewById(com.zm.sport_zy.R.id.tvTitle)

            menuView1 = rootView?.findViewById(R.id.tvMenu1)
            menuView2 = rootView?.findViewById(R.id.tvMenu2)
            menuView3 = rootView?.findViewById(R.id.tvMenu3)
            menuView4 = rootView?.findViewById(R.id.tvMenu4)

            // Arguments override the injected values; a missing bundle gives isVideo true, classId
            // 0 and an empty title.
            isVideo = arguments?.getBoolean("mIsVideo", true) ?: true
            classId = arguments?.getInt("classId") ?: 0
            title = arguments?.getString("title", "") ?: ""


            wallRecycler?.apply {

                // The grid has three columns per row; an adapter that already exists is kept
                // rather than recreated.
                layoutManager = GridLayoutManager(activity, 3)
                if (this@HwClassFragment.adapter == null) {
                    this@HwClassFragment.adapter = RvHomeListAdapter(context, this@HwClassFragment)
                }
                // On an item click, the row is found in paperList by id, with 0 used when no id
                // matches. The click is reported, and the player opens with the whole paperList,
                // that position and type 1 for video or 2 otherwise. Example: a clicked item whose
                // id matches paperList[4] sends position 4.
                this@HwClassFragment.adapter?.callBack = {
                    var position = paperList.indexOfFirst { paper -> paper.id == it.id }
                    if (position < 0) {
                        position = 0
                    }
                    EventReporter.report(
                        "user_action",
                        listOf("wallpaper", "home_wallpaper_click", "null", "null", "null", "null")
                    )
                    val map = mapOf(
                        "position" to position,
                        "isHomeEnter" to true,
                        "data" to paperList,
                        "type" to if (isVideo) 1 else 2
                    )
                    router.push("/hw_run/dynamic_player", map)
                }

                // The adapter's load-more hook fetches page pageIndex + 1 of the current category.
                this@HwClassFragment.adapter?.loadMore = object : OnLoadMoreListener {
                    override fun onLoadMore() {
                        loadData(isVideo)
                    }

                }
                addItemDecoration(GridItemDecoration(5f))
                adapter = this@HwClassFragment.adapter
                // Logs each scroll state change and vertical delta through LogUtils.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        when (newState) {
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                val layoutManager = recyclerView.layoutManager
                                if (null != layoutManager && layoutManager is GridLayoutManager) {
                                    if (isLoadingMore) {
                                        val firstPositionView =
                                            layoutManager.findViewByPosition(0)
                                        if (null != firstPositionView) {
                                            firstPositionView.height.div(2)
                                        }
                                    }
                                }
                            }
                        }
                        LogUtils.d("================scroll ststus ===$newState")
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        LogUtils.d("===========dy==$dy")
                    }
                })
            }

            // Handles pages from tempListLiveData; the altTempListLiveData observer below applies
            // the same steps.
            viewModel.tempListLiveData.observe(this, Observer {
                // A page is ignored when its first item's class_id (or -1 if that data is null)
                // differs from classId. This keeps a response for a category the user has just
                // left out of the grid.
                if (!it.isNullOrEmpty() && (it[0].data?.class_id ?: -1) == classId) {
                    // A short page, for example one with 7 items, marks the end of the category.
                    if (it.size < 10) {
                        hasMore = false
                    }
                    // Sorts the delivered list in place by descending id, so the LiveData's own
                    // list is reordered as well.
                    if (it.size > 1) {
                        (it as MutableList<TempHomeListData>).sortWith(IdDescComparator())
                    }
                    // A first page (pageIndex 0) rebuilds paperList and tempList and calls setData
                    // to replace the rows; later pages are appended with addData.
                    if (pageIndex == 0) {
                        paperList.clear()
                    }
                    it.forEach { data ->
                        paperList.add(data.data!!)
                    }
                    if (pageIndex == 0) {
                        tempList.clear()
                        tempList.addAll(it)
                        adapter?.setData(it)
                    } else {
                        tempList.addAll(it)
                        adapter?.addData(it)
                    }
                    // Only accepted pages are counted; an ignored page leaves pageIndex unchanged,
                    // so the next request repeats the same page number.
                    pageIndex++
                }
            })
            // Handles pages from altTempListLiveData the same way, sharing pageIndex, hasMore and
            // both lists with the observer above.
            viewModel.altTempListLiveData.observe(this, Observer {
                if (!it.isNullOrEmpty() && (it[0].data?.class_id ?: -1) == classId) {
                    if (it.size < 10) {
                        hasMore = false
                    }
                    if (it.size > 1) {
                        (it as MutableList<TempHomeListData>).sortWith(IdDescComparator())
                    }
                    if (pageIndex == 0) {
                        paperList.clear()
                    }
                    it.forEach { data ->
                        paperList.add(data.data!!)
                    }
                    if (pageIndex == 0) {
                        tempList.clear()
                        tempList.addAll(it)
                        adapter?.setData(it)
                    } else {
                        tempList.addAll(it)
                        adapter?.addData(it)
                    }
                    pageIndex++
                }
            })

            // Labels and listeners are set after both observers exist; reload(false) requests
            // nothing and leaves pageIndex as it is.
            initView()
            bindClickListeners()
            reload(false)
        }

        override fun onResume() {
            super.onResume()
            // Drains the tasks queued since the last resume.
            runPendingTasks()
        }

        override fun onVisible() {
            super.onVisible()
        }

        /**
         * Sends classId as a string along with the 1-based page number; for example, pageIndex 2
         * requests page 3.
         */
        fun loadData(isVideo: Boolean) {
            viewModel.getHomePaperList(isVideo, classId.toString(), pageIndex + 1)
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
