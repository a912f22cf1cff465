package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YAML FileConfiguration: values by dotted path. A missing key gives null
 * from getString and 0 from getInt.
 */
public class FileConfiguration {
	
	private Map<String, Object> values = new LinkedHashMap<>();
	
	/** Reads the file; a missing or empty one leaves the configuration empty. */
	public FileConfiguration(File file) {
		if(file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> read = new Yaml().load(reader);
				if(read != null) {
					values = read;
				}
			}catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public void save(File file) {
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(values, writer);
		}catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	private Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	/**
	 * Stores a null value under its key, where Bukkit removes the key. Throws ClassCastException
	 * on a non-map value along the path, where Bukkit replaces it with a section.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = values;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
		}
		section.put(keys[keys.length - 1], value);
	}
	
}
