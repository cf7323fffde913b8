// Stand-in for AndroidEventBus (org.simple.eventbus), which no reachable registry serves:
// the thread a @Subscriber method is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** On the main thread. */
    MAIN,
    /** On the thread that posts. */
    POST,
    /** On a background thread. */
    ASYNC
}
