/*
 * Shows a list of wallpaper items in a ViewPager2 and plays the current item's video through one
 * shared VideoView, which is moved into whichever page is selected. onFragmentFirstVisible reads
 * the list and start position from arguments, and initView then wires the pager, player, buttons
 * and item actions. Each page selection posts startPlay for that index. Tapping the set action
 * downloads the item's image or video with DownloadUtil while a progress overlay shows, then
 * passes the file to WallpaperSetter or VideoWallpaper2, and every outcome ends in showDialog. The
 * isSetting flag blocks a second set while one is running.
 */
package com.zm.sport_zy.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.app.WallpaperManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.dueeeke.videoplayer.controller.BaseVideoController
import com.dueeeke.videoplayer.player.VideoView
import com.gx.mbspbz.R
import com.bravavik.android.cache.VideoProxyManager
import com.bravavik.android.player.PlayerFactory
import com.bravavik.android.listener.OnClassRefreshListener
import com.bravavik.android.util.VideoPlayerManager
import com.bravavik.android.util.WallpaperSetter
import com.bravavik.android.download.DownloadUtil
import com.bravavik.android.render.RenderViewFactory
import com.bravavik.android.report.EventReporter
import com.zm.common.BaseFragment
import com.zm.common.Kue
import com.zm.common.util.LogUtils
import com.zm.sport_zy.adapter.DynamicWallpaperAdapter
import com.zm.sport_zy.component.SettingSucFailDialog
import com.zm.sport_zy.service.VideoWallpaper2
import com.zm.sport_zy.util.TikTokController
import com.zm.sport_zy.viewmodel.WallpaperViewModel

import configs.getSp

import data.PaperListData

import java.io.File

import kotlin.jvm.JvmField

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Route(path = "/hw_run/dynamic_player")
class DynamicPlayerFragment : BaseFragment() {

    /**
     * Checked in onPageSelected before calling loadMore, and reset to false by appendData.
     */
    private var isLoading: Boolean = false//是否正在加载下一页
    /**
     * Index of the page that last received the player in startPlay. onPageSelected ignores a
     * selection equal to it, and the retry in showDialog reads dataList at this index.
     */
    private var currentPos: Int = 0
    var curIndex = 0
    /**
     * Shared downloader. The set methods fetch it again if it is null, and it is cancelled on back
     * click or on a page change while a set is running.
     */
    private var downloadUtil: DownloadUtil? = DownloadUtil.get()
    private var adapter: DynamicWallpaperAdapter? = null
    /**
     * The single player, created in initVideoView and re-parented into the selected page's
     * container. It is released before each move and in onDestroyView.
     */
    private var videoView: VideoView<PlayerFactory>? = null // 播放器
    /**
     * Maps an item's url to the URL handed to the player. It is assigned before initView, so the
     * posted startPlay calls see it.
     */
    private var proxyManager: VideoProxyManager? = null
    private var controller: BaseVideoController? = null // 控制器
    private var recyclerView: RecyclerView? = null
    private var mIsMute = false // 是否静音
    /**
     * Passed as the lock-screen flag when the item's set action calls setWallpaper.
     */
    private var isLockScreen: Boolean = false//是否锁屏

    private var selectedItem: PaperListData? = null


    private var selectedView: View? = null

    @JvmField
    @Autowired
    var isHomeEnter: Boolean = false


    @JvmField
    @Autowired
    var isFirstPreview: Boolean = false
    /**
     * Set to true only in onBackPressed. Download callbacks check it so they skip view updates
     * after leaving.
     */
    private var isExiting = false
    /**
     * True from the moment a set is requested until the download fails or succeeds, a dialog is
     * shown, or the visible pager changes page. The set action is ignored while it is true.
     */
    private var isSetting: Boolean = false//是否正在设置


    /**
     * Counts page selections only while isFromHwClass is true, and is written to the
     * onPageScrolled log.
     */
    private var selectCount = 0
    private var scrollIndex = 0
    private var isUserScrolling: Boolean = false
    private var isFromHwClass: Boolean = false

    /**
     * Lazy, so the ViewModel is created on first access through viewModel, which happens only on
     * the isFirstPreview path.
     */
    private val viewModelLazy = lazy {
        ViewModelProviders.of(this).get(WallpaperViewModel::class.java)
    }

    private var viewPager: ViewPager2? = null
    private var progressView: FrameLayout? = null
    private var settingPaperLayout: FrameLayout? = null
    private var backButton: ImageView? = null
    private var voiceButton: ImageView? = null
    private var progressBar: ProgressBar? = null

    private var rootView: View? = null
    private var position: Int = 0
    private var isBanner: Boolean = false
    /**
     * Request code matched in onActivityResult, where any result shows dialog type 0 with
     * paperType 1.
     */
    private val settingRequestCode = 1005
    private fun goBack() {
        router.back()
    }

    /**
     * Does nothing if the fragment has no context. Builds a looping player with a render view from
     * RenderViewFactory and a TikTokController; startPlay adds each page's control component to
     * that controller.
     */
    private fun initVideoView() {
        context?.let {
            videoView = VideoView(it)
            videoView?.setLooping(true)
            videoView?.setRenderViewFactory(RenderViewFactory.create())
            controller = TikTokController(it)
            videoView?.setVideoController(controller)
        }
    }

    private fun loadMore() {
    }


    /**
     * Starts at the "page" argument. appendData steps it back by one on an empty result, but never
     * below 1.
     */
    private var page = 1
    private var pageStep = 2
    private var type: Int = 1
    private var categoryId: Int = -1
    private var pageType: Int = -1
    /**
     * The same list object is handed to the adapter in initViewPager. It is replaced by the "data"
     * argument before initView runs, so the adapter sees the argument list and appendData's
     * additions.
     */
    private var dataList: MutableList<PaperListData> = ArrayList()
    private var tabName: String = "推荐"

    /**
     * offscreenPageLimit 4 keeps up to four pages on each side bound. This lets startPlay find the
     * target ViewHolder among the RecyclerView's attached children.
     */
    private fun initViewPager() {
        viewPager?.offscreenPageLimit = 4
        adapter = DynamicWallpaperAdapter(dataList, this, object : OnClassRefreshListener {
            override fun onRefresh() {
                // Asks the HwClassFragment instance, if one exists, to reload, passing whether
                // type is 1.
                HwClassFragment.getInstance()?.loadData(type == 1)
            }
        })
        viewPager?.adapter = adapter



        viewPager?.overScrollMode = View.OVER_SCROLL_NEVER

        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            private var lastPosition = 0
            private var scrollingBackward = false
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                LogUtils.tag(this@DynamicPlayerFragment.javaClass.simpleName)
                    .d("=============onPageScrolled===$selectCount====$scrollIndex====$isUserScrolling");
                // Leaves scrollingBackward unchanged when the scrolled position equals
                // lastPosition; otherwise records whether it is lower.
                if (position == lastPosition) {
                    return;
                }
                scrollingBackward = position < lastPosition;
            }

            override fun onPageSelected(selectedPos: Int) {
                super.onPageSelected(selectedPos)
                LogUtils.tag(this@DynamicPlayerFragment.javaClass.simpleName)
                    .d("============onPageSelected====pre");
                // Skips a re-selection of the current page. For example, the initial selection of
                // page 0 is skipped because currentPos starts at 0, and initView starts page 0
                // itself.
                if (selectedPos == currentPos) return
                if (isFromHwClass) {
                    selectCount++
                }
                LogUtils.tag(this@DynamicPlayerFragment.javaClass.simpleName)
                    .d("============onPageSelected====next");
                if (isHomeEnter) {
                    EventReporter.report(
                        "user_action",
                        listOf(
                            "wallpaper",
                            "home_wallpaper_preview_next_show",
                            "null",
                            "null",
                            "null",
                            "null"
                        )
                    );
                }
                // Changing page while a set is running hides the progress overlay, cancels the
                // download and clears isSetting, so the new page can start its own set.
                if (isSetting && isVisible) {
                    progressView?.setVisibility(View.GONE)
                    if (downloadUtil != null && isSetting) {
                        downloadUtil?.cancel()
                    }
                    isSetting = false;
                }
                // Fires within the last six items. For example, with 20 items, selecting index 15
                // (15 > 14) calls loadMore unless isLoading is true.
                if (selectedPos > dataList.size - 6 && !isLoading) {
                    loadMore()
                }
                // Posted so it runs after the pager has laid out the new page, which lets
                // startPlay find that page's ViewHolder among the attached children.
                viewPager?.post {
                    startPlay(selectedPos)
                }
            }
        })
        // ViewPager2's first child is its internal RecyclerView; startPlay walks that view's
        // attached children.
        recyclerView = viewPager?.getChildAt(0) as RecyclerView
    }

    /**
     * A null or empty url means an image item, which is downloaded from pic as "<id>.png".
     * Otherwise the video url is downloaded as "<id>.mp4".
     */
    private fun setWallpaper(isLock: Boolean, item: PaperListData) {
        isSetting = true


        if (item.url.isNullOrEmpty()) {
            setImageWallpaper(isLock, item.pic, item.id)
        } else {
            setVideoWallpaper(isLock, item.url, item.id);
        }

    }

    /**
     * Resets the bar to 0 and shows the overlay before downloading. Each listener callback
     * launches on Dispatchers.Main before it touches views.
     */
    private fun setImageWallpaper(isLockScreen: Boolean, picUrl: String?, id: Int) {
        LogUtils.debug("测试", "setImageWallPaper" + picUrl)
        context?.let { context ->
            if (downloadUtil == null) {
                downloadUtil = DownloadUtil.get()
            }
            progressBar?.progress = 0
            progressView?.setVisibility(View.VISIBLE)
            downloadUtil?.download(context, picUrl, "${id}.png",
                object : DownloadUtil.DownloadListener {
                    override fun onProgress(progress: Int) {
                        // Progress ticks are dropped once the fragment is not visible or is
                        // exiting.
                        if (isVisible && !isExiting) {
                            GlobalScope.launch(Dispatchers.Main) {
                                isSetting = true
                                if (!isExiting) {
                                    try {
                                        progressBar?.progress = progress
                                    } catch (ex: Exception) {

                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(e: Exception?) {
                        // Cleared before the visibility check, so the set action works again even
                        // when the overlay is left as it was.
                        isSetting = false;

                        if (isVisible) {
                            GlobalScope.launch(Dispatchers.Main) {
                                LogUtils.d("throw exception ====" + e?.message)
                                if (!isExiting) {
                                    try {
                                        progressView?.setVisibility(View.GONE)
                                        progressBar?.progress = 0
                                    } catch (ex: Exception) {

                                    }
                                }
                            }
                        }

                    }

                    override fun onSuccess(file: File?) {
                        if (isVisible && !isExiting) {
                            GlobalScope.launch(Dispatchers.Main) {
                                isSetting = false
                                try {
                                    progressView?.setVisibility(View.GONE)
                                    // This layout stays visible while WallpaperSetter runs. Its
                                    // callback hides it and passes the result code on as
                                    // dialogType, with paperType 0.
                                    settingPaperLayout?.visibility = View.VISIBLE

                                    val path = file!!.absolutePath
                                    this@DynamicPlayerFragment.context?.let {
                                        LogUtils.debug("测试", "onDownloadSuccess==$path")
                                        WallpaperSetter.setWallpaper(
                                            it, path,
                                            settingPaperLayout
                                        ) { code ->
                                            try {
                                                settingPaperLayout?.visibility = View.GONE
                                                showDialog(code, 0);
                                            } catch (ex: Exception) {

                                            }
                                        }
                                    }
                                } catch (ex: Exception) {

                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Calls initViewPager and initVideoView before posting the first play. Index 0 is started
     * directly, because onPageSelected skips the already-current page 0. Any other index goes
     * through setCurrentItem without animation, whose onPageSelected posts startPlay.
     */
    private fun initView() {
        initViewPager()
        initVideoView()
        viewPager?.post {
            if (position == 0) {
                startPlay(0)
            } else {
                viewPager?.setCurrentItem(position, false)
            }
        }
        backButton?.setOnClickListener {
            // An in-progress download is cancelled before the click is reported and the fragment
            // navigates back.
            if (downloadUtil != null && isSetting) {
                downloadUtil?.cancel()
            }
            EventReporter.report(
                "user_action",
                listOf("wallpaper", "wallpaper_back_click", "null", "null", "null", "null")
            )
            goBack()
        }
        voiceButton?.setOnClickListener {
            // Each tap flips the state, swaps the icon to match it, and applies it to the player.
            mIsMute = !mIsMute;
            if (mIsMute) {
                voiceButton?.setImageResource(R.drawable.ic_video_mute)
            } else {
                voiceButton?.setImageResource(R.drawable.ic_video_voice)
            }
            videoView?.setMute(mIsMute)
        }
        // Assigned after initViewPager has created the adapter, so it lands on the live adapter.
        adapter?.listener = object :
            DynamicWallpaperAdapter.ItemActionListener {

            override fun onCollectAction(id: Int, item: PaperListData, position: Int, view: View) {
                when (id) {
                    R.id.iv_wallpaper -> {
                        // Only one set can run at a time. The reported event depends on
                        // isHomeEnter; in the non-home event, the fifth field is "0" when type is
                        // 1 and "1" otherwise.
                        if (!isSetting) {
                            if (isHomeEnter) {
                                EventReporter.report(
                                    "user_action",
                                    listOf(
                                        "wallpaper",
                                        "home_wallpaper_set_click",
                                        "null",
                                        "null",
                                        "null",
                                        "null"
                                    )
                                );
                            } else {
                                EventReporter.report(
                                    "user_action",
                                    listOf(
                                        "wallpaper",
                                        "wallpaper_set_click",
                                        "null",
                                        "null",
                                        if (type == 1) "0" else "1",
                                        "null"
                                    )
                                )
                            }

                            // Set here and again inside setWallpaper, so taps during the download
                            // fall through the guard above.
                            isSetting = true
                            selectedItem = item
                            setWallpaper(isLockScreen, item)
                        }

                    }
                }
            }

            // Any other item action navigates back.
            override fun onItemAction(id: Int, item: PaperListData, position: Int, view: View) {
                router.back()
            }
        }
    }

    /**
     * Downloads to "<videoId>.mp4" with the same overlay handling as the image path. On success,
     * it picks the VideoWallpaper2 mode in an IO coroutine.
     */
    private fun setVideoWallpaper(isLock: Boolean, videoUrl: String?, videoId: Int) {
        LogUtils.debug("测试", "===videoUrl=$videoUrl")
        context?.let { context ->
            if (downloadUtil == null) {
                downloadUtil = DownloadUtil.get()
            }
            progressBar?.progress = 0
            progressView?.setVisibility(View.VISIBLE)

            downloadUtil?.download(context, videoUrl, "${videoId}.mp4",
                object : DownloadUtil.DownloadListener {
                    override fun onProgress(progress: Int) {
                        if (isVisible && !isExiting) {
                            // Unlike the image path, isSetting is set again on each visible
                            // progress tick before hopping to the main dispatcher.
                            isSetting = true
                            GlobalScope.launch(Dispatchers.Main) {
                                if (!isExiting) {
                                    try {
                                        progressBar?.progress = progress
                                    } catch (ex: java.lang.Exception) {

                                    }
                                }
                            }
                        }
                    }

                    override fun onFailure(e: Exception?) {
                        isSetting = false
                        if (isVisible && !isExiting) {
                            if (isExiting) {
                                return
                            }
                            LogUtils.d("throw exception ====" + e?.message)
                            GlobalScope.launch(Dispatchers.Main) {
                                try {
                                    progressView?.setVisibility(View.GONE)
                                    progressBar?.progress = 0
                                } catch (ex: java.lang.Exception) {

                                }
                            }
                        }
                    }

                    override fun onSuccess(file: File?) {
                        LogUtils.debug("测试", "===onDownloadSuccess=")
                        if (isVisible && !isExiting) {

                            isSetting = false
                            val path: String = file!!.absolutePath
                            GlobalScope.launch(Dispatchers.Main) {
                                try {
                                    progressView?.setVisibility(View.GONE)
                                    LogUtils.debug(
                                        "测试",
                                        "===VIDEO_DESKTOP_PATH=" + Kue.kue.getSp()
                                            .getString("video_desktop_path", "") + "===" + path
                                    )
                                    // WallpaperManager is queried on Dispatchers.IO. Both
                                    // VideoWallpaper2 callbacks hop back to Main to show dialog
                                    // (0, 0).
                                    GlobalScope.launch(Dispatchers.IO) {
                                        val wallpaperManager =
                                            WallpaperManager.getInstance(this@DynamicPlayerFragment.context)
                                        // Passes true when a live wallpaper is already active
                                        // (wallpaperInfo is non-null) and "video_desktop_path" in
                                        // shared prefs is non-empty. Otherwise it passes false.
                                        if (wallpaperManager.wallpaperInfo != null && Kue.kue.getSp()
                                                .getString(
                                                    "video_desktop_path",
                                                    ""
                                                ) != ""
                                        ) {
                                            LogUtils.debug("测试", "===VIDEO_DESKTOP_PATH=111")
                                            VideoWallpaper2.setVideoWallpaper(
                                                this@DynamicPlayerFragment,
                                                path,
                                                true
                                            ) {
                                                GlobalScope.launch(Dispatchers.Main) {
                                                    showDialog(0, 0)
                                                }
                                            }
                                        } else {
                                            VideoWallpaper2.setVideoWallpaper(
                                                this@DynamicPlayerFragment,
                                                path,
                                                false
                                            ) {
                                                LogUtils.debug("测试", "===VIDEO_DESKTOP_PATH=333")
                                                GlobalScope.launch(Dispatchers.Main) {
                                                    showDialog(0, 0)

                                                }

                                            }
                                        }
                                    }
                                } catch (ex: Exception) {

                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * Walks the RecyclerView's attached children and reads each ViewHolder from the view's tag. It
     * acts on the first holder whose mPosition equals position, then stops. The ad branch is taken
     * when that holder's frame_ad is visible; the plain branch is taken otherwise.
     */
    private fun startPlay(position: Int) {
        LogUtils.d("测试====startPlay" + position)
        val count = recyclerView?.childCount ?: 0;
        for (i in 0 until count) {
            val view = recyclerView?.getChildAt(i)
            if (view?.tag is DynamicWallpaperAdapter.ViewHolder) {
                val viewHold = view.tag as DynamicWallpaperAdapter.ViewHolder
                if (viewHold.frame_ad.visibility == View.VISIBLE && viewHold.mPosition == position) {
                    //释放之前的视频控件并重新设置新的视频地址
                    videoView?.release();
                    VideoPlayerManager.setCurrentPlayer(videoView);

                    val item = dataList[position]
                    val proxyUrl = proxyManager?.getProxyUrl(item.url)
                    LogUtils.i("startPlay: position: $position  url: $proxyUrl  ")
                    // The voice button is hidden when the proxy URL is null or empty, and the
                    // player is attached only when that URL is not blank.
                    voiceButton?.isGone = proxyUrl.isNullOrEmpty()
                    if (!proxyUrl.isNullOrBlank()) {
                        videoView?.setUrl(proxyUrl)
                        controller?.addControlComponent(viewHold.mTikTokView, true)
                        // Inserted at index 0, so the video is drawn beneath the page's other
                        // views in the container.
                        viewHold.container.addView(videoView, 0);
                    }
                    // Updated even when nothing is attached, so a later reselection of this page
                    // is skipped by onPageSelected.
                    currentPos = position
                    LogUtils.d("测试====mCurPos" + currentPos)

                    // onFragmentFirstVisible sets ad_frame to false on every incoming item. For
                    // those items, this branch hides the ad frame, shows a disabled TikTok view,
                    // marks load_ad_failed and starts playback.
                    if (dataList[position].ad_frame) {
                        viewHold.frame_ad.visibility = View.VISIBLE
                        viewHold.mTikTokView.visibility = View.GONE;
                    } else {
                        viewHold.frame_ad.visibility = View.GONE
                        viewHold.mTikTokView.visibility = View.VISIBLE

                        viewHold.mTikTokView.isEnabled = false

                        item.load_ad_failed = true
                        videoView?.start()
                    }
                    break;
                } else if (viewHold.mPosition == position) {
                    //释放之前的视频控件并重新设置新的视频地址
                    videoView?.release();

                    VideoPlayerManager.setCurrentPlayer(videoView);
                    val item = dataList[position]
                    val proxyUrl = proxyManager?.getProxyUrl(item.url)
                    LogUtils.i("startPlay: position: $position  url: $proxyUrl  ")
                    voiceButton?.isGone = proxyUrl.isNullOrEmpty()
                    if (!proxyUrl.isNullOrBlank()) {
                        videoView?.setUrl(proxyUrl)
                        controller?.addControlComponent(viewHold.mTikTokView, true)
                        viewHold.container.addView(videoView, 0);
                        videoView?.start()
                    }
                    currentPos = position
                    LogUtils.d("测试====mCurPos" + currentPos)
                    break;
                }
            } else {
                // The walk ends at the first child whose tag is not a ViewHolder, even if a
                // matching holder follows it.
                break
            }
        }
    }


    /**
     * Receives the ViewModel list, which the observer passes only when it is non-empty. For
     * example, with 10 items and 5 new ones, the insert is notified at index 10 for 5 items. An
     * empty page steps page back from 3 to 2, but leaves page 1 at 1.
     */
    private fun appendData(list: List<PaperListData>?) {
        isLoading = false;
        if (list.isNullOrEmpty()) {
            //当一页加载为空时,页码回退
            if (page > 1) {
                page--;
            }
        } else {
            val count = dataList.size;
            dataList.addAll(list);
            // count, the size before the append, is the index of the first new item.
            adapter?.notifyItemRangeInserted(count, list.size)
        }
    }

    /**
     * dialogType is stored as the dialog's type and paperType as its paperType. isSetting is
     * cleared even if the dialog can't be shown. The retry callback uses 0 for home screen (false)
     * and anything else for lock screen (true).
     */
    private fun showDialog(dialogType: Int, paperType: Int) {
        val suc = SettingSucFailDialog.newInstance();
        isSetting = false
        LogUtils.debug("测试", "showDialog" + dialogType + "==" + paperType + "===mCurPos=" + currentPos)
        if (fragmentManager == null) {
            return
        }
        suc.type = dialogType
        suc.paperType = paperType
        // The retry re-reads the item at currentPos and repeats setWallpaper's choice between url
        // and pic, with the flag given by the table above.
        suc.setFailBack = { i ->
            val data = dataList[currentPos]
            if (i == 0) {
                if (data.url.isNullOrEmpty()) {
                    setImageWallpaper(false, data.pic, data.id)
                } else {
                    setVideoWallpaper(false, data.url, data.id)
                }
            } else {
                if (data.url.isNullOrEmpty()) {
                    setImageWallpaper(true, data.pic, data.id)
                } else {
                    setVideoWallpaper(true, data.url, data.id)
                }
            }
        }

        // The tag comes from Math.random, so each dialog is added under its own tag string.
        suc.show(this@DynamicPlayerFragment.childFragmentManager, (Math.random()).toString())
    }

    /**
     * Remembers the view and sets its enabled state. view must be non-null because of the !!
     * dereference.
     */
    private fun setSelectedViewEnabled(view: View?, isEnable: Boolean) {
        selectedView = view
        view!!.isEnabled = isEnable
    }

    private val viewModel: WallpaperViewModel
        get() = viewModelLazy.value

    /**
     * For REQUEST_WALLPAPER_CODE, OK shows type 0 and any other result shows type 1.
     * settingRequestCode shows (0, 1) whatever the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes other than these two show no dialog.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == VideoWallpaper2.REQUEST_WALLPAPER_CODE) {
                showDialog(0, 0);
            } else if (requestCode == settingRequestCode) {
                showDialog(0, 1)
            }
        } else {
            if (requestCode == VideoWallpaper2.REQUEST_WALLPAPER_CODE) {
                LogUtils.debug("测试", "showDialog 2222")
                showDialog(1, 0);
            } else if (requestCode == settingRequestCode) {
                showDialog(0, 1);
            }
        }
    }


    override fun onBackPressed(): Boolean {
        isSetting = false
        // Set before navigating back, so pending download callbacks skip their view updates.
        isExiting = true

        EventReporter.report(
            "user_action",
            listOf("wallpaper", "wallpaper_back_click", "null", "null", "null", "null")
        )
        goBack()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept so onFragmentFirstVisible can look up its child views.
        rootView = inflater.inflate(R.layout.fragment_dynamic_player, container, false)
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the shared player along with the view hierarchy.
        videoView?.release()
    }

    /**
     * Finds views and reads arguments before building the pager. The defaults are pageType -1,
     * type 1, position 0, page 1, categoryId -1 and isBanner false. A missing "data" argument
     * makes the non-null cast throw.
     */
    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        //初始化页面数据
        viewPager = rootView?.findViewById(R.id.viewPager2)
        progressView = rootView?.findViewById(R.id.progress_view)
        backButton = rootView?.findViewById(com.zm.sport_zy.R.id.iv_back)
        voiceButton = rootView?.findViewById(R.id.iv_voice)
        progressBar = rootView?.findViewById(R.id.progress)
        settingPaperLayout = rootView?.findViewById(R.id.setting_paper_fl)
        pageType = arguments?.getInt("pageType", -1) ?: -1
        type = arguments?.getInt("type", 1) ?: 1
        position = arguments?.getInt("position", 0) ?: 0
        page = arguments?.getInt("page", 1) ?: 1
        categoryId = arguments?.getInt("categoryId", -1) ?: -1
        isBanner = arguments?.getBoolean("isBanner", false) ?: false
        tabName = arguments?.getString("tabName") ?: "推荐"
        dataList = arguments?.get("data") as MutableList<PaperListData>
        // Clears ad_frame on every item, so startPlay takes the path that shows the TikTok view
        // and starts playback.
        for (i in dataList.indices) {
            dataList[i].ad_frame = false
        }

        // On the preview path, each non-empty ViewModel emission is appended, and the empty-list
        // exit below does not apply.
        if (isFirstPreview) {
            viewModel.paperListLiveData.observe(this, Observer { list ->
                if (list.isNotEmpty()) {
                    appendData(list)
                }
            })

            proxyManager = VideoProxyManager.getInstance(context)
            initView()
        } else {
            //数据为空就返回
            if (dataList.isEmpty()) {
                // On the normal path, an empty list navigates back before any view setup.
                router.back()
                return
            }
            // Uses the same six-from-end threshold as onPageSelected.
            if (position > (dataList.size - 6)) {
                loadMore();
            }
            proxyManager = VideoProxyManager.getInstance(context)
            initView()
        }


    }

    override fun onPause() {
        super.onPause()
        // The player follows the fragment lifecycle: it pauses here and resumes in onResume.
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }


}
