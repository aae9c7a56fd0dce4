/*
 * List helpers that return a new list: replace maps every matching element, while upsert swaps the
 * first match for newItem or appends newItem when nothing matches.
 */
package com.cysalor.connect.core.extension

/**
 * Both lambdas get the same element as receiver and as argument, so `this` and `it` are the same
 * item inside them.
 */
fun <T> List<T>.replace(predicate: T.(T) -> Boolean, replacer: T.(T) -> T): List<T> =
    map { if (it.predicate(it)) it.replacer(it) else it }

fun <T> List<T>.upsert(predicate: (T) -> Boolean, newItem: T): List<T> {
    // Works on a copy, so the receiver list is left unchanged.
    val elements = toMutableList()
    var index = indexOfFirst(predicate)
    if (index >= 0) elements[index] = newItem
    else elements.add(newItem)
    return elements
}

// A matching null element does not count as found.
fun <T> List<T>.hasItemWith(predicate: (T) -> Boolean): Boolean = firstOrNull(predicate) != null
