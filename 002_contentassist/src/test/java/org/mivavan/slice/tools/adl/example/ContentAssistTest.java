/*
 * Loads the sample model once for all tests and checks the proposal sets at points in its text.
 * after places the cursor just past a snippet and turns the proposals into a set, so order and
 * repeats are ignored. The last test instead calls the proposal methods directly on a model whose
 * types cannot resolve.
 */
package org.mivavan.slice.tools.adl.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.EcoreUtil2;
import org.eclipse.xtext.resource.XtextResource;
import org.eclipse.xtext.util.StringInputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mivavan.slice.tools.adl.domainmodel.CommandSet;
import org.mivavan.slice.tools.adl.ui.contentassist.DomainmodelProposalProvider;

import com.google.inject.Injector;

/** Content assist on the sample model, with the sample model project's types, as the example runs it. */
public class ContentAssistTest {
  /**
   * Shared by every test and set once in loadSampleModel, which must run first.
   */
  private static Injector injector;
  private static XtextResource resource;

  @BeforeClass
  public static void loadSampleModel() throws Exception {
    injector = ContentAssistExample.createInjector();
    // These relative paths need the module directory as the working directory; the first entry
    // holds the home sample types, the second the API types.
    resource = ContentAssistExample.load(injector, Paths.get("src/test/sample/home.adl"),
        new URL[] {Paths.get("target/sample").toUri().toURL(), Paths.get("../001_api/target/classes").toUri().toURL()});
    EcoreUtil2.resolveAll(resource);
    // No parse or link errors are allowed, so a failing test points at the proposals rather than
    // at the model.
    assertEquals(Collections.emptyList(), resource.getErrors());
  }

  /** The proposals with the cursor right after the first occurrence of the given text. */
  private static Set<String> after(String text) throws Exception {
    // indexOf takes the first occurrence: if the snippet starts at 200 and is 8 characters long,
    // the offset is 208.
    int offset = resource.getParseResult().getRootNode().getText().indexOf(text) + text.length();
    return new HashSet<>(ContentAssistExample.complete(injector, resource, offset));
  }

  private static Set<String> set(String... proposals) {
    return new HashSet<>(Arrays.asList(proposals));
  }

  @Test
  public void controlTypeIsAnInterfaceButNotItsOwnServiceType() throws Exception {
    Set<String> proposals = after("control Light extends ");
    assertTrue(proposals.containsAll(set("Door - home", "Rule - org.mivavan.slice.api.rule")));
    // home.service.Light is the control's own service type and must be left out; Room is a class,
    // not an interface.
    assertFalse(proposals.contains("Light - home.service"));
    assertFalse(proposals.contains("Room - home"));
  }

  @Test
  public void commandSetAndCallTypesAndCallControlAndCommandActionAreInterfaces() throws Exception {
    for (String text : new String[] {"commands Lights for ", "open for ", "call ", "do "}) {
      Set<String> proposals = after(text);
      assertTrue(text, proposals.containsAll(set("Door - home", "Light - home.service")));
      assertFalse(text, proposals.contains("Room - home"));
    }
  }

  @Test
  public void situationTypesAreConcreteContextsAndEvents() throws Exception {
    // This is an exact set of the concrete ContextBase and EventBase subclasses, with final
    // Kitchen included.
    assertEquals(set("Room - home", "Kitchen - home", "Hall - home.context", "Alarm - home", "Opened - home.event"),
        after("situation Night on "));
  }

  @Test
  public void superTypesAreExtensibleSubTypesButTheBaseAndTheOwnType() throws Exception {
    // Kitchen is final, Hall is the element itself and ContextBase is the base, which leaves only
    // Room.
    assertEquals(set("Room - home"), after("context Hall extends "));
    assertEquals(set("Alarm - home"), after("event Opened extends "));
    Set<String> exceptions = after("exception Jammed extends ");
    assertTrue(exceptions.containsAll(set("DeviceException - home", "RuleNotFoundException - org.mivavan.slice.api.rule")));
    assertFalse(exceptions.contains("Jammed - home"));
    // Both the base type and the exception's own name are excluded.
    assertFalse(exceptions.contains("SliceException - org.mivavan.slice.api"));
  }

  @Test
  public void publishTakesConcreteEventsAndCommandContextConcreteContexts() throws Exception {
    assertEquals(set("Alarm - home", "Opened - home.event"), after("publish "));
    assertEquals(set("Room - home", "Kitchen - home", "Hall - home.context"), after("when "));
  }

  @Test
  public void propertyTypeGetsTheInheritedTypeProposals() throws Exception {
    Set<String> proposals = after("width : ");
    // Here the display strings end in the qualified name rather than the package, and the bare
    // Room form must not appear.
    assertTrue(proposals.containsAll(set("Room - home.Room", "Door - home.Door", "ContextBase - org.mivavan.slice.commons.internal.ContextBase")));
    assertFalse(proposals.contains("Room - home"));
  }

  @Test
  public void membersOfTheChosenTypeShowFieldsAndOperations() throws Exception {
    Set<String> properties = after("when home.Room # ");
    assertTrue(properties.contains("level - home.Room"));
    // Inherited Object methods such as toString are not offered.
    assertFalse(properties.contains("toString - home.Room"));
    Set<String> commandMethods = after("do home.Door # ");
    assertTrue(commandMethods.containsAll(set("open - home.Door", "setLevel - Door")));
    assertFalse(commandMethods.contains("level - home.Door"));
    Set<String> callMethods = after("call home.Door # ");
    assertTrue(callMethods.containsAll(set("open - Operation", "setLevel - Field")));
    // Call proposals name the member's kind instead of its type, and level must not appear.
    assertFalse(callMethods.contains("level - Field"));
  }

  @Test
  public void membersOfAnUnresolvedTypeAreNone() throws Exception {
    XtextResource unresolved = (XtextResource) resource.getResourceSet().createResource(URI.createURI("unresolved.adl"));
    // home.Gone is on no classpath, so the context, the command and the call all point at an
    // unresolved type.
    unresolved.load(new StringInputStream("commands C for home.Door { when home.Gone # level do home.Gone # open call home.Gone # open }"), null);
    CommandSet commands = EcoreUtil2.getAllContentsOfType(unresolved.getContents().get(0), CommandSet.class).get(0);
    DomainmodelProposalProvider provider = injector.getInstance(DomainmodelProposalProvider.class);
    // With a null context and acceptor, the three calls pass only if each returns before using
    // them.
    provider.completeCommandContext_Property(commands.getContexts().get(0), null, null, null);
    provider.completeCommand_Method(commands.getCommands().get(0), null, null, null);
    provider.completeCall_Method(commands.getCalls().get(0), null, null, null);
  }
}
