/*
 * Parks download tasks while the download service is not connected and moves them on when the
 * connection changes. addTask requests binding and queues a prepared task. flushPendingTasks sends
 * each parked task back to TaskManager and wakes its messenger handler, or restarts it.
 * onServiceUnbound, on a lost connection, moves every task out of TaskManager into the pending
 * list and rebinds. pendingTasks is the shared state; where TaskManager.tasks is also held,
 * pendingTasks is locked first.
 */
package app.download;

import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;

import app.log.download.FileDownloadLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadServiceConnector extends DownloadServiceBase implements DownloadServiceCallback {

    public final ArrayList<DownloadTaskContract.RunningTask> pendingTasks = new ArrayList<>();

    @Override
    public void flushPendingTasks() {
        DownloadMessenger messenger = DownloadEngine.Holder.INSTANCE.getMessenger();
        synchronized (pendingTasks) {
            // Copying then clearing lets the loop work on a snapshot while pendingTasks is already
            // empty for later addTask calls.
            @SuppressWarnings("unchecked") final List<DownloadTaskContract.RunningTask> pendingTasksCopy = (List<DownloadTaskContract.RunningTask>) pendingTasks.clone();
            pendingTasks.clear();

            ArrayList<Integer> startedIds = new ArrayList<>(((DownloadMessengerImpl) messenger).handlers.size());
            for (DownloadTaskContract.RunningTask holder : pendingTasksCopy) {
                final int id = holder.getId();

                // Tasks whose id has a messenger handler go back to their serial queue; the others
                // are started again.
                if (((DownloadMessengerImpl) messenger).handlers.get(id) != null) {
                    final DownloadTask task = (DownloadTask) holder.getTask();
                    Objects.requireNonNull(task);
                    task.reclaimed = true;
                    task.release();
                    TaskManager.Holder.INSTANCE.add(task);

                    // Each id is recorded once, so a handler gets a single message even when
                    // several parked tasks share its id.
                    if (!startedIds.contains(id)) {
                        startedIds.add(id);
                    }
                } else {
                    holder.startTaskByRescue();
                }
            }

            DownloadMessengerImpl messengerImpl = (DownloadMessengerImpl) messenger;
            // The messages are sent after the loop, so every reclaimed task is already back in
            // TaskManager when its handler receives message 3.
            for (Integer id : startedIds) {
                messengerImpl.handlers.get(id.intValue()).sendEmptyMessage(3);
            }
        }
    }

    @Override
    public void onServiceUnbound() {
        // Only a lost connection is handled as abnormal; any other status takes the else branch,
        // which only logs leftover tasks.
        boolean isAbnormallyUnbind = connectStatus == DownloadServiceConnectChangedEvent.ConnectStatus.lost;
        if (isAbnormallyUnbind) {
            final DownloadMessenger messenger = DownloadEngine.Holder.INSTANCE.getMessenger();

            TaskManager taskManager = TaskManager.Holder.INSTANCE;
            int taskSize = taskManager.size();
            // With no active tasks there is nothing to park, so no rebind is attempted either.
            if (taskSize <= 0) {
                return;
            }

            synchronized (pendingTasks) {
                final List<DownloadTaskContract.RunningTask> activeHolders = this.pendingTasks;
                // Holders already pending are not added twice, and the manager's list is emptied,
                // so these tasks stay only in pendingTasks until flushPendingTasks runs.
                synchronized (taskManager.tasks) {
                    for (DownloadTaskContract.RunningTask holder : taskManager.tasks) {
                        if (!activeHolders.contains(holder)) {
                            activeHolders.add(holder);
                        }
                    }
                    taskManager.tasks.clear();
                }

                for (DownloadTaskContract.RunningTask holder : pendingTasks) {
                    holder.prepare();
                }

                DownloadMessengerImpl messengerImpl = (DownloadMessengerImpl) messenger;
                // Every messenger handler receives message 2, not only the handlers of parked
                // tasks.
                for (int i = 0; i < messengerImpl.handlers.size(); i++) {
                    int id = messengerImpl.handlers.keyAt(i);
                    messengerImpl.handlers.get(id).sendEmptyMessage(2);
                }
            }

            try {
                // Rebinding runs outside the pendingTasks lock; an IllegalStateException from
                // binding is only logged, and the parked tasks stay queued.
                if (!DownloadEngine.Holder.INSTANCE.isServiceConnected()) {
                    ServiceConnectionHolder.Holder.INSTANCE.bridge.bindService(AppUtils.appContext);
                }
            } catch (IllegalStateException e) {
                FileDownloadLogger.error(this, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
            }
        } else {
            if (TaskManager.Holder.INSTANCE.size() > 0) {
                FileDownloadLogger.error(this, "file download service has be unbound but the size of active tasks are not empty %d ", TaskManager.Holder.INSTANCE.size());
            }
        }
    }

    public boolean addTask(DownloadTaskContract.RunningTask holder) {
        // The connection is checked again under the lock, so a connection that completes between
        // the two checks is not missed. The caller gets true when the task was parked and false
        // when it should start now.
        if (!DownloadEngine.Holder.INSTANCE.isServiceConnected()) {
            synchronized (pendingTasks) {
                if (!DownloadEngine.Holder.INSTANCE.isServiceConnected()) {
                    ServiceConnectionHolder.Holder.INSTANCE.bridge.bindService(AppUtils.appContext);
                    // A holder that is already parked is neither prepared again nor added twice,
                    // yet true is still returned.
                    if (!pendingTasks.contains(holder)) {
                        ((DownloadTask) holder).prepare();
                        pendingTasks.add(holder);
                    }
                    return true;
                }
            }
        }
        // On the connected path the holder is dropped from pendingTasks in case an earlier call
        // parked it.
        removeTask(holder);
        return false;
    }

    public void removeTask(DownloadTaskContract.RunningTask holder) {
        // isEmpty is read without the lock as a cheap skip; the removal itself is done under the
        // lock.
        if (!pendingTasks.isEmpty()) {
            synchronized (pendingTasks) {
                pendingTasks.remove(holder);
            }
        }
    }
}
