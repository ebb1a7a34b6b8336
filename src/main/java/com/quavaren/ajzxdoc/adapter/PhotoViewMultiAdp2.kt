/*
 * Pages through remote image file records full screen, one zoomable PhotoView page per record,
 * loading each record's imgPath. The ViewPager creates and removes pages through instantiateItem
 * and destroyItem. A tap on the photo or its page closes the host only when the context is a
 * PhotoViewMultiAty.
 */
package com.quavaren.ajzxdoc.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.bm.library.PhotoView
import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.atys.PhotoViewMultiAty
import com.quavaren.ajzxdoc.javabean.RemoteImgFileBean
import com.quavaren.ajzxdoc.loadIOHead

class PhotoViewMultiAdp2(private val c:Context,private val imgFiles:ArrayList<RemoteImgFileBean>):PagerAdapter() {
    /**
     * The page view is its own key, so identity decides whether a view belongs to a page.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount():Int {
        return imgFiles.size
    }

    /**
     * Each call inflates a fresh page and adds it to the container; the same view is returned so
     * destroyItem can remove it.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(c)
        val view = inflater.inflate(R.layout.aty_photoview, null)
        // A null imgPath is passed on as an empty string, so the loader always receives a non-null
        // path.
        view.findViewById<PhotoView>(R.id.photo).loadIOHead(imgFiles[position].imgPath?:"")
        view.findViewById<PhotoView>(R.id.photo).enable()
        container.addView(view)
        // A tap on the photo or on the page around it closes the host, but only through the safe
        // cast, so other contexts ignore the tap.
        view.findViewById<PhotoView>(R.id.photo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (c as? PhotoViewMultiAty)?.finish()
            }
        })
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                (c as? PhotoViewMultiAty)?.finish()
            }
        })
        return view
    }

    /**
     * Removes the view that instantiateItem returned as this page's key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
