/*
 * Pages through a list of image paths full screen, inflating one zoomable PhotoView page per path.
 * Pages are created and removed by the ViewPager through instantiateItem and destroyItem. A tap on
 * the photo or its page closes the host screen only when the context is a PhotoViewMultiAty.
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
import com.quavaren.ajzxdoc.loadIOHead
import com.quavaren.ajzxdoc.loadPic

class PhotoViewMultiAdp(private val c:Context, private val imgs:ArrayList<String>):PagerAdapter() {
    /**
     * instantiateItem returns the page view itself as the key, so a page matches its key by
     * identity.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount():Int {
        return imgs.size
    }

    /**
     * Inflating without a parent and then adding to the container is what puts the page on screen;
     * the returned view is the key destroyItem later receives.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(c)
        val view = inflater.inflate(R.layout.aty_photoview, null)
        // Both image loaders are called on the same PhotoView with the same path.
        view.findViewById<PhotoView>(R.id.photo).loadIOHead(imgs[position])
        view.findViewById<PhotoView>(R.id.photo).loadPic(imgs[position])
        // Turns on the PhotoView gesture handling for this page.
        view.findViewById<PhotoView>(R.id.photo).enable()
        container.addView(view)
        // If the context is any other type, the safe cast yields null and the tap does nothing.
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
     * Removes exactly the view returned as key by instantiateItem for this page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

}
