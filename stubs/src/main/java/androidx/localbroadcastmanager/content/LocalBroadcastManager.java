// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager: the app-wide registry of
// in-process receivers and their filters, and the delivery of a broadcast to those whose filter matches.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {
    static LocalBroadcastManager instance;
    Context context;
    final Map<BroadcastReceiver, List<IntentFilter>> receivers = new HashMap<>();

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        // one registry per application (process)
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcastManager();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        boolean delivered = false;
        for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : new ArrayList<>(receivers.entrySet())) {
            for (IntentFilter filter : entry.getValue()) {
                // Only the action is compared; androidx matches the whole filter through
                // IntentFilter.match.
                if (filter.hasAction(intent.getAction())) {
                    // Delivery happens within this call; androidx's sendBroadcast posts it to the
                    // main looper.
                    entry.getKey().onReceive(context, intent);
                    delivered = true;
                    break;
                }
            }
        }
        return delivered;
    }
}
