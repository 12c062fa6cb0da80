package org.mivavan.slice.stubs;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.viewers.StyledString;
import org.eclipse.xtext.common.types.JvmType;
import org.eclipse.xtext.common.types.xtext.ui.ITypesProposalProvider;
import org.eclipse.xtext.common.types.xtext.ui.TypeMatchFilters;
import org.eclipse.xtext.conversion.IValueConverter;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext;
import org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor;
import org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalFactory;

/**
 * Stand-in for the Eclipse JDT type search that serves ITypesProposalProvider in the IDE. It finds
 * the types in the directories and jars of the model project's classpath (the URLs of the class
 * loader that the model's resource set has as classpath context; the JDK's own types are left out),
 * hands each to the Filter with its modifiers, keeps only the sub-types of a given super type, and
 * makes the proposals, shown as "SimpleName - package", through the factory it is handed.
 */
public class ClasspathTypesProposalProvider implements ITypesProposalProvider {
  private static final int FLAGS = Modifier.PUBLIC | Modifier.ABSTRACT | Modifier.FINAL | Modifier.INTERFACE;

  @Override
  public void createTypeProposals(ICompletionProposalFactory factory, ContentAssistContext context, EReference reference,
      ICompletionProposalAcceptor acceptor) {
    createSubTypeProposals(null, factory, context, reference, TypeMatchFilters.all(), null, acceptor);
  }

  @Override
  public void createTypeProposals(ICompletionProposalFactory factory, ContentAssistContext context, EReference reference,
      Filter filter, ICompletionProposalAcceptor acceptor) {
    createSubTypeProposals(null, factory, context, reference, filter, null, acceptor);
  }

  @Override
  public void createTypeProposals(ICompletionProposalFactory factory, ContentAssistContext context, EReference reference,
      Filter filter, IValueConverter<String> valueConverter, ICompletionProposalAcceptor acceptor) {
    createSubTypeProposals(null, factory, context, reference, filter, valueConverter, acceptor);
  }

  @Override
  public void createSubTypeProposals(JvmType superType, ICompletionProposalFactory factory, ContentAssistContext context,
      EReference reference, ICompletionProposalAcceptor acceptor) {
    createSubTypeProposals(superType, factory, context, reference, TypeMatchFilters.all(), null, acceptor);
  }

  @Override
  public void createSubTypeProposals(JvmType superType, ICompletionProposalFactory factory, ContentAssistContext context,
      EReference reference, Filter filter, ICompletionProposalAcceptor acceptor) {
    createSubTypeProposals(superType, factory, context, reference, filter, null, acceptor);
  }

  /** A null superType proposes all types; the names are inserted qualified. */
  @Override
  public void createSubTypeProposals(JvmType superType, ICompletionProposalFactory factory, ContentAssistContext context,
      EReference reference, Filter filter, IValueConverter<String> valueConverter, ICompletionProposalAcceptor acceptor) {
    List<Class<?>> types = types(context.getResource().getResourceSet());
    // a super type that is not on the classpath has no sub-types there
    Class<?> base = superType == null ? Object.class
        : types.stream().filter(type -> type.getName().equals(superType.getIdentifier())).findFirst().orElse(Void.class);
    for (Class<?> type : types) {
      String packageName = type.getPackageName();
      if (base.isAssignableFrom(type) && filter.accept(type.getModifiers() & FLAGS, packageName.toCharArray(),
          type.getSimpleName().toCharArray(), new char[0][], null)) {
        StyledString display = new StyledString(type.getSimpleName() + " - " + packageName);
        acceptor.accept(factory.createCompletionProposal(type.getName(), display, null, context));
      }
    }
  }

  /**
   * The top-level types in the directories and jars of the resource set's classpath context, by
   * name; a type whose own dependencies are not on that classpath is left out.
   */
  static List<Class<?>> types(ResourceSet resourceSet) {
    URLClassLoader loader = (URLClassLoader) ((XtextResourceSet) resourceSet).getClasspathURIContext();
    SortedSet<String> names = new TreeSet<>();
    try {
      for (URL url : loader.getURLs()) {
        Path path = Paths.get(url.toURI());
        if (Files.isDirectory(path)) {
          try (Stream<Path> files = Files.walk(path)) {
            files.forEach(file -> addTypeName(names, path.relativize(file).toString()));
          }
        } else {
          try (JarFile jar = new JarFile(path.toFile())) {
            Collections.list(jar.entries()).forEach(entry -> addTypeName(names, entry.getName()));
          }
        }
      }
    } catch (IOException | URISyntaxException e) {
      throw new IllegalStateException(e);
    }
    List<Class<?>> types = new ArrayList<>();
    for (String name : names) {
      try {
        types.add(Class.forName(name, false, loader));
      } catch (ClassNotFoundException | LinkageError e) {
        // not loadable from this classpath alone
      }
    }
    return types;
  }

  private static void addTypeName(SortedSet<String> names, String classFile) {
    if (classFile.endsWith(".class") && !classFile.contains("$") && !classFile.endsWith("-info.class")) {
      names.add(classFile.substring(0, classFile.length() - ".class".length()).replace('/', '.').replace('\\', '.'));
    }
  }
}
