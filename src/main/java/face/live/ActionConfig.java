package face.live;

/**
 * One action of a run: its time limit and the wait before it starts, in milliseconds.
 */
public class ActionConfig {
    public LiveAction action = LiveAction.Still;
    public int timeout = 8000;
    public int delay = 1000;
}
