/*
 * Injects the fields of a SessionsFragment. injectMembers sets the Android injector through
 * DaggerFragment_MembersInjector, then the SessionsAdapter, then the TutoringViewModelFactory.
 * Each provider is resolved only when injectMembers runs, so an adapter obtained for one fragment
 * is reused for another only if its provider returns a shared instance.
 */
package com.cysalor.connect.modules.sessions.presentation.view;

import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class SessionsFragment_MembersInjector implements MembersInjector<SessionsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionsAdapter> sessionsAdapterProvider;

  private final Provider<TutoringViewModelFactory> viewModelFactoryProvider;

  public SessionsFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<SessionsAdapter> sessionsAdapterProvider, Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.sessionsAdapterProvider = sessionsAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SessionsFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<SessionsAdapter> sessionsAdapterProvider, Provider<TutoringViewModelFactory> viewModelFactoryProvider) {
    return new SessionsFragment_MembersInjector(androidInjectorProvider, sessionsAdapterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SessionsFragment instance) {
    // The inherited Android injector is assigned first, before the fragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectSessionsAdapter(instance, sessionsAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so sessionsAdapter must not become private. Calling injectMembers
   * again replaces the adapter with whatever the provider returns next.
   */
  public static void injectSessionsAdapter(SessionsFragment instance, SessionsAdapter sessionsAdapter) {
    instance.sessionsAdapter = sessionsAdapter;
  }

  /**
   * The same direct assignment applies to viewModelFactory, the last field set.
   */
  public static void injectViewModelFactory(SessionsFragment instance, TutoringViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
