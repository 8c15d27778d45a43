/*
 * Runs a suspending block to completion on the calling thread and returns its value. It first
 * clears the interrupt flag and repeats the wait after each interrupt, so an interrupt never drops
 * the result.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

public fun <T> runBlockingI(
  block: suspend CoroutineScope.() -> T
): T {
  // 清除当前线程的中断标记
  Thread.interrupted()
  return runBlocking {
    val interceptor = coroutineContext[ContinuationInterceptor]!!
    val deferred = CompletableDeferred<T>()
    // Launched in GlobalScope with no parent, so the block keeps running when a wait is
    // interrupted. UNDISPATCHED starts it at once on this thread.
    GlobalScope.launch(interceptor, start = CoroutineStart.UNDISPATCHED) {
      deferred.completeWith(runCatching {
        block()
      })
    }
    while (!deferred.isCompleted) {
      //阻塞等待 block 的结果
      try {
        // A nested runBlocking on the same interceptor waits for the result. An
        // InterruptedException lands in the catch, and the loop waits again.
        return@runBlocking runBlocking(interceptor) { deferred.await() }
      } catch (e: InterruptedException) {
        //阻塞会被中断后重复执行
      }
    }
    // Reached only when the block finished before the loop. getCompleted rethrows any failure that
    // runCatching captured.
    deferred.getCompleted()
  }
}
