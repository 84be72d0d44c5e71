/*
 * Handles the calendar permission result for the openSign bridge call. When permission is granted,
 * it toggles the calendar mark for the current key and reports the new state. When it is denied,
 * it may ask for the permission again.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import com.android.base.controller.BaseFragment
import d4.CalendarManager
import f0.CalendarPermissionHelper
import f0.PermissionListener
import y.ToastUtil

class CalendarPermissionListener(private val callback: JsCallback,
                                 private val fragment: BaseFragment
): PermissionListener {
    override fun onGranted() {
        // The grant acts as a toggle: an existing mark is removed and "false" is sent, otherwise
        // an event is added and "true" is sent.
        if (CalendarManager.isMarked(CalendarManager.currentKey())) {
            CalendarManager.removeMark(CalendarManager.currentKey())
            callback.onCallBack("false")
        } else {
            CalendarManager.addEvent()
            callback.onCallBack("true")
        }
    }

    override fun onDenied(never: Boolean, quickSet: Boolean) {
        // A permanent or quick-set denial ends with no reply. Otherwise a toast is shown and the
        // request repeats with code 3002 and this same listener, so the next result returns here.
        if (never || quickSet) {

        } else {
            ToastUtil.show("请在设置中打开淘新闻日历的权限后再添加日程")
            CalendarPermissionHelper.requestWithCode(fragment.hostActivity(),
                3002, this)
        }
    }
}
