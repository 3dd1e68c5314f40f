/*
 * Splits touch gestures over an embedded ViewPager between the ViewPager and this
 * NestedScrollView. dispatchTouchEvent records the down point and sorts the gesture on its first
 * move into horizontal (scrollState 1) or vertical (2). Over the pager, horizontal gestures pass
 * through normally and vertical ones go to this view's own onTouchEvent. flag and flag2 carry
 * state between events, so a vertical drag that crosses the pager's edge gets a synthetic
 * ACTION_DOWN on each side. ACTION_UP clears the classification.
 */
package com.baidu.upup.ui.me

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.baidu.hatch.utils.extensions.dp2px

class MeScrollView : NestedScrollView {
  var viewpager: ViewPager? = null

  var flag = false // 在 ViewPager 区域内由本控件处理了纵向滑动

  var flag2 = false // 下一次在 ViewPager 区域内的事件需改为 ACTION_DOWN

  var touchDownX = 0f
  var touchDownY = 0f

  var interceptTouchEvent = true
  var scrollState = 0

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)


  private fun isClick(e: MotionEvent): Boolean {
    // A tap is an ACTION_UP within 20dp of the down point on both axes; moving 10dp right and 15dp
    // down still counts, 25dp on either axis does not.
    return e.action == MotionEvent.ACTION_UP && Math.abs(e.rawX - touchDownX) < 20.dp2px() &&
        Math.abs(e.rawY - touchDownY) < 20.dp2px()
  }

  private fun isTouchPointInView(view: View?, ev: MotionEvent): Boolean {
    if (view == null) {
      return false
    }
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    val left = location[0]
    val top = location[1]
    val right = left + view.measuredWidth
    val bottom = top + view.measuredHeight
    val y = ev.rawY.toInt()
    return if (top <= y && bottom >= y) {
      val x = ev.rawX.toInt()
      left <= x && right >= x
    } else {
      false
    }
  }

  private fun resetState() {
    touchDownX = 0f
    touchDownY = 0f
    scrollState = 0
  }

  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_DOWN) {
      touchDownX = ev.rawX
      touchDownY = ev.rawY
    } else if (ev.action == MotionEvent.ACTION_MOVE && scrollState == 0) {
      // Decided once per gesture; a tie in distance counts as vertical, e.g. dx 6 and dy 6 gives
      // 2.
      scrollState =
        if (Math.abs(ev.rawX - touchDownX) > Math.abs(ev.rawY - touchDownY)) 1 else 2
    }
    if (isTouchPointInView(viewpager, ev) && interceptTouchEvent) {
      if (scrollState == 1) {
        if (ev.action == MotionEvent.ACTION_UP) {
          resetState()
        }
        return super.dispatchTouchEvent(ev)
      } else if (scrollState == 2) {
        if (isClick(ev)) { // 处理点击事件
          super.dispatchTouchEvent(ev)
        }
        if (flag2) {
          ev.action = MotionEvent.ACTION_DOWN
          flag2 = false
        }
        onTouchEvent(ev)
        flag = true
        if (ev.action == MotionEvent.ACTION_UP) {
          resetState()
        }
        return true
      }
    } else if (flag) {
      if (scrollState == 1) {
        // NO-OP
      } else if (scrollState == 2 || scrollState == 0) {
        if (ev.action == MotionEvent.ACTION_UP) {
          flag = false
          flag2 = false
        } else {
          // Rewriting to ACTION_DOWN lets the normal dispatch start a fresh gesture after this
          // view consumed the earlier events itself.
          ev.action = MotionEvent.ACTION_DOWN
          flag = false
          flag2 = true
        }
      }
    }
    if (ev.action == MotionEvent.ACTION_UP) {
      resetState()
    }
    return super.dispatchTouchEvent(ev)
  }
}
