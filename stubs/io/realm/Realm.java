// In-memory stand-in for Realm (Realm's native engine can't load on a JVM).
// One static store per model class, shared by every Realm instance in the process. Writes copy
// the given object into the store (like Realm's managed copy) and queries return the stored
// instances, so changing them inside a transaction changes the stored data.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm implements Closeable {

    /** Rows per model class, in insertion order. Every access holds the STORE monitor. */
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    /** As in Realm, only one write transaction runs at a time, across all instances and threads. */
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private boolean closed;
    /** Store contents and row field values at beginTransaction; non-null while in a transaction. */
    private Map<Class<?>, List<Object>> savedTables;
    private Map<Object, Object[]> savedValues;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    /** Adds a copy of the object (and of RealmObjects it references); a duplicate primary key throws. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return write(object, false);
    }

    /** Like copyToRealm, but a stored row with the same primary key is overwritten instead. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return write(object, true);
    }

    public void insert(RealmObject object) {
        write(object, false);
    }

    public void insertOrUpdate(RealmObject object) {
        write(object, true);
    }

    /** An unmanaged copy of a stored object (and of the RealmObjects it references), usable after close. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkOpen();
        synchronized (STORE) {
            return (E) copyOut(object, new IdentityHashMap<>());
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (STORE) {
            STORE.remove(clazz);
        }
    }

    public void deleteAll() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        WRITE_LOCK.lock();
        synchronized (STORE) {
            savedTables = new HashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : STORE.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (Object row : table.getValue()) {
                    List<Field> fields = fields(row.getClass());
                    Object[] values = new Object[fields.size() * 2];
                    for (int i = 0; i < fields.size(); i++) {
                        values[2 * i] = read(fields.get(i), row);
                        if (values[2 * i] instanceof RealmList) {
                            values[2 * i + 1] = new ArrayList<>((RealmList<?>) values[2 * i]);
                        }
                    }
                    savedValues.put(row, values);
                }
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        endTransaction();
    }

    /** Rolls the store back to beginTransaction: added rows, deletions and field changes. */
    @SuppressWarnings("unchecked")
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(savedTables);
            for (Map.Entry<Object, Object[]> saved : savedValues.entrySet()) {
                List<Field> fields = fields(saved.getKey().getClass());
                Object[] values = saved.getValue();
                for (int i = 0; i < fields.size(); i++) {
                    write(fields.get(i), saved.getKey(), values[2 * i]);
                    if (values[2 * i + 1] != null) {
                        RealmList<Object> list = (RealmList<Object>) values[2 * i];
                        list.clear();
                        list.addAll((List<Object>) values[2 * i + 1]);
                    }
                }
            }
        }
        endTransaction();
    }

    /** Runs the transaction and commits it; if it throws, the changes are rolled back and the error rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable t) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw t;
        }
    }

    public boolean isInTransaction() {
        return savedTables != null;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Closing with an open write transaction rolls it back, as Realm does. */
    @Override
    public void close() {
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    // ---- helpers shared with RealmQuery ----

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (savedTables == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void endTransaction() {
        savedTables = null;
        savedValues = null;
        WRITE_LOCK.unlock();
    }

    @SuppressWarnings("unchecked")
    private <E> E write(E object, boolean update) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        synchronized (STORE) {
            return (E) copyIn(object, update, new IdentityHashMap<>());
        }
    }

    /** Stores a copy of src (returns src itself if it is already stored); done maps sources to copies. */
    private static Object copyIn(Object src, boolean update, Map<Object, Object> done) {
        Object out = done.get(src);
        if (out != null) {
            return out;
        }
        Class<?> clazz = src.getClass();
        List<Object> table = STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
        for (Object row : table) {
            if (row == src) {
                return src;
            }
        }
        Field key = fields(clazz).stream().filter(f -> f.isAnnotationPresent(PrimaryKey.class)).findFirst().orElse(null);
        if (key != null) {
            Object keyValue = read(key, src);
            for (Object row : table) {
                if (Objects.equals(read(key, row), keyValue)) {
                    if (!update) {
                        throw new IllegalArgumentException("Primary key value already exists: " + keyValue
                                + " (" + clazz.getSimpleName() + "." + key.getName() + ")");
                    }
                    out = row;
                    break;
                }
            }
        }
        boolean isNew = out == null;
        if (isNew) {
            out = newInstance(clazz);
        }
        done.put(src, out);
        for (Field f : fields(clazz)) {
            Object value = read(f, src);
            if (value instanceof RealmObject) {
                value = copyIn(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> copy = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    copy.add(item instanceof RealmObject ? copyIn(item, update, done) : item);
                }
                value = copy;
            }
            write(f, out, value);
        }
        if (isNew) {
            table.add(out);
        }
        return out;
    }

    private static Object copyOut(Object src, Map<Object, Object> done) {
        Object out = done.get(src);
        if (out != null) {
            return out;
        }
        out = newInstance(src.getClass());
        done.put(src, out);
        for (Field f : fields(src.getClass())) {
            Object value = read(f, src);
            if (value instanceof RealmObject) {
                value = copyOut(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> copy = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    copy.add(item instanceof RealmObject ? copyOut(item, done) : item);
                }
                value = copy;
            }
            write(f, out, value);
        }
        return out;
    }

    /** Removes a stored row (RealmObject.deleteFromRealm). */
    static void remove(Object row) {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        synchronized (STORE) {
            List<Object> table = STORE.get(row.getClass());
            if (table != null) {
                table.removeIf(r -> r == row);
            }
        }
    }

        /** Snapshot of the stored rows of one class. */
    static List<Object> rows(Class<?> clazz) {
        synchronized (STORE) {
            List<Object> table = STORE.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }
    }

    /** Persisted fields: non-static, non-transient, declared in the class or its superclasses. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> result = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        result.add(f);
                    }
                }
            }
            return Collections.unmodifiableList(result);
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor to be stored in Realm", e);
        }
    }
}
