package eu.pb4.polymer.resourcepack.api;

import java.util.Map;
import java.util.TreeMap;

// Stands in for Polymer's ResourcePackBuilder: the files of the pack by path.
public class ResourcePackBuilder {
	final Map<String, byte[]> files = new TreeMap<>();

	public boolean addData(String path, byte[] data) {
		files.put(path, data);
		return true;
	}
}
