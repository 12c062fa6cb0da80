/*
 * A sample exception extending SliceException, which the tests expect among exception super types.
 */
package home;

public class DeviceException extends org.mivavan.slice.api.SliceException {
	public DeviceException(String message) {
		super(message);
	}
}
