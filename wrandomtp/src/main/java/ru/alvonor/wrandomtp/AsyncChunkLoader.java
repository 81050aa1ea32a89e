/*
 * Implements the int/char/int chunk request by packing its three key parts into one long and
 * passing the world, chunk coordinates, generate flag, a fixed site key and that packed key to a
 * call site linked lazily at runtime. The call site comes from the static bootstrap a on
 * ReflectionTable, invoked with this class's lookup, the name "N" and siteType(). Both the
 * bootstrap handle and the call site are cached in a two-slot atomic array, and a failed link is
 * cached as its LinkageError and rethrown on every later call.
 */
package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.World;

public class AsyncChunkLoader implements ChunkLoader {
	@Override
	public CompletableFuture getChunkAtAsync(int keyHigh, World world, char keyMiddle, int chunkX, int chunkZ, boolean gen, boolean isUrgent, int keyLow) {
		// Places keyHigh in bits 32–63, keyMiddle in bits 16–31 and the low 16 bits of keyLow in
		// bits 0–15; for keyHigh 1, keyMiddle 2 and keyLow 3 the packed value is
		// 0x0000000100020003.
		return linkSite(world, chunkX, chunkZ, gen, 8099225303734376559L,
				(long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48);
	}

	private static CompletableFuture linkSite(World world, int chunkX, int chunkZ, boolean gen, long siteKey, long packedKey) {
		CallSiteCache site = CallSiteCache.cells.get(0);
		if (site == null) {
			try {
				// site() rejects a bootstrap result that is not a CallSite or whose target type
				// differs from siteType(), so invokeExact below can rely on the exact signature.
				site = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "N", siteType()), null);
			} catch (LinkageError error) {
				// Caching the error means every later request rethrows this same LinkageError
				// instead of attempting the link again.
				site = CallSiteCache.keep(0, null, error);
			}
		}
		try {
			// invokeExact needs the static argument types and the CompletableFuture cast to match
			// siteType() exactly; changing either side alone raises WrongMethodTypeException.
			return (CompletableFuture) ((CallSite) site.get()).getTarget().invokeExact(world, chunkX, chunkZ, gen, siteKey, packedKey);
		} catch (Throwable thrown) {
			// pass rethrows the target's throwable unchanged, checked exceptions included; its
			// RuntimeException return type only lets the call be written after throw.
			throw CallSiteCache.pass(thrown);
		}
	}

	private static MethodHandle bootstrapHandle() {
		CallSiteCache site = CallSiteCache.cells.get(1);
		if (site == null) {
			try {
				site = CallSiteCache.keep(1, java.lang.invoke.MethodHandles.lookup()
						.findStatic(ReflectionTable.class, "a", bootstrapType()), null);
			} catch (ReflectiveOperationException error) {
				site = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
			} catch (LinkageError error) {
				site = CallSiteCache.keep(1, null, error);
			}
		}
		return (MethodHandle) site.get();
	}

	private static MethodType bootstrapType() {
		return MethodType.methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class });
	}

	private static MethodType siteType() {
		return MethodType.methodType(CompletableFuture.class, new Class<?>[] { World.class, int.class, int.class, boolean.class, long.class, long.class });
	}

	private final static class CallSiteCache {
		static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(2);
		final Object value;
		final LinkageError error;

		CallSiteCache(Object value, LinkageError error) {
			this.value = value;
			this.error = error;
		}

		static CallSiteCache keep(int cell, Object value, LinkageError error) {
			// compareAndSet keeps only the first entry stored in a cell; a thread losing the race
			// drops its own entry and returns the winner's, so all callers share one result per
			// cell.
			cells.compareAndSet(cell, null, new CallSiteCache(value, error));
			return cells.get(cell);
		}

		Object get() {
			if (error != null)
				throw error;
			return value;
		}

		static Object site(MethodHandle bootstrap, Object... arguments) {
			try {
				Object candidate = bootstrap.invokeWithArguments(arguments);
				if (!(candidate instanceof CallSite))
					throw new ClassCastException();
				if (!((CallSite) candidate).getTarget().type().equals(arguments[2]))
					throw new WrongMethodTypeException();
				return candidate;
			} catch (Error thrown) {
				throw thrown;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(MethodHandle bootstrap, Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
					throw new BootstrapMethodError();
				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (Error thrown) {
				throw thrown;
			} catch (Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static LinkageError failure(ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof LinkageError)
				return (LinkageError) thrown.getCause();
			LinkageError linkageError = new IncompatibleClassChangeError(thrown.getMessage());
			if (thrown instanceof IllegalAccessException)
				linkageError = new IllegalAccessError(thrown.getMessage());
			if (thrown instanceof NoSuchMethodException)
				linkageError = new NoSuchMethodError(thrown.getMessage());
			if (thrown instanceof NoSuchFieldException)
				linkageError = new NoSuchFieldError(thrown.getMessage());
			linkageError.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return linkageError;
		}

		static <T extends Throwable> RuntimeException pass(Throwable thrown)
		throws T {
			throw (T) thrown;
		}
	}
}
