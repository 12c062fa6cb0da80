/*
 * Runs Xtext content assist outside Eclipse in three steps that share one injector. createInjector
 * binds the editor-side services. load parses a model file, with a class loader over the given
 * classpath as the resource set's classpath context. complete fakes a text viewer over the parsed
 * text and gathers the display strings of the proposals at an offset. main checks the arguments,
 * then runs the three steps in that order.
 */
package org.mivavan.slice.tools.adl.example;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Point;
import org.eclipse.xtext.common.types.access.IJvmTypeProvider;
import org.eclipse.xtext.common.types.access.reflect.ReflectionTypeProviderFactory;
import org.eclipse.xtext.common.types.xtext.AbstractTypeScopeProvider;
import org.eclipse.xtext.common.types.xtext.ui.ITypesProposalProvider;
import org.eclipse.xtext.ide.LexerIdeBindings;
import org.eclipse.xtext.ide.editor.contentassist.antlr.IContentAssistParser;
import org.eclipse.xtext.ide.editor.contentassist.antlr.internal.Lexer;
import org.eclipse.xtext.parser.antlr.LexerProvider;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.ui.editor.contentassist.ContentAssistContext;
import org.eclipse.xtext.ui.editor.contentassist.ContentProposalLabelProvider;
import org.eclipse.xtext.ui.editor.contentassist.FQNPrefixMatcher;
import org.eclipse.xtext.ui.editor.contentassist.ICompletionProposalAcceptor;
import org.eclipse.xtext.ui.editor.contentassist.IContentProposalProvider;
import org.eclipse.xtext.ui.editor.contentassist.IProposalConflictHelper;
import org.eclipse.xtext.ui.editor.contentassist.PrefixMatcher;
import org.eclipse.xtext.ui.editor.contentassist.antlr.AntlrProposalConflictHelper;
import org.eclipse.xtext.ui.editor.contentassist.antlr.DelegatingContentAssistContextFactory;
import org.eclipse.xtext.ui.editor.hover.IEObjectHover;
import org.eclipse.xtext.util.Modules2;
import org.eclipse.xtext.util.StringInputStream;
import org.mivavan.slice.stubs.ClasspathTypeScopeProvider;
import org.mivavan.slice.stubs.ClasspathTypesProposalProvider;
import org.mivavan.slice.tools.adl.DomainmodelRuntimeModule;
import org.mivavan.slice.tools.adl.DomainmodelStandaloneSetup;
import org.mivavan.slice.tools.adl.ide.contentassist.antlr.DomainmodelParser;
import org.mivavan.slice.tools.adl.ide.contentassist.antlr.internal.InternalDomainmodelLexer;
import org.mivavan.slice.tools.adl.ui.contentassist.DomainmodelProposalProvider;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.name.Names;

/**
 * Plays the Eclipse editor's part in content assist: loads a model file of the agent description
 * language, takes the content-assist contexts at an offset and prints the display string of each
 * proposal that DomainmodelProposalProvider makes. The model project's types are searched on the
 * given classpath.
 */
public class ContentAssistExample {
  /** The language's runtime module plus what Eclipse would give the editor. */
  public static Injector createInjector() {
    return new DomainmodelStandaloneSetup() {
      @Override
      public Injector createInjector() {
        // Modules2.mixin lets the second module's bindings win where both modules bind the same
        // key, so these replace the runtime module's defaults.
        return Guice.createInjector(Modules2.mixin(new DomainmodelRuntimeModule(), (Binder binder) -> {
          binder.bind(IContentProposalProvider.class).to(DomainmodelProposalProvider.class);
          binder.bind(ContentAssistContext.Factory.class).to(DelegatingContentAssistContextFactory.class);
          binder.bind(IContentAssistParser.class).to(DomainmodelParser.class);
          binder.bind(Lexer.class).annotatedWith(Names.named(LexerIdeBindings.CONTENT_ASSIST)).to(InternalDomainmodelLexer.class);
          // LexerProvider creates a new lexer for each injection, so contexts do not share lexer
          // state.
          binder.bind(InternalDomainmodelLexer.class).toProvider(LexerProvider.create(InternalDomainmodelLexer.class));
          binder.bind(IProposalConflictHelper.class).to(AntlrProposalConflictHelper.class);
          binder.bind(PrefixMatcher.class).to(FQNPrefixMatcher.class);
          binder.bind(ILabelProvider.class).to(LabelProvider.class);
          binder.bind(ILabelProvider.class).annotatedWith(ContentProposalLabelProvider.class).to(LabelProvider.class);
          // Hover is bound to a proxy whose every method returns null.
          binder.bind(IEObjectHover.class).toInstance(proxy(IEObjectHover.class, (proxy, method, args) -> null));
          // Type proposals come from the classes found on the resource set's classpath context.
          binder.bind(ITypesProposalProvider.class).to(ClasspathTypesProposalProvider.class);
          // Xtext 2.10's class-file based type provider cannot read Java 17 class files
          binder.bind(IJvmTypeProvider.Factory.class).to(ReflectionTypeProviderFactory.class);
          // The type scope lists the same classpath types, so cross-references can resolve to what
          // is proposed.
          binder.bind(AbstractTypeScopeProvider.class).to(ClasspathTypeScopeProvider.class);
        }));
      }
    }.createInjectorAndDoEMFRegistration();
  }

  /** Loads the model; types resolve against the classpath (directories and jars). */
  public static XtextResource load(Injector injector, Path modelFile, URL[] classpath) throws Exception {
    XtextResourceSet resourceSet = injector.getInstance(XtextResourceSet.class);
    // ClasspathTypesProposalProvider casts this context to URLClassLoader and scans only its URLs;
    // the parent loader still resolves the API and platform classes.
    resourceSet.setClasspathURIContext(new URLClassLoader(classpath, ContentAssistExample.class.getClassLoader()));
    // An absolute file URI names the resource whatever the working directory is.
    XtextResource resource = (XtextResource) resourceSet.createResource(URI.createFileURI(modelFile.toAbsolutePath().toString()));
    // Files.readString decodes UTF-8, and the parse reads that string rather than reopening the
    // URI.
    resource.load(new StringInputStream(Files.readString(modelFile)), null);
    return resource;
  }

  /** The display strings of the proposals at the offset. */
  public static List<String> complete(Injector injector, XtextResource resource, int offset) throws Exception {
    // The document holds the root node's text, so offsets count in the same characters as the
    // parsed model.
    Document document = new Document(resource.getParseResult().getRootNode().getText());
    // Only getSelection answers, with an empty selection at the offset; every other method gets
    // null.
    ISelectionProvider selection = proxy(ISelectionProvider.class,
        (proxy, method, args) -> "getSelection".equals(method.getName()) ? new TextSelection(document, offset, 0) : null);
    // The viewer answers just the three calls listed; any other method returns null.
    ITextViewer viewer = proxy(ITextViewer.class, (proxy, method, args) -> switch (method.getName()) {
      case "getDocument" -> document;
      case "getSelectionProvider" -> selection;
      case "getSelectedRange" -> new Point(offset, 0);
      default -> null;
    });
    List<String> proposals = new ArrayList<>();
    // Collects each non-null proposal's display string, in the order the provider offers them.
    ICompletionProposalAcceptor acceptor = new ICompletionProposalAcceptor() {
      @Override
      public void accept(ICompletionProposal proposal) {
        if (proposal != null) {
          proposals.add(proposal.getDisplayString());
        }
      }

      @Override
      public boolean canAcceptMoreProposals() {
        // Never asks the provider to stop early.
        return true;
      }
    };
    IContentProposalProvider provider = injector.getInstance(IContentProposalProvider.class);
    // The factory can yield several contexts for one offset, and each is handled in turn, so the
    // list can hold the same string twice.
    for (ContentAssistContext context : injector.getInstance(ContentAssistContext.Factory.class).create(viewer, offset, resource)) {
      provider.createProposals(context, acceptor);
    }
    return proposals;
  }

  @SuppressWarnings("unchecked")
  private static <T> T proxy(Class<T> type, InvocationHandler handler) {
    // The proxy implements only the given interface, which makes the unchecked cast hold.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
  }

  public static void main(String[] args) throws Exception {
    // Anything other than exactly three arguments leaves modelFile null and leads to the usage
    // message.
    Path modelFile = args.length == 3 ? Paths.get(args[0]) : null;
    // The offset must be all digits and at most the file's length: for a 120-character file, 120
    // (the end) passes and 121 does not.
    if (modelFile == null || !Files.isRegularFile(modelFile) || !args[1].matches("\\d+")
        || Integer.parseInt(args[1]) > Files.readString(modelFile).length()) {
      System.err.println("usage: ContentAssistExample <model file> <offset> <model project classpath, separated by "
          + File.pathSeparator + ">");
      // Exit status 2 marks bad arguments.
      System.exit(2);
    }
    List<URL> classpath = new ArrayList<>();
    // Entries are split on the platform separator; Path.toUri gives existing directories a
    // trailing slash, which URLClassLoader needs in order to read them as directories.
    for (String entry : args[2].split(File.pathSeparator)) {
      classpath.add(Paths.get(entry).toUri().toURL());
    }
    Injector injector = createInjector();
    XtextResource resource = load(injector, modelFile, classpath.toArray(new URL[0]));
    // Prints one proposal per line, in the order collected.
    complete(injector, resource, Integer.parseInt(args[1])).forEach(System.out::println);
    // the context factory leaves worker threads running
    System.exit(0);
  }
}
