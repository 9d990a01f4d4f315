/*
 * Converts between a model type and an entity type, in both directions.
 */
package com.dalberel.almin.data;

public interface Mapper<M, E> {
    M mapToModel(E entity);

    E mapToEntry(M model);
}
