/*
 * Names of the request headers that carry the signature, timestamp, app version and device data.
 */
package app.http;

public interface HeaderKeys {
    String SIGN = "sign";
    String TIMESTAMP = "timeStamp";
    String VERSION = "version";
    String DEVICE_TYPE = "device-type";
    String DEVICE_ID = "deviceId";
}
