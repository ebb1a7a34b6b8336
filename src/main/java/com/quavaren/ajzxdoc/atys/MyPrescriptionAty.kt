/*
 * Lists prescriptions on five ViewPager pages, each a MyPrescriptionListFgm built with a status
 * code. A MagicIndicator shows the tab strip. initView builds the pages and then the tabs. A tab's
 * title comes only from its index, so page order and title order must match. Submitting a search
 * sets the public name field and calls logicStart on the fragment of the visible page. The right
 * title button opens OpenPrescriptionAty with "isNormal" set to true.
 */
package com.quavaren.ajzxdoc.atys

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.FgmPagerAdp
import com.quavaren.ajzxdoc.bindMagic
import com.quavaren.ajzxdoc.fragments.MyPrescriptionListFgm
import com.quavaren.ajzxdoc.customview.TransitionPagerTitleView
import com.quavaren.ajzxdoc.iview.PrescriptionView
import com.quavaren.ajzxdoc.presenter.PrescriptionPresenter
import com.quavaren.ajzxdoc.utils.Utils

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyPrescriptionAty :
    BaseAty<PrescriptionView, PrescriptionPresenter>(),
    PrescriptionView {
    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = "我的处方"
        findViewById<TextView>(R.id.btRight).text = "常用处方"
        // fgms is filled by its property initializer when the activity is built, before initView
        // runs. The adapter shares that list, so the notifyDataSetChanged call after the adds is
        // what shows the five pages.
        adp = FgmPagerAdp(supportFragmentManager, fgms)
        findViewById<ViewPager>(R.id.viewPager).adapter = adp
        // 30 is more than the five pages, so the pager keeps every fragment alive once it has been
        // created.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 30
        // Page index i pairs with title index i in getTitleView. For example, tab 1 ("待处理") shows
        // the fragment built with "4", and tab 4 ("已通过") shows the one built with "2". Reordering
        // these adds changes which list each title opens.
        fgms.add(MyPrescriptionListFgm.getIns("0"))
        fgms.add(MyPrescriptionListFgm.getIns("4"))
        fgms.add(MyPrescriptionListFgm.getIns("1"))
        fgms.add(MyPrescriptionListFgm.getIns("3"))
        fgms.add(MyPrescriptionListFgm.getIns("2"))
        adp.notifyDataSetChanged()
        initTab()
    }

    override fun getLayout(): Int {
        return R.layout.aty_diagnosis_list
    }

    override fun logicStart() {
    }

    private lateinit var adp: FgmPagerAdp
    private fun initTab() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Reads fgms at call time, so the tab count follows the pages added in initView
            // (five).
            override fun getCount(): Int {
                return fgms.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    TransitionPagerTitleView(
                        context
                    )
                // Any index past 4 gets an empty title.
                simplePagerTitleView.text = when (index) {
                    0 -> "全部记录"
                    1 -> "待处理"
                    2 -> "进行中"
                    3 -> "未通过"
                    4 -> "已通过"
                    else -> ""
                }
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = Color.GRAY
                simplePagerTitleView.selectedColor =
                    resources.getColor(R.color.textblack3)
                // A title tap moves the pager. The pager's own swipes reach the indicator through
                // bindMagic below.
                simplePagerTitleView.setOnClickListener {
                    findViewById<ViewPager>(R.id.viewPager).currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The sizes are in dp and are converted to pixels, because LinePagerIndicator
                // takes pixel floats.
                indicator.lineWidth = (Utils.dp2px(26f)).toFloat()
                indicator.lineHeight = (Utils.dp2px(3f)).toFloat()
                indicator.roundRadius = (Utils.dp2px(2f)).toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#009aff"))
                return indicator
            }
        }
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true)
        findViewById<MagicIndicator>(R.id.tabLayout).navigator = commonNavigator
        findViewById<ViewPager>(R.id.viewPager).bindMagic(findViewById<MagicIndicator>(R.id.tabLayout))
        // Opens on the tab given by the "index" extra, or tab 0 when there is none.
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra("index", 0)
    }

    /**
     * Public list of pages shared by the pager adapter, the tab adapter and the search handler.
     */
    val fgms = arrayListOf<Fragment>()
    override fun setListener() {

        findViewById<TextView>(R.id.btRight).setOnClickListener {
            var intent = Intent(this, OpenPrescriptionAty::class.java)
            intent.putExtra("isNormal", true)
            startActivity(intent)
        }


        // The clear button follows the text. Blank text, including text that is only spaces, hides
        // it.
        findViewById<EditText>(R.id.etName).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable.isNullOrBlank()) {
                    findViewById<ImageView>(R.id.btClear).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.btClear).visibility = View.VISIBLE
                }
            }

        })

        // Only the IME search action triggers a reload. Every entry in fgms is a
        // MyPrescriptionListFgm, so the cast to the current page holds. The check is length > 0,
        // so text "  " becomes name "  " even though the clear button is hidden for it.
        findViewById<EditText>(R.id.etName).setOnEditorActionListener(object:TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    if (findViewById<EditText>(R.id.etName).getText().length > 0) {
                        name=(findViewById<EditText>(R.id.etName).text.toString())
                        (fgms[findViewById<ViewPager>(R.id.viewPager).currentItem] as MyPrescriptionListFgm).logicStart()
                    }else{
                        // Searching with empty text clears name and reloads the current page.
                        name=(null)
                        (fgms[findViewById<ViewPager>(R.id.viewPager).currentItem] as MyPrescriptionListFgm).logicStart()
                    }
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the reload.
                return false
            }
        })

    }

    override fun bindView(): PrescriptionView {
        return this
    }

    /**
     * The search text from the last search action, or null after an empty search.
     */
    var name: String? = null

}
