// Stand-in for the Paper server's API (stubs/): only what TelroLin calls, not part of the plugin.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        final long period;
        long wait;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.wait = delay;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();

    /** Runs the task after delay ticks, then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, delay, period));
    }

    /** One server tick. */
    public void tick() {
        for (Task t : new ArrayList<>(tasks)) {
            if (--t.wait > 0) continue;
            t.wait = t.period;
            t.runnable.run();
        }
    }
}
