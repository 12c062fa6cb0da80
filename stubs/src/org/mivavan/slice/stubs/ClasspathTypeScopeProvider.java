package org.mivavan.slice.stubs;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xtext.common.types.access.IJvmTypeProvider;
import org.eclipse.xtext.common.types.access.reflect.ReflectionTypeProvider;
import org.eclipse.xtext.common.types.access.reflect.ReflectionTypeScope;
import org.eclipse.xtext.common.types.access.reflect.ReflectionTypeScopeProvider;
import org.eclipse.xtext.naming.IQualifiedNameConverter;
import org.eclipse.xtext.resource.EObjectDescription;
import org.eclipse.xtext.resource.IEObjectDescription;

import com.google.common.base.Predicate;
import com.google.inject.Inject;

/**
 * Stand-in for the JDT-based type scope of the IDE, which can list all the types of the model
 * project: here the types that ClasspathTypesProposalProvider finds on the model project's
 * classpath. Types are looked up by name as by the reflection-based scope.
 */
public class ClasspathTypeScopeProvider extends ReflectionTypeScopeProvider {
  @Inject
  private IQualifiedNameConverter converter;

  @Override
  public ReflectionTypeScope createTypeScope(IJvmTypeProvider typeProvider, Predicate<IEObjectDescription> filter) {
    return new ReflectionTypeScope((ReflectionTypeProvider) typeProvider, converter, filter) {
      @Override
      protected Iterable<IEObjectDescription> internalGetAllElements() {
        List<IEObjectDescription> elements = new ArrayList<>();
        for (Class<?> type : ClasspathTypesProposalProvider.types(typeProvider.getResourceSet())) {
          elements.add(EObjectDescription.create(converter.toQualifiedName(type.getName()), typeProvider.findTypeByName(type.getName())));
        }
        return elements;
      }
    };
  }
}
