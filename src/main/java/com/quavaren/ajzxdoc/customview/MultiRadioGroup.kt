/*
 * onFinishInflate finds every nested RadioButton and hooks its check listener. When one becomes
 * checked, check unchecks all the others, records the button's id in checkId and calls the
 * listener.
 */
package com.quavaren.ajzxdoc.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose RadioButtons may sit at any depth inside it: checking one unchecks the
 * others. checkId is the id of the checked button, or -1.
 */
class MultiRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var checkId = View.NO_ID
        private set
    private var listener: ((MultiRadioGroup, RadioButton) -> Unit)? = null
    private var updating = false

    fun setOnCheckedChangeListener(listener: (MultiRadioGroup, RadioButton) -> Unit) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only buttons present at inflation are hooked, so buttons added later are not watched. If
        // the layout marks several as checked, checkId ends as the last one found.
        buttons(this).forEach { button ->
            if (button.isChecked) checkId = button.id
            button.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked && !updating) check(button)
            }
        }
    }

    private fun check(button: RadioButton) {
        updating = true
        buttons(this).forEach { if (it !== button) it.isChecked = false }
        updating = false
        checkId = button.id
        listener?.invoke(this, button)
    }

    /**
     * The search is depth-first in child order, so in a column of rows every button of the first
     * row comes before those of the second.
     */
    private fun buttons(group: ViewGroup): List<RadioButton> {
        val list = ArrayList<RadioButton>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RadioButton) list.add(child) else if (child is ViewGroup) list.addAll(buttons(child))
        }
        return list
    }
}
