/*
 * Shows a three-card swipeable welcome screen and a bottom button that finishes onboarding and
 * opens a login screen. onCreate wires the button, passes the views to
 * WelcomeScreenAnimationPager.setupAnimations, and registers a one-shot global layout listener.
 * That listener runs initialLayout, which needs the measured size of contentLayout to place the
 * text cards, the square Lottie animation, its background and the pager dots. It then plays the
 * opening animations, stopping the foreground one just before the pager's second animation state.
 */
package prilatia.net.optixapp.activities.more

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.login.LoginEmailActivity
import prilatia.net.optixapp.login.LoginMethodSelectionActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.WelcomeScreenAnimationPager

class WelcomeLandingActivity : GenericActivity() {
    @Inject lateinit var venueRepository: VenueRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before setContentView, so the injected field is set before any view
        // callback can run.
        PrilatiaApplication.appComponent(this).inject(this)

        setContentView(R.layout.activity_welcome_landing)
        setAllowTermsAndConditionsCheck(false)

        val button = findViewById<Button>(R.id.bottomButton)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                AmplitudeAnalytics.trackEvent(this@WelcomeLandingActivity, "Welcome Landing Screen - bottom button pressed")

                PersistenceUtil.finishOnboarding(this@WelcomeLandingActivity)
                // Records the accepted terms version as the string "5" before either login screen
                // is started.
                PersistenceUtil.setAcceptedTermsAndConditionsVersion(this@WelcomeLandingActivity, 5.toString())

                val venue = APIVenueService.venue
                // A null venue falls through to email login; the method selection screen opens
                // only when a venue is loaded and has ssoSignOn set.
                if (venue != null && venue.ssoSignOn) {
                    val intent = Intent(this@WelcomeLandingActivity, LoginMethodSelectionActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK clears the existing task, so Back from the
                    // login screen does not return to this welcome screen.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    val intent = Intent(this@WelcomeLandingActivity, LoginEmailActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
            }
        })

        val scrollView = findViewById<WelcomeScreenAnimationPager>(R.id.scrollView)
        val contentLayout = findViewById<View>(R.id.contentLayout)
        val animatedImageView = findViewById<LottieAnimationView>(R.id.animatedImageView)
        val animatedImageBgView = findViewById<LottieAnimationView>(R.id.animatedImageBgView)
        val pagerDotsLayout = findViewById<LinearLayout>(R.id.pagerDotsLayout)
        // The views are handed over before layout; their sizes and positions are only set later,
        // in initialLayout.
        scrollView.setupAnimations(contentLayout, animatedImageView, animatedImageBgView, pagerDotsLayout)

        // This is the same view as contentLayout above, looked up again as a FrameLayout.
        val contentLayout2 = findViewById<FrameLayout>(R.id.contentLayout)
        contentLayout2.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first. initialLayout changes layout params and
                // triggers further layout passes, and each run adds another spacer view.
                contentLayout2.viewTreeObserver.removeOnGlobalLayoutListener(this)
                initialLayout()

                // Play the foreground animation from its current frame up to the second card's state
                animatedImageView.speed = 1.25f
                // The animation plays from its current frame to one frame before the second card's
                // state. For example, if animationStates[1] is 60.0, the animation stops at frame
                // 59.
                animatedImageView.setMinFrame(animatedImageView.frame)
                animatedImageView.setMaxFrame(scrollView.animationStates[1].toInt() - 1)
                animatedImageView.playAnimation()

                animatedImageBgView.speed = 1.2f
                // The background plays from its current progress up to 0.2 and fades in at the
                // same time.
                animatedImageBgView.setMinProgress(animatedImageBgView.progress)
                animatedImageBgView.setMaxProgress(.2f)
                animatedImageBgView.playAnimation()

                // The fade takes the background alpha from 0 to 1 over 500 ms, one update per
                // animation frame.
                val fadeInAnimator: ValueAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                fadeInAnimator.setDuration(500)
                fadeInAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                    override fun onAnimationUpdate(animator: ValueAnimator) {
                        animatedImageBgView.setAlpha(animator.getAnimatedValue("alpha") as Float)
                    }
                })
                fadeInAnimator.start()
            }
        })

        // This runs in onCreate, before the layout listener fires. If the foreground animation
        // already has progress, the background progress is clamped into 0.2..0.7; for example, 0.9
        // becomes 0.7.
        if (animatedImageView.getProgress() > 0) {
            if (animatedImageBgView.getProgress() < 0.2f) {
                animatedImageBgView.setProgress(0.2f)
            } else if (animatedImageBgView.getProgress() > 0.7f) {
                animatedImageBgView.setProgress(0.7f)
            }
        }
    }

    /**
     * Must run only after contentLayout has a non-zero width and height, which is why it is called
     * from the global layout listener.
     */
    fun initialLayout() {
        val contentLayout = findViewById<FrameLayout>(R.id.contentLayout)
        // Subtracting 48dp leaves a 24dp margin on each side, matching the 24dp x offset of every
        // text card.
        val paddingHorizontal = AppUtil.dpToPixel(48f)
        val innerWidth = contentLayout.width - paddingHorizontal
        val width = contentLayout.width
        val height = contentLayout.height

        // Scroll view wrapper
        val scrollViewContentLayout = findViewById<FrameLayout>(R.id.scrollViewContentLayout)
        val scrollViewSpacerView = View(this)
        scrollViewSpacerView.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        // A spacer three content widths wide gives the scroll content one page per card.
        scrollViewSpacerView.setLayoutParams(LinearLayout.LayoutParams(width * 3, height))
        scrollViewContentLayout.addView(scrollViewSpacerView)
        scrollViewContentLayout.setLayoutParams(FrameLayout.LayoutParams(width * 3, height))

        // First text container
        val textContainer1 = findViewById<View>(R.id.textContainer1)
        val textTitle1 = findViewById<TextView>(R.id.textTitle1)
        val textSubtitle1 = findViewById<TextView>(R.id.textSubtitle1)
        // Measuring with an exact width and an unspecified height makes measuredHeight the full
        // wrapped height of the text.
        textTitle1.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        textSubtitle1.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        textContainer1.setX(AppUtil.dpToPixelFloat(24f))
        textContainer1.setY(AppUtil.dpToPixelFloat(60f))
        var textContainerHeight1 = textTitle1.measuredHeight
        textContainerHeight1 += textSubtitle1.measuredHeight
        textContainer1.setLayoutParams(FrameLayout.LayoutParams(innerWidth, textContainerHeight1))

        // Second text container
        val textContainer2 = findViewById<View>(R.id.textContainer2)
        val textTitle2 = findViewById<TextView>(R.id.textTitle2)
        val textSubtitle2 = findViewById<TextView>(R.id.textSubtitle2)
        textTitle2.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        textSubtitle2.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        // Each card is shifted right by one page. With a 1080px width, card two starts at 24dp +
        // 1080 and card three at 24dp + 2160.
        textContainer2.setX(AppUtil.dpToPixelFloat(24f) + width)
        textContainer2.setY(AppUtil.dpToPixelFloat(60f))
        var textContainerHeight2 = textTitle2.measuredHeight
        textContainerHeight2 += textSubtitle2.measuredHeight
        textContainer2.setLayoutParams(FrameLayout.LayoutParams(innerWidth, textContainerHeight2))

        // Third text container
        val textContainer3 = findViewById<View>(R.id.textContainer3)
        val textTitle3 = findViewById<TextView>(R.id.textTitle3)
        val textSubtitle3 = findViewById<TextView>(R.id.textSubtitle3)
        textTitle3.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        textSubtitle3.measure(View.MeasureSpec.makeMeasureSpec(innerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        textContainer3.setX(AppUtil.dpToPixelFloat(24f) + width * 2)
        textContainer3.setY(AppUtil.dpToPixelFloat(60f))
        var textContainerHeight3 = textTitle3.measuredHeight
        textContainerHeight3 += textSubtitle3.measuredHeight
        textContainer3.setLayoutParams(FrameLayout.LayoutParams(innerWidth, textContainerHeight3))

        // Height
        val textContainerHeight = Math.max(Math.max(textContainer1.getLayoutParams().height, textContainer2.getLayoutParams().height), textContainer3.getLayoutParams().height)

        // Animations
        val scrollView = findViewById<WelcomeScreenAnimationPager>(R.id.scrollView)
        val animatedImageView = findViewById<LottieAnimationView>(R.id.animatedImageView)
        val animatedImageBgView = findViewById<LottieAnimationView>(R.id.animatedImageBgView)
        val pagerWrapperLayout = findViewById<LinearLayout>(R.id.pagerWrapperLayout)
        // yPos is the top of the animation area: the tallest text plus its 60dp top offset. yPos2
        // is the bottom: above the pager wrapper and 8dp above the button.
        val yPos = textContainerHeight + AppUtil.dpToPixel(60f)
        val bottomButton = findViewById<Button>(R.id.bottomButton)
        val yPos2 = bottomButton.getY() - pagerWrapperLayout.getHeight() - AppUtil.dpToPixel(8f)
        // The animation is a square whose side is the smaller of the pager width and the free
        // vertical space. Example: width 1080, yPos 500, yPos2 1400 gives a 900px side at x = 90
        // and y = 500. When width is the limit, the square is centred vertically in the gap.
        val animationWidth = Math.min(scrollView.getMeasuredWidth().toFloat(), (yPos2 - yPos).toFloat())
        animatedImageView.setX((scrollView.getMeasuredWidth() - animationWidth) / 2)
        animatedImageView.setY((yPos2 - yPos - animationWidth) / 2 + yPos)
        animatedImageView.setLayoutParams(FrameLayout.LayoutParams(animationWidth.toInt(), animationWidth.toInt()))
        // The background spans the full content width, with the same top and height as the
        // foreground square.
        animatedImageBgView.setX(0f)
        animatedImageBgView.setY(animatedImageView.getY())
        animatedImageBgView.setLayoutParams(FrameLayout.LayoutParams(width, animationWidth.toInt()))
        // The pager dots sit directly below the bottom edge of the animation.
        pagerWrapperLayout.setY(animatedImageView.getY() + animationWidth)

        // Each card change logs the same analytics event; the card index itself is not used.
        scrollView.cardIndexChangedListener = object : WelcomeScreenAnimationPager.CardIndexChangedListener() {
            override fun onCardIndexChangedListener(cardIndex: Int) {
                AmplitudeAnalytics.trackEvent(this@WelcomeLandingActivity, "Welcome Landing Screen - animation swiped")
            }
        }

    }
}
