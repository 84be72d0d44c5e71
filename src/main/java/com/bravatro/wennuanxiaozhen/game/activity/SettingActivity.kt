/*
 * An activity whose onCreate only hands off to the base class, adding nothing of its own.
 */
package com.bravatro.wennuanxiaozhen.game.activity

import android.os.Bundle
import com.android.base.controller.BaseActivity

class SettingActivity : BaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
