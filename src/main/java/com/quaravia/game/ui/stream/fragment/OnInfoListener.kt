/*
 * Keeps StreamFragment in step with the stream SDK's callbacks. Link health lives in the bit mask
 * currentNetwork: each disconnect event sets its own bit, and the matching connect event clears
 * that bit. The warning is hidden only once no bit remains. Work that touches views or the view
 * model is posted to fragment.handler as a runnable or lambda. Logging and bit updates run on the
 * calling thread. The input, audio, dispatch and toolbar callbacks are left empty.
 */
package com.quaravia.game.ui.stream.fragment

import android.util.Log
import com.dorvavik.cloudgame.WindowType
import com.dorvavik.sdk.Common.Common
import com.dorvavik.sdk.SwManager
import com.renrivia.game.manager.LogManager
import com.renrivia.game.manager.SwLog
import com.renrivia.game.ui.game.comm.OnStateInfoRunnable
import com.renrivia.game.ui.game.settings.cache.SettingControl
import com.renrivia.game.ui.game.stream.DataNotifyRunnable
import com.renrivia.game.ui.webview.kt.WebStreamManager
import com.renrivia.game.util.LogUtils

/**
 * The stream SDK's callback for [StreamFragment]: connection events (warning layer, delay, start
 * failure), video states (first decoded frame starts the stream screen, invalid surface
 * re-attaches, decoder failure asks to adapt the screen), stream statistics and the resolution
 * list, and the data the cloud PC sends to the app. The SDK calls back on its own thread, so
 * everything that touches views is posted to the fragment's handler.
 */
class OnInfoListener(private val fragment: StreamFragment) : Common.Callback() {

    /**
     * Events are matched by number, and ids not listed below are ignored.
     */
    override fun onEvent(eventId: Int, data: String?) {
        when (eventId) {
            4 -> { // kEvtServiceDisConnected
                Log.d(StreamFragment.TAG, "onEvent: kEvtServiceDisConnected")
                // OR keeps a stream-disconnect bit that is already set, so the warning stays up
                // until both links are back.
                fragment.currentNetwork = fragment.currentNetwork or StreamFragment.AIRLINK_SERVER_DISCONNECT
                // During loading, the warning is not posted, but the bit is still recorded so the
                // later connect event can clear it.
                if (!fragment.isLoading) {
                    fragment.handler.post(fragment.streamWarringRunnable)
                }
            }

            3 -> { // kEvtServiceConnected
                Log.d(StreamFragment.TAG, "onEvent: kEvtServiceConnected")
                // Only a connect that follows this link's own disconnect changes anything. A
                // repeated connect leaves currentNetwork as it was.
                if (fragment.currentNetwork and StreamFragment.AIRLINK_SERVER_DISCONNECT != 0) {
                    fragment.currentNetwork = fragment.currentNetwork and StreamFragment.AIRLINK_SERVER_DISCONNECT.inv()
                    // Example: with both bits set, a service connect clears only its own bit.
                    // currentNetwork stays nonzero, and the warning remains until the stream
                    // reconnects too.
                    if (fragment.currentNetwork == 0) {
                        fragment.handler.post(fragment.hideStreamWarringRunnable)
                    }
                }
            }

            5 -> { // kEvtStreamConnected
                Log.d(StreamFragment.TAG, "onEvent: kEvtStreamConnected")
                if (fragment.currentNetwork and StreamFragment.CPCSTREAM_DISCONNECT != 0) {
                    fragment.currentNetwork = fragment.currentNetwork and StreamFragment.CPCSTREAM_DISCONNECT.inv()
                    if (fragment.currentNetwork == 0) {
                        fragment.handler.post(fragment.hideStreamWarringRunnable)
                    }
                }
                // A connect-success record is pushed on every stream connect event, even when no
                // disconnect came before it.
                SwLog.push(
                    SwLog.Site.Stream.connectSuccess(
                        WebStreamManager.getInstance().getEnterCode(),
                        WebStreamManager.getInstance().getComputingRegionConfigId(),
                        WebStreamManager.getInstance().getPkgID()
                    )
                )
            }

            6 -> { // kEvtStreamDisConnected
                Log.d(StreamFragment.TAG, "onEvent: kEvtStreamDisConnected")
                fragment.currentNetwork = fragment.currentNetwork or StreamFragment.CPCSTREAM_DISCONNECT
                if (!fragment.isLoading) {
                    fragment.handler.post(fragment.streamWarringRunnable)
                }
                // A failure record is pushed on every stream disconnect, whether or not the
                // warning was posted.
                SwLog.push(
                    SwLog.Site.Stream.connectFailure(
                        WebStreamManager.getInstance().getEnterCode(),
                        2,
                        WebStreamManager.getInstance().getComputingRegionConfigId(),
                        WebStreamManager.getInstance().getPkgID()
                    )
                )
            }

            12 -> Log.d(StreamFragment.TAG, "onEvent: kEvtStreamStop") // kEvtStreamStop
            8 -> LogUtils.LOGE(StreamFragment.TAG, "Common.RdcEvent.kEvtStreamAuthFailed") // 推流鉴权失败
            13 -> { // 延迟更新
                // The delay arrives as decimal text. Null or non-integer text is ignored, and so
                // is any value when the fragment has no delay runnable.
                data?.toIntOrNull()?.let { fragment.mNetDelayRunnable?.updateDelay(it) }
            }

            1001 -> { // kEvtStartInterfaceFailed
                LogUtils.LOGD(StreamFragment.TAG, "recv kEvtStartInterfaceFailed : $data")
                // Removing before posting leaves at most one pending copy of the timeout runnable
                // from this path. Posting runs it at once instead of waiting for its timeout.
                fragment.handler.removeCallbacks(fragment.startCloudTimeoutRunnable)
                fragment.handler.post(fragment.startCloudTimeoutRunnable)
            }
        }
    }

    override fun onInputState(inputStateId: Int) {
    }

    override fun onAudioState(audioStateId: Int) {
    }

    override fun onVideoState(stateId: Int) {
        LogUtils.LOGD(StreamFragment.TAG, "onVideoState: $stateId")
        when (stateId) {
            0 -> { // 解码成功
                // The attachment check runs inside the posted block, so a fragment detached in the
                // meantime skips initStream. isLoading is cleared either way.
                fragment.handler.post {
                    if (fragment.isAdded && fragment.view != null) {
                        fragment.initStream()
                    }
                    fragment.isLoading = false
                }
            }

            1 -> { // VIDEO_STATE_DECODE_FAILED
                LogUtils.LOGE(StreamFragment.TAG, "Common.VideoState.VIDEO_STATE_DECODE_FAILED")
                LogManager.getInstance().pushStreamInfo(SwLog.Site.StreamInfo.decode_error)
            }

            2 -> LogManager.getInstance().onSkipFrame() // 跳帧
            7, 8 -> { // 7: surface无效, 8: 解码器设置失败
                if (stateId == 7) {
                    LogUtils.LOGD(StreamFragment.TAG, "video_surface_invalid")
                    // After one second on the handler, each of the cursor and video surfaces is
                    // re-attached only if it has become valid. A surface that is still invalid is
                    // left detached.
                    fragment.handler.postDelayed({
                        if (fragment.isAdded && fragment.view != null) {
                            val binding = fragment.binding
                            if (binding.cursor.holder.surface.isValid) {
                                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_CURSOR, binding.cursor.holder.surface)
                            }
                            if (binding.surfaceView.holder.surface.isValid) {
                                SwManager.getInstance().attachWindow(WindowType.DISPLAY_WINDOW_VIDEO, binding.surfaceView.holder.surface)
                            }
                        }
                    }, 1000)
                    // Returning keeps state 7 away from the decoder-error records and the dialog
                    // below, which apply to state 8 only.
                    return
                }
                LogUtils.LOGE(StreamFragment.TAG, "解码器设置错误")
                // A null current fps or quality is logged as 0.
                SwLog.push(
                    SwLog.Site.Stream.decodeVideoError(
                        7,
                        SettingControl.getInstance().currentFps ?: 0,
                        SettingControl.getInstance().currentQuality ?: 0
                    )
                )
                SwLog.push(SwLog.Site.StreamExit.streamingEndReasonStr(7))
                // The dialog requires only that the fragment is attached, not that its view
                // exists.
                fragment.handler.post {
                    if (fragment.isAdded) {
                        fragment.showAdaptScreenDialog()
                    }
                }
            }
        }
    }

    override fun onDispatchState(dispatchStateId: Int) {
    }

    override fun onStreamInfo(id: Int, json_msg: String?) {
        // A null message is ignored for every id.
        val value = json_msg ?: return
        when (id) {
            1 -> { // 统计信息
                // OnStateInfoRunnable gets the statistics from the text on the handler thread and
                // passes them to the lambda. The lambda forwards packet loss, truncated to an int,
                // to the delay runnable if one exists.
                fragment.handler.post(OnStateInfoRunnable(value) { streamStatsInfo ->
                    fragment.mNetDelayRunnable?.updateLoss(streamStatsInfo.loss.toInt())
                })
            }

            2 -> { // 分辨率列表: entries "…:\"width x height\"" become "width*height"
                val resolutionList = mutableListOf<String>()
                // Traced: {"0":"1920x1080","1":"1280x720"} becomes {"0":"1920*1080" and
                // "1":"1280*720"} after the replace and split. The colon split then yields
                // "1920*1080" and "1280*720"} as the second parts, and stripping quotes and braces
                // gives 1920*1080 and 1280*720. Every 'x' in the text is replaced, keys included.
                for (res in value.replace("x", "*").split(",")) {
                    val resolutionItem = res.split(":")
                    // A part without a colon is skipped. A value that itself holds a colon keeps
                    // only the text before it.
                    if (resolutionItem.size >= 2) {
                        val item = resolutionItem[1].replace("\"", "").replace("}", "").trim()
                        resolutionList.add(item)
                    }
                }
                // The list is built on the SDK thread and swapped in on the handler in one step,
                // replacing the whole previous list.
                fragment.handler.post {
                    fragment.viewModel.mResolutionList.clear()
                    fragment.viewModel.mResolutionList.addAll(resolutionList)
                }
            }

            3 -> Log.d(StreamFragment.TAG, "kHostOutputFormatChanged $value") // kHostOutputFormatChanged
        }
    }

    override fun onHostDataReceived(data: ByteArray?, size: Int) {
        // streamBean, cityCode and the game-model flag are read now, on the SDK thread, and
        // captured in the runnable. The posted work therefore sees them as they were when the data
        // arrived.
        val bytes = data ?: return
        val viewModel = fragment.viewModel
        fragment.handler.post(
            DataNotifyRunnable(
                bytes,
                viewModel.streamBean,
                viewModel.cityCode,
                viewModel.isGameModel(),
                StreamFragmentHostDataCallback(fragment)
            )
        )
    }

    override fun onTollBarEvent(eventId: Int) {
    }
}
