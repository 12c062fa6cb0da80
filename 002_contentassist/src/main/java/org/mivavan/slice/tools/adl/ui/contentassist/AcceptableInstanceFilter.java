/*
 * Narrows the search to classes, then drops any type whose modifiers mark it as an interface or
 * abstract; a final class still passes.
 */
package org.mivavan.slice.tools.adl.ui.contentassist;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.xtext.common.types.xtext.ui.TypeMatchFilters;

/**
 * Accepts classes that can be instantiated: neither interfaces nor abstract.
 */
public class AcceptableInstanceFilter extends TypeMatchFilters.AbstractFilter {
  public AcceptableInstanceFilter() {
    super(IJavaSearchConstants.CLASS);
  }

  @Override
  public boolean accept(int modifiers, char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
    // The package and names are ignored; only the modifier bits decide.
    return !Flags.isInterface(modifiers) && !Flags.isAbstract(modifiers);
  }
}
