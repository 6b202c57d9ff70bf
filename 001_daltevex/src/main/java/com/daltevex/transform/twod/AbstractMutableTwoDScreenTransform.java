/*
 * Keeps the listener list for a mutable two-D screen transform, and subclasses broadcast changes
 * to it through notifyTransformChanged. A listener is held either directly or through a weak
 * wrapper. The wrapper removes itself from the list the first time it is notified after its target
 * has been collected. Add, remove and clear lock the list. Notification walks a copy-on-write
 * snapshot without a lock, so a listener removed during a broadcast, such as a wrapper removing
 * itself, does not disturb the loop in progress.
 */
package com.daltevex.transform.twod;

import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutableTwoDScreenTransform extends AbstractTwoDScreenTransform implements MutableTwoDScreenTransform {

    /**
     * Copy-on-write gives each notification loop a fixed snapshot. The synchronized blocks make
     * the scan-then-remove in removeScreenTransformListener one step with respect to other
     * writers.
     */
    private final List<ScreenTransformListener> listeners = new CopyOnWriteArrayList<ScreenTransformListener>();

    protected AbstractMutableTwoDScreenTransform() {
    }

    public void addScreenTransformListener(ScreenTransformListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public void addWeakScreenTransformListener(ScreenTransformListener l) {
        synchronized (listeners) {
            listeners.add(new WeakScreenTransformListener(l));
        }
    }

    public void removeScreenTransformListener(ScreenTransformListener l) {
        synchronized (listeners) {
            // A wrapper passed in is the very object stored, and the wrapper does not override
            // equals, so it is matched by identity; this is the path a wrapper takes when it drops
            // itself.
            if (l instanceof AbstractMutableTwoDScreenTransform.WeakScreenTransformListener) {
                boolean removed = listeners.remove(l);
                assert removed : l;
            } else {
                // Match either the listener itself or a weak wrapper around it
                ScreenTransformListener toRemove = null;
                // The loop does not stop at a match, so when several entries match, only the last
                // one found is removed; with no match the list stays unchanged.
                for (ScreenTransformListener screenTransformListener : listeners) {
                    ScreenTransformListener comparable;
                    if (screenTransformListener instanceof AbstractMutableTwoDScreenTransform.WeakScreenTransformListener) {
                        comparable = ((AbstractMutableTwoDScreenTransform.WeakScreenTransformListener) screenTransformListener).getReference();
                    } else {
                        comparable = screenTransformListener;
                    }
                    if (l.equals(comparable)) {
                        toRemove = screenTransformListener;
                    }
                }
                if (toRemove != null) {
                    boolean removed = listeners.remove(toRemove);
                    assert removed : l;
                }
            }
        }
    }

    public void removeScreenTransformListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected void notifyTransformChanged(ScreenTransformEvent event) {
        for (ScreenTransformListener listener : listeners) {
            listener.transformChanged(event);
        }
    }

    /**
     * Not static, so it can reach the enclosing transform and remove itself from that transform's
     * list.
     */
    private class WeakScreenTransformListener implements ScreenTransformListener {

        private final WeakReference<ScreenTransformListener> l_ref;

        public WeakScreenTransformListener(ScreenTransformListener l) {
            this.l_ref = new WeakReference<ScreenTransformListener>(l);
        }

        public void transformChanged(ScreenTransformEvent event) {
            ScreenTransformListener l = getReference();
            if (l != null) {
                l.transformChanged(event);
            } else {
                removeScreenTransformListener(this);
            }
        }

        private ScreenTransformListener getReference() {
            return l_ref.get();
        }

        public String toString() {
            ScreenTransformListener l = getReference();
            if (l != null) {
                return "Weak[" + l + "]";
            } else {
                return super.toString();
            }
        }
    }
}
