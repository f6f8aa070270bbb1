// Stand-in for androidx.lifecycle.Lifecycle as an activity keeps it: getCurrentState is the current
// state (set by the activity's callbacks, as its LifecycleRegistry does), State the state enum.
package androidx.lifecycle;

/**
 * There is no addObserver here, so nothing hears of state changes.
 */
public class Lifecycle {
    State currentState = State.INITIALIZED;

    public State getCurrentState() {
        return currentState;
    }

    public void setCurrentState(State state) {
        currentState = state;
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }
}
