/*
 * Full-screen pager over the shared static image list, opened at the image named by the "cImage"
 * extra. A page-change listener keeps the last selected position. When a RefreshChatImgEvent
 * arrives, the screen closes if the list is empty. Otherwise it redraws and moves to the nearest
 * position still inside the list.
 */
package com.quavaren.ajzxdoc.atys

import androidx.viewpager2.widget.ViewPager2
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.ChatPhotoAdp
import com.quavaren.ajzxdoc.iview.NothingView
import com.quavaren.ajzxdoc.ktbean.RefreshChatImgEvent
import com.quavaren.ajzxdoc.presenter.NothingPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatPhotoViewAty : BaseAty<NothingView, NothingPresenter>(), NothingView {

    companion object {
        /**
         * The adapter wraps this same list, so changes made elsewhere appear only after the
         * event-driven notifyDataSetChanged in change.
         */
        val imgs = ArrayList<String>()
    }

    private var currentImage = ""
    private lateinit var adp: ChatPhotoAdp

    private var lastP = 0
    private var newP = 0

    override fun getLayout(): Int {
        return R.layout.aty_chat_photo
    }

    override fun logicStart() {
        // indexOf gives -1 when the image is not in the list, and ViewPager2 clamps that to the
        // first page.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(imgs.indexOf(currentImage), false)
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        currentImage = intent.getStringExtra("cImage") ?: ""

        adp = ChatPhotoAdp(imgs)
        adp.animationEnable = false

        findViewById<ViewPager2>(R.id.viewPager).adapter = adp

        findViewById<ViewPager2>(R.id.viewPager).setOnClickListener {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun change(event: RefreshChatImgEvent) {
        if (imgs.size < 1) finish()
        else {
            caculate()
            adp.notifyDataSetChanged()
            findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(newP, false)
        }


    }

    /**
     * Counts down from lastP to the first index inside the list, which equals min(lastP, size -
     * 1). For example, lastP 4 with 3 images gives newP 2. If lastP is negative or no index fits,
     * newP keeps its previous value.
     */
    fun caculate() {

        val originIndex = lastP
        if (originIndex < 0) return

        for (i in 0..originIndex) {
            if ((originIndex - i) <= imgs.size - 1) {
                newP = (originIndex - i)
                return
            } else if (i == originIndex) {
                return
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun setListener() {
        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This is the only input caculate uses, so the refresh position follows the last
                // page the user saw.
                lastP = position
            }
        })
    }

    override fun bindView(): NothingView {
        return this
    }

    override fun createPresenter(): NothingPresenter {
        return NothingPresenter()
    }
}
