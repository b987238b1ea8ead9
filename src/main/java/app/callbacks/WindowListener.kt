/*
 * Callbacks told, with a WindowCounter, when a window is added or removed; the nested
 * NoOpWindowListener ignores both events, and its single companion instance can serve as a default
 * listener.
 */
package app.callbacks

import window.WindowCounter

/**
 * 窗口活动的监听器
 */
interface WindowListener {

    /**
     * 有窗口被添加
     */
    fun onWindowAdded(windowCounter: WindowCounter)

    /**
     * 有窗口被移除
     */
    fun onWindowRemoved(windowCounter: WindowCounter)

    /**
     * 默认的空实现
     */
    class NoOpWindowListener : WindowListener {

        override fun onWindowAdded(windowCounter: WindowCounter) {
        }

        override fun onWindowRemoved(windowCounter: WindowCounter) {
        }

        companion object {
            val instance = NoOpWindowListener()
        }
    }
}
