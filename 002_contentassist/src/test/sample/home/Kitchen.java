/*
 * A final, concrete context: proposed for situations, never as a super type.
 */
package home;

public final class Kitchen extends org.mivavan.slice.commons.internal.ContextBase {
}
