/*
 * Models one message from a web page to native code: a function name plus an optional parameter
 * map, routed to the matching native action. parse builds an instance from JSON text and falls
 * back to an empty instance with no func. dispatch skips empty names and runs handleFunc inside a
 * guard for the exceptions that bad parameters or a wrong fragment type raise. handleFunc matches
 * func and reads params through getParam. It opens pages, shows overlays, or starts reward videos
 * and server requests, handing the JsCallback to helper classes that reply later. putParam and
 * toJson go the other way, building and serializing a message.
 */
package com.bravatro.wennuanxiaozhen.support_tech.browser.js

import a0.JsCallback
import android.text.TextUtils
import android.util.Log
import c0.Host
import com.android.base.controller.BaseFragment
import com.android.base.proguard.Keep
import com.bravatro.wennuanxiaozhen.application.App
import com.bravatro.wennuanxiaozhen.controller.homes.HomeTask
import com.bravatro.wennuanxiaozhen.controller.user.Login
import com.bravatro.wennuanxiaozhen.game.fragment.FillCodeFragment
import com.bravatro.wennuanxiaozhen.game.fragment.FragmentInviteMoney
import com.bravatro.wennuanxiaozhen.game.fragment.HomeProfile
import com.bravatro.wennuanxiaozhen.game.model.RankUser
import com.bravatro.wennuanxiaozhen.remote.model.ErrorLog
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserManor
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoActionBar
import com.bravatro.wennuanxiaozhen.support_tech.browser.BrowserNoBarLeadApp
import d4.AdAvailability
import d4.PermissionHelper
import d4.UrlBuilder
import f0.CalendarPermissionHelper
import app.zenvenor.api.FriendService
import app.zenvenor.api.TaskLoader
import app.zenvenor.api.WheelService
import common.StringUtils
import h2.InstallHelper
import app.ad.view.RewardVideoController
import y.Json
import y.Logger
import app.overlay.AccelerateOverlay
import app.overlay.ProduceOverlay
import app.overlay.RepairOverlay
import app.overlay.RewardOverlay
import app.overlay.ShopOverlay
import z3.AdConfig
import z3.ClickGuard

/**
 * Gson fills path, func and params by field name, so renaming a field changes which JSON key it
 * reads and writes.
 */
class JsBridgeData : Keep {
    var path: String? = null
    var func: String? = null
    /**
     * Raw values as decoded from JSON; most handlers read them with getParam(...).toString(),
     * where a missing key becomes the text "null".
     */
    var params: MutableMap<String, Any?>? = null

    constructor() {}

    /**
     * Builds a message that carries only a function name; params stays null until putParam is
     * called.
     */
    constructor(func: String?) {
        this.func = func
    }

    /**
     * Called by closeMall just before the fragment closes; it does no work.
     */
    fun <F : BaseFragment> beforeClose(fragment: F) {
        // Nothing to clean up before the page closes.
    }

    fun <F: BaseFragment> dispatch(fragment: F, callback: JsCallback, data: JsBridgeData?) {
        // A message that parse could not read has func null, so it stops here without any reply.
        if (StringUtils.isEmpty(this.func)) return
        // Bad parameters end up in one of the three caught types. For example, a missing count
        // runs "null".toInt() and throws NumberFormatException, and openApp on another fragment
        // type throws ClassCastException. Each is printed and the page gets no reply; any other
        // exception type still propagates.
        try {
            this.handleFunc(fragment, callback, data)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

    }

    @Throws(NumberFormatException::class, NullPointerException::class, ClassCastException::class)
    fun <F : BaseFragment> handleFunc(fragment: F, callback: JsCallback, data: JsBridgeData?) {
        // Names match exactly, and several names share one branch; an unknown name reaches else
        // and gets no reply.
        when (func) {
            "goRecord" -> {
                // goRecord and goto_cash_record build the same record.html address but open it in
                // BrowserManor and BrowserNoActionBar respectively.
                val path = UrlBuilder.build("record.html")
                fragment.open(BrowserManor.open(path))
            }
            "goto_cash_record" -> {
                val path = UrlBuilder.build("record.html")
                fragment.open(BrowserNoActionBar.newInstance(path))
            }
            "closeMall" -> {
                this.beforeClose(fragment)
                fragment.close()
            }
            "goShop" -> {
            }
            "goto_daoliu" -> {
                // Opens the leading-app address in the BrowserNoBarLeadApp page, which the
                // checkAppInstall, openApp and downloadApk branches below require.
                val url = Host.apiLeadingApp()
                fragment.open(BrowserNoBarLeadApp.newInstance(UrlBuilder.buildUrl(url)))
            }

            "hasImproveInstall" -> {
                val hasImproved = InstallHelper.hasImproved()
                // The boolean is sent as the text "true" or "false".
                callback.onCallBack(if (hasImproved) "true" else "false")
            }
            "checkAppInstall" -> {
                // This branch, openApp and downloadApk cast the fragment to BrowserNoBarLeadApp.
                // They work only on that page; anywhere else the cast fails and dispatch swallows
                // it without a reply.
                val dataJson = getParam("data").toString()
                val s = (fragment as BrowserNoBarLeadApp).checkInstalled(dataJson)
                Log.e("JsBridgeData", "===dataJson$dataJson")
                callback.onCallBack(s)
            }
            "openApp"->{
                val pkgName = getParam("pkgName").toString()
                Log.e("JsBridgeData", "===pkgName$pkgName")
                (fragment as BrowserNoBarLeadApp).openApp(pkgName)
            }
            "downloadApk"->{
                // All five values are passed as text, so a missing one arrives as "null" rather
                // than failing here.
                val url = getParam("url").toString()
                val appName = getParam("appName").toString()
                val appLogo = getParam("appLogo").toString()
                val pkgName = getParam("pkgName").toString()
                val pkgId = getParam("pkgId").toString()
                (fragment as BrowserNoBarLeadApp).downloadApk(url,appName,appLogo, pkgName,pkgId)
            }
            "clickSecond" -> {
                // Only a HomeTask page takes the gold update; a non-integer gold is caught here,
                // so dispatch never sees it.
                if (fragment is HomeTask) {
                    try {
                        val gold = getParam("gold").toString()
                        fragment.updateGold(Integer.parseInt(gold))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "taskComplete" -> {
                val gold = Integer.parseInt(getParam("gold").toString())
                val type = getParam("type").toString()
                when (type) {
                    "2_1" -> {
                    }
                    "2_2" -> {
                    }
                    "2_3" -> {
                    }
                    "2_4" -> {
                    }
                    "2_5" -> {
                    }
                    "2_6" -> {
                    }
                    "3_1" -> {
                    }
                    "3_2" -> {
                    }
                }
            }
            "popup_3_7" -> {
                // type and count are required integers, while id is optional. For example,
                // {"type":"1","count":"3"} opens the overlay with taskId -1.
                val type = getParam("type").toString().toInt()
                val count = getParam("count").toString().toInt()
                var taskId = -1
                val idObj = getParam("id")
                if (idObj != null) {
                    taskId = idObj.toString().toInt()
                }
                RewardOverlay
                    .create(fragment, type, count, taskId, callback = Popup37Callback(callback))
            }
            "popup_3_6" -> {
                // Opens the same RewardOverlay as popup_3_7, with value as the amount, -1 in place
                // of a task id, and the following flag set to true.
                val type = getParam("type").toString().toInt()
                val rewardValue = getParam("value").toString().toInt()
                RewardOverlay
                    .create(fragment, type, rewardValue, -1, true, Popup36Callback(callback))
            }
            "popup_3_5" -> {
                // needWatchVideo is true only for the text "true" in any case, so a missing value
                // reads "null" and becomes false; a missing id still throws.
                val needWatchVideo = getParam("needWatchVideo").toString().toBoolean()
                val id = getParam("id").toString().toInt()
                RepairOverlay
                    .create(fragment, id, needWatchVideo, Popup35Callback(callback))
            }
            "popup_3_3" -> {
                val reduceDuration =
                    getParam("reduceDuration").toString().toInt()
                val laveTimes = getParam("laveTimes").toString().toInt()
                // In this branch func is "popup_3_3", so type is 1. popup_3_4 below runs the same
                // steps with type 2, and both reply through Popup33Callback.
                val type = if (this@JsBridgeData.func.equals("popup_3_3")) 1 else 2
                AccelerateOverlay
                    .create(fragment, type, reduceDuration, laveTimes, 0, Popup33Callback(callback))
            }
            "popup_3_4" -> {
                val reduceDuration =
                    getParam("reduceDuration").toString().toInt()
                val laveTimes = getParam("laveTimes").toString().toInt()
                // Here func is "popup_3_4", so type is always 2.
                val type = if (this@JsBridgeData.func.equals("popup_3_3")) 1 else 2
                AccelerateOverlay
                    .create(fragment, type, reduceDuration, laveTimes, 0, Popup33Callback(callback))
            }
            "popup_3_1" -> {
                // type is 1 here and 2 in the popup_3_2 branch; both open ShopOverlay and reply
                // through Popup31Callback.
                val type = if (this@JsBridgeData.func.equals("popup_3_1")) 1 else 2
                ShopOverlay.show(fragment, type, Popup31Callback(callback))
            }
            "popup_3_2" -> {
                val type = if (this@JsBridgeData.func.equals("popup_3_1")) 1 else 2
                ShopOverlay.show(fragment, type, Popup31Callback(callback))
            }
            "popup_3_0" -> {
                // id, cost and total must all parse as integers before ProduceOverlay opens.
                val id = getParam("id").toString().toInt()
                val cost = getParam("cost").toString().toInt()
                val total = getParam("total").toString().toInt()
                ProduceOverlay
                    .create(fragment, id, cost, total, Popup30Callback(callback))
            }
            "showInviteProfit","clickInviteMakingMoney"->{
                fragment.open(FragmentInviteMoney.newInstance())
            }
            "giveHelpShare" -> {
                // Missing url, desc or title values are passed on as the text "null" rather than
                // rejected.
                val url = getParam("url").toString()
                val desc = getParam("desc").toString()
                val title = getParam("title").toString()
                PermissionHelper.shareWeb(fragment, url, title, desc, 0)
            }
            "clickSoldRecord" -> fragment.open(BrowserNoActionBar.newInstance(UrlBuilder.build("soldRecord.html")))
            "showProfile", "clickAvatar" -> fragment.open(HomeProfile.newInstance())
            "wechatlogin" -> {
                // WechatLoginCallback holds this fragment so that a BrowserManor page can refresh
                // after a logged-in result.
                val loginFragment = Login.newInstance()
                loginFragment.setResultListener(WechatLoginCallback(fragment))
                fragment.open(loginFragment)
            }
            "clickCultivateCalendar" -> {
                val path = UrlBuilder.build("punchCard.html")
                fragment.open(BrowserNoActionBar.newInstance(path))
            }
            "taskOverlayComplete" -> {
                // Only a HomeTask page acts here; gold, doubleReward, isDiamond and ppbReward are
                // all read as text first.
                if (fragment is HomeTask) {
                    val gold = getParam("gold").toString()
                    val doubleReward = getParam("doubleReward").toString()
                    val isDiamond = getParam("isDiamond").toString()
                    val ppbReward = getParam("ppbReward").toString()

                    // A missing gold reads "null", which is not empty, so it reaches parseInt and
                    // the exception is caught below.
                    if (!TextUtils.isEmpty(gold)) {
                        try {
                            val goldValue = Integer.parseInt(gold)
                            // doubleReward "0" shows the single reward dialog, with ppbReward
                            // parsed as an integer. Any other value, including "null", shows the
                            // double dialog with the child param. isDiamond counts only when it
                            // parses to 1.
                            if (doubleReward == "0") {
                                fragment.showRewardDialog(fragment, goldValue, "任务奖励弹窗", Integer.parseInt(isDiamond) == 1, Integer.parseInt(ppbReward))
                            } else {
                                val child = getParam("child").toString()
                                fragment.showDoubleRewardDialog(goldValue, "任务奖励翻倍弹窗", child, Integer.parseInt(isDiamond) == 1)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            "open-web" -> {
                // The url param is opened as given, with no UrlBuilder step.
                val url = getParam("url").toString()
                fragment.open(BrowserManor.open(url))
            }
            "open-web-no-actionbar" -> {
                val url = getParam("url").toString()
                fragment.open(BrowserNoActionBar.newInstance(url))
            }
            "callVideoTask" -> {
                // taskId must be an integer, and a missing origin defaults to 0. For example, no
                // origin gives type 0, so VideoTaskRunnable takes its finishTaskByType path;
                // origin 1 takes watchAdVideo.
                val taskId = getParam("taskId").toString().toInt()
                val taskType = getParam("taskType").toString()
                val origin = getParam("origin") ?: 0
                val type = origin.toString().toInt()

                // With ads disabled, the task is reported done at once, with no server call.
                if (AdAvailability.isAdDisabled()) {
                    callback.onCallBack("success")
                } else {
                    val videoController = RewardVideoController
                        .create(fragment, "看视频任务", 0,
                            VideoTaskRunnable(type, taskId, taskType, callback, fragment),
                            AdConfig.rewardVideoPosition())
                    // FailCallback replies "fail" when the controller fires the back callback;
                    // "success" comes from VideoTaskRunnable after the server accepts the task.
                    videoController.setBackCallback(FailCallback(callback))
                    videoController.showRewardVideo()
                }
            }
            "callNativeShare" -> {
                PermissionHelper.shareToChannel(fragment, PermissionHelper.wechatChannel())
            }
            "callShareChannel" -> {
                val channel = getParam("channel").toString()
                // Only the four channel names from PermissionHelper are shared. Anything else is
                // logged with no reply; for example, channel "sms" uploads "channel_errorsms".
                if (channel == PermissionHelper.wechatChannel()
                    || channel == PermissionHelper.momentsChannel()
                    || channel == PermissionHelper.qqChannel()
                    || channel == PermissionHelper.qzoneChannel()) {
                    PermissionHelper.shareToChannel(fragment, channel)
                } else {
                    ErrorLog.uploadTopicShare("share", "channel_error" + channel)
                }
            }
            "callNativeShareMoments" -> {
                // A missing taskId throws before sharing starts. The shareTask request is then
                // sent right after the share begins, without waiting for the share's outcome.
                val taskId = getParam("taskId").toString().toInt()

                PermissionHelper.shareToChannel(fragment, PermissionHelper.momentsChannel())
                TaskLoader.shareTask(taskId)
                    .subscribe(ShareResultSubscriber(callback, fragment, fragment.disposables))
            }
            "goto_invokeCode" -> fragment.open(FillCodeFragment.newInstance(InviteCodeCallback(callback)))
            "closeCurPage", "backLastPage" -> fragment.close()

            // 打开日历权限
            "openSign" -> {
                val taskId = getParam("taskId").toString()

                // CalendarPermissionListener sends the reply once the permission result arrives,
                // toggling the calendar mark and answering "true" or "false".
                CalendarPermissionHelper.request(fragment.hostActivity(), CalendarPermissionListener(callback, fragment))
            }

            "showWithdraw" -> {
                // id must be an integer; ExchangeSubscriber shows the result dialog and replies
                // "success" only for code 0.
                val id = (getParam("id").toString()).toInt()
                FriendService.exchangeHarvest(id).subscribe(ExchangeSubscriber(fragment, callback))
            }
            "watchAdVideo", "callNativeVideo" -> {
                // origin is passed as text, so a missing one becomes "null"; toast falls back to a
                // default prompt when absent.
                val origin = getParam("origin").toString()
                val toast = getParam("toast") ?: "观看完视频可获得奖励…"
                // With ads disabled, the page gets "success" at once. Otherwise VideoTaskCallback
                // replies "success" on close and VideoTaskFailCallback replies "fail" on the back
                // callback.
                if (!AdAvailability.isAdDisabled()) {
                    val videoController = RewardVideoController
                        .create(fragment, origin, 0,
                            VideoTaskCallback(callback),
                            AdConfig.rewardVideoPosition(), toast.toString())
                    videoController.setBackCallback(VideoTaskFailCallback(callback))
                    videoController.showRewardVideo()
                } else {
                    callback.onCallBack("success")
                }
            }
            "showLucky" -> {
                // A tap that ClickGuard.isFastClick() flags starts no wheel request and gets no
                // reply.
                if (!ClickGuard.isFastClick()) {
                    WheelService.getWheelData().subscribe(WheelDataSubscriber(fragment, callback, fragment.disposables))
                }

            }

            "getUserInfo" -> {
                // A missing user, nickname or avatar becomes an empty string before RankUser is
                // serialized and sent as the reply.
                val nickName = if (App.currentUser()?.nickname() == null) "" else App.currentUser()?.nickname()
                val avatar = if (App.currentUser()?.avatar() == null) "" else App.currentUser()?.avatar()
                callback.onCallBack(
                    Json.toJson(RankUser(nickName, avatar))
                )
            }

            else -> {

            }
        }
    }

    fun getParam(key: String): Any? {
        // Returns null both when params was never set and when the key is absent.
        return if (params == null) null else params!![key]
    }

    /**
     * Creates the map lazily and returns this, so calls can be chained, e.g.
     * JsBridgeData("f").putParam("a", 1).putParam("b", 2).
     */
    fun putParam(key: String, value: Any?): JsBridgeData? {
        if (this.params == null) {
            this.params = HashMap()
        }

        params!![key] = value

        return this
    }

    /**
     * Serializes with Json.gsonWriter(); any failure is logged and yields an empty string instead
     * of throwing.
     */
    fun toJson(): String? {
        var json: String
        try {
            json = Json.gsonWriter().toJson(this)
        } catch (e: Exception) {
            Logger.d(e.toString())
            json = ""
        }

        return json
    }

    companion object {

        const val TAG = "JsBridgeData"

        /**
         * Malformed text is logged and replaced by a fresh instance whose func is null, which
         * dispatch then ignores.
         */
        fun parse(data: String?): JsBridgeData {
            try {
                return Json.gson().fromJson(data, JsBridgeData::class.java)
            } catch (e: Exception) {
                Logger.d(e.toString())
                return JsBridgeData()
            }
        }
    }
}
