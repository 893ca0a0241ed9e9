/*
 * Touch events reach start and follow through onInterceptTouchEvent until a direction is accepted,
 * then onTouchEvent carries the gesture on to release. start must see each down first: it resets
 * edge and opens the velocity tracker that follow and release use. release either marks the frame
 * opened or springs offset back to zero through moveTo.
 */
package com.zm.sport_zy.lock.library.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.zm.sport_zy.lock.library.model.SlideConfig
import kotlin.math.abs

/**
 * Frame holding a page's content. A drag in one of the configured directions moves the content with
 * the finger; released past the configured share of the frame's size or faster than the minimum
 * speed, it calls the listener's onOpened (once), otherwise the content springs back.
 */
@SuppressLint("ViewConstructor")
class SlideFrame(context: Context, private val config: SlideConfig) : FrameLayout(context) {

    companion object {
        /** Drag directions: from the left edge rightwards, from the right leftwards, down, up. */
        const val EDGE_LEFT = 1
        const val EDGE_RIGHT = 2
        const val EDGE_TOP = 4
        const val EDGE_BOTTOM = 8

        const val STATE_IDLE = 0
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
    }

    /**
     * Listener of the frame. Every method does nothing unless overridden.
     */
    open class OnFrameSlideListener {
        open fun onOpened() {}

        open fun onSlideChange(edgeDrag: Int, percent: Float) {}

        open fun onStateChanged(state: Int) {}
    }

    /**
     * Higher sensitivity lowers the slop: sensitivity 2 turns a 16 px slop into 8 px.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop / config.sensitivity
    /**
     * The edge band is 20 dp, e.g. 60 px at density 3.
     */
    private val edgeSize = 20 * resources.displayMetrics.density
    private var downX = 0f
    private var downY = 0f
    // 0 while the direction is undecided, -1 for a gesture refused, else the EDGE_* being dragged.
    private var edge = 0
    private var offset = 0f
    /**
     * Once true, start marks every later gesture refused, so onOpened runs at most once.
     */
    private var opened = false
    private var tracker: VelocityTracker? = null
    private var settle: ValueAnimator? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> start(ev)
            MotionEvent.ACTION_MOVE -> follow(ev)
        }
        // Children keep the touch until a direction is accepted; from then on the frame takes the
        // gesture.
        return edge > 0
    }

    // The down event reached here through onInterceptTouchEvent already.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> follow(ev)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
        }
        return true
    }

    private fun start(ev: MotionEvent) {
        edge = if (opened) -1 else 0
        downX = ev.x
        downY = ev.y
        settle?.cancel()
        tracker?.recycle()
        tracker = VelocityTracker.obtain().also { it.addMovement(ev) }
    }

    private fun follow(ev: MotionEvent) {
        if (edge < 0) return
        tracker?.addMovement(ev)
        val dx = ev.x - downX
        val dy = ev.y - downY
        if (edge == 0) {
            if (maxOf(abs(dx), abs(dy)) < touchSlop) return
            // Ties count as horizontal; e.g. dx -30 with dy 10 gives EDGE_RIGHT.
            edge = if (abs(dx) >= abs(dy)) {
                if (dx > 0) EDGE_LEFT else EDGE_RIGHT
            } else {
                if (dy > 0) EDGE_TOP else EDGE_BOTTOM
            }
            // && binds tighter than ||: with edgeDirect EDGE_LEFT or EDGE_TOP (5), EDGE_RIGHT (2)
            // gives 2 and 5, which is 0, so it is refused; edgeOnly adds the down-point check.
            if ((config.edgeDirect and edge) == 0 || config.edgeOnly && !atEdge()) {
                edge = -1
                return
            }
            // Keeps ancestors such as a scrolling parent from taking the gesture mid-drag.
            parent?.requestDisallowInterceptTouchEvent(true)
            config.listener?.onStateChanged(STATE_DRAGGING)
        }
        // Clamped to the frame: a left drag of 1200 px in a 1080 px frame stops at 1080, and
        // moving back past the start stops at 0.
        moveTo(when (edge) {
            EDGE_LEFT -> dx.coerceIn(0f, width.toFloat())
            EDGE_RIGHT -> dx.coerceIn(-width.toFloat(), 0f)
            EDGE_TOP -> dy.coerceIn(0f, height.toFloat())
            else -> dy.coerceIn(-height.toFloat(), 0f)
        })
    }

    private fun atEdge() = when (edge) {
        EDGE_LEFT -> downX <= edgeSize
        EDGE_RIGHT -> downX >= width - edgeSize
        EDGE_TOP -> downY <= edgeSize
        else -> downY >= height - edgeSize
    }

    private fun horizontal() = edge == EDGE_LEFT || edge == EDGE_RIGHT

    private fun moveTo(value: Float) {
        offset = value
        for (i in 0 until childCount) {
            if (horizontal()) getChildAt(i).translationX = value else getChildAt(i).translationY = value
        }
        val size = if (horizontal()) width else height
        // Progress as a share of the frame, e.g. offset -270 of width 1080 gives 0.25; 0 before
        // layout.
        config.listener?.onSlideChange(edge, if (size > 0) abs(value) / size else 0f)
    }

    private fun release() {
        val velocityTracker = tracker
        tracker = null
        // Refused or undecided gestures end without any callback.
        if (edge <= 0 || velocityTracker == null) {
            velocityTracker?.recycle()
            return
        }
        velocityTracker.computeCurrentVelocity(1000)
        // Speed in the direction of the drag, in pixels per second.
        val velocity = when (edge) {
            EDGE_LEFT -> velocityTracker.xVelocity
            // Negated so a fling in the drag's direction is positive; a backward fling never
            // opens.
            EDGE_RIGHT -> -velocityTracker.xVelocity
            EDGE_TOP -> velocityTracker.yVelocity
            else -> -velocityTracker.yVelocity
        }
        velocityTracker.recycle()
        val size = if (horizontal()) width else height
        // Reads as (share reached) || fast enough: with width 1080 and release share 0.25, offset
        // 300 opens, and so does offset 100 at 2500 px/s against the default 2000.
        if (size > 0 && abs(offset) / size >= config.distanceForRelease || velocity >= config.minVelocity) {
            opened = true
            config.listener?.onStateChanged(STATE_IDLE)
            config.listener?.onOpened()
            return
        }
        config.listener?.onStateChanged(STATE_SETTLING)
        settle = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = 200
            addUpdateListener { moveTo(it.animatedValue as Float) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Also runs when start cancels the spring-back.
                    config.listener?.onStateChanged(STATE_IDLE)
                }
            })
            start()
        }
    }
}
