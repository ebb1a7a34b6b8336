/*
 * Ties the chat input views to one controller, built by a chain of with(activity), the bind and
 * set calls, then build(), which must come after bindToEditText because it needs the edit text to
 * hide the keyboard. State shared by the handlers decides each step: the panel's visibility
 * together with the pager's current page chooses between opening and closing, and isRecording
 * together with cancelled keeps the hold-to-talk touch, the 60 s limit and the recorder's onStop
 * callback in step. Messages leave only through the bound listener, stamped with the current time
 * as yyyy-MM-dd HH:mm:ss.
 */
package com.quavaren.ajzxdoc.utils.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.customview.chat.NoScrollViewPager
import com.quavaren.ajzxdoc.customview.chat.Record.MediaManager
import com.quavaren.ajzxdoc.customview.chat.StateButton
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.javabean.RemoteMessageBean
import com.quavaren.ajzxdoc.utils.GlobalOnItemClickManagerUtils
import com.quavaren.ajzxdoc.utils.TimeUtil

/**
 * The text input bar of the chat screens. The panel under it holds the pages emotions (0),
 * functions (1) and common phrases (2); each of the emotion, add and phrase buttons opens its page
 * in place of the keyboard, or closes it again. The send button shows while there is text. type 1
 * sends OnlineMessageBean (sendOnlineMessage), type 2 RemoteMessageBean (sendRemoteMessage). The
 * voice button switches to a hold-to-talk text that records a voice message.
 */
class EmotionInputDetector private constructor(private val activity: Activity) {

    /**
     * Receives the messages built by the input.
     */
    interface MessageSendListener {
        fun sendOnlineMessage(onlineMessageBean: OnlineMessageBean) {}
        fun sendRemoteMessage(remoteMessageBean: RemoteMessageBean) {}
    }

    private var emotionLayout: View? = null
    private var viewPager: NoScrollViewPager? = null
    private var smoothScroll = false
    private var editText: EditText? = null
    private var sendButton: StateButton? = null
    private var addButton: ImageView? = null
    private var voiceButton: ImageView? = null
    private var voiceText: TextView? = null
    private var listener: MessageSendListener? = null
    /**
     * Any value other than 2 sends OnlineMessageBean, since sendText and sendVoice test only for
     * 2.
     */
    private var type = 1
    /**
     * Created on the first recording and reused afterwards; startRecord replaces its listener each
     * time.
     */
    private var recorder: AudioRecorderUtils? = null
    private var isRecording = false

    fun setEmotionView(view: View): EmotionInputDetector {
        emotionLayout = view
        return this
    }

    fun setType(type: Int): EmotionInputDetector {
        this.type = type
        return this
    }

    fun setViewPager(viewPager: NoScrollViewPager, smoothScroll: Boolean = false): EmotionInputDetector {
        this.viewPager = viewPager
        this.smoothScroll = smoothScroll
        return this
    }

    fun bindToEmotionButton(button: ImageView): EmotionInputDetector {
        button.setOnClickListener { togglePage(0) }
        return this
    }

    fun bindToAddButton(button: ImageView): EmotionInputDetector {
        addButton = button
        button.setOnClickListener { togglePage(1) }
        return this
    }

    fun bindRegularButton(button: ImageView): EmotionInputDetector {
        button.setOnClickListener { togglePage(2) }
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindToEditText(editText: EditText): EmotionInputDetector {
        this.editText = editText
        GlobalOnItemClickManagerUtils.getInstance(activity).attachToEditText(editText)
        // Touching the text closes the panel so the keyboard takes its place.
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && emotionLayout?.visibility == View.VISIBLE) {
                hideEmotionLayout(true)
            }
            // Returning false leaves the touch to the EditText, so it still takes focus and places
            // the cursor.
            false
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty text swaps the send button back to the add button; the setText("") in
                // sendText comes through here, so the send button hides after each send.
                showSendButton(!s.isNullOrEmpty())
            }
        })
        return this
    }

    fun bindToListener(listener: MessageSendListener): EmotionInputDetector {
        this.listener = listener
        return this
    }

    fun bindToSendButton(button: StateButton): EmotionInputDetector {
        sendButton = button
        button.setOnClickListener { sendText() }
        return this
    }

    fun bindToVoiceButton(button: ImageView): EmotionInputDetector {
        voiceButton = button
        button.setOnClickListener {
            // A null voiceText counts as hidden, so the first tap always switches to voice mode.
            val toVoice = voiceText?.visibility != View.VISIBLE
            voiceText?.visibility = if (toVoice) View.VISIBLE else View.GONE
            editText?.visibility = if (toVoice) View.GONE else View.VISIBLE
            if (toVoice) {
                // False keeps the keyboard closed, since voice mode has nothing to type.
                hideEmotionLayout(false)
                hideSoftInput()
                showSendButton(false)
            } else {
                // Leaving voice mode brings the send button back only if text is still in the box.
                showSendButton(!editText?.text.isNullOrEmpty())
            }
        }
        return this
    }

    /**
     * Hold to record, release to send; releasing above the text cancels.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun bindToVoiceText(textView: TextView): EmotionInputDetector {
        voiceText = textView
        textView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startRecord()
                    textView.text = "松开 发送"
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    textView.text = "按住 说话"
                    // The listener consumes every event, so the view gets the UP after its DOWN.
                    // Lifting the finger above the top (y < 0) or below the bottom (y > height)
                    // cancels, as does a system CANCEL.
                    stopRecord(event.action == MotionEvent.ACTION_CANCEL || event.y < 0 || event.y > v.height)
                }
            }
            true
        }
        return this
    }

    fun build(): EmotionInputDetector {
        // With no edit text bound yet, hideSoftInput returns at once and the keyboard stays as it
        // was.
        hideSoftInput()
        return this
    }

    /**
     * Puts a common phrase into the input for editing.
     */
    fun fillRegular(str: String) {
        editText?.let {
            // Leaves voice mode so the text can be seen; setText then fires the text watcher,
            // which shows the send button for non-empty text.
            it.visibility = View.VISIBLE
            voiceText?.visibility = View.GONE
            it.setText(str)
            it.setSelection(it.text.length)
        }
    }

    /**
     * Stops a recording that is running and any playing voice.
     */
    fun stopV() {
        // Cancelling deletes the clip, so leaving mid-recording sends nothing.
        if (isRecording) stopRecord(true)
        MediaManager.release()
    }

    fun hideEmotionLayout(showSoftInput: Boolean) {
        // Nothing happens when the panel is already hidden, so the keyboard is shown only when the
        // panel gives way to it.
        if (emotionLayout?.visibility == View.VISIBLE) {
            emotionLayout?.visibility = View.GONE
            if (showSoftInput) showSoftInput()
        }
    }

    private fun togglePage(page: Int) {
        val layout = emotionLayout ?: return
        // Tapping the button of the page already open closes the panel; another button only
        // switches pages. For example, with emotions (0) open, the add button turns to functions
        // (1) and the panel stays.
        if (layout.visibility == View.VISIBLE && viewPager?.currentItem == page) {
            hideEmotionLayout(true)
            return
        }
        // The keyboard is hidden before the panel appears, so the two never share the space.
        hideSoftInput()
        if (voiceText?.visibility == View.VISIBLE) {
            voiceText?.visibility = View.GONE
            editText?.visibility = View.VISIBLE
        }
        viewPager?.setCurrentItem(page, smoothScroll)
        layout.visibility = View.VISIBLE
    }

    private fun showSendButton(show: Boolean) {
        sendButton?.visibility = if (show) View.VISIBLE else View.GONE
        // The send and add buttons take turns, one visible at a time.
        addButton?.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun sendText() {
        val text = editText?.text?.toString() ?: ""
        // Blank text, such as only spaces, is neither sent nor cleared.
        if (text.isBlank()) return
        val time = TimeUtil.getYMdTime(System.currentTimeMillis())
        if (type == 2) {
            val bean = RemoteMessageBean()
            bean.messageType = RemoteMessageBean.SendText
            bean.content = text
            bean.time = time
            listener?.sendRemoteMessage(bean)
        } else {
            val bean = OnlineMessageBean()
            bean.messageType = OnlineMessageBean.sendText
            bean.content = text
            bean.time = time
            listener?.sendOnlineMessage(bean)
        }
        editText?.setText("")
    }

    private fun startRecord() {
        val r = recorder ?: AudioRecorderUtils(activity).also { recorder = it }
        r.setOnAudioStatusUpdateListener(object : AudioRecorderUtils.OnAudioStatusUpdateListener {
            // Ticks arrive every 100 ms on the main thread; time / 1000 > 59 first holds at 60000
            // ms, and stopRecord(false) then clears isRecording, so the later release of the
            // finger does nothing.
            override fun onUpdate(db: Double, time: Long) {
                // Recordings stop at 60 s.
                if (time / 1000 > 59) stopRecord(false)
            }

            override fun onStop(time: Long, filePath: String?) {
                // onStop runs inside recorder.stopRecord, after cancelled has been set;
                // cancelRecord never calls it.
                if (cancelled || filePath == null) return
                // Whole seconds, truncated: 1999 ms gives 1 and 800 ms gives 0, which is refused
                // below.
                val sec = (time / 1000).toInt()
                if (sec < 1) {
                    activity.runOnUiThread { Toast("语音过短了") }
                    return
                }
                activity.runOnUiThread { sendVoice(filePath, sec) }
            }
        })
        // Both flags are set before the recorder starts, so any callback already sees a running
        // clip that is not cancelled.
        cancelled = false
        isRecording = true
        r.startRecord(activity)
    }

    private var cancelled = false

    private fun stopRecord(cancel: Boolean) {
        // The guard makes a second stop do nothing, e.g. the finger's release after the 60 s limit
        // has already stopped.
        if (!isRecording) return
        isRecording = false
        // Set before calling the recorder because onStop runs synchronously inside stopRecord and
        // reads it.
        cancelled = cancel
        if (cancel) recorder?.cancelRecord() else recorder?.stopRecord()
    }

    private fun sendVoice(path: String, sec: Int) {
        val time = TimeUtil.getYMdTime(System.currentTimeMillis())
        if (type == 2) {
            val bean = RemoteMessageBean()
            bean.messageType = RemoteMessageBean.SendVoice
            bean.content = "语音"
            bean.url = path
            // Both lengths hold the whole seconds computed in onStop.
            bean.voiceLength = sec
            bean.showVoiceLength = sec
            bean.time = time
            listener?.sendRemoteMessage(bean)
        } else {
            val bean = OnlineMessageBean()
            bean.messageType = OnlineMessageBean.sendVoice
            bean.content = "语音"
            bean.url = path
            bean.voiceLength = sec
            bean.showVoiceLength = sec
            bean.time = time
            listener?.sendOnlineMessage(bean)
        }
    }

    private fun showSoftInput() {
        val et = editText ?: return
        // Focus comes first because the input method shows only for the focused view.
        et.requestFocus()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(et, 0)
    }

    private fun hideSoftInput() {
        val et = editText ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(et.windowToken, 0)
    }

    companion object {
        /**
         * The only way to create one, as the constructor is private.
         */
        fun with(activity: Activity): EmotionInputDetector = EmotionInputDetector(activity)

        /**
         * Whether the soft keyboard takes space at the bottom of the activity's window.
         */
        fun isInputShowing(activity: Activity): Boolean {
            val decor = activity.window.decorView
            val r = Rect()
            decor.getWindowVisibleDisplayFrame(r)
            // The part of the root view below the visible frame must exceed a fifth of its height.
            // For example, with a root of 2000 px, a frame bottom of 1200 leaves 800 > 400, so
            // true, while a 130 px strip alone gives false.
            return decor.rootView.height - r.bottom > decor.rootView.height / 5
        }
    }
}
