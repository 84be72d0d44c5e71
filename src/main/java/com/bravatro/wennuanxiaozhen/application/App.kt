package com.bravatro.wennuanxiaozhen.application

import com.android.base.application.BaseApp

class App : BaseApp() {
    private var user: User? = null

    override fun onCreate() {
        super.onCreate()
        // A visitor session exists from the start, so the app works without sign-in.
        if (currentUser() == null) signIn(User.visitor())
    }

    companion object {
        fun instance(): App = BaseApp.instance() as App

        fun currentUser(): User? = instance().run { user ?: User.load().also { user = it } }

        fun inviteCode(): String? = currentUser()?.inviteCode

        /** Signed in as a visitor (no token), not through WeChat login. */
        fun isLoggedIn(): Boolean = currentUser()?.let { it.token().isNullOrEmpty() } == true

        /** Makes [user] the session (WeChat login replaces the visitor). */
        fun signIn(user: User) {
            user.save()
            instance().user = user
        }

        fun clearSession() {
            User.clear()
            instance().user = null
        }
    }
}
