/*
 * A process-wide publish/subscribe hub. Listeners register under a group name and are held only
 * through weak references, so a listener that nothing else references can be collected and then
 * silently stops receiving. sendNotice calls listeners on the caller's thread. postNotice queues
 * the same dispatch on the main looper. Every method that touches the shared map is synchronized
 * on the class.
 */
package com.dalrivia.electronics.manage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NoticeManager {

    public interface Notice {
        void onNotice(Object data);
    }

    /**
     * Maps a group name to weak listener references. A group's entry is removed once
     * removeListener empties it.
     */
    private static Map<String, List<WeakReference<Notice>>> listeners = new HashMap<>();

    public static synchronized void addListener(String groupName, Notice listener) {
        WeakReference<Notice> listenerWR = new WeakReference<>(listener);

        List<WeakReference<Notice>> group = listeners.get(groupName);
        if (group == null) {
            group = new ArrayList<>();
        }
        // No duplicate check is made, so adding the same listener twice means it receives each
        // notice twice.
        group.add(listenerWR);

        listeners.put(groupName, group);
    }

    public static synchronized void removeListener(String groupName, Notice listener) {
        List<WeakReference<Notice>> group = listeners.get(groupName);
        if (group == null) return;

        Iterator<WeakReference<Notice>> iterator = group.iterator();
        while (iterator.hasNext()) {
            WeakReference<Notice> listenerWR = iterator.next();
            Notice temp = listenerWR.get();
            // Also prunes references whose listener has been collected. Every reference to the
            // listener is dropped, including duplicates.
            if (temp == null || temp == listener) {
                iterator.remove();
            }
        }

        if (group.size() == 0) {
            listeners.remove(groupName);
        }
    }

    public static void sendEmptyNotice(String groupName) {
        sendNotice(groupName, null);
    }

    public static void sendNotice(String groupName, Object data) {
        dispatchNotice(groupName, data);
    }

    // Delivers the notice on the main thread
    public static void postNotice(String groupName, Object data) {
        // The group name and payload travel together as an Object array in the message's obj
        // field, with what set to 0.
        handler.obtainMessage(0, new Object[]{groupName, data}).sendToTarget();
    }

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object[] data = (Object[]) msg.obj;
            dispatchNotice((String) data[0], data[1]);
        }
    };

    private synchronized static void dispatchNotice(String groupName, Object data) {
        List<WeakReference<Notice>> group = listeners.get(groupName);
        if (group == null || group.size() == 0) return;

        // The copy lets a listener call addListener or removeListener during dispatch without
        // disturbing this loop, since the class lock is reentrant. Listeners run while the lock is
        // held, so other threads wait until they return. Collected references are skipped here but
        // are only pruned by removeListener.
        List<WeakReference<Notice>> snapshot = new ArrayList<>(group);
        for (int i = 0; i < snapshot.size(); i++) {
            WeakReference<Notice> listenerWR = snapshot.get(i);
            if (listenerWR != null) {
                Notice listener = listenerWR.get();
                if (listener != null) {
                    listener.onNotice(data);
                }
            }
        }
    }
}
