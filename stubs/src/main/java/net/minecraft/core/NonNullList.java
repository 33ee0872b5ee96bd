// Stand-in for Minecraft (see README).
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fill;

    private NonNullList(List<E> list, E fill) { this.list = list; this.fill = fill; }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }
    /**
     * Resizable here, unlike Minecraft, which backs this with a fixed-size array list, so add and
     * remove throw.
     */
    public static <E> NonNullList<E> m_122780_(int size, E fill) { return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, fill)), fill); }
    @SafeVarargs
    public static <E> NonNullList<E> of(E fill, E... items) { return new NonNullList<>(new ArrayList<>(List.of(items)), fill); }

    @Override public E get(int i) { return list.get(i); }
    @Override public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }

    /** A list made with a default keeps its size and refills with it. */
    @Override public void clear() {
        if (fill == null) list.clear(); else Collections.fill(list, fill);
    }
}
