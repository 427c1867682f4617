/*
 * Event with an integer type code and payload, handled by HomeCardManager.onEvent.
 */
package home.ads;

public class HomeEvent {
    public int type;

    public Object data;

    public HomeEvent(Object data, int type) {
        this.type = type;
        this.data = data;
    }
}
