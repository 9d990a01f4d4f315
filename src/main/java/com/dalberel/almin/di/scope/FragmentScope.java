/*
 * Runtime-retained javax.inject scope annotation that binds instances to one shared lifetime.
 */
package com.dalberel.almin.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
