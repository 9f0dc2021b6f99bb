package com.fenrerex.ant;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A simple resources file class that reads and writes key=value lines
 * using the UTF-8 character set.
 */
public class ResourceFile {
    /** The map to store the properties in. */
    private Map<String, String> _map = new HashMap<>();
    /** Extra lines to dump at the end. */
    private List<String> _postCommentLines = new ArrayList<>();

    /**
     * Open and read the file.
     *
     * @param filename the file to load
     * @throws Exception if the file cannot be read
     */
    public void load(String filename) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename), "UTF-8"))) {
            String line = reader.readLine();
            while (line != null) {
                // Lines whose first non-blank character is '#' are dropped, so save never reproduces
                // input comments.
                if (!line.trim().startsWith("#")) {
                    int index = line.indexOf("=");
                    String key = line;
                    String value = "";
                    // A line with no '=' or starting with '=' keeps the whole line as key with an
                    // empty value, e.g. "=x" gives key "=x". Nothing is trimmed, so "a = b" gives key
                    // "a " and value " b".
                    if (index > 0) {
                        // If there is an = sign on the line
                        key = line.substring(0, index);
                        value = line.substring(index + 1);
                    }
                    // A repeated key keeps the value from its last line.
                    _map.put(key, value);
                }
                line = reader.readLine();
            }
        }
    }

    /**
     * Add a string to be dumped as a comment at the end.
     * @param line line to add
     */
    public void addPostCommentLine(String line) {
        _postCommentLines.add(line);
    }

    /**
     * Write out the contents of the current map to the named file using
     * the UTF-8 character set.
     *
     * @param filename the file to write out to
     * @param comment a comment about what this file is for
     * @throws Exception if the file cannot be written
     */
    public void save(String filename, String comment) throws Exception {
        FileOutputStream fileoutstream = new FileOutputStream(filename);
        // The platform separator is used, so line endings differ between operating systems.
        String EOL = System.getProperty("line.separator");
        Writer writer = new OutputStreamWriter(fileoutstream, "UTF-8");
        try {
            // The default pattern and locale are used, so the date text depends on the machine.
            SimpleDateFormat sdf = new SimpleDateFormat();
            writer.write("# Generated on ");
            writer.write(sdf.format(Calendar.getInstance().getTime()));
            writer.write(EOL);
            if (comment != null) {
                writer.write("# ");
                writer.write(comment);
                writer.write(EOL);
            }
            ArrayList<String> keys = new ArrayList<>(_map.keySet());
            // Sorting gives a stable key order, since HashMap iteration order is unspecified.
            Collections.sort(keys);
            for (String key : keys) {
                writer.write(key);
                writer.write("=");
                writer.write(_map.get(key));
                writer.write(EOL);
            }
            // Post-comment lines follow all entries; only this method writes them.
            for (String line : _postCommentLines) {
                writer.write("# ");
                writer.write(line);
                writer.write(EOL);
            }
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * Write out the contents of the current map to the named file using
     * the US-ASCII character set.
     *
     * @param filename the file to write out to
     * @param comment a comment about what this file is for
     * @throws Exception if the file cannot be written
     */
    public void saveAscii(String filename, String comment) throws Exception {
        FileOutputStream fileoutstream = new FileOutputStream(filename);
        String EOL = System.getProperty("line.separator");
        Writer writer = new OutputStreamWriter(fileoutstream, "US-ASCII");
        try {
            SimpleDateFormat sdf = new SimpleDateFormat();
            writer.write("# Generated on ");
            writer.write(sdf.format(Calendar.getInstance().getTime()));
            writer.write(EOL);
            if (comment != null) {
                writer.write("# ");
                writer.write(comment);
                writer.write(EOL);
            }
            ArrayList<String> keys = new ArrayList<>(_map.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                writer.write(key);
                writer.write("=");
                // Only values are escaped, and keys are written as they are.
                writer.write(toAscii(_map.get(key)));
                writer.write(EOL);
            }
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * Change any characters above 127 to \\uXXXX format for inclusion in an
     * ascii file.
     *
     * @param unicode the string to escape
     * @return the converted string
     */
    public String toAscii(String unicode) {
        StringBuilder buf = new StringBuilder();
        for (char ch : unicode.toCharArray()) {
            int code = ch;
            if (code > 127) {
                buf.append(String.format("\\u%04x", code));
            } else {
                buf.append(ch);
            }
        }
        return buf.toString();
    }

    /**
     * Return the value of the given key.
     *
     * @param key the key to look up
     * @return the value or null
     */
    public String getProperty(String key) {
        // Null values are not loaded, so just contains check it
        if (_map.containsKey(key)) {
            return _map.get(key);
        }
        return null;
    }

    /**
     * Get a property.
     *
     * @param key the key to look up
     * @return the value or null
     * @see ResourceFile#getProperty(String)
     */
    public String get(String key) {
        return getProperty(key);
    }

    /**
     * Get the key set.
     *
     * @return the key set
     */
    public Set<String> keySet() {
        // This is a live view of the map, so removing a key through it removes the entry.
        return _map.keySet();
    }

    /**
     * Check if the given key is present.
     *
     * @param key the key to look for
     * @return true if found
     */
    public boolean containsKey(String key) {
        return _map.containsKey(key);
    }

    /**
     * Set a property.
     *
     * @param key the new key
     * @param value the new value
     */
    public void setProperty(String key, String value) {
        _map.put(key, value);
    }

}
