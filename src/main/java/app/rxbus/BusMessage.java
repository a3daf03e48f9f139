/*
 * Pairs an integer code with any payload object so that RxBus can filter posted messages by code
 * and by payload type.
 */
package app.rxbus;

public class BusMessage {
    private int code;
    private Object object;

    public BusMessage(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public BusMessage() {
    }
}
