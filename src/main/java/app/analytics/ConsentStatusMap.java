/*
 * Keeps one consent source per consent kind and converts the map to and from a compact string.
 * That string is "1" followed by each kind's ConsentSource.toChar code, in enum order. parse
 * accepts only strings that are longer than the number of kinds and start with '1'. Any other
 * string yields an empty map, for which getStatus reports UNSET for every kind.
 */
package app.analytics;

import java.util.EnumMap;

public final class ConsentStatusMap {
	public final EnumMap<ConsentType.ConsentKind, ConsentSource> statuses = new EnumMap<>(ConsentType.ConsentKind.class);

	public ConsentStatusMap() {
	}

	public static ConsentStatusMap parse(String str) {
		EnumMap enumMap = new EnumMap(ConsentType.ConsentKind.class);
		// With two kinds, a '1' followed by at least two more characters passes; characters beyond
		// the last kind are ignored.
		if (str.length() > ConsentType.ConsentKind.values().length && str.charAt(0) == '1') {
			ConsentType.ConsentKind[] values = ConsentType.ConsentKind.values();
			int length = values.length;
			int i = 0;
			int i2 = 1;
			while (i < length) {
				enumMap.put(values[i], ConsentSource.fromChar(str.charAt(i2)));
				i++;
				i2++;
			}
			return new ConsentStatusMap(enumMap);
		}
		return new ConsentStatusMap();
	}

	public final ConsentSource getStatus(ConsentType.ConsentKind consentKind) {
		ConsentSource consentSource = statuses.get(consentKind);
		return consentSource == null ? ConsentSource.UNSET : consentSource;
	}

	/**
	 * Codes -20 and 0 both give API, and any code not listed, such as 10, stores UNSET.
	 */
	public final void setStatusFromCode(ConsentType.ConsentKind consentKind, int i) {
		ConsentSource consentSource = ConsentSource.UNSET;
		switch (i) {
			case -30:
				consentSource = ConsentSource.TCF;
				break;
			case -20:
				consentSource = ConsentSource.API;
				break;
			case -10:
				consentSource = ConsentSource.MANIFEST;
				break;
			case 0:
				consentSource = ConsentSource.API;
				break;
			case 30:
				consentSource = ConsentSource.INITIALIZATION;
				break;
		}
		statuses.put(consentKind, consentSource);
	}

	public final void setStatus(ConsentType.ConsentKind consentKind,
			ConsentSource consentSource) {
		statuses.put(consentKind, consentSource);
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("1");
		ConsentType.ConsentKind[] values = ConsentType.ConsentKind.values();
		int length = values.length;
		int i = 0;
		while (i < length) {
			ConsentSource consentSource = statuses.get(values[i]);
			// Absent kinds are written as UNSET, so every kind keeps its position in the string.
			if (consentSource == null) {
				consentSource = ConsentSource.UNSET;
			}
			sb.append(ConsentSource.toChar(consentSource));
			i++;
		}
		return sb.toString();
	}

	public ConsentStatusMap(EnumMap<ConsentType.ConsentKind, ConsentSource> enumMap) {
		statuses.putAll(enumMap);
	}
}
