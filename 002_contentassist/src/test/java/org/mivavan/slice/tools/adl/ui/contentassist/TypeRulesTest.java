/*
 * Feeds the three filters reflection modifier bits and qualified names directly, and checks how
 * adaptToSlice inserts a tag; no model or injector is needed.
 */
package org.mivavan.slice.tools.adl.ui.contentassist;

import static java.lang.reflect.Modifier.ABSTRACT;
import static java.lang.reflect.Modifier.FINAL;
import static java.lang.reflect.Modifier.INTERFACE;
import static java.lang.reflect.Modifier.PUBLIC;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.xtext.common.types.xtext.ui.ITypesProposalProvider.Filter;
import org.eclipse.xtext.naming.QualifiedName;
import org.junit.Test;
import org.mivavan.slice.tools.adl.generator.GeneratorUtils;

/** The rules the content assist narrows types by: the filters and the generated type names. */
public class TypeRulesTest {
  /**
   * Passes empty enclosing names and a null path, as ClasspathTypesProposalProvider does.
   */
  private static boolean accepts(Filter filter, int modifiers, String packageName, String simpleName) {
    return filter.accept(modifiers, packageName.toCharArray(), simpleName.toCharArray(), new char[0][], null);
  }

  @Test
  public void interfaceFilterTakesInterfacesButTheNamedOne() {
    Filter filter = new AcceptInterfaceFilter("home.service.Light");
    // java.lang.reflect.Modifier uses the class-file access bits, which are the same values JDT's
    // Flags tests.
    assertTrue(accepts(filter, PUBLIC | INTERFACE | ABSTRACT, "home", "Door"));
    assertFalse(accepts(filter, PUBLIC | INTERFACE | ABSTRACT, "home.service", "Light"));
    assertFalse(accepts(filter, PUBLIC, "home", "Room"));
    // Without a name, the filter also accepts home.service.Light.
    assertTrue(accepts(new AcceptInterfaceFilter(), PUBLIC | INTERFACE | ABSTRACT, "home.service", "Light"));
  }

  @Test
  public void instanceFilterTakesConcreteClassesOnly() {
    Filter filter = new AcceptableInstanceFilter();
    // FINAL does not matter for instances; only INTERFACE and ABSTRACT do.
    assertTrue(accepts(filter, PUBLIC | FINAL, "home", "Room"));
    assertFalse(accepts(filter, PUBLIC | ABSTRACT, "home", "Base"));
    assertFalse(accepts(filter, PUBLIC | INTERFACE | ABSTRACT, "home", "Door"));
  }

  @Test
  public void superTypeFilterTakesExtensibleClassesButTheOwnAndBaseTypes() {
    Filter filter = new AcceptableSuperTypeFilter("home.context.Hall", "a.ContextBase");
    // An abstract class is still a valid super type.
    assertTrue(accepts(filter, PUBLIC | ABSTRACT, "home", "Place"));
    assertTrue(accepts(filter, PUBLIC, "home.context", "Room"));
    assertFalse(accepts(filter, PUBLIC | FINAL, "home", "Kitchen"));
    assertFalse(accepts(filter, PUBLIC | INTERFACE | ABSTRACT, "home", "Door"));
    // It equals the element's own name, so it is rejected despite plain PUBLIC.
    assertFalse(accepts(filter, PUBLIC, "home.context", "Hall"));
    // The base type is rejected by name even though it is extensible.
    assertFalse(accepts(filter, PUBLIC | ABSTRACT, "a", "ContextBase"));
  }

  @Test
  public void generatedTypeNameTakesTheTagAsPackageSegment() {
    GeneratorUtils utils = new GeneratorUtils();
    QualifiedName door = QualifiedName.create("home", "Door");
    // For home.Door with service, skipLast(1) gives home, and then service and Door are appended.
    assertEquals(QualifiedName.create("home", "service", "Door"), utils.adaptToSlice(door, "service"));
    assertEquals(door, utils.adaptToSlice(door, ""));
  }
}
