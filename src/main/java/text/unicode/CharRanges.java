/*
 * Decides whether a code point may begin or continue an identifier by testing one bit in a
 * precomputed table, with two hard-coded numeric ranges for values above 0x312C. Two static blocks
 * fill the tables once, at class initialization. The first ORs single bits and inclusive ranges
 * into letterBits through setBit and setRange. The second copies those bits into
 * identifierPartBits and adds more, so every start character is also a part character.
 * describeChar is a separate helper that formats a value as readable text with its decimal code,
 * plus hexadecimal above 255.
 */
package text.unicode;

public abstract class CharRanges {

	/**
	 * Returns true if the character specified by the argument can appear as
	 * the first character of an identifier.
	 */
	final public static boolean isIdentifierStart(int charCode) {
		// Values above 0x312C never reach the bit table, so any bits set there would be ignored.
		// Between 0x312D and 0xABFF only 0x4E00 through 0x9FA5 count; from 0xAC00 up the answer is
		// true through 0xD7A3 and false beyond it. Example: 0x4E00 passes both tests and returns
		// true; 0xAC00 skips the inner test and returns true because it is at most 0xD7A3; 0xE000
		// returns false.
		if (charCode > 0x312C) {
			if (charCode < 0xAC00)
				return (charCode >= 0x4E00) && (charCode <= 0x9FA5);
			return charCode <= 0xD7A3;
		}

		// Each int holds 32 flags: the shift by 5 picks the word and the low five bits pick the
		// bit. Example: 'A' is 65, so the word is 65 >> 5 = 2 and the bit is 65 & 31 = 1. A
		// negative charCode passes the range check above, gives a negative index and throws
		// ArrayIndexOutOfBoundsException.
		return ((letterBits[charCode >> 5] & (1 << (charCode & 31))) != 0);
	}

	/**
	 * Returns true if the character specified by the argument can appear
	 * within an identifier.
	 */
	final public static boolean isIdentifierPart(int charCode) {
		// Uses the same upper ranges as isIdentifierStart, so above 0x312C the start and part
		// answers are identical.
		if (charCode > 0x312C) {
			if (charCode < 0xAC00)
				return (charCode >= 0x4E00) && (charCode <= 0x9FA5);
			return charCode <= 0xD7A3;
		}

		// Reads identifierPartBits, which holds every letterBits flag plus the part-only entries.
		// Example: '0' is 48, which is word 1, bit 16. That bit is set only in this table, so '0'
		// can continue an identifier but not begin one.
		return ((identifierPartBits[charCode >> 5] & (1 << (charCode & 31))) != 0);
	}

	/**
	 * 394 words give 394 * 32 = 12608 flags, covering 0 through 0x313F. The highest value the
	 * lookups consult, 0x312C, lands in word 393, the last one. An entry above 0x313F would
	 * overflow the array and make class initialization fail.
	 */
	public static final int letterBits[] = new int[394];

	/**
	 * Sets every bit from start to end inclusive; start must be <= end and both must lie within
	 * the array's coverage. Bits are only ORed in, never cleared, so overlapping or repeated calls
	 * are harmless. Example with 0x1E00 and 0x1E9B: the start is word 240 bit 0 and the end is
	 * word 244 bit 27. Word 240 gets bits 0 through 31, words 241 to 243 become -1, and word 244
	 * gets bits 0 through 27.
	 */
	public static void setRange(int start, int end, int[] intArray) {
		// Each endpoint is split into a word index (value / 32) and a bit offset (value % 32)
		// using a shift and a mask.
		int arrayIndex = start >> 5;
		int endArrayIndex = end >> 5;
		int startBitOffset = start & 31;
		int bitOffsetInRange = end & 31;

		// Both ends share one word, as with 'A' to 'Z' (65 and 90, both in word 2); only bits 1
		// through 26 of that word are set.
		if (arrayIndex == endArrayIndex) {
			for (int i = startBitOffset; i <= bitOffsetInRange; i++) {
				intArray[arrayIndex] |= 1 << i;
			}
		} else {

			// The range spans words, so the start word is filled from the start offset to its top
			// bit first. 1 << 31 is the sign bit, which OR sets like any other bit.
			for (int i = startBitOffset; i <= 31; i++) {
				intArray[arrayIndex] |= 1 << i;
			}

			// Set all intermediate ints
			while (++arrayIndex < endArrayIndex) {
				// -1 has all 32 bits set in two's complement, so each whole word inside the range
				// is filled by one assignment.
				intArray[arrayIndex] = -1;
			}

			// Set bits in the last int up to the end offset
			for (int i = 0; i <= bitOffsetInRange; i++) {
				intArray[endArrayIndex] |= 1 << i;
			}
		}
	}

	/**
	 * Sets the single flag for value in the same word and bit layout that the lookups read; it
	 * matches setRange(value, value, intArray).
	 */
	public static void setBit(int value, int[] intArray) {
		intArray[value >> 5] |= 1 << (value & 31);
	}

	static {
		// Static initializers run in source order, so this block completes letterBits before
		// identifierPartBits is created and copied from it below. Entries need not be ascending,
		// as 0x3007 placed after 0x3105 shows, because each call only ORs bits in. Only values at
		// or below 0x312C are seen by the lookups.
		setRange('A', 'Z', letterBits);
		// Underscore is the one start character here that is neither an ASCII letter nor above
		// 0x7F.
		setBit('_', letterBits);
		setRange('a', 'z', letterBits);
		setRange('\u00C0', '\u00D6', letterBits);
		setRange('\u00D8', '\u00F6', letterBits);
		setRange('\u00F8', '\u00FF', letterBits);
		// 0x0100 to 0x0131 (256 to 305) crosses one word boundary: word 8 is filled from bit 0 to
		// 31 and word 9 gets bits 0 to 17, with no intermediate words.
		setRange('\u0100', '\u0131', letterBits);
		setRange('\u0134', '\u013E', letterBits);
		setRange('\u0141', '\u0148', letterBits);
		setRange('\u014A', '\u017E', letterBits);
		setRange('\u0180', '\u01C3', letterBits);
		setRange('\u01CD', '\u01F0', letterBits);
		setRange('\u01F4', '\u01F5', letterBits);
		setRange('\u01FA', '\u0217', letterBits);
		setRange('\u0250', '\u02A8', letterBits);
		setRange('\u02BB', '\u02C1', letterBits);
		setBit('\u0386', letterBits);
		setRange('\u0388', '\u038A', letterBits);
		setBit('\u038C', letterBits);
		setRange('\u038E', '\u03A1', letterBits);
		setRange('\u03A3', '\u03CE', letterBits);
		setRange('\u03D0', '\u03D6', letterBits);
		setBit('\u03DA', letterBits);
		setBit('\u03DC', letterBits);
		setBit('\u03DE', letterBits);
		setBit('\u03E0', letterBits);
		setRange('\u03E2', '\u03F3', letterBits);
		setRange('\u0401', '\u040C', letterBits);
		setRange('\u040E', '\u044F', letterBits);
		setRange('\u0451', '\u045C', letterBits);
		setRange('\u045E', '\u0481', letterBits);
		setRange('\u0490', '\u04C4', letterBits);
		setRange('\u04C7', '\u04C8', letterBits);
		setRange('\u04CB', '\u04CC', letterBits);
		setRange('\u04D0', '\u04EB', letterBits);
		setRange('\u04EE', '\u04F5', letterBits);
		setRange('\u04F8', '\u04F9', letterBits);
		setRange('\u0531', '\u0556', letterBits);
		setBit('\u0559', letterBits);
		setRange('\u0561', '\u0586', letterBits);
		setRange('\u05D0', '\u05EA', letterBits);
		setRange('\u05F0', '\u05F2', letterBits);
		setRange('\u0621', '\u063A', letterBits);
		setRange('\u0641', '\u064A', letterBits);
		setRange('\u0671', '\u06B7', letterBits);
		setRange('\u06BA', '\u06BE', letterBits);
		setRange('\u06C0', '\u06CE', letterBits);
		setRange('\u06D0', '\u06D3', letterBits);
		setBit('\u06D5', letterBits);
		setRange('\u06E5', '\u06E6', letterBits);
		setRange('\u0905', '\u0939', letterBits);
		setBit('\u093D', letterBits);
		setRange('\u0958', '\u0961', letterBits);
		setRange('\u0985', '\u098C', letterBits);
		setRange('\u098F', '\u0990', letterBits);
		setRange('\u0993', '\u09A8', letterBits);
		setRange('\u09AA', '\u09B0', letterBits);
		setBit('\u09B2', letterBits);
		setRange('\u09B6', '\u09B9', letterBits);
		setRange('\u09DC', '\u09DD', letterBits);
		setRange('\u09DF', '\u09E1', letterBits);
		setRange('\u09F0', '\u09F1', letterBits);
		setRange('\u0A05', '\u0A0A', letterBits);
		setRange('\u0A0F', '\u0A10', letterBits);
		setRange('\u0A13', '\u0A28', letterBits);
		setRange('\u0A2A', '\u0A30', letterBits);
		setRange('\u0A32', '\u0A33', letterBits);
		setRange('\u0A35', '\u0A36', letterBits);
		setRange('\u0A38', '\u0A39', letterBits);
		setRange('\u0A59', '\u0A5C', letterBits);
		setBit('\u0A5E', letterBits);
		setRange('\u0A72', '\u0A74', letterBits);
		setRange('\u0A85', '\u0A8B', letterBits);
		setBit('\u0A8D', letterBits);
		setRange('\u0A8F', '\u0A91', letterBits);
		setRange('\u0A93', '\u0AA8', letterBits);
		setRange('\u0AAA', '\u0AB0', letterBits);
		setRange('\u0AB2', '\u0AB3', letterBits);
		setRange('\u0AB5', '\u0AB9', letterBits);
		setBit('\u0ABD', letterBits);
		setBit('\u0AE0', letterBits);
		setRange('\u0B05', '\u0B0C', letterBits);
		setRange('\u0B0F', '\u0B10', letterBits);
		setRange('\u0B13', '\u0B28', letterBits);
		setRange('\u0B2A', '\u0B30', letterBits);
		setRange('\u0B32', '\u0B33', letterBits);
		setRange('\u0B36', '\u0B39', letterBits);
		setBit('\u0B3D', letterBits);
		setRange('\u0B5C', '\u0B5D', letterBits);
		setRange('\u0B5F', '\u0B61', letterBits);
		setRange('\u0B85', '\u0B8A', letterBits);
		setRange('\u0B8E', '\u0B90', letterBits);
		setRange('\u0B92', '\u0B95', letterBits);
		setRange('\u0B99', '\u0B9A', letterBits);
		setBit('\u0B9C', letterBits);
		setRange('\u0B9E', '\u0B9F', letterBits);
		setRange('\u0BA3', '\u0BA4', letterBits);
		setRange('\u0BA8', '\u0BAA', letterBits);
		setRange('\u0BAE', '\u0BB5', letterBits);
		setRange('\u0BB7', '\u0BB9', letterBits);
		setRange('\u0C05', '\u0C0C', letterBits);
		setRange('\u0C0E', '\u0C10', letterBits);
		setRange('\u0C12', '\u0C28', letterBits);
		setRange('\u0C2A', '\u0C33', letterBits);
		setRange('\u0C35', '\u0C39', letterBits);
		setRange('\u0C60', '\u0C61', letterBits);
		setRange('\u0C85', '\u0C8C', letterBits);
		setRange('\u0C8E', '\u0C90', letterBits);
		setRange('\u0C92', '\u0CA8', letterBits);
		setRange('\u0CAA', '\u0CB3', letterBits);
		setRange('\u0CB5', '\u0CB9', letterBits);
		setBit('\u0CDE', letterBits);
		setRange('\u0CE0', '\u0CE1', letterBits);
		setRange('\u0D05', '\u0D0C', letterBits);
		setRange('\u0D0E', '\u0D10', letterBits);
		setRange('\u0D12', '\u0D28', letterBits);
		setRange('\u0D2A', '\u0D39', letterBits);
		setRange('\u0D60', '\u0D61', letterBits);
		setRange('\u0E01', '\u0E2E', letterBits);
		setBit('\u0E30', letterBits);
		setRange('\u0E32', '\u0E33', letterBits);
		setRange('\u0E40', '\u0E45', letterBits);
		setRange('\u0E81', '\u0E82', letterBits);
		setBit('\u0E84', letterBits);
		setRange('\u0E87', '\u0E88', letterBits);
		setBit('\u0E8A', letterBits);
		setBit('\u0E8D', letterBits);
		setRange('\u0E94', '\u0E97', letterBits);
		setRange('\u0E99', '\u0E9F', letterBits);
		setRange('\u0EA1', '\u0EA3', letterBits);
		setBit('\u0EA5', letterBits);
		setBit('\u0EA7', letterBits);
		setBit('\u0EAA', letterBits);
		setBit('\u0EAB', letterBits);
		setBit('\u0EAD', letterBits);
		setBit('\u0EAE', letterBits);
		// A range whose ends are equal sets one bit, the same as setBit.
		setRange('\u0EB0', '\u0EB0', letterBits);
		setRange('\u0EB2', '\u0EB3', letterBits);
		setBit('\u0EBD', letterBits);
		setRange('\u0EC0', '\u0EC4', letterBits);
		setRange('\u0F40', '\u0F47', letterBits);
		setRange('\u0F49', '\u0F69', letterBits);
		setRange('\u10A0', '\u10C5', letterBits);
		setRange('\u10D0', '\u10F6', letterBits);
		setBit('\u1100', letterBits);
		setRange('\u1102', '\u1103', letterBits);
		setRange('\u1105', '\u1107', letterBits);
		setBit('\u1109', letterBits);
		setRange('\u110B', '\u110C', letterBits);
		setRange('\u110E', '\u1112', letterBits);
		setBit('\u113C', letterBits);
		setBit('\u113E', letterBits);
		setBit('\u1140', letterBits);
		setBit('\u114C', letterBits);
		setBit('\u114E', letterBits);
		setBit('\u1150', letterBits);
		setRange('\u1154', '\u1155', letterBits);
		setBit('\u1159', letterBits);
		setRange('\u115F', '\u1161', letterBits);
		setBit('\u1163', letterBits);
		setBit('\u1165', letterBits);
		setBit('\u1167', letterBits);
		setBit('\u1169', letterBits);
		setRange('\u116D', '\u116E', letterBits);
		setRange('\u1172', '\u1173', letterBits);
		setBit('\u1175', letterBits);
		setBit('\u119E', letterBits);
		setBit('\u11A8', letterBits);
		setBit('\u11AB', letterBits);
		setRange('\u11AE', '\u11AF', letterBits);
		setRange('\u11B7', '\u11B8', letterBits);
		setBit('\u11BA', letterBits);
		setRange('\u11BC', '\u11C2', letterBits);
		setBit('\u11EB', letterBits);
		setBit('\u11F0', letterBits);
		setBit('\u11F9', letterBits);
		setRange('\u1E00', '\u1E9B', letterBits);
		setRange('\u1EA0', '\u1EF9', letterBits);
		setRange('\u1F00', '\u1F15', letterBits);
		setRange('\u1F18', '\u1F1D', letterBits);
		setRange('\u1F20', '\u1F45', letterBits);
		setRange('\u1F48', '\u1F4D', letterBits);
		setRange('\u1F50', '\u1F57', letterBits);
		setBit('\u1F59', letterBits);
		setBit('\u1F5B', letterBits);
		setBit('\u1F5D', letterBits);
		setRange('\u1F5F', '\u1F7D', letterBits);
		setRange('\u1F80', '\u1FB4', letterBits);
		setRange('\u1FB6', '\u1FBC', letterBits);
		setBit('\u1FBE', letterBits);
		setRange('\u1FC2', '\u1FC4', letterBits);
		setRange('\u1FC6', '\u1FCC', letterBits);
		setRange('\u1FD0', '\u1FD3', letterBits);
		setRange('\u1FD6', '\u1FDB', letterBits);
		setRange('\u1FE0', '\u1FEC', letterBits);
		setRange('\u1FF2', '\u1FF4', letterBits);
		setRange('\u1FF6', '\u1FFC', letterBits);
		setBit('\u2126', letterBits);
		setRange('\u212A', '\u212B', letterBits);
		setBit('\u212E', letterBits);
		setRange('\u2180', '\u2182', letterBits);
		setRange('\u3041', '\u3094', letterBits);
		setRange('\u30A1', '\u30FA', letterBits);
		// 0x312C is the highest value placed in either table and equals the cutoff in both
		// lookups, so this range ends exactly where the hard-coded branches begin.
		setRange('\u3105', '\u312C', letterBits);
		setBit('\u3007', letterBits);
		setRange('\u3021', '\u3029', letterBits);

	}

	/**
	 * Same length as letterBits, so the copy below fits word for word and both lookups index the
	 * two tables alike.
	 */
	public static final int identifierPartBits[] = new int[letterBits.length];
	static {
		// Starts from a copy of all letter flags, so every start character is also a part
		// character. The calls after this add bits to identifierPartBits only and leave letterBits
		// unchanged.
		System.arraycopy(letterBits, 0, identifierPartBits, 0, letterBits.length);
		// The range '-' to '.' covers just those two adjacent characters, 0x2D and 0x2E.
		setRange('-', '.', identifierPartBits);
		// ASCII digits '0' to '9' are part characters only, never start characters.
		setRange('0', '9', identifierPartBits);
		setBit('\u00B7', identifierPartBits);
		setRange('\u0300', '\u0345', identifierPartBits);
		setRange('\u0360', '\u0361', identifierPartBits);
		setRange('\u0483', '\u0486', identifierPartBits);
		setRange('\u0591', '\u05A1', identifierPartBits);
		setRange('\u05A3', '\u05B9', identifierPartBits);
		setRange('\u05BB', '\u05BD', identifierPartBits);
		setBit('\u05BF', identifierPartBits);
		setRange('\u05C1', '\u05C2', identifierPartBits);
		setBit('\u05C4', identifierPartBits);
		setRange('\u064B', '\u0652', identifierPartBits);
		setBit('\u0670', identifierPartBits);
		setRange('\u06D6', '\u06E4', identifierPartBits);
		setRange('\u06E7', '\u06E8', identifierPartBits);
		setRange('\u06EA', '\u06ED', identifierPartBits);
		setRange('\u0901', '\u0903', identifierPartBits);
		setBit('\u093C', identifierPartBits);
		setRange('\u093E', '\u094C', identifierPartBits);
		setBit('\u094D', identifierPartBits);
		setRange('\u0951', '\u0954', identifierPartBits);
		setRange('\u0962', '\u0963', identifierPartBits);
		setRange('\u0981', '\u0983', identifierPartBits);
		setBit('\u09BC', identifierPartBits);
		setBit('\u09BE', identifierPartBits);
		setBit('\u09BF', identifierPartBits);
		setRange('\u09C0', '\u09C4', identifierPartBits);
		setBit('\u09C7', identifierPartBits);
		setBit('\u09C8', identifierPartBits);
		setRange('\u09CB', '\u09CD', identifierPartBits);
		setBit('\u09D7', identifierPartBits);
		setRange('\u09E2', '\u09E3', identifierPartBits);
		setBit('\u0A02', identifierPartBits);
		setBit('\u0A3C', identifierPartBits);
		setBit('\u0A3E', identifierPartBits);
		setBit('\u0A3F', identifierPartBits);
		setRange('\u0A40', '\u0A42', identifierPartBits);
		setRange('\u0A47', '\u0A48', identifierPartBits);
		setRange('\u0A4B', '\u0A4D', identifierPartBits);
		setRange('\u0A70', '\u0A71', identifierPartBits);
		setRange('\u0A81', '\u0A83', identifierPartBits);
		setBit('\u0ABC', identifierPartBits);
		setRange('\u0ABE', '\u0AC5', identifierPartBits);
		setRange('\u0AC7', '\u0AC9', identifierPartBits);
		setRange('\u0ACB', '\u0ACD', identifierPartBits);
		setRange('\u0B01', '\u0B03', identifierPartBits);
		setBit('\u0B3C', identifierPartBits);
		setRange('\u0B3E', '\u0B43', identifierPartBits);
		setRange('\u0B47', '\u0B48', identifierPartBits);
		setRange('\u0B4B', '\u0B4D', identifierPartBits);
		setRange('\u0B56', '\u0B57', identifierPartBits);
		setRange('\u0B82', '\u0B83', identifierPartBits);
		setRange('\u0BBE', '\u0BC2', identifierPartBits);
		setRange('\u0BC6', '\u0BC8', identifierPartBits);
		setRange('\u0BCA', '\u0BCD', identifierPartBits);
		setBit('\u0BD7', identifierPartBits);
		setBit('\u0C01', identifierPartBits);
		setRange('\u0C02', '\u0C03', identifierPartBits);
		setRange('\u0C3E', '\u0C44', identifierPartBits);
		setRange('\u0C46', '\u0C48', identifierPartBits);
		setRange('\u0C4A', '\u0C4D', identifierPartBits);
		setRange('\u0C55', '\u0C56', identifierPartBits);
		setRange('\u0C82', '\u0C83', identifierPartBits);
		setRange('\u0CBE', '\u0CC4', identifierPartBits);
		setRange('\u0CC6', '\u0CC8', identifierPartBits);
		setRange('\u0CCA', '\u0CCD', identifierPartBits);
		setRange('\u0CD5', '\u0CD6', identifierPartBits);
		setRange('\u0D02', '\u0D03', identifierPartBits);
		setRange('\u0D3E', '\u0D43', identifierPartBits);
		setRange('\u0D46', '\u0D48', identifierPartBits);
		setRange('\u0D4A', '\u0D4D', identifierPartBits);
		setBit('\u0D57', identifierPartBits);
		setRange('\u0E31', '\u0E31', identifierPartBits);
		setRange('\u0E34', '\u0E3A', identifierPartBits);
		setRange('\u0E47', '\u0E4E', identifierPartBits);
		setRange('\u0EB1', '\u0EB1', identifierPartBits);
		setRange('\u0EB4', '\u0EB9', identifierPartBits);
		setRange('\u0EBB', '\u0EBC', identifierPartBits);
		setRange('\u0EC8', '\u0ECD', identifierPartBits);
		setRange('\u0F18', '\u0F19', identifierPartBits);
		setRange('\u0F35', '\u0F35', identifierPartBits);
		setRange('\u0F37', '\u0F37', identifierPartBits);
		setRange('\u0F39', '\u0F39', identifierPartBits);
		setRange('\u0F3E', '\u0F3E', identifierPartBits);
		setRange('\u0F3F', '\u0F3F', identifierPartBits);
		setRange('\u0F71', '\u0F84', identifierPartBits);
		setRange('\u0F86', '\u0F8B', identifierPartBits);
		setRange('\u0F90', '\u0F95', identifierPartBits);
		setRange('\u0F97', '\u0F97', identifierPartBits);
		setRange('\u0F99', '\u0FAD', identifierPartBits);
		setRange('\u0FB1', '\u0FB7', identifierPartBits);
		setRange('\u0FB9', '\u0FB9', identifierPartBits);
		setRange('\u20D0', '\u20DC', identifierPartBits);
		setRange('\u20E1', '\u20E1', identifierPartBits);
		setRange('\u302A', '\u302F', identifierPartBits);
		setRange('\u3099', '\u309A', identifierPartBits);
		setRange('\u0660', '\u0669', identifierPartBits);
		setRange('\u06F0', '\u06F9', identifierPartBits);
		setRange('\u0966', '\u096F', identifierPartBits);
		setRange('\u09E6', '\u09EF', identifierPartBits);
		setRange('\u0A66', '\u0A6F', identifierPartBits);
		setRange('\u0AE6', '\u0AEF', identifierPartBits);
		setRange('\u0B66', '\u0B6F', identifierPartBits);
		setRange('\u0BE7', '\u0BEF', identifierPartBits);
		setRange('\u0C66', '\u0C6F', identifierPartBits);
		setRange('\u0CE6', '\u0CEF', identifierPartBits);
		setRange('\u0D66', '\u0D6F', identifierPartBits);
		setRange('\u0E50', '\u0E59', identifierPartBits);
		setRange('\u0ED0', '\u0ED9', identifierPartBits);
		setRange('\u0F20', '\u0F29', identifierPartBits);
		setBit('\u00B7', identifierPartBits);
		setBit('\u02D0', identifierPartBits);
		setBit('\u02D1', identifierPartBits);
		setBit('\u0387', identifierPartBits);
		setBit('\u0640', identifierPartBits);
		setBit('\u0E46', identifierPartBits);
		setBit('\u0EC6', identifierPartBits);
		setBit('\u3005', identifierPartBits);
		setRange('\u3031', '\u3035', identifierPartBits);
		setRange('\u309D', '\u309E', identifierPartBits);
		setRange('\u30FC', '\u30FE', identifierPartBits);
	}

	/**
	 * Formats a value for messages. Control characters show only their decimal code; values above
	 * 255 show the quoted character with decimal and lowercase hex codes; other values show the
	 * quoted character with the decimal code. Examples: 10 gives (CTRL-CHAR, code 10); 65 gives
	 * 'A' (code 65); 19968 gives its character followed by (code 19968 / 0x4e00).
	 */
	public final static String describeChar(int value) {
		// Narrowing to char keeps the low 16 bits, while the printed codes still use the untouched
		// int value.
		char charValue = (char) value;
		// Character.isISOControl is true for 0x00 to 0x1F and 0x7F to 0x9F, so these values print
		// no character, which might be invisible or break the line.
		if (Character.isISOControl(charValue))
			return "(CTRL-CHAR, code " + value + ")";

		if (value > 255)
			return "'" + charValue + "' (code " + value + " / 0x" + Integer.toHexString(value) + ")";

		return "'" + charValue + "' (code " + value + ")";
	}

}
