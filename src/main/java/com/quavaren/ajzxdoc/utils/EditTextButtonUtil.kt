/*
 * Enables or disables a button depending on whether every view in a form group is filled in. Each
 * check variant walks the views once. Text views get a text watcher, while check boxes and radio
 * groups get a checked-change listener. Every callback re-scans the whole array with havEmpty and
 * then sets the button's clickability and background; check2 and check3Green also set its text
 * colour. The button is updated only when a watched view changes, so nothing is set at the moment
 * a check method is called. Text watchers are added, whereas checked-change listeners replace any
 * listener the view already had.
 */
package com.quavaren.ajzxdoc.utils

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView

object EditTextButtonUtil {

     /**
      * canRes is the background used when no view is empty and canNotRes the one used otherwise;
      * both go straight to setBackgroundResource. Calling this twice on the same views stacks a
      * second watcher on each text view.
      */
     fun check(views: Array<View>, button: View, canRes: Int, canNotRes: Int): Unit {
        for (view in views) {
            // Branch order matters. EditText and CheckBox are both TextView subclasses, so they
            // must be tested before the TextView branch, or they would be handled as plain text
            // views.
            if (view is EditText) {

                view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // This runs after every edit and re-scans all views, not just this one.
                    // Clearing any single field therefore disables the button even when the others
                    // are filled.
                    override fun afterTextChanged(s: Editable?) {
                        if (havEmpty(views)) {
                            button.setBackgroundResource(canNotRes)
                            button.isClickable = false
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                        }
                    }
                })
            } else if (view is CheckBox) {
                // A CheckBox here gets only the checked-change listener and no text watcher. This
                // matches havEmpty, which judges a CheckBox by isChecked alone.
                view.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                        }
                    }

                })
            } else if (view is TextView) {
                // Plain TextViews are watched like EditTexts, so setting their text from code also
                // re-evaluates the button.
                view.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                        }
                    }
                })
            } else if (view is RadioGroup) {
                // A RadioGroup counts as empty while no button in it is selected. Choosing one
                // enables the button only if the other views are also filled.
                view.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                        }
                    }

                })
            }
        }
        return
    }


    /**
     * Same as check, but also recolours the text when the button is a TextView. There is no
     * CheckBox branch, so a CheckBox falls into the TextView branch, which also re-checks when
     * it is checked or unchecked.
     */
    fun check2(views: Array<View>, button: View, canRes: Int, canNotRes: Int): Unit {
        for (view in views) {
            if (view is EditText) {

                view.addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        if (havEmpty(views)) {
                            button.setBackgroundResource(canNotRes)
                            button.isClickable = false
                            // The text colour is changed only when the button is a TextView; any
                            // other view gets just the background and clickability change.
                            if (button is TextView){
                                // This disabled colour differs from the one the TextView branch
                                // sets, so the colour shown depends on which kind of view changed
                                // last.
                                button.setTextColor(Color.parseColor("#777777"))
                            }
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#009aff"))
                            }
                        }
                    }
                })
            } else if (view is TextView){
                // The watcher is kept in a variable so the CheckBox listener below can reuse the
                // same enable/disable logic.
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }
                }
                view.addTextChangedListener(watcher)
                if (view is CheckBox) {
                    // afterTextChanged ignores its argument, so passing null just re-runs the
                    // check. Toggling the box from false to true therefore re-evaluates the button
                    // exactly as an edit would.
                    view.setOnCheckedChangeListener { _, _ -> watcher.afterTextChanged(null) }
                }
            }else if (view is RadioGroup) {
                // Unlike the text branches, this branch leaves the button's text colour unchanged.
                view.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                        }
                    }

                })
            }
        }
        return
    }


    /**
     * This follows the same flow as check2. In the EditText branch, however, both states set the
     * same text colour, so only the background and clickability show the change. The TextView and
     * CheckBox branch still switches between two colours.
     */
    fun check3Green(views: Array<View>, button: View, canRes: Int, canNotRes: Int): Unit {
        for (view in views) {
            if (view is EditText) {

                view.addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        if (havEmpty(views)) {
                            button.setBackgroundResource(canNotRes)
                            button.isClickable = false
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }
                })
            } else if (view is TextView){
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#999999"))
                            }
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                            if (button is TextView){
                                button.setTextColor(Color.parseColor("#ffffff"))
                            }
                        }
                    }
                }
                view.addTextChangedListener(watcher)
                if (view is CheckBox) {
                    // As in check2, a checked change re-runs the shared watcher with a null
                    // argument.
                    view.setOnCheckedChangeListener { _, _ -> watcher.afterTextChanged(null) }
                }
            }else if (view is RadioGroup) {
                view.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        // This branch, too, leaves the text colour as the last text-view callback
                        // set it.
                        if (havEmpty(views)) {
                            button.isClickable = false
                            button.setBackgroundResource(canNotRes)
                        } else {
                            button.isClickable = true
                            button.setBackgroundResource(canRes)
                        }
                    }

                })
            }
        }
        return
    }


    /**
     *是否有输入项为空（文本为空、单选未选或复选未勾选）
     */
    private fun havEmpty(views: Array<View>?): Boolean {
        // f starts false and becomes true at the first empty view. The loop keeps going instead of
        // returning early, and it never resets f. An empty array returns false, which enables the
        // button.
        var f = false
        // Every caller in this object passes its own non-null views array.
        for (view in views!!) {
            if (view is EditText) {
                // An EditText holding "a" passes both this test and the TextView test below, while
                // one holding "" trips both. The double test is harmless because f only ever moves
                // to true.
                if (view.text.toString().length == 0) f = true
            }
            // EditText also passes this test. A CheckBox is judged only by its checked state.
            if (view is TextView && view !is CheckBox) {
                if (view.text.toString().length == 0) f = true
            }
            if (view is RadioGroup) {
                // RadioGroup reports -1 when no child button is selected.
                if (view.checkedRadioButtonId == -1) f = true
            }
            if (view is CheckBox) {
                // Example: two filled EditTexts plus an unchecked CheckBox give true, so the
                // caller sets canNotRes and makes the button unclickable.
                if (!view.isChecked) f = true
            }
        }
        return f
    }
}
