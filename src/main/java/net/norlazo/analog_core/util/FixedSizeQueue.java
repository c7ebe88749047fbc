package net.norlazo.analog_core.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most capacity items; adding to a full queue drops the oldest one.
 */
public class FixedSizeQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    public FixedSizeQueue(int capacity) {
        this.capacity = capacity;
    }

    public void add(T item) {
        if (items.size() >= capacity) items.poll();
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    /**
     * The items, oldest first.
     */
    public List<T> getItems() {
        return new ArrayList<>(items);
    }
}
