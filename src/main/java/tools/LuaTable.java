package tools;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects key/value pairs and renders them as a Lua table literal, e.g.
 * {Callback_Type="UnlockLogin",code=1,ok=true}. Keys keep the order of their first Set.
 */
public class LuaTable {
	
	private final Map<String, String> entries = new LinkedHashMap<String, String>();
	
	public void Set(String key, String value) {
		entries.put(key, value == null ? "nil" : quote(value));
	}
	
	public void Set(String key, int value) {
		entries.put(key, String.valueOf(value));
	}
	
	public void Set(String key, boolean value) {
		entries.put(key, String.valueOf(value));
	}
	
	public String GetTableString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			String key = entry.getKey();
			// Keys that are not Lua names are written as ["key"].
			sb.append(key.matches("[A-Za-z_][A-Za-z0-9_]*") ? key : "[" + quote(key) + "]");
			sb.append('=').append(entry.getValue());
		}
		return sb.append('}').toString();
	}
	
	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r") + "\"";
	}

}
