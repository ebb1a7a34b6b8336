/*
 * Shows a saved comment read-only in a full-screen dialog: a star rating, the comment text and one
 * tag for each non-empty label. A close icon dismisses it.
 */
package com.quavaren.ajzxdoc.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavaren.ajzxdoc.R
import com.quavaren.ajzxdoc.customview.tagView.TagContainerLayout
import com.quavaren.ajzxdoc.ktbean.OnlineChatRoomBean

import per.wsj.library.AndRatingBar

class EvaluateDialog(
    private val dataBean: OnlineChatRoomBean.Data.Comment,
    private val c:Context
) : Dialog(c, R.style.MyDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_evalucat)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        // A null satisfaction value shows as 5 stars.
        findViewById<AndRatingBar>(R.id.ratingView).setRating(dataBean.MAIN_SATISFACTION?.toFloat() ?:5f)
        findViewById<TextView>(R.id.tvContent).text = dataBean.COMMENT_CONTENT
        // LABEL is split on commas, so "a,,b" gives "a", "", "b" and the empty piece is skipped
        // below. A null LABEL adds no tags.
        val split = dataBean.LABEL?.split(",")
        if (!split.isNullOrEmpty()){
            split.forEach {
                if (it.isNotEmpty()){
                    // The tag container is made visible only once a non-empty label exists. With
                    // no labels it keeps the visibility set in the layout.
                    findViewById<TagContainerLayout>(R.id.tagContainer).visibility = View.VISIBLE
                    findViewById<TagContainerLayout>(R.id.tagContainer).addTag(it)
                }
            }
        }
        findViewById<ImageView>(R.id.btClose).setOnClickListener {
            dismiss()
        }
    }

}
