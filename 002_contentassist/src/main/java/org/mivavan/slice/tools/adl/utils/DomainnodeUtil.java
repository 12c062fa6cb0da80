/*
 * A class that declares no members and no constructor of its own.
 */
package org.mivavan.slice.tools.adl.utils;

public class DomainnodeUtil {
}
