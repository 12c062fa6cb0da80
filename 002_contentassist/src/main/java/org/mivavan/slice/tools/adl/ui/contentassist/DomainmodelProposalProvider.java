/*
 * Supplies Xtext content-assist proposals for the domain model language by overriding the
 * generated completion hooks for type references, command context properties, command actions, and
 * command and call methods. Type-reference completion dispatches on the kind of model element
 * under the cursor. Some kinds get interface proposals. Others get subtype proposals rooted at a
 * base type looked up by qualified name in the element's resource set. Member completions read the
 * JVM type already assigned to a Command, Call or CommandContext and turn its operations or fields
 * into proposals. Every proposal goes straight to the framework's acceptor, and the class holds no
 * state besides its injected collaborators.
 */
package org.mivavan.slice.tools.adl.ui.contentassist;

import com.google.inject.Inject;

import java.util.function.Consumer;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.common.types.JvmFeature;
import org.eclipse.xtext.common.types.JvmField;
import org.eclipse.xtext.common.types.JvmGenericType;
import org.eclipse.xtext.common.types.JvmOperation;
import org.eclipse.xtext.common.types.JvmType;
import org.eclipse.xtext.common.types.TypesPackage;
import org.eclipse.xtext.common.types.access.IJvmTypeProvider;
import org.eclipse.xtext.common.types.xtext.ui.ITypesProposalProvider;
import org.eclipse.xtext.naming.IQualifiedNameProvider;
import org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext;
import org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor;
import org.eclipse.xtext.xbase.lib.Extension;
import org.eclipse.xtext.xbase.lib.InputOutput;
import org.eclipse.xtext.xbase.lib.StringExtensions;
import org.mivavan.slice.tools.adl.domainmodel.Call;
import org.mivavan.slice.tools.adl.domainmodel.Command;
import org.mivavan.slice.tools.adl.domainmodel.CommandContext;
import org.mivavan.slice.tools.adl.domainmodel.CommandSet;
import org.mivavan.slice.tools.adl.domainmodel.Context;
import org.mivavan.slice.tools.adl.domainmodel.Control;
import org.mivavan.slice.tools.adl.domainmodel.Event;
import org.mivavan.slice.tools.adl.domainmodel.Property;
import org.mivavan.slice.tools.adl.domainmodel.Publish;
import org.mivavan.slice.tools.adl.domainmodel.Situation;
import org.mivavan.slice.tools.adl.generator.GeneratorUtils;
import org.mivavan.slice.tools.adl.utils.DomainnodeUtil;

/**
 * Collaborators arrive only through Guice field injection, so instances must come from the
 * injector; a plain constructor call would leave every field null.
 */
public class DomainmodelProposalProvider extends AbstractDomainmodelProposalProvider {
  @Inject
  @Extension
  private DomainnodeUtil _domainnodeUtil;
  
  @Inject
  @Extension
  private ILabelProvider labelProvider;
  
  @Inject
  @Extension
  private ITypesProposalProvider provider;
  
  /**
   * A fresh type provider is created per completion and bound to the element's resource set, so
   * base types resolve against what that resource set can see.
   */
  @Inject
  @Extension
  private IJvmTypeProvider.Factory _factory;
  
  @Inject
  @Extension
  private IQualifiedNameProvider _iQualifiedNameProvider;
  
  /**
   * Turns a qualified model name plus a suffix such as "service", "context" or "event" into a type
   * name that is handed to the proposal filters.
   */
  @Inject
  @Extension
  private GeneratorUtils _generatorUtils;
  
  @Override
  public void completeJvmParameterizedTypeReference_Type(final EObject element, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    // The _matched flag emulates a switch over the element's kind: once a branch sets it, later
    // branches are skipped, and only an element no branch claims reaches the superclass at the
    // end.
    boolean _matched = false;
    // Diagnostic output only: when the element lies inside a Property, this prints whether the
    // element is that Property itself; it changes neither the proposals nor _matched.
    if (EcoreUtil2.<Property>getContainerOfType(element, Property.class) != null) {
      InputOutput.<String>println(("element instanceof Property **********************" + (element instanceof Property)));
    }
    if (element instanceof Control) {
      _matched=true;
      // The Control's qualified name, adapted with the "service" suffix, is given to the interface
      // filter, so Control proposals are filtered relative to that derived name.
      String serviceTypeName = this._generatorUtils.adaptToSlice(this._iQualifiedNameProvider.getFullyQualifiedName(element), "service").toString();
      this.provider.createTypeProposals(this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, new AcceptInterfaceFilter(serviceTypeName), acceptor);
    }
    if (!_matched) {
      // Call and CommandSet share one outcome: either one sets _matched, and both get an interface
      // filter built without a name.
      if (element instanceof Call) {
        _matched=true;
      }
      if (!_matched) {
        if (element instanceof CommandSet) {
          _matched=true;
        }
      }
      if (_matched) {
        this.provider.createTypeProposals(this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, new AcceptInterfaceFilter(), acceptor);
      }
    }
    if (!_matched) {
      if (element instanceof Situation) {
        _matched=true;
        // Two subtype passes feed the same acceptor, so a Situation is offered subtypes of
        // ContextBase followed by subtypes of EventBase, each through its own instance filter.
        final IJvmTypeProvider typeProvider = this._factory.createTypeProvider(element.eResource().getResourceSet());
        final JvmType contextBase = typeProvider.findTypeByName("org.mivavan.slice.commons.internal.ContextBase");
        final AcceptableInstanceFilter instanceFilter = new AcceptableInstanceFilter();
        this.provider.createSubTypeProposals(contextBase, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, instanceFilter, acceptor);
        final JvmType eventBase = typeProvider.findTypeByName("org.mivavan.slice.commons.internal.EventBase");
        final AcceptableInstanceFilter eventInstanceFilter = new AcceptableInstanceFilter();
        this.provider.createSubTypeProposals(eventBase, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, eventInstanceFilter, acceptor);
      }
    }
    if (!_matched) {
      if (element instanceof Context) {
        _matched=true;
        String contextTypeName = this._generatorUtils.adaptToSlice(this._iQualifiedNameProvider.getFullyQualifiedName(element), "context").toString();
        final IJvmTypeProvider typeProvider_1 = this._factory.createTypeProvider(element.eResource().getResourceSet());
        final JvmType contextBase_1 = typeProvider_1.findTypeByName("org.mivavan.slice.commons.internal.ContextBase");
        // The filter receives both the context name derived with the "context" suffix and the base
        // type's name, and the search is rooted at ContextBase.
        final AcceptableSuperTypeFilter superTypeFilter = new AcceptableSuperTypeFilter(contextTypeName, "org.mivavan.slice.commons.internal.ContextBase");
        this.provider.createSubTypeProposals(contextBase_1, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, superTypeFilter, acceptor);
      }
    }
    if (!_matched) {
      if (element instanceof Publish) {
        _matched=true;
        final IJvmTypeProvider typeProvider_2 = this._factory.createTypeProvider(element.eResource().getResourceSet());
        final JvmType eventbase = typeProvider_2.findTypeByName("org.mivavan.slice.commons.internal.EventBase");
        final AcceptableInstanceFilter instanceFilter_1 = new AcceptableInstanceFilter();
        this.provider.createSubTypeProposals(eventbase, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, instanceFilter_1, acceptor);
      }
    }
    if (!_matched) {
      if (element instanceof Event) {
        _matched=true;
        // Prints the element, assignment feature, root model and context to standard output before
        // computing proposals; the proposals do not depend on this output.
        InputOutput.<String>println("Event .......................");
        InputOutput.<String>println(("Event element = " + element));
        InputOutput.<String>println(("Event assignment feature = " + assignment.getFeature()));
        InputOutput.<String>println(("Event context rootModel = " + context.getRootModel()));
        InputOutput.<String>println(("Event context = " + context));
        String eventTypeName = this._generatorUtils.adaptToSlice(this._iQualifiedNameProvider.getFullyQualifiedName(element), "event").toString();
        final IJvmTypeProvider typeProvider_3 = this._factory.createTypeProvider(element.eResource().getResourceSet());
        final JvmType eventBase_1 = typeProvider_3.findTypeByName("org.mivavan.slice.commons.internal.EventBase");
        final AcceptableSuperTypeFilter superTypeFilter_1 = new AcceptableSuperTypeFilter(eventTypeName, "org.mivavan.slice.commons.internal.EventBase");
        this.provider.createSubTypeProposals(eventBase_1, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, superTypeFilter_1, acceptor);
      }
    }
    if (!_matched) {
      if (element instanceof org.mivavan.slice.tools.adl.domainmodel.Exception) {
        _matched=true;
        String exceptionTypeName = this._generatorUtils.adaptToSlice(this._iQualifiedNameProvider.getFullyQualifiedName(element), "").toString();
        final IJvmTypeProvider typeProvider_4 = this._factory.createTypeProvider(element.eResource().getResourceSet());
        // Unlike the other subtype branches, the search is rooted at SliceException from the API
        // package; the derived name and that base name both go to the filter.
        final JvmType exceptionBase = typeProvider_4.findTypeByName("org.mivavan.slice.api.SliceException");
        final AcceptableSuperTypeFilter superTypeFilter_2 = new AcceptableSuperTypeFilter(exceptionTypeName, "org.mivavan.slice.api.SliceException");
        this.provider.createSubTypeProposals(exceptionBase, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, superTypeFilter_2, acceptor);
      }
    }
    if (!_matched) {
      // Any element kind not handled above keeps the generated default completion.
      super.completeJvmParameterizedTypeReference_Type(element, assignment, context, acceptor);
    }
  }
  
  @Override
  public void completeCommandContext_Context(final EObject element, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    InputOutput.<String>println("completeCommandContext_Context .......................");
    // This uses the same lookup as the Situation branch: every subtype of ContextBase that passes
    // a fresh AcceptableInstanceFilter is proposed, whatever element is passed in.
    final IJvmTypeProvider typeProvider = this._factory.createTypeProvider(element.eResource().getResourceSet());
    final JvmType contextBase = typeProvider.findTypeByName("org.mivavan.slice.commons.internal.ContextBase");
    final AcceptableInstanceFilter instanceFilter = new AcceptableInstanceFilter();
    this.provider.createSubTypeProposals(contextBase, this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, instanceFilter, acceptor);
  }
  
  @Override
  public void completeCall_Control(final EObject model, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    // The Call's control is completed with interface types through a filter given a literal name
    // argument, whereas Control elements in the type-reference hook get a derived service name.
    this.provider.createTypeProposals(this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, new AcceptInterfaceFilter(""), acceptor);
  }
  
  @Override
  public void completeCommandContext_Property(final EObject element, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    InputOutput.<String>println("completeCommandContext_Property .......................");
    // Only a CommandContext yields proposals. Any other element, or a context type that is not a
    // JvmGenericType (including null), produces nothing.
    if ((element instanceof CommandContext)) {
      JvmType contextType = ((CommandContext)element).getContext();
      final Consumer<JvmFeature> _function = (JvmFeature feature) -> {
        if ((feature instanceof JvmField)) {
          // Each field from getAllFeatures, inherited ones included, is inserted under its simple
          // name, and operations are skipped. For example, field "user" on context type
          // a.b.RoomContext is shown as "user - a.b.RoomContext".
          acceptor.accept(this.createCompletionProposal(feature.getSimpleName(), feature.getSimpleName() + " - " + contextType.getIdentifier(), this.getImage(feature), context));
        }
      };
      // The consumer is built before the type check but runs only when the context type is a
      // generic type that can list its features.
      if ((contextType instanceof JvmGenericType)) {
        ((JvmGenericType) contextType).getAllFeatures().forEach(_function);
      }
    }
  }
  
  @Override
  public void completeCommand_Action(final EObject model, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    this.provider.createTypeProposals(this, context, TypesPackage.Literals.JVM_PARAMETERIZED_TYPE_REFERENCE__TYPE, new AcceptInterfaceFilter(""), acceptor);
  }
  
  @Override
  public void completeCommand_Method(final EObject element, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    if ((element instanceof Command)) {
      JvmType actionType = ((Command)element).getAction();
      final Consumer<JvmFeature> _function = (JvmFeature feature) -> {
        boolean _matched = false;
        if (feature instanceof JvmOperation) {
          _matched=true;
          // Operations are inserted under their own simple name and labelled with the action
          // type's full identifier, while the field branch below labels with the simple name only.
          acceptor.accept(this.createCompletionProposal(feature.getSimpleName(), feature.getSimpleName() + " - " + actionType.getIdentifier(), this.getImage(feature), context));
        }
        if (!_matched) {
          if (feature instanceof JvmField) {
            _matched=true;
            // fields are offered as their setter names
            // For example, field "level" is inserted as "setLevel" and shown as "setLevel - Room"
            // when the action type's simple name is "Room".
            final String name = ("set" + StringExtensions.toFirstUpper(feature.getSimpleName()));
            acceptor.accept(this.createCompletionProposal(name, name + " - " + actionType.getSimpleName(), this.getImage(feature), context));
          }
        }
      };
      // A null or non-generic action type fails this check, so the hook then offers no proposals.
      if ((actionType instanceof JvmGenericType)) {
        ((JvmGenericType) actionType).getAllFeatures().forEach(_function);
      }
    }
  }
  
  @Override
  public void completeCall_Method(final EObject element, final Assignment assignment, final ContentAssistContext context, final ICompletionProposalAcceptor acceptor) {
    // This mirrors completeCommand_Method over the Call's control type, but labels mark the member
    // kind instead of the owning type. For example, operation "start" shows as "start - Operation"
    // and field "level" shows as "setLevel - Field".
    if ((element instanceof Call)) {
      JvmType controlType = ((Call)element).getControl();
      final Consumer<JvmFeature> _function = (JvmFeature feature) -> {
        boolean _matched = false;
        if (feature instanceof JvmOperation) {
          _matched=true;
          acceptor.accept(this.createCompletionProposal(feature.getSimpleName(), feature.getSimpleName() + " - Operation", this.getImage(feature), context));
        }
        if (!_matched) {
          if (feature instanceof JvmField) {
            _matched=true;
            final String name = ("set" + StringExtensions.toFirstUpper(feature.getSimpleName()));
            acceptor.accept(this.createCompletionProposal(name, name + " - Field", this.getImage(feature), context));
          }
        }
      };
      // Features are walked only when the control type is a JvmGenericType; otherwise no method
      // proposals are made.
      if ((controlType instanceof JvmGenericType)) {
        ((JvmGenericType) controlType).getAllFeatures().forEach(_function);
      }
    }
  }
}
