package ru.alvonor.wrandomtp;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class ReflectiveMessenger {
	private static final String[] strings;
	private static final String[] cache;

	// unpacks the encoded string table into strings
	static {
		String[] decoded = new String[14];
		int count = 0;
		String data = "\u00d8\u0006\u00daj>\\\u00ea\u0014W\u0012\u009a)eDC\u00b9\u00f7\u001eQ\u00a3\u00a7\u00cc82G&\u001bR\u000fF\u009a\u00bcii\u008c\u00be{,+\u0086D^\"\u00a8\t6.\u0098\u00edo>\u00bcWT\u0006?\u00e4\u00e0\u0091\u0088~\u0011E\u0010\u00af\u000fa\u00ad\u00b1s\u008a\u00c8x\u00c4\u00e3\u0004\u00beM\u00f8";
		int dataLength = "\u00d8\u0006\u00daj>\\\u00ea\u0014W\u0012\u009a)eDC\u00b9\u00f7\u001eQ\u00a3\u00a7\u00cc82G&\u001bR\u000fF\u009a\u00bcii\u008c\u00be{,+\u0086D^\"\u00a8\t6.\u0098\u00edo>\u00bcWT\u0006?\u00e4\u00e0\u0091\u0088~\u0011E\u0010\u00af\u000fa\u00ad\u00b1s\u008a\u00c8x\u00c4\u00e3\u0004\u00beM\u00f8".length();
		int chunkLength = 9;
		int offset = -1;
		outer: while (true) {
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			int phase = -1;
			while (true) {
				int currentPhase = phase;
				char[] chars = chunk.toCharArray();
				int length = chars.length;
				int index = 0;
				boolean checkDone;
				if (length <= 1) {
					checkDone = false;
				} else {
					checkDone = true;
				}
				while (true) {
					if (checkDone) {
						if (length <= index) {
							String value = new String(chars).intern();
							if (currentPhase != 0) {
								decoded[count++] = value;
								if ((offset += chunkLength) < dataLength) {
									chunkLength = data.charAt(offset);
									continue outer;
								}
								data = "x\u00de\u000f\u000b\u00a9\u0015\u000f\\@\u0018\u00e2\u00f8\u0018\u001c\"\r\u00ee\u00c2\u0010$\u00d2\u00a5\u00e9b'\u00c2\u00e7\u009a.\u00be\u00fbT\u001dO\u000e\u0015\u00e3\u001a\u0095\u008f\u00dbM\u00d1\u00d8}\u009e\u00eawZn\u0092\u00c4\u0003\f\u00c7u\u001b\n\u0019\u0097nt\u00c09%QIf\t}\u0010s\u0005+:\u009b1<\u0002\u00e4[\u0012\u00e6\u00da\u00ea:\u00b2v\u00c9\u00e7\u0096\u009c_+'\u00ce\u00a4\u00b9g\u00a1";
								dataLength = "x\u00de\u000f\u000b\u00a9\u0015\u000f\\@\u0018\u00e2\u00f8\u0018\u001c\"\r\u00ee\u00c2\u0010$\u00d2\u00a5\u00e9b'\u00c2\u00e7\u009a.\u00be\u00fbT\u001dO\u000e\u0015\u00e3\u001a\u0095\u008f\u00dbM\u00d1\u00d8}\u009e\u00eawZn\u0092\u00c4\u0003\f\u00c7u\u001b\n\u0019\u0097nt\u00c09%QIf\t}\u0010s\u0005+:\u009b1<\u0002\u00e4[\u0012\u00e6\u00da\u00ea:\u00b2v\u00c9\u00e7\u0096\u009c_+'\u00ce\u00a4\u00b9g\u00a1".length();
								chunkLength = 2;
								offset = -1;
							} else {
								decoded[count++] = value;
								if ((offset += chunkLength) >= dataLength) {
									strings = decoded;
									cache = new String[14];
									break outer;
								}
								chunkLength = data.charAt(offset);
							}
							offset++;
							chunk = data.substring(offset, offset + chunkLength);
							phase = 0;
							break;
						}
						checkDone = false;
						continue;
					}
					char[] target = chars;
					int position = index;
					while (true) {
						char c = target[position];
						int mod = index % 7;
						target[position] = (char) (c ^ (mod == 0 ? 26 : mod == 1 ? 66 : mod == 2 ? 125 : mod == 3 ? 99 : mod == 4 ? 81 : mod == 5 ? 82 : 46));
						index++;
						if (length != 0) {
							break;
						}
						target = chars;
						position = length;
					}
					checkDone = true;
				}
			}
		}
	}

	public static void sendActionBar(char keyHigh, Player player, long keyLow, String message) {
		long key = (long) keyHigh << 48 | keyLow << 16 >>> 16;
		
		long packetKey = key ^ 0x41ec5e4f85bcL;
		
		long packetKeyHigh = packetKey >>> 32;
		int packetKeyLow = (int) (packetKey << 32 >>> 32);
		
		long classKey = key ^ 0x2225c875c006L;
		
		int classKeyHigh = (int)(classKey >>> 48), classKeyMiddle = (int)(classKey << 16 >>> 32), classKeyLow = (int)(classKey << 48 >>> 48);
		
		message = translateColors('&', message, -1056341316717434925L, key);
		
		try {
			Object component = invokeMethod(findMethod(declaredClasses((Class) requireOuterClass(resolveOuterClass((char) classKeyHigh,
				decodeString(480109410 + (char) -1138, 480240480 - (char) -3962, (int) key), classKeyMiddle, classKeyLow,
				-1066666951309211034L, key), -1077299507460311794L, key), -1068974935763026919L, key)[0],
				"a", new Class[] { String.class }, -1078774046858624314L, key), null,
				new Object[] { buildString(appendTail(appendText(appendHead(new StringBuilder(),
					decodeString(480109410 + (char) -1136, -480240480 - -(char) -2574, (int) key), -1072663066491693010L, key), message,
					-1072663066491693010L, key), decodeString(480109410 + (char) -1131, -480109410 + -(char) -21221, (int) key),
					-1072663066491693010L, key), -1056552593458984733L, key) }, -1061101618727333250L, key);
			Object chatType = fieldGet(findField((Class) requireChatTypeClass(resolveChatTypeClass((char) classKeyHigh,
				decodeString(480109410 + (char) -1132, -480109410 + -(char) -15718, (int) key), classKeyMiddle, classKeyLow,
				-1066666951309211034L, key), -1077299507460311794L, key),
				decodeString(480109410 + (char) -1128, 480240480 - (char) -3061, (int) key), -1059983516390228324L, key), null,
				-1077618844338981689L, key);
			Constructor<?> packetConstructor = getConstructor((Class) requirePacketClass(resolvePacketClass((char) classKeyHigh,
				decodeString(480109410 + (char) -1134, -480109410 + -(char) -3117, (int) key), classKeyMiddle, classKeyLow,
				-1066666951309211034L, key), -1077299507460311794L, key), new Class[] { 
					resolveParamType((char) classKeyHigh, decodeString(480109410 + (char) -1126, -480240480 - -(char) -5362, (int) key), classKeyMiddle, classKeyLow, -1066666951309211034L, key),
					resolveParamTwo((char) classKeyHigh, decodeString(480109410 + (char) -1135, 480240480 - (char) -3219, (int) key), classKeyMiddle, classKeyLow, -1066666951309211034L, key)
				}, -1075752128885778485L, key);
			Object packet = newInstance(packetConstructor, new Object[] { component, chatType }, -1067597724400096895L, key);
			sendToPlayer(player, packetKeyHigh, packetKeyLow, packet, -1058317763601120900L, key);
		}
		catch(Exception e) { reportSendFailure(e, -1056911205176341350L, key); }
	}
	
	private static void sendPacket(Player player, long keyHigh, int keyLow, Object packet) {
		try {
			long key = keyHigh << 32 | (long) keyLow << 32 >>> 32;
			long classKey = key ^ 0x63c9963a45baL;
			int classKeyHigh = (int)(classKey >>> 48), classKeyMiddle = (int)(classKey << 16 >>> 32), classKeyLow = (int)(classKey << 48 >>> 48);
			
			try {
				Object[] playerArgs = ReflectionTable.emptyArgs();
				
				Method playerGetClass = ReflectionTable.resolveMethod(8411727290525284804L, key);
				Class playerClass;
				
				try {
					playerClass = (Class) playerGetClass.invoke(player, playerArgs);
				} catch (InvocationTargetException error) {throw error.getTargetException();}
				Object handle = invokeFirst(findTargetMethod(playerClass, decodeString(1121041710 - 25057, 1121041710 - (char) -22521, (int) key), new Class[0], 8411366568085899130L, key), player, new Object[0], 8429177606085400514L, key);
				
				Object[] handleArgs = ReflectionTable.emptyArgs();
				
				Method handleGetClass = ReflectionTable.resolveMethod(8411727290525284804L, key);
				Class handleClass;
				try {
					handleClass = (Class) handleGetClass.invoke(handle, handleArgs);
				} catch (InvocationTargetException error) {throw error.getTargetException();}
				Object connection = fieldGetSecond(findFieldSecond(handleClass, decodeString(1121041710 - 25065, -1121041710 - -31756, (int) key), 8428046312842591008L, key), handle, 8410409299186545019L, key);
				
				Object[] connectionArgs = ReflectionTable.emptyArgs();
				
				Method connectionGetClass = ReflectionTable.resolveMethod(8411727290525284804L, key);
				Class connectionClass;
				try {
					connectionClass = (Class) connectionGetClass.invoke(connection, connectionArgs);
				} catch (InvocationTargetException exc) {		
				    throw exc.getTargetException();
				}
				invokeSecond(findPacketMethod(connectionClass, decodeString(1121041710 - 25063, -1121041710 - -(char) -21815, (int) key), new Class[] {resolvePacketParam((char) classKeyHigh, decodeString(1121041710 - 25061, 1121041710 - (char) -31498, (int) key), classKeyMiddle, classKeyLow, 8398705208131014618L, key)}, 8411366568085899130L, key), connection, new Object[] {packet}, 8429177606085400514L, key);
			}
			catch (Exception exc) {
				reportPacketFailure(exc, 8424362673115367718L, key);
			}
		}
		catch (Throwable thrown) {throw rethrow(thrown);}
	}

	private static Class loadClass(char keyHigh, String name, int keyMiddle, int keyLow) {
		try {
			// rebuild the 64-bit key from its three parts
			long key = ((long)keyHigh << 48) | (((long)keyMiddle) << 32 >>> 16) | (((long)keyLow) << 48 >>> 48);
			Server server = getServer(3553256114901910729L, key);
			Object[] noArgs = ReflectionTable.emptyArgs();
			Method serverGetClass = ReflectionTable.resolveMethod(3532535898007518334L, key);
			Class serverClass;
			try {
				serverClass = (Class) serverGetClass.invoke(server, noArgs);
			}
			catch (InvocationTargetException exc) {
			    throw exc.getTargetException();
			}
			String versionString = splitName(packageName(packageOf(serverClass, 3551535413639468653L, key), 3546011323685396435L, key), decodeString(-722851050 - -(char) -3099, -722719980 + -(char) -17067, (int) key), 3537397916796352865L, key)[3];
			try {
				return forName(
					buildClassName(appendSuffix(appendSegment(appendVersion(appendRoot(new StringBuilder(), 
						decodeString(-722851050 - -(char) -3096, -722851050 - -(char) -2050, (int) key), 3538422731200600104L, key), 
					versionString, 3538422731200600104L, key), ".", 3538422731200600104L, key), name, 3538422731200600104L, key), 
				3553477709569575141L, key), 3552516044408151340L, key);
			}
			catch (Exception exc) {
				reportLoadFailure(exc, 3554249393926327452L, key);
				return null;
			}
		}
		catch (Throwable thrown) {throw rethrow(thrown);}
	}

	private static String decodeString(int index, int seed, int key) {
		int slot = (index ^ key ^ 0x2f8f) & 0xffff;
		if (cache[slot] == null) {
			char[] chars = strings[slot].toCharArray();
			int tag = chars[0] & 0xff;
			// per-string offset chosen by the first character
			int offset = tag == 0 ? 36 : tag == 1 ? 124 : tag == 2 ? 190 : tag == 3 ? 233 : tag == 4 ? 177 : tag == 5 ? 227 : tag == 6 ? 194 : tag == 7 ? 183
				: tag == 8 ? 217 : tag == 9 ? 78 : tag == 10 ? 163 : tag == 11 ? 23 : tag == 12 ? 200 : tag == 13 ? 45 : tag == 14 ? 114 : tag == 15 ? 153
				: tag == 16 ? 52 : tag == 17 ? 40 : tag == 18 ? 198 : tag == 19 ? 21 : tag == 20 ? 234 : tag == 21 ? 195 : tag == 22 ? 73 : tag == 23 ? 38
				: tag == 24 ? 223 : tag == 25 ? 159 : tag == 26 ? 109 : tag == 27 ? 31 : tag == 28 ? 138 : tag == 29 ? 160 : tag == 30 ? 248 : tag == 31 ? 185
				: tag == 32 ? 51 : tag == 33 ? 171 : tag == 34 ? 146 : tag == 35 ? 236 : tag == 36 ? 252 : tag == 37 ? 133 : tag == 38 ? 49 : tag == 39 ? 83
				: tag == 40 ? 89 : tag == 41 ? 14 : tag == 42 ? 151 : tag == 43 ? 94 : tag == 44 ? 149 : tag == 45 ? 1 : tag == 46 ? 71 : tag == 47 ? 173
				: tag == 48 ? 139 : tag == 49 ? 39 : tag == 50 ? 8 : tag == 51 ? 184 : tag == 52 ? 67 : tag == 53 ? 199 : tag == 54 ? 48 : tag == 55 ? 243
				: tag == 56 ? 201 : tag == 57 ? 104 : tag == 58 ? 98 : tag == 59 ? 174 : tag == 60 ? 54 : tag == 61 ? 172 : tag == 62 ? 206 : tag == 63 ? 135
				: tag == 64 ? 132 : tag == 65 ? 82 : tag == 66 ? 119 : tag == 67 ? 113 : tag == 68 ? 181 : tag == 69 ? 101 : tag == 70 ? 34 : tag == 71 ? 212
				: tag == 72 ? 245 : tag == 73 ? 207 : tag == 74 ? 93 : tag == 75 ? 126 : tag == 76 ? 95 : tag == 77 ? 30 : tag == 78 ? 120 : tag == 79 ? 175
				: tag == 80 ? 254 : tag == 81 ? 20 : tag == 82 ? 180 : tag == 83 ? 90 : tag == 84 ? 246 : tag == 85 ? 165 : tag == 86 ? 4 : tag == 87 ? 106
				: tag == 88 ? 196 : tag == 89 ? 152 : tag == 90 ? 229 : tag == 91 ? 187 : tag == 92 ? 110 : tag == 93 ? 182 : tag == 94 ? 122 : tag == 95 ? 166
				: tag == 96 ? 33 : tag == 97 ? 112 : tag == 98 ? 189 : tag == 99 ? 102 : tag == 100 ? 77 : tag == 101 ? 220 : tag == 102 ? 6 : tag == 103 ? 11
				: tag == 104 ? 142 : tag == 105 ? 76 : tag == 106 ? 226 : tag == 107 ? 127 : tag == 108 ? 136 : tag == 109 ? 59 : tag == 110 ? 12 : tag == 111 ? 209
				: tag == 112 ? 35 : tag == 113 ? 178 : tag == 114 ? 7 : tag == 115 ? 218 : tag == 116 ? 197 : tag == 117 ? 46 : tag == 118 ? 211 : tag == 119 ? 117
				: tag == 120 ? 19 : tag == 121 ? 192 : tag == 122 ? 202 : tag == 123 ? 24 : tag == 124 ? 3 : tag == 125 ? 231 : tag == 126 ? 193 : tag == 127 ? 208
				: tag == 128 ? 219 : tag == 129 ? 53 : tag == 130 ? 44 : tag == 131 ? 143 : tag == 132 ? 118 : tag == 133 ? 99 : tag == 134 ? 186 : tag == 135 ? 43
				: tag == 136 ? 250 : tag == 137 ? 70 : tag == 138 ? 62 : tag == 139 ? 121 : tag == 140 ? 239 : tag == 141 ? 164 : tag == 142 ? 5 : tag == 143 ? 72
				: tag == 144 ? 2 : tag == 145 ? 75 : tag == 146 ? 216 : tag == 147 ? 176 : tag == 148 ? 41 : tag == 149 ? 47 : tag == 150 ? 161 : tag == 151 ? 28
				: tag == 152 ? 29 : tag == 153 ? 88 : tag == 154 ? 105 : tag == 155 ? 68 : tag == 156 ? 42 : tag == 157 ? 56 : tag == 158 ? 22 : tag == 159 ? 32
				: tag == 160 ? 237 : tag == 161 ? 111 : tag == 162 ? 81 : tag == 163 ? 140 : tag == 164 ? 238 : tag == 165 ? 221 : tag == 166 ? 210 : tag == 167 ? 144
				: tag == 168 ? 179 : tag == 169 ? 100 : tag == 170 ? 215 : tag == 171 ? 9 : tag == 172 ? 168 : tag == 173 ? 92 : tag == 174 ? 191 : tag == 175 ? 15
				: tag == 176 ? 251 : tag == 177 ? 154 : tag == 178 ? 61 : tag == 179 ? 156 : tag == 180 ? 205 : tag == 181 ? 244 : tag == 182 ? 65 : tag == 183 ? 255
				: tag == 184 ? 225 : tag == 185 ? 232 : tag == 186 ? 169 : tag == 187 ? 145 : tag == 188 ? 125 : tag == 189 ? 17 : tag == 190 ? 224 : tag == 191 ? 222
				: tag == 192 ? 158 : tag == 193 ? 103 : tag == 194 ? 64 : tag == 195 ? 253 : tag == 196 ? 26 : tag == 197 ? 157 : tag == 198 ? 141 : tag == 199 ? 241
				: tag == 200 ? 84 : tag == 201 ? 79 : tag == 202 ? 116 : tag == 203 ? 63 : tag == 204 ? 147 : tag == 205 ? 162 : tag == 206 ? 155 : tag == 207 ? 16
				: tag == 208 ? 249 : tag == 209 ? 66 : tag == 210 ? 80 : tag == 211 ? 188 : tag == 212 ? 128 : tag == 213 ? 148 : tag == 214 ? 242 : tag == 215 ? 134
				: tag == 216 ? 86 : tag == 217 ? 130 : tag == 218 ? 123 : tag == 219 ? 25 : tag == 220 ? 85 : tag == 221 ? 228 : tag == 222 ? 247 : tag == 223 ? 91
				: tag == 224 ? 170 : tag == 225 ? 235 : tag == 226 ? 74 : tag == 227 ? 57 : tag == 228 ? 69 : tag == 229 ? 108 : tag == 230 ? 18 : tag == 231 ? 87
				: tag == 232 ? 129 : tag == 233 ? 167 : tag == 234 ? 115 : tag == 235 ? 58 : tag == 236 ? 203 : tag == 237 ? 0 : tag == 238 ? 50 : tag == 239 ? 60
				: tag == 240 ? 10 : tag == 241 ? 97 : tag == 242 ? 230 : tag == 243 ? 55 : tag == 244 ? 240 : tag == 245 ? 107 : tag == 246 ? 150 : tag == 247 ? 131
				: tag == 248 ? 96 : tag == 249 ? 213 : tag == 250 ? 204 : tag == 251 ? 137 : tag == 252 ? 27 : tag == 253 ? 13 : tag == 254 ? 37 : 214;
			int mixed = seed ^ key;
			int evenKey = (mixed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((mixed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int pos = 0; pos < chars.length; pos++) {
				char c = chars[pos];
				if (pos % 2 == 0) {
					chars[pos] = (char) (c ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
				} else {
					chars[pos] = (char) (c ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
				}
			}
			cache[slot] = new String(chars).intern();
		}
		return cache[slot];
	}

	private static final class CallSiteCache {
		static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(42);
		final Object value;
		final LinkageError error;
		CallSiteCache(Object value, LinkageError error) { this.value = value; this.error = error; }
		static CallSiteCache keep(int idx, Object value, LinkageError error) { cells.compareAndSet(idx, null, new CallSiteCache(value, error)); return cells.get(idx); }
		Object get() { if (error != null) { throw error; } return value; }
		static Object link(MethodHandle bootstrap, Object ... arguments) { try { Object made = bootstrap.invokeWithArguments(arguments); if (!(made instanceof CallSite)) { throw new ClassCastException(); } if (!((CallSite)made).getTarget().type().equals(arguments[2])) { throw new WrongMethodTypeException(); } return made; } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } }
		static Object constant(MethodHandle bootstrap, Object ... args) { try { if ((bootstrap.type().parameterCount() < 2) || (bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)) { throw new BootstrapMethodError(); } return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args)); } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } }
		static LinkageError failure(ReflectiveOperationException cause) { if (cause.getCause() instanceof LinkageError) { return (LinkageError)cause.getCause(); } LinkageError error = new IncompatibleClassChangeError(cause.getMessage()); if (cause instanceof IllegalAccessException) { error = new IllegalAccessError(cause.getMessage()); } if (cause instanceof NoSuchMethodException) { error = new NoSuchMethodError(cause.getMessage()); } if (cause instanceof NoSuchFieldException) { error = new NoSuchFieldError(cause.getMessage()); } error.initCause(cause.getCause() == null ? cause : cause.getCause()); return error; }
		static <T extends Throwable> RuntimeException passThrough(Throwable thrown) throws T { throw (T) thrown; }
	}
	private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T { throw (T) throwable; }
	private static MethodHandle bootstrapHandle() { CallSiteCache cache = CallSiteCache.cells.get(1); if (cache == null) { try { cache = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ReflectionTable.class, "a", bootstrapType()), null); } catch (ReflectiveOperationException reflectionFailure) { cache = CallSiteCache.keep(1, null, CallSiteCache.failure(reflectionFailure)); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(1, null, linkageFailure); } } return (MethodHandle)cache.get(); }
	private static MethodType bootstrapType() { return MethodType.methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class }); }
	private static MethodType translateColorsType() { return MethodType.methodType(String.class, new Class<?>[] { char.class, String.class, long.class, long.class }); }
	private static MethodType invokeMethodType() { return MethodType.methodType(Object.class, new Class<?>[] { Method.class, Object.class, Object[].class, long.class, long.class }); }
	private static MethodType findMethodType() { return MethodType.methodType(Method.class, new Class<?>[] { Class.class, String.class, Class[].class, long.class, long.class }); }
	private static MethodType declaredClassesType() { return MethodType.methodType(Class[].class, new Class<?>[] { Class.class, long.class, long.class }); }
	private static MethodType objectType() { return MethodType.methodType(Object.class, new Class<?>[] { Object.class, long.class, long.class }); }
	private static MethodType classType() { return MethodType.methodType(Class.class, new Class<?>[] { char.class, String.class, int.class, int.class, long.class, long.class }); }
	private static MethodType builderStringType() { return MethodType.methodType(String.class, new Class<?>[] { StringBuilder.class, long.class, long.class }); }
	private static MethodType builderAppendType() { return MethodType.methodType(StringBuilder.class, new Class<?>[] { StringBuilder.class, String.class, long.class, long.class }); }
	private static MethodType fieldGetType() { return MethodType.methodType(Object.class, new Class<?>[] { Field.class, Object.class, long.class, long.class }); }
	private static MethodType findFieldType() { return MethodType.methodType(Field.class, new Class<?>[] { Class.class, String.class, long.class, long.class }); }
	private static MethodType sendToPlayerType() { return MethodType.methodType(void.class, new Class<?>[] { Player.class, long.class, int.class, Object.class, long.class, long.class }); }
	private static MethodType newInstanceType() { return MethodType.methodType(Object.class, new Class<?>[] { Constructor.class, Object[].class, long.class, long.class }); }
	private static MethodType constructorType() { return MethodType.methodType(Constructor.class, new Class<?>[] { Class.class, Class[].class, long.class, long.class }); }
	private static MethodType packageType() { return MethodType.methodType(Package.class, new Class<?>[] { Class.class, long.class, long.class }); }
	private static MethodType packageNameType() { return MethodType.methodType(String.class, new Class<?>[] { Package.class, long.class, long.class }); }
	private static MethodType forNameType() { return MethodType.methodType(Class.class, new Class<?>[] { String.class, long.class, long.class }); }
	private static MethodType splitType() { return MethodType.methodType(String[].class, new Class<?>[] { String.class, String.class, long.class, long.class }); }
	private static MethodType voidExceptionType() { return MethodType.methodType(void.class, new Class<?>[] { Exception.class, long.class, long.class }); }
	private static MethodType serverType() { return MethodType.methodType(Server.class, new Class<?>[] { long.class, long.class }); }
	private static String translateColors(char marker, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(0); if (cache == null) { try { cache = CallSiteCache.keep(0, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", translateColorsType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(0, null, linkageFailure); } } try { return (String)((CallSite)cache.get()).getTarget().invokeExact(marker, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object invokeMethod(Method method, Object target, Object[] arguments, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(2); if (cache == null) { try { cache = CallSiteCache.keep(2, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", invokeMethodType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(2, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(method, target, arguments, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Method findMethod(Class owner, String name, Class[] parameters, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(3); if (cache == null) { try { cache = CallSiteCache.keep(3, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", findMethodType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(3, null, linkageFailure); } } try { return (Method)((CallSite)cache.get()).getTarget().invokeExact(owner, name, parameters, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class[] declaredClasses(Class owner, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(4); if (cache == null) { try { cache = CallSiteCache.keep(4, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", declaredClassesType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(4, null, linkageFailure); } } try { return (Class[])((CallSite)cache.get()).getTarget().invokeExact(owner, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object requireOuterClass(Object value, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(5); if (cache == null) { try { cache = CallSiteCache.keep(5, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", objectType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(5, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(value, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class resolveOuterClass(char keyHigh, String name, int keyMiddle, int keyLow, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(6); if (cache == null) { try { cache = CallSiteCache.keep(6, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(6, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(keyHigh, name, keyMiddle, keyLow, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static String buildString(StringBuilder builder, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(7); if (cache == null) { try { cache = CallSiteCache.keep(7, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderStringType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(7, null, linkageFailure); } } try { return (String)((CallSite)cache.get()).getTarget().invokeExact(builder, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendTail(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(8); if (cache == null) { try { cache = CallSiteCache.keep(8, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(8, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendText(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(9); if (cache == null) { try { cache = CallSiteCache.keep(9, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(9, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendHead(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(10); if (cache == null) { try { cache = CallSiteCache.keep(10, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(10, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object fieldGet(Field field, Object target, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(11); if (cache == null) { try { cache = CallSiteCache.keep(11, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", fieldGetType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(11, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(field, target, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Field findField(Class owner, String name, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(12); if (cache == null) { try { cache = CallSiteCache.keep(12, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", findFieldType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(12, null, linkageFailure); } } try { return (Field)((CallSite)cache.get()).getTarget().invokeExact(owner, name, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object requireChatTypeClass(Object value, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(13); if (cache == null) { try { cache = CallSiteCache.keep(13, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", objectType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(13, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(value, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class resolveChatTypeClass(char keyHigh, String name, int keyMiddle, int keyLow, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(14); if (cache == null) { try { cache = CallSiteCache.keep(14, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(14, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(keyHigh, name, keyMiddle, keyLow, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static void sendToPlayer(Player player, long keyHigh, int keyLow, Object packet, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(15); if (cache == null) { try { cache = CallSiteCache.keep(15, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", sendToPlayerType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(15, null, linkageFailure); } } try { ((CallSite)cache.get()).getTarget().invokeExact(player, keyHigh, keyLow, packet, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object newInstance(Constructor constructor, Object[] arguments, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(16); if (cache == null) { try { cache = CallSiteCache.keep(16, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", newInstanceType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(16, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(constructor, arguments, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Constructor getConstructor(Class owner, Class[] parameters, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(17); if (cache == null) { try { cache = CallSiteCache.keep(17, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", constructorType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(17, null, linkageFailure); } } try { return (Constructor)((CallSite)cache.get()).getTarget().invokeExact(owner, parameters, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object requirePacketClass(Object value, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(18); if (cache == null) { try { cache = CallSiteCache.keep(18, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", objectType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(18, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(value, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class resolvePacketClass(char keyHigh, String name, int keyMiddle, int keyLow, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(19); if (cache == null) { try { cache = CallSiteCache.keep(19, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(19, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(keyHigh, name, keyMiddle, keyLow, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class resolveParamType(char keyHigh, String name, int keyMiddle, int keyLow, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(20); if (cache == null) { try { cache = CallSiteCache.keep(20, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(20, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(keyHigh, name, keyMiddle, keyLow, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class resolveParamTwo(char keyHigh, String name, int keyMiddle, int keyLow, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(21); if (cache == null) { try { cache = CallSiteCache.keep(21, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(21, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(keyHigh, name, keyMiddle, keyLow, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static void reportSendFailure(Exception exc, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(22); if (cache == null) { try { cache = CallSiteCache.keep(22, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", voidExceptionType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(22, null, linkageFailure); } } try { ((CallSite)cache.get()).getTarget().invokeExact(exc, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object invokeFirst(Method method, Object target, Object[] arguments, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(23); if (cache == null) { try { cache = CallSiteCache.keep(23, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", invokeMethodType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(23, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(method, target, arguments, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Method findTargetMethod(Class owner, String name, Class[] parameters, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(24); if (cache == null) { try { cache = CallSiteCache.keep(24, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", findMethodType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(24, null, linkageFailure); } } try { return (Method)((CallSite)cache.get()).getTarget().invokeExact(owner, name, parameters, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object fieldGetSecond(Field field, Object target, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(25); if (cache == null) { try { cache = CallSiteCache.keep(25, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", fieldGetType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(25, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(field, target, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Field findFieldSecond(Class owner, String name, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(26); if (cache == null) { try { cache = CallSiteCache.keep(26, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", findFieldType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(26, null, linkageFailure); } } try { return (Field)((CallSite)cache.get()).getTarget().invokeExact(owner, name, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Object invokeSecond(Method method, Object target, Object[] arguments, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(27); if (cache == null) { try { cache = CallSiteCache.keep(27, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", invokeMethodType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(27, null, linkageFailure); } } try { return (Object)((CallSite)cache.get()).getTarget().invokeExact(method, target, arguments, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Method findPacketMethod(Class owner, String name, Class[] parameters, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(28); if (cache == null) { try { cache = CallSiteCache.keep(28, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", findMethodType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(28, null, linkageFailure); } } try { return (Method)((CallSite)cache.get()).getTarget().invokeExact(owner, name, parameters, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class resolvePacketParam(char keyHigh, String name, int keyMiddle, int keyLow, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(29); if (cache == null) { try { cache = CallSiteCache.keep(29, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", classType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(29, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(keyHigh, name, keyMiddle, keyLow, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static void reportPacketFailure(Exception exc, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(30); if (cache == null) { try { cache = CallSiteCache.keep(30, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", voidExceptionType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(30, null, linkageFailure); } } try { ((CallSite)cache.get()).getTarget().invokeExact(exc, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Server getServer(long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(31); if (cache == null) { try { cache = CallSiteCache.keep(31, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", serverType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(31, null, linkageFailure); } } try { return (Server)((CallSite)cache.get()).getTarget().invokeExact(id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static String[] splitName(String value, String delimiter, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(32); if (cache == null) { try { cache = CallSiteCache.keep(32, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", splitType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(32, null, linkageFailure); } } try { return (String[])((CallSite)cache.get()).getTarget().invokeExact(value, delimiter, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static String packageName(Package pkg, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(33); if (cache == null) { try { cache = CallSiteCache.keep(33, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", packageNameType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(33, null, linkageFailure); } } try { return (String)((CallSite)cache.get()).getTarget().invokeExact(pkg, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Package packageOf(Class owner, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(34); if (cache == null) { try { cache = CallSiteCache.keep(34, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", packageType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(34, null, linkageFailure); } } try { return (Package)((CallSite)cache.get()).getTarget().invokeExact(owner, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static Class forName(String className, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(35); if (cache == null) { try { cache = CallSiteCache.keep(35, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", forNameType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(35, null, linkageFailure); } } try { return (Class)((CallSite)cache.get()).getTarget().invokeExact(className, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static String buildClassName(StringBuilder builder, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(36); if (cache == null) { try { cache = CallSiteCache.keep(36, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderStringType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(36, null, linkageFailure); } } try { return (String)((CallSite)cache.get()).getTarget().invokeExact(builder, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendSuffix(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(37); if (cache == null) { try { cache = CallSiteCache.keep(37, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(37, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendSegment(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(38); if (cache == null) { try { cache = CallSiteCache.keep(38, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(38, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendVersion(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(39); if (cache == null) { try { cache = CallSiteCache.keep(39, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(39, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static StringBuilder appendRoot(StringBuilder builder, String text, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(40); if (cache == null) { try { cache = CallSiteCache.keep(40, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", builderAppendType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(40, null, linkageFailure); } } try { return (StringBuilder)((CallSite)cache.get()).getTarget().invokeExact(builder, text, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
	private static void reportLoadFailure(Exception exc, long id, long key) { CallSiteCache cache = CallSiteCache.cells.get(41); if (cache == null) { try { cache = CallSiteCache.keep(41, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", voidExceptionType()), null); } catch (LinkageError linkageFailure) { cache = CallSiteCache.keep(41, null, linkageFailure); } } try { ((CallSite)cache.get()).getTarget().invokeExact(exc, id, key); } catch (Throwable throwable) { throw CallSiteCache.passThrough(throwable); } }
}
