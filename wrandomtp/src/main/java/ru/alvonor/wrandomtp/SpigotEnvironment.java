package ru.alvonor.wrandomtp;

public class SpigotEnvironment extends CraftBukkitEnvironment {
	private static final String label;

	static {
		// decode the XOR-obfuscated label with a 7-char rolling key
		char[] chars = "\u0014\u000b\u0002sMj".toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 7) {
			case 0:
				key = 71;
				break;
			case 1:
				key = 123;
				break;
			case 2:
				key = 107;
				break;
			case 3:
				key = 20;
				break;
			case 4:
				key = 34;
				break;
			case 5:
				key = 30;
				break;
			default:
				key = 16;
				break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		label = new String(chars).intern();
	}

	public SpigotEnvironment() {
		super(0x223F9DFEEEF5L >>> 16, (short) (0x223F9DFEEEF5L << 48 >>> 48));
	}

	@Override
	public String getName(int keyHigh, short keyMiddle, short keyLow) {
		long key = (long) keyHigh << 32 | (long) keyMiddle << 48 >>> 32 | (long) keyLow << 48 >>> 48;
		return label;
	}

	@Override
	public boolean isSpigot() {
		return true;
	}
}
