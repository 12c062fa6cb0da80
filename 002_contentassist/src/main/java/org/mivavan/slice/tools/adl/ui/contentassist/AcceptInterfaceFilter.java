/*
 * Passes the INTERFACE search kind to the base filter, then re-checks the interface flag and
 * compares the built qualified name with the excluded one.
 */
package org.mivavan.slice.tools.adl.ui.contentassist;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.xtext.common.types.xtext.ui.TypeMatchFilters;

/**
 * Accepts interfaces, except the type with the given qualified name.
 */
public class AcceptInterfaceFilter extends TypeMatchFilters.AbstractFilter {
  private final String name;

  /**
   * A null name matches no type, so every interface passes.
   */
  public AcceptInterfaceFilter() {
    this(null);
  }

  public AcceptInterfaceFilter(String name) {
    super(IJavaSearchConstants.INTERFACE);
    this.name = name;
  }

  @Override
  public boolean accept(int modifiers, char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
    return Flags.isInterface(modifiers) && !(String.valueOf(packageName) + "." + String.valueOf(simpleTypeName)).equals(name);
  }
}
