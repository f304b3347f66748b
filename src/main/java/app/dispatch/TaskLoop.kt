/*
 * A CoroutineDispatcher base that keeps its own FIFO of tasks in a power-of-two ring buffer, plus
 * a reference count of active loops. enqueueTask writes at the tail and grows the array when the
 * tail meets the head. processNextTask pops and runs the task at the head, and nextTaskTime
 * returns 0 after running one or Long.MAX_VALUE when nothing is queued. incrementCount and release
 * are meant to be paired with the same flag, and the last release calls onNoTasks if any normal
 * use was counted.
 */
package app.dispatch

import app.queue.ArrayQueue
import kotlinx.coroutines.CoroutineDispatcher

abstract class TaskLoop : CoroutineDispatcher() {

    @JvmField
    var refCount = 0L

    @JvmField
    var hasNormalTasks = false

    @JvmField
    var taskQueue: ArrayQueue<Task<*>>? = null

    fun enqueueTask(task: Task<*>) {
        val queue = taskQueue ?: ArrayQueue<Task<*>>().also { taskQueue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // Masking by size - 1 wraps the index, which relies on the array length being a power of
        // two; doubling keeps it one.
        queue.tail = (tail + 1) and (elements.size - 1)
        val head = queue.head
        if (queue.tail == head) {
            // The queue is full: double the array and unwrap it so that the head sits at index 0.
            val size = elements.size
            val grown = arrayOfNulls<Any>(size shl 1)
            elements.copyInto(grown, startIndex = head)
            val current = queue.elements
            val currentHead = queue.head
            current.copyInto(grown, current.size - currentHead, endIndex = currentHead)
            queue.elements = grown
            queue.head = 0
            queue.tail = size
        }
    }

    fun processNextTask(): Boolean {
        val queue = taskQueue ?: return false
        val head = queue.head
        var next: Task<*>? = null
        if (head != queue.tail) {
            val elements = queue.elements
            next = elements[head] as Task<*>
            // Clearing the slot lets the task be collected once it has run.
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
        }
        val task = next ?: return false
        task.run()
        return true
    }

    open fun onNoTasks() { }

    fun incrementCount(
        unconfined: Boolean,
    ) {
        refCount += unitFor(unconfined)
        if (!unconfined) hasNormalTasks = true
    }

    fun hasUnconfinedLoop(): Boolean {
        // True only while at least one unconfined increment is outstanding; three normal uses give
        // 3, which is below 4294967296.
        return refCount >= unitFor(unconfined = true)
    }

    open fun nextTaskTime(): Long {
        return if (processNextTask()) 0L else Long.MAX_VALUE
    }

    fun release(
        unconfined: Boolean,
    ) {
        refCount -= unitFor(unconfined)
        // Returns while any use, normal or unconfined, is still counted.
        if (refCount > 0L) return

        if (hasNormalTasks) {
            onNoTasks()
        }
    }

    fun unitFor(unconfined: Boolean): Long {
        return if (unconfined) DELTA_UNCONFINED_LOOP else DELTA_NORMAL_LOOP
    }

    companion object {

        const val NO_TASKS = 0

        private const val DELTA_NORMAL_LOOP = 1L
        private const val DELTA_UNCONFINED_LOOP = 1L shl 32
    }
}
