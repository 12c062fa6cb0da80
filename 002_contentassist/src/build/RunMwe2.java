import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.mwe2.language.Mwe2RuntimeModule;
import org.eclipse.emf.mwe2.language.Mwe2StandaloneSetup;
import org.eclipse.emf.mwe2.launch.runtime.Mwe2Runner;
import org.eclipse.xtext.common.types.access.IJvmTypeProvider;
import org.eclipse.xtext.common.types.access.reflect.ReflectionTypeProviderFactory;
import org.eclipse.xtext.common.types.access.reflect.ReflectionTypeScopeProvider;
import org.eclipse.xtext.common.types.xtext.AbstractTypeScopeProvider;

import com.google.inject.Guice;
import com.google.inject.Injector;

/**
 * Runs the MWE2 workflow like Mwe2Launcher, but with the reflection-based type provider: the
 * default one reads class files with ASM 5, which rejects Java 17 class files.
 * Arguments: the workflow file, then name=value workflow variables.
 */
public class RunMwe2 {
  public static class ReflectionMwe2Module extends Mwe2RuntimeModule {
    @Override
    public Class<? extends IJvmTypeProvider.Factory> bindIJvmTypeProvider$Factory() {
      return ReflectionTypeProviderFactory.class;
    }

    @Override
    public Class<? extends AbstractTypeScopeProvider> bindAbstractTypeScopeProvider() {
      return ReflectionTypeScopeProvider.class;
    }
  }

  public static void main(String[] args) {
    Map<String, String> params = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      String[] kv = args[i].split("=", 2);
      params.put(kv[0], kv[1]);
    }
    Injector injector = new Mwe2StandaloneSetup() {
      @Override
      public Injector createInjector() {
        return Guice.createInjector(new ReflectionMwe2Module());
      }
    }.createInjectorAndDoEMFRegistration();
    injector.getInstance(Mwe2Runner.class).run(URI.createURI(args[0]), params);
  }
}
