/*
 * Customises the JzvdStd player with its own layout, a cover image, a bottom bar and an optional
 * control group. The constructor adds a draw listener that keeps the bottom bar in step with the
 * start button. It also wires the full-screen button to clickFullscreen, which switches between
 * gotoFullscreen and the overridden gotoNormalScreen. setScreenFullscreen and setScreenNormal
 * switch the extra views, and isControl decides whether the control group appears in full screen.
 * Callers set jzvdContext through setupActivity and the cover image through setCover.
 */
package com.dorrezo.project.cooperative.system.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import cn.jzvd.JZUtils
import cn.jzvd.JzvdStd

import com.bumptech.glide.Glide
import com.dorrezo.project.cooperative.system.R

class VideoPlayer : JzvdStd {
    /**
     * These views are looked up lazily, on first use, in the layout named by getLayoutId.
     */
    val cover: ImageView by lazy { findViewById(R.id.cover) }
    private val bottom: View by lazy { findViewById(R.id.bottom) }
    private val fullScreen: View by lazy { findViewById(R.id.fullScreen) }
    private val controlGroup: View by lazy { findViewById(R.id.controlGroup) }
    private var isControl = true

    fun isControl(): Boolean {
        return isControl
    }

    fun setControl(control: Boolean) {
        isControl = control
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_player
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Runs on every draw pass; the bottom bar shows when screen equals 1 or when the start
        // button is visible.
        startButton.viewTreeObserver.addOnDrawListener {
            val show = screen == 1 || startButton.visibility == View.VISIBLE
            bottom.visibility = if (show) View.VISIBLE else View.GONE
        }
        fullScreen.setOnClickListener { clickFullscreen() }
    }

    constructor(context: Context) : this(context, null)

    override fun gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis()//退出全屏的时间
        val vg = JZUtils.scanForActivity(jzvdContext).window.decorView as ViewGroup
        vg.removeView(this)
        // Any view left at blockIndex in the last container is removed. The player goes back into
        // that slot with its saved layout params, and only then is the container popped.
        if (CONTAINER_LIST.last.childCount > blockIndex) {
            CONTAINER_LIST.last.removeViewAt(blockIndex)
        }
        CONTAINER_LIST.last.addView(this, blockIndex, blockLayoutParams)
        CONTAINER_LIST.pop()
        setScreenNormal()
        JZUtils.showStatusBar(jzvdContext)
        JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION)
        JZUtils.showSystemUI(jzvdContext)
    }

    override fun clickFullscreen() {
        if (jzDataSource == null) {
            return;
        }

        if (screen == SCREEN_FULLSCREEN) {
            gotoNormalScreen()
        } else {
            Log.d("JZVD", "toFullscreenActivity [" + hashCode() + "] ");
            gotoFullscreen()
        }
    }

    fun setupActivity(act: Activity) {
        jzvdContext = act
    }

    fun setCover(url:String){
        Glide.with(this).load(url).into(cover)
    }

    fun setCover(res:Int){
        Glide.with(this).load(res).into(cover)
    }

    /**
     * The cover stays visible until playback starts here, after the superclass has handled the
     * click.
     */
    override fun clickStart() {
        super.clickStart()
        cover.visibility = View.GONE
    }

    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        fullScreen.isSelected = true
        controlGroup.visibility = if (isControl) View.VISIBLE else View.GONE
        bottom.visibility = View.VISIBLE
    }

    override fun setScreenNormal() {
        super.setScreenNormal()
        fullScreen.isSelected = false
        controlGroup.visibility = View.GONE
        bottom.visibility = View.GONE
    }

    /**
     * Replaces the superclass logic. In states not listed, the start button's visibility is left
     * as it is, and its selected state marks playback.
     */
    override fun updateStartImage() {
        when (state) {
            STATE_PLAYING -> {
                startButton.visibility = View.VISIBLE
                replayTextView.visibility = GONE
            }
            STATE_AUTO_COMPLETE -> {
                startButton.visibility = View.VISIBLE
                replayTextView.visibility = View.VISIBLE
            }
            STATE_ERROR -> {
                startButton.visibility = View.INVISIBLE
                replayTextView.visibility = GONE
            }
            else -> {
                replayTextView.visibility = GONE
            }
        }
        startButton.isSelected = state == STATE_PLAYING
    }

    /**
     * Left empty, so the start button keeps the size set by the layout.
     */
    override fun changeStartButtonSize(size: Int) {

    }

}
