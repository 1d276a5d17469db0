// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
// Conditions are AND-ed; or() starts a new AND-group (AND binds tighter, as in Realm). Field
// names are the model's Java field names, read by reflection (inherited and private included).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<Object>>> anyOf = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        anyOf.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        Field f = stringField(fieldName);
        return add(row -> {
            String v = (String) Realm.read(f, row);
            // Case.INSENSITIVE uses equalsIgnoreCase here, which folds case across all of Unicode,
            // whereas Realm applies case-insensitive matching only to Latin-1 characters.
            return value == null ? v == null
                    : v != null && (casing == Case.INSENSITIVE ? v.equalsIgnoreCase(value) : v.equals(value));
        });
    }

    /** Matches integer fields (int/long/short/byte, boxed or not) and, numerically, float/double fields. */
    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field f = Realm.field(clazz, fieldName);
        if (!isNumber(f.getType())) {
            throw mismatch(f, "a number");
        }
        return add(row -> {
            Number v = (Number) Realm.read(f, row);
            if (value == null || v == null) {
                return value == null && v == null;
            }
            return v instanceof Double || v instanceof Float ? v.doubleValue() == value : v.longValue() == value;
        });
    }

    /** Case-sensitive substring match on a String field. */
    public RealmQuery<E> contains(String fieldName, String value) {
        Field f = stringField(fieldName);
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return add(row -> {
            String v = (String) Realm.read(f, row);
            return v != null && v.contains(value);
        });
    }

    public RealmQuery<E> or() {
        if (anyOf.get(anyOf.size() - 1).isEmpty()) {
            throw new IllegalStateException("Missing left-hand side of OR");
        }
        anyOf.add(new ArrayList<>());
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        realm.checkOpen();
        if (anyOf.size() > 1 && anyOf.get(anyOf.size() - 1).isEmpty()) {
            throw new IllegalStateException("Missing right-hand side of OR");
        }
        List<E> hits = new ArrayList<>();
        for (Object row : Realm.rows(clazz)) {
            if (anyOf.stream().anyMatch(group -> group.stream().allMatch(p -> p.test(row)))) {
                hits.add((E) row);
            }
        }
        // The matches are copied once into a fixed list, so unlike Realm's live RealmResults,
        // which update themselves, this result never gains or loses rows when the store changes
        // later.
        return new RealmResults<>(hits);
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        anyOf.get(anyOf.size() - 1).add(condition);
        return this;
    }

    private Field stringField(String fieldName) {
        Field f = Realm.field(clazz, fieldName);
        if (f.getType() != String.class) {
            throw mismatch(f, "String");
        }
        return f;
    }

    private static boolean isNumber(Class<?> t) {
        return Number.class.isAssignableFrom(t)
                || (t.isPrimitive() && t != boolean.class && t != char.class && t != void.class);
    }

    private IllegalArgumentException mismatch(Field f, String expected) {
        return new IllegalArgumentException("Field '" + f.getName() + "' of " + clazz.getSimpleName()
                + ": type mismatch. Was " + f.getType().getSimpleName() + ", expected " + expected + ".");
    }
}
