/*
 * Swipeable multi-image viewer with two modes chosen by the "type" extra. Type 1 pages through a
 * URL list passed in "imgs", starting at index "cp", and shows an "n/total" counter in pro. Any
 * other type flattens the report groups held in ChatAty.files into one list, pages through it with
 * PhotoViewMultiAdp2, and labels each page in proT with its project name and its position inside
 * that group. Each mode writes the label for its starting page itself, because the listener fires
 * only when the selected page changes.
 */
package com.quavaren.ajzxdoc.atys

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quavaren.ajzxdoc.BaseAty
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.adapter.PhotoViewMultiAdp
import com.quavaren.ajzxdoc.adapter.PhotoViewMultiAdp2
import com.quavaren.ajzxdoc.iview.PhotoViewView
import com.quavaren.ajzxdoc.javabean.RemoteChatRoomBean
import com.quavaren.ajzxdoc.javabean.RemoteImgFileBean
import com.quavaren.ajzxdoc.presenter.PhotoViewPresenter

class PhotoViewMultiAty : BaseAty<PhotoViewView, PhotoViewPresenter>(), PhotoViewView {

    /**
     * Assigned only in the type 1 branch; the other branch builds a local adapter instead.
     */
    private lateinit var adp: PhotoViewMultiAdp
    private val imgs = ArrayList<String>()
    /**
     * Zero-based starting page, used only in type 1.
     */
    private var cp: Int = 0
    private var type = 1
    private val imgFIles = ArrayList<RemoteImgFileBean>()

    override fun getLayout(): Int {
        return R.layout.aty_photoview_multi
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        type = intent.getIntExtra("type", 1)

        if (type == 1) {
            findViewById<TextView>(R.id.pro).visibility = View.VISIBLE
            findViewById<TextView>(R.id.proT).visibility = View.GONE

            imgs.addAll(intent.getStringArrayListExtra("imgs"))
            cp = intent.getIntExtra("cp", 0)
            // The counter is one-based: cp = 2 with five images shows "3/5".
            findViewById<TextView>(R.id.pro).text = "${cp + 1}/${imgs.size}"

            adp = PhotoViewMultiAdp(this, imgs)
            findViewById<ViewPager>(R.id.viewPager).adapter = adp
            findViewById<ViewPager>(R.id.viewPager).setOnClickListener {
                finish()
            }

            findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    findViewById<TextView>(R.id.pro).text = "${position + 1}/${imgs.size}"
                }

            })

            // The jump happens after the adapter and listener are in place, and the counter above
            // already shows this page.
            findViewById<ViewPager>(R.id.viewPager).currentItem = cp
        } else {
            findViewById<TextView>(R.id.pro).visibility = View.GONE
            findViewById<TextView>(R.id.proT).visibility = View.VISIBLE

            // ChatAty.files is shared state that must be filled before this screen opens. Each
            // image becomes one entry carrying its group's report name, its own index (0 when
            // absent) and the group's image count. For example, group A with 2 images and group B
            // with 3 give 5 pages, with B at positions 2 to 4.
            ChatAty.files?.forEach { files ->
                files.imgList?.forEach {
                    imgFIles.add(
                        RemoteImgFileBean(
                            it.imgUrl, files.reportName,
                            it.index ?: 0, files.imgList?.size ?: 0
                        )
                    )
                }
            }
            val name = intent.getStringExtra("name") ?: ""

            val adp = PhotoViewMultiAdp2(this, imgFIles)
            findViewById<ViewPager>(R.id.viewPager).adapter = adp
            findViewById<ViewPager>(R.id.viewPager).setOnClickListener {
                finish()
            }

            findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The page position indexes imgFIles directly, because the adapter was built
                    // over the same list.
                    val bean = imgFIles[position]
                    findViewById<TextView>(R.id.proT).text =
                        "${bean.projectName}(${bean.index}/${bean.totalSize})"
                }

            })

            // Start at the first image of the requested project
            val bean = imgFIles.filter { it.projectName == name }
            // If no entry matches the "name" extra, the pager stays on page 0 and proT is left
            // unset.
            if (bean.isNotEmpty()) {
                // indexOf returns the position of the first matching entry, e.g. 2 for group B in
                // the example above.
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(imgFIles.indexOf(bean[0]))

                val bea = bean[0]
                findViewById<TextView>(R.id.proT).text =
                    "${bea.projectName}(${bea.index}/${bea.totalSize})"
            }
        }
    }

    override fun logicStart() {

    }

    override fun bindView(): PhotoViewView? = this

    override fun setListener() {

    }
}
