/*
 * Shows the game settings menu as a full-height, borderless dialog on the left edge, with the menu
 * built by a GameSettingController that closes the dialog through its callback. After the first
 * layout, and again on each layout change of the menu host, the fragment tries to copy the part of
 * the stream SurfaceView behind the menu with PixelCopy, blur it and give it to the controller as
 * the menu background. The flags isCaptureInFlight, isBackgroundDone and isDestroyed allow at most
 * one capture to be pending, and they stop further attempts once a capture ends or the view is
 * gone. While the view exists, the fragment listens on the event bus and enables the controller's
 * tab layout when the stream reports that it has initialized.
 */
package com.renrivia.game.ui.floatball.v2

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.BarUtils
import com.renrivia.game.R
import com.renrivia.game.comm.NoWeakDialog
import com.renrivia.game.event.StreamSettingsEvent
import com.renrivia.game.manager.EventBusManager
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.stream.activity.StreamActivity
import com.renrivia.game.ui.stream.interfaces.GamePresenterDelegate

import eightbitlab.com.blurview.RenderScriptBlur

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.max
import kotlin.math.min

class GameSettingDialogFragment : DialogFragment() {

    /**
     * Must be set through bindGamePresenter before the view is created; otherwise onCreateView
     * dismisses the dialog at once.
     */
    private var gamePresenter: GamePresenterDelegate? = null
    private var controller: GameSettingController? = null
    /**
     * Run from onDismiss after the superclass has handled the dismissal.
     */
    private var onDismissListener: Runnable? = null

    fun bindGamePresenter(gamePresenter: GamePresenterDelegate?) {
        this.gamePresenter = gamePresenter
    }

    fun setOnDismissListener(onDismissListener: Runnable?) {
        this.onDismissListener = onDismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = NoWeakDialog(requireContext(), 0)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The controller cannot be built without a presenter, so the dialog closes itself and
        // returns an empty placeholder View to satisfy the non-null return type.
        if (gamePresenter == null) {
            dismissAllowingStateLoss()
            return View(requireContext())
        }
        // The controller is built once per view lifecycle, and onDestroyView releases it and sets
        // it to null, so a recreated view gets a new one; the trailing lambda is its close
        // callback.
        if (controller == null) {
            controller = GameSettingController(
                requireActivity(),
                childFragmentManager,
                lifecycle,
                gamePresenter!!
            ) {
                dismissAllowingStateLoss()
            }
            controller?.bind()
        }
        val view = controller?.contentView
        // The first attempt returns early while the host or surface still has zero size, so each
        // later layout of the host retries it.
        controller?.menuBackgroundHost?.addOnLayoutChangeListener(menuLayoutChangeListener)
        // Posting defers the first attempt until after the view's first layout pass.
        view?.post { requestBackgroundIfNeeded() }
        return view!!
    }

    override fun onStart() {
        super.onStart()
        if (dialog == null) return
        val window = dialog!!.window ?: return

        BarUtils.setNavBarVisibility(window, false)
        BarUtils.setStatusBarVisibility(window, false)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // On R and later this sets short-edges cutout mode, which the block below replaces with
        // ALWAYS; on older versions the legacy flags ask for a fullscreen, stable layout instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val attrs = window.attributes
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }

        // These attributes override the WRAP_CONTENT height set above, so the window is full
        // height and content width, pinned at x = 0 on the left, not dimmed, and allowed to extend
        // past the screen decorations.
        val params = window.attributes ?: return
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        params.x = 0
        params.dimAmount = 0f
        params.windowAnimations = R.style.dialogSlideLeftAnim
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
        }
        params.flags = params.flags or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        window.attributes = params
    }

    override fun onPause() {
        // Settings cache data is saved on every pause, so menu changes persist even if the dialog
        // is never dismissed normally.
        SettingControl.getInstance().saveCacheData()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBusManager.register(this)
    }

    /**
     * Kept in a field so that the same instance can later be removed from the menu host.
     */
    private val menuLayoutChangeListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            requestBackgroundIfNeeded()
        }

    private val mainHandler = Handler(Looper.getMainLooper())
    private var renderScriptBlur: RenderScriptBlur? = null
    private var isCaptureInFlight = false
    private var isBackgroundDone = false
    private var isDestroyed = false

    override fun onDestroyView() {
        // Set first so that a PixelCopy callback arriving after this point recycles its bitmap
        // instead of using the released controller.
        isDestroyed = true
        EventBusManager.unregister(this)
        controller?.let {
            it.menuBackgroundHost.removeOnLayoutChangeListener(menuLayoutChangeListener)
            it.clearMenuBackground()
        }
        // The blur engine is freed with the view; blurBitmap creates a new one lazily if needed.
        renderScriptBlur?.destroy()
        renderScriptBlur = null
        controller?.release()
        controller = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.run()
    }

    // Copies the part of the stream surface behind the menu and uses a blurred version as the menu background.
    private fun requestBackgroundIfNeeded() {
        if (isDestroyed || isBackgroundDone || isCaptureInFlight) return
        // Below O the background is marked done, so no capture happens and the menu keeps its
        // default background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            isBackgroundDone = true
            return
        }
        if (controller == null) {
            isBackgroundDone = true
            return
        }

        val surfaceView = findStreamSurfaceView()
        val localController = controller!!
        val menuHost = localController.menuBackgroundHost
        if (surfaceView == null) {
            isBackgroundDone = true
            return
        }

        val surfaceWidth = surfaceView.width
        val surfaceHeight = surfaceView.height
        // Zero sizes mean layout is not finished, so this returns without marking done and leaves
        // the retry to the layout listener.
        if (surfaceWidth <= 0 || surfaceHeight <= 0 || menuHost.width <= 0 || menuHost.height <= 0) {
            return
        }
        // An invalid surface ends all further attempts, unlike the zero-size case.
        if (surfaceView.holder == null || surfaceView.holder.surface == null || !surfaceView.holder.surface.isValid) {
            isBackgroundDone = true
            return
        }

        val surfaceLocation = IntArray(2)
        val menuLocation = IntArray(2)
        surfaceView.getLocationOnScreen(surfaceLocation)
        menuHost.getLocationOnScreen(menuLocation)
        // The menu's screen position is converted into surface coordinates and clamped to the
        // surface; for example, with the surface at screen (100,0) and size 1920x1080, and a
        // 400x1080 menu at (0,0), the rectangle becomes (-100,0,300,1080) and is clamped to
        // (0,0,300,1080).
        val srcRect = Rect(
            menuLocation[0] - surfaceLocation[0],
            menuLocation[1] - surfaceLocation[1],
            menuLocation[0] - surfaceLocation[0] + menuHost.width,
            menuLocation[1] - surfaceLocation[1] + menuHost.height
        ).apply {
            left = max(0, left)
            top = max(0, top)
            right = min(surfaceWidth, right)
            bottom = min(surfaceHeight, bottom)
        }
        // This is empty when the menu does not overlap the surface at all.
        if (srcRect.width() <= 0 || srcRect.height() <= 0) {
            isBackgroundDone = true
            return
        }

        // A large menu area can exhaust memory; in that case the background is given up rather
        // than crashing.
        val copy = try {
            Bitmap.createBitmap(srcRect.width(), srcRect.height(), Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            isBackgroundDone = true
            return
        }
        // Set before the request so that layout changes during the copy do not start a second
        // capture.
        isCaptureInFlight = true
        PixelCopy.request(surfaceView.holder.surface, srcRect, copy, { result ->
            isCaptureInFlight = false
            if (isDestroyed || controller == null) {
                if (!copy.isRecycled) copy.recycle()
                return@request
            }
            if (result == PixelCopy.SUCCESS) {
                val blurred = blurBitmap(copy, 50f)
                if (blurred != null && !blurred.isRecycled) {
                    // blurBitmap returns its input when blurring fails, so the copy is recycled
                    // only when a separate blurred bitmap exists, and in the other case the
                    // unblurred copy is bound.
                    if (blurred !== copy && !copy.isRecycled) copy.recycle()
                    controller!!.bindMenuBackground(blurred)
                    isBackgroundDone = true
                    controller!!.menuBackgroundHost.removeOnLayoutChangeListener(menuLayoutChangeListener)
                } else {
                    if (!copy.isRecycled) copy.recycle()
                    isBackgroundDone = true
                    controller!!.menuBackgroundHost.removeOnLayoutChangeListener(menuLayoutChangeListener)
                }
            } else {
                if (!copy.isRecycled) copy.recycle()
                isBackgroundDone = true
                controller!!.menuBackgroundHost.removeOnLayoutChangeListener(menuLayoutChangeListener)
            }
        }, mainHandler)
    }

    private fun findStreamSurfaceView(): SurfaceView? {
        // A surface can only be found when the dialog is hosted by StreamActivity with a stream
        // fragment whose view exists and contains R.id.surfaceView.
        if (requireActivity() !is StreamActivity) return null
        val streamActivity = requireActivity() as StreamActivity
        val streamFragment = streamActivity.getStreamFragment()
        if (streamFragment?.view == null) return null
        val child = streamFragment.requireView().findViewById<View>(R.id.surfaceView)
        return if (child is SurfaceView) child else null
    }

    /**
     * The bitmap is shrunk to a quarter of each side, blurred, and scaled back up; a 400x1080 copy
     * becomes 100x270, and max(1, …) keeps each side at least 1 pixel. The source is returned
     * unchanged when it is null or recycled, or when any Throwable occurs.
     */
    private fun blurBitmap(src: Bitmap?, radius: Float): Bitmap? {
        if (src == null || src.isRecycled) return src
        return try {
            if (renderScriptBlur == null) {
                // Created lazily from the application context and reused for later calls until
                // onDestroyView destroys it.
                renderScriptBlur = RenderScriptBlur(requireContext().applicationContext)
            }
            val srcWidth = src.width
            val srcHeight = src.height
            val scaled = Bitmap.createScaledBitmap(
                src,
                max(1, srcWidth / 4),
                max(1, srcHeight / 4),
                true
            )
            renderScriptBlur!!.blur(scaled, radius)
            val blurred = Bitmap.createScaledBitmap(scaled, srcWidth, srcHeight, true)
            // Only the intermediate scaled bitmap is freed here; the caller decides what happens
            // to src.
            if (!scaled.isRecycled) scaled.recycle()
            blurred
        } catch (e: Throwable) {
            src
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStreamSettingsEvent(event: StreamSettingsEvent?) {
        if (event == null) return
        // Only STREAM_INITIALIZED_ACTION is handled, and every other action is ignored.
        if (event.action == StreamSettingsEvent.STREAM_INITIALIZED_ACTION) {
            controller?.enableTablayout()
        }
    }
}
