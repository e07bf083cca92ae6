package com.Belvozo;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

/**
 * Robolectric runner that plays the system's part when the exit dialog's Yes calls System.exit
 * (SMCCustomSlidingMenuActivity): the call is recorded in the system property "standin.exit"
 * instead of ending the test JVM. Works on any JDK (no SecurityManager).
 */
public class ExitTrappingRunner extends RobolectricTestRunner {

	public static final String EXIT_PROPERTY = "standin.exit";

	public ExitTrappingRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	/** Stands in for System.exit in the app's instrumented classes. */
	public static void exit(int status) {
		System.setProperty(EXIT_PROPERTY, Integer.toString(status));
	}

	@Override
	protected Collection<Interceptor> findInterceptors() {
		List<Interceptor> interceptors = new ArrayList<Interceptor>(super.findInterceptors());
		interceptors.add(new ExitInterceptor());
		return interceptors;
	}

	/** Made again inside the sandbox by its class name, so it needs a public no-argument constructor. */
	public static class ExitInterceptor extends Interceptor {

		public ExitInterceptor() {
			super(new MethodRef(System.class, "exit"));
		}

		@Override
		public Function<Object, Object> handle(MethodSignature methodSignature) {
			return (theClass, value, params) -> {
				exit((Integer) params[0]);
				return null;
			};
		}

		@Override
		public MethodHandle getMethodHandle(String methodName, MethodType type) throws NoSuchMethodException, IllegalAccessException {
			return MethodHandles.lookup().findStatic(ExitTrappingRunner.class, "exit", type);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Calls are intercepted only in instrumented classes: the exit dialog's listener lives here.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.addInstrumentedPackage("com.Belvozo.common.SMCCustomSlidingMenuActivity")
				.build();
	}
}
