package com.bravatro.wennuanxiaozhen.controller.task

/** A reading task in the browser; listeners learn when one is finished. */
class BrowserReadTask {
    interface TaskListener {
        fun onTaskFinished(taskId: Int)
    }
}
