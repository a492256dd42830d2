/*
 * Turns horizontal scrolling across three full-width cards into a synchronized welcome animation,
 * and snaps each gesture to a neighbouring card. Every scroll change runs onScrollChanged, whether
 * it comes from the finger or from the snap animator. That method maps scrollX to a foreground
 * Lottie frame, the background Lottie progress and tint, a container tint, text and pager-dot
 * alphas, and a card-change callback. On release, touch is locked and fling picks a target card
 * and animates scrollX to it. After 300 ms touch is re-enabled and the foreground plays forward to
 * that card's resting frame.
 */
package prilatia.net.optixapp.widgets

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Scroller
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.SimpleLottieValueCallback
import prilatia.net.optixapp.R

/**
 * measuredWidth is treated as the width of one card, so card k rests at scrollX = k *
 * measuredWidth.
 */
class WelcomeScreenAnimationPager(context: Context, attrs: AttributeSet) : HorizontalScrollView(context, attrs) {
    private var animationView: LottieAnimationView? = null
    private var animationBgView: LottieAnimationView? = null
    private var animationContainerView: View? = null
    private var pagerDotsLayout: LinearLayout? = null
    /**
     * Holds the last card computed by onScrollChanged as round(swipePercent); comparing it with
     * the new value decides whether the listener fires.
     */
    private var currentCard: Int = 0
    /**
     * Is +1 when the last recorded drag moved toward higher scrollX and -1 toward lower. It is
     * reset to 0 on ACTION_DOWN. fling uses it to settle slow releases.
     */
    private var swipeDirection: Int = 0
    private var lastSwipePosition: Int = 0
    /**
     * Is the scroll fraction (0 at the first card, 1 at the last) captured on ACTION_DOWN. It
     * stays fixed through the snap animation, so onScrollChanged keeps interpolating from the card
     * where the gesture began.
     */
    private var scrollStartingPercent = 0f
    /**
     * Is the nearest card at touch-down; fling never lands more than one card away from it.
     */
    private var scrollStartingAtCardIndex = 0
    private var isFlinging = false
    /**
     * bgColors, the three text containers and the seven animationStates (2 * 3 + 1) are all sized
     * to this count, so changing it alone breaks their indexing.
     */
    private var itemsCount = 3
    private var scroller: Scroller
    private var scrollViewAnimator: ValueAnimator? = null

    /**
     * Odd index 2k+1 is the resting frame of card k (25, 107, 170). Even index 2k is the frame a
     * forward drag reaches on arriving at card k. The step from there to the next odd state is
     * played by startAnimateRunnable.
     */
    internal val animationStates = floatArrayOf(
        0f, 25f, 57f, 107f, 136f, 170f, 185f
    )

    /**
     * Holds one red, green, blue, alpha set per card as 0..1 fractions; onScrollChanged blends
     * adjacent entries and scales each channel by 255.
     */
    private val bgColors = arrayOf(
        floatArrayOf(0.74118f, 0.75686f, 0.92157f, 0.25f),
        floatArrayOf(0.74118f, 0.92157f, 0.77255f, 0.25f),
        floatArrayOf(0.92157f, 0.75686f, 0.74118f, 0.25f)
    )

    private var bgColor = bgColors[0]

    private var flingCheckHandler: Handler? = null
    /**
     * Runs 100 ms after ACTION_UP. If nothing has called fling for this release, isFlinging is
     * still false, and this forces fling(0) so the view still snaps to a card.
     */
    private var flingCheckRunnable: Runnable = Runnable {
        if (!isFlinging) {
            fling(0)
            isFlinging = false
        }
    }

    private var animationUnlockHandler: Handler? = null
    /**
     * Re-enables touch once the 300 ms lock set on release or fling has passed.
     */
    private var animationUnlockRunnable: Runnable = Runnable {
        isEnabled = true
    }

    private var startAnimateHandler: Handler? = null
    /**
     * Runs 300 ms after fling starts, so after the 250 ms snap has finished, and plays the
     * foreground to the nearest card's resting frame.
     */
    private var startAnimateRunnable: Runnable = Runnable {
        val lottiePercentDone = scrollX.toFloat() / (measuredWidth.toFloat() * (itemsCount - 1))
        // Example: scrollX = measuredWidth gives 0.5, then round(0.5 * 2) * 2 + 1 = 3, which is
        // frame 107; the result is clamped to 0..6.
        val stateNow = Math.min(Math.round(lottiePercentDone * (itemsCount - 1)) * 2 + 1, animationStates.size - 1)
        val stateNowMax = Math.max(stateNow, 0)

        if (animationView?.frame != animationStates[stateNowMax].toInt()) {
            val currentFrame = animationView?.frame ?: 0
            val nextFrame = animationStates[stateNowMax].toInt()

            // Playback only runs forward; if the current frame is already past the resting frame,
            // the view stays where the drag left it.
            if (currentFrame < nextFrame) {
                animationView?.cancelAnimation()
                animationView?.speed = 1.75f
                // Widens the single-frame range that onScrollChanged pinned, so playAnimation runs
                // from the current frame to the resting frame at 1.75x speed.
                animationView?.setMinAndMaxFrame(currentFrame, nextFrame)
                animationView?.playAnimation()
            }
        }
        // Unlocks touch here as well, and removes the pending unlock because it would only repeat
        // this.
        isEnabled = true
        animationUnlockHandler?.removeCallbacks(animationUnlockRunnable)
    }

    /**
     * Handler() with no arguments binds to the constructing thread's Looper, so the posted
     * runnables run on the thread that built the view.
     */
    init {
        scroller = Scroller(context)
        animationUnlockHandler = Handler()
        flingCheckHandler = Handler()
        startAnimateHandler = Handler()
    }

    fun getCurrentCard() : Int {
        return this.currentCard
    }

    /**
     * Only stores the index and does not scroll. The next onScrollChanged replaces it with the
     * card under scrollX and fires the listener if the two differ.
     */
    fun setCurrentCard(index: Int) {
        this.currentCard = index
    }

    fun setupAnimations(containerView: View, animation: LottieAnimationView, bgAnimation: LottieAnimationView, pagerDotsLayout: LinearLayout) {
        this.animationContainerView = containerView
        this.animationView = animation
        this.animationBgView = bgAnimation
        this.pagerDotsLayout = pagerDotsLayout
        // onScrollChanged reads scrollX itself rather than its arguments, so this call syncs
        // frame, alphas and dots to the current position.
        onScrollChanged(0, 0, 0, 0)

        // Each callback returns an Int fixed at creation, so onScrollChanged must register fresh
        // ones to change the tint.
        val bgColorInt = Color.argb((bgColors[0][3] * 255.0f).toInt(), (bgColors[0][0] * 255.0f).toInt(), (bgColors[0][1] * 255.0f).toInt(), (bgColors[0][2] * 255.0f).toInt())

        animationBgView?.addValueCallback(
            KeyPath("background Outlines", "Group 1", "Fill 1"),
            LottieProperty.COLOR, object : SimpleLottieValueCallback<Int> {
                override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
                    return bgColorInt
                }
            }
        )

        animationBgView?.addValueCallback(
            KeyPath("background Outlines", "Group 1", "Fill 1"),
            LottieProperty.OPACITY, object : SimpleLottieValueCallback<Int> {
                override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
                    // Lottie opacity runs 0..100, so an alpha of 0.25 becomes 25.
                    return (bgColors[0][3] * 100.0f).toInt()
                }
            }
        )

        val containerColorInt = Color.argb((bgColors[0][3] * 0.02f).toInt(), (bgColors[0][0] * 255.0f).toInt(), (bgColors[0][1] * 255.0f).toInt(), (bgColors[0][2] * 255.0f).toInt())
        animationContainerView?.setBackgroundColor(containerColorInt)
    }


    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // While locked, touches are not consumed, so a new drag cannot start until the unlock
        // runs.
        if (!isEnabled) {
            return false
        }

        // Any touch cancels a pending resting-frame playback and a running snap, so the finger
        // takes over the scroll position.
        startAnimateHandler?.removeCallbacks(startAnimateRunnable)
        scrollViewAnimator?.cancel()

        if (ev?.getAction() == MotionEvent.ACTION_DOWN) {
            isFlinging = false
            // Example: scrollX of 1.6 card widths rounds to start card 2.
            scrollStartingAtCardIndex = Math.round(scrollX.toFloat() / measuredWidth.toFloat())
            lastSwipePosition = scrollX
            scrollStartingPercent = scrollX.toFloat() / (measuredWidth.toFloat() * (itemsCount - 1))
            swipeDirection = 0
            animationUnlockHandler?.removeCallbacks(animationUnlockRunnable)
        } else if (ev?.getAction() == MotionEvent.ACTION_UP) {
            flingCheckHandler?.removeCallbacks(flingCheckRunnable)
            flingCheckHandler?.postDelayed(flingCheckRunnable, 100)

            // Touch stays disabled for 300 ms. fling posts the same unlock again, and
            // removeCallbacks keeps only one pending.
            isEnabled = false
            animationUnlockHandler?.removeCallbacks(animationUnlockRunnable)
            animationUnlockHandler?.postDelayed(animationUnlockRunnable, 300)
        }

        return super.onTouchEvent(ev)
    }

    /**
     * Recomputes every scroll-driven visual from scrollX and the touch-down state alone.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        val lottiePercentDone = scrollX.toFloat() / (measuredWidth.toFloat() * (itemsCount - 1))
        // lottiePercentDone runs 0..1 across all cards, so the background covers progress
        // 0.2..0.7, clamped to 0..1.
        val bgSinePercent = 0.2f + lottiePercentDone * 0.5f
        animationBgView?.progress = Math.min(Math.max(0.0f, bgSinePercent), 1.0f)

        // Moves smaller than 5 px neither change the direction nor move the reference position.
        if (Math.abs(lastSwipePosition - scrollX) > 5) {
            if (lastSwipePosition < scrollX) {
                swipeDirection = 1
            } else {
                swipeDirection = -1
            }

            lastSwipePosition = scrollX
        }

        // These are in card units: 0, 1 and 2 at the three cards.
        val swipeStartPercent = (itemsCount - 1) * scrollStartingPercent
        var swipePercent = (itemsCount - 1) * lottiePercentDone
        var targetFrame = animationView?.frame ?: 0
        // In the first-card and last-card branches these white defaults remain as the next color;
        // colorPercent there is swipePercent % 1.
        var bgColorCurrent = floatArrayOf(1.0f, 1.0f, 1.0f, 0.25f)
        var bgColorNext = floatArrayOf(1.0f, 1.0f, 1.0f, 0.25f)

        // At scrollX 0 the frame is (1 + 0) * 25 = 25, which is card 0's resting frame.
        if (lottiePercentDone <= 0 && swipeStartPercent <= 0) {
            //first card
            targetFrame = ((1 + lottiePercentDone * 6) * 25).toInt()
            bgColorCurrent = bgColors[0]
        } else if (lottiePercentDone >= 1 && swipeStartPercent >= itemsCount - 1) {
            //last card
            targetFrame = (animationStates.get(animationStates.size - 2)
                + (lottiePercentDone - 1) * 6 * 15).toInt()
            bgColorCurrent = bgColors[itemsCount - 1]
        } else if (swipePercent >= swipeStartPercent) {
            //swiping next card

            val swipePercentUpdated = Math.min(swipePercent,
                Math.floor((swipeStartPercent + 1).toDouble()).toFloat())
            // A drag is capped one card past its start; for example, a start of 0.3 caps at
            // floor(1.3) = 1.
            swipePercent = swipePercentUpdated
            // Dragging from card 0 to 0.5 gives stateFrom 1 (frame 25) and stateTo ceil(0.5) * 2 =
            // 2 (frame 57), so the frame is 0.5 * 32 + 25 = 41.
            val stateFrom = Math.max(
                Math.min(Math.floor(swipeStartPercent.toDouble()).toFloat().toInt() * 2 + 1, animationStates.size - 1),
                0
            )
            val stateTo = Math.max(
                Math.min(Math.ceil(swipePercentUpdated.toDouble()).toFloat().toInt() * 2, animationStates.size - 1),
                0
            )

            val frameFrom = animationStates[stateFrom]
            val frameTo = animationStates[stateTo]

            targetFrame = ((swipePercentUpdated - swipeStartPercent) * (frameTo - frameFrom) + frameFrom).toInt()
            // Floor and ceil select the two cards around the position; at a whole card both name
            // the same entry.
            bgColorCurrent = bgColors[Math.floor(swipePercentUpdated.toDouble()).toFloat().toInt()]
            bgColorNext = bgColors[Math.ceil(swipePercentUpdated.toDouble()).toFloat().toInt()]
        } else if (swipePercent < swipeStartPercent) {
            //swiping prev card

            val swipePercentUpdated = Math.max(swipePercent, Math.ceil((swipeStartPercent - 1).toDouble()).toFloat())
            // A backward drag is capped one card before its start.
            swipePercent = swipePercentUpdated
            // Dragging from card 1 back to 0.5 gives stateFrom 3 (frame 107) and stateTo 1 (frame
            // 25), so the frame is 107 - 0.5 * 82 = 66.
            val stateFrom = Math.max(
                Math.min(Math.ceil(swipeStartPercent.toDouble()).toFloat().toInt() * 2 + 1, animationStates.size - 1),
                0
            )
            val stateTo = Math.max(
                Math.min(Math.floor(swipePercentUpdated.toDouble()).toFloat().toInt() * 2 + 1, animationStates.size - 1),
                0
            )

            val frameFrom = animationStates[stateFrom]
            val frameTo = animationStates[stateTo]

            targetFrame = (frameFrom - (swipeStartPercent - swipePercentUpdated) * (frameFrom - frameTo)).toInt()
            bgColorCurrent = bgColors[Math.floor(swipePercentUpdated.toDouble()).toFloat().toInt()]
            bgColorNext = bgColors[Math.ceil(swipePercentUpdated.toDouble()).toFloat().toInt()]
        }


        // Setting min and max to the same frame pins the view, so it tracks the finger instead of
        // playing.
        animationView?.setMinAndMaxFrame(targetFrame, targetFrame)
        animationView?.setFrame(targetFrame)


        // Each !! throws if that container is missing from this view's descendants.
        val textContainer1 = findViewById<LinearLayout>(R.id.textContainer1)!!
        val textContainer2 = findViewById<LinearLayout>(R.id.textContainer2)!!
        val textContainer3 = findViewById<LinearLayout>(R.id.textContainer3)!!

        // Container k is fully visible at swipePercent k. It fades out over 0.25 card on its lower
        // side and 0.5 card above (0.35 for the last). At 0.8, container 2 gets 1 - 0.2 / 0.25 =
        // 0.2 and container 1 gets 0.
        if (swipePercent < 0) {
            textContainer1.alpha = 1.0f - Math.min((0 - swipePercent) / 0.25f, 1.0f)
        } else {
            textContainer1.alpha = 1.0f - Math.min((swipePercent - 0) / 0.5f, 1.0f)
        }

        if (swipePercent < 1) {
            textContainer2.alpha = 1.0f - Math.min((1 - swipePercent) / 0.25f, 1.0f)
        } else {
            textContainer2.alpha = 1.0f - Math.min((swipePercent - 1) / 0.5f, 1.0f)
        }

        if (swipePercent < 2) {
            textContainer3.alpha = 1.0f - Math.min((2 - swipePercent) / 0.25f, 1.0f)
        } else {
            textContainer3.alpha = 1.0f - Math.min((swipePercent - 2) / 0.35f, 1.0f)
        }


        // Is the fraction between the floor and ceil cards; at a whole card it is 0, so only the
        // current color shows.
        val colorPercent = (swipePercent % 1).toDouble()

        val r = (bgColorCurrent[0] + (bgColorNext[0] - bgColorCurrent[0]) * colorPercent).toDouble()
        val g = (bgColorCurrent[1] + (bgColorNext[1] - bgColorCurrent[1]) * colorPercent).toDouble()
        val b = (bgColorCurrent[2] + (bgColorNext[2] - bgColorCurrent[2]) * colorPercent).toDouble()
        val a = (bgColorCurrent[3] + (bgColorNext[3] - bgColorCurrent[3]) * colorPercent).toDouble()

        // With alpha 0.25: a1 = 63, fill opacity is 63 / 255 * 100 = 24, and container alpha is
        // ceil(1.26) = 2.
        val a1 = (a * 255).toInt()
        val r1 = (r * 255.0).toInt()
        val g1 = (g * 255.0).toInt()
        val b1 = (b * 255.0).toInt()

        val bgColorInt2 = Color.argb(a1, r1, g1, b1)
        // A new callback capturing this frame's color is registered on every scroll change.
        animationBgView?.addValueCallback(KeyPath("background Outlines", "Group 1", "Fill 1"),
            LottieProperty.COLOR, object : SimpleLottieValueCallback<Int> {
                override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
                    return bgColorInt2
                }
            })

        animationBgView?.addValueCallback(
            KeyPath("background Outlines", "Group 1", "Fill 1"),
            LottieProperty.OPACITY, object : SimpleLottieValueCallback<Int> {
                override fun getValue(frameInfo: LottieFrameInfo<Int>): Int {
                    return ((a1 / 255.0f) * 100.0f).toInt()
                }
            }
        )


        val bgColorInt3 = Color.argb(Math.ceil(a1 * 0.02).toInt(), r1, g1, b1)
        animationContainerView?.setBackgroundColor(bgColorInt3)


        // Math.round rounds halves up, so 0.5 selects card 1.
        val newCard = Math.round(swipePercent)

        //change pagerDots alpha
        for (i in 0..(itemsCount -1)) {
            // getChildAt returns null for an index past the last child, and the safe calls then
            // skip that dot.
            val dot = pagerDotsLayout?.getChildAt(i)
            if (i == newCard) {
                dot?.alpha = 1.0f
            } else {
                dot?.alpha = 0.3f
            }
        }

        //swiped card - notify
        if (currentCard != newCard) {
            // The listener fires before currentCard is updated, and only when the rounded card
            // changes.
            cardIndexChangedListener?.onCardIndexChangedListener(newCard)
        }

        currentCard = newCard

    }


    /**
     * Positive velocityX predicts a higher scrollX. The landing point is turned into one target
     * card, which is reached by a 250 ms animator.
     */
    override fun fling(velocityX: Int) {
        super.fling(0)
        // Tells flingCheckRunnable that this release already produced a fling.
        isFlinging = true
        // The scroller is used only to predict where the fling would land, with maxX capped at
        // the last card. It is never animated.
        scroller.fling(scrollX, 0, velocityX, 0, 0, measuredWidth * (itemsCount - 1), 0, 0)

        // Is the predicted landing point in card units.
        var finalCardCandidate = scroller.finalX.toFloat() / measuredWidth.toFloat()
        val finalCardPercentageCandidate = finalCardCandidate
        var finalCard = finalCardPercentageCandidate

        // Example: a prediction of 1.8 at velocity -200 rounds up to card 2, but at -800 it falls
        // to card 1.
        if (velocityX < -50) { // flinging back
            finalCard = if (finalCardCandidate % 1 > 0.75
                && velocityX > -500
            ) {
                Math.ceil(finalCardCandidate.toDouble()).toFloat()
            } else {
                Math.floor(finalCardCandidate.toDouble()).toFloat()
            }
        } else if (velocityX > 50) { // flinging forward

            // Example: a prediction of 1.2 at velocity 300 stays on card 1, but at 700 it goes to
            // card 2.
            finalCard = if (finalCardCandidate % 1 < 0.25
                && velocityX < 500
            ) {
                Math.floor(finalCardCandidate.toDouble()).toFloat()
            } else {
                Math.ceil(finalCardCandidate.toDouble()).toFloat()
            }
        } else {
            // low velocity: decide by the last drag direction
            if (swipeDirection > 0) {
                // When the drag was forward, passing 0.25 of a card is enough to advance; for
                // example, 0.3 goes to card 1.
                finalCard = if (finalCardCandidate % 1 > 0.25) {
                    Math.ceil(finalCardCandidate.toDouble()).toFloat()
                } else {
                    Math.floor(finalCardCandidate.toDouble()).toFloat()
                }
            } else if (swipeDirection < 0) {
                finalCard = if (finalCardCandidate % 1 > 0.75) {
                    Math.ceil(finalCardCandidate.toDouble()).toFloat()
                } else {
                    Math.floor(finalCardCandidate.toDouble()).toFloat()
                }
            } else {
                finalCard = Math.round(finalCardCandidate).toFloat()
            }
        }

        // Example: a gesture starting on card 0 with a predicted card 2 lands on card 1.
        if (finalCard > scrollStartingAtCardIndex) {
            finalCard = Math.min(scrollStartingAtCardIndex + 1, itemsCount - 1).toFloat()
        } else if (finalCard < scrollStartingAtCardIndex) {
            finalCard = Math.max(0, scrollStartingAtCardIndex - 1).toFloat()
        }


        if (scrollViewAnimator != null) {
            scrollViewAnimator?.cancel()
        }

        // The holder name is only a key read back in the update listener. Each assigned scrollX
        // scrolls the view, which runs onScrollChanged, so every visual follows the snap.
        val scrollViewX = PropertyValuesHolder.ofInt("scrollViewX", scrollX, (finalCard * measuredWidth.toFloat()).toInt())
        scrollViewAnimator = ValueAnimator.ofPropertyValuesHolder(scrollViewX)

        scrollViewAnimator?.duration = 250
        scrollViewAnimator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                scrollX = animation.getAnimatedValue("scrollViewX") as Int
            }
        })
        scrollViewAnimator?.start()

        animationUnlockHandler?.removeCallbacks(animationUnlockRunnable)
        animationUnlockHandler?.postDelayed(animationUnlockRunnable, 300)
        // This is posted without removing an earlier post; onTouchEvent clears it when the next
        // touch arrives.
        startAnimateHandler?.postDelayed(startAnimateRunnable, 300)

    }

    /**
     * Subclasses receive the new card index from onScrollChanged whenever the rounded card under
     * scrollX changes.
     */
    abstract class CardIndexChangedListener {
        abstract fun onCardIndexChangedListener(cardIndex: Int)
    }

    var cardIndexChangedListener: CardIndexChangedListener? = null

}
