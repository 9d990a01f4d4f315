/*
 * Lets an implementing model report its type as an int code.
 */
package com.dorvorix.logistics.server.views.recycler;

public interface IExModelType {

    public int getModelType();
}
