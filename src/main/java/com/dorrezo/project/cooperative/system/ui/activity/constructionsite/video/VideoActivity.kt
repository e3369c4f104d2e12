/*
 * Plays one camera's stream above a three-tab pager and labels the tabs with camera counts that
 * the presenter returns through getTotal. The presenter chooses a stream through setVideo, which
 * decides whether to replace, prepare or start it. Tagged controls on the player send press and
 * release commands for the held video through control2. The held video is saved into the instance
 * state and read back in onCreate, and Jzvd is paused, resumed and released with the activity's
 * lifecycle.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.bean.SiteCameraTotalBean
import com.dorrezo.project.cooperative.system.databinding.ActivityVideoBinding
import com.dorrezo.project.cooperative.system.model.site.VideoListModel
import com.dorrezo.project.cooperative.system.tools.visible
import com.dorrezo.project.cooperative.system.widget.JZMediaExo
import org.jetbrains.anko.dip

class VideoActivity :
        BindingActivity<VideoContract.View, VideoContract.Presenter, ActivityVideoBinding>(),
        VideoContract.View {

    lateinit var adapter: FragmentPagerAdapter

    /**
     * The video currently shown and the target of control commands. It stays null until setVideo
     * accepts one or a saved state restores one.
     */
    var normal = 0

    var video: VideoListModel? = null

    /**
     * The adapter keeps this same list object, so getTotal's in-place edits change the tab labels
     * without a new adapter.
     */
    var titleList = mutableListOf("全部", "正常", "离线")

    override fun initPresenter() = VideoPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that onSaveInstanceState writes, so a recreated activity shows the same
        // stream. The player is hidden when there is no URL, for example on a fresh start.
        video = savedInstanceState?.getParcelable("video")
        binding.videoPlayer.setUp(
            video?.playUrl,
            video?.cameraName
        )
        binding.videoPlayer.visibility = if (video?.playUrl != null) View.VISIBLE else View.GONE
    }

    override fun initView() {
        initPort()

        adapter = Adapter(supportFragmentManager, titleList)

        binding.viewPager.adapter = adapter
        // With three pages, a limit of 3 keeps every tab's fragment alive instead of recreating it
        // when the user switches tabs.
        binding.viewPager.offscreenPageLimit = adapter.count
        binding.tabLayout.setOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // A tab is unselected on every switch, so each tab change asks for fresh counts.
                requestTotalCountChanged()
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

        })
        binding.tabLayout.setOnClickListener {
            presenter.getTotal(this)
        }
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        requestTotalCountChanged()

        // Controls carrying a tag send their tag as the control command
        val controllerParent = binding.videoPlayer.getChildAt(0) as ViewGroup
        // Only direct children of the player's first child view are scanned, and a child without a
        // tag gets no listener.
        controllerParent.children.filter { it.tag != null }.forEach { iter ->
            iter.setOnTouchListener { v, event ->
                return@setOnTouchListener control2(v, event)
            }
        }
        binding.videoPlayer.findViewById<View>(R.id.controlRefresh).setOnClickListener {
            // Rebuilds the player for the held video in its current screen mode, then clicks start
            // to begin playback right away.
            binding.videoPlayer.setUp(
                video?.playUrl,
                video?.cameraName,
                binding.videoPlayer.screen,
                JZMediaExo::class.java
            )
            binding.videoPlayer.startButton.performClick()
        }

        binding.videoPlayer.setupActivity(this)
    }

    fun initPort() {
        this.title = "视频监控"
        showTitleLine()
    }

    class Adapter(fm: FragmentManager, list: List<String>) : FragmentPagerAdapter(
        fm,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        var title = list

        val frags = listOf(
            VideoFragment(
                "全部",
                0,
            ),
            VideoFragment(
                "正常",
                1,
            ),
            VideoFragment(
                "离线",
                2,
            )
        )

        override fun getCount() = frags.size

        override fun getItem(position: Int) = frags[position]

        /**
         * Labels come from the shared title list rather than from the fragments, so getTotal's
         * counts appear on the tabs.
         */
        override fun getPageTitle(position: Int) = title[position]
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_video
    }

    override fun setVideoList(list: List<VideoListModel>, total: Int) {
    }

    /**
     * Sends 1 on press and 0 on release or cancel for the command in the view's tag. Returning
     * true consumes the touch so the release also reaches this method. Other actions, such as
     * moves, and a null video return false.
     */
    fun control2(v: View, event: MotionEvent): Boolean {
        if (video == null) return false

        val cmd = v.tag.toString()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("TAG", "执行按下事件-> $cmd - 1")
                presenter.control(
                    video!!,
                    cmd,
                    1,
                    this
                )
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                Log.e("TAG", "执行松开事件-> $cmd - 0")
                presenter.control(
                    video!!,
                    cmd,
                    0,
                    this
                )
            }
            else -> {
                return false
            }
        }
        return true
    }

    override fun onResume() {
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onPause() {
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onDestroy() {
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // In fullscreen, Back only returns the player to normal size and leaves the activity open.
        if (binding.videoPlayer.screen == Jzvd.SCREEN_FULLSCREEN) {
            binding.videoPlayer.gotoNormalScreen()
            return
        }
        super.onBackPressed()
    }


    fun requestTotalCountChanged() {
        presenter.getTotal(this)
    }

    override fun setVideo(video: VideoListModel?, play: Boolean) {
        if (video == null) return
        // A call without play never replaces a held video. With play=false it only takes effect
        // when nothing is held yet, and that video is then adopted.
        if (play.not() && this.video != null) return
        if (play || this.video == null) this.video = video
        // For a dynamic URL the presenter is asked for a new address, and the player is set up
        // with the current one meanwhile.
        if (video.isDynamicPlayUrl == 1) {
            presenter.getVideoUrl(video, play, this@VideoActivity)
            binding.videoPlayer.setUp(
                video.playUrl,
                video.cameraName,
                binding.videoPlayer.screen,
                JZMediaExo::class.java
            )
        } else {
            binding.videoPlayer.visible()
            if (play) {
                binding.videoPlayer.setUp(
                    video.playUrl,
                    video.cameraName,
                    binding.videoPlayer.screen,
                    JZMediaExo::class.java
                )
                // Clicking start makes playback begin at once for an explicit play request.
                binding.videoPlayer.startButton.performClick()
            } else {
                // Player states 0, 6 and 7 of the Jzvd player
                if (binding.videoPlayer.state in arrayOf(0, 6, 7)) {
                    binding.videoPlayer.setUp(
                        video.playUrl,
                        video.cameraName,
                        binding.videoPlayer.screen,
                        JZMediaExo::class.java
                    )
                    // Returning here skips the control flag and cover image below, so the player
                    // is prepared but not started.
                    return
                }
            }
        }
        // The control flag is on only when isControl is 1, and the cover falls back to the empty
        // drawable while loading or on error.
        with(binding.videoPlayer) {
            setControl(video.isControl == 1)
            Glide.with(this@VideoActivity)
                .load(video.coverUrl)
                .apply(
                    RequestOptions.centerCropTransform()
                        .transform(RoundedCorners(this@VideoActivity.dip(12)))
                        .error(R.drawable.empty)
                        .placeholder(R.drawable.empty)
                ).into(binding.videoPlayer.cover)
        }
    }

    override fun getTotal(bean: SiteCameraTotalBean?) {
        // The list is rebuilt in a fixed order (all, normal, offline) to match page positions 0, 1
        // and 2. notifyDataSetChanged makes the linked tab layout read the new labels.
        titleList.clear()
        titleList.add("全部（${bean?.total}）")
        titleList.add("正常（${bean?.normal}）")
        titleList.add("离线（${bean?.abnormal}）")
        adapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("video", video)
    }
}
