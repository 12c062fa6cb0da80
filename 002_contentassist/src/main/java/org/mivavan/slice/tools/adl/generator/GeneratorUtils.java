package org.mivavan.slice.tools.adl.generator;

import org.eclipse.xtext.naming.QualifiedName;

public class GeneratorUtils {
  /**
   * The name of the Java type generated for a model element: the tag becomes a package segment
   * before the simple name, so home.Door with "service" is home.service.Door. An empty tag leaves
   * the name as it is.
   */
  public QualifiedName adaptToSlice(QualifiedName name, String tag) {
    if (tag.isEmpty()) {
      return name;
    }
    return name.skipLast(1).append(tag).append(name.getLastSegment());
  }
}
