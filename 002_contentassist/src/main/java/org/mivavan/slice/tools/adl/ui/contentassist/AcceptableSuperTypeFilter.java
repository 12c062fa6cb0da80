package org.mivavan.slice.tools.adl.ui.contentassist;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.search.IJavaSearchConstants;
import org.eclipse.xtext.common.types.xtext.ui.TypeMatchFilters;

/**
 * Accepts classes that can be extended (neither interfaces nor final), except the element's own
 * type and the base type itself, both given by qualified name.
 */
public class AcceptableSuperTypeFilter extends TypeMatchFilters.AbstractFilter {
  private final String name;
  private final String superTypeName;

  public AcceptableSuperTypeFilter(String name, String superTypeName) {
    super(IJavaSearchConstants.CLASS);
    this.name = name;
    this.superTypeName = superTypeName;
  }

  @Override
  public boolean accept(int modifiers, char[] packageName, char[] simpleTypeName, char[][] enclosingTypeNames, String path) {
    String qualifiedName = String.valueOf(packageName) + "." + String.valueOf(simpleTypeName);
    return !Flags.isInterface(modifiers) && !Flags.isFinal(modifiers) && !qualifiedName.equals(name)
        && !qualifiedName.equals(superTypeName);
  }
}
