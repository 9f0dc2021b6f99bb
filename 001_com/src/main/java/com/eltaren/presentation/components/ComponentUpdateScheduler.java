package com.eltaren.presentation.components;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTabItem;
import com.eltaren.presentation.jobqueue.DeltaComponentQueuedJob;
import com.eltaren.presentation.jobqueue.JobQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps components with a DeltaAPI up to date. Once a second it looks at the populated current
 * tab of the console's selected layout, and every component there whose DeltaPeriod (seconds)
 * has passed since its last update is sent its delta API in one DeltaComponentQueuedJob. The
 * thread starts when created and ends with kill().
 */
public class ComponentUpdateScheduler extends Thread {
    private static final long TICK_MILLIS = 1000;

    private IMConsole _console;
    private volatile boolean _running = true;
    /**
     * Components whose delta job is queued but has not finished, so they are not queued twice.
     */
    private Set<SNComponent> _queued = Collections.newSetFromMap(new ConcurrentHashMap<SNComponent, Boolean>());

    public ComponentUpdateScheduler(IMConsole console) {
        _console = console;
        setName("ComponentUpdateScheduler");
        setDaemon(true);
        start();
    }

    /**
     * Stops the scheduler; jobs already queued still run.
     */
    public void kill() {
        _running = false;
        interrupt();
    }

    public void run() {
        while (_running) {
            try {
                schedule();
            } catch (Throwable t) {
                new SafeSwing().handleException(t);
            }
            try {
                Thread.sleep(TICK_MILLIS);
            } catch (InterruptedException e) {
                // kill() interrupts the sleep; the loop condition ends the thread.
            }
        }
    }

    private void schedule() {
        SNApplication application = _console.getSelectedApplication();
        if (application == null) {
            return;
        }
        SNTabItem item = application.getCurrentTabItem();
        if (!(item instanceof SNLayout)) {
            return;
        }
        SNLayout layout = (SNLayout) item;
        if (layout.getCurrentTab() == null || !layout.getCurrentTab().isPopulated()) {
            return;
        }
        long now = System.currentTimeMillis();
        List<SNComponent> due = new ArrayList<SNComponent>();
        for (SNComponent component : layout.getCurrentTab().getLeafSNComponents()) {
            if (component.getDeltaApi() != null && component.canReceiveDelta() && !_queued.contains(component)
                    && now - component.getTimeLastUpdated() >= component.getDeltaPeriod() * 1000) {
                due.add(component);
            }
        }
        if (!due.isEmpty()) {
            _queued.addAll(due);
            JobQueue.pushJob(new DeltaJob(due));
        }
    }

    /**
     * Runs the delta APIs, then moves each component's update time to the moment the call began,
     * so the next delta asks for the changes since then.
     */
    private class DeltaJob extends DeltaComponentQueuedJob {
        private List<SNComponent> _components;

        DeltaJob(List<SNComponent> components) {
            super(components);
            _components = components;
        }

        public void execute() {
            long started = System.currentTimeMillis();
            try {
                super.execute();
            } finally {
                for (SNComponent component : _components) {
                    component.setTimeLastUpdated(started);
                }
                _queued.removeAll(_components);
            }
        }
    }
}
