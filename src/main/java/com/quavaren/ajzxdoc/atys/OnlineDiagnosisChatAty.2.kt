package com.quavaren.ajzxdoc.atys

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.huanggang.slidedrawerhelper.SlideDrawerHelper
import com.huanggang.slidedrawerhelper.SlideDrawerListener
import com.liaoinstan.springview.widget.SpringView
import com.quavaren.ajzx.fragment.ChatEmotionFragment
import com.quavaren.ajzx.fragment.ChatFunctionFragment
import com.quavaren.ajzx.fragment.ChatRegularFragment
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.Toast
import com.quavaren.ajzxdoc.adapter.DiagnosisMessageListAdp
import com.quavaren.ajzxdoc.customview.MessageHeader
import com.quavaren.ajzxdoc.customview.chat.NoScrollViewPager
import com.quavaren.ajzxdoc.customview.chat.StateButton
import com.quavaren.ajzxdoc.dialog.RefuseDialog
import com.quavaren.ajzxdoc.iview.OnlineChatView
import com.quavaren.ajzxdoc.javabean.OnlineMessageBean
import com.quavaren.ajzxdoc.ktbean.response.DiagnosisChatDetailResponse
import com.quavaren.ajzxdoc.presenter.OnlineChatPresenter
import com.quavaren.ajzxdoc.utils.KeyboardUtil
import com.quavaren.ajzxdoc.utils.Utils
import com.quavaren.ajzxdoc.utils.chat.ChatInputManagerHelper
import com.quavaren.ajzxdoc.utils.chat.ChatNertcManager
import com.quavaren.ajzxdoc.utils.chat.CommonFragmentPagerAdapter
import com.quavaren.ajzxdoc.utils.chat.EmotionInputDetector
import java.io.Serializable

class OnlineDiagnosisChatAty : BaseAty<OnlineChatView, OnlineChatPresenter>(),
        OnlineChatView,
        ChatFunctionFragment.OnRegularClick,
        ChatRegularFragment.onTextClick, ChatInputManagerHelper.ShowInputCallBack, ChatNertcManager.OprateCallBack,
        RefuseDialog.OnSucess, DiagnosisMessageListAdp.OnCommentClick, EmotionInputDetector.MessageSendListener {

    private var archive: DiagnosisChatDetailResponse.Archive? = null

    private lateinit var chatEmotionFragment: ChatEmotionFragment

    private lateinit var chatFunctionFragment: ChatFunctionFragment

    private lateinit var chatRegularFragment: ChatRegularFragment

    private lateinit var commonFragmentPagerAdapter: CommonFragmentPagerAdapter

    lateinit var mManager:EmotionInputDetector

    lateinit var messageListAdp: DiagnosisMessageListAdp

    private lateinit var slideHeler: SlideDrawerHelper

    private lateinit var voiceManager: ChatInputManagerHelper

    private val fragments = ArrayList<Fragment>()

    val datas = ArrayList<OnlineMessageBean>()

    var consultId = ""

    private fun initVoice() {
        //语音录制管理者
        findViewById<RelativeLayout>(R.id.container).post(object : Runnable {
            override fun run() {
                // Runs from a posted Runnable, so the helper is built only once the container view
                // has been attached. Until it runs, voiceManager is unassigned, and reading it (as
                // onSlideEnd does) throws UninitializedPropertyAccessException.
                voiceManager = ChatInputManagerHelper(this@OnlineDiagnosisChatAty, findViewById<RelativeLayout>(R.id.container))
                //初始化信息
                voiceManager.initUtil()
                //设置显示监听
                voiceManager.setCallback(this@OnlineDiagnosisChatAty)
                //发送语音
                voiceManager.setMessageSendListener(this@OnlineDiagnosisChatAty)
            }
        })

        // With the medium state removed, the drawer settles only at MIN_HEIGHT or MAX_HEIGHT, and
        // it starts at MIN_HEIGHT.
        slideHeler = SlideDrawerHelper.Builder(findViewById<LinearLayout>(R.id.btDraw), findViewById<LinearLayout>(R.id.loDraw))
                .slidePercentThreshold(0.001f, 0.5f, 0.8f)
                .initHeightState(SlideDrawerHelper.SlideParentHeight.MIN_HEIGHT) //设置初始化状态
                .removeMediumHeightState(true)
                .build()

        slideHeler.setSlideDrawerListener(object : SlideDrawerListener {
            override fun init(height: SlideDrawerHelper.SlideParentHeight?) {

            }

            override fun onDragUpdate(offsetX: Int, offsetY: Int) {

            }

            // The shadow appears as soon as a slide begins from any height other than MAX_HEIGHT,
            // so it already covers the screen while the drawer opens.
            override fun onSlideStart(position: Int, offset: Float, animator: Animator?) {
                when (slideHeler.slideParentHeight) {

                    SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT -> {

                    }
                    else -> {
                        findViewById<RelativeLayout>(R.id.loShadow).visibility = View.VISIBLE
                    }
                }
            }

            override fun onSlideUpdate(position: Int, offset: Float, animator: ValueAnimator?) {

            }

            override fun onSlideEnd(position: Int, offset: Float, animator: Animator?) {
                when (slideHeler.slideParentHeight) {

                    // Fully open means edit mode. The recognised text and its duration are copied
                    // into the editor, and the keyboard is raised without resizing the window, so
                    // the drawer layout does not jump.
                    SlideDrawerHelper.SlideParentHeight.MAX_HEIGHT -> {
                        findViewById<RelativeLayout>(R.id.loShadow).visibility = View.VISIBLE
                        // Swallow clicks on the shadow so the views below stay untouched
                        findViewById<RelativeLayout>(R.id.loShadow).setOnClickListener { }
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                        findViewById<TextView>(R.id.talkTime).text = findViewById<TextView>(R.id.voiceLong).text.toString()
                        findViewById<EditText>(R.id.etChange).setText(findViewById<TextView>(R.id.tvWord).text.toString())
                        findViewById<EditText>(R.id.etChange).requestFocus()
                        // Places the cursor after the last character of the copied text.
                        findViewById<EditText>(R.id.etChange).setSelection(findViewById<EditText>(R.id.etChange).text.length)
                        KeyboardUtil.showK(this@OnlineDiagnosisChatAty)
                    }
                    else -> {
                        // On collapse the edited text is written back to tvWord, so the text makes
                        // a round trip through etChange. The window's resize behaviour is restored
                        // for the normal input bar.
                        findViewById<RelativeLayout>(R.id.loShadow).visibility = View.GONE
                        voiceManager.show()


                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        findViewById<TextView>(R.id.tvWord).text = findViewById<EditText>(R.id.etChange).text.toString()
                    }
                }
            }

            override fun slideAttachAnim(position: Int, offset: Float, duration: Long): Animator? {

                return null
            }


        })
    }

    private fun initRecy() {
        // The adapter is built over the same datas list, so any change to datas needs a matching
        // notify call on messageListAdp.
        messageListAdp = DiagnosisMessageListAdp(datas)
        findViewById<RecyclerView>(R.id.listView).adapter = messageListAdp
        findViewById<RecyclerView>(R.id.listView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        messageListAdp.callback=this


        //添加表情Fragemnt
        chatEmotionFragment = ChatEmotionFragment()
        //添加功能Fragment
        chatFunctionFragment = ChatFunctionFragment.getIns(3)
        //添加常用Fragemnt
        chatRegularFragment = ChatRegularFragment.getIns(1)
        chatRegularFragment.callBack = this
        chatFunctionFragment.callback = this
        // The order of adding sets the page indices: 0 is emotion, 1 is function and 2 is regular.
        // onPageSelected relies on index 0 being the emotion page.
        fragments.add(chatEmotionFragment)
        fragments.add(chatFunctionFragment)
        fragments.add(chatRegularFragment)
        commonFragmentPagerAdapter = CommonFragmentPagerAdapter(supportFragmentManager, fragments)
        findViewById<NoScrollViewPager>(R.id.viewpager).adapter = commonFragmentPagerAdapter
        findViewById<NoScrollViewPager>(R.id.viewpager).setCurrentItem(0)
        findViewById<NoScrollViewPager>(R.id.viewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            override fun onPageSelected(position: Int) {

                // The emotion page gets a 220dp panel and the other pages get 110dp. Each change
                // is followed by resetHeight for the new page.
                if (position == 0) {
                    findViewById<RelativeLayout>(R.id.emotion_layout).layoutParams.height = Utils.dp2px(220f)
                } else {
                    findViewById<RelativeLayout>(R.id.emotion_layout).layoutParams.height = Utils.dp2px(110f)

                }
                findViewById<NoScrollViewPager>(R.id.viewpager).resetHeight(position)
            }
        })

        // Sizes the pager for page 0 at start-up, matching setCurrentItem(0), because
        // onPageSelected does not fire for the initial page.
        findViewById<NoScrollViewPager>(R.id.viewpager).resetHeight(0)

        //设置刷新普通
        findViewById<SpringView>(R.id.spView).header = MessageHeader(this)


    }

    private fun initInput() {
        mManager = EmotionInputDetector.with(this)
                .setEmotionView(findViewById<RelativeLayout>(R.id.emotion_layout))
                .setType(1)
                .bindToEmotionButton(findViewById<ImageView>(R.id.emotion_button))
                .setViewPager(findViewById<NoScrollViewPager>(R.id.viewpager),true)
                .bindToEditText(findViewById<EditText>(R.id.edit_text)).bindToListener(this)
                .bindToAddButton(findViewById<ImageView>(R.id.emotion_add))
                .bindRegularButton(findViewById<ImageView>(R.id.btRegular))
                .bindToSendButton(findViewById<StateButton>(R.id.emotion_send))
                .bindToVoiceText(findViewById<TextView>(R.id.voice_text))
                .build()
    }

    /**
     * Opens the prescription screen for this consultation in repeat-prescription mode. If archive
     * is null, both list extras are null. The casts require the lists to implement Serializable.
     */
    override fun takeRepResponse() {
        Toast("抢单成功")
        findViewById<LinearLayout>(R.id.loRePrescription).visibility = View.GONE
        val intent = Intent(this, AddPrescriptionAty::class.java)
        intent.putExtra("diagnosisId", consultId)
        intent.putExtra("isNormal", false)
        intent.putExtra("isRp", true)
        intent.putExtra("drugList", archive?.drugList as Serializable?)
        intent.putExtra("dList", archive?.diseaseDiagnosisList as Serializable?)
        startActivity(intent)
        // startActivity does not block, so this layout is already visible when the user comes back
        // from the prescription screen.
        findViewById<LinearLayout>(R.id.loNewBo).visibility=View.VISIBLE
    }


}
