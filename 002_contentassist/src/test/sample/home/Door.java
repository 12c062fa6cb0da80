/*
 * A sample interface; level is implicitly a public static final constant.
 */
package home;

public interface Door {
	int level = 0;

	void open();
}
