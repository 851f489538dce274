// Stand-in for the app's server: its records, by kind (users, roles, orgs, rotations, notices, ...),
// loaded from the data file and changed by the endpoints; a record is a map of field name to value.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

class Store {

    private final Map<String, List<Map<String, Object>>> kinds;

    private Store(Map<String, List<Map<String, Object>>> kinds) {
        this.kinds = kinds;
    }

    static Store load(String file) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(file))) {
            Map<String, List<Map<String, Object>>> kinds = new Gson().fromJson(in,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {}.getType());
            return new Store(kinds != null ? kinds : new LinkedHashMap<>());
        }
    }

    /** The live list of a kind (empty and kept when the data file has none). */
    List<Map<String, Object>> list(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    List<Map<String, Object>> where(String kind, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> rec : list(kind)) {
            if (test.test(rec)) found.add(rec);
        }
        return found;
    }

    Map<String, Object> first(String kind, String field, String value) {
        if (value == null) return null;
        for (Map<String, Object> rec : list(kind)) {
            if (value.equals(rec.get(field))) return rec;
        }
        return null;
    }

    Map<String, Object> add(String kind, Map<String, Object> rec) {
        list(kind).add(rec);
        return rec;
    }

    boolean remove(String kind, Map<String, Object> rec) {
        return list(kind).remove(rec);
    }

    static String newFlow() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A field as text ("" when absent). */
    static String s(Map<String, Object> rec, String field) {
        Object v = rec == null ? null : rec.get(field);
        return v == null ? "" : v.toString();
    }

    /** A list field as texts (empty when absent). */
    @SuppressWarnings("unchecked")
    static List<String> texts(Map<String, Object> rec, String field) {
        List<String> out = new ArrayList<>();
        Object v = rec == null ? null : rec.get(field);
        if (v instanceof List) {
            for (Object o : (List<Object>) v) out.add(String.valueOf(o));
        }
        return out;
    }

    /** A copy of the record holding only the given fields that it has. */
    static Map<String, Object> pick(Map<String, Object> rec, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            if (rec.get(f) != null) out.put(f, rec.get(f));
        }
        return out;
    }
}
