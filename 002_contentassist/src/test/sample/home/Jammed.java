/*
 * A sample exception that shares the model's exception name, so the filters exclude it.
 */
package home;

public class Jammed extends org.mivavan.slice.api.SliceException {
	public Jammed(String message) {
		super(message);
	}
}
