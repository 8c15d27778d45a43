/*
 * Defines callbacks for the lifecycle of media periods and their loads, plus a dispatcher that
 * fans each event out to registered listeners. EventDispatcher keeps handler-listener pairs in a
 * copy-on-write list. withParameters makes views that share that same list but report a different
 * window index and period id. Each dispatch method walks the list and hands a closure to
 * Util.postOrRun, which runs it on the listener's handler thread, so callbacks arrive
 * asynchronously unless the caller is already on that thread.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public interface MediaSourceEventListener {

    void onMediaPeriodCreated(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onLoadCanceled(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onLoadCompleted(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onBytesLoaded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int bytesLoaded);

    void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error);

    void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void onUpstreamDiscarded(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    class EventDispatcher {

        /**
         * Shared by reference with every dispatcher created through withParameters, so a listener
         * added or removed on one is seen by all of them; the copy-on-write list lets dispatch
         * loops iterate a snapshot while listeners change.
         */
        public final CopyOnWriteArrayList<ListenerHolder> listeners;
        public final int windowIndex;
        /**
         * Reported unchanged with every event; the no-argument constructor leaves it null and the
         * window index at 0.
         */
        public final MediaSource.MediaPeriodId mediaPeriodId;

        public static final class ListenerHolder {

            public Handler handler;
            public MediaSourceEventListener listener;

            public ListenerHolder(Handler handler, MediaSourceEventListener listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        // Public constructors.

        /**
         * Creates an event dispatcher.
         */
        public EventDispatcher() {
            this(/* listeners= */ new CopyOnWriteArrayList<>(), /* windowIndex= */ 0, /* mediaPeriodId= */
                    null);
        }

        // Public methods.

        /**
         * Creates a view of the event dispatcher with the provided <code>windowIndex</code> and <code>
         * mediaPeriodId</code>, sharing its listeners.
         *
         * @param windowIndex   The window index to be reported to listeners.
         * @param mediaPeriodId The period id to be reported to listeners.
         */
        public EventDispatcher withParameters(
                int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            // No copy of the listener list is made; only the two reported values differ from this
            // dispatcher.
            return new EventDispatcher(listeners, windowIndex, mediaPeriodId);
        }

        /**
         * Adds a listener to the event dispatcher.
         *
         * @param eventHandler The handler for events.
         * @param eventListener   The listener.
         */
        public void addEventListener(Handler eventHandler, MediaSourceEventListener eventListener) {
            Assertions.checkNotNull(eventHandler);
            Assertions.checkNotNull(eventListener);
            // Duplicates are not checked: adding the same listener twice makes each event reach it
            // twice.
            listeners.add(new ListenerHolder(eventHandler, eventListener));
        }

        /**
         * Removes a listener from the event dispatcher.
         *
         * @param eventListener The listener to be removed.
         */
        public void removeEventListener(MediaSourceEventListener eventListener) {
            // Matches by reference, not equals, and removes every holder for that listener;
            // removing during the loop is allowed because the iterator works on a snapshot of the
            // list.
            for (ListenerHolder listenerHolder : listeners) {
                if (listenerHolder.listener == eventListener) {
                    listeners.remove(listenerHolder);
                }
            }
        }

        public void dispatchMediaPeriodCreated() {
            for (ListenerHolder listenerHolder : listeners) {
                // The holder's fields are mutable, but the listener is read into a local before
                // posting, so the closure keeps the listener seen at dispatch time.
                MediaSourceEventListener listener = listenerHolder.listener;
                Util.postOrRun(
                        listenerHolder.handler,
                        () -> listener.onMediaPeriodCreated(windowIndex, mediaPeriodId));
            }
        }

        public void dispatchLoadCanceled() {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Util.postOrRun(
                        listenerHolder.handler,
                        () -> listener.onLoadCanceled(windowIndex, mediaPeriodId));
            }
        }

        public void dispatchLoadCompleted(int bytesLoaded) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Util.postOrRun(
                        listenerHolder.handler,
                        () -> {
                            // Both callbacks run in one closure, so for each listener
                            // onLoadCompleted always comes right before onBytesLoaded on the same
                            // thread; for example, a 4096-byte load yields a completed call and
                            // then a bytes call carrying 4096.
                            listener.onLoadCompleted(windowIndex, mediaPeriodId);
                            listener.onBytesLoaded(windowIndex, mediaPeriodId, bytesLoaded);
                        });
            }
        }


        public void dispatchLoadError(Exception e) {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Util.postOrRun(
                        listenerHolder.handler,
                        () -> listener.onLoadError(windowIndex, mediaPeriodId, e));
            }
        }

        public void dispatchDownstreamFormatChanged() {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Util.postOrRun(
                        listenerHolder.handler,
                        () -> listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId));
            }
        }

        public void dispatchUpstreamDiscarded() {
            for (ListenerHolder listenerHolder : listeners) {
                MediaSourceEventListener listener = listenerHolder.listener;
                Util.postOrRun(
                        listenerHolder.handler,
                        () -> listener.onUpstreamDiscarded(windowIndex, mediaPeriodId));
            }
        }

        public EventDispatcher(
                CopyOnWriteArrayList<ListenerHolder> listeners,
                int windowIndex,
                MediaSource.MediaPeriodId mediaPeriodId) {
            // Stores the caller's list itself, which is what lets withParameters share listeners
            // between dispatchers.
            this.listeners = listeners;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }
    }
}
