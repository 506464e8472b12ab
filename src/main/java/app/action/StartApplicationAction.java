package app.action;

/**
 * A task with the progress (0 to 100) of the animation leading to it.
 */
public final class StartApplicationAction {
    public final Runnable task;
    public int progress;

    public StartApplicationAction(Runnable task) {
        this.task = task;
    }
}
