/*
 * Shows a player screen for the one CategoryItem passed in as "songInfo", the same key the grid
 * screen pushes to this route. When first visible it fills the title and background, starts the
 * shared MusicPlayer singleton on the item's media URL, and wires one button that toggles pause
 * and resume. An observer on the player's playState swaps the button icon. Destroying the view
 * pauses that same singleton.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bravavik.android.music.MusicPlayer
import com.bravavik.android.music.PlayState
import com.zm.common.BaseFragment
import com.zm.common.extensions.load
import com.zm.sport_zy.R
import com.zm.sport_zy.bean.CategoryItem
import utils.ResUtils

@Route(path = "/module_flavor/play")
class XlybPlayFragment : BaseFragment() {

    /**
     * Must be set from the "songInfo" route argument before onFragmentFirstVisible reads it; as a
     * lateinit property, reading it while unset throws.
     */
    @Autowired
    lateinit var songInfo: CategoryItem

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(ResUtils.getLayoutRes(context, "xlyb_fragment_play"), container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is a process-wide singleton, so without this pause the audio started here
        // would keep going after the screen is gone.
        MusicPlayer.getInstance().pause()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        view?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            router.back()
        }
        view?.findViewById<AppCompatTextView>(ResUtils.getIdRes(context, "tv_title"))?.text = songInfo.title
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "iv_play_bg"))?.load(songInfo.pic_url)
        // Toggles between pause and resume
        view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "iv_play"))?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The branch is chosen from the player's state at click time, so one button
                    // serves both actions.
                    if (MusicPlayer.getInstance().isPlaying) {
                        MusicPlayer.getInstance().pause()
                    } else {
                        MusicPlayer.getInstance().resume()
                    }
                }
            }
        )
        // Playback starts only after the toggle listener is attached.
        MusicPlayer.getInstance().play(songInfo.media_url)
        // Keeps the play button icon in sync with the player state
        MusicPlayer.getInstance().playState.observe(this, object : Observer<PlayState> {
            override fun onChanged(t: PlayState?) {
                // A null state would throw here. States other than PAUSE and PLAYING leave the
                // icon as it is, and the icon shows the action available next: the pause image
                // while playing.
                when (t!!.name) {
                    "PAUSE" -> view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "iv_play"))
                        ?.setImageResource(ResUtils.getBitmapRes(requireContext(), "xlyb_svg_detail_play"))
                    "PLAYING" -> view?.findViewById<AppCompatImageView>(ResUtils.getIdRes(context, "iv_play"))
                        ?.setImageResource(ResUtils.getBitmapRes(requireContext(), "xlyb_svg_detail_pause"))
                }
            }
        })
    }
}
