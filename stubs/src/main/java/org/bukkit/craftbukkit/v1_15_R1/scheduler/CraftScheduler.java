// Stand-in for CraftBukkit's scheduler: tasks run when the console advances ticks; "async" ones too, on the same thread.
package org.bukkit.craftbukkit.v1_15_R1.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class CraftScheduler implements BukkitScheduler {
    private final PrintStream out;
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public CraftScheduler(PrintStream out) {
        this.out = out;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    private final class Task implements BukkitTask {
        final int id = nextId++;
        final Plugin owner;
        final Runnable runnable;
        final long period;
        long nextRun;
        boolean cancelled;

        Task(Plugin owner, Runnable runnable, long delay, long period) {
            if (runnable == null) {
                throw new IllegalArgumentException("Task cannot be null");
            }
            if (owner != null && !owner.isEnabled()) {
                throw new IllegalStateException("Plugin attempted to register task while disabled");
            }
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(0, delay);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(this);
        }
    }

    private BukkitTask add(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, -1);
    }

    @Override
    public void cancelTask(int taskId) {
        for (Task t : new ArrayList<>(tasks)) {
            if (t.id == taskId) {
                t.cancel();
            }
        }
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task t : new ArrayList<>(tasks)) {
            if (t.owner == plugin) {
                t.cancel();
            }
        }
    }

    /** Advances one tick and runs the tasks due, oldest first; tasks added meanwhile wait for a later tick. */
    public void tick() {
        currentTick++;
        List<Task> due = new ArrayList<>();
        for (Task t : tasks) {
            if (t.nextRun <= currentTick) {
                due.add(t);
            }
        }
        due.sort(Comparator.comparingLong((Task t) -> t.nextRun).thenComparingInt(t -> t.id));
        for (Task t : due) {
            if (t.cancelled) {
                continue;
            }
            if (t.period > 0) {
                t.nextRun = currentTick + t.period;
            } else {
                tasks.remove(t);
            }
            try {
                t.runnable.run();
            } catch (Throwable e) {
                out.println("[Server] WARNING: Task #" + t.id + " for "
                        + (t.owner == null ? "the server" : t.owner.getDescription().getFullName())
                        + " generated an exception");
                e.printStackTrace(out);
            }
        }
    }
}
