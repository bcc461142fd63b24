/*
 * Scope annotation; a component carrying it reuses each marked binding.
 */
package com.lanvolio.data.di;

import javax.inject.Scope;

@Scope
public @interface AppScope {
}
