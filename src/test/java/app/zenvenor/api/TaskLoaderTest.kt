/*
 * Takes the task list through its states. Every task starts at status 0. Sharing, a video, a daily
 * finish, finishing by type or completing moves a task on, and each reward is paid only once.
 */
package app.zenvenor.api

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.GameServer

@RunWith(RobolectricTestRunner::class)
class TaskLoaderTest : ApiTestBase() {

    private fun statuses() = ok(TaskLoader.getTaskList()).tasks!!.map { it.status } // alternate host

    @Test
    fun tasksFinishThenPayOnce() {
        // Adds a fifth task, so the list has five entries and completeTask(5, ...) has a target.
        game.tasks += GameServer.Task(5, "read", 10)
        assertEquals(listOf(0, 0, 0, 0, 0), statuses())
        // An unfinished task's reward is refused with code 2. After sharing it pays 50, and a
        // second claim is refused with code 3.
        refused(TaskLoader.receiveTaskReward(1), 2, "任务还没完成")
        assertEquals("share", ok(TaskLoader.shareTask(1)).result)
        assertEquals(50, ok(TaskLoader.receiveTaskReward(1)).result)
        refused(TaskLoader.receiveTaskReward(1), 3, "奖励已领取")
        assertEquals("video", ok(TaskLoader.watchAdVideo(2, "video")).result)
        assertEquals(1, ok(TaskLoader.finishDailyTask("3")).status)
        assertEquals("30", ok(TaskLoader.receiveDailyReward(3)).result)
        assertEquals("try an app", ok(TaskLoader.finishTaskByType(4, "app")).result)
        assertEquals("read", ok(TaskLoader.completeTask(5, "read")).result)
        // Tasks 1 and 3, whose rewards were taken, read 2. Tasks 2, 4 and 5, which were only
        // finished, read 1. Gold 80 is the 50 from task 1 plus the 30 from daily task 3.
        assertEquals(listOf(2, 1, 2, 1, 1), statuses())
        assertEquals(80, game.gold)
        refused(TaskLoader.shareTask(9), 1, "没有这个任务")
    }

    @Test
    fun limitBoxAnswersABareNumberOncePerRound() {
        // This call answers a bare Int rather than a wrapper. Once paid, the box is refused with
        // code 1.
        assertEquals(88, ok(TaskLoader.getLimitBoxReward(1)))
        assertEquals(88, game.gold)
        refused(TaskLoader.getLimitBoxReward(1), 1, "宝箱还没准备好")
    }
}
