package com.quavaren.ajzxdoc.customview

import android.view.View
import com.bigkoo.pickerview.view.WheelTime

/**
 * Date wheels put straight into a layout (no picker dialog), as the service statistics time popup
 * uses them: type says which of year, month, day, hour, minute, second get a wheel.
 */
class MyWheelTime(view: View, type: BooleanArray, gravity: Int, textSize: Int) : WheelTime(view, type, gravity, textSize)
