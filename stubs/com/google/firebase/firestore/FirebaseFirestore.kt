/*
 * Stand-in for Cloud Firestore (firebase-firestore is not served and its servers can't be had here): an
 * in-memory document store for this process. Collections and documents are addressed by path; a
 * document set or added is stored as a map of its object's bean properties (whole numbers as Long,
 * others as Double, enums by name, nested objects as maps); queries filter with whereGreaterThan and
 * sort with orderBy on a field. Every call answers with a completed Task of play-services-tasks, so
 * success and failure listeners run on the main thread as with the real SDK.
 */
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import java.lang.reflect.Modifier
import java.util.UUID

class FirebaseFirestore private constructor() {

    /** Document path ("a/b/c/d") to its data. */
    private val documents = mutableMapOf<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, checkPath(collectionPath))

    internal fun write(path: String, data: Map<String, Any?>) = synchronized(documents) { documents[path] = data }

    internal fun read(path: String): Map<String, Any?>? = synchronized(documents) { documents[path] }

    /** The documents directly in [collectionPath], ordered by id as Firestore orders them by default. */
    internal fun list(collectionPath: String): List<DocumentSnapshot> = synchronized(documents) {
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }.toSortedMap()
            .map { (path, data) -> DocumentSnapshot(path.substringAfterLast('/'), data) }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance

        internal fun checkPath(path: String): String {
            require(path.isNotEmpty() && path.split('/').none { it.isEmpty() }) { "Invalid path ($path)" }
            return path
        }
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<(DocumentSnapshot) -> Boolean> = emptyList(),
    private val orderField: String? = null
) {
    fun whereGreaterThan(field: String, value: Any): Query {
        val encoded = encode(value)
        return Query(firestore, path, filters + { document -> compare(document.data?.get(field), encoded)?.let { it > 0 } == true }, orderField)
    }

    fun orderBy(field: String): Query = Query(firestore, path, filters, field)

    fun get(): Task<QuerySnapshot> {
        var found = firestore.list(path).filter { document -> filters.all { it(document) } }
        orderField?.let { field ->
            found = found.filter { it.data?.containsKey(field) == true }
                .sortedWith { first, second -> compare(first.data?.get(field), second.data?.get(field)) ?: 0 }
        }
        return Tasks.forResult(QuerySnapshot(found))
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) : Query(firestore, path) {

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/${FirebaseFirestore.checkPath(documentPath)}")

    fun add(data: Any): Task<DocumentReference> {
        val reference = document(UUID.randomUUID().toString().replace("-", "").take(20))
        reference.set(data)
        return Tasks.forResult(reference)
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/${FirebaseFirestore.checkPath(collectionPath)}")

    /** Replaces the whole document with [data]. */
    fun set(data: Any): Task<Void> {
        @Suppress("UNCHECKED_CAST")
        firestore.write(path, encode(data) as Map<String, Any?>)
        return Tasks.forResult(null)
    }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, firestore.read(path)))
}

class DocumentSnapshot internal constructor(val id: String, val data: Map<String, Any?>?)

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

/** An object as Firestore stores it: its bean properties by name, whole numbers as Long, enums by name. */
private fun encode(value: Any?): Any? = when (value) {
    null, is String, is Boolean, is Timestamp -> value
    is Int, is Long, is Short, is Byte -> (value as Number).toLong()
    is Number -> value.toDouble()
    is Enum<*> -> value.name
    is Map<*, *> -> value.entries.associate { (key, item) -> key.toString() to encode(item) }
    is Iterable<*> -> value.map(::encode)
    is Array<*> -> value.map(::encode)
    else -> value.javaClass.methods
        .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java }
        .mapNotNull { method ->
            val name = when {
                method.name.startsWith("get") && method.name.length > 3 -> method.name.substring(3)
                method.name.startsWith("is") && method.name.length > 2 && method.returnType == Boolean::class.javaPrimitiveType -> method.name.substring(2)
                else -> return@mapNotNull null
            }
            name.replaceFirstChar { it.lowercaseChar() } to encode(method.invoke(value))
        }.toMap(sortedMapOf())
}

/** Orders two stored values of one kind (numbers with numbers, strings with strings ...); null when they don't compare. */
private fun compare(first: Any?, second: Any?): Int? = when {
    first is Number && second is Number -> first.toDouble().compareTo(second.toDouble())
    first is String && second is String -> first.compareTo(second)
    first is Timestamp && second is Timestamp -> first.compareTo(second)
    first is Boolean && second is Boolean -> first.compareTo(second)
    else -> null
}
